/*
 * Shows a lesson's live sessions as a two-level expandable list and opens the one the user taps.
 * onFragmentFirstVisible loads the list. resetData then gives each group holding exactly three
 * sessions a hasMore flag and a trailing loadBean row, and tapping that row pages in more through
 * getDataByPage. Tapping any other row checks the host activity's permission flag, then asks the
 * server whether an agreement must be signed: if so a web page opens, otherwise an access token is
 * fetched and handed to LiveJumpUtil. The callbacks share data, adapter and mCancelable, which
 * holds only the latest request and is cancelled in onDestroyView.
 */
package com.brarivio.longdeproject.ui.fragment.course;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.fragment.BaseLazyFragment;
import com.brarivio.longdeproject.base.fragment.FragmentDelegater;
import com.brarivio.longdeproject.core.bean.course.CourseAgreement;
import com.brarivio.longdeproject.core.bean.course.GetLiveToken;
import com.brarivio.longdeproject.core.bean.course.LessonClassLiveListData;
import com.brarivio.longdeproject.core.bean.course.LessonLiveListNewData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.activity.CourseDetailActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.brarivio.longdeproject.ui.adapter.LiveCatalogParentAdapter;
import com.brarivio.longdeproject.ui.view.PinnedHeaderExpandableListView;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.LiveJumpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

public class LiveCatalogNewFragment extends BaseLazyFragment {
	
	@BindView(R.id.live_content_ll)
	LinearLayout liveContentLL;
	@BindView(R.id.expandablelist)
	PinnedHeaderExpandableListView expandablelist;
	int lessonId;
	private LiveCatalogParentAdapter adapter;

	boolean first = true;
	//"加载更多"的占位项
	LessonLiveListNewData.DataBean.ResultBean.InDataBean loadBean = new LessonLiveListNewData.DataBean.ResultBean.InDataBean();

	/**
	 * Null until the first successful load. The adapter's positions index it as
	 * data[parent].getResult()[group].getData()[child].
	 */
	List<LessonLiveListNewData.DataBean> data;
	private Callback.Cancelable mCancelable;
	@BindView(R.id.recorded_hint)
	TextView liveHint;

	public static LiveCatalogNewFragment newInstance() {
		LiveCatalogNewFragment liveCatalogFragment = new LiveCatalogNewFragment();
		liveCatalogFragment.setFragmentDelegater(new FragmentDelegater(liveCatalogFragment));
		return liveCatalogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live_catalog_new;
	}

	@Override
	protected void initView(View rootView) {
		
		adapter = new LiveCatalogParentAdapter((getContext()));
		adapter.setmTreeViewClickListener(new LiveCatalogParentAdapter.OnChildTreeViewClickListener() {
			@Override
			public void onClickPosition(int parentPosition, int groupPosition, int childPosition) {
				LessonLiveListNewData.DataBean.ResultBean bean = data.get(parentPosition).getResult().get(groupPosition);
				// When hasMore is set, the last row is the placeholder: a group with 3 sessions
				// plus loadBean has size 4, so childPosition 3 triggers paging instead of opening
				// a session.
				if(bean.getData().size()-1 == childPosition && bean.isHasMore()){
					getDataByPage(parentPosition, groupPosition);
				} else {
					if(checkPremission()){
						if(!TextUtils.isEmpty(""+bean.getData().get(childPosition).getCourse_id())){
							// Goes on only when JumpUtils.isFastClick returns true.
							if(JumpUtils.isFastClick()){
								goToJumpOrStudyAndPay("" + bean.getData().get(childPosition).getCourse_id());
							}
						} else {
							ToastUtils.show("参数不能为空");
						}
					} else {
						ToastUtils.show("该课程暂无观看权限");
					}
				}
			}
		});
		// Returning true marks group clicks as handled, so the default expand or collapse never
		// runs and groups stay as getLessonLiveList expanded them.
		expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

		expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return false;
			}
		});
	}

	/**
	 * The agreement query sends the host activity's course id, nature and step type. The course_id
	 * argument is only passed on to initCourseAccess when no signing is needed.
	 */
	private void goToJumpOrStudyAndPay(String course_id) {
		Map<String, Object> map = new HashMap<>();
		map.put("course_id", getCourseId());
		map.put("nature", getNature());
		map.put("step_type", getStepType());
		Connector.post("course/getCourseAgreement", map, new Connector.GetDataCallback() {
			@Override
			public void success(String result) {
				Log.e("333", "扯淡结果：" + result);
				// The user may have left the course while this was on its way.
				if (getActivity() == null) return;

				CourseAgreement agreement = GsonManager.getInstance().create().fromJson(result, CourseAgreement.class);
				if(agreement.getCode() == 200){
					// The sign page opens only when signing is required (1), not yet done (0) and
					// an agreement exists (1). Any other combination goes straight to fetching
					// access.
					if(agreement.getData().getIs_need_sign() == 1 && agreement.getData().getIs_sign() == 0 && agreement.getData().getIs_exists_agreement() == 1){
						Intent intent = new Intent();
						intent.putExtra("url","https://www.edu-platform.example/contract?id="+getCourseId()
								+"&nature="+ getNature() +"&step_type=" + getStepType() + "&token=");
						JumpUtils.JumpToActivity(getActivity(), WebActivity.class,intent);
					} else {
						initCourseAccess(course_id);
					}
				} else {
					// A non-200 code shows the server's message, while a transport failure is
					// silent.
					ToastUtils.show(agreement.getMsg());
				}
			}

			@Override
			public void failed(String... params) {

			}
		});

	}

	private int getLessonId() {
		CourseDetailActivity activity = (CourseDetailActivity) getActivity();
		// Returns 0 when the fragment is not attached.
		if (activity != null) {
			return activity.getLessonId();
		}
		return  0;
	}
	/**
	 * Assumes the fragment is attached to a CourseDetailActivity, as do getStepType and
	 * checkPremission.
	 */
	public int getNature(){
		CourseDetailActivity activity = (CourseDetailActivity) getActivity();
		return activity.getNature();
	}
	public int getStepType(){
		CourseDetailActivity activity = (CourseDetailActivity) getActivity();
		return activity.getStepType();
	}
	public int getCourseId() {
		CourseDetailActivity activity = (CourseDetailActivity) getActivity();
		// Returns 0 while the activity's course detail or its data is still missing.
		if (activity != null && activity.getCourseDetail() != null && activity.getCourseDetail().getData() != null) {
			return activity.getCourseDetail().getData().getId();
		}
		return  0;
	}
	public boolean checkPremission(){
		CourseDetailActivity activity = (CourseDetailActivity) getActivity();
		return activity.getPremission();
	}
	/**
	 * 获取直播需要的token
	 *
	 * @param course_id
	 */
	private void initCourseAccess(String course_id) {
		// The dialog shown here is dismissed on every callback path: success, reLogin and failed.
		showLoadingDialog();
		Map<String, Object> params = new HashMap<>();
		params.put("course_id", course_id);
		Log.e("333", "id:" + course_id);
		Connector.post("courseAccess", params, new Connector.GetDataCallback2() {
			@Override
			public void success(String result) {
				Log.e("333", "获取直播的token");
				dismissDialog();

				GetLiveToken token = GsonManager.getInstance().create().fromJson(result, GetLiveToken.class);
				if (token.getCode() == 200) {
					token.getData().getAccess_token();
					LiveJumpUtil.jump(getContext(),token.getData());
				} else {
					ToastUtils.show(token.getMsg());
				}

			}

			@Override
			public void reLogin() {
				reLoginNow();
				dismissDialog();
			}

			@Override
			public void failed(String... params) {
				dismissDialog();
			}
		});
	}

	@Override
	protected void onFragmentFirstVisible() {
		getLessonLiveList();
	}

	private void getLessonLiveList() {
		// Requires the parent fragment to be a CourseCatalogFragment, and the lesson id is taken
		// from it rather than from the activity.
		lessonId = ((CourseCatalogFragment) getParentFragment()).getLessonId();
		Map<String, Object> params = new HashMap<>();
		params.put("lesson_id", lessonId);
		Log.e("333","："+ lessonId);
		mCancelable = Connector.post("lessonLiveTest", params, new Connector.GetDataCallback2() {
			@Override
			public void success(String result) {
				first = false;
				dismissDialog();
				Log.e("333", "直播目录:" + result);
				// A reply already on its way when the user left is not stopped by the cancel in
				// onDestroyView, and the views it writes to are unbound by then.
				if (liveHint == null) return;
				LessonLiveListNewData liveListNewData = GsonManager.getInstance().create().fromJson(result, LessonLiveListNewData.class);
				if (liveListNewData.getCode() == 200) {
					data = liveListNewData.getData();
					// A 200 reply with an empty list shows the hint, and a non-200 reply leaves
					// the views as they were.
					if (data.size() > 0) {
						liveHint.setVisibility(View.GONE);
						// Runs before setData so the placeholder rows and hasMore flags are in
						// place when the adapter first draws.
						resetData();
						adapter.setData(data);
						expandablelist.setAdapter(adapter);
						if (adapter.getGroupCount() > 0) {
							for (int j = 0; j < adapter.getGroupCount(); j++) {
								// Expanding happens after setAdapter because the list has no
								// groups until the adapter is attached.
								expandablelist.expandGroup(j);
							}
						}
						adapter.notifyDataSetChanged();
					} else {
						liveHint.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public void reLogin() {
				reLoginNow();
				first = false;
			}

			@Override
			public void failed(String... params) {
				first = false;
			}
		});
	}


	/**
	 * Removing loadBean first makes repeated calls safe: a group is measured without its
	 * placeholder, so one already present is never counted or doubled. Exactly 3 sessions gives
	 * hasMore true and 4 rows, while 2 or 5 gives hasMore false and no placeholder.
	 */
	public void resetData(){
		if(data == null) return;
		for (LessonLiveListNewData.DataBean parent: data) {
			List<LessonLiveListNewData.DataBean.ResultBean> child= parent.getResult();
			for (LessonLiveListNewData.DataBean.ResultBean bean : child) {
				bean.getData().remove(loadBean);
				if(bean.getData().size() == 3){
					bean.setHasMore(true);
					bean.getData().remove(loadBean);
					bean.getData().add(loadBean);
				} else {
					bean.setHasMore(false);
					bean.getData().remove(loadBean);
				}
			}
		}
	}

	/**
	 * Asks for page getRequestPageIndex of the tapped group, 20 rows at a time, and replaces
	 * mCancelable so only this request is cancelled on destroy.
	 */
	public synchronized void getDataByPage(int parentPosition,int groupPosition) {
		showLoadingDialog();
		Map<String, Object> params = new HashMap<>();
		LessonLiveListNewData.DataBean.ResultBean bean = data.get(parentPosition).getResult().get(groupPosition);
		int requestPageIndex = data.get(parentPosition).getResult().get(groupPosition).getRequestPageIndex();
		params.put("class_id", bean.getClass_id());
		params.put("type",data.get(parentPosition).getType());
		params.put("page",requestPageIndex);
		params.put("pageNum",20);//每页20条数据
		mCancelable = Connector.post("liveByPage", params, new Connector.GetDataCallback2() {
			@Override
			public void success(String result) {
				first = false;
				dismissDialog();
				Log.e("333", "getDataByPage:" + result);
				LessonClassLiveListData liveListData = GsonManager.getInstance().create().fromJson(result, LessonClassLiveListData.class);
				if (liveListData.getCode() == 200) {
					List<LessonLiveListNewData.DataBean.ResultBean.InDataBean> list = liveListData.getData();
					LessonLiveListNewData.DataBean.ResultBean Newbean = data.get(parentPosition).getResult().get(groupPosition);
					if(list.size() > 0){
						// Paging starts only from a group with hasMore set, so the placeholder is
						// its last row and is taken off before the new rows are appended.
						if(Newbean.isHasMore()){
							Newbean.getData().remove(loadBean);
						}
						data.get(parentPosition).getResult().get(groupPosition).addData(list);
						// A full page of 20 means more may follow, so the placeholder goes back at
						// the end. With 7 rows, for example, hasMore is cleared and no placeholder
						// is added.
						if(list.size() == 20){
							data.get(parentPosition).getResult().get(groupPosition).getData().add(loadBean);
						} else {
							data.get(parentPosition).getResult().get(groupPosition).setHasMore(false);
						}
						adapter.notifyDataSetChanged();
					} else {
						// An empty page ends paging for the group and removes the placeholder row.
						if(Newbean.isHasMore()){
							Newbean.getData().remove(loadBean);
						}
						Newbean.setHasMore(false);
						adapter.notifyDataSetChanged();
					}
				}

			}

			@Override
			public void reLogin() {
				dismissDialog();
				reLoginNow();
			}

			@Override
			public void failed(String... params) {
				dismissDialog();
			}
		});
	}

	@Override
	protected void onFragmentResume() {
		super.onFragmentResume();
	}

	@Override
	protected void onFragmentPause() {
		super.onFragmentPause();
	}

	@Override
	public void onDestroyView() {
		// Cancels the pending request; a reply already delivered is dropped by its success.
		if (mCancelable != null) {
			mCancelable.cancel();
		}
		super.onDestroyView();
	}
}
