package com.brarivio.longdeproject.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.AppTestBase;
import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.fragment.HomeFragment;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Helpers for the home and browsing screens: finding rows by their text, tapping them, pulling. */
abstract class HomeTestBase extends AppTestBase {

    static RecyclerView homeList(MainActivity app) {
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The shown TextViews with this id, in screen order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The shown TextView with this id and text, or null. */
    static TextView find(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list from its top until a row shows the text (with this id), as a user would look for it. */
    static TextView lookFor(RecyclerView list, int id, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            waitUntil(() -> true);
            TextView found = find(list, id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** lookFor, until the row shows up (a reply may still be on its way). */
    static TextView scrollTo(RecyclerView list, int id, String text) {
        TextView[] found = new TextView[1];
        waitUntil(() -> (found[0] = lookFor(list, id, text)) != null);
        return found[0];
    }

    /** Taps the row that shows this view: the nearest ancestor that listens for clicks. */
    static void tap(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Scrolls the list to its end and drags it further up, which asks the refresh layout around it for the next page. */
    static void loadMore(RecyclerView list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 2000);
            waitUntil(() -> true);
        }
        View refreshLayout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        waitUntil(() -> true);
    }

}
