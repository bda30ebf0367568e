/*
 * Declares NewsApi as an empty public class without fields or methods.
 */
package cn.com.elrotor.mobile.xhnnews.api;

public class NewsApi {

}
