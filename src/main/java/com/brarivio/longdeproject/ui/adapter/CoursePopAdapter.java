/*
 * Builds a fixed eight-row filter panel in which each even row is a section title and each odd row
 * hosts a nested flow-laid-out list fed by one of four injected child adapters. Rows are chosen by
 * position alone, not by the contents of data. Positions 1 and 3 both show data.getSubjects()
 * through different child adapters, position 5 shows sort options and position 7 shows methods.
 * setData and all four adapter setters must be called before any list row binds, because binding
 * uses them without null checks. Only the title at position 0 reports clicks, to the registered
 * listener.
 */
package com.brarivio.longdeproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.core.bean.course.SubjectPopData;
import com.brarivio.longdeproject.ui.RecyclerSpaceItemDecoration;
import com.brarivio.longdeproject.ui.listener.OnRecyclerItemClickListener;
import com.brarivio.longdeproject.utils.CommonUtils;

import java.util.List;

public class CoursePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Object> list;

    /**
     * Read only when position 2 binds, and setHide does not request a rebind, so a change shows
     * only once that row is bound again.
     */
    boolean hide=false;
    /**
     * Every list row reads its items from this through getSubjects, getSort or getMethod, so it
     * must be set before those rows bind.
     */
    SubjectPopData.DataBean data;
    /**
     * The same child adapter instance is attached to the nested list each time its row binds,
     * rather than a new one per holder.
     */
    PopSubjectAdapter mPopSubjectAdapter;
    PopKindAdapter mPopKindAdapter;
    PopSortAdapter mPopSortAdapter;
    PopMethodAdapter mPopMethodAdapter;

    /**
     * Types are assigned purely by position in getItemViewType, so these five values line up with
     * the fixed row layout.
     */
    private static final int VIEW_TITLE = 0;
    private static final int VIEW_GRID = 1;
    private static final int VIEW_CLASSIFY = 2;
    private static final int VIEW_SORT = 3;
    private static final int VIEW_METHOD = 4;

    public void setData(SubjectPopData.DataBean data) {
        this.data = data;
    }

    public void setPopSubjectAdapter(PopSubjectAdapter popSubjectAdapter) {
        mPopSubjectAdapter = popSubjectAdapter;
    }

    public void setPopKindAdapter(PopKindAdapter popKindAdapter) {
        mPopKindAdapter = popKindAdapter;
    }

    public void setPopSortAdapter(PopSortAdapter popSortAdapter) {
        mPopSortAdapter = popSortAdapter;
    }

    public void setPopMethodAdapter(PopMethodAdapter popMethodAdapter) {
        mPopMethodAdapter = popMethodAdapter;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only when the list uses a GridLayoutManager; every position then
        // claims three spans.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 3;
                }

            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: position 6 gives 6 % 2 == 0, so VIEW_TITLE; position 7 is odd and not 1,
        // 3 or 5, so it falls to VIEW_METHOD, the only odd position left with a count of eight.
        if (position % 2 == 0) {
            return VIEW_TITLE;
        } else {
            if (position == 1) {
                return VIEW_GRID;
            }
            if (position == 3) {
                return VIEW_CLASSIFY;
            }
            if (position == 5) {
                return VIEW_SORT;

            } else {
                return VIEW_METHOD;
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The four list types inflate the same layout and differ only in holder class, which
        // onBindViewHolder then uses to pick the data source and child adapter.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case VIEW_TITLE:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_pop_title, viewGroup, false);
                holder = new TitleHolder(view);
                break;
            case VIEW_GRID:
                View gridView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycler_view, viewGroup, false);
                holder = new GridHolder(gridView);
                break;

            case VIEW_CLASSIFY:
                View kindView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycler_view, viewGroup, false);
                holder = new KindHolder(kindView);
                break;
            case VIEW_SORT:
                View sortView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycler_view, viewGroup, false);
                holder = new SortHolder(sortView);
                break;
            case VIEW_METHOD:
                View methodView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_recycler_view, viewGroup, false);
                holder = new MethodHolder(methodView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            final TitleHolder holder1 = ((TitleHolder) holder);
            // Title holders are recycled between positions, so each bind starts from a shown title
            // and arrow with no click listener, which the positions below then change.
            holder1.title.setVisibility(View.VISIBLE);
            holder1.img.setVisibility(View.VISIBLE);
            holder1.v.setOnClickListener(null);
            // Only this title gets a listener; it passes the holder's current adapter position,
            // not the captured position, along with the fixed values true and 0.
            if (position == 0) {
                holder1.title.setText("学科");
                holder1.v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mOnRecyclerItemClickListener) {
                            mOnRecyclerItemClickListener.onItemClick(view, holder1.getAdapterPosition(), true, 0);
                        }
                    }
                });
            } else if (position == 2) {
                // Only the text is hidden; the row itself keeps its place, and the arrow is hidden
                // at this position either way.
                if (hide){
                    holder1.title.setVisibility(View.GONE);
                }else {
                    holder1.title.setVisibility(View.VISIBLE);
                }
                holder1.title.setText("小类");
                holder1.img.setVisibility(View.GONE);
            } else if (position == 4) {

                holder1.title.setText("排序方式");
                holder1.img.setVisibility(View.GONE);
            } else if (position == 6) {

                holder1.title.setText("课程分类");
                holder1.img.setVisibility(View.GONE);
            }
        } else if (holder instanceof KindHolder) {
            final KindHolder holder1 = (KindHolder) holder;
            // Kind and grid rows both take getSubjects(), but each hands it to its own child
            // adapter.
            List<SubjectPopData.DataBean.SubjectsBean> list = data.getSubjects();
            mPopKindAdapter.setSubjects(list);
            holder1.rv.setAdapter(mPopKindAdapter);
            // notifyDataSetChanged is needed because a recycled holder may already hold this same
            // adapter, in which case setAdapter alone would not show the new list.
            mPopKindAdapter.notifyDataSetChanged();
        } else if (holder instanceof GridHolder) {
            final GridHolder holder1 = (GridHolder) holder;
            List<SubjectPopData.DataBean.SubjectsBean> list = data.getSubjects();
            mPopSubjectAdapter.setSubjects(list);
            holder1.rv.setAdapter(mPopSubjectAdapter);
            mPopSubjectAdapter.notifyDataSetChanged();
        } else if (holder instanceof SortHolder) {
            final SortHolder holder1 = (SortHolder) holder;
            List<SubjectPopData.DataBean.SortBean> list = data.getSort();
            mPopSortAdapter.setSort(list);
            holder1.rv.setAdapter(mPopSortAdapter);
            mPopSortAdapter.notifyDataSetChanged();
        } else if (holder instanceof MethodHolder) {
            final MethodHolder holder1 = (MethodHolder) holder;
            List<SubjectPopData.DataBean.MethodBean> list = data.getMethod();
            mPopMethodAdapter.setMethod(list);
            holder1.rv.setAdapter(mPopMethodAdapter);
            mPopMethodAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // The count is constant and does not depend on data; positions 0 to 7 form the four
        // title-and-list pairs.
        return 8;
    }

    /**
     * Each list holder sets up its flow layout manager and spacing decoration once, in its
     * constructor, so rebinding a recycled holder does not stack extra decorations.
     */
    static class KindHolder extends RecyclerView.ViewHolder {
        protected NestedRecyclerView rv;
        View v;

        public KindHolder(View itemView) {
            super(itemView);
            v = itemView;
            rv = itemView.findViewById(R.id.recycler_view);
            FlowLayoutManager manager = new FlowLayoutManager();
            // Spacing values are given in dp and converted to pixels through CommonUtils.dptopx
            // before being passed to the decoration.
            rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(10f),
                    CommonUtils.dptopx(0f), CommonUtils.dptopx(0f), CommonUtils.dptopx(10f)));
            rv.setLayoutManager(manager);
        }
    }

    static class SortHolder extends RecyclerView.ViewHolder {
        protected NestedRecyclerView rv;
        View v;

        public SortHolder(View itemView) {
            super(itemView);
            v = itemView;
            rv = itemView.findViewById(R.id.recycler_view);
            FlowLayoutManager manager = new FlowLayoutManager();
            rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(10f),
                    CommonUtils.dptopx(0f), CommonUtils.dptopx(0f), CommonUtils.dptopx(10f)));
            rv.setLayoutManager(manager);
        }
    }

    static class MethodHolder extends RecyclerView.ViewHolder {
        protected NestedRecyclerView rv;
        View v;

        public MethodHolder(View itemView) {
            super(itemView);
            v = itemView;
            rv = itemView.findViewById(R.id.recycler_view);
            FlowLayoutManager manager = new FlowLayoutManager();
            rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(10f),
                    CommonUtils.dptopx(0f), CommonUtils.dptopx(0f), CommonUtils.dptopx(10f)));
            rv.setLayoutManager(manager);
        }
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        protected NestedRecyclerView rv;
        View v;

        public GridHolder(View itemView) {
            super(itemView);
            v = itemView;
            rv = itemView.findViewById(R.id.recycler_view);
            FlowLayoutManager manager = new FlowLayoutManager();
            rv.addItemDecoration(new RecyclerSpaceItemDecoration(CommonUtils.dptopx(10f),
                    CommonUtils.dptopx(0f), CommonUtils.dptopx(0f), CommonUtils.dptopx(10f)));
            rv.setLayoutManager(manager);

        }
    }

    /**
     * Shared by all four title positions; onBindViewHolder resets its visibility and click
     * listener on every bind, since one holder may serve different positions.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected ImageView img;
        View v;

        public TitleHolder(View itemView) {
            super(itemView);
            v = itemView;
            title = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
        }

        //设置view的显示和隐藏
        public void setVisibility(boolean isVisibility) {
            // The cast assumes RecyclerView layout params, which inflating against the list parent
            // provides; a height and width of zero, together with GONE, takes away the row's
            // space, while true restores match-parent width and wrap-content height.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                param.height = 0;
                param.width = 0;
                itemView.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Stays null unless set, in which case clicks on the position 0 title are ignored.
     */
    public OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnRecyclerItemClickListener = listener;
    }


}
