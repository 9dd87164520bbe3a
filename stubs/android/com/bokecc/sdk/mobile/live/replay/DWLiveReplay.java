// Stand-in for the CC replay SDK's entry point (com.bokecc.sdk.mobile.live.replay.DWLiveReplay): a
// plain stand-in. startLogin answers on the main looper from the ids given (refusing an empty room
// or record id) and keeps the room it logged into; playback draws nothing real.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private RoomInfo roomInfo;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener listener = loginListener;
        final ReplayLoginInfo info = loginInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                login(listener, info);
            }
        });
    }

    private void login(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        // a new login leaves the previous room, whatever its outcome
        roomInfo = null;
        if (listener == null) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getRoomId())) {
            listener.onException(new DWLiveException("直播间ID不能为空"));
            return;
        }
        if (TextUtils.isEmpty(info.getRecordId())) {
            listener.onException(new DWLiveException("回放ID不能为空"));
            return;
        }
        String name = TextUtils.isEmpty(info.getViewerName()) ? "游客" : info.getViewerName();
        roomInfo = new RoomInfo(info.getRoomId(), "直播间 " + info.getRoomId());
        listener.onLogin(new TemplateInfo("回放"), new Marquee(name));
    }

    /** The room of the last successful login, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** Takes the display (a SurfaceView's holder) the player shows; false when no room is logged in. Nothing is drawn. */
    public boolean start(SurfaceHolder holder) {
        return roomInfo != null;
    }

    public void stop() {
    }
}
