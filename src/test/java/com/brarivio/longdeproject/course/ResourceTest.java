/*
 * Tests the resource tab of the course detail screen under Robolectric. With a logged-in user and
 * storage permission granted, tapping a file of course 101 writes it to pdf/101/<name> under
 * FileUtil's parent folder and starts PdfActivity with that local path as "url". A file already at
 * that path opens without being rewritten. Without permission, the tap only raises the permission
 * request. On course 102 the tap only shows a purchase toast. The saved() helper builds every
 * expected path, so the paths asserted and the files read back always agree.
 */
package com.brarivio.longdeproject.course;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.PdfActivity;
import com.brarivio.longdeproject.ui.fragment.course.CourseResourceFragment;
import com.brarivio.longdeproject.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 资料 tab: a paid course's files, downloaded once into FileUtil's folder, shown by PdfActivity. */
public class ResourceTest extends CourseTestBase {
    /**
     * Both storage permissions are granted as one array. The no-permission test expects exactly
     * this array, in this order, as the permissions requested.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Selects the tab labelled 资料 on the detail screen's content, then returns the root view of
     * the CourseResourceFragment shown there. Taps and text checks are then made on that view.
     */
    static View resources(CourseDetailActivity detail) {
        selectTab(content(detail), "资料");
        return fragment(detail, CourseResourceFragment.class).getView();
    }

    /**
     * The course folder is fixed at 101, so this path only matches files of course 101. For
     * example, saved("基础班讲义.pdf") resolves to <parent>/pdf/101/基础班讲义.pdf.
     */
    static File saved(String name) {
        return new File(FileUtil.getParentFile(RuntimeEnvironment.getApplication()), "pdf/101/" + name);
    }

    @Test
    public void aFileOfABoughtCourseDownloadsThenOpensInPdfActivity() throws Exception {
        login();
        // The permission is granted before the screen opens, so the tap goes past the permission
        // check and starts the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        View page = resources(openCourse(101));
        // Waiting for a different file's name first proves the file list has loaded before any tap
        // is made.
        shown(page, "冲刺班讲义.pdf");
        tap(page, "基础班讲义.pdf");
        Intent pdf = started(PdfActivity.class);
        // The "url" extra is the local file path, not a remote address. The viewer is therefore
        // handed the downloaded copy.
        assertEquals(saved("基础班讲义.pdf").getPath(), pdf.getStringExtra("url"));
        // Matching every byte of handout.pdf in the server's data folder shows the whole download
        // was written, not just part of it.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/handout.pdf")),
                Files.readAllBytes(saved("基础班讲义.pdf").toPath()));
        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        // The viewer shows the file name, then a line holding the byte count and "共1页". The
        // expected count is read from the saved file itself, so it matches whatever size was
        // downloaded.
        assertEquals(Arrays.asList("基础班讲义.pdf", "基础班讲义.pdf\n" + saved("基础班讲义.pdf").length() + " 字节，共1页"), texts(content(viewer)));

        // A second tab inside the resource page lists another file. That file is also saved under
        // pdf/101 and opened the same way.
        selectTab(page, "录播");
        tap(page, "高等数学习题册.pdf");
        assertEquals(saved("高等数学习题册.pdf").getPath(), started(PdfActivity.class).getStringExtra("url"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/handout.pdf")),
                Files.readAllBytes(saved("高等数学习题册.pdf").toPath()));
    }

    @Test
    public void aFileAlreadyThereOpensWithoutADownload() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The folder is created and a small "kept" file is written before the screen opens, so the
        // file already exists when it is tapped.
        saved("冲刺班讲义.pdf").getParentFile().mkdirs();
        Files.write(saved("冲刺班讲义.pdf").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        View page = resources(openCourse(101));
        tap(page, "冲刺班讲义.pdf");
        assertEquals(saved("冲刺班讲义.pdf").getPath(), nextStarted(PdfActivity.class).getStringExtra("url"));
        // After pending frames run, the file must still read "kept". This proves no download
        // overwrote it.
        frames();
        assertEquals("kept", new String(Files.readAllBytes(saved("冲刺班讲义.pdf").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutStoragePermissionTheTapAsksForItAndDownloadsNothing() {
        login();
        CourseDetailActivity detail = openCourse(101);
        tap(resources(detail), "基础班讲义.pdf");
        // The tap must request exactly STORAGE, because the permission was never granted in this
        // test.
        assertArrayEquals(STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions);
        frames();
        // The only activity started is Robolectric's permission-request intent. The following null
        // proves PdfActivity never started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(saved("基础班讲义.pdf").exists());
    }

    @Test
    public void aCourseNotBoughtKeepsItsFiles() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Course 102 is one this user has not bought. The tap yields the purchase toast, and no
        // screen is started.
        tap(resources(openCourse(102)), "阅读精讲讲义.pdf");
        assertEquals("请购买课程后查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
