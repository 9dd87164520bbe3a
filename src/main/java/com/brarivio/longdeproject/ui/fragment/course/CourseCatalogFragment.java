/*
 * Builds a two-tab pager holding a live catalog and a recorded catalog child fragment, with custom
 * icon-and-text tab views, and copies the lesson id and nature from CourseDetailActivity. Once the
 * tabs exist it sends two requests, "lessonLiveTest" and "lessonChildTest", keyed by lesson_id. A
 * reply with code 200, non-null data and a non-zero total rewrites that tab's title with the
 * chapter count and notifies the adapter. Position 0 is always live and position 1 always recorded
 * in the icon array, fragment list and title list, and the two title updaters depend on that. Both
 * requests are cancelled when the view is destroyed.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.LessonLiveListNewData;
import com.brarivio.longdeproject.core.bean.course.RecordedCatalogListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.adapter.FragmentViewPagerAdapter;
import com.brarivio.longdeproject.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CourseCatalogFragment extends BaseLazyFragment{

    /**
     * Tab icons, matched to titleList by index.
     */
    private int[] mImage;
    //视图容器，弓|导用户左右切换两张页面
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Child fragments in tab order; index 0 is live and index 1 is recorded.
     */
    ArrayList<BaseLazyFragment> fragmentList;
    ArrayList<String> titleList = new ArrayList<>();
    /**
     * Created once and reused if initView runs again on this instance.
     */
    private FragmentViewPagerAdapter adapter;

    /**
     * Copied from the host activity in initView; both stay 0 until then.
     */
    int lessonId ;
    int nature ;

    public int getLessonId() {
        return lessonId;
    }

    public int getNature() {
        return nature;
    }

    /**
     * Handles kept so onDestroyView can cancel the two title requests.
     */
    private Callback.Cancelable mRecordedCancelable;
    private Callback.Cancelable mLiveCancelable;

    /**
     * Attaches a FragmentDelegater wrapping the new fragment before returning it.
     */
    public static CourseCatalogFragment newInstance() {

        CourseCatalogFragment fragment = new CourseCatalogFragment();
        fragment.setFragmentDelegater(new FragmentDelegater(fragment));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_catalog;
    }



    @Override
    protected void initView(View view) {
        // The cast means this fragment must be hosted by CourseDetailActivity.
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        lessonId = activity.getLessonId();
        nature = activity.getNature();

                mImage = new int[]{R.drawable.live_catalog_selector, R.drawable.recorded_catalog_selector};
                fragmentList = new ArrayList<>();
                fragmentList.add(LiveCatalogNewFragment.newInstance());
                fragmentList.add(RecordedCatalogNewFragment.newInstance());
                // titleList is created with the instance, not the view, so it is emptied before
                // refilling; otherwise a recreated view would leave four titles and shifted
                // indices.
                titleList.clear();
                titleList.add("直播目录");
                titleList.add("录播目录");
                if (adapter == null) {
                    adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
                }
                adapter.setMfra(fragmentList);
                adapter.setmTit(titleList);

                // setupWithViewPager builds tabs from the adapter's titles, so it must follow
                // setmTit and come before getTabAt in the loop below.
                viewpager.setAdapter(adapter);
                tablayout.setupWithViewPager(viewpager);

                //以图标的形式显示tabITEM
                for (int i = 0; i < titleList.size(); i++) {
                    TabLayout.Tab tabAt = tablayout.getTabAt(i);
                    View view1 = View.inflate(getContext(), R.layout.custom_live_item, null);
                    ImageView img = view1.findViewById(R.id.img);
                    TextView tv = view1.findViewById(R.id.tv);
                    // mImage and titleList both have two entries, so index i is valid in each.
                    img.setImageResource(mImage[i]);
                    tv.setText(titleList.get(i));
                    tabAt.setCustomView(view1);
                }

                // Sent after the tabs are built; the replies only change titleList and notify the
                // adapter.
                getLessonLiveList();
                getLessonRecordedList();


            }

    @Override
    public void onDestroyView() {
        // Cancels both title requests so their callbacks do not reach a destroyed view.
        if (fragmentList != null) {
            fragmentList.clear();
        }

        // Either handle is null if its request was never started.
        if (mRecordedCancelable != null) {
            mRecordedCancelable.cancel();
        }
        if (mLiveCancelable != null) {
            mLiveCancelable.cancel();
        }
        // Cancellation happens before the base class tears the view down.
        super.onDestroyView();
    }





    @Override
    protected void onFragmentFirstVisible() {

    }


    /**
     * 录播目录
     */
    private void getLessonRecordedList() {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", getLessonId());
        Log.e("333", lessonId+"");
        mRecordedCancelable = Connector.post("lessonChildTest", map, new Connector.GetDataCallback2() {

            @Override
            public void success(String result) {

                Log.e("333","打印录播目录："+result);

                RecordedCatalogListData recordedListData = GsonManager.getInstance().create().fromJson(result, RecordedCatalogListData.class);
                if (recordedListData.getCode() == 200) {
                    if (recordedListData.getData()!=null) {
                        if (recordedListData.getTotal() != 0) {
                            // Removing before inserting keeps the list at two entries. Example: a
                            // total of 5 puts the recorded title, with 5 as the chapter count, at
                            // index 1.
                            titleList.remove(1);
                            titleList.add(1, "录播目录(共" + recordedListData.getTotal() + "章)");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void reLogin() {
                reLoginNow();
            }

            // Failure leaves the default tab title in place.
            @Override
            public void failed(String... message) {

            }
        });
    }

    private void getLessonLiveList() {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", getLessonId());
        Log.e("333", "："+lessonId);
        mLiveCancelable = Connector.post("lessonLiveTest", map, new Connector.GetDataCallback2() {

            @Override
            public void success(String result) {
                Log.e("333", "直播目录:" + result);
                LessonLiveListNewData LiveListData = GsonManager.getInstance().create().fromJson(result, LessonLiveListNewData.class);
                if (LiveListData.getCode()==200) {
                    if (LiveListData.getData()!=null) {
                        if (LiveListData.getTotal() != 0) {
                            // Same replace-in-place as the recorded list, at index 0.
                            titleList.remove(0);
                            titleList.add(0, "直播目录(共" + LiveListData.getTotal() + "章)");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            public void reLogin() {
                reLoginNow();
            }

            @Override
            public void failed(String... message) {

            }
        });
    }
}
