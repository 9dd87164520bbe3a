/*
 * Handles account login, registration and visitor login from one screen. Clicks on the bound
 * buttons go through onViewClicked, and setMode switches which fields and buttons are shown. login
 * and regist check their inputs and then the agreement box before calling userPost, while visitor
 * login checks only the box. userPost sends the request through Connector, stores the returned
 * user via saveUser, calls the application's initServer and then leaves the screen. sendCode
 * requests a registration SMS and starts a 60-second countdown that keeps the resend button
 * disabled.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.RegistData;
import com.brarivio.longdeproject.core.bean.main.SendCodeData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Login and register in one screen (root_login / root_regist switch the mode), plus visitor login.
 * "flag" 1 means another screen asked for a login: finish and go back to it; otherwise open main.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.visitor)
    TextView visitor;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.img_login)
    ImageView imgLogin;
    @BindView(R.id.root_login)
    LinearLayout rootLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.img_regist)
    ImageView imgRegist;
    @BindView(R.id.root_regist)
    LinearLayout rootRegist;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.reset_phone)
    ImageView resetPhone;
    @BindView(R.id.root_phone)
    LinearLayout rootPhone;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.root_password)
    LinearLayout rootPassword;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.root_code)
    LinearLayout rootCode;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_user_agreement)
    TextView btnUserAgreement;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.onepace)
    TextView onepace;
    /**
     * Tracks whether the password is currently shown in plain text; changePwdIsShow flips it after
     * updating the field.
     */
    private boolean isShowPwd = false;
    /**
     * Created on the first successful code request and reused after that; onDestroy cancels it.
     */
    private TimeCount mTimeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The screen always opens in login mode.
     */
    @Override
    protected void initView() {
        setMode(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvGetCode after the activity is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * One handler for all clickable views, dispatched by id; ids not listed in the annotation
     * never reach it.
     */
    @OnClick({R.id.close, R.id.visitor, R.id.root_login, R.id.root_regist, R.id.reset_phone, R.id.img_eye,
            R.id.forget_password, R.id.tv_get_code, R.id.btn_login, R.id.btn_regist, R.id.btn_user_agreement, R.id.onepace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.visitor:
                visitorLogin();
                break;
            case R.id.root_login:
                setMode(false);
                break;
            case R.id.root_regist:
                setMode(true);
                break;
            case R.id.reset_phone:
                etPhone.setText("");
                break;
            case R.id.img_eye:
                changePwdIsShow();
                break;
            case R.id.forget_password:
                JumpUtils.JumpToActivity(this, ForgetPasswordActivity.class);
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_regist:
                regist();
                break;
            case R.id.btn_user_agreement:
                JumpUtils.JumpToActivity(this, AgreementActivity.class);
                break;
            case R.id.onepace:
                break;
        }
    }

    //切换登录/注册
    private void setMode(boolean regist) {
        // Register mode shows the code row, its divider and the register button, and hides
        // forgot-password and the login button; login mode is the reverse. The tab images use
        // INVISIBLE rather than GONE, so they keep their space when hidden.
        int selected = ContextCompat.getColor(this, R.color.colorPrimary);
        int normal = ContextCompat.getColor(this, R.color.secondaryTextColor);
        tvLogin.setTextColor(regist ? normal : selected);
        tvRegist.setTextColor(regist ? selected : normal);
        imgLogin.setVisibility(regist ? View.INVISIBLE : View.VISIBLE);
        imgRegist.setVisibility(regist ? View.VISIBLE : View.INVISIBLE);
        rootCode.setVisibility(regist ? View.VISIBLE : View.GONE);
        v3.setVisibility(regist ? View.VISIBLE : View.GONE);
        btnRegist.setVisibility(regist ? View.VISIBLE : View.GONE);
        forgetPassword.setVisibility(regist ? View.GONE : View.VISIBLE);
        btnLogin.setVisibility(regist ? View.GONE : View.VISIBLE);
    }

    /**
     * Shared gate for all three requests: with the box unticked it shows a toast and returns
     * false, and nothing is sent.
     */
    private boolean checkAgree() {
        if (!checkbox.isChecked()) {
            ToastUtils.show("请先阅读并同意用户协议");
            return false;
        }
        return true;
    }

    private void login() {
        // Inputs are trimmed, so a field of only spaces counts as empty. Phone is checked first,
        // then password, then the agreement box, and only the first failure shows a toast.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.phone_null_tint));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getString(R.string.pwd_null_tint));
            return;
        }
        if (!checkAgree()) {
            return;
        }
        // The password is sent as typed minus surrounding spaces, under the keys phone and
        // password.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        userPost("doUserLoginNew", map);
    }

    private void regist() {
        String phone = etPhone.getText().toString().trim();
        // Checks run in the order phone, code, password, agreement. The code is required here,
        // while the login path never reads etCode.
        String code = etCode.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.phone_null_tint));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.code_null_tint));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(getString(R.string.pwd_null_tint));
            return;
        }
        if (!checkAgree()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("verifycode", code);
        userPost("doUserRegister", map);
    }

    private void visitorLogin() {
        if (!checkAgree()) {
            return;
        }
        // A visitor needs no input, so an empty map is posted.
        userPost("doVisitorLogin", new HashMap<>());
    }

    //登录、注册、游客登录共用：成功后保存用户信息
    private void userPost(String suffix, Map<String, Object> map) {
        // The loading dialog is closed on every outcome: success, relogin and failure each call
        // dismissDialog first.
        showLoadingDialog();
        Connector.post(suffix, map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                dismissDialog();
                // The reply is parsed as RegistData for all three endpoints, and the user info is
                // saved before the screen is left.
                RegistData registData = GsonManager.getInstance().create().fromJson(data, RegistData.class);
                saveUser(registData.getData().getUser_info());
                ToastUtils.show(registData.getMsg());
                // A missing extra reads as 0 and takes the main-screen path.
                if (getIntent().getIntExtra("flag", 0) == 1) {
                    finish();
                } else {
                    Jump2Main();
                }
            }

            // reLogin and failed show nothing here; they only close the dialog.
            @Override
            public void reLogin() {
                dismissDialog();
            }

            @Override
            public void failed(String... msgs) {
                dismissDialog();
            }
        });
    }

    private void saveUser(RegistData.DataBean.UserInfoBean info) {
        // Writes into the private "user" preferences file. commit() blocks until the values are
        // stored, so they are in place before initServer runs.
        SharedPreferences.Editor mEdit = getSharedPreferences("user", MODE_PRIVATE).edit();
        mEdit.putInt("userId", info.getUser_id());
        mEdit.putString("token", info.getUser_token());
        mEdit.putInt("userType", info.getUser_type());
        mEdit.putString("phone", info.getPhone());
        mEdit.putString("nickname", info.getNickname());
        mEdit.putString("sign", info.getSign());
        mEdit.putBoolean("isLogin", true);
        mEdit.putString("headUrl", info.getHead_icon());
        mEdit.putInt("schoolId", info.getSchool_id());
        mEdit.commit();
        // These two flags are written through SpUtils, not through the "user" editor above.
        SpUtils.putBoolean("login", "isAutoRefresh", true);
        // 同意协议后才初始化各 SDK（GlbApplication.initServer 读这个标记）
        SpUtils.putBoolean("tiancheng_agree", true);
        GlbApplication.getInstance().initServer();
    }

    /**
     * Finishes after starting the main screen, so back does not return to login.
     */
    private void Jump2Main() {
        JumpUtils.JumpToActivity(this, MainActivity.class);
        finish();
    }

    //明文暗文切换
    private void changePwdIsShow() {
        // Swapping the transformation method is what shows or hides the characters; the icon
        // change only reflects the new state.
        if (isShowPwd) {
            imgEye.setImageResource(R.drawable.img_eye_close);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            imgEye.setImageResource(R.drawable.img_eye_open);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the swap.
        etPassword.setSelection(etPassword.getText().toString().length());
        isShowPwd = !isShowPwd;
    }

    //发送注册验证码
    private void sendCode() {
        // Only the phone is needed to request a code; the agreement box is not checked here.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.phone_null_tint));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verify_type", 1);//1、注册
        Connector.post("doSendSms", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                // The timer starts only after the server accepts the request, so a failed send
                // leaves the button enabled.
                if (mTimeCount == null) {
                    // 60 seconds with one-second ticks.
                    mTimeCount = new TimeCount(60 * 1000, 1000);
                }
                mTimeCount.start();
                SendCodeData sendCodeData = GsonManager.getInstance().create().fromJson(data, SendCodeData.class);
                ToastUtils.show(sendCodeData.getMsg());
            }

            @Override
            public void reLogin() {
            }

            @Override
            public void failed(String... msgs) {
            }
        });
    }

    //验证码重发倒计时
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button, so it stays disabled for the whole countdown until
            // onFinish enables it again.
            tvGetCode.setEnabled(false);
            // Adding 500 rounds to the nearest second: 59600 ms left gives 60100 / 1000 = 60,
            // shown as 60s rather than 59s.
            tvGetCode.setText((millisUntilFinished + 500) / 1000 + "s后重发");
        }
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
