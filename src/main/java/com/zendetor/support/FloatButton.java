/*
 * Draws a draggable icon over a web dialog; touch handling runs only when at least one of its two
 * dialogs is set. Pressing cancels any pending hide and pulls the button back inside its parent.
 * Moving past the touch slop drags it, with y kept between the margins. Letting go snaps it to the
 * nearer side, or clicks it if it was not dragged. Both release and attaching to a window schedule
 * the same hide runnable after hideTime, and onDraw adds the red point over the icon.
 */
package com.zendetor.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A button over a web dialog. The floating form keeps its dialogs, icons (normal and pressed), its
 * opacity, when and how far it hides at the edge, and its place: it can be dragged between the
 * margins, goes to the nearer side when let go, and hideTime ms later hides hidePercent of itself
 * beyond that side until touched again. A red point bitmap shows at its top right.
 */
public class FloatButton extends ImageView {
    public PopupDialog popupDialog;
    public Dialog2 dialog2;
    public String normalUrl;
    public String pressedUrl;
    public float opacity;
    public long hideTime;
    public float hidePercent;
    public float marginTop;
    public float marginBottom;
    public int top;
    public int buttonWidth;
    public int buttonHeight;
    private Bitmap redPoint;
    private float downX;
    private float downY;
    private boolean dragged;
    /**
     * Kept as one instance so removeCallbacks cancels exactly the runnable that postDelayed
     * queued.
     */
    private final Runnable hide = this::hideAtEdge;

    public FloatButton(Context context) {
        super(context);
    }

    public FloatButton(PopupDialog popupDialog, Dialog2 dialog2, String normalUrl, String pressedUrl, Activity activity, float opacity, long hideTime, float hidePercent, float marginTop, float marginBottom, int top, int width, int height) {
        super(activity);
        this.popupDialog = popupDialog;
        this.dialog2 = dialog2;
        this.normalUrl = normalUrl;
        this.pressedUrl = pressedUrl;
        this.opacity = opacity;
        this.hideTime = hideTime;
        this.hidePercent = hidePercent;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.top = top;
        this.buttonWidth = width;
        this.buttonHeight = height;
        // An opacity of zero or less leaves the view's default alpha of 1.
        if (opacity > 0) {
            setAlpha(opacity);
        }
    }

    public int getParentHeight() {
        View parent = (View) getParent();
        // Falls back to the screen height while there is no parent or it is not yet laid out
        // (height 0).
        return parent != null && parent.getHeight() > 0 ? parent.getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** 0 when the button is on the left half, 1 on the right. */
    public int getLrDirection() {
        View parent = (View) getParent();
        int parentWidth = parent != null && parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Compares the button's centre with the parent's: with parent width 1080, buttonWidth 120
        // and x 400, the centre 460 is below 540, giving 0 (left).
        return getX() + buttonWidth / 2f < parentWidth / 2f ? 0 : 1;
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With neither dialog set, the view keeps plain ImageView touch handling and never hides.
        if (popupDialog == null && dialog2 == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(hide);
                // The offset between finger and view corner, so while dragging the point first
                // grabbed stays under the finger.
                downX = event.getRawX() - getX();
                downY = event.getRawY() - getY();
                dragged = false;
                // Undoes a hide: an x of -60 becomes 0, and a button pushed past the right edge
                // comes back to parent width minus its width.
                setX(Math.max(0, Math.min(getX(), parentWidth() - getWidth())));
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                // The |= keeps dragged true once any move exceeds the slop, so later small moves
                // still drag.
                dragged |= Math.abs(x - getX()) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(y - getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragged) {
                    // Only y is clamped: with parent height 1920, marginBottom 100, height 120 and
                    // marginTop 50, y stays between 50 and 1700.
                    setPosition((int) x, (int) Math.max(marginTop, Math.min(y, getParentHeight() - marginBottom - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    setX(getLrDirection() == 0 ? 0 : parentWidth() - getWidth());
                } else {
                    // A touch that never passed the slop counts as a tap and runs the click
                    // listener.
                    performClick();
                }
                // A hideTime of zero or less never hides the button.
                if (hideTime > 0) {
                    postDelayed(hide, hideTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hideTime > 0 && (popupDialog != null || dialog2 != null)) {
            postDelayed(hide, hideTime);
        }
    }

    /** Hides hidePercent of the button beyond the side it is on. */
    private void hideAtEdge() {
        // With width 120 and hidePercent 0.5, 60 pixels go past the edge: x becomes -60 on the
        // left, or parent width - 60 on the right.
        float hidden = getWidth() * hidePercent;
        setX(getLrDirection() == 0 ? -hidden : parentWidth() - getWidth() + hidden);
    }

    private int parentWidth() {
        View parent = (View) getParent();
        return parent != null && parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    public void setBitmap(Bitmap bitmap) {
        redPoint = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the icon so it stays on top, with its right edge on the view's right edge at
        // y 0.
        if (redPoint != null) {
            canvas.drawBitmap(redPoint, getWidth() - redPoint.getWidth(), 0, null);
        }
    }
}
