/*
 * Sets up file logging through the FL library and supplies its line and file-name formats.
 * initFileLogger builds one configuration that writes to an xhn folder on external storage using
 * VocLogFormatter, initialises FL with it, and then leaves FL disabled. hasWriteStoragePermission
 * reports whether write-storage permission is granted.
 */
package cn.com.elrotor.mobile.wxhn.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.bosphere.filelogger.FL;
import com.bosphere.filelogger.FLConfig;
import com.bosphere.filelogger.FileFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogUtil {

    public static boolean hasWriteStoragePermission() {
        // The check is made for this fixed package name.
        return PackageManager.PERMISSION_GRANTED == BaseApplication.INSTANCE.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "cn.com.elrotor.xhncloud.xinlusong");
    }

    public static void initFileLogger() {
        // Minimum level 0 keeps every level. The folder holds at most 168 files and 33554432
        // bytes, which is 32 MiB, under retention policy 1.
        FLConfig config = new FLConfig.Builder(BaseApplication.INSTANCE)
                .defaultTag("xhn")
                .minLevel(0)
                .logToFile(true)
                .dir(new File(Environment.getExternalStorageDirectory() + File.separator + "xhn")) // 指定文件夹
                .formatter(new VocLogFormatter()) // 格式化器
                .retentionPolicy(1)
                .maxFileCount(168)
                .maxTotalSize(33554432L)
                .build();
        FL.init(config);
        FL.setEnabled(false); // 关闭FL
    }

    /**
     * Builds each line as time, pid-tid, level/tag: message, with the time given as month-day
     * hour:minute:second.millis.
     */
    public static class VocLogFormatter implements FileFormatter {
        private final String LOG_FORMAT = "%s %d-%d %s/%s: %s";
        /**
         * SimpleDateFormat and the reused mutable Date are not thread-safe, so each logging thread
         * gets its own copies.
         */
        private final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            }
        };
        private final ThreadLocal<SimpleDateFormat> fileNameFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM_dd_HH", Locale.ENGLISH);
            }
        };
        private final ThreadLocal<Date> dateCache = new ThreadLocal<Date>() {
            @Override
            protected Date initialValue() {
                return new Date();
            }
        };

        @Override
        public String formatLine(long timestamp, String level, String tag, String msg) {
            dateCache.get().setTime(timestamp);
            String time = timeFormat.get().format(dateCache.get());
            int pid = Process.myPid();
            int tid = Process.myTid();
            return String.format(Locale.ENGLISH, LOG_FORMAT, time, pid, tid, level, tag, msg);
        }

        @Override
        public String formatFileName(long timestamp) {
            // Names the file from the current day in year-month-day form plus .txt, using the
            // default locale. The timestamp argument is not read, so every line written on one day
            // goes to one file.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(new Date()) + ".txt";
        }
    }
}
