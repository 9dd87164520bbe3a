/*
 * Plays a live room that DWLive has already joined. initView fills the header from the SDK's room
 * and viewer info and starts playback on the surface, and onDestroy stops it. A marquee passed in
 * the intent is shown over the video; otherwise its view is hidden. If the SDK reports no room,
 * the screen shows only the not-in-room state and never starts playback.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.hjq.toast.ToastUtils;

/**
 * 直播: the room DWLive logged into (LiveJumpUtil), its marquee (extra "marquee") over the video,
 * and the video surface handed to DWLive.
 */
public class LivePlayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_title);
        TextView marqueeView = findViewById(R.id.tv_marquee);
        TextView info = findViewById(R.id.tv_info);
        TextView state = findViewById(R.id.tv_state);
        SurfaceView surfaceView = findViewById(R.id.surface_view);

        // The extra is optional; a null marquee hides its text view rather than leaving it empty.
        Marquee marquee = (Marquee) getIntent().getSerializableExtra("marquee");
        if (marquee != null) {
            marqueeView.setText(marquee.getText());
        } else {
            marqueeView.setVisibility(View.GONE);
        }
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        Viewer viewer = DWLive.getInstance().getViewer();
        // Without room info there is nothing to play, so the method returns before the surface is
        // handed to the SDK.
        if (room == null) {
            title.setText("直播");
            state.setText("未进入直播间");
            ToastUtils.show("未进入直播间");
            return;
        }
        title.setText(room.getName());
        // The viewer line is added only when viewer info is present.
        info.setText("房间号：" + room.getId() + (viewer != null ? "\n观看者：" + viewer.getName() : ""));
        // The state text follows the boolean that start() returns: true shows the live text, false
        // shows the not-in-room text.
        state.setText(DWLive.getInstance().start(surfaceView.getHolder()) ? "直播中" : "未进入直播间");
    }

    @Override
    protected void onDestroy() {
        // Called on every destroy, including when initView returned before starting playback.
        DWLive.getInstance().stop();
        super.onDestroy();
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
