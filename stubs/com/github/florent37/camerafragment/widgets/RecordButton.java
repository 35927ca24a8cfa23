// Stand-in for part of CameraFragment (com.github.florent37:camerafragment), which the registry does
// not serve; the app keeps its own copy of CameraFragment itself.
// The record button: a white ring around a red dot when ready to record, around a red square while
// recording.
package com.github.florent37.camerafragment.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RecordButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean recording;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setContentDescription("Record");
    }

    public void displayVideoRecordStateReady() {
        recording = false;
        invalidate();
    }

    public void displayVideoRecordStateInProgress() {
        recording = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ring = radius / 8f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius - ring / 2f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        if (recording) {
            float half = radius * 0.4f;
            canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, ring, ring, paint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.7f, paint);
        }
    }
}
