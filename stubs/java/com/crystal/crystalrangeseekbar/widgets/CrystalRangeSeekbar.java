// Replacement for CrystalRangeSeekbar (not served by any registry): a two-thumb range bar over [0, max] with a minimum gap between the thumbs.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float maxStartValue = 100f;
    private float gap = 0f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private int dragging = 0; // 0 none, 1 left thumb, 2 right thumb
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs go only to View; the library also reads its own XML attributes (min and max
        // values, colors) from them, and here none apply and the colors in onDraw are fixed.
        radius = 10f * context.getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /** The selected end that apply() commits. */
    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** The smallest distance (in values) kept between the two thumbs. */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    /** Commits the values: the selection is clamped into [min, max] keeping the gap, then reported. */
    public void apply() {
        maxValue = Math.max(maxValue, minValue);
        gap = Math.max(0f, Math.min(gap, maxValue - minValue));
        selectedMax = clamp(maxStartValue, minValue + gap, maxValue);
        selectedMin = clamp(selectedMin, minValue, selectedMax - gap);
        notifyListener();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(selectedMin);
        float right = toX(selectedMax);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(0xFFE53935);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF424242);
        canvas.drawCircle(left, y, radius, paint);
        canvas.drawCircle(right, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(value - selectedMin);
                float toRight = Math.abs(value - selectedMax);
                dragging = toLeft < toRight || (toLeft == toRight && value < selectedMin) ? 1 : 2;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    /** Moves the dragged thumb to value, keeping the gap, and reports the new range. */
    private void moveThumb(float value) {
        if (dragging == 1) {
            selectedMin = clamp(value, minValue, selectedMax - gap);
        } else if (dragging == 2) {
            selectedMax = clamp(value, selectedMin + gap, maxValue);
        }
        notifyListener();
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(Long.valueOf(Math.round(selectedMin)), Long.valueOf(Math.round(selectedMax)));
        }
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        float fraction = span <= 0 ? 0 : (value - minValue) / span;
        return radius + fraction * Math.max(0, getWidth() - 2 * radius);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius;
        float fraction = width <= 0 ? 0 : (x - radius) / width;
        return minValue + clamp(fraction, 0f, 1f) * (maxValue - minValue);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
