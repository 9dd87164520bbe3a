/*
 * Shows one question-and-answer detail. The "id" extra (0 if absent) is posted to answers/details,
 * and a 200 answer is handed to a new QaExpandableAdapter set on a vertical list. Other codes and
 * failures leave the list empty with no message.
 */
package com.brarivio.longdeproject.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.qa.AnswerDetailBean;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.adapter.QaExpandableAdapter;

import java.util.HashMap;
import java.util.Map;

public class QaDetailActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;

    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_detail;
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("id",0);
        title.setText("问答详情");

        // The layout manager is set before any adapter arrives, so the list can lay out items as
        // soon as the answer is bound.
        LinearLayoutManager ll=new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(ll);

        initDetails();

    }

    private void initDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);

        Connector.post("answers/details", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String response) {
                Gson gson = GsonManager.getInstance().create();
                AnswerDetailBean bean = gson.fromJson(response, AnswerDetailBean.class);
                if (bean.getCode() == 200) {
                    AnswerDetailBean.DataBean data = bean.getData();
                    // A new adapter is built for each answer and given the whole data object, not
                    // a list.
                    QaExpandableAdapter adapter = new QaExpandableAdapter(QaDetailActivity.this);
                    adapter.setData(data);
                    rv.setAdapter(adapter);
                }

            }

            @Override
            public void reLogin() {
                // Passes an expired session on to the shared re-login flow.
                QaDetailActivity.this.reLoginNow();
            }

            @Override
            public void failed(String... errMsg) {

            }
        });
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    /**
     * Left empty, so these hooks show nothing on this screen.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError() {

    }
}
