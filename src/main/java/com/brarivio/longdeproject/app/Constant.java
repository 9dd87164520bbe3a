/*
 * Holds a mutable static payment-result flag plus fixed app id and secret strings for the app's
 * payment and WeChat setup.
 */
package com.brarivio.longdeproject.app;

public class Constant {

    /**
     * This field is static and mutable, so every class in the process shares it. It starts as
     * false again whenever the process restarts.
     */
    public static boolean PAY_SUCCESS = false;

    public final static String ALI_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 应用信息
     */
    /**** 开发时请替换成您的appId和appSecret *****/
    public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public final static String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
