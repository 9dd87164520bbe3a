/*
 * Posts a course comment. submit() requires non-empty text and a star rating, then sends
 * course_id, content and score to comment/commentAdd while a loading dialog shows and the submit
 * button is disabled. On success it shows the server message and closes the screen. A re-login
 * response closes the screen and starts login, and a failure only dismisses the dialog and
 * re-enables the button.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 发表评论: a score and a text for the course given as extra "id"; CourseCommentFragment reloads
 * its list when it shows again.
 */
public class ReleaseCommentActivity extends BaseActivity {

    private MaterialRatingBar ratingBar;
    private EditText etContent;
    private TextView btnSubmit;
    /**
     * Taken from the "id" extra in initView; it is 0 when the extra is absent and is sent
     * unchanged.
     */
    private int courseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_comment;
    }

    @Override
    protected void initView() {
        courseId = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.title)).setText("发表评论");
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ratingBar = findViewById(R.id.rating_bar);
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
        String content = etContent.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        // The rating is rounded to a whole score: 3.5 stars gives 4, while 0.4 gives 0, which the
        // check below treats as no rating.
        int score = Math.round(ratingBar.getRating());
        if (score < 1) {
            ToastUtils.show("请选择评分");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("content", content);
        map.put("score", score);
        // One request at a time: the button comes back only when the request has failed.
        btnSubmit.setEnabled(false);
        showLoadingDialog();
        Connector.post("comment/commentAdd", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "发表评论:" + result);
                dismissDialog();
                // Only the message text of the reply is used; the screen closes whatever that
                // message says.
                Msg msg = GsonManager.getInstance().create().fromJson(result, Msg.class);
                ToastUtils.show(msg.getMsg());
                finish();
            }

            @Override
            public void reLogin() {
                dismissDialog();
                // The form is finished before login starts, so the user does not come back to it
                // after logging in.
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
        // All three view callbacks report through a toast, with a fixed text when no message is
        // given.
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
