/*
 * Draws a square picker made of a ring of fourteen fixed colour segments, a central knob that
 * toggles power, and a tapered brightness slider below the ring. Each segment is paired by index
 * with an entry of the temperatures table. onSizeChanged derives every radius and offset from the
 * view width and builds the slider path, which onDraw then fills along with the segments, knob and
 * brightness marker. onTouchEvent picks a region on ACTION_DOWN, and only that region reacts to
 * later moves and to the release. Changes reach ChangeListener instances through dispatch methods
 * that drop unforced updates arriving within 200 ms of the last one, unless mode is 1.
 */
package com.torronex.app.ui.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.core.StyleableIds;

public class TempColorPicker extends View {
    /**
     * 温度-颜色
     */
    private static final int[] temperatures = new int[]{6000, 6300, 6500, 2700, 3000, 3300, 3600, 3900, 4200, 4500, 4800, 5100, 5400, 5700};
    /**
     * Parallel to temperatures: the segment at index i is painted colors[i] and reports
     * temperatures[i], so both arrays must keep the same length and order.
     */
    private static final int[] colors = new int[]{0xFFFFF9FF, 0xFFDFE7FF, 0xFFA1BFFF, 0xFFFF7900, 0xFFFF8100, 0xFFFF9C3E, 0xFFFFA24A, 0xFFFFA855, 0xFFFFB369, 0xFFFFBA75, 0xFFFFBF7E, 0xFFFFE4CC, 0xFFFFF0E8, 0xFFFFF5F6};

    private Paint wheelPaint;
    private Paint sliderPaint;
    private Paint knobPaint;
    private Paint borderPaint;
    private Paint linePaint;
    private Paint trianglePaint;

    /**
     * Each ratio is a percentage of the view width, applied in onSizeChanged; offsetRatio is
     * negative, so the centre sits above the middle of the view.
     */
    private final int wheelRatio = 6;
    private final int innerRatio = 5;
    //偏移
    private final int offsetRatio = -8;
    //起点
    private final int startRatio = 0;
    private final int powerRatio = 8;
    private final int marginRatio = 10;
    private final int barRatio = 4;

    /**
     * 画布中心
     */
    private int centerX;
    /**
     * 画布中心
     */
    private int centerY;
    /**
     * 温度滑块半径
     */
    private int ringRadius;
    /**
     * 颜色色盘半径(大)
     */
    private int wheelRadius;
    /**
     * 色盘半径(小)
     */
    private int selectorRadius;
    /**
     * 滑块宽度
     */
    private int barSize;
    /**
     * 滑块触摸宽度
     */
    private int thumbSize;
    /**
     * 指针Size
     */
    private int pointerSize;
    /**
     * 间隙
     */
    private int margin;
    /**
     * 偏移
     */
    private int barOffset;

    /**
     * Index into temperatures and colors, or -1 when setTemperature found no exact match; -1 means
     * no highlighted segment, a white slider end and white from getColor.
     */
    private int selectedIndex = 0;
    private RectF outerRect, innerRect;
    /**
     * 0 draws the knob with its icon; 1 draws a plain disc, skips the 200 ms throttle and lets the
     * segments and slider react while power is off.
     */
    private int mode = 0;
    private Matrix matrix;
    private Bitmap wheelBitmap;
    private Path ringPath, sliderPath, indicatorPath;
    /**
     * 开关
     */
    private boolean powerOn = true;
    /**
     * 亮度
     */
    private float brightness = 1.0f;
    private int touchState = 0; //0 not on target, 1 shape area, 2 value slider, 3 power button
    /**
     * Duplicates are refused in addChangeListener, so each listener is notified once per event.
     */
    private List<ChangeListener> listeners = new ArrayList<>();

    public TempColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new RectF();

        // Load and parse XML attributes.
        TypedArray params = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableIds.TempColorPicker,
                0, 0);

        try {
            // Attribute indices follow StyleableIds.TempColorPicker: 2 is power, 0 is temperature
            // and 1 is brightness on the 0 to 1 scale.
            powerOn = params.getBoolean(2, false);
            // No listener can be registered yet, so the dispatch inside setTemperature reaches
            // nobody here; brightness is read only afterwards.
            setTemperature((int) params.getFloat(0, 0));
            brightness = params.getFloat(1, 0f);
        } finally {
            params.recycle();
        }

        initPaints();
    }

    /**
     * Both temp and brightness arrive on the percent scale; forced calls skip the time throttle
     * but still need a change of more than 0.02 from lastValue, so with lastValue starting at 0 a
     * first report of 0 is dropped.
     */
    private void dispatchBrightnessChange(float temp, float brightness, boolean propagate, boolean force) {
        if (!force) {
            if (!isUpdateAllowed())
                return;
        }

        if (Math.abs(lastValue - brightness) > 0.02) {
            for (ChangeListener listener : listeners) {
                listener.onBrightnessChanged(temp, brightness, propagate);
            }
            // Time and value are recorded only when listeners were actually called, so a
            // suppressed call does not restart the 200 ms window.
            lastChangeTime = System.currentTimeMillis();
            lastValue = brightness;
        }
    }

    private void dispatchPowerChange(boolean powerOn, boolean propagate) {
        for (ChangeListener listener : listeners) {
            listener.onPowerChanged(powerOn, propagate);
        }
    }

    /**
     * Unlike the brightness path there is no value check, so every allowed call notifies, even for
     * an unchanged temperature.
     */
    private void dispatchTemperatureChange(float temp, float brightness, boolean propagate, boolean force) {
        if (!force) {
            if (!isUpdateAllowed())
                return;
        }

        for (ChangeListener listener : listeners) {
            listener.onTemperatureChanged(temp, brightness, propagate);
        }
        lastChangeTime = System.currentTimeMillis();
    }

    private Bitmap createWheelBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colors = new int[13];
        float[] hsv = {0f, 1.0f, 1.0f};
        for (int i = 0; i < colors.length; i++) {
            // Hues start at 180 and step by 30 degrees: 180, 210, 240 and so on, wrapping at 360.
            hsv[0] = (180 + i * 30) % 360;
            colors[i] = Color.HSVToColor(hsv);
        }
        // The last stop matches the first, so the sweep has no seam where it meets its start
        // angle.
        colors[colors.length - 1] = colors[0];

        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, colors, null);
        // Opaque white up to half the radius, fading to transparent at the edge; composed SRC_OVER
        // on the sweep, so the hues show only toward the rim.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, wheelRadius, new int[]{0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(composeShader);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(width / 2, height / 2, wheelRadius, wheelPaint);

        return bitmap;
    }

    /**
     * Draws a pie slice with useCenter true; the knob disc drawn later covers the inner half,
     * which is why it looks like a ring.
     */
    private void drawSegment(Canvas canvas, int centerX, int centerY, int count, int index, int radius, int padding, int barPadding, int color) {
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(color);

        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        final float step = 360f / count;
        // With 14 segments, step is 25.714 degrees and 90 - 1080/14 is 12.857; index 0 starts at
        // 13.857 degrees and sweeps 24.714, with 0 degrees at three o'clock turning clockwise.
        float start = index * 360f / count + padding + (90 - 1080f / count);
        float sweep = step - barPadding;
        canvas.drawArc(rectF, start, sweep, true, knobPaint);
    }

    /**
     * Same angles as drawSegment, but the slice is redrawn larger and gets a 3 px white outline so
     * the selection stands out.
     */
    private void drawSelectedSegment(Canvas canvas, int centerX, int centerY, int count, int index, int radius, int padding, int barPadding, int color) {
        Paint.Style style = knobPaint.getStyle();

        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        final float step = 360f / count;
        float start = index * 360f / count + padding + (90 - 1080f / count);
        float sweep = step - barPadding;
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(color);
        canvas.drawArc(rectF, start, sweep, true, knobPaint);
        knobPaint.setStyle(Paint.Style.STROKE);
        knobPaint.setColor(Color.WHITE);
        knobPaint.setStrokeCap(Paint.Cap.ROUND);
        knobPaint.setStrokeWidth(3);
        canvas.drawArc(rectF, start, sweep, true, knobPaint);

        // Only the style is restored, while colour, cap and stroke width stay as set here; every
        // later user of knobPaint sets them again before drawing.
        knobPaint.setStyle(style);
    }

    private RectF bounds;

    /**
     * The knob radius is half the wheel radius; with wheelRadius 400 that gives a 200 px disc, a
     * ring at 160 px that is 10 px wide, an 80 px upward stroke 20 px wide and an arc of radius
     * 60.
     */
    private void drawKnob(Canvas canvas) {
        if (!powerOn) {
            knobPaint.setStyle(Paint.Style.FILL);
            knobPaint.setColor(0xFF1E1E27);
            canvas.drawCircle(centerX, centerY, wheelRadius / 2, knobPaint);

            knobPaint.setColor(0xFF545454);
            knobPaint.setStyle(Paint.Style.STROKE);
            knobPaint.setStrokeWidth((float) (wheelRadius / 2 * 0.05));
            canvas.drawCircle(centerX, centerY, (float) (wheelRadius / 2 * 0.8), knobPaint);

            knobPaint.setStrokeWidth((float) (wheelRadius / 2 * 0.1));
            knobPaint.setStrokeCap(Paint.Cap.ROUND);
            Path path = new Path();
            path.moveTo(centerX, centerY);
            path.lineTo(centerX, centerY - (float) (wheelRadius / 2 * 0.4));
            canvas.drawPath(path, knobPaint);

            float arcR = (float) (wheelRadius / 2 * 0.3);
            RectF oval = new RectF(centerX - arcR, centerY - arcR, centerX + arcR, centerY + arcR);
            path.reset();
            // The arc runs from -45 to 225 degrees, leaving a 90 degree gap centred on the top,
            // where the vertical stroke sits.
            path.addArc(oval, -45, 270f);
            canvas.drawPath(path, knobPaint);
        } else {
            knobPaint.setStyle(Paint.Style.FILL);
            knobPaint.setColor(0xFF101021);
            canvas.drawCircle(centerX, centerY, wheelRadius / 2, knobPaint);

            // Powered on, the ring takes the current brightness-scaled colour; powered off, it
            // stays grey.
            knobPaint.setColor(getColor());
            knobPaint.setStyle(Paint.Style.STROKE);
            knobPaint.setStrokeWidth((float) (wheelRadius / 2 * 0.05));
            canvas.drawCircle(centerX, centerY, (float) (wheelRadius / 2 * 0.8), knobPaint);

            knobPaint.setStrokeWidth((float) (wheelRadius / 2 * 0.1));
            knobPaint.setStrokeCap(Paint.Cap.ROUND);
            Path path = new Path();
            path.moveTo(centerX, centerY);
            path.lineTo(centerX, centerY - (float) (wheelRadius / 2 * 0.4));
            canvas.drawPath(path, knobPaint);

            float arcR = (float) (wheelRadius / 2 * 0.3);
            RectF oval = new RectF(centerX - arcR, centerY - arcR, centerX + arcR, centerY + arcR);
            path.reset();
            path.addArc(oval, -45, 270f);
            canvas.drawPath(path, knobPaint);
        }
    }

    private void drawTriangleIndicator(Canvas canvas) {
        // Same x as the vertical line in onDraw: brightness 0 puts it at the left end of the
        // slider, 1 at the right.
        final float x = centerX - selectorRadius + selectorRadius * 2 * brightness;
        final float baseLength = barSize * 1.2f;

        final float vLineStartX = x - pointerSize / 3;
        final float vLineEndX = x + pointerSize / 3;
        // The apex sits on the slider's lower edge and the flat side lies pointerSize lower; with
        // width 1000 (pointerSize 40), the base spans x ± 13 because of integer division.
        final float vLineStartY = centerY + selectorRadius + baseLength + pointerSize + barOffset;
        final float vLineEndY = centerY + selectorRadius + baseLength + pointerSize + barOffset;

        // 画布三角 长边在底部
        indicatorPath.reset();
        indicatorPath.moveTo(x, centerY + selectorRadius + baseLength + barOffset);

        indicatorPath.lineTo(vLineStartX, vLineStartY);
        indicatorPath.lineTo(vLineEndX, vLineEndY);
        indicatorPath.lineTo(x, centerY + selectorRadius + baseLength + barOffset);

        int brightnessColor;
        if (selectedIndex >= 0) {
            brightnessColor = colors[selectedIndex];
        } else {
            brightnessColor = 0xFFFFFFFF;
        }
        trianglePaint.setColor(brightnessColor);
        trianglePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(indicatorPath, trianglePaint);

        trianglePaint.setStyle(Paint.Style.STROKE);
        trianglePaint.setStrokeJoin(Paint.Join.ROUND);
        trianglePaint.setColor(0xFF000000);
        canvas.drawPath(indicatorPath, trianglePaint);
    }

    /**
     * Picks the table entry closest to temperature, with ties going to the earlier index because
     * the comparison is strict; 2800 is 100 from 2700 and 200 from 3000, so index 3 is used.
     */
    public static int colorForTemperature(int temperature, int brightness) {
        int maxValue = 100000;
        int selColor = Color.WHITE;
        for (int i = 0; i < temperatures.length; i++) {
            int diff = Math.abs(temperatures[i] - temperature);
            if (diff < maxValue) {
                selColor = colors[i];
                maxValue = diff;
            }
        }

        float[] hsv = new float[3];
        Color.colorToHSV(selColor, hsv);
        // brightness is an integer percent; 50 halves the HSV value channel and leaves hue and
        // saturation alone.
        float percent = brightness * 1.0f / 100;
        hsv[2] *= percent;
        return Color.HSVToColor(hsv);
    }

    /**
     * Falls back to temperatures[0] when nothing is selected, so listeners always receive a table
     * value.
     */
    private int getCurrentTemp() {
        return temperatures[Math.max(selectedIndex, 0)];
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setARGB(128, 0, 0, 0);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f);

        trianglePaint = new Paint();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        sliderPaint = new Paint();
        sliderPaint.setAntiAlias(true);
        sliderPaint.setDither(true);

        knobPaint = new Paint();
        knobPaint.setAntiAlias(true);

        ringPath = new Path();
        sliderPath = new Path();
        indicatorPath = new Path();
        outerRect = new RectF();
        innerRect = new RectF();
    }

    private boolean isUpdateAllowed() {
        if (mode == 1) {
            return true;
        }
        // Outside mode 1, an unforced update is allowed only once 200 ms have passed since the
        // last successful dispatch.
        return (System.currentTimeMillis() - lastChangeTime > 200);
    }

    public void addChangeListener(ChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Scales each channel of the selected colour by brightness (0 to 1); red 200, green 100, blue
     * 50 at 0.5 give 100, 50, 25.
     */
    public int getColor() {
        int red = 255, green = 255, blue = 255;
        if (selectedIndex >= 0) {
            red = (int) (Color.red(colors[selectedIndex]) * brightness);
            green = (int) (Color.green(colors[selectedIndex]) * brightness);
            blue = (int) (Color.blue(colors[selectedIndex]) * brightness);
        }

        // + binds tighter than <<, so this is ((red << 8) + green) << 8, plus blue: red lands in
        // bits 16 to 23 and green in 8 to 15, giving 0xFF643219 for the example.
        return 0xFF000000 | ((red << 8) + green << 8) + blue;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        /**
         * 蓝白 外环
         */
        for (int i = 0; i < colors.length; i++) {
            // Drawn in index order, so each slice's padding gap shows the background rather than a
            // neighbour.
            drawSegment(canvas, centerX, centerY, colors.length, i, wheelRadius, 1, 1, colors[i]);
        }
        /**
         * 蓝白 选中
         */
        if (selectedIndex >= 0) {
            // Drawn after all segments at 1.05 times the radius, so it overlaps its neighbours;
            // with radius 400 it reaches 420.
            drawSelectedSegment(canvas, centerX, centerY, colors.length, selectedIndex, (int) (wheelRadius * 1.05), 1, 1, colors[selectedIndex]);
        }

        // The knob disc is drawn after the segments and covers their inner half in both modes.
        if (mode == 0) {
            drawKnob(canvas);
        } else {
            knobPaint.setStyle(Paint.Style.FILL);
            knobPaint.setColor(0xFF101021);
            canvas.drawCircle(centerX, centerY, wheelRadius / 2, knobPaint);
        }

        int brightnessColor = 0;
        if (selectedIndex >= 0) {
            brightnessColor = colors[selectedIndex];
        } else {
            brightnessColor = 0xFFFFFFFF;
        }
        // The gradient spans exactly the slider's x range, from black at centerX - selectorRadius
        // to the selected colour at centerX + selectorRadius.
        final LinearGradient linearGradient = new LinearGradient(centerX - selectorRadius, centerY + selectorRadius, centerX + selectorRadius, centerY + selectorRadius, new int[]{0xFF000000, brightnessColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        sliderPaint.setShader(linearGradient);
        canvas.drawPath(sliderPath, sliderPaint);

        linePaint.setColor(Color.HSVToColor(new float[]{0f, 0f, 1f}));
        //画布竖线
        final float hOffset = (float) Math.cos(Math.PI / 2);
        final float vOffset = (float) Math.sin(Math.PI / 2);
        // The line runs from the slider's top edge (centerY + selectorRadius + barOffset) down the
        // full bar height of barSize * 1.2.
        float startX1 = centerX - selectorRadius + selectorRadius * 2 * brightness;
        float startY1 = centerY + selectorRadius + barOffset;
        float endX1 = centerX - selectorRadius + selectorRadius * 2 * brightness;
        float endY1 = centerY + selectorRadius + barOffset + barSize * 1.2f;

        canvas.drawLine(startX1, startY1, endX1, endY1, linePaint);

        // pointerSize is 0 until onSizeChanged runs, so the triangle is skipped before the first
        // layout.
        if (pointerSize > 0)
            drawTriangleIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure modes and takes the smaller size for both sides, keeping the view
        // square.
        int result = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(result, result);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("super");
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the superclass state is stored under "super"; temperature, brightness and power are
        // not kept, and onRestoreInstanceState unwraps that same key.
        Bundle outState = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        outState.putParcelable("super", superState);
        return outState;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With w = h = 1000: centerX 500, centerY 500 - 80 = 420; the shared radius is 500 - 60 -
        // 40 = 400, pointerSize 40, barSize 60, barOffset 80.
        centerX = w / 2 + w * startRatio / 100;
        centerY = h / 2 + w * offsetRatio / 100;
        //计算所有的半径
        wheelRadius = selectorRadius = ringRadius = w / 2 - (w * wheelRatio / 100) - (w * barRatio / 100);
        //指针高
        pointerSize = w * barRatio / 100;
        margin = w * marginRatio / 100;
        barSize = w * wheelRatio / 100;
        barOffset = w * powerRatio / 100;
        thumbSize = barSize;

        // Both rects share ringRadius, so the two half arcs of ringPath lie on one circle.
        outerRect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        innerRect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);

        // Built at twice the wheel radius, so with w = 1000 it is 800 by 800 px.
        wheelBitmap = createWheelBitmap(wheelRadius * 2, wheelRadius * 2);

        matrix = new Matrix();
        matrix.preRotate(270, w / 2, h / 2);
        ringPath.arcTo(outerRect, 270, -180f);
        ringPath.arcTo(innerRect, 90, 180f);

        // With w = 1000, baseLength is 72 and the slider band runs from y 900 to 972 and x 100 to
        // 900, matching the touch rectangle in onTouchEvent.
        final float baseLength = barSize * 1.2f;
        float startX = centerX - selectorRadius + baseLength * 0.19999999f;
        float startY = centerY + selectorRadius + baseLength * 0.3f + barOffset;
        float endX = centerX + selectorRadius - baseLength * 0.5f;
        float endY = centerY + selectorRadius + barOffset;

        float lBottomStart = centerX - selectorRadius + baseLength * 0.19999999f;
        float lBottomEnd = centerY + selectorRadius + baseLength * 0.7f + barOffset;

        // Left cap of radius 14.4 centred at x 114.4 and right cap of radius 36 centred at x 864,
        // so the bar tapers from 28.8 px tall on the left to 72 px on the right.
        RectF k = new RectF(startX - baseLength * 0.19999999f, startY, startX + baseLength * 0.19999999f, lBottomEnd);
        RectF r = new RectF(endX - baseLength * 0.5f, endY, endX + baseLength * 0.5f, centerY + selectorRadius + baseLength + barOffset);

        // Outline order: top edge rising to the right, right semicircle clockwise, bottom edge
        // back to the left, left semicircle closing at the start point.
        sliderPath.reset();
        sliderPath.moveTo(startX, startY);
        sliderPath.lineTo(endX, endY);
        sliderPath.arcTo(r, -90, 180);
        sliderPath.lineTo(lBottomStart, lBottomEnd);
        sliderPath.arcTo(k, 90, 180);
    }

    /**
     * Shared by both dispatch paths, so a temperature change also delays the next unforced
     * brightness report.
     */
    long lastChangeTime = 0;
    /**
     * Last brightness sent to listeners, on the 0 to 100 scale.
     */
    float lastValue = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int asX = x - this.centerX;
        final int asY = y - this.centerY;
        // Distance from the picker centre in pixels, used to tell knob, ring and slider apart.
        double currentR = Math.sqrt(asX * asX + asY * asY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Below half the wheel radius is the knob; from there out to the full radius is
                // the segment ring; otherwise the slider rectangle is tested, and a miss leaves
                // touchState as it was.
                if (currentR < wheelRadius / 2) {
                    touchState = 3;
                } else if (currentR <= wheelRadius && currentR >= wheelRadius / 2) {
                    touchState = 1;
                } else if (x >= (centerX - selectorRadius) && y >= (centerY + selectorRadius + barOffset) && x <= (centerX + selectorRadius) && y <= (centerY + selectorRadius + barSize * 1.2f + barOffset)) {
                    touchState = 2;
                }
                // Returning true on DOWN keeps the later MOVE and UP events of this gesture coming
                // to this view.
                return true;

            case MotionEvent.ACTION_MOVE:
                // While power is off, only mode 1 lets segments and slider react.
                if (powerOn || mode == 1) {
                    if (currentR <= wheelRadius && currentR >= wheelRadius / 2) {
                        if (touchState == 1) {
                            float angle = (float) Math.toDegrees(Math.atan2(asY, asX));
                            // Inverse of the drawSegment angles: at 50 degrees, (50 - 12.857) /
                            // 25.714 = 1.44, so index 1.
                            int sel = (int) Math.floor((angle - (90 - 1080f / colors.length)) / (360f / colors.length));
                            // atan2 yields -180 to 180, so negative results wrap: -10 degrees
                            // gives floor(-0.89) = -1, which becomes 13.
                            sel = (sel + colors.length) % colors.length;
                            if (sel != selectedIndex) {
                                selectedIndex = sel;
                                invalidate();
                                // Not forced, so it is dropped within 200 ms of the previous
                                // dispatch; the UP handler then sends a forced update.
                                dispatchTemperatureChange(getCurrentTemp(), brightness * 100, true, false);
                            }
                        }

                    } else if (x >= (centerX - selectorRadius) && y >= (centerY + selectorRadius + barOffset) && x <= (centerX + selectorRadius) && y <= (centerY + selectorRadius + barSize * 1.2f + barOffset)) {
                        if (touchState == 2) {
                            float startX = (getWidth() / 2f) - selectorRadius;
                            // With centerX = w / 2, startX equals the slider's left edge, so x 500
                            // on a 1000 px view gives (500 - 100) / 800 = 0.5.
                            brightness = (x - startX) / (selectorRadius * 2);
                            invalidate();
                            dispatchBrightnessChange(getCurrentTemp(), brightness * 100, true, false);
                        }
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Acts on the region chosen at DOWN, not on where the finger ends up.
                switch (touchState) {
                    case 1:
                        if (powerOn || mode == 1) {
                            if (currentR <= wheelRadius && currentR >= wheelRadius / 2) {
                                float angle = (float) Math.toDegrees(Math.atan2(asY, asX));
                                int sel = (int) Math.floor((angle - (90 - 1080f / colors.length)) / (360f / colors.length));
                                sel = (sel + colors.length) % colors.length;
                                if (sel != selectedIndex) {
                                    selectedIndex = sel;
                                    invalidate();
                                }
                            }
                            // Forced, and sent even when the index did not change, so the release
                            // always reports the final temperature.
                            if (selectedIndex >= 0) dispatchTemperatureChange(getCurrentTemp(), brightness * 100, true, true);
                        }
                        break;
                    case 2:
                        if (powerOn || mode == 1) {
                            if (x >= (centerX - selectorRadius) && y >= (centerY + selectorRadius + barOffset) && x <= (centerX + selectorRadius) && y <= (centerY + selectorRadius + barSize * 1.2f + barOffset)) {
                                float startX = (getWidth() / 2f) - selectorRadius;
                                brightness = (x - startX) / (selectorRadius * 2);
                                invalidate();
                            }
                            // Sent even when the release falls outside the slider, reusing the
                            // last brightness; a change of 0.02 or less from lastValue is still
                            // dropped.
                            dispatchBrightnessChange(getCurrentTemp(), brightness * 100, true, true);
                        }
                        break;

                    case 3:
                        // Toggles only when the finger is lifted inside the knob, and in either
                        // mode, regardless of power.
                        if (currentR < wheelRadius / 2) {
                            powerOn = !powerOn;
                            invalidate();
                            dispatchPowerChange(powerOn, true);
                        }
                        break;
                }
                // Cleared after every release, so the next gesture must start with a fresh DOWN.
                touchState = 0;
                return true;

        }
        return true;
    }

    /**
     * Expects 0 to 100 and stores 0 to 1; nothing is dispatched or redrawn while no segment is
     * selected.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness / 100;
        if (selectedIndex >= 0) {
            dispatchBrightnessChange(getCurrentTemp(), brightness, false, true);
            invalidate();
        }
    }

    /**
     * Always notifies, with propagate false, even when the value is unchanged.
     */
    public void setPowerOn(boolean b) {
        powerOn = b;
        invalidate();
        dispatchPowerChange(b, false);
    }

    /**
     * Matches exact table values only, so 6100 selects nothing and sets -1 without notifying or
     * redrawing.
     */
    public void setTemperature(int temperature) {
        int sel = -1;

        for (int i = 0; i < temperatures.length; i++) {
            if (temperature == temperatures[i]) {
                sel = i;
                selectedIndex = sel;
                dispatchBrightnessChange(getCurrentTemp(), brightness * 100, false, true);
                invalidate();
                return;
            }
        }
        selectedIndex = sel;
    }

    /**
     * Returns temperatures[0] when nothing is selected, like getCurrentTemp.
     */
    public float getKTemp() {
        return getCurrentTemp();
    }

    /**
     * On the 0 to 1 scale, while setKV expects 0 to 100.
     */
    public float getKV() {
        return brightness;
    }

    public void setKTemp(float temperature) {
        setTemperature((int) temperature);
    }

    public void setKV(float brightness) {
        setBrightness(brightness);
    }

    /**
     * The redraw switches between the knob and the plain disc.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setPowerOnTempColorPicker(boolean b) {
        setPowerOn(b);
    }

    /**
     * propagate is true for changes made by touch and false for changes from the setters.
     */
    public interface ChangeListener {
        void onBrightnessChanged(float temperature, float brightness, boolean propagate);

        void onTemperatureChanged(float temperature, float brightness, boolean propagate);

        void onPowerChanged(boolean powerOn, boolean propagate);
    }
}
