/*
 * Plays one CC video on demand and keeps a "current / total" label and a play/pause button in step
 * with the player. initView reads the intent extras, wires the button and the player's prepared,
 * completion and error listeners, then starts asynchronous preparation. Playback begins only in
 * onPrepared, which also enables the button and posts the view log. A main-thread Runnable
 * re-posts itself every second while the player is playing, so the label refreshes without a timer
 * thread. onPause pauses playback, and onDestroy removes the ticker before releasing the player.
 */
package com.brarivio.longdeproject.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 点播: plays extra "videoId" of CC user "userid" on DWMediaPlayer, drawn on a SurfaceView. When
 * LiveJumpUtil passed "nature" and "courseId" (a recorded lesson), the view is logged with
 * user/AddvideoLog once playback starts.
 */
public class SpeedPlayActivity extends BaseActivity {

    /**
     * Bound to the main looper so every tick runs on the UI thread, where showProgress touches
     * views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWMediaPlayer player;
    private TextView btnPlay;
    private TextView tvProgress;
    private String videoId;
    /**
     * Set by the first addVideoLog call that passes its extras check, so a second onPrepared does
     * not post the log again.
     */
    private boolean logged;

    /**
     * Stops by itself: once the player pauses or completes, isPlaying is false and no further tick
     * is posted, so every restart must post it again.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (player != null && player.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_play;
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
        btnPlay = findViewById(R.id.btn_play);
        tvProgress = findViewById(R.id.tv_progress);
        SurfaceView surfaceView = findViewById(R.id.surface_view);

        videoId = getIntent().getStringExtra("videoId");
        String userId = getIntent().getStringExtra("userid");
        String customId = getIntent().getStringExtra("customid");
        title.setText("视频 " + (videoId == null ? "" : videoId));
        if (!TextUtils.isEmpty(customId)) {
            marqueeView.setText(customId);
        } else {
            marqueeView.setVisibility(View.GONE);
        }
        // Disabled until onPrepared enables it, so the click handler below only runs after the
        // player has been prepared.
        btnPlay.setEnabled(false);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                    // Removed before posting so that only one ticker chain runs; two queued chains
                    // would each reschedule themselves every second.
                    handler.removeCallbacks(progressTicker);
                    handler.post(progressTicker);
                }
                // Updates the label and button text at once instead of waiting up to a second for
                // the next tick.
                showProgress();
            }
        });

        player = new DWMediaPlayer();
        // The customid extra goes to the player as well as to the marquee.
        player.setVideoPlayInfo(videoId, userId, customId, this);
        player.setDisplay(surfaceView.getHolder());
        player.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(DWMediaPlayer mp) {
                btnPlay.setEnabled(true);
                mp.start();
                // First tick after start; from here progressTicker keeps rescheduling itself while
                // the player is playing.
                handler.post(progressTicker);
                // The log is posted only once playback is ready; addVideoLog itself decides
                // whether the extras allow it.
                addVideoLog();
            }
        });
        player.setOnCompletionListener(new DWMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(DWMediaPlayer mp) {
                showProgress();
            }
        });
        player.setOnErrorListener(new DWMediaPlayer.OnErrorListener() {
            @Override
            public void onError(DWMediaPlayer mp, String message) {
                ToastUtils.show(message);
            }
        });
        // Fills the label and button from the player's state before preparation finishes.
        showProgress();
        // Returns before the video is ready; onPrepared above is where playback starts.
        player.prepareAsync();
    }

    private void showProgress() {
        tvProgress.setText(time(player.getCurrentPosition()) + " / " + time(player.getDuration()));
        btnPlay.setText(player.isPlaying() ? "暂停" : "播放");
    }

    /**
     * Truncates milliseconds to whole seconds and prints minutes:seconds, e.g. 125400 ms gives s =
     * 125, so "02:05"; minutes never roll into hours, so 3725000 ms gives "62:05".
     */
    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Logs this view of a recorded lesson, once, when the intent carried nature and courseId. */
    private void addVideoLog() {
        // The flag is checked first, so repeated prepares return here without posting twice.
        if (logged || !getIntent().hasExtra("nature") || !getIntent().hasExtra("courseId")) {
            return;
        }
        // Set before the request is sent, so a failed post is not retried while this activity
        // lives.
        logged = true;
        Map<String, Object> map = new HashMap<>();
        map.put("course_id", getIntent().getIntExtra("courseId", 0));
        map.put("nature", getIntent().getIntExtra("nature", 0));
        map.put("video_id", videoId);
        Connector.post("user/AddvideoLog", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Msg msg = GsonManager.getInstance().create().fromJson(result, Msg.class);
                Log.e("333", "观看记录:" + msg.getMsg());
            }

            @Override
            public void reLogin() {
                // On an expired login this screen closes first, then reLoginNow is called.
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... err) {
                Log.e("333", "观看记录未保存");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing player is paused, and the label is refreshed here because the ticker
        // stops once isPlaying turns false.
        if (player != null && player.isPlaying()) {
            player.pause();
            showProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // The ticker is removed before release so no queued tick calls into a released player.
        handler.removeCallbacks(progressTicker);
        if (player != null) {
            player.release();
        }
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
