package com.brarivio.longdeproject.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarivio.longdeproject.AppTestBase;
import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.fragment.MyFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

/** The app kept as a controller, so a test can leave it for another screen and come back to it. */
abstract class AccountTestBase extends AppTestBase {
    protected ActivityController<MainActivity> app;

    /** The app's start, then the 我的 tab; returns the tab's view. */
    protected View startOnMine() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) app.get().findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil(() -> true);
        return mine();
    }

    protected View mine() {
        for (Fragment f : app.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Back on the app from a screen opened over it: it is resumed, 我的 asks the backend again. */
    protected View backToMine() {
        app.pause().resume();
        waitUntil(() -> true);
        return mine();
    }

    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        return ((android.widget.TextView) v).getText().toString();
    }
}
