/*
 * Checks the 我的 header for two backend users. For the first it checks the name, the signature, the
 * unread dot and the head-teacher badge count. For the second it checks that both badges are gone
 * and that an avatar loads from the backend. A second test raises the stub's chat unread count to
 * 120 and expects the badge to read 99.
 */
package com.brarivio.longdeproject.account;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.brarivio.longdeproject.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MineHeaderTest extends AccountTestBase {

    private static boolean shown(View mine, int id) {
        return mine.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mineShowsTheUserWithTheUnreadDotAndTheHeadTeacherBadge() {
        login();
        View mine = startOnMine();
        assertEquals("李明", text(mine, R.id.phone));
        assertEquals("每天进步一点点", text(mine, R.id.btn_describe));
        // The dot and the badge arrive from later requests, so the test polls until both are shown
        // before reading the count.
        waitUntil(() -> shown(mine, R.id.new_tag) && shown(mine, R.id.tv_teacher_new_tag));
        assertEquals("3", text(mine, R.id.tv_teacher_new_tag));

        // another user, with no unread messages, no chat and an avatar on the backend
        login("13800000001", PASSWORD);
        View other = backToMine();
        assertEquals("张悦", text(other, R.id.phone));
        waitUntil(() -> !shown(other, R.id.new_tag) && !shown(other, R.id.tv_teacher_new_tag));
        ImageView head = other.findViewById(R.id.img_head);
        waitUntil(() -> {
            Drawable d = head.getDrawable();
            // The avatar loads asynchronously; the test waits until the view holds a drawable
            // whose intrinsic width is 60.
            return d != null && d.getIntrinsicWidth() == 60;
        });
    }

    @Test
    public void theHeadTeacherBadgeIsCappedAt99() {
        server.setChatUnread(PHONE, 1, 120);
        login();
        View mine = startOnMine();
        waitUntil(() -> shown(mine, R.id.tv_teacher_new_tag));
        assertEquals("99", text(mine, R.id.tv_teacher_new_tag));
    }
}
