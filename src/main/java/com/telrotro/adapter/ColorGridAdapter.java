/*
 * Gives a grid one round colour swatch per entry of the colours array, in array order; the item of
 * a swatch is that colour as an int.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Grid cells of solid colour circles, one per colour in the given order; the item of a position
 * is its colour.
 */
public class ColorGridAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colors;

    public ColorGridAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            // 48 dp in pixels, truncated: on a density 2.75 screen, 48 × 2.75 = 132 px. Only new
            // cells are sized; a recycled cell keeps its size.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            cell = new View(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // A new drawable on every bind, because a recycled cell still carries the colour of its
        // previous position.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colors[position]);
        cell.setBackground(circle);
        return cell;
    }
}
