// Stand-in for the liveness SDK's face oval (com.jallelor.sdk.ui.views.OvalView, outside code the tree lacks), written
// from JalleLorActivity and its layout: an oval outline in the stroke colour, which also shows or hides the reticle.
package com.jallelor.sdk.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class OvalView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ReticleView reticleView;

    public OvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setReticleView(ReticleView reticleView) {
        this.reticleView = reticleView;
    }

    public void setReticleHidden(boolean hidden) {
        if (reticleView != null) {
            reticleView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
