// Stand-in for the CC live SDK's entry point (com.bokecc.sdk.mobile.live.DWLive): a plain stand-in
// for a video service, not a rebuild. startLogin answers on the main looper from the ids given
// (refusing an empty room or user id) and keeps the room it logged into; start(SurfaceHolder) takes
// the player's surface, and playback draws nothing real.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private Viewer viewer;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                login(listener, info);
            }
        });
    }

    private void login(DWLiveLoginListener listener, LoginInfo info) {
        // a new login leaves the previous room, whatever its outcome
        roomInfo = null;
        viewer = null;
        if (listener == null) {
            return;
        }
        if (info == null || TextUtils.isEmpty(info.getRoomId())) {
            listener.onException(new DWLiveException("直播间ID不能为空"));
            return;
        }
        if (TextUtils.isEmpty(info.getUserId())) {
            listener.onException(new DWLiveException("用户ID不能为空"));
            return;
        }
        String name = TextUtils.isEmpty(info.getViewerName()) ? "游客" : info.getViewerName();
        roomInfo = new RoomInfo(info.getRoomId(), "直播间 " + info.getRoomId());
        viewer = new Viewer(name, info.getGroupId(), new Marquee(name));
        listener.onLogin(new TemplateInfo("直播"), viewer, roomInfo, new PublishInfo(info.getRoomId()));
    }

    /** The room of the last successful login, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    /** Takes the display (a SurfaceView's holder) the player shows; false when no room is logged in. Nothing is drawn. */
    public boolean start(SurfaceHolder holder) {
        return roomInfo != null;
    }

    public void stop() {
    }
}
