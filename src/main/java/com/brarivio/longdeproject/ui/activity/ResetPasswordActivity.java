/*
 * Changes the account password. Three fields collect the old password, the new one and a
 * confirmation. Two eye icons switch the new and confirmation fields between masked and plain
 * text. The submit button checks the input on the device before posting the old and new passwords
 * to the server. The generated binding class fills the view fields, clicks arrive through
 * onViewClicked by view id, and a server reply with code 200 closes the screen.
 */
package com.brarivio.longdeproject.ui.activity;

import android.text.TextUtils;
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
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;

import java.util.HashMap;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.li_select)
    LinearLayout liSelect;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.et_old_pw)
    EditText etOldPw;
    @BindView(R.id.root_old_pw)
    LinearLayout rootOldPw;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.close2)
    ImageView close2;
    @BindView(R.id.root_new_pw)
    LinearLayout rootNewPw;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.et_ensure_password)
    EditText etEnsurePassword;
    @BindView(R.id.root_ensure_new_pw)
    LinearLayout rootEnsureNewPw;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.btn)
    TextView btn;
    /**
     * Whether the new-password field shows plain text. It starts masked and flips after every
     * eye-icon tap, so the next tap undoes the last one.
     */
    private boolean isShowPwd = false;
    /**
     * Same state for the confirmation field, kept separately so the two fields toggle on their
     * own.
     */
    private boolean isShowEnsurePwd = false;
    /**
     * Trimmed field values captured by submit(); these three fields are read only inside that
     * method.
     */
    private String old;
    private String newPw;
    private String ensure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        title.setText("修改密码");
    }

    /**
     * The base-class error and toast hooks are empty; this screen reports problems through
     * ToastUtils directly in submit().
     */
    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @OnClick({R.id.finish, R.id.img_eye, R.id.close2, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.img_eye:
                // When the text is visible, mask it and show the closed eye; otherwise reveal it.
                // Both branches move the cursor back to the end of the text so typing continues
                // after the last character.
                if (isShowPwd) {
                    imgEye.setImageResource(R.drawable.img_eye_close);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                } else {
                    imgEye.setImageResource(R.drawable.img_eye_open);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().toString().length());
                }
                isShowPwd = !isShowPwd;
                break;
            case R.id.close2:
                // The same toggle for the confirmation field, with close2 as its eye icon and
                // isShowEnsurePwd as its flag.
                if (isShowEnsurePwd) {
                    close2.setImageResource(R.drawable.img_eye_close);
                    etEnsurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etEnsurePassword.setSelection(etEnsurePassword.getText().toString().length());
                } else {
                    close2.setImageResource(R.drawable.img_eye_open);
                    etEnsurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etEnsurePassword.setSelection(etEnsurePassword.getText().toString().length());
                }
                isShowEnsurePwd = !isShowEnsurePwd;
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    /**
     * Checks stop at the first failure with a toast: old, new and confirmation must be non-empty,
     * then new must equal confirmation. Values are trimmed, so input of only spaces counts as
     * empty and outer spaces are not sent. Example: new " abc" and confirmation "abc" both trim to
     * "abc" and pass.
     */
    private void submit() {
        old = etOldPw.getText().toString().trim();
        newPw = etPassword.getText().toString().trim();
        ensure = etEnsurePassword.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            ToastUtils.show("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(newPw)) {
            ToastUtils.show("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(ensure)) {
            ToastUtils.show("请输入新密码");
            return;
        }
        if (!newPw.equals(ensure)) {
            ToastUtils.show("新密码输入不一致");
            return;
        }
        // Only the old and new passwords are sent; the confirmation is checked on the device
        // alone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("old_password", old);
        map.put("new_password", newPw);
        Connector.post("user/UpdatePassword", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                // Code 200 closes the screen. The toast below runs in both cases, so the server's
                // message also shows on success.
                Msg msg = GsonManager.getInstance().create().fromJson(result, Msg.class);
                if(msg.getCode()==200){
                    finish();
                }
                ToastUtils.show(msg.getMsg());
            }

            // The re-login and failure callbacks are empty, so on those paths the screen stays
            // open and no toast appears.
            @Override
            public void reLogin() {

            }

            @Override
            public void failed(String... error) {

            }
        });


    }

}
