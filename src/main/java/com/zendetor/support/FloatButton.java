package com.zendetor.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * A button over a web dialog. The floating form keeps its dialogs, icons (normal and pressed), its
 * opacity, when and how far it hides at the edge, and its place; a red point bitmap shows at its
 * top right.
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
        if (opacity > 0) {
            setAlpha(opacity);
        }
    }

    public int getParentHeight() {
        View parent = (View) getParent();
        return parent != null && parent.getHeight() > 0 ? parent.getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** 0 when the button is on the left half, 1 on the right. */
    public int getLrDirection() {
        View parent = (View) getParent();
        int parentWidth = parent != null && parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
        return getX() + buttonWidth / 2f < parentWidth / 2f ? 0 : 1;
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    public void setBitmap(Bitmap bitmap) {
        redPoint = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPoint != null) {
            canvas.drawBitmap(redPoint, getWidth() - redPoint.getWidth(), 0, null);
        }
    }
}
