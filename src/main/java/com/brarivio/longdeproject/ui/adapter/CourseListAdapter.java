/*
 * Builds a home screen as one RecyclerView whose rows are laid out by position. Row 0 is a banner
 * header with shortcut tiles, rows 1–4 are the subject and open-class title/content pairs, then
 * one title/grid pair per entry of lessonData, then a teacher title and a teacher row. The caller
 * supplies the row data and nested adapters through setters before the list binds: setLessonData
 * fixes the row count, and setBannerList and the three nested adapters fill their rows.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the same position
 * arithmetic. Clicks are passed on to listeners set by the caller or open activities through
 * JumpUtils.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.main.HomeLessonListData;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.activity.CourseActivity;
import com.brarivio.longdeproject.ui.activity.FamousTeacherListActivity;
import com.brarivio.longdeproject.ui.activity.MyQaActivity;
import com.brarivio.longdeproject.ui.activity.OpenClassActivity;
import com.brarivio.longdeproject.ui.activity.QuestionBankActivity;
import com.brarivio.longdeproject.ui.activity.WebActivity;
import com.brarivio.longdeproject.ui.layoutmanager.MyLinearLayoutManager;
import com.brarivio.longdeproject.ui.listener.OnHomeItemClickListener;
import com.brarivio.longdeproject.ui.listener.OnRecyclerItemClickListener;
import com.brarivio.longdeproject.ui.listener.OnReloginListener;
import com.brarivio.longdeproject.utils.CommonUtils;
import com.brarivio.longdeproject.utils.ImageLoader;
import com.brarivio.longdeproject.utils.JumpUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. Four of
     * these types share the same title layout and TitleHolder and differ only in the text and
     * click code set at bind time.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_SUBJECT_KIND_TITLE = 1;
    private static final int VIEW_SUBJECT_KIND = 2;
    private static final int VIEW_OPEN_CLASS_TITLE = 3;
    private static final int VIEW_OPEN_CLASS = 4;
    private static final int VIEW_LESSON_TITLE = 5;
    private static final int VIEW_LESSON = 6;
    private static final int VIEW_TEACHER_TITLE = 7;
    private static final int VIEW_TEACHER = 8;
    /**
     * One Intent, created lazily on the first header bind, reused by the news and question-bank
     * tiles. Each click writes its own url and title extras before jumping, so the last tile
     * clicked decides what the extras hold.
     */
    private Intent mIntent;

    /**
     * Used by the header tile clicks to start activities and handed to every nested adapter
     * through setContext.
     */
    private Context mContext;

    /**
     * Receives title-row clicks as onTitleClick(kind, id). Kind is 1 for subjects, 2 for open
     * classes, 3 for a lesson group with its subject id, and 4 for teachers; the other kinds pass
     * -1.
     */
    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        mOnHomeItemClickListener = onHomeItemClickListener;
    }

    /**
     * Set only in initBanner, so startAutoPlay and stopAutoPlay do nothing until row 0 has been
     * bound with a non-null banner list.
     */
    private Banner mBanner;
    OnHomeItemClickListener mOnHomeItemClickListener;
    /**
     * Called with the item id whenever an open-class item is clicked; see the listener set in the
     * position 4 bind.
     */
    OnReloginListener reLoginListener;
    /**
     * Holders last bound at the fixed rows. onBindViewHolder compares the incoming holder with
     * these by reference so it sets them up only when a different holder arrives at that row.
     */
    HeadBannerHolder bHolder;
    SubjectKindHolder sHolder;
    TitleHolder stHolder;
    TitleHolder otHolder;
    OpenClassHolder oHolder;
    List<HomeLessonListData.DataBean> lessonData;
    TitleHolder ftHolder;
    HomeSubjectAdapter homeSubjectAdapter;
    OpenClassAdapter openClassAdapter;
    TopTeacherAdapter topTeacherAdapter;
    TeacherHolder tHolder;
    /**
     * When true, the open-class title row shows neither its title nor its more link.
     */
    boolean isOpenClassHidden = false;

    /**
     * Needs row 3 to have been bound first, because otHolder is only assigned there. It changes
     * only the title and more-link views of that row, not the row itself.
     */
    public void setOpenClassHidden(boolean openClassHidden) {
        isOpenClassHidden = openClassHidden;
        if (isOpenClassHidden) {
            otHolder.mTvSubjectKindTitle.setVisibility(View.GONE);
            otHolder.mTvSubjectKindMore.setVisibility(View.GONE);
        } else {
            otHolder.mTvSubjectKindTitle.setVisibility(View.VISIBLE);
            otHolder.mTvSubjectKindMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nested adapter placed in row 4. It is set up there only if it is non-null when that row is
     * bound.
     */
    public void setOpenClassAdapter(OpenClassAdapter openClassAdapter) {
        this.openClassAdapter = openClassAdapter;
    }

    /**
     * Nested adapter placed in the last row. It is set up there only if it is non-null when that
     * row is bound.
     */
    public void setTopTeacherAdapter(TopTeacherAdapter topTeacherAdapter) {
        this.topTeacherAdapter = topTeacherAdapter;
    }

    //设置标题
    static class TitleHolder extends RecyclerView.ViewHolder {
        /**
         * Root item view. The bind step puts the title click listener on it, so the whole row
         * responds, not only the more link.
         */
        View v;
        protected TextView mTvSubjectKindTitle;
        protected TextView mTvSubjectKindMore;

        public TitleHolder(View v) {
            super(v);
            this.v = v;
            mTvSubjectKindTitle = v.findViewById(R.id.tv_subject_kind_title);
            mTvSubjectKindMore = v.findViewById(R.id.tv_subject_kind_more);
        }
    }


    //设置课程网格
    static class GridHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the image, name, count icon, count text and free-label views of one grid cell
         * by id from the inflated view.
         */
        View v;
        protected ImageView mImg;
        protected TextView mName;
        protected ImageView mImgNum;
        protected TextView mNum;
        protected TextView mFree;

        public GridHolder(View v) {
            super(v);
            this.v = v;
            mImg = v.findViewById(R.id.img);
            mName = v.findViewById(R.id.name);
            mImgNum = v.findViewById(R.id.img_num);
            mNum = v.findViewById(R.id.num);
            mFree = v.findViewById(R.id.free);
        }
    }

    //学科分类
    static class SubjectKindHolder extends RecyclerView.ViewHolder {
        /**
         * Nested grid that the position 2 bind fills with homeSubjectAdapter.
         */
        protected RecyclerView rv;

        public SubjectKindHolder(final View view) {
            super(view);
            rv = view.findViewById(R.id.rv);
            // The spacing decoration is added here in the constructor, so each holder gets it
            // once. Adding it on each bind would stack another decoration every time. Its four
            // values are 0, 0, 10 and 10, each passed through CommonUtils.dptopx.
            rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(0), CommonUtils.dptopx(0), CommonUtils.dptopx(10), CommonUtils.dptopx(10)));
        }
    }

    //设置轮播图
    static class HeadBannerHolder extends RecyclerView.ViewHolder {
        /**
         * The six root layouts are the tappable shortcut tiles. Each gets its click listener on
         * every header bind.
         */
        protected RelativeLayout rootCourse;
        protected RelativeLayout rootNews;
        protected RelativeLayout rootQuestion;
        protected RelativeLayout rootTeacher;
        protected RelativeLayout rootOpenClass;
        protected RelativeLayout rootQa;
        protected Banner banner;
        protected TextView mTvCourse;
        protected ImageView mImgCourse;
        protected TextView mTvNews;
        protected ImageView mImgNews;
        protected TextView mTvQuestBank;
        protected ImageView mImgQuestBank;
        protected TextView mTvTeacher;
        protected ImageView mImgTeacher;
        protected TextView mTvClass;
        protected ImageView mImgClass;

        public HeadBannerHolder(View headView) {
            super(headView);
            rootCourse = headView.findViewById(R.id.root_course);
            rootNews = headView.findViewById(R.id.root_news);
            rootQuestion = headView.findViewById(R.id.root_question);
            rootTeacher = headView.findViewById(R.id.root_teacher);
            rootOpenClass = headView.findViewById(R.id.root_open_class);
            rootQa = headView.findViewById(R.id.root_qa);
            banner = headView.findViewById(R.id.banner);
            mTvCourse = headView.findViewById(R.id.tv_course);
            mImgCourse = headView.findViewById(R.id.img_course);
            mTvNews = headView.findViewById(R.id.tv_news);
            mImgNews = headView.findViewById(R.id.img_news);
            mTvQuestBank = headView.findViewById(R.id.tv_quest_bank);
            mImgQuestBank = headView.findViewById(R.id.img_quest_bank);
            mTvTeacher = headView.findViewById(R.id.tv_teacher);
            mImgTeacher = headView.findViewById(R.id.img_teacher);
            mTvClass = headView.findViewById(R.id.tv_open_class);
            mImgClass = headView.findViewById(R.id.img_open_class);
        }
    }


    /**
     * Image paths or URLs for the header banner. While this is null, binding row 0 still sets the
     * tile listeners but leaves the banner unset.
     */
    List<String> bannerList;
    /**
     * Receives the banner position that initBanner's own listener reports on each banner click.
     */
    OnBannerListener bannerListener;
    /**
     * Maps a position to a row kind. Positions 0–4 are fixed. After them, odd positions are lesson
     * titles and even positions are lesson grids, up to the two teacher rows at size*2+5 and
     * size*2+6. For example, with 3 lesson groups, titles sit at 5, 7 and 9, grids at 6, 8 and 10,
     * the teacher title at 11 and the teacher row at 12.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_HEADER;
        } else if (position == 1) {
            return VIEW_SUBJECT_KIND_TITLE;
        } else if (position == 2) {
            return VIEW_SUBJECT_KIND;
        } else if (position == 3) {
            return VIEW_OPEN_CLASS_TITLE;
        } else if (position == 4) {
            return VIEW_OPEN_CLASS;
        } else if ((position % 2 == 1) && position != 1 && position != 3 && position != lessonData.size() * 2 + 5) {
            return VIEW_LESSON_TITLE;
        } else if ((position % 2 == 0) && position != 0 && position != 2 && position != 4 && position != lessonData.size() * 2 + 6) {
            return VIEW_LESSON;
        } else if (position == lessonData.size() * 2 + 5) {
            return VIEW_TEACHER_TITLE;
        } else if (position == lessonData.size() * 2 + 6) {
            return VIEW_TEACHER;
        }
        // Reached only for a position beyond the last teacher row, which getItemCount never
        // reports.
        return -1;
    }

    public void setBannerListener(OnBannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setReLoginListener(OnReloginListener reLoginListener) {
        this.reLoginListener = reLoginListener;
    }

    /**
     * Stores the list only. The banner is configured the next time row 0 is bound, so the caller
     * must rebind or notify that row for a change to show.
     */
    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * The size of this list decides getItemCount and where every row after position 4 sits.
     * Changing it without notifying the RecyclerView leaves the old positions in place.
     */
    public void setLessonData(List<HomeLessonListData.DataBean> lessonData) {
        this.lessonData = lessonData;
    }

    public void setHomeSubjectAdapter(HomeSubjectAdapter homeSubjectAdapter) {
        this.homeSubjectAdapter = homeSubjectAdapter;
    }

    /**
     * The context is kept for activity jumps and passed to the nested adapters. It is not the
     * parent view's context used for inflation.
     */
    public CourseListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each known type creates its holder in the switch below. An unknown type leaves this
        // null.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case VIEW_HEADER:
                //导入轮播图布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_banner, viewGroup, false);
                viewHolder = new HeadBannerHolder(view);
                break;
            case VIEW_SUBJECT_KIND_TITLE:
                //导入学科分类标题
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_title, viewGroup, false);
                viewHolder = new TitleHolder(view);
                break;
            case VIEW_SUBJECT_KIND:
                //导入学科分类布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_subject_kind, viewGroup, false);
                viewHolder = new SubjectKindHolder(view);
                break;
            case VIEW_OPEN_CLASS_TITLE:
                //导入公开课标题
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_title, viewGroup, false);
                viewHolder = new TitleHolder(view);
                break;
            case VIEW_OPEN_CLASS:
                //导入公开课布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_open_class, viewGroup, false);
                viewHolder = new OpenClassHolder(view);
                break;
            case VIEW_LESSON_TITLE:
                //导入课程标题
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_title, viewGroup, false);
                viewHolder = new TitleHolder(view);
                break;
            case VIEW_LESSON:
                //导入课程布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_lesson, viewGroup, false);
                viewHolder = new LessonHolder(view);
                break;
            case VIEW_TEACHER_TITLE:
                //导入名师标题
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_title, viewGroup, false);
                viewHolder = new TitleHolder(view);
                break;
            case VIEW_TEACHER:
                Log.e("222", "创建布局");
                //导入名师布局
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_top_teacher, viewGroup, false);
                viewHolder = new TeacherHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Most fixed sections cache the holder bound at their position and configure it when a new
     * holder is bound there. Rebinding the same holder at positions 1–4 and the teacher rows
     * leaves it as it was. The header and lesson rows are set up on every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Positions are dispatched in the same order and with the same tests as getItemViewType,
        // so each cast below matches the holder that onCreateViewHolder made for that type.
        if (position == 0) {
            if (bHolder != viewHolder) {
                bHolder = (HeadBannerHolder) viewHolder;
            }
            // The banner is set up again on every bind of row 0, which also makes it the banner
            // that startAutoPlay and stopAutoPlay control.
            if (bannerList != null) {
                initBanner(bHolder.banner, bannerList);
            }
            if (mIntent == null) {
                mIntent = new Intent();
            }
            // The tile listeners are set anew on each bind, so a recycled header holder always
            // points at this adapter's context and intent.
            bHolder.rootCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.JumpToActivity(mContext, CourseActivity.class);
                }
            });
            // Opens the web page with the fixed news address and title as extras, reusing the
            // shared intent.
            bHolder.rootNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent.putExtra("url", "https://www.school-app.example/newsNotice?token=");
                    mIntent.putExtra("title", "新闻资讯");
                    JumpUtils.JumpToActivity(mContext, WebActivity.class,mIntent);
                }
            });
            // Opens the question-bank activity with the same two extra keys, so whichever tile was
            // tapped last sets the url and title.
            bHolder.rootQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent.putExtra("url", "https://www.school-app.example/question?token=");
                    mIntent.putExtra("title", "题库");
                    JumpUtils.JumpToActivity(mContext, QuestionBankActivity.class,mIntent);
                }
            });
            bHolder.rootTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.JumpToActivity(mContext, FamousTeacherListActivity.class);
                }
            });
            bHolder.rootOpenClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.JumpToActivity(mContext, OpenClassActivity.class);
                }
            });
            bHolder.rootQa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.JumpToActivity(mContext, MyQaActivity.class);
                }
            });
        } else if (position == 1) {
            // The text and listener are set only when a new holder arrives here. A holder bound
            // again at row 1 keeps what it already has.
            if (stHolder != viewHolder) {
                stHolder = (TitleHolder) viewHolder;
                stHolder.mTvSubjectKindTitle.setText("学科分类");
                stHolder.mTvSubjectKindMore.setText("更多>>");
                stHolder.v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHomeItemClickListener != null) {
                            mOnHomeItemClickListener.onTitleClick(1, -1);
                        }
                    }
                });
            }

        } else if (position == 2) {
            // If no subject adapter has been set yet, the row is left empty and sHolder is not
            // set, so a later bind will still set it up.
            if (homeSubjectAdapter != null) {
                // Layout manager, context and adapter are attached only when this row gets a
                // different holder. Data changes inside homeSubjectAdapter are then up to that
                // adapter's own notifications.
                if (sHolder != viewHolder) {
                    sHolder = (SubjectKindHolder) viewHolder;
                    // Three columns, vertical, not reversed.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3,
                            GridLayoutManager.VERTICAL, false);
                    sHolder.rv.setLayoutManager(gridLayoutManager);
                    homeSubjectAdapter.setContext(mContext);
                    sHolder.rv.setAdapter(homeSubjectAdapter);
                    homeSubjectAdapter.notifyDataSetChanged();

                }

            }

        } else if (position == 3) {
            // The title is always set to visible text here. setOpenClassHidden hides its views
            // only when called after this bind.
            if (otHolder != viewHolder) {
                otHolder = (TitleHolder) viewHolder;
                otHolder.mTvSubjectKindTitle.setText("公开课");
                otHolder.mTvSubjectKindMore.setText("更多>>");
                otHolder.v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHomeItemClickListener != null) {
                            mOnHomeItemClickListener.onTitleClick(2, -1);
                        }
                    }
                });
            }

        } else if (position == 4) {
            if (openClassAdapter != null) {
                // The nested horizontal list and its item-click listener are set only when a new
                // holder is bound at row 4.
                if (oHolder != viewHolder) {
                    oHolder = (OpenClassHolder) viewHolder;
                    LinearLayoutManager oLinearLayoutManager = new LinearLayoutManager(mContext);
                    oLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    // Auto-measure lets the horizontal list size its height to its items inside
                    // the outer list.
                    oLinearLayoutManager.setAutoMeasureEnabled(true);
                    oHolder.recyclerview.setLayoutManager(oLinearLayoutManager);
                    openClassAdapter.setContext(mContext);
                    oHolder.recyclerview.setAdapter(openClassAdapter);
                    openClassAdapter.notifyDataSetChanged();
                    // Every open-class item click is passed on as a re-login request carrying the
                    // item's id; the view and index are ignored.
                    openClassAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                        @Override
                        public void onItemClick(View view, int p, boolean isGoINActivity, int id) {

                            if (reLoginListener != null) {
                                reLoginListener.goRelogin(id);
                            }
                        }
                    });
                }

            }

        } else if ((position % 2 == 1) && position != 1 && position != 3 && position != lessonData.size() * 2 + 5) {
            // Lesson title rows are 5, 7, 9 and so on, so (position-5)/2 gives the group index.
            // For example, position 9 gives (9-5)/2 = 2, the third group.
            Log.e("333", position + "<--------->" + lessonData.get((position-5) / 2).getSubject().getName());
            TitleHolder lesson_title = (TitleHolder) viewHolder;
            if (lessonData != null) {
                lesson_title.mTvSubjectKindTitle.setText(lessonData.get((position-5) / 2).getSubject().getName());
                lesson_title.mTvSubjectKindMore.setText("更多>>");
            }
            // The bind position is captured. The click reads lessonData again when it happens and
            // sends kind 3 with that group's subject id.
            lesson_title.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeItemClickListener != null) {
                        mOnHomeItemClickListener.onTitleClick(3, lessonData.get((position-5) / 2).getSubject().getId());
                    }
                }
            });


        } else if ((position % 2 == 0) && position != 0 && position != 2 && position != 4 && position != lessonData.size() * 2 + 6) {
            // Unlike the fixed rows, each bind of a lesson grid creates a new HomeLessonAdapter
            // and layout manager. A recycled LessonHolder therefore always shows the group for its
            // current position.
            HomeLessonAdapter lessonAdapter = new HomeLessonAdapter();
            Log.e("123", "创建课程Adapter");
            LessonHolder lessonHolder = (LessonHolder) viewHolder;
            // Two columns, vertical. It is declared as LinearLayoutManager, the parent class of
            // GridLayoutManager.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
            linearLayoutManager.setAutoMeasureEnabled(true);
            lessonHolder.rv.setLayoutManager(linearLayoutManager);
            lessonAdapter.setContext(mContext);
            // Lesson grid rows are 6, 8, 10 and so on, so (position-6)/2 gives the group index.
            // For example, position 10 gives (10-6)/2 = 2, the same group as title position 9.
            lessonAdapter.setLesson(lessonData.get((position - 6) / 2).getLesson());
            lessonHolder.rv.setAdapter(lessonAdapter);
            lessonAdapter.notifyDataSetChanged();


        } else if (position == lessonData.size() * 2 + 5) {
            // Teacher title at size*2+5, for example 11 when there are 3 lesson groups. It is set
            // up only when the holder is new.
            if (ftHolder != viewHolder) {
                ftHolder = (TitleHolder) viewHolder;
                ftHolder.mTvSubjectKindTitle.setText("名师");
                ftHolder.mTvSubjectKindMore.setText("更多>>");
                ftHolder.v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHomeItemClickListener != null) {
                            mOnHomeItemClickListener.onTitleClick(4, -1);
                        }
                    }
                });
            }

        } else if (position == lessonData.size() * 2 + 6) {
            // If topTeacherAdapter is still null, tHolder stays unset, so a later bind after the
            // adapter is set will still set up the row.
            if (topTeacherAdapter != null) {
                Log.e("222", "2");
                if (tHolder != viewHolder) {
                    tHolder = (TeacherHolder) viewHolder;
                    // MyLinearLayoutManager is used here in place of the stock LinearLayoutManager
                    // that row 4 uses, and is also set to horizontal with auto-measure.
                    MyLinearLayoutManager tLinearLayoutManager = new MyLinearLayoutManager(mContext);
                    tLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    tLinearLayoutManager.setAutoMeasureEnabled(true);
                    tHolder.recyclerview.setLayoutManager(tLinearLayoutManager);
                    topTeacherAdapter.setContext(mContext);
                    tHolder.recyclerview.setAdapter(topTeacherAdapter);
                    topTeacherAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Holds the nested grid for one lesson group. It is filled fresh on every bind.
     */
    static class LessonHolder extends RecyclerView.ViewHolder {
        protected RecyclerView rv;

        public LessonHolder(View view) {
            super(view);
            rv = view.findViewById(R.id.recycler_view);
        }

    }

    /**
     * Holds the nested horizontal list for the teacher row, filled with topTeacherAdapter.
     */
    static class TeacherHolder extends RecyclerView.ViewHolder {
        protected RecyclerView recyclerview;

        public TeacherHolder(View view) {
            super(view);
            recyclerview = view.findViewById(R.id.recycler_view);
        }

    }

    /**
     * Holds the nested horizontal list for the open-class row, filled with openClassAdapter.
     */
    static class OpenClassHolder extends RecyclerView.ViewHolder {
        protected RecyclerView recyclerview;

        public OpenClassHolder(View view) {
            super(view);
            recyclerview = view.findViewById(R.id.recycler_view);
        }

    }

    /**
     * Five fixed rows plus two per lesson group plus the two teacher rows. For example, 3 groups
     * give 3*2+7 = 13. While lessonData is null only the first five rows exist, so no teacher rows
     * are shown.
     */
    @Override
    public int getItemCount() {
        if (lessonData == null) {
            return 5;
        } else {
            return lessonData.size()*2+7;
        }

    }

    /**
     * Intended to be called when the screen becomes visible, for the banner last set up by
     * initBanner.
     */
    public void startAutoPlay() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    /**
     * Pauses that banner's auto-scroll. It does nothing if no banner has been bound yet.
     */
    public void stopAutoPlay() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }


    /**
     * Configures and starts the header banner from bannerList. start() must stay the last call,
     * after the style, loader, images, animation, timing and click listener have been set.
     */
    private void initBanner(Banner banner, List<String> bannerList) {
        // Kept so startAutoPlay and stopAutoPlay can reach the banner that was bound most
        // recently.
        mBanner = banner;
        // Delay between slides grows with the number of images, at 1000 ms each. For example, 4
        // images give 4000 ms.
        Log.e("0000", "图片长度：" + bannerList.size());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader());
        //设置图片集合
        banner.setImages(bannerList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1000 * bannerList.size());
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            // Forwards the clicked banner index to bannerListener if one has been set. Otherwise
            // the click is only logged.
            @Override
            public void OnBannerClick(int position) {
                Log.e("333", "当前position：" + position);
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

}
