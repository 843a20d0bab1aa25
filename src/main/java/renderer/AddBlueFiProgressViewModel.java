package renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import audio.CompletionCallback;
import audio.FftData;

/**
 * A renderer of the visualizer: it draws each waveform or FFT frame into the given bounds. A
 * renderer draws the frames it overrides and leaves the others.
 */
public abstract class AddBlueFiProgressViewModel {

    public void renderWaveform(Canvas canvas, CompletionCallback data, Rect bounds) {
    }

    public void renderFft(Canvas canvas, FftData data, Rect bounds) {
    }
}
