/*
 * Custom view that draws vertical amplitude bars in one of two modes: a static waveform set by
 * setStaticWaveform, which can be scrolled, or a live rolling waveform that grows by one point per
 * updateWaveform call. onDraw prefers static data when present, falls back to live data, and
 * otherwise draws only a midline and a frame. Both modes scale against the shared maxAmplitude.
 * maxPoints sets both the bar spacing and the length of the live history. clearWaveform resets all
 * of this state.
 */
package com.torrano.Tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveformView extends View {
    private static final String TAG = "WaveformView";
    private Paint paint;
    /**
     * Live history, holding one averaged value per updateWaveform call, oldest first, with at most
     * maxPoints entries.
     */
    private List<Float> amplitudes = new ArrayList<>();
    /**
     * Static points, each half the absolute value of one byte of the waveform passed in.
     */
    private List<Float> staticAmplitudes = new ArrayList<>();
    /**
     * Largest value seen in either list. It only grows until clearWaveform resets it to 0, so one
     * loud earlier point keeps later bars shorter.
     */
    private float maxAmplitude = 0;
    private int maxPoints = 100;
    /**
     * Becomes true when the live history first drops its oldest entry. It switches drawing from
     * right-aligned to left-aligned and stays true until clearWaveform.
     */
    private boolean isFull = false;
    /**
     * Index of the static point drawn at the left edge.
     */
    private int scrollOffset = 0;

    public WaveformView(Context context) {
        super(context);
        init();
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#4CAF50"));
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Log.d(TAG, "WaveformView initialized");
    }

    /**
     * Collapses the whole array into a single point, the mean absolute byte value; for example
     * {10, -20, 30} adds 20.
     */
    public void updateWaveform(final byte[] waveform) {
        if (waveform == null || waveform.length == 0) {
            Log.w(TAG, "updateWaveform: waveform is null or empty");
            return;
        }

        float sum = 0;
        for (byte b : waveform) {
            sum += Math.abs(b);
        }
        float average = sum / waveform.length;

        // At capacity the oldest point is removed before the new one is added, so a full list
        // keeps the same size.
        if (amplitudes.size() >= maxPoints) {
            amplitudes.remove(0);
            isFull = true;
        }
        amplitudes.add(average);

        if (average > maxAmplitude) {
            maxAmplitude = average;
        }

        invalidate();
    }

    /**
     * Replaces the static data, and null simply clears it, which makes onDraw fall back to live
     * data; halving keeps every point at most 64.
     */
    public void setStaticWaveform(final byte[] waveform) {
        staticAmplitudes.clear();

        if (waveform != null) {
            for (byte b : waveform) {
                float amplitude = Math.abs(b) / 2.0f;
                staticAmplitudes.add(amplitude);
                if (amplitude > maxAmplitude) {
                    maxAmplitude = amplitude;
                }
            }
        }

        scrollOffset = 0;
        invalidate();
        Log.d(TAG, "Static waveform set, size: " + staticAmplitudes.size());
    }

    public void clearWaveform() {
        Log.d(TAG, "clearWaveform called");
        amplitudes.clear();
        staticAmplitudes.clear();
        maxAmplitude = 0;
        isFull = false;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * Advances one point per call and wraps to 0 at the end, so repeated calls loop through the
     * waveform; it does nothing when there is no static data.
     */
    public void scrollWaveform() {
        if (!staticAmplitudes.isEmpty()) {
            scrollOffset++;
            if (scrollOffset >= staticAmplitudes.size()) {
                scrollOffset = 0;
            }
            invalidate();
        }
    }

    public boolean hasStaticWaveform() {
        return !staticAmplitudes.isEmpty();
    }

    /**
     * Takes effect on the next update and draw; existing points are not trimmed here.
     */
    public void setMaxPoints(int max) {
        this.maxPoints = max;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int centerY = height / 2;

        if (!staticAmplitudes.isEmpty()) {
            drawStaticWaveform(canvas, width, height, centerY);
        } else if (!amplitudes.isEmpty()) {
            drawLiveWaveform(canvas, width, height, centerY);
        } else {
            // حالت خالی - فقط خط وسط
            paint.setColor(Color.parseColor("#666666"));
            paint.setStrokeWidth(1);
            canvas.drawLine(0, centerY, width, centerY, paint);

            // فریم
            paint.setColor(Color.parseColor("#333333"));
            paint.setStrokeWidth(1);
            canvas.drawRect(0, 0, width, height, paint);
        }
    }

    private void drawStaticWaveform(Canvas canvas, int width, int height, int centerY) {
        if (staticAmplitudes.isEmpty()) return;

        // Bar spacing comes from maxPoints, not from the data length, so at most maxPoints bars
        // fill the width.
        float step = width / (float) maxPoints;
        float baseStroke = Math.max(2, height / 20f);
        paint.setStrokeWidth(baseStroke);
        paint.setColor(Color.parseColor("#4CAF50"));

        int drawCount = Math.min(staticAmplitudes.size(), maxPoints);
        int startIndex = scrollOffset % staticAmplitudes.size();

        for (int i = 0; i < drawCount; i++) {
            // The modulo wrap lets the window start mid-list and continue from the beginning: with
            // 128 points, offset 120 and maxPoints 100, indices 120..127 are drawn and then 0..91.
            int index = (startIndex + i) % staticAmplitudes.size();
            float x = i * step;
            float amplitude = staticAmplitudes.get(index);

            float normalizedHeight = maxAmplitude > 0 ?
                    (amplitude / maxAmplitude) : 0;

            // The 0.6 power raises quiet bars; each half-height is then held between 2 px and half
            // the view height.
            float curvedHeight = (float) Math.pow(normalizedHeight, 0.6);
            float finalHeight = Math.max(2, curvedHeight * (height / 2));
            finalHeight = Math.min(finalHeight, height / 2);

            canvas.drawLine(x, centerY - finalHeight, x, centerY + finalHeight, paint);
        }
    }

    private void drawLiveWaveform(Canvas canvas, int width, int height, int centerY) {
        float step = width / (float) maxPoints;

        paint.setColor(Color.parseColor("#4CAF50"));
        paint.setStrokeWidth(3);

        int size = amplitudes.size();

        for (int i = 0; i < size; i++) {
            float x;

            // Until the history fills, bars are packed against the right edge: with width 500 and
            // maxPoints 100 (step 5), three points sit at x 485, 490 and 495.
            if (!isFull) {
                x = width - (size - i) * step;
            } else {
                x = i * step;
            }

            // Live bars are scaled linearly, without the curve used for static bars.
            float norm = maxAmplitude > 0 ? (amplitudes.get(i) / maxAmplitude) : 0;
            float h = Math.min(norm * (height / 2), height / 2);

            canvas.drawLine(x, centerY - h, x, centerY + h, paint);
        }

        paint.setColor(Color.parseColor("#333333"));
        paint.setStrokeWidth(1);
        canvas.drawRect(0, 0, width, height, paint);
    }
}
