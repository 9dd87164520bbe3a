// Stand-in for the unserved Android-PickerView library (com.contrarywind:Android-PickerView): only the members this app calls, written from its callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker in a dialog at the bottom of the screen: 取消, the title and 确定 on top,
 * the items below. Tapping an item highlights it; 确定 reports the highlighted index.
 */
public class OptionsPickerView<T> {

    private static final int VISIBLE_ROWS = 5;

    private final OptionsPickerBuilder mConfig;
    private List<T> mItems = new ArrayList<>();
    private int mSelected;
    private Dialog mDialog;
    private final List<TextView> mRows = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mConfig = builder;
        mSelected = builder.selectOption1;
    }

    public void setPicker(List<T> items) {
        mItems = items != null ? items : new ArrayList<>();
        if (mSelected >= mItems.size() || mSelected < 0) {
            mSelected = 0;
        }
    }

    /**
     * The library's picker scrolls its items on wheels, with up to three linked columns; this stub
     * lists a single column of tappable rows in a ScrollView at most five rows high, and only a
     * tap moves the highlight.
     */
    public void show() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        Context context = mConfig.context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mConfig.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mConfig.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", mConfig.cancelColor);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView title = barText(context, mConfig.title, mConfig.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", mConfig.submitColor);
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mConfig.selectListener != null && !mItems.isEmpty()) {
                mConfig.selectListener.onOptionsSelect(mSelected, 0, 0, v);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        int rowHeight = dp(context, 44);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        mRows.clear();
        for (int i = 0; i < mItems.size(); i++) {
            View divider = new View(context);
            divider.setBackgroundColor(mConfig.dividerColor);
            list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            TextView row = new TextView(context);
            row.setText(textOf(mItems.get(i)));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.contentTextSize);
            row.setGravity(Gravity.CENTER);
            final int index = i;
            row.setOnClickListener(v -> select(index));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            mRows.add(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * Math.min(VISIBLE_ROWS, Math.max(1, mItems.size())) + mItems.size()));
        markSelected();

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(mConfig.bgColor));
            int alpha = Color.alpha(mConfig.outSideColor);
            if (alpha == 0) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(alpha / 255f);
            }
        }
        mDialog.show();
    }

    private void select(int index) {
        if (index == mSelected) {
            return;
        }
        mSelected = index;
        markSelected();
        if (mConfig.changeListener != null) {
            mConfig.changeListener.onOptionsSelectChanged(index, 0, 0);
        }
    }

    private void markSelected() {
        for (int i = 0; i < mRows.size(); i++) {
            mRows.get(i).setTextColor(i == mSelected ? mConfig.textColorCenter : mConfig.textColorOut);
            mRows.get(i).setBackgroundColor(i == mSelected ? 0x11000000 : Color.TRANSPARENT);
        }
    }

    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int pad = dp(context, 14);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
