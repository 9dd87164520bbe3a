/*
 * Shows a course order's summary from Intent extras and drives checkout for it. Tapping pay posts
 * course/getCourseAgreement through Connector: if the course needs a signature, isn't signed yet
 * and has an agreement, a contract page opens in WebActivity; every other answer opens a bottom
 * popup for choosing how to pay. Paying from the popup with the second option posts
 * order/orderPay, runs the returned order string through PayTask.payV2 on a worker thread, and
 * hands the result back to the main thread through mHandler. initView must run before any click,
 * because it fills the order fields and builds the single popup that showPop and closePop reuse.
 */
package com.brarivio.longdeproject.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.course.CourseAgreement;
import com.brarivio.longdeproject.core.bean.pay.OrderPayData;
import com.brarivio.longdeproject.core.bean.pay.PayResult;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.imageload.RoundedCornersTransform;
import com.brarivio.longdeproject.ui.view.NoPaddingTextView;
import com.brarivio.longdeproject.utils.JumpUtils;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    /**
     * What mHandler matches on to recognise a PayTask result posted from the worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title_name)
    NoPaddingTextView titleName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.favorable_price)
    TextView favorablePrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.good_price)
    NoPaddingTextView goodPrice;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.cut_price)
    NoPaddingTextView cutPrice;
    @BindView(R.id.btn_collect)
    RelativeLayout btnCollect;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_pay)
    RelativeLayout btnPay;
    @BindView(R.id.order_num)
    TextView tvOrderNum;
    @BindView(R.id.money)
    TextView tvMoney;
    /**
     * Filled from Intent extras in initView; int extras fall back to 0 and string extras to null,
     * and a null string shows up as the text "null" once concatenated below.
     */
    private int mNature;
    private int course_id;
    private String mUrl;
    private String mTitle;
    private String mPrice;
    private String mFavorable_price;
    /**
     * Sent as order_id to order/orderPay; 0 when the launching Intent had no order_id.
     */
    private int mOrder_id;
    private String mOrder_number;
    private int nature;

    private ImageView closePop;
    private TextView orderNum;
    protected NoPaddingTextView money;
    PopupWindow popupWindow;
    RelativeLayout rootWechartPay;
    RelativeLayout rootAliPay;
    protected ImageView imgWechart;
    protected ImageView wechartCheckbox;
    protected ImageView imgAli;
    protected ImageView aliCheckbox;
    protected TextView btnGoPay;
    protected NoPaddingTextView tvRmb;

    View popupWindowView; // 弹出屏幕视图
    /**
     * Read by btnGoPay: true stops with a toast, false calls orderPay; the two row listeners keep
     * it in step with the checkbox images.
     */
    boolean flag = true;//微信默认选中为true
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Runs only from mHandler after a successful payment; result code 666 lets the caller tell a
     * paid exit apart from the back button, which returns 10.
     */
    private void back2CourseDetail() {
        closePop(); // 关闭支付界面窗口
        setResult(666,new Intent());
        finish();
    }

    @Override
    protected void initView() {
        title.setText("支付");
        mNature = getIntent().getIntExtra("nature", 0);
        course_id = getIntent().getIntExtra("id", 0);
        mPrice = getIntent().getStringExtra("price");
        mFavorable_price = getIntent().getStringExtra("favorable_price");
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mOrder_id = getIntent().getIntExtra("order_id", 0);
        mOrder_number = getIntent().getStringExtra("order_number");
        nature = getIntent().getIntExtra("nature", 0);
        // Rounds all four corners of the cover by 20 and shows colorPrimary while Glide loads mUrl
        // into img.
        RoundedCornersTransform transformation = new RoundedCornersTransform(this, 20);
        transformation.setNeedCorner(true, true, true, true);
        RequestOptions options = new RequestOptions().placeholder(R.color.colorPrimary).transform(transformation);
        Glide.with(this).asBitmap().load(mUrl).apply(options).into(img);
        titleName.setText(mTitle);
        price.setText(mPrice);
        // The original price is drawn struck through, next to the discounted price.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // With mFavorable_price "99", text2 is "¥ 99": span_text2 covers index 0 (the ¥) and
        // span_text4 covers indexes 1 to 4 (" 99").
        String text2 = "¥ " + mFavorable_price;
        SpannableString favorable_price = new SpannableString(text2);
        // 设置字体样式、颜色、大小
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(this, R.style.span_text2);
        // 人民币符号
        favorable_price.setSpan(textAppearanceSpan2, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextAppearanceSpan textAppearanceSpan4 = new TextAppearanceSpan(this, R.style.span_text4);
        // 金额
        favorable_price.setSpan(textAppearanceSpan4, 1, text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        favorablePrice.setText(favorable_price);
        goodPrice.setText("¥" + mPrice);
        tvOrderNum.setText("订单号:" + mOrder_number);
        // With mFavorable_price "99", text5 is "实付款:¥99"; indexes 0 to 3 ("实付款:") get span_text5
        // and index 4 onward ("¥99") gets span_text6.
        String text5 = "实付款:¥" + mFavorable_price;
        SpannableString spannableString5 = new SpannableString(text5);
        TextAppearanceSpan textAppearanceSpan5 = new TextAppearanceSpan(this, R.style.span_text5);
        spannableString5.setSpan(textAppearanceSpan5, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        TextAppearanceSpan textAppearanceSpan6 = new TextAppearanceSpan(this, R.style.span_text6);
        spannableString5.setSpan(textAppearanceSpan6, 4, text5.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString5);
        // Builds the popup once, here, so later calls to showPop and closePop always find
        // popupWindow set.
        initPopupwindow();
    }

    /*
     * 初始化Popupwindow
     * */
    @SuppressLint("ClickableViewAccessibility")
    private void initPopupwindow() {
        //初始化PopupWindow视图
        popupWindowView = getLayoutInflater().inflate(R.layout.layout_pop_pay, null);
        //创建PopupWindow实例，宽度MATCH_PARENT，高度WRAP_CONTENT
        if (popupWindow == null) {
            // Created only when absent; the last argument makes the popup focusable, so it takes
            // input while shown.
            popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        }
        //设置弹出和关闭动画
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        //设置白色背景
        ColorDrawable colorDrawable = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(colorDrawable);
        // Catches every way the popup can close, not only closePop, so the dimming set by showPop
        // is always undone.
        popupWindow.setOnDismissListener(new popupDismissListener());//设置popupWindow关闭监听，是为了在窗口关闭时恢复透明度
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves each touch to the normal view handling, so the popup's
                // buttons still get their clicks.
                return false;
            }
        });
        /**
         *	实例化PopupWindow中的弹出屏幕布局
         */
        closePop = popupWindowView.findViewById(R.id.btn_close);
        rootWechartPay = popupWindowView.findViewById(R.id.root_wechart_pay);
        rootAliPay = popupWindowView.findViewById(R.id.root_ali_pay);
        tvRmb = popupWindowView.findViewById(R.id.tv_rmb);
        money = popupWindowView.findViewById(R.id.money);
        orderNum = popupWindowView.findViewById(R.id.order_num);
        // Order number and amount are copied into the popup when it is built, not each time it is
        // shown.
        orderNum.setText("订单编号：" + mOrder_number);
        money.setText(mFavorable_price + "");

        imgWechart = popupWindowView.findViewById(R.id.img_wechart);
        wechartCheckbox = popupWindowView.findViewById(R.id.wechart_checkbox);
        imgAli = popupWindowView.findViewById(R.id.img_ali);
        aliCheckbox = popupWindowView.findViewById(R.id.ali_checkbox);
        btnGoPay = popupWindowView.findViewById(R.id.btn_go_pay);

        closePop.setOnClickListener(new View.OnClickListener() {//关闭窗口
            @Override
            public void onClick(View v) {
                closePop();
            }
        });

        rootWechartPay.setOnClickListener(new View.OnClickListener() {//微信支付
            @Override
            public void onClick(View v) {
                // The two rows act as a radio pair: each sets its own checkbox image, clears the
                // other and sets flag.
                wechartCheckbox.setImageResource(R.drawable.pay_checkbox_checked);
                aliCheckbox.setImageResource(R.drawable.pay_checkbox_normal);
                flag = true;
            }
        });
        rootAliPay.setOnClickListener(new View.OnClickListener() {//支付宝支付
            @Override
            public void onClick(View v) {
                wechartCheckbox.setImageResource(R.drawable.pay_checkbox_normal);
                aliCheckbox.setImageResource(R.drawable.pay_checkbox_checked);
                flag = false;
            }
        });
        btnGoPay.setOnClickListener(new View.OnClickListener() {//立即支付
            @Override
            public void onClick(View v) {
                // Only flag == false reaches the network; the default true shows a toast and
                // returns.
                if (flag) {
                    ToastUtils.show("微信支付暂未开通");
                    return;
                } else {
                    orderPay();
                }

            }
        });
    }

    //关闭窗口
    private void closePop() {
        // Restores full brightness, then dismisses; the dismiss listener sets 1f again, which has
        // no further effect.
        backgroundAlpha(1f);
        popupWindow.dismiss();
    }

    /**
     * 屏幕变暗或变亮
     *
     * @param bgAlpha
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: showPop sets 0.5 and every close path
        // sets 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    //popUpWindow关闭时回调方法
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * finish returns result code 10 with no data; btn_pay starts the agreement check.
     */
    @OnClick({R.id.btn_pay, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                goToJumpOrStudyAndPay();
                break;
            case R.id.finish:
                setResult(10);
                finish();
                break;
        }
    }

    /**
     * 去跳转签署协议或者去研修并且付款
     */
    private void goToJumpOrStudyAndPay() {
        // Token from the "user" preferences, or an empty string when none is stored.
        String token = GlbApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("nature", mNature);
        map.put("step_type", 1);
        map.put("user_token", token);
        Connector.post("course/getCourseAgreement", map, new Connector.GetDataCallback() {
            @Override
            public void success(String response) {
                Log.e("333", "扯淡结果：" + response);
                CourseAgreement courseAgreement = GsonManager.getInstance().create().fromJson(response, CourseAgreement.class);
                // Only code 200 goes on; any other code shows the server's message (failed() has
                // the connector's "网络异常").
                if (courseAgreement.getCode() == 200) {
                    // Only is_need_sign 1, is_sign 0 and is_exists_agreement 1 together open the
                    // contract page; for example is_need_sign 1 with is_sign 1 goes straight to
                    // the popup.
                    if (courseAgreement.getData().getIs_need_sign() == 1) {
                        if (courseAgreement.getData().getIs_sign() == 0) {
                            if (courseAgreement.getData().getIs_exists_agreement() == 1) {
                                Intent intent = new Intent();
                                // The contract page gets the same course id, nature and step_type
                                // 1 as the request above, through the "url" extra.
                                String s = "https://www.course-host.example/contract?id=" + course_id + "&nature=" + mNature + "&step_type=1&token=";
                                intent.putExtra("url", s);
                                JumpUtils.JumpToActivity(PayActivity.this, WebActivity.class, intent);
                            } else {
                                showPop();
                            }

                        } else {
                            showPop();
                        }
                    }else {
                        showPop();
                    }
                } else {
                    ToastUtils.show(courseAgreement.getMsg());
                }
            }

            @Override
            public void failed(String... error) {

            }
        });
    }

    /**
     * Dims the window to half, then shows the popup at the bottom, centred horizontally.
     */
    private void showPop() {
        backgroundAlpha(0.5f);
        popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 付款
     */
    private void orderPay() {
        // Each callback branch below dismisses this dialog, whatever the outcome.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", mOrder_id);
        // type 1 and pay_type 2 are fixed; only the second option in the popup reaches this
        // method.
        param.put("type", 1);
        param.put("pay_type", 2);
        Connector.post("order/orderPay", param, new Connector.GetDataCallback2() {
            @Override
            public void success(String successJson) {
                dismissDialog();//关闭dialog
                OrderPayData data = GsonManager.getInstance().create().fromJson(successJson, OrderPayData.class);
                // A code other than 200 ends here with the dialog closed and nothing else shown.
                if (data.getCode() == 200) {
                    // The data's alipay string is passed whole to PayTask as the order info.
                    aliPay(data.getData().getAlipay());
                }
            }

            @Override
            public void reLogin() {
                // The server asked for a new login: reLoginNow runs and the loading dialog is
                // closed.
                reLoginNow();//重新登陆
                dismissDialog();
            }

            @Override
            public void failed(String... error) {
                dismissDialog();
            }
        });


    }

    public void aliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the payment flow, so it runs on its own
                // thread; true asks the SDK to show its own loading view.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map goes back through mHandler, because the toast and finish() that
                // follow must run on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, the main
     * thread, so handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        back2CourseDetail();
                    } else {
                        // Any other status shows the SDK's memo text and leaves the popup open for
                        // another try.
                        ToastUtils.show(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows a one-button dialog with the message; the shorter overload passes no dismiss listener.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }
}
