/*
 * Edits the profile screen, then checks the result both on the backend and in the 我的 header.
 * stored() posts user/getUserInfoById through the app's own Connector, waits for the body and
 * parses it with the app's Gson into the user_info bean. Assertions therefore read what the server
 * keeps rather than what the screen shows. loaded() waits until the masked account number appears,
 * which means the screen's fetch has filled the fields before any typing overwrites them.
 */
package com.brarivio.longdeproject.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.person.UserInfo;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.HeadSelectActivity;
import com.brarivio.longdeproject.ui.activity.PersonInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonInformationTest extends AccountTestBase {
    /**
     * The avatar address the backend is expected to store once the girl head is chosen.
     */
    private static final String GIRL = "http://media.example/upload/2020-11-20/160587361823785fb7afd26c951.png";

    /** The profile as the backend holds it now. */
    private static UserInfo.DataBean.UserInfoBean stored() {
        // A one-slot array lets the anonymous callback hand the body back to this method. A failed
        // reply leaves the slot null, so the wait below goes on.
        String[] body = new String[1];
        Connector.post("user/getUserInfoById", new HashMap<>(), new Connector.GetDataCallback() {
            @Override
            public void success(String result) {
                body[0] = result;
            }

            @Override
            public void failed(String... err) {
            }
        });
        waitUntil(() -> body[0] != null);
        return GsonManager.getInstance().create().fromJson(body[0], UserInfo.class).getData().getUser_info();
    }

    private static PersonInformationActivity loaded(PersonInformationActivity person) {
        waitUntil(() -> "138****0000".equals(text(person, R.id.account)));
        return person;
    }

    @Test
    public void editTheProfileFromMineAndMineShowsTheNewNameAndSignature() {
        login();
        click(startOnMine().findViewById(R.id.root));
        PersonInformationActivity person = loaded(follow(PersonInformationActivity.class));
        assertEquals("李明", text(person, R.id.name));
        // The ID number is shown masked, and the later assertion checks that saving this masked
        // text does not replace the full stored number.
        assertEquals("110****1234", text(person, R.id.card_num));
        assertEquals("身份证", text(person, R.id.card_type));

        type(person, R.id.name, "李小明");
        type(person, R.id.pet_name, "小明");
        type(person, R.id.signature, "学无止境");
        click(person, R.id.root_card_type);
        // The card-type picker is a dialog; its option and its 确定 button are found by their text
        // in the dialog's decor view.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(findText(picker.getWindow().getDecorView(), "护照"));
        click(findText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("护照", text(person, R.id.card_type));

        click(person, R.id.head);
        // The head picker is started for a result. The test builds that activity from the same
        // intent, taps an option, and hands the picker's result code and intent back to the
        // profile screen by hand.
        Intent toHead = nextStarted(HeadSelectActivity.class);
        HeadSelectActivity head = Robolectric.buildActivity(HeadSelectActivity.class, toHead).setup().get();
        click(head, R.id.root_girl);
        shadowOf(person).receiveResult(toHead, shadowOf(head).getResultCode(), shadowOf(head).getResultIntent());

        click(person, R.id.save);
        waitUntil(person::isFinishing);
        assertEquals("保存成功", toast());
        UserInfo.DataBean.UserInfoBean info = stored();
        assertEquals("李小明", info.getReal_name());
        assertEquals("小明", info.getNickname());
        assertEquals("学无止境", info.getSign());
        assertEquals("护照", info.getPapers_name());
        assertEquals(GIRL, info.getHead_icon());
        // Saving with the masked number left untouched keeps the full stored number.
        assertEquals("the real ID number is kept", "110101199003071234", info.getPapers_num());

        View mine = backToMine();
        assertEquals("小明", text(mine, R.id.phone));
        assertEquals("学无止境", text(mine, R.id.btn_describe));
    }

    @Test
    public void anEditedIdNumberIsSaved() {
        login();
        PersonInformationActivity person = loaded(Robolectric.buildActivity(PersonInformationActivity.class).setup().get());
        // A number typed over the masked one is sent and stored exactly as typed.
        type(person, R.id.card_num, "E12345678");
        click(person, R.id.save);
        waitUntil(person::isFinishing);
        assertEquals("E12345678", stored().getPapers_num());
    }
}
