/*
 * Checks the update dialog the app shows after start, found by the fragment tag "UpdateFragment",
 * against a stub server whose version and must-update flag each test sets before startApp. A
 * different version gives a cancelable dialog whose 立即更新 downloads the package; a forced update
 * removes 取消 and cancelling; the same version gives no dialog at all.
 */
package com.brarivio.longdeproject.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brarivio.longdeproject.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** index/checkVersion at the start: the update dialog when the backend's version differs from the app's. */
public class VersionCheckTest extends HomeTestBase {

    private static DialogFragment waitForUpdateDialog(MainActivity app) {
        // The dialog only exists once the version reply has been handled, so the tag lookup is
        // waited on and then repeated to return the fragment.
        waitUntil(() -> app.getSupportFragmentManager().findFragmentByTag("UpdateFragment") != null);
        return (DialogFragment) app.getSupportFragmentManager().findFragmentByTag("UpdateFragment");
    }

    @Test
    public void anotherVersionOffersTheUpdateAndDownloadsThePackageWhenAsked() throws Exception {
        server.setVersion("2.0");
        MainActivity app = startApp();
        DialogFragment dialog = waitForUpdateDialog(app);
        View view = dialog.requireView();
        assertNotNull(findText(view, "新增课程表\n优化直播与回放的播放体验\n修复已知问题\n"));
        assertTrue(dialog.isCancelable());
        assertNotNull(findText(view, "取消"));

        click(findText(view, "立即更新"));
        waitUntil(() -> findText(view, "下载完成：apk.apk") != null);
        // The package lands under the app's external files directory at apk/downApk/apk.apk and
        // must match the stub server's update.apk byte for byte.
        File apk = new File(app.getExternalFilesDir(null), "apk/downApk/apk.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/update.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        server.setVersion("2.0");
        server.setMustUpdate(true);
        DialogFragment dialog = waitForUpdateDialog(startApp());
        // With must-update set the dialog cannot be cancelled and offers no 取消, only 立即更新.
        assertFalse(dialog.isCancelable());
        assertNull(findText(dialog.requireView(), "取消"));
        assertNotNull(findText(dialog.requireView(), "立即更新"));
    }

    @Test
    public void theSameVersionOffersNothing() {
        MainActivity app = startApp();
        // Waiting for more than five home rows and then settling gives the startup version check
        // time to answer, so the missing dialog is checked after that reply rather than before it.
        waitUntil(() -> homeList(app).getAdapter().getItemCount() > 5);
        settle();
        assertNull(app.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
    }
}
