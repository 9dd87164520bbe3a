/*
 * Pads every RecyclerView item with the same left and right inset and a bottom inset, in pixels as
 * passed. The top stays zero, so the gap between two rows equals bottomSpace.
 */
package com.brarivio.longdeproject.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LeftRightSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int bottomSpace;

    public LeftRightSpaceItemDecoration(int space, int bottomSpace) {
        this.space = space;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.left = space;
        outRect.right = space;
        outRect.bottom = bottomSpace;
    }
}
