/*
 * Shows a course summary with title, buyer count, lesson count, validity and price, and renders
 * the course's HTML introduction in an X5WebView created in code inside rootWeb. It does not fetch
 * data itself: initView registers a listener on CourseDetailActivity, and when the activity calls
 * get() the listener reads the lesson id and course detail and, if the detail is non-null, fills
 * the views and loads the web page. fail() only shows a toast. onDestroyView tears down the web
 * view it created.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.CourseDetailData;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.listener.IGetCourseDetailListener;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;
import com.brarivio.longdeproject.ui.view.X5WebView;
import com.brarivio.longdeproject.utils.HtmlUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;

public class CourseDetailFragment extends BaseLazyFragment {

    private CourseDetailData mCourseDetail;
    private int mId;


    /**
     * Not bound from the layout: created in initWeb, so it is null until course detail arrives and
     * again after onDestroyView.
     */
    X5WebView web;

    @BindView(R.id.root_web)
    FrameLayout rootWeb;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_buy_num)
    ImageView imgBuyNum;
    @BindView(R.id.buy_num)
    NoPaddingTextView buyNum;
    @BindView(R.id.img_class_num)
    ImageView imgClassNum;
    @BindView(R.id.class_num)
    NoPaddingTextView classNum;
    @BindView(R.id.tv_volidity)
    TextView tvVolidity;
    @BindView(R.id.volidity)
    TextView volidity;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Attaches a FragmentDelegater wrapping the new fragment before returning it.
     */
    public static CourseDetailFragment newInstance() {

        CourseDetailFragment fragment = new CourseDetailFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }



    @Override
    protected void initView(View view) {
        Log.e("123", "CourseDetailFragment--->initView");
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        // The fragment never requests data; it waits for the activity to call get() or fail() on
        // this listener.
        activity.setListener(new IGetCourseDetailListener() {

            @Override
            public void get() {
                mId = activity.getLessonId();
                mCourseDetail = activity.getCourseDetail();
                if (mCourseDetail != null) {
                    initWeb();
                }

            }

            @Override
            public void fail() {
                ToastUtils.show("网络错误");
            }
        });
    }


    @Override
    protected void onFragmentFirstVisible() {
        Log.e("123", "CourseDetailFragment--->onFragmentFirstVisible");

        // web may still be null here if course detail has not arrived, hence the 0 fallback.
        Log.e("111", rootWeb.getWidth()+":长度:"+(web == null ? 0 : web.getWidth()));




    }

    private void initWeb() {
        title.setText(mCourseDetail.getData().getTitle());
        String string = "购买人数：" + mCourseDetail.getData().getBuy_num();
        buyNum.setText(string);
        String string1 = "课时数：" + mCourseDetail.getData().getClass_num();
        classNum.setText(string1);
        // A ttl of 0 is shown as unlimited; otherwise the value is followed by the day unit, so
        // ttl 30 shows "30天".
        if (mCourseDetail.getData().getTtl()==0) {
            volidity.setText("不限天数");
        } else {
            volidity.setText(mCourseDetail.getData().getTtl()+"天");
        }

        // The "¥" prefix guarantees at least one character, so both span ranges are valid.
        // Example: a price of 99 gives "¥99"; character 0 is drawn at 24 px and characters 1 to 3
        // at 40 px.
        String priceStr = "¥"+mCourseDetail.getData().getFavorable_price();
        SpannableString spannableString = new SpannableString(priceStr);
        AbsoluteSizeSpan textSize1 = new AbsoluteSizeSpan(24);
        AbsoluteSizeSpan textSize2 = new AbsoluteSizeSpan(40);
        spannableString.setSpan(textSize1, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(textSize2, 1, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        price.setText(spannableString);

        FrameLayout.LayoutParams mParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context, so the view holds no reference to the activity.
        web = new X5WebView(getActivity().getApplicationContext());
        web.setLayoutParams(mParam);
        rootWeb.addView(web);
        WebSettings settings = web.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小,这个可影响图片的大小

        Log.e("111", "web加载内容："+mCourseDetail.getData().getIntroduction());
        try {
            // An exception from content conversion or loading is printed and the page stays blank.
            web.loadDataWithBaseURL(null,HtmlUtil.getNewContent(mCourseDetail.getData().getIntroduction()), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        // Blanks the page, clears history and the X5 cache, detaches the view from its parent and
        // destroys it, in that order; detaching comes before destroy.
        if (web != null) {
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();
            QbSdk.clearAllWebViewCache(getContext(), true);

            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            // Nulling lets a repeated call and the null check in onFragmentFirstVisible skip the
            // dead view.
            web = null;
        }
        Log.e("123", "onDestroyView");
        super.onDestroyView();
    }
}
