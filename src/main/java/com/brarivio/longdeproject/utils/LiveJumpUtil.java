/*
 * Routes a live-course record to the right player screen. CC records are split by type: live and
 * recorded sessions first log in to the live or replay SDK and open the player only from the login
 * callback, while vod opens the speed player directly with the video identifiers. Each SDK
 * singleton is given its listener and login info before startLogin is called.
 */
package com.brarivio.longdeproject.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.core.bean.live.LiveDataBean;
import com.brarivio.longdeproject.ui.activity.LivePlayActivity;
import com.brarivio.longdeproject.ui.activity.ReplayPlayActivity;
import com.brarivio.longdeproject.ui.activity.SpeedPlayActivity;

import java.util.ArrayList;

public class LiveJumpUtil {
    /**
     * Passes -1 for nature and courseId, which the vod branch treats as absent and leaves out of
     * the Intent.
     */
    public static void jump(Context context, LiveDataBean liveDataBean){
        jump(context, liveDataBean,-1,-1);
    }
    public static void jump(Context context, LiveDataBean liveDataBean, int nature, int courseId){
        // Service and type are compared exactly and case-sensitively; a CC type other than live,
        // recode or vod opens nothing.
        if (liveDataBean.getService().equals("CC")){
            if (liveDataBean.getType().equals("live")){
                doLiveLogin(context,liveDataBean.getCc_live_info());
            }else if(liveDataBean.getType().equals("recode")){
                doReplayLogin(context,liveDataBean.getCc_live_info());
            }else if(liveDataBean.getType().equals("vod")){
                Intent replayIntent = new Intent();
                replayIntent.putExtra("videoId", liveDataBean.getCc_vod_info().getVideoid());
                replayIntent.putExtra("userid", liveDataBean.getCc_vod_info().getUserid());
                // An empty parcelable list is sent under videoDatas, and roleid carries the same
                // user id as userid.
                replayIntent.putParcelableArrayListExtra("videoDatas", new ArrayList<>());
                replayIntent.putExtra("roleid", liveDataBean.getCc_vod_info().getUserid());
                replayIntent.putExtra("customid", liveDataBean.getCc_vod_info().getCustomid());
                if (nature!=-1){
                    replayIntent.putExtra("nature",nature);
                }
                if (courseId!=-1){
                    replayIntent.putExtra("courseId",courseId);
                }
                JumpUtils.JumpToActivity(context, SpeedPlayActivity.class, replayIntent);
            }
        }else {
        // For services other than CC, a missing access token shows a toast and returns.
        if (TextUtils.isEmpty(liveDataBean.getAccess_token())){
            ToastUtils.show("token不能为空");
            return;
        }
        if (liveDataBean.getIs_live()!=1){
            Intent liveIntent = new Intent();
            liveIntent.putExtra("id", liveDataBean.getCourse_id());
            liveIntent.putExtra("token", liveDataBean.getAccess_token());
        } }

    }

    /**
     * Copies the room, publisher, viewer and group fields into a LoginInfo, registers a listener
     * with the live SDK, then starts the login; navigation happens later, in onLogin.
     */
    public static void doLiveLogin(Context context,LiveDataBean.CcLiveInfoBean ccLiveInfo) {
        // 初始化LoginInfo
        LoginInfo loginInfo = new LoginInfo();
        // 设置观看直播的房间号
        loginInfo.setRoomId(ccLiveInfo.getRoomid());
        // 设置直播时的发布者
        loginInfo.setUserId(ccLiveInfo.getUserid());
        // 设置直播时观看者的昵称
        loginInfo.setViewerName(ccLiveInfo.getViewername());
        // 设置直播间时观看者身份的验证token
        loginInfo.setViewerToken(ccLiveInfo.getViewertoken());
        // 设置直播间的群组Id
        loginInfo.setGroupId(ccLiveInfo.getGroupid());
        // 设置直播房间用户自定义的信息
        loginInfo.setViewerCustomInfo(ccLiveInfo.getViewercustominfo());
        // The parameters must be set before the startLogin call below. The listener captures
        // context so that it can open the screen from the callback.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                Bundle bundle=new Bundle();
                // Only the viewer's marquee is forwarded, under the key marquee; the template,
                // room and publish info are not passed on.
                bundle.putSerializable("marquee",viewer.getMarquee());
                Intent liveIntent = new Intent();
                liveIntent.putExtras(bundle);
                JumpUtils.JumpToActivity(context, LivePlayActivity.class, liveIntent);
            }

            @Override
            public void onException(DWLiveException e) {
                // A failed login only shows the SDK's localized message, and no screen opens.
                ToastUtils.show(e.getLocalizedMessage());
            }
        }, loginInfo);

        DWLive.getInstance().startLogin();
    }

    /**
     * Follows the same flow as doLiveLogin but uses the replay SDK, and also sets the live and
     * record ids.
     */
    public static void doReplayLogin(Context context,LiveDataBean.CcLiveInfoBean ccLiveInfo) {
        // 初始化ReplayLoginInfo
        final ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        // 设置观看回放的发布者
        replayLoginInfo.setUserId(ccLiveInfo.getUserid());
        // 设置回放房间号
        replayLoginInfo.setRoomId(ccLiveInfo.getRoomid());
        // 设置回放的liveId
        replayLoginInfo.setLiveId(ccLiveInfo.getLiveid());
        // 设置回放的recordId
        replayLoginInfo.setRecordId(ccLiveInfo.getRecordid());
        // 设置回放时观看者的昵称
        replayLoginInfo.setViewerName(ccLiveInfo.getViewername());
        // 设置回放间时观看者身份的验证token
        replayLoginInfo.setViewerToken(ccLiveInfo.getViewertoken());
        // 设置直播间的群组ID
        replayLoginInfo.setGroupId(ccLiveInfo.getGroupid());
        // The callback captures replayLoginInfo so that it can read its recordId after login.
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {

                ToastUtils.show(e.getLocalizedMessage());
            }

            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("marquee",marquee);
                // The replay screen receives both values, under the keys marquee and recordId.
                bundle.putString("recordId", replayLoginInfo.getRecordId());
                Intent replayIntent = new Intent();
                replayIntent.putExtras(bundle);
                JumpUtils.JumpToActivity(context, ReplayPlayActivity.class, replayIntent);

            }
        }, replayLoginInfo);

        // The replay login starts only after setLoginParams has registered the listener and the
        // login info.
        DWLiveReplay.getInstance().startLogin();
    }


}
