/*
 * Shows one notification record that arrives as JSON. initView parses the record once and fills
 * the bound views with its time, text, teacher photo, course status, course name and course time.
 * Leaving through the back key or through the finish button both go through returnData, which
 * hands the record's id back to the caller. Tapping the course row opens the course detail screen
 * for the record's course.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.news.MyNewsListData;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.flag)
    TextView flag;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.li)
    LinearLayout li;

    /**
     * Parsed from the "json" extra in initView. returnData and the course row click read it
     * afterwards.
     */
    MyNewsListData.DataBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        title.setText("消息详情");
        String json = getIntent().getStringExtra("json");
        bean = new Gson().fromJson(json, MyNewsListData.DataBean.class);
        titleTime.setText(bean.getMsg_time());
        courseTitle.setText(bean.getMsg_context());

        // The head image shows while the photo loads and replaces the photo if loading fails.
        Glide.with(mContext).load(bean.getTeacher_img()).apply(new RequestOptions()
                .error(R.mipmap.head)
                .placeholder(R.mipmap.head)).into(img);

        // Status 1 and status 2 each get their own label. Any other value, including 0, shows the
        // third label.
        if (bean.getCourse_status() == 1) {
            status.setText("未开始");
        } else if (bean.getCourse_status() == 2) {
            status.setText("直播中");
        } else {
            status.setText("已结束");
        }
        name.setText(bean.getTeacher_name());
        courseName.setText(bean.getCourse_name());
        time.setText(bean.getCourse_time());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    private void returnData(){
        // Whichever way the user leaves, the result carries the record's id under "id" with result
        // code 666.
        Intent data = new Intent();
        data.putExtra("id", bean.getId());
        setResult(666, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnData();
    }

    @OnClick({R.id.finish, R.id.li})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                returnData();
                break;
            case R.id.li:
                if (bean != null) {
                    //（直播）用的跟课程详情一样的界面进行展示
                    Intent intent = new Intent(this, CourseDetailActivity.class);
                    // Passes the course id, not the record id, together with "tag" set to true and
                    // request code 1.
                    intent.putExtra("id", bean.getCourse_id());
                    intent.putExtra("tag", true);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }
}
