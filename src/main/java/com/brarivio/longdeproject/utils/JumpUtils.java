/*
 * Starts activities from a Context with optional extras, and offers a click throttle. The throttle
 * keeps one static timestamp shared by every caller, so separate buttons share the same one-second
 * window.
 */
package com.brarivio.longdeproject.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

public class JumpUtils {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call.
     * For example, a first call returns true because lastClickTime starts at 0, and a call 400 ms
     * later returns false.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();//当前系统时间
        Log.e("333","--->"+(currentTime - lastClickTime));
        boolean isAllowClick;//是否允许点击
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // The timestamp is updated even on refused calls, so taps every 500 ms keep being refused
        // until a full second passes without one.
        lastClickTime = currentTime;
        return isAllowClick;
    }

    public static void JumpToActivity(Context context, Class<?> activity){
         JumpToActivity(context,activity,null);
    }

    public static void JumpToActivity(Context context, Class<?> activity, Object objData){
        Intent i = new Intent(context, activity);
        if(objData!=null){
            // The cast throws ClassCastException when objData is not Serializable; the target
            // reads the value under the key data.
            i.putExtra("data",(Serializable) objData);
        }
        context.startActivity(i);
    }

    public static void JumpToActivity(Context context, Class<?> activity, Intent bundleIntent){
        Intent i = new Intent(context, activity);
        if(bundleIntent!=null){
            // Only the extras of the given Intent are copied; its action and component are not.
            i.putExtras(bundleIntent);
        }
        context.startActivity(i);
    }
}
