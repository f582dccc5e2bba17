/*
 * Checks the offsets GridSpacingItemDecoration gives the four cells of a 3-column grid with
 * spacing 30 in a 300 x 300 RecyclerView. It covers edge spacing on and off, a right-to-left
 * default locale, and a view with no adapter position. The offsets helper lays the grid out and
 * joins each cell's Rect short string, so one string compare checks every cell.
 */
package com.telrotro.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {
    private final RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());

    /** Offsets of the first four cells of a 3-column grid with spacing 30, as [left,top][right,bottom]. */
    private String offsets(GridSpacingItemDecoration decoration) {
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 4;
            }
        });
        // The grid is measured and laid out so that its four children exist for getChildAt.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, grid.getChildAt(i), grid, new RecyclerView.State());
            out.append(rect.toShortString());
        }
        return out.toString();
    }

    @Test
    public void spreadsTheSpacingSoEveryColumnGetsTheSameWidth() {
        // With edge spacing, each column's left plus right is 40 (30+10, 20+20, 10+30), so the
        // columns are equally wide. The first row gets top 30, and cell 3 opens row two with top
        // 0. Without edge spacing, each column's sum is 20 (0+20, 10+10, 20+0), and row two gets
        // top 30.
        assertEquals("[30,30][10,30][20,30][20,30][10,30][30,30][30,0][10,30]",
                offsets(new GridSpacingItemDecoration(3, 30, true)));
        assertEquals("[0,0][20,0][10,0][10,0][20,0][0,0][0,30][20,0]",
                offsets(new GridSpacingItemDecoration(3, 30, false)));
    }

    @Test
    public void mirrorsColumnsForRtlAndGivesViewsWithoutPositionNoOffsets() {
        Locale locale = Locale.getDefault();
        // Under an Arabic default locale, left and right swap: the first column gets 10 on the
        // left and 30 on the right.
        Locale.setDefault(new Locale("ar"));
        try {
            assertEquals("[10,30][30,30][20,30][20,30][30,30][10,30][10,0][30,30]",
                    offsets(new GridSpacingItemDecoration(3, 30, true)));
        } finally {
            // The locale is restored even when the assertion fails, so later tests are not
            // mirrored.
            Locale.setDefault(locale);
        }
        View outside = new View(grid.getContext());
        // This view is never added to the grid, so it has no adapter position; its rect, preset to
        // 1s, must come back all zeros.
        outside.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
        Rect rect = new Rect(1, 1, 1, 1);
        new GridSpacingItemDecoration(3, 30, true).getItemOffsets(rect, outside, grid, new RecyclerView.State());
        assertEquals(new Rect(), rect);
    }
}
