/*
 * Runs process-wide setup and exposes shared state through statics. The static block sets light
 * mode and the default pull-to-refresh header before any instance exists. onCreate records the
 * instance and context, opens the "AccountSettings" preferences, initializes xUtils, the X5 web
 * view core and toasts, and registers a connectivity receiver. It then calls initServer, which
 * initializes Umeng, the live SDK, DW storage and the DRM server only when the "tiancheng_agree"
 * flag is set. initServer is public, so it can be run again later.
 */
package com.brarivio.longdeproject.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.dao.DaoSession;
import com.brarivio.longdeproject.core.net.NetWorkStateReceiver;
import com.brarivio.longdeproject.utils.SpUtils;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class GlbApplication extends Application {
    /**
     * This field is null until onCreate assigns it.
     */
    private static GlbApplication instance;
    public static SharedPreferences sp;
    private static DRMServer drmServer;
    public static Context context;
    /**
     * The port stays 0 until startDRMServer succeeds at least once.
     */
    private static int drmServerPort;
    private DaoSession mDaoSession;

    static {
        //设置夜间模式，应用被创建前设置
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Registering the creator in a static initializer applies it to every SmartRefreshLayout
        // created afterward in the process.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            return new DeliveryHeader(context);
        });

    }


    public static synchronized GlbApplication getInstance() {
        return instance;
    }


    public static Context getContext() {
        return context;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // This is a different preferences file from the "user" file that MainActivity writes login
        // data to.
        sp = this.getSharedPreferences("AccountSettings", Context.MODE_PRIVATE);
        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志
        initTXWebview();
        ToastUtils.init(this);
        // 网络状态变化广播
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initServer();
    }

    public void initServer() {
        // Returns early until the agreement flag is true, leaving all of the SDKs below
        // uninitialized.
        if(!SpUtils.getBoolean("tiancheng_agree",false))
            return;
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        initCC();

        initDWStorage();
        startDRMServer();
        initGreenDao();
    }

    public static SharedPreferences getSp() {
        return sp;
    }

    private void initCC(){
        // context is normally already set by onCreate. This fallback covers calls made before
        // that.
        if(context==null) context = this;
        LiveSDKHelper.initSDK(this);
    }


    private void initGreenDao() {

    }


    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private void initTXWebview() {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Log.e("123", "onViewInitFinished");
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("123", "onCoreInitFinished");
            }
        });
    }

    /**
     * The server object is created once with a retry count of 20, but start is attempted on every
     * call. If start throws, a long toast shows the error message and drmServerPort keeps its
     * previous value.
     */
    public void startDRMServer(){
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(20);
        }
        try {
            drmServer.start();
            setDrmServerPort(drmServer.getPort());
        } catch (Exception e){
            Toast.makeText(getApplicationContext(), "启动解密服务失败，请检查网络限制情况:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void initDWStorage() {
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // A separate "mystorage" file backs the DW SDK's key-value store. get returns an empty
            // string for any key that was never put.
            private SharedPreferences sp = getApplicationContext().getSharedPreferences("mystorage", Context.MODE_PRIVATE);

            @Override
            public void put(String key, String value) {
                SharedPreferences.Editor editor = this.sp.edit();
                editor.putString(key, value);
                // commit writes synchronously, so a get that follows immediately sees the new
                // value.
                editor.commit();
            }

            @Override
            public String get(String key) {
                return this.sp.getString(key, "");
            }
        });
    }

    @Override
    public void onTerminate() {
        // The DRM server is stopped only if it was created. initServer skips creating it until
        // agreement is given.
        if (drmServer != null) {
            drmServer.stop();
        }
        super.onTerminate();
    }

    /**
     * Static, so player code can read the port without holding an application instance. It returns
     * 0 if the server never started.
     */
    public static int getDrmServerPort() {
        return GlbApplication.drmServerPort;
    }

    public void setDrmServerPort(int drmServerPort) {
        GlbApplication.drmServerPort = drmServerPort;
    }

    public static DRMServer getDRMServer(){
        return drmServer;
    }

}
