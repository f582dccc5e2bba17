// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview): a horizontal RecyclerView
// that snaps one item to its centre and reports the centred item and the scrolling to listeners.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> mItemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> mScrollStateListeners = new ArrayList<>();
    private int mItemTransitionTimeMillis = 150;
    private int mCurrentPosition = NO_POSITION;
    private boolean mScrolling;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE && !mScrolling) {
                    mScrolling = true;
                    ViewHolder holder = findViewHolderForAdapterPosition(mCurrentPosition);
                    if (holder != null) {
                        for (ScrollStateChangeListener<ViewHolder> l : mScrollStateListeners) {
                            l.onScrollStart(holder, mCurrentPosition);
                        }
                    }
                } else if (newState == SCROLL_STATE_IDLE && mScrolling) {
                    mScrolling = false;
                    int position = centredPosition();
                    ViewHolder holder = findViewHolderForAdapterPosition(position);
                    for (ScrollStateChangeListener<ViewHolder> l : mScrollStateListeners) {
                        l.onScrollEnd(holder, position);
                    }
                    if (position != mCurrentPosition) {
                        mCurrentPosition = position;
                        notifyItemChanged();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View current = findViewHolderForAdapterPosition(mCurrentPosition) != null
                        ? findViewHolderForAdapterPosition(mCurrentPosition).itemView : null;
                if (!mScrolling || current == null || current.getWidth() == 0) {
                    return;
                }
                float shift = (centreX() - (current.getLeft() + current.getRight()) / 2f) / current.getWidth();
                float progress = Math.max(-1f, Math.min(1f, shift));
                int next = mCurrentPosition + (progress >= 0 ? 1 : -1);
                for (ScrollStateChangeListener<ViewHolder> l : mScrollStateListeners) {
                    l.onScroll(progress, mCurrentPosition, next, findViewHolderForAdapterPosition(mCurrentPosition),
                            findViewHolderForAdapterPosition(next));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addOnItemChangedListener(OnItemChangedListener<T> listener) {
        mItemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollStateChangeListener(ScrollStateChangeListener<T> listener) {
        mScrollStateListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    /** The time a scroll from one item to the next takes. */
    public void setItemTransitionTimeMillis(int millis) {
        mItemTransitionTimeMillis = millis;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mCurrentPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    /** Scrolls so that the item at position comes to the centre. */
    @Override
    public void smoothScrollToPosition(int position) {
        View current = findViewHolderForAdapterPosition(mCurrentPosition) != null
                ? findViewHolderForAdapterPosition(mCurrentPosition).itemView : null;
        if (current == null || position == NO_POSITION) {
            super.smoothScrollToPosition(position);
            return;
        }
        int steps = Math.abs(position - mCurrentPosition);
        int dx = (int) ((position - mCurrentPosition) * current.getWidth() + (current.getLeft() + current.getRight()) / 2f - centreX());
        smoothScrollBy(dx, 0, new DecelerateInterpolator(), Math.max(1, steps) * mItemTransitionTimeMillis);
    }

    private float centreX() {
        return getWidth() / 2f;
    }

    private int centredPosition() {
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (best == null || Math.abs((child.getLeft() + child.getRight()) / 2f - centreX())
                    < Math.abs((best.getLeft() + best.getRight()) / 2f - centreX())) {
                best = child;
            }
        }
        return best != null ? getChildAdapterPosition(best) : NO_POSITION;
    }

    private void notifyItemChanged() {
        ViewHolder holder = findViewHolderForAdapterPosition(mCurrentPosition);
        for (OnItemChangedListener<ViewHolder> l : mItemChangedListeners) {
            l.onCurrentItemChanged(holder, mCurrentPosition);
        }
    }

    /** Pads both ends by half the free width, so the first and last items can reach the centre. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        final int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (pad != getPaddingLeft() || pad != getPaddingRight()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(Math.max(0, mCurrentPosition), 0);
                }
            });
        } else if (mCurrentPosition == NO_POSITION) {
            mCurrentPosition = centredPosition();
            post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged();
                }
            });
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
