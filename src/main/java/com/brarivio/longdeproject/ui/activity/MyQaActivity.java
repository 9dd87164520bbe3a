/*
 * Lists question-and-answer entries in pages of ten, with pull-to-refresh and load-more, and lets
 * a logged-in user reply to an entry from a bottom popup. The refresh and load-more listeners call
 * initQAData. It posts to answers/list and, on success, either replaces or appends the adapter's
 * data depending on the shared page field, then advances that field. The adapter's listener opens
 * the detail screen or, after a login check, stores answerId and opens the reply popup. The
 * popup's send button posts the text through answerReply. onResume clears the list and triggers a
 * refresh every time the screen comes back.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.brarivio.longdeproject.core.bean.qa.QaListData;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.adapter.MyQaAdapter;
import com.brarivio.longdeproject.ui.listener.KeyboardChangeListener;
import com.brarivio.longdeproject.ui.listener.KeyboardListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.brarivio.longdeproject.utils.KeyBoardUtils;
import com.brarivio.longdeproject.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQaActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_hint)
    TextView hint;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.btn_release)
    ImageView btnRelease;
    /**
     * Created in initView but attached to rv only after a first page loads successfully.
     */
    MyQaAdapter adapter;
    /**
     * Editor on the "user" preferences file; the login dialog clears it before re-login.
     */
    private SharedPreferences.Editor mEdit;
    private PopupWindow popupWindow;
    /**
     * Set once, to the ordinal of Location.BOTTOM, which is 3.
     */
    private int from = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qa;
    }

    @Override
    protected void initView() {
        mEdit = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        // Runs before the adapter listener is set, so edittext and btn exist before any callback
        // uses them.
        initPopupWindow();
        adapter = new MyQaAdapter(this);
        adapter.setListener(new KeyboardListener() {
            @Override
            public void keyBordStatus(int id) {
                // When checkIsVisitor returns null or empty, a login prompt is shown instead of
                // the reply popup.
                if (TextUtils.isEmpty(checkIsVisitor())) {
                    CreateDialog("登录后才可以发表回答哦~");
                } else {
                    // The id is kept because the popup's send button has no entry of its own and
                    // needs to know which one to answer.
                    answerId = id;
                    edittext.requestFocus();
                    KeyBoardUtils.openKeybord(edittext, MyQaActivity.this);
                    showPop();
                }
            }

            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                // The entry's id travels to QaDetailActivity as the int extra "id".
                JumpUtils.JumpToActivity(MyQaActivity.this, QaDetailActivity.class, intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Only the second spacing argument is non-zero: 10dp, converted to pixels.
        rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(0f), CommonUtils.dptopx(10f), CommonUtils.dptopx(0f), CommonUtils.dptopx(0f)));
        rv.setLayoutManager(layoutManager);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the success handler sees page 1 and replaces the
                // list instead of appending.
                page = 1;
                initQAData(page, null);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes the current field value, which the last successful load already
                // advanced.
                initQAData(page, null);
            }
        });
    }

    /**
     * Shows a centered, focusable login prompt. Cancel only dismisses it, while the confirm button
     * wipes the stored user data and starts re-login.
     */
    private void CreateDialog(String message) {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog, null);
        //通过查找控件
        TextView content = view.findViewById(R.id.content);
        content.setText(message);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView btn = view.findViewById(R.id.btn);
        cancel.setText("取消");
        btn.setText("登录");
        final PopupWindow pop = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the user data is gone before reLoginNow runs.
                mEdit.clear();
                mEdit.commit();
                SpUtils.putBoolean("login", "isAutoRefresh", true);
                pop.dismiss();
                reLoginNow();

            }
        });
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setElevation(5);
        // Every way of closing the dialog goes through this listener, which resets the background
        // alpha to 1f.
        pop.setOnDismissListener(new popupDismissListener());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    //回答评论
    public void answerReply(int id, int type) {
        if (TextUtils.isEmpty(edittext.getText().toString())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("user_type", type);
        map.put("content", edittext.getText().toString());
        Connector.post("answers/reply", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "result:" + result);
                Msg data = GsonManager.getInstance().create().fromJson(result, Msg.class);
                if (data.getCode() == 200) {
                    ToastUtils.show(data.getMsg());
                }
            }

            @Override
            public void reLogin() {
                // A re-login response closes this screen before starting re-login.
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... error) {
            }
        });
    }

    private List<QaListData.DataBean.ListBean> data;
    int page = 1;

    /**
     * The request uses the page argument, while the success handler reads and advances the page
     * field; both callers pass the field, so the two agree. Example: a refresh posts page 1, ten
     * items come back, the adapter is set and the field becomes 2; the next load-more posts page
     * 2, appends, and the field becomes 3.
     */
    public void initQAData(int page, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // name is sent only when it is non-empty; both callers here pass null.
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        map.put("pagesize", 10);
        Connector.post("answers/list", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String result) {
                Log.e("333", "result:" + result);
                QaListData data = GsonManager.getInstance().create().fromJson(result, QaListData.class);
                // unbind sets the refresh layout to null, so a reply that arrives afterwards skips
                // it.
                if (mSmartRefreshLayout != null) {
                    // Both animations stop before the code is checked, so a non-200 reply still
                    // ends the spinner.
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                if (data.getCode() == 200) {
                    MyQaActivity.this.data = data.getData().getList();
                    if (MyQaActivity.this.data.size() > 0) {
                        hint.setVisibility(View.GONE);
                        if (MyQaActivity.this.page == 1) {
                            adapter.setData(MyQaActivity.this.data);
                            // Attaching happens only on page 1; later pages append to the adapter
                            // already attached.
                            rv.setAdapter(adapter);
                        } else {
                            adapter.addData(MyQaActivity.this.data);
                        }
                    } else {
                        // An empty first page shows the hint and empties the list. Any empty page
                        // stops further load-more.
                        if (MyQaActivity.this.page == 1) {
                            hint.setVisibility(View.VISIBLE);
                            adapter.setData(MyQaActivity.this.data);
                        }
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // Advances even after an empty page, but only on code 200. A failure leaves it
                    // unchanged, so the next load-more asks for the same page again.
                    MyQaActivity.this.page = MyQaActivity.this.page + 1;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void reLogin() {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
                finish();
                reLoginNow();
            }

            @Override
            public void failed(String... error) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Resets the background alpha to 1f when the popup it is attached to closes; here only the
     * login dialog uses it.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //在dismiss中恢复透明度
            backgroundAlpha(1f);
        }
    }

    boolean isOpen = false;

    /**
     * 显示评论
     */
    private void showPop() {
        // The refresh layout is only the anchor; Gravity.BOTTOM puts the popup along the bottom of
        // the window.
        popupWindow.showAtLocation(mSmartRefreshLayout, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Only BOTTOM is read, to set from.
     */
    public enum Location {
        LEFT, RIGHT, TOP, BOTTOM
    }

    int defaultHeight;

    protected void initPopupWindow() {
        from = Location.BOTTOM.ordinal();
        View view = getLayoutInflater().inflate(R.layout.keyboard_pop, null);
        // Focusable true lets the popup's EditText receive keyboard input; the popup is full width
        // and as tall as its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        view.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setElevation(5);
        popupWindow.setOutsideTouchable(true);
        view.setFocusable(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A negative y is a touch above the popup's top edge. That touch clears the draft,
                // resets the alpha, closes the keyboard, and is consumed. Touches inside the popup
                // fall through to normal handling.
                if (event.getY() < 0) {
                    //相对于popwindow外围穿透事件
                    clearEdittext();
                    backgroundAlpha(1f);
                    KeyBoardUtils.closeKeybord(edittext, MyQaActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
        btn = view.findViewById(R.id.btn);
        edittext = view.findViewById(R.id.edittext);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replies with user_type 1 to the entry last chosen in keyBordStatus.
                answerReply(answerId, 1);
                KeyBoardUtils.closeKeybord(edittext, MyQaActivity.this);
            }
        });
        // Keyboard visibility drives the reply box. While the keyboard is shown, the release
        // button hides. When it hides, the draft is cleared, the popup dismissed and the alpha
        // reset, so closing the keyboard is what closes the reply box.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    btnRelease.setVisibility(View.GONE);
                } else {
                    btnRelease.setVisibility(View.VISIBLE);
                    clearEdittext();
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
    }

    /**
     * Views from the reply popup's layout, found in initPopupWindow rather than by binding.
     */
    TextView btn;
    EditText edittext;
    /**
     * Entry id that the popup's send button replies to; set when the reply action is tapped.
     */
    int answerId;

    private void clearEdittext() {
        if (null != edittext) {
            edittext.setText("");
        }
    }


    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * One handler serves three views, told apart by id: back closes the screen, search opens
     * SearchQuestionAndAnswerActivity, and release opens ReleaseQuestionActivity.
     */
    @OnClick({R.id.finish, R.id.search, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.search:
                JumpUtils.JumpToActivity(this, SearchQuestionAndAnswerActivity.class);
                break;
            case R.id.btn_release:
                startActivity(new Intent(this, ReleaseQuestionActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        // The list is emptied before autoRefresh, which runs the refresh listener and reloads from
        // page 1.
        super.onResume();
        if (adapter != null) {
            adapter.removeData();
        }
        mSmartRefreshLayout.autoRefresh();
    }

}
