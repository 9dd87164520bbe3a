/*
 * Button that runs a once-per-second verification-code countdown, driven by messages on its own
 * Handler. startCountdown switches the background to the disable colour, makes the button
 * unclickable and posts the first tick. Each tick shows the remaining seconds and reposts itself
 * until the count passes zero. The tick after that restores the normal colour, the before text and
 * clickability, and resets the count. finishCountDown and detaching from the window drop pending
 * ticks and leave the button's look as it is.
 */
package com.brarivio.longdeproject.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.utils.CommonUtils;

/***
 * 验证码倒计时效果
 */

public class CountDownButton extends Button {

    /**
     * Seconds still to show; each tick decrements it, and the final tick resets it to countTime.
     */
    private int remainingTime = 60;
    // The count each countdown starts from: count_time, or 60.
    private int countTime = 60;
    private int mNormalcolor, mDisablecolor;
    private GradientDrawable shapeBg;
    /**
     * Label shown before and after a countdown; init replaces it with the before_text attribute.
     */
    private String beforeText = "获取验证码";

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // With a count of 60, ticks show 60 down to 0, which is 61 ticks; the next tick
                // restores the button.
                if (remainingTime >= 0) {
                    setText(String.format("重新发送(%d)", remainingTime--));
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    setClickable(true);
                    shapeBg.setColor(mNormalcolor);
                    setBackground(shapeBg);
                    setText(beforeText);
                    remainingTime = countTime;
                    mHandler.removeCallbacksAndMessages(null);
                }
            }

        }
    };


    public CountDownButton(Context context) {
        super(context);
        init(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray tpr = context.obtainStyledAttributes(attrs, R.styleable.CountDownBtton);
        mNormalcolor = tpr.getColor(R.styleable.CountDownBtton_normal_color, Color.RED);
        mDisablecolor = tpr.getColor(R.styleable.CountDownBtton_disable_color, Color.GREEN);
        float radius = tpr.getDimension(R.styleable.CountDownBtton_count_radius, CommonUtils.dp2px(8));
        beforeText = tpr.getString(R.styleable.CountDownBtton_before_text);
        // count_time is read as a float and truncated, defaulting to 60; both counters take it.
        remainingTime = countTime = (int) tpr.getFloat(R.styleable.CountDownBtton_count_time, remainingTime);
        tpr.recycle();
        setText(beforeText);
        shapeBg = new GradientDrawable();
        shapeBg.setColor(mNormalcolor);
        shapeBg.setCornerRadius(radius);
        if (!TextUtils.isEmpty(getText().toString().trim())) {
            beforeText = getText().toString().trim();
        }

        setBackground(shapeBg);
        setText(beforeText);
    }

    public void startCountdown() {
        // The first tick comes after 500 ms, and each later one 1000 ms after the previous.
        mHandler.sendEmptyMessageDelayed(0, 500);
        shapeBg.setColor(mDisablecolor);
        setBackground(shapeBg);
        setClickable(false);
    }

    public void finishCountDown() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping queued ticks stops the handler from updating the view after it leaves the
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }
}
