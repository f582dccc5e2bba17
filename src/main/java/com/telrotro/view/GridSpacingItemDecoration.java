/*
 * Sets per-item offsets so RecyclerView grid cells get even gaps of `spacing` pixels between them,
 * and optionally along the outer edges. Each child's position gives its column, which is mirrored
 * for right-to-left layouts, and the spacing is split between that cell's left and right sides.
 */
package com.telrotro.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.locale.LocaleUtils;

import java.util.Locale;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
   private int spanCount;
    private int spacing;
    private int headerNum;
    private boolean includeEdge;
    /**
     * Read once when the decoration is built, so a later locale change does not re-mirror the
     * columns.
     */
    private boolean isRtl = LocaleUtils.getLayoutDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view) - headerNum;
        if (adapterPosition >= 0) {
            int column = adapterPosition % spanCount;
            if (isRtl) {
                column = spanCount - 1 - column;
            }

            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left offsets of 30, 20
                // and 10 and right offsets of 10, 20 and 30. Each inner gap then sums to 30.
                // Integer division can drop a pixel.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (adapterPosition < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With the same numbers, left is 0, 10, 20 and right is 20, 10, 0, so inner gaps
                // are 30 and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (adapterPosition >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            // A child with no adapter position (-1) gets no offsets.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
