/*
 * Password reset screen in three steps. sendCode posts the phone number to "doSendSms" and, on
 * success, starts a 60-second countdown that disables the code button. confirm checks that phone,
 * code and password are non-empty, posts them to "doUserForgetPassword", and closes the screen
 * when the reply code is 200. The eye icon toggles password masking, and a text watcher limits the
 * password to 30 characters. onDestroy resets and cancels any running countdown.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.brarivio.longdeproject.core.bean.main.SendCodeData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.reset_phone)
    ImageView resetPhone;
    @BindView(R.id.root_phone)
    LinearLayout rootPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.root_password)
    LinearLayout rootPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.root_code)
    LinearLayout rootCode;
    @BindView(R.id.v3)
    View v3;
    /**
     * Opened on the private "user" preferences in initView.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor mEdit;
    /**
     * False while the password is masked; changePwdIsShow flips it after each toggle.
     */
    private boolean isShowPwd = false;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Created on the first successful send and reused for later sends.
     */
    private TimeCount mTimeCount;
    String verifyCode;
    String phone;
    String pwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void initView() {
        title.setText("找回密码");
        sp=getSharedPreferences("user",MODE_PRIVATE);
        mEdit=sp.edit();
        checkPwdLength();

    }
    @Override
    protected void onDestroy(){

        if (mTimeCount != null) {
            // onFinish restores the button if it is still bound and cancels the timer, so no tick
            // runs after the screen is gone.
            mTimeCount.onFinish();
        }

        super.onDestroy();
    }


    @OnClick({R.id.finish, R.id.reset_phone, R.id.img_eye, R.id.btn_login, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.reset_phone:
                etPhone.setText("");
                break;
            case R.id.img_eye:
                changePwdIsShow();
                break;
            case R.id.btn_login:
               confirm();
                break;
            case R.id.tv_get_code://发送验证码
                sendCode();
                break;
        }
    }

    private void confirm() {
         phone=etPhone.getText().toString().trim();
         pwd=etPassword.getText().toString().trim();
         verifyCode=etCode.getText().toString().trim();
        // Fields are checked in the order phone, code, password. The first empty one shows its
        // toast and no request is sent.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show(GlbApplication.getInstance().getString(R.string.phone_null_tint));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)){
            ToastUtils.show(GlbApplication.getInstance().getString(R.string.code_null_tint));
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            ToastUtils.show(GlbApplication.getInstance().getString(R.string.pwd_null_tint));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("verifycode", verifyCode);
        Connector.post("doUserForgetPassword", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Msg msg = GsonManager.getInstance().create().fromJson(data, Msg.class);
                // On success the dialog is closed, the server's message is shown, and the screen
                // closes back to the previous one.
                if (msg .getCode() == 200) {
                    dismissDialog();
                    ToastUtils.show(msg.getMsg());

                    finish();


                }
            }


            @Override
            public void failed(String... msgs) {
                dismissDialog();
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }
        });
    }

    /**
     * Opens MainActivity and closes this screen.
     */
    private void Jump2Main() {
        JumpUtils.JumpToActivity(this, MainActivity.class);
        finish();
    }

    //明文暗文切换
    private void changePwdIsShow() {
        if (isShowPwd) {
            imgEye.setImageResource(R.drawable.img_eye_close);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // After the transformation is changed, the cursor is put back at the end of the text.
            etPassword.setSelection(etPassword.getText().toString().length());
        } else {
            imgEye.setImageResource(R.drawable.img_eye_open);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().toString().length());
        }
        // The flag flips after the UI change, so it always describes the state just shown.
        isShowPwd = !isShowPwd;
    }

    //验证码重发倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // tvGetCode can be null once bindings are cleared, since onDestroy also calls
            // onFinish.
            if (null != tvGetCode) {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
            // Cancelling here also stops the countdown when onFinish is called by hand from
            // onDestroy.
            this.cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            // Rounds to the nearest second. For example, 59,600 ms has remainder 600, which is
            // over 500, so it shows 60; 59,400 ms shows 59.
            if (millisUntilFinished % 1000 > 500) {
                millisUntilFinished = millisUntilFinished / 1000 + 1;
            } else {
                millisUntilFinished = millisUntilFinished / 1000;
            }
            tvGetCode.setText(millisUntilFinished + "s" + "后重发");
        }
    }
    //发送验证码
    public void sendCode() {
        phone=etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            ToastUtils.show(GlbApplication.getInstance().getString(R.string.phone_null_tint));
            return;
        }
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("verify_type", 2);//2、忘记密码
        Connector.post("doSendSms", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                if (mTimeCount == null) {
                    // 60 seconds in 1-second ticks.
                    mTimeCount = new TimeCount(60 * 1000, 1000);
                }
                // Restarting an existing timer begins the countdown again from 60 seconds.
                mTimeCount.start();

                // The countdown starts before the reply is parsed; only the message is read from
                // it.
                SendCodeData sendCodeData = GsonManager.getInstance().create().fromJson(data, SendCodeData.class);

                ToastUtils.show(sendCodeData.getMsg());
                // The map is cleared only after the reply is handled.
                map.clear();
                dismissDialog();
            }

            @Override
            public void failed(String... msgs) {
                dismissDialog();
            }

            @Override
            public void reLogin() {
                reLoginNow();
                dismissDialog();
            }
        });
    }

    //限制密码长度
    private void checkPwdLength() {
        // Caps the password at 30 characters by removing text as it is typed.
        etPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isEdit = true;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text reference given before each change; its length is tested after
                // the change.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etPassword.getSelectionStart();
                selectionEnd = etPassword.getSelectionEnd();
                // Over 30 characters, the range from one before the cursor start to the cursor end
                // is deleted, which removes the character just typed when nothing is selected.
                // setText then fires the watcher again; the length is now 30, so the check fails
                // and the recursion stops.
                if (temp.length() > 30) {
                    ToastUtils.show("您输入的的已经超过30个字符");
                    s.delete(selectionStart - 1,selectionEnd);
                    int  tempSelection = selectionStart;
                    etPassword.setText(s);
                    etPassword.setSelection(tempSelection);

                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {

    }

}
