/*
 * Opens lessons from the course catalog and checks which player each one starts: replay, live, or
 * recorded on SpeedPlayActivity. Live and replay taps go through LiveJumpUtil; pastClickGuard runs
 * first so the static fast-click clock does not drop the tap. The tall screen in @Config lets the
 * whole catalog lay out without scrolling, and the last test calls LiveJumpUtil directly with
 * beans built from JSON to see it refuse a login.
 */
package com.brarivio.longdeproject.course;

import android.view.View;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogSectionData;
import com.brarivio.longdeproject.core.bean.live.LiveDataBean;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.LivePlayActivity;
import com.brarivio.longdeproject.ui.activity.ReplayPlayActivity;
import com.brarivio.longdeproject.ui.activity.SpeedPlayActivity;
import com.brarivio.longdeproject.utils.LiveJumpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a lesson from the catalog: courseAccess, then LiveJumpUtil and the CC stand-in's players. */
@Config(qualifiers = "w360dp-h3000dp")
public class LessonTest extends CourseTestBase {

    @Test
    public void aReplayLessonOpensReplayPlayWithItsRecordId() {
        login();
        CourseDetailActivity detail = openCourse(101);
        pastClickGuard();
        // The lesson row is found inside its class under the 往期回放 group, since classes with the
        // same name can sit under both groups.
        tap(liveClass(detail, "往期回放", "基础班"), "基础班 第1讲");
        ReplayPlayActivity replay = followLater(ReplayPlayActivity.class);
        String recordId = replay.getIntent().getStringExtra("recordId");
        // The replay screen shows the record id it received, with a length of 32.
        assertEquals(32, recordId.length());
        assertTrue(text(replay, R.id.tv_info), text(replay, R.id.tv_info).endsWith("回放ID：" + recordId));
        assertEquals("回放中", text(replay, R.id.tv_state));
        assertEquals("李明", text(replay, R.id.tv_marquee));
    }

    @Test
    public void aLiveLessonLogsIntoItsRoomAndOpensLivePlay() {
        login();
        CourseDetailActivity detail = openCourse(101);
        pastClickGuard();
        tap(liveClass(detail, "直播课程", "冲刺班"), "冲刺班 第1讲");
        LivePlayActivity live = followLater(LivePlayActivity.class);
        assertTrue(text(live, R.id.tv_title).startsWith("直播间 "));
        assertTrue(text(live, R.id.tv_info).endsWith("观看者：李明"));
        assertEquals("直播中", text(live, R.id.tv_state));
    }

    @Test
    public void aRecordedLessonPlaysOnSpeedPlayWhichLogsTheView() {
        login();
        CourseDetailActivity detail = openCourse(101);
        View recorded = recordedCatalog(detail);
        // Tapping the chapter expands it, so the lesson row can be shown and tapped.
        tap(recorded, "线性代数");
        tap(recorded, "第1节 线性代数");
        SpeedPlayActivity player = followLater(SpeedPlayActivity.class);
        assertEquals(1, player.getIntent().getIntExtra("nature", 0));
        assertEquals(101, player.getIntent().getIntExtra("courseId", 0));
        waitUntil(() -> "暂停".equals(text(player, R.id.btn_play)));
        // Viewing is logged asynchronously, so the test polls the section endpoint until chapter
        // 10152's first lesson reports a learn rate of 100.
        waitUntil(() -> "100".equals(GsonManager.getInstance().create()
                .fromJson(post("section", "lesson_id", 101, "chapter_id", 10152, "page", 1), RecordedCatalogSectionData.class).getData().get(0).getLearn_rate()));
    }

    @Test
    public void aLoginTheStandInRefusesShowsItsMessageAndOpensNothing() {
        // An empty roomid is refused with a toast, and an empty recordid is refused in the same
        // way for a replay.
        LiveJumpUtil.jump(RuntimeEnvironment.getApplication(), bean("live", "\"roomid\":\"\",\"userid\":\"5C2E8A1F0B3D4E67\""));
        waitUntil(() -> "直播间ID不能为空".equals(ShadowToast.getTextOfLatestToast()));
        LiveJumpUtil.jump(RuntimeEnvironment.getApplication(), bean("recode", "\"roomid\":\"R1\",\"userid\":\"U1\",\"recordid\":\"\""));
        waitUntil(() -> "回放ID不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static LiveDataBean bean(String type, String info) {
        // The JSON for a bean with service CC, the given type, and info as the body of
        // cc_live_info.
        return GsonManager.getInstance().create().fromJson("{\"service\":\"CC\",\"type\":\"" + type + "\",\"cc_live_info\":{" + info + "}}", LiveDataBean.class);
    }
}
