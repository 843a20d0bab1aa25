package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import audio.CompletionCallback;

/**
 * Draws a waveform frame as a line through its samples across the bounds: each byte is a signed
 * sample, drawn around the vertical middle.
 */
public class WaveformRenderer extends AddBlueFiProgressViewModel {
    private final Paint paint;
    private float[] points;

    public WaveformRenderer(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void renderWaveform(Canvas canvas, CompletionCallback data, Rect bounds) {
        byte[] bytes = data.bytes;
        if (bytes == null || bytes.length < 2) return;
        if (points == null || points.length < bytes.length * 4) {
            points = new float[bytes.length * 4];
        }
        float mid = bounds.height() / 2f;
        for (int i = 0; i < bytes.length - 1; i++) {
            points[i * 4] = bounds.width() * i / (float) (bytes.length - 1);
            points[i * 4 + 1] = mid + bytes[i] * mid / 128f;
            points[i * 4 + 2] = bounds.width() * (i + 1) / (float) (bytes.length - 1);
            points[i * 4 + 3] = mid + bytes[i + 1] * mid / 128f;
        }
        canvas.drawLines(points, 0, (bytes.length - 1) * 4, paint);
    }
}
