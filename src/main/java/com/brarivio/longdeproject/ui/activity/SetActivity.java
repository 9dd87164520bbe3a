/*
 * Settings screen: it shows the app version and opens the change-password screen only when the
 * user is logged in, otherwise it starts login. It also opens the privacy page and shows the
 * logout button only when the user is logged in. Logout posts to user/doLoginOut. Both a success
 * and a re-login response clear local user data through loggedOut() and close the screen, while a
 * failure only hides the loading dialog.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.SpUtils;

import java.util.HashMap;

/**
 * Settings: change password, privacy policy, app version, and logout when logged in.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("设置");
        ((TextView) findViewById(R.id.tv_version)).setText(getAppVersionName(this));
        findViewById(R.id.finish).setOnClickListener(v -> finish());
        findViewById(R.id.root_reset_password).setOnClickListener(v -> {
            if (checkIsLogin()) {
                JumpUtils.JumpToActivity(this, ResetPasswordActivity.class);
            } else {
                reLoginNow();
            }
        });
        findViewById(R.id.root_privacy).setOnClickListener(v -> JumpUtils.JumpToActivity(this, AgreementActivity.class));
        View logout = findViewById(R.id.btn_logout);
        // Visibility is decided once, when the screen is set up.
        logout.setVisibility(checkIsLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> logout());
    }

    private void logout() {
        showLoadingDialog();
        // The logout request carries an empty parameter map.
        Connector.post("user/doLoginOut", new HashMap<>(), new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                dismissDialog();
                Msg msg = GsonManager.getInstance().create().fromJson(data, Msg.class);
                // Local data is cleared before the server message is shown, whatever that message
                // says.
                loggedOut();
                ToastUtils.show(msg.getMsg());
                finish();
            }

            @Override
            public void reLogin() {
                // The token was no longer valid; Connector has already cleared the user.
                dismissDialog();
                loggedOut();
                finish();
            }

            @Override
            public void failed(String... err) {
                // On failure the local user data is kept and the screen stays open.
                dismissDialog();
            }
        });
    }

    private void loggedOut() {
        // Clears every entry in the "user" preferences, with commit() writing synchronously before
        // returning, then sets "isAutoRefresh" in the "login" store to true.
        getSharedPreferences("user", MODE_PRIVATE).edit().clear().commit();
        SpUtils.putBoolean("login", "isAutoRefresh", true);
    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showToast(String msg) {

    }
}
