// Stand-in for the CC VOD SDK's player (com.bokecc.sdk.mobile.play.DWMediaPlayer): a plain stand-in
// for a video service, not a rebuild. It has no media: prepareAsync answers on the main looper
// (refusing an empty video or user id) with a nominal length, and the position follows the clock
// while playing. Playback draws nothing real on the display it is given.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

public class DWMediaPlayer {

    /** The length every stand-in video reports, in ms. */
    public static final int NOMINAL_DURATION = 10 * 60 * 1000;

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    public interface OnErrorListener {
        void onError(DWMediaPlayer player, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoId;
    private String userId;
    private SurfaceHolder display;
    private boolean prepared;
    private boolean playing;
    private long startedAt;
    private int position;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = NOMINAL_DURATION;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(DWMediaPlayer.this);
            }
        }
    };

    public void setVideoPlayInfo(String videoId, String userId, String customId, Context context) {
        this.videoId = videoId;
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    /** The SurfaceView holder the video would be drawn on. */
    public void setDisplay(SurfaceHolder holder) {
        // The holder is only kept here and nothing is drawn on it, whereas a real media player
        // renders the video onto the display it is given.
        display = holder;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(userId)) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(DWMediaPlayer.this, "视频ID或用户ID为空，无法播放");
                    }
                    return;
                }
                prepared = true;
                position = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= NOMINAL_DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, NOMINAL_DURATION - position);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        // Every prepared video reports the same fixed ten-minute length in this stub, where a real
        // player reports the length of the media it loaded.
        return prepared ? NOMINAL_DURATION : 0;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        // The position comes from the uptime clock since start(), not from decoded media, and is
        // capped at the nominal length; for example, resumed at 30000 ms and started 5000 ms ago,
        // it gives 35000.
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return (int) Math.min(now, NOMINAL_DURATION);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        display = null;
    }
}
