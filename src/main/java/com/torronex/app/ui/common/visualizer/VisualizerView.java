/*
 * Draws audio visualisation frames for a custom Android View. setWaveform stores a byte buffer and
 * invalidates, and onDraw paints into a static offscreen bitmap before copying it onto the screen
 * canvas. Each frame first multiplies the bitmap with a translucent gray, so earlier frames darken
 * instead of vanishing. It then wraps the waveform and FFT buffers and hands them, with the view
 * bounds, to every registered AddBlueFiProgressViewModel. Renderers are added one at a time with
 * addRenderer and dropped all at once with clearRenderers. When enabled is false, onDraw draws
 * nothing beyond the base View.
 */
package com.torronex.app.ui.common.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import audio.CompletionCallback;

import audio.FftData;

import renderer.AddBlueFiProgressViewModel;

import java.util.HashSet;
import java.util.Set;

public class VisualizerView extends View {
    /**
     * bitmap and canvas are static, so every instance shares one offscreen surface, kept across
     * frames so content accumulates; the bitmap takes the size of the canvas being drawn when none
     * exists or the old one was recycled.
     */
    static Bitmap bitmap;
    static Canvas canvas;

    /**
     * Raw bytes from setWaveform; while null, the waveform pass is skipped, and a null fftData
     * likewise skips the FFT pass.
     */
    private byte[] waveform;
    private byte[] fftData;

    /**
     * A HashSet, so adding the same renderer twice keeps one copy, and the order renderers draw in
     * is not fixed.
     */
    private Set<AddBlueFiProgressViewModel> renderers;
    private Rect bounds = new Rect();

    private Paint fadePaint = new Paint();
    private Paint backgroundPaint = new Paint();
    public boolean enabled = true;
    /**
     * Passed with the FFT bytes into FftData on each frame.
     */
    int sampleRate = 44100;
    /**
     * When true, the next onDraw washes the bitmap once with fadePaint after rendering and resets
     * the flag.
     */
    boolean clearRequested = false;

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        waveform = null;
        fftData = null;

        // Half-transparent white drawn in the normal mode, lightening everything under it.
        fadePaint.setColor(Color.argb(122, 255, 255, 255));
        backgroundPaint.setColor(Color.argb(196, 196, 196, 196));
        // MULTIPLY keeps the previous frame but darkens it on each draw, which leaves a fading
        // trail.
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        renderers = new HashSet<AddBlueFiProgressViewModel>();
    }

    public void setWaveform(byte[] bytes) {
        waveform = bytes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas newcanvas) {
        super.onDraw(newcanvas);

        if (!enabled) {
            return;
        }

        // bounds follows the current view size, while the bitmap keeps the canvas size it was
        // created with.
        bounds.set(0, 0, getWidth(), getHeight());

        if(bitmap == null || bitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(newcanvas.getWidth(), newcanvas.getHeight(),
                    Bitmap.Config.ARGB_8888);

        }
        if(canvas == null) {
            canvas = new Canvas(bitmap);
        }
        // Darkens what the previous frame left before the renderers draw the new one.
        canvas.drawPaint(backgroundPaint);
        if (waveform != null) {
            // Wrapped once per frame and shared by every renderer.
            CompletionCallback waveformData = new CompletionCallback(waveform);
            for (AddBlueFiProgressViewModel r : renderers) {
                r.renderWaveform(canvas, waveformData, bounds);
            }
        }
        if (fftData != null) {
            FftData fftDataObject = new FftData(fftData, sampleRate);
            for (AddBlueFiProgressViewModel r : renderers) {
                r.renderFft(canvas, fftDataObject, bounds);
            }
        }

        if (clearRequested) {
            clearRequested = false;
            canvas.drawPaint(fadePaint);
        }
        // Drawing a recycled bitmap throws, so the copy to the screen is skipped in that case.
        if (!bitmap.isRecycled()) {
            newcanvas.drawBitmap(bitmap, new Matrix(), null);
        }
    }

    public void addRenderer(AddBlueFiProgressViewModel r) {
        // Null renderers are ignored, so the loops in onDraw never meet one.
        if (r != null) {
            renderers.add(r);
        }
    }

    public void clearRenderers() {
        renderers.clear();
    }
}
