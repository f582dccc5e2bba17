package com.telrotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telrotro.activity.ListOnlineThemeActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

/**
 * A FAB that follows the finger inside its parent and treats a nearly stationary touch as a click.
 */
public class MovableDiyFloatingActionButton   extends  FloatingActionButton  implements View.OnTouchListener{
    private float dX;
    private float dY;
    private static final float CLICK_DRAG_TOLERANCE = 10f; // Often, there will be a slight, unintentional, drag when the user taps the FAB, so we need to account for this.
    /**
     * Raw coordinates are screen pixels, so the drag tolerance is 10 px, not dp.
     */
    private float downRawX;
    private float downRawY;

    private CoordinatorLayout.LayoutParams coordinatorLayout;


    public MovableDiyFloatingActionButton(Context context) {
        super(context);
        init();

    }

    public MovableDiyFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableDiyFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);


    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            // DOWN swaps float_diy to the pressed drawable and UP restores it. float_diy is a
            // static field of ListOnlineThemeActivity and must be set before the first touch.
            case MotionEvent.ACTION_DOWN:
                //add touch effect
                ListOnlineThemeActivity.float_diy.setImageResource(R.drawable.diy_press);



                Log.d("MovableFAB", "ACTION_DOWN");
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // dX/dY keep the finger's offset from the view's position, so the view does not
                // jump to put its corner under the finger.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;

                // Returning true on DOWN is what makes the following MOVE and UP events arrive
                // here.
                return true; // Consumed

            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View viewParent = (View)view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                // Raw position plus the stored offset gives the new parent-relative x. This holds
                // only while the parent stays still during the drag.
                float newX = event.getRawX() + dX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                // Applied after the max, so a view wider than its parent ends at a negative x.
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                float newY = event.getRawY() + dY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();

                return true; // Consumed

            case MotionEvent.ACTION_UP:
                //remove touch effect
                ListOnlineThemeActivity.float_diy.setImageResource(R.drawable.diy);



                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;

                // performClick runs only when both moves are under the tolerance. If it returns
                // false, the touch falls through to the drag branch.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE && performClick()) { // A click
                    return true;
                } else { // A drag
                    // The snap target is computed here but not applied to the view.
                    View v = (View)view.getParent();
                    float newX1,newY1;
                    float fabX = view.getX();
                    float fabY = view.getY();
                    // horizontalMargin is the distance to the nearer of the parent's top and
                    // bottom edges. It is compared with margin, the distance to the nearer side.
                    float horizontalMargin = Math.min(fabY - v.getTop(), v.getBottom() - fabY);

                    float leftMargin = fabX - v.getLeft();
                    float rightMargin = v.getRight() - fabX;
                    float margin = Math.min(leftMargin, rightMargin);

                    if(margin > horizontalMargin) { // Snap to top or bottom of parent

                        // If the view is in the top/bottom 0.5 of the parent, only move it up/down
                        if (view.getY() > v.getHeight() / 2) { // Move to bottom

                            newY1 = v.getBottom() - view.getHeight(); ;
                            newY1 = Math.min(v.getHeight() - view.getHeight(), newY1); // Don't allow the FAB past the bottom of the parent


                        } else { // Move to top

                            newY1 = v.getTop();
                            newY1 = Math.max(0, v.getTop()); // Don't allow the FAB past the top of the parent

                        }

                        newX1 = view.getX(); // X doesn't change


                        // Don't snap, just move to top/bottom
                        if(fabX + v.getLeft() < 15) { // Snap to left side

                            newX1 = v.getLeft();

                        }
                        if(v.getRight() - fabX - view.getWidth() < 15) { // Snap to right side


                            newX1 = v.getRight() - view.getWidth();

                        }

                    } else { // Snap to left or right side of parent

                        // If the view is in the left/right 0.5 of the parent, only move it left/right
                        if (view.getX() > v.getWidth() / 2) {
                            // Move to right side
                            newX1 = v.getRight() - view.getWidth(); ;
                            newX1 = Math.max(0, v.getRight() - view.getWidth()); // Don't allow the FAB past the left hand side of the parent

                        } else { // Move to left side

                            newX1 = v.getLeft();
                            newX1 = Math.min(v.getWidth() - view.getWidth(), v.getLeft());

                        }

                        newY1 = view.getY(); // Y doesn't change



                        // Don't snap, just move to left/right
                        if(fabY + v.getTop() < 15) { // Snap to top of screen
                            newY1 = v.getTop();

                        }
                        if(v.getBottom() - fabY - view.getHeight() < 15) { // Snap to bottom of screen

                            newY1 = v.getBottom();
                        }

                    }

                }
                return false; // The up was a drag, not click, so we don't need to perform a click

            default:
                // Other actions, such as CANCEL, go to FloatingActionButton's own onTouchEvent.
                return super.onTouchEvent(event);
        }
    }

    public void setCoordinatorLayout(CoordinatorLayout.LayoutParams coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }


    }
