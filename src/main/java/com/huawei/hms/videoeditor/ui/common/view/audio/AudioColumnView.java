/*
 * Animates four green bars by redrawing itself every 50 ms while running. Setting VISIBLE starts
 * the animation. Any other visibility, or stop(), halts it and leaves the bars still.
 */
package com.huawei.hms.videoeditor.ui.common.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars that rise and fall from the moment the view is made visible until stop().
 */
public class AudioColumnView extends View {
    private static final int BARS = 4;

    private final Paint paint = new Paint();

    private boolean running;

    public AudioColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3DDC84);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        running = visibility == VISIBLE;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bars and three equal gaps share the width, so each takes a seventh of it.
        float width = getWidth() / (BARS * 2f - 1);
        long time = running ? SystemClock.uptimeMillis() : 0;
        for (int i = 0; i < BARS; i++) {
            // Height runs from 30% to 100% of the view, and adding i offsets each bar's phase.
            // When stopped, time is 0, so bar 0 rests at 30%.
            float height = getHeight() * (0.3f + 0.7f * (float) Math.abs(Math.sin(time / 200.0 + i)));
            canvas.drawRect(2 * i * width, getHeight() - height, (2 * i + 1) * width, getHeight(), paint);
        }
        if (running) {
            // Only a running view schedules its next frame, so the loop ends at the first draw
            // after it stops.
            postInvalidateDelayed(50);
        }
    }
}
