/*
 * A header bar that inflates the header_bar layout into itself, vertically centred and full width,
 * and finishes the host Activity when its back button is tapped. The constructors all funnel into
 * initView, which wires the back view to the shared click listener. A separate left-button
 * listener can be stored and read back.
 */
package com.brarivio.longdeproject.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarivio.longdeproject.R;

public class HeaderBar extends RelativeLayout {
    private Context context;

    private View back;
    private View title;

    private OnCustomClickListener onLeftBtnClickListener;
    private TypedArray mTypedArray;

    /**
     * Shared click handler; only the view with id btn_top_back reacts.
     */
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The context must be an Activity, or this cast throws ClassCastException.
            if (v.getId() == R.id.btn_top_back) {
                ((Activity) context).finish();
            }
        }
    };

    public interface OnCustomClickListener {
        void customClick(View v);
    }

    public HeaderBar(Context context) {
        super(context);
        initView(context, null);
    }

    public HeaderBar(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated with a null parent, so the layout params come only from the ones built below
        // when it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.header_bar, null);
        if (attrs != null) {
            mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar);
            mTypedArray.recycle();
        }
        back = view.findViewById(R.id.btn_top_back);
        title = view.findViewById(R.id.title);
        back.setOnClickListener(onClickListener);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the inflated header centred vertically within this RelativeLayout.
        params.addRule(CENTER_VERTICAL);

        // The inflated child gets the same background drawable as the bar itself.
        setBackground(getBackground());
        view.setBackground(getBackground());
        addView(view, params);
    }

    public OnCustomClickListener getOnLeftBtnClickListener() {
        return onLeftBtnClickListener;
    }

    public void setOnLeftBtnClickListener(OnCustomClickListener leftBtnClickListener) {
        this.onLeftBtnClickListener = leftBtnClickListener;
    }

}
