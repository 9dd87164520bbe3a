/*
 * Posts a question. submit() trims the title and content, requires both, and sends them to
 * answers/add while a loading dialog shows and the submit button is disabled. On success it shows
 * the server message and closes the screen. A re-login response closes the screen and starts
 * login, and a failure dismisses the dialog and re-enables the button so the same text can be sent
 * again.
 */
package com.brarivio.longdeproject.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提问: a title and a content posted to answers/add; MyQaActivity reloads when it shows again.
 */
public class ReleaseQuestionActivity extends BaseActivity {

    private EditText etTitle;
    private EditText etContent;
    private TextView btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_question;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("提问");
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // The title is checked before the content, so when both are empty only the title prompt
        // appears.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入问题标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入问题内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        // The button is disabled before the request so repeated taps cannot post twice; only
        // failed() enables it again, since success and re-login both close the screen.
        btnSubmit.setEnabled(false);
        showLoadingDialog();
        Connector.post("answers/add", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "提问:" + result);
                dismissDialog();
                // Only the message text of the reply is used.
                Msg msg = GsonManager.getInstance().create().fromJson(result, Msg.class);
                ToastUtils.show(msg.getMsg());
                finish();
            }

            @Override
            public void reLogin() {
                dismissDialog();
                // The form is finished before login starts, so it is not returned to afterwards.
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... err) {
                dismissDialog();
                btnSubmit.setEnabled(true);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError() {
        ToastUtils.show("加载失败");
    }
}
