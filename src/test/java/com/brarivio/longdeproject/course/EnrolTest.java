/*
 * Follows the pay button on the course screen: the agreement and contract step, creating an order,
 * and PayActivity's payment sheet. toPayment clicks through to the sheet; because Robolectric only
 * records started activities, it builds PayActivity from the recorded intent. PaidPayTask replaces
 * Alipay's PayTask.payV2 only in tests annotated with it, so the outcome of a payment differs
 * between the unpaid and paid tests.
 */
package com.brarivio.longdeproject.course;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.PayActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The enrol/study button: the agreement check, the contract, the order and its payment. */
public class EnrolTest extends CourseTestBase {

    /** The payment a test makes succeed: Alipay answering paid (9000). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Echoes orderInfo back as the result and leaves memo empty; the caller only needs
         * resultStatus to see a paid order.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
            return result;
        }
    }

    /** From 立即报名 to PayActivity's payment sheet. */
    static PayActivity toPayment(CourseDetailActivity detail) {
        click(detail, R.id.btn_pay);
        // The order screen is started with an intent carrying the order; the test builds the
        // activity from it as Android would.
        Intent order = started(PayActivity.class);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, order).setup().get();
        click(pay, R.id.btn_pay);
        // The sheet is a PopupWindow, so it is found through the application shadow rather than
        // the view tree.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return pay;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void enrollingOrdersTheCourseAndAlipayAnswersUnpaid() {
        login();
        CourseDetailActivity detail = openCourse(102);
        assertEquals("立即报名", text(detail, R.id.tv_pay));
        PayActivity pay = toPayment(detail);
        String number = pay.getIntent().getStringExtra("order_number");
        // Order numbers are LD followed by fourteen digits.
        assertTrue(number, number.matches("LD\\d{14}"));
        assertEquals("订单号:" + number, text(pay, R.id.order_num));
        assertEquals("考研英语阅读精讲", text(pay, R.id.title_name));
        assertEquals("¥1680.00", text(pay, R.id.good_price));
        // The amount to pay differs from the listed price, so both labels are checked.
        assertEquals("实付款:¥1280.00", text(pay, R.id.money));

        View sheet = latestPopup().getContentView();
        assertEquals("订单编号：" + number, text(sheet, R.id.order_num));
        click(sheet.findViewById(R.id.btn_go_pay));
        // Paying before choosing Alipay is refused with the WeChat toast and goes no further.
        assertEquals("微信支付暂未开通", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.root_ali_pay));
        click(sheet.findViewById(R.id.btn_go_pay));
        // Without PaidPayTask the payment reports that it did not complete, and PayActivity stays
        // open.
        waitUntil(() -> "支付未完成（支付宝为替身服务，不会扣款）".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidResultTurnsTheButtonIntoStartStudying() {
        login();
        CourseDetailActivity detail = openCourse(102);
        PayActivity pay = toPayment(detail);
        View sheet = latestPopup().getContentView();
        click(sheet.findViewById(R.id.root_ali_pay));
        click(sheet.findViewById(R.id.btn_go_pay));
        waitUntil(pay::isFinishing);
        assertEquals(666, shadowOf(pay).getResultCode());
        // Robolectric does not pass the result back on its own, so it is delivered to the detail
        // screen by hand, using the code 666 checked above.
        shadowOf(detail).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("开始学习", text(detail, R.id.tv_pay));
        assertTrue(detail.getPremission());
    }

    @Test
    public void aCourseToSignAtTheStepOpensTheContract() {
        login();
        click(openCourse(108), R.id.btn_pay);
        // The contract URL carries the course id, nature and step_type; its token is empty in this
        // test setup.
        assertEquals("https://www.edu-portal.example/contract?id=108&nature=2&step_type=1&token=",
                started(WebActivity.class).getStringExtra("url"));
        click(openCourse(103), R.id.btn_pay);
        assertEquals("https://www.edu-portal.example/contract?id=103&nature=2&step_type=2&token=",
                started(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aBoughtOrFreeCourseSendsYouToTheCatalog() {
        login();
        for (int course : new int[]{101, 109}) {
            // Resetting stops the previous course's toast from satisfying the next wait.
            ShadowToast.reset();
            click(openCourse(course), R.id.btn_pay);
            waitUntil(() -> "请点击课程章节开始您的学习吧！".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Both courses only show the toast and start no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTapBeforeTheCourseArrivesIsLeftAndATapAfterOrdersIt() {
        login();
        CourseDetailActivity[] detail = new CourseDetailActivity[1];
        // The tap lands before the course detail has arrived, so there is nothing yet to order.
        server.holding(() -> {
            detail[0] = Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("id", 102)).setup().get();
            click(detail[0], R.id.btn_pay);
        });
        waitUntil(() -> detail[0].getCourseDetail() != null);
        settle();
        // No agreement request was made for the early tap; it was dropped, not queued.
        assertEquals(0, server.requests("course/getCourseAgreement"));
        click(detail[0], R.id.btn_pay);
        // Once the course is in, the same tap starts PayActivity for course 102.
        assertEquals(102, started(PayActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void enrollingLoggedOutShowsTheServersMessage() {
        click(openCourse(102), R.id.btn_pay);
        // The server's own message is shown, and no login screen is started.
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Reads the text of a view by id, so popup content can be checked as well as activities.
     */
    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
