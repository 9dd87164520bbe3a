/*
 * Wraps xUtils HTTP calls for the app's API. Each method builds RequestParams, copies the caller's
 * map entries into it, sends the request and hands the xUtils result to one of the nested callback
 * interfaces. Each POST helper reads userId and token from the private "user" SharedPreferences
 * and appends them, with ostype "Android", after the caller's parameters. The GetDataCallback2
 * overloads also parse the reply as BaseData and route it by code, and they clear the "user"
 * preferences before calling reLogin. Every onCancelled is empty, so a cancelled request reaches
 * none of the success, failed or reLogin methods.
 */
package com.brarivio.longdeproject.core.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.core.bean.BaseData;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//网络请求工具类


public class Connector {

    /**
     * The suffix-based methods append their suffix to this base. postChangUrl and downLoadFile do
     * not use it. A setting: the system property "longde.api.base" replaces the given value.
     */
    public static final String base = System.getProperty("longde.api.base", "https://api.example/api/");

    /**
     * Uses a plain RequestParams instead of ParamsManager and adds no user_id, user_token or
     * ostype, so this GET carries only the caller's map. For example, suffix "a/b" goes to base +
     * "a/b".
     */
    public static void get(String suffix, final Map<String, Object> param, final GetDataCallback callback) {
        String url = base + suffix;
        RequestParams params = new RequestParams(url);
        if (param != null) {
            for (String key : param.keySet()) {
                // Each map entry becomes one request parameter; with a null map the request
                // carries no parameters.
                params.addParameter(key, param.get(key));
            }
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback is called without a null check here, so get() needs a non-null
                // callback.
                callback.success(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // failed() gets no arguments, so err is an empty array and the Throwable is not
                // passed on.
                callback.failed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Works like post(suffix, param, GetDataCallback), except that url + suffix is the whole
     * address and the reply goes to success without a code check, so reLogin is never called from
     * here.
     */
    public static void postChangUrl(final String url, String suffix, final Map<String, Object> param, final GetDataCallback2 callback) {
        SharedPreferences preferences = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // When nothing is stored, userId falls back to 0 and token to an empty string, and the
        // request is still sent with those values.
        int userId = preferences.getInt("userId", 0);
        String token = preferences.getString("token", "");
        Log.e("333", userId + "???");
        RequestParams params = ParamsManager.getInstance().create(url + suffix);
        if (param != null) {
            for (String key : param.keySet()) {
                params.addParameter(key, param.get(key));
            }
        }
        // The login fields are added after the caller's map, so they follow any map entry with the
        // same key.
        params.addParameter("user_id", userId);
        params.addParameter("user_token", token);
        params.addParameter("ostype", "Android");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("333", "fail:" + ex.getMessage());
                // The toast is shown on every transport error, even when the callback is null.
                ToastUtils.show("网络异常");
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Passes the raw reply to success without reading its code, so a server error body still
     * arrives as success.
     */
    public static void post(String suffix, final Map<String, Object> param, final GetDataCallback callback) {
        SharedPreferences preferences = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        int userId = preferences.getInt("userId", 0);
        String token = preferences.getString("token", "");
        Log.e("333", userId + "???");
        String url = base + suffix;
        RequestParams params = ParamsManager.getInstance().create(url);
        if (param != null) {
            for (String key : param.keySet()) {
                params.addParameter(key, param.get(key));
            }
        }
        params.addParameter("user_id", userId);
        params.addParameter("user_token", token);
        params.addParameter("ostype", "Android");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("333", "fail:" + ex.getMessage());
                ToastUtils.show("网络异常");
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same as the overload above but without a map; here errors are only logged, with no toast.
     */
    public static void post(String suffix, final GetDataCallback callback) {
        SharedPreferences preferences = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        int userId = preferences.getInt("userId", 0);
        String token = preferences.getString("token", "");
        String url = base + suffix;
        RequestParams params = ParamsManager.getInstance().create(url);
        params.addParameter("user_id", userId);
        params.addParameter("user_token", token);
        params.addParameter("ostype", "Android");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callback != null) {
                    callback.failed();
                }
                Log.e("111", "fail:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //网络请求
    public static Callback.Cancelable post(String suffix, final GetDataCallback2 callback) {
        // The preferences object read here is the same one this method clears later when the code
        // asks for a new login.
        SharedPreferences preferences = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        int userId = preferences.getInt("userId", 0);
        String token = preferences.getString("token", "");
        String url = base + suffix;
        RequestParams params = ParamsManager.getInstance().create(url);
        params.addParameter("user_id", userId);
        params.addParameter("user_token", token);
        params.addParameter("ostype", "Android");
        // The returned Cancelable lets the caller abort the request; onCancelled is empty, so an
        // aborted call sends no notice to the callback.
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("333", "获取:" + result);
                // With a null callback the reply is never parsed, so even a 401 reply leaves the
                // stored login in place.
                if (callback != null) {
                    // Only code 200 calls success. Codes 206, 207 and 401 clear the login and call
                    // reLogin. Any other code calls failed.
                    BaseData baseData = GsonManager.getInstance().create().fromJson(result, BaseData.class);
                    if (baseData.getCode() == 200) {
                        callback.success(result);
                    } else if (baseData.getCode() == 206 || baseData.getCode() == 207 || baseData.getCode() == 401) {
                        // The whole "user" file is cleared, not just the token. commit writes
                        // synchronously, so a request started from reLogin already sends userId 0
                        // and an empty token.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.commit();
                        callback.reLogin();
                    } else {
                        callback.failed();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show("网络异常");
                if (callback != null) {
                    callback.failed();
                }
                Log.e("333", "fail:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Like the overload above, except that any code other than 200, 206, 207 or 401 also shows the
     * server message before it calls failed().
     */
    public static Callback.Cancelable post(String suffix, final Map<String, Object> param, final GetDataCallback2 callback) {
        SharedPreferences preferences = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        int userId = preferences.getInt("userId", 0);
        String token = preferences.getString("token", "");
        String url = base + suffix;
        RequestParams params = ParamsManager.getInstance().create(url);
        if (param != null) {
            for (String key : param.keySet()) {
                params.addParameter(key, param.get(key));
            }
        }
        params.addParameter("user_id", userId);
        params.addParameter("user_token", token);
        params.addParameter("ostype", "Android");
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("333", suffix + "回调结果：" + result);
                if (callback != null) {
                    // Parsing and routing happen only when a callback exists, as in the overload
                    // above.
                    BaseData baseData = GsonManager.getInstance().create().fromJson(result, BaseData.class);
                    if (baseData.getCode() == 200) {
                        callback.success(result);
                    } else if (baseData.getCode() == 206 || baseData.getCode() == 207 || baseData.getCode() == 401) {
                        Log.e("333", "重新登录:" +suffix);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.commit();
                        callback.reLogin();
                    }else {
                        ToastUtils.show(baseData.getMsg());
                        callback.failed();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show("网络异常");
                if (callback != null) {
                    callback.failed();
                }
                Log.e("333", "fail:" + suffix + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //下载文件
    public static Callback.Cancelable downLoadFile(final String suffix, final String savePath, final Map<String, Object> param, final DownLoadFileCallback callback) {
        SharedPreferences preferences = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        int userId = preferences.getInt("userId", 0);
        String token = preferences.getString("token", "");
        // suffix is passed whole to ParamsManager, so it must be the complete download address.
        RequestParams params = ParamsManager.getInstance().create(suffix);
        if (param != null) {
            for (String key : param.keySet()) {
                params.addParameter(key, param.get(key));
            }
        }
        params.setAutoRename(true);
        // The download is written to savePath, and the resulting File is handed to success.
        params.setSaveFilePath(savePath);
        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                if (callback != null) {
                    callback.onStarted();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (callback != null) {
                    // total and current are passed on exactly as xUtils reports them, with no
                    // scaling.
                    callback.onProgress(total, current, isDownloading);
                }
            }

            @Override
            public void onSuccess(File result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show("网络异常");
                Log.e("333", "fail" + ex.getMessage());
                if (callback != null) {
                    // Only this callback receives the error text, and getMessage() may be null.
                    callback.failed(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (callback != null) {
                    // Forwarded from xUtils onFinished, which runs once the request has ended, so
                    // cleanup that must always happen belongs here rather than in success or
                    // failed.
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Used by get and by the GetDataCallback posts, which pass the raw reply to success and call
     * failed with no arguments.
     */
    public interface GetDataCallback {
        void success(String result);

        void failed(String... err);
    }

    /**
     * success receives only code 200 replies where a code check is done, and reLogin runs after
     * the "user" preferences have already been cleared.
     */
    public interface GetDataCallback2 {
        void success(String result);

        void reLogin();

        void failed(String... err);
    }

    /**
     * onStarted is forwarded from xUtils onStarted and onFinish from onFinished. Between them come
     * the progress calls and then either success or failed with the error message.
     */
    public interface DownLoadFileCallback {
        void onProgress(long total, long current, boolean isDownloading);

        void success(File file);

        void failed(String... err);

        void onFinish();

        void onStarted();
    }
}
