/*
 * Holds custom permission name strings as compile-time constants, grouped under a nested
 * permission class, so callers can refer to them instead of repeating the literals.
 */
package com.evnedor.wxhn.activity;

public final class Manifest {
  public static final class permission {
    /**
     * As static final String literals, these values are inlined into the classes that use them, so
     * changing one means recompiling those users.
     */
    public static final String c2dMessage = "cn.com.elrotor.xhncloud.xinlusong.permission.C2D_MESSAGE";
    public static final String mipushReceive = "cn.com.elrotor.xhncloud.xinlusong.permission.MIPUSH_RECEIVE";
    public static final String processPushMsg = "cn.com.elrotor.xhncloud.xinlusong.permission.PROCESS_PUSH_MSG";
    /**
     * Unlike the other names, this one has an extra push segment in its prefix.
     */
    public static final String pushMessage = "cn.com.elrotor.xhncloud.xinlusong.push.permission.MESSAGE";
    public static final String pushProvider = "cn.com.elrotor.xhncloud.xinlusong.permission.PUSH_PROVIDER";
    public static final String pushWriteProvider = "cn.com.elrotor.xhncloud.xinlusong.permission.PUSH_WRITE_PROVIDER";
  }
}
