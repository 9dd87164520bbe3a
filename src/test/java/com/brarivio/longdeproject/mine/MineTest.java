package com.brarivio.longdeproject.mine;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.AppTestBase;
import com.brarivio.longdeproject.MainActivity;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.ui.fragment.MyFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Helpers for the 我的 lists: open a row of the 我的 tab, read list rows, pull for more, set up server state. */
abstract class MineTest extends AppTestBase {

    /** Starts the app, goes to the 我的 tab and taps the row. */
    static void openMine(int rowId) {
        MainActivity main = startApp();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitUntil(() -> true);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                mine = f.getView();
            }
        }
        assertNotNull(mine);
        click(mine.findViewById(rowId));
    }

    static <T extends Activity> T buildActivity(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The texts of the views with this id in the group's children, in order. */
    static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The texts of the views with this id in the list's rows, in order. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            bind(adapter, holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> void bind(RecyclerView.Adapter<VH> adapter, RecyclerView.ViewHolder holder, int i) {
        adapter.bindViewHolder((VH) holder, i);
    }

    /** The user drags the list (in its SmartRefreshLayout) up at its end: the next page is asked for. */
    static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The view of the pager page (fragment) of exactly this class. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

}
