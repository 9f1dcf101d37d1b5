/*
 * Makes a floating action button draggable by registering it as its own touch listener.
 * ACTION_DOWN stores the touch point and the offset from it to the button. ACTION_MOVE places the
 * button at the finger plus that offset, clamped inside the parent. ACTION_UP treats a short
 * movement as a click.
 */
package com.melvoria.agrojay.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that the user can drag anywhere inside its parent. A touch that moves
 * less than CLICK_DRAG_TOLERANCE pixels still counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private static final float CLICK_DRAG_TOLERANCE = 10;

    private float downRawX, downRawY;
    private float dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                // The offset keeps the grip point under the finger: button x 100 and touch x 130
                // give dX -30, so a move to 180 puts the button at 150.
                dX = view.getX() - downRawX;
                dY = view.getY() - downRawY;
                return true;

            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The button stays inside the parent, margins included.
                float newX = motionEvent.getRawX() + dX;
                newX = Math.max(layoutParams.leftMargin, newX);
                // With parent width 1080, button width 150 and right margin 20, x is capped at
                // 910.
                newX = Math.min(parent.getWidth() - view.getWidth() - layoutParams.rightMargin, newX);
                float newY = motionEvent.getRawY() + dY;
                newY = Math.max(layoutParams.topMargin, newY);
                newY = Math.min(parent.getHeight() - view.getHeight() - layoutParams.bottomMargin, newY);
                // Duration 0 moves the button at once, following the finger event by event.
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;

            case MotionEvent.ACTION_UP:
                // Only the distance between the down and up points counts, so a drag that ends
                // near its start is still a click.
                if (Math.abs(motionEvent.getRawX() - downRawX) < CLICK_DRAG_TOLERANCE
                        && Math.abs(motionEvent.getRawY() - downRawY) < CLICK_DRAG_TOLERANCE) {
                    return performClick();
                }
                return true;

            default:
                return super.onTouchEvent(motionEvent);
        }
    }
}
