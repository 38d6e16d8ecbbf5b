// Stand-in for com.warkiz.widget IndicatorSeekBar, which no registry serves: a horizontal bar
// between min and max whose thumb snaps to the selection values (one per tick), written from the
// app's calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int tickCount = 0;
    private float[] selectionValues;
    private int thumbPosition = -1;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The library reads its own isb_ attributes (min, max, progress, tick count and others) from
     * the layout XML. This stub passes attrs only to View, so those settings must be set in code.
     * Colours and stroke widths are fixed here, and no indicator bubble or tick text is ever
     * drawn.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(6f);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setStrokeWidth(6f);
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
        setProgress(progress);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setSelectionValues(float[] selectionValues) {
        this.selectionValues = selectionValues;
        setProgress(progress);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public void setProgress(float progress) {
        applyProgress(progress, false);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void applyProgress(float value, boolean fromUser) {
        float clamped = Math.max(min, Math.min(max, value));
        thumbPosition = -1;
        if (selectionValues != null && selectionValues.length > 0) {
            int nearest = 0;
            for (int i = 1; i < selectionValues.length; i++) {
                if (Math.abs(selectionValues[i] - clamped) < Math.abs(selectionValues[nearest] - clamped)) {
                    nearest = i;
                }
            }
            clamped = selectionValues[nearest];
            thumbPosition = nearest;
        }
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (listener != null && (changed || fromUser)) {
            listener.onSeeking(new SeekParams(this, getProgress(), progress, thumbPosition, fromUser));
        }
    }

    private float xFor(float value) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = max > min ? (value - min) / (max - min) : 0f;
        return left + fraction * width;
    }

    private float valueFor(float x) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = width > 0 ? (x - getPaddingLeft()) / width : 0f;
        return min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (32 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float start = xFor(min);
        float end = xFor(max);
        float thumb = xFor(progress);
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, thumb, y, progressPaint);
        if (selectionValues != null && tickCount > 0) {
            for (int i = 0; i < Math.min(tickCount, selectionValues.length); i++) {
                canvas.drawCircle(xFor(selectionValues[i]), y, 5f, trackPaint);
            }
        }
        canvas.drawCircle(thumb, y, getHeight() / 4f, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                applyProgress(valueFor(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                applyProgress(valueFor(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applyProgress(valueFor(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
