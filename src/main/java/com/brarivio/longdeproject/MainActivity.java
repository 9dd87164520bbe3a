/*
 * Hosts the app's main screen: a ViewPager with two fragment pages and a TabLayout whose tabs get
 * custom icon-and-title views. initView opens the "user" SharedPreferences, builds the fragments
 * and adapter, and then posts a version check that can open an update dialog. setDef/setDefault
 * posts a default-school request and, on code 200, writes the returned user info into the same
 * preferences and refreshes MyFragment. This means initView must run before setDefault, because
 * the editor and mMyFragment are created there. Pressing back sends the task to the background
 * instead of finishing the activity.
 */
package com.brarivio.longdeproject;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.core.bean.main.CheckVersionData;
import com.brarivio.longdeproject.core.bean.main.RegistData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.fragment.HomeFragment;
import com.brarivio.longdeproject.ui.fragment.HomeFragment3;
import com.brarivio.longdeproject.ui.fragment.MyFragment;
import com.brarivio.longdeproject.ui.view.CustomViewPager;
import com.brarivio.longdeproject.utils.SpUtils;
import com.ycbjie.ycupdatelib.PermissionUtils;
import com.ycbjie.ycupdatelib.UpdateFragment;
import com.ycbjie.ycupdatelib.UpdateUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {
      /**
       * Filled in by MainActivity_ViewBinding by id, so the bound fields must stay non-private.
       */
      @BindView(R.id.viewpager)
  CustomViewPager mViewpager;
      @BindView(R.id.tablayout)
  TabLayout mTabLayout;
      private HomeFragment mHomeFragment;
      private MyFragment mMyFragment;
      private HomeFragment3 mHomeFragment3;

      private FragmentViewPagerAdapter mAdapter;
      /**
       * Pages appear in list order, and index i must line up with mTitl[i] and mImag[i].
       */
      private ArrayList<BaseLazyFragment> mFragments;
      private ArrayList<String> mtitl;
      /**
       * The two tab titles. Each index pairs with the same index in mImag and mFragments, so all
       * three must have the same length.
       */
      private String mTitl[]={"首页","我的"};
      private int mImag[]={R.drawable.home_selector,R.drawable.my_selector};
      private SharedPreferences sp;
      private SharedPreferences.Editor mEdit;
      /**
       * First segment of the download path. With a '/' separator, showUpdateFragment builds
       * "apk/downApk".
       */
      private static final String apkName = "apk";
      private static final String[] mPermission = {
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
              Manifest.permission.READ_EXTERNAL_STORAGE,
      };
      int sId;
      @Override
      public void setDef(int schoolId) {
          // Runs the base handling first and then posts the request to the server.
          super.setDef(schoolId);
          setDefault(schoolId);
      }

      /**
       * The toast shows the server message for any parsed response, but the user fields are
       * written only when the code is 200. failed and reLogin are empty, so a failed request
       * leaves the stored login untouched. mEdit and mMyFragment are assigned in initView, so this
       * must not be called before initView.
       */
      public void setDefault(int schoolId){
          HashMap<String, Object> params = new HashMap<>();
          params.put("school_id",schoolId);
          Connector.post("user/doSetDefaultSchool", params, new Connector.GetDataCallback2() {
              @Override
              public void success(String data) {
                  RegistData registerBean = GsonManager.getInstance().create()
                          .fromJson(data, RegistData.class);
                  ToastUtils.show(registerBean.getMsg());
                  if(registerBean.getCode()==200){
                      mEdit.putInt("userId",registerBean.getData().getUser_info().getUser_id());
                      mEdit.putString("token",registerBean.getData().getUser_info().getUser_token());
                      mEdit.putInt("userType",registerBean.getData().getUser_info().getUser_type());
                      mEdit.putString("phone",registerBean.getData().getUser_info().getPhone());
                      mEdit.putString("nickname",registerBean.getData().getUser_info().getNickname());
                      mEdit.putString("sign",registerBean.getData().getUser_info().getSign());
                      mEdit.putBoolean("isLogin",true);
                      mEdit.putInt("schoolId",registerBean.getData().getUser_info().getSchool_id());
                      // commit writes synchronously, so the new token and schoolId are on disk
                      // before the auto-refresh flag is set and the fragment is redrawn.
                      mEdit.commit();
                      // This flag is stored in the separate "login" store through SpUtils, not in
                      // the "user" preferences.
                      SpUtils.putBoolean("login","isAutoRefresh",true);
                      mMyFragment.refresh(registerBean.getData().getUser_info().getNickname(),registerBean.getData().getUser_info().getSign(),registerBean.getData().getUser_info().getPhone());
                  }
              }

              @Override
              public void failed(String... error) {


              }

              @Override
              public void reLogin() {

              }
          });
      }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }





    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        //获取真实的分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().
                getRealMetrics(outMetrics);
        // getRealMetrics reports the full display size, including the system bar areas.
        Log.e("1234",outMetrics.widthPixels+
                "<---->"+outMetrics.heightPixels);
        sp=getSharedPreferences("user", Context.MODE_PRIVATE);
        // This single editor is reused by the setDefault callback for every write.
        mEdit=sp.edit();
        // Initializes PermissionUtils before any permission request or settings call depends on
        // it.
        initPermission();
        // The list is created only once. initFragments then appends the home and my pages to it.
        if(mFragments==null){
            mFragments=new ArrayList<>();
        }
        mtitl=new ArrayList<>();

        initFragments();
        for (int i = 0; i < mTitl.length; i++) {
            mtitl.add(mTitl[i]);
        }
        mAdapter=new FragmentViewPagerAdapter(getSupportFragmentManager());
        mAdapter.setMfra(mFragments);
        mAdapter.setmTit(mtitl);
        mViewpager.setAdapter(mAdapter);
        // setupWithViewPager builds one tab per adapter page from the adapter titles, so the tabs
        // already exist when getTabAt is called below.
        mTabLayout.setupWithViewPager(mViewpager);

        // Replaces each tab's content with the custom_tab layout, using the icon and title at the
        // same index. The loop assumes the adapter produced at least mTitl.length tabs.
        for (int i = 0; i < mTitl.length; i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            View inflate = View.inflate(this, R.layout.custom_tab, null);
            ImageView costom_ima = inflate.findViewById(R.id.costom_ima);
            TextView custom_tex = inflate.findViewById(R.id.custom_tex);
            costom_ima.setImageResource(mImag[i]);
            custom_tex.setText(mTitl[i]);
            tabAt.setCustomView(inflate);
        }

        // The version check is posted last, after the pager and tabs are set up.
        update();
    }


    /**
     * Sends the installed version name to the server. An update is offered whenever the returned
     * version string differs in any way from the local one, not only when it is newer. For
     * example, local "1.0.2" and server "1.0.1" still open the dialog. Nothing happens if the code
     * is not 200 or the request fails.
     */
    private void update(){
        Map<String, Object> map = new HashMap<>();
        map.put("version", getAppVersionName(this));
        Connector.post("index/checkVersion", map, new Connector.GetDataCallback2() {
            @Override
            public void success(final String data) {
                CheckVersionData versionData = GsonManager.getInstance().create().fromJson(data, CheckVersionData.class);
                if(versionData.getCode()==200){
                    CheckVersionData.DataBean data1 = versionData.getData();
                    String version = data1.getVersion();
                    if(!version.equals(getAppVersionName(MainActivity.this))){
                        showUpdateFragment(data1.getIs_mustup(), data1.getDownload_url(), data1.getContent());
                    }
                }
            }

            @Override
            public void failed(String... error) {

            }

            @Override
            public void reLogin() {

            }
        });
    }

    //初始化权限工具
    private void initPermission(){
        PermissionUtils.init(this);
    }


    //展示更新
    public void showUpdateFragment(int is_mustup,String download_url,List<String> content) {
        //路径参数以及文件名字参数设置
        UpdateUtils.clearDownload();
        // Sets a static path on UpdateUtils, so it applies to every later download, not only this
        // one.
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = apkName + File.separator + "downApk";
        StringBuilder stringBuilder = new StringBuilder();
        // Each content line gets a newline appended. For example, ["a","b"] becomes "a\nb\n".
        for (int i = 0; i < content.size(); i++) {
            stringBuilder.append(content.get(i));
            stringBuilder.append("\n");
        }
        // An is_mustup of 1 makes the update mandatory, and any other value makes it optional.
        UpdateFragment.showFragment(MainActivity.this,is_mustup==1?true:false,
                download_url, "apk" , stringBuilder.toString(), "com.brarivio.longdeproject");

    }





    private void initFragments(){



            // Only these two fragments are created and added, which matches the two titles and
            // icons.
            mHomeFragment = HomeFragment.newInstance();
            mMyFragment = MyFragment.newInstance();

        mFragments.add(mHomeFragment);
        mFragments.add(mMyFragment);

    }

    @Override
    public void showErrorMsg(String msg) {

    }


    public void onBackPressed() {
        // Moving the task to the back keeps the activity alive, so returning to the app shows the
        // same pages without recreating them.
        moveTaskToBack(true);
    }


    @Override
    public void showError() {

    }
    @Override
    public void showToast(String t) {

    }


    /**
     * 放开底部导航项的最大宽度限制
     */
    private static void adjustWidth(BottomNavigationView navigationView) {
        // First reads the private mMenuView field from the navigation view, then sets
        // mActiveItemMaxWidth on that object to Integer.MAX_VALUE. If either field is missing or
        // inaccessible, the exception is swallowed and the view is left unchanged.
        try {
            Field field = navigationView.getClass().getDeclaredField("mMenuView");
            field.setAccessible(true);
            Object menuView = field.get(navigationView);
            // The Field variable is reused here and now looks up a field on the menu view's own
            // class.
            field = menuView.getClass().getDeclaredField("mActiveItemMaxWidth");
            field.setAccessible(true);
            field.setInt(menuView, Integer.MAX_VALUE);

        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    class EmptyRunnable implements Runnable {
        public void run() {
        }
    }

    class PermissionCallback implements PermissionUtils.SimpleCallback {
        public void onGranted() {
        }

        /**
         * Opens the app's system settings page so the user can grant storage access, then shows a
         * short toast asking for it.
         */
        public void onDenied() {
            PermissionUtils.openAppSettings();
            Toast.makeText(MainActivity.this, "请允许权限", Toast.LENGTH_SHORT).show();
        }
    }
}
