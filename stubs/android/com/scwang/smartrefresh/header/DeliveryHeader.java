// Stand-in for the unserved SmartRefreshHeader library (com.scwang.smartrefresh:SmartRefreshHeader 1.1.x): only the members this app calls, written from its callers.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A plain text header: "下拉刷新", "释放立即刷新", "正在刷新...". */
public class DeliveryHeader extends TextView implements RefreshHeader {

    /**
     * Only text in this stub, unlike the library's DeliveryHeader, which draws an animation.
     */
    public DeliveryHeader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setHeight((int) (60 * density));
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.GRAY);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onPulling(float percent) {
        setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing() {
        setText("正在刷新...");
    }
}
