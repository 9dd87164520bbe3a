/*
 * Plays a recording on the live-play layout. It reads the optional marquee and the record id from
 * the intent and takes the room from the DWLiveReplay singleton. It then starts playback on the
 * surface view's holder. Without a room the screen only shows a not-entered state and a toast.
 * onDestroy calls stop() on the singleton in every case.
 */
package com.brarivio.longdeproject.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.hjq.toast.ToastUtils;

/**
 * 回放: the room DWLiveReplay logged into (LiveJumpUtil), the record (extra "recordId"), the
 * marquee (extra "marquee") over the video, and the video surface handed to DWLiveReplay.
 */
public class ReplayPlayActivity extends BaseActivity {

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

        Marquee marquee = (Marquee) getIntent().getSerializableExtra("marquee");
        if (marquee != null) {
            marqueeView.setText(marquee.getText());
        } else {
            // With no marquee extra the marquee line is hidden rather than left blank.
            marqueeView.setVisibility(View.GONE);
        }
        String recordId = getIntent().getStringExtra("recordId");
        // A null room means the singleton holds no room, so nothing is started and the labels show
        // the not-entered state.
        RoomInfo room = DWLiveReplay.getInstance().getRoomInfo();
        if (room == null) {
            title.setText("回放");
            state.setText("未进入回放");
            ToastUtils.show("未进入回放");
            return;
        }
        title.setText(room.getName() + " 回放");
        info.setText("房间号：" + room.getId() + "\n回放ID：" + recordId);
        // start() reports whether playback began, and the state label shows that result; the
        // record id is only displayed and is not passed to start().
        state.setText(DWLiveReplay.getInstance().start(surfaceView.getHolder()) ? "回放中" : "未进入回放");
    }

    @Override
    protected void onDestroy() {
        // This runs whether or not start() was reached, including the no-room path.
        DWLiveReplay.getInstance().stop();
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
