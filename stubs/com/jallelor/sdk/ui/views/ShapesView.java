// Stand-in for the liveness SDK's shape overlay (com.jallelor.sdk.ui.views.ShapesView, outside code the tree lacks),
// written from JalleLorActivity, which hands it the shapes of each progress event to draw.
package com.jallelor.sdk.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShapesView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RectF> shapes = new ArrayList<>();

    public ShapesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setAlpha(96);
    }

    public void setShapes(List<RectF> shapes) {
        this.shapes = shapes == null ? new ArrayList<RectF>() : new ArrayList<>(shapes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (RectF shape : shapes) {
            canvas.drawRect(shape, paint);
        }
    }
}
