/*
 * Draws a circular hue/saturation wheel with a round power button in its middle and a wedge-shaped
 * brightness bar below it, and turns touches on those three areas into changes of one shared HSV
 * array. onSizeChanged derives every radius, offset and the bar path from the view width and
 * builds the wheel bitmap, which onDraw then paints along with the button, bar, thumb and
 * brightness marker. onTouchEvent picks a target on ACTION_DOWN, redraws while dragging, and tells
 * listeners only on ACTION_UP; the color and power setters change the same state and report on
 * each call. Color reports from touches pass a shared rate limit, while power changes are reported
 * every time.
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

public class ColorPicker extends View {

    /**
     * The boolean flag in each callback is true when the change came from a touch on the view and
     * false when it came from a public setter.
     */
    public interface ColorChangeListener {
        /**
         * Sent on every power change, with no rate limit.
         */
        void onPowerChanged(boolean isPowerOn, boolean fromFilter);

        /**
         * Sent for brightness changes from a bar release or setBrightness; like the other color
         * callbacks it receives a copy or a fresh array, never the picker's own hsv field.
         */
        void onHsvChanged(float[] colorHsv, boolean from);

        /**
         * Sent for wheel releases and by setHueAndSaturation, setColor, setH, setS and setV.
         */
        void onColorChanged(float[] colorHsv, boolean from);
    }

    /**
     * These ratios are percentages of the view width, applied in onSizeChanged; at width 500 this
     * one gives a bar base height of 30 px.
     */
    private final int barRatio = 6; // 亮度条宽度kb/100
    private final int sliderRatio = 5; // 亮度滑块宽度kb/100
    /**
     * Scaled by the width, not the height: at width 500 the center moves 40 px up.
     */
    private final int centerYOffsetRatio = -8; // 中心点Y坐标偏移量kb/100
    private final int centerXOffsetRatio = 0; // 中心点X坐标偏移量kb/100
    /**
     * Becomes triangleOffset, the space between the wheel's bottom edge and the top of the
     * brightness bar: 40 px at width 500.
     */
    private final int ringInsetRatio = 8; // 色环内侧缩进kb/100
    private final int gapRatio = 10; // 亮度条周围的空隙大小kb/100
    /**
     * At width 500 this gives a 20 px marker, which is also subtracted from the wheel radius.
     */
    private final int triangleRatio = 4; // 箭头标签边长kb/100

    private int defaultSize = 50;

    private int centerX; // 中心点X坐标
    private int centerY; // 中心点Y坐标
    private int innerRadius, outerRadius; // 色环内径，外径
    private int valueRadius; // 亮度条宽度
    private int indicatorSize; // 亮度指示器边长
    private int triangleSize; // 亮度条高度基数
    private Paint wheelPaint; // 色环画笔
    private Paint trianglePaint; // 亮度条画笔
    private Bitmap wheelBitmap; // 色环图片
    /**
     * Only mode 0 draws the power symbol; mode 1 also allows dragging while power is off and turns
     * off the rate limit in shouldNotify.
     */
    private int mode = 0;// 0：默认 1：高模
    private Paint indicatorPaint; // 指示线画笔
    private Paint arrowPaint; // 箭头画笔
    private int markerWidth;// 表示箭头长度
    private int gap;// 亮度条周围的空隙大小
    private int triangleOffset;// 三角形与色环的间隙

    private Paint powerPaint; // 绘制电源按钮的画笔
    /**
     * While off, outside mode 1, wheel and bar touches are ignored, but the setters still change
     * the color.
     */
    private boolean powerOn = true; // 是否打开电源

    private Paint thumbPaint; // 色环上的thumb画笔
    private RectF thumbRect; // thumb绘制区域

    /**
     * Hue in degrees 0 to 360, saturation and value 0 to 1; the constructor overwrites this
     * initial value from the attributes, which default to 0.
     */
    private float[] hsv = {0, 0, 1}; // 当前色值

    /**
     * Set on ACTION_DOWN and reset on ACTION_UP, so a drag only changes the area where it began.
     */
    private int touchState = 0; // 当前触摸状态
    /***
     * 0--->none
     * 1--->点击色环
     * 2--->拖动亮度条
     * 3--->电源按钮
     */

    private Path ringPath;
    /**
     * Wedge outline of the brightness bar, rebuilt in onSizeChanged and filled in onDraw.
     */
    private Path trianglePath;
    private Path arrowPath;

    private RectF outerRect;
    private RectF innerRect;

    /**
     * Called in insertion order.
     */
    private List<ColorChangeListener> listeners = new ArrayList<>();

    /**
     * Shared by both color notify methods, so a hue report and a brightness report count against
     * the same 200 ms window.
     */
    float[] lastHsv = null; // 上次通知的色值
    long lastChangeTime = 0; // 上次通知的时间戳

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 hue, 1 power, 2 saturation, 3 value; when they are
        // absent, power starts off and the color is black (value 0).
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.COLOR_PICKER, 0, 0);
        try {
            powerOn = ta.getBoolean(1, false);
            hsv[0] = ta.getFloat(0, 0);
            hsv[1] = ta.getFloat(2, 0);
            hsv[2] = ta.getFloat(3, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            ta.recycle();
        }
        // Paints, paths and rects are created once here, and onSizeChanged and onDraw rely on them
        // existing.
        initPaints();
    }

    /**
     * Reporting updates lastHsv and the timestamp, so the next unforced report is measured from
     * this one; a skipped report leaves them unchanged, so small changes add up until they pass
     * the threshold.
     */
    private void notifyHsvChanged(float[] hsv, boolean from, boolean force) {
        if (force || shouldNotify()) {
            for (ColorChangeListener l : listeners) {
                l.onHsvChanged(hsv, from);
            }
            lastHsv = hsv.clone();
            lastChangeTime = System.currentTimeMillis();
        }
    }

    /**
     * The unforced check reads the hsv field, and every unforced caller passes a copy of it.
     */
    private void notifyColorChanged(float[] hsv, boolean from, boolean force) {
        if (force || shouldNotify()) {
            for (ColorChangeListener l : listeners) {
                l.onColorChanged(hsv, from);
            }
            lastHsv = hsv.clone();
            lastChangeTime = System.currentTimeMillis();
        }
    }

    /**
     * Bypasses shouldNotify and leaves the throttle state untouched.
     */
    private void notifyPowerChanged(boolean isPowerOn, boolean fromFilter) {
        for (ColorChangeListener l : listeners) {
            l.onPowerChanged(isPowerOn, fromFilter);
        }
    }

    /**
     * 创建色环图片
     */
    private Bitmap createWheelBitmap(int width, int height) {
        // The bitmap is 2R square and the circle fills it, so onDraw places it at the center minus
        // R.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        int[] argbs = new int[13];
        float[] hsv = {0, 1, 1};
        for (int i = 0; i < 13; i++) {
            // i=0 gives hue 180 at 3 o'clock, where SweepGradient starts, i=1 gives 210 and i=6
            // gives 0 at 9 o'clock; turning clockwise on screen this matches the angle-to-hue rule
            // in onTouchEvent, and the closing stop makes the seam continuous.
            hsv[0] = (30 * i + 180) % 360;
            argbs[i] = Color.HSVToColor(hsv);
        }
        // 使第一个色和最后一个颜色相同
        argbs[12] = argbs[0];
        SweepGradient sweepGradient = new SweepGradient(width / 2, height / 2, argbs, null);
        // Opaque white out to half the radius, fading to transparent at the rim; over the hue
        // sweep this shows saturation 0 inside R/2 and full at R, the same mapping the touch code
        // uses.
        RadialGradient radialGradient = new RadialGradient(width / 2, height / 2, outerRadius, new int[]{Color.WHITE, Color.WHITE, 0xffffff}, new float[]{0, 0.5F, 1}, Shader.TileMode.CLAMP);
        // The first shader is the destination, so SRC_OVER lays the white fade over the hue sweep.
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(composeShader);
        Canvas canvas = new Canvas(bm);
        canvas.drawCircle(width / 2, height / 2, outerRadius, wheelPaint);
        return bm;
    }

    private void drawArrow(Canvas canvas) {
        // v=0 puts the marker at centerX−valueRadius and v=1 at centerX+valueRadius; in the 500 px
        // example v=0.5 lands at 250.
        double x = (centerX - valueRadius + valueRadius * 2 * hsv[2]);
        double y = (centerY + valueRadius + triangleSize * 1.2F + triangleOffset);
        // Integer division: markerWidth 20 gives a half-width of 6, so the base is 12 px wide and
        // 20 px below the apex.
        double x1 = x - markerWidth / 3;
        double y1 = y + markerWidth;
        double x2 = x + markerWidth / 3;
        double y2 = y1;

        arrowPath.reset();
        arrowPath.moveTo((float) x, (float) y);
        arrowPath.lineTo((float) x1, (float) y1);
        arrowPath.lineTo((float) x2, (float) y2);
        arrowPath.lineTo((float) x, (float) y);
        arrowPaint.setColor(Color.HSVToColor(hsv));
        arrowPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(arrowPath, arrowPaint);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setColor(Color.BLACK);
        canvas.drawPath(arrowPath, arrowPaint);
    }

    /**
     * 绘制电源按钮
     *
     * @param canvas Canvas对象
     */
    private void drawPowerButton(Canvas canvas) {
        // 绘制电源标志
        if (powerOn) {
            // The disc has radius R/2 and covers the white inner half of the wheel; the symbol
            // scales from R/2, so with R=200 the ring has radius 80 and stroke 5, the stem is 40
            // long and 10 wide, and the arc has radius 30.
            powerPaint.setStyle(Paint.Style.FILL);
            powerPaint.setColor(0xff101021);// 电源按钮背景颜色
            canvas.drawCircle(centerX, centerY, outerRadius / 2, powerPaint);
            // The symbol takes the current color, so it changes with every hsv change.
            powerPaint.setColor(this.getColor()); // 电源标志颜色
            // 绘制电源标志圆环
            powerPaint.setStyle(Paint.Style.STROKE);
            powerPaint.setStrokeWidth((float) (outerRadius / 2 * 0.05));
            canvas.drawCircle(centerX, centerY, (float) (outerRadius / 2 * 0.8), powerPaint);
            // 绘制电源标志线条
            powerPaint.setStrokeWidth((float) (outerRadius / 2 * 0.1));
            powerPaint.setStrokeCap(Paint.Cap.ROUND);
            Path path = new Path();
            path.moveTo(centerX, centerY);
            path.lineTo(centerX, centerY - (float) (outerRadius / 2 * 0.4));
            canvas.drawPath(path, powerPaint);
            float radius = (float) (outerRadius / 2 * 0.3);
            RectF oval3 = new RectF(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
            path.reset();
            // Starts at −45° (upper right, since y grows downward) and sweeps 270° clockwise to
            // the upper left, leaving a 90° gap at the top for the stem.
            path.addArc(oval3, -45, 270);
            canvas.drawPath(path, powerPaint);
        } else {
            // Same geometry as the on branch, in fixed grey tones.
            powerPaint.setStyle(Paint.Style.FILL);
            powerPaint.setColor(0xff1e1e27);
            canvas.drawCircle(centerX, centerY, outerRadius / 2, powerPaint);
            powerPaint.setColor(0xff545454);
            powerPaint.setStyle(Paint.Style.STROKE);
            powerPaint.setStrokeWidth((float) (outerRadius / 2 * 0.05));
            canvas.drawCircle(centerX, centerY, (float) (outerRadius / 2 * 0.8), powerPaint);
            powerPaint.setStrokeWidth((float) (outerRadius / 2 * 0.1));
            powerPaint.setStrokeCap(Paint.Cap.ROUND);
            Path path = new Path();
            path.moveTo(centerX, centerY);
            path.lineTo(centerX, centerY - (float) (outerRadius / 2 * 0.4));
            canvas.drawPath(path, powerPaint);
            float radius = (float) (outerRadius / 2 * 0.3);
            RectF oval3 = new RectF(centerX - radius, centerY - radius,
                    centerX + radius, centerY + radius);
            path.reset();
            path.addArc(oval3, -45, 270);
            canvas.drawPath(path, powerPaint);
        }
    }

    /**
     * 初始化各个画笔
     */
    private void initPaints() {
        thumbPaint = new Paint();
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(2);
        thumbPaint.setARGB(128, 0, 0, 0);

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(2F);

        // Style and color are set in drawArrow on each draw.
        arrowPaint = new Paint();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);
        trianglePaint.setDither(true);

        powerPaint = new Paint();
        powerPaint.setAntiAlias(true);

        ringPath = new Path();
        trianglePath = new Path();
        arrowPath = new Path();

        outerRect = new RectF();
        innerRect = new RectF();
        thumbRect = new RectF();
    }

    /**
     * 计算颜色变化是否需要通知
     *
     * @return 当两次颜色的距离超过阈值，并且距上次通知的时间足够长，才进行通知
     */
    private boolean shouldNotify() {
        // 高模下，实时更新色彩
        if (mode == 1) {
            // Mode 1 reports every change.
            return true;
        }
        if (lastHsv == null || lastChangeTime == 0) {
            // The first report is never held back.
            return true;
        }
        int lastColor = Color.HSVToColor(lastHsv);
        int currentColor = Color.HSVToColor(hsv);
        int dr = Color.red(lastColor) - Color.red(currentColor);
        int dg = Color.green(lastColor) - Color.green(currentColor);
        int db = Color.blue(lastColor) - Color.blue(currentColor);
        // Needs both an RGB distance above 2 and more than 200 ms since the last report; (255,0,0)
        // to (253,1,0) gives √5 ≈ 2.24, which passes once the time has elapsed.
        return Math.sqrt(dr * dr + dg * dg + db * db) > 2 && System.currentTimeMillis() - lastChangeTime > 200;
    }

    /**
     * 添加listener
     *
     * @param listener listener
     */
    public void addListener(ColorChangeListener listener) {
        // contains uses equals, so an equal listener is not added twice and each is called once
        // per report.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 设置色相饱和度
     *
     * @param h 色相
     * @param s 饱和度
     */
    public void setHueAndSaturation(float h, float s) {
        // Value is forced to 1, and the report skips the rate limit with the flag false.
        float[] hueAndSat = {h, s, 1.0f};
        hsv[0] = h;
        hsv[1] = s;
        hsv[2] = 1.0f;
        invalidate();
        notifyColorChanged(hueAndSat, false, true);
    }

    /**
     * 绘制
     *
     * @param canvas Canvas对象
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制色环
        canvas.drawBitmap(wheelBitmap, centerX - outerRadius, centerY - outerRadius, null); // 色环图片

        // 绘制电源按钮
        if (mode == 0) drawPowerButton(canvas);
        else {
            // Outside mode 0 the button is a plain disc, yet a tap there still toggles power.
            powerPaint.setStyle(Paint.Style.FILL);
            powerPaint.setColor(0xff101021);// 电源按钮背景颜色
            canvas.drawCircle(centerX, centerY, outerRadius / 2, powerPaint);
        }

        // 绘制亮度条
        float[] thisHsv = new float[3];
        // The bar fades from black on the left to the current hue and saturation at full value on
        // the right; hsv[2] does not change the bar's look.
        thisHsv[0] = hsv[0];
        thisHsv[1] = hsv[1];
        thisHsv[2] = 1;
        LinearGradient valueShader = new LinearGradient(centerX - valueRadius, centerY + valueRadius, centerX + valueRadius, centerY + valueRadius, new int[]{Color.BLACK, Color.HSVToColor(thisHsv)}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        trianglePaint.setShader(valueShader);
        canvas.drawPath(trianglePath, trianglePaint);

        // 绘制thumb
        // 色环上-----------------------------------------
        double angle = (float) Math.toRadians(hsv[0]);
        // Reverses the touch rule hue = atan2 + 180 by negating cos and sin; radius R/2 + s·R/2
        // puts s=0 on the button edge and s=1 on the rim, so hue 90 with s 0.5 and R 200 puts the
        // thumb 150 px straight above the center.
        int thumbX = (int) (-Math.cos(angle) * (hsv[1] * outerRadius / 2.0F + outerRadius / 2)) + centerX;
        int thumbY = (int) (-Math.sin(angle) * (hsv[1] * outerRadius / 2.0F + outerRadius / 2)) + centerY;
        // At R 200 the thumb circle is 15 px across.
        float thumbSize = outerRadius * 0.075F;
        float thumbLeft = (int) (thumbX - thumbSize / 2.0F);
        float thumbTop = (int) (thumbY - thumbSize / 2.0F);
        thumbRect.set(thumbLeft, thumbTop, thumbLeft + thumbSize, thumbSize + thumbTop);
        canvas.drawOval(thumbRect, thumbPaint);

        // 重新绘制亮度指示器
        indicatorPaint.setColor(Color.HSVToColor(new float[]{0, 0, 1 - hsv[2]}));
        // The marker's grey is the inverse of brightness (white at v=0, black at v=1) so it shows
        // against the bar; it spans the bar's full height at the arrow's x.
        canvas.drawLine(centerX - valueRadius + valueRadius * 2 * hsv[2], (centerY + valueRadius + triangleOffset), (centerX - valueRadius + valueRadius * 2 * hsv[2]), (centerY + valueRadius + triangleOffset + triangleSize * 1.2F), indicatorPaint);

        // 绘制亮度指示器框
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(centerX - valueRadius + valueRadius * 2 * hsv[2], (centerY + valueRadius + triangleOffset), (centerX - valueRadius + valueRadius * 2 * hsv[2]), (centerY + valueRadius + triangleOffset + triangleSize * 1.2F), indicatorPaint);
        // markerWidth is 0 before onSizeChanged and for widths under 25 px, since 4% rounds down,
        // and then no arrow is drawn.
        if (markerWidth > 0) drawArrow(canvas);
    }

    /**
     * 测量控件
     *
     * @param widthMeasureSpec  长度上下限
     * @param heightMeasureSpec 宽度上下限
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec modes are ignored and the smaller size is used for both sides, so the view is
        // always square.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int min = Math.min(widthSize, heightSize);
        setMeasuredDimension(min, min);
    }

    /**
     * 恢复状态
     *
     * @param state 保存的状态
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked: the super state is under "super" and the color under "color".
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Neither notifies listeners nor calls invalidate.
            hsv = bundle.getFloatArray("color");
            super.onRestoreInstanceState(bundle.getParcelable("super"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * 获取当前状态，
     *
     * @return 当前Parcelable对象，该对象含有View的状态
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Only the HSV array is kept; powerOn and mode are not part of the saved state.
        bundle.putFloatArray("color", hsv);
        bundle.putParcelable("super", super.onSaveInstanceState());
        return bundle;
    }

    /**
     * 修改控件大小时，也需要根据当前控件的大小重新设定色环大小
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // All sizes come from w: with w=h=500 the center is (250,210), triangleSize 30,
        // markerWidth 20, triangleOffset 40 and R=250−30−20=200.
        centerX = w / 2 + centerXOffsetRatio * w / 100;
        centerY = h / 2 + centerYOffsetRatio * w / 100;
        indicatorSize = triangleSize = (w * barRatio / 100); // 三角形边长
        markerWidth = w * triangleRatio / 100;
        gap = w * gapRatio / 100;
        triangleOffset = w * ringInsetRatio / 100;
        // One value serves as wheel radius and bar half-width, so the bar is as wide as the wheel.
        valueRadius = innerRadius = outerRadius = w / 2 - triangleSize - markerWidth;// 适配视图的大小
        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // Rebuilt on every size change: 400×400 in the example, drawn at (50,10).
        wheelBitmap = createWheelBitmap(outerRadius * 2, outerRadius * 2);
        // 构造圆环path
        rotationMatrix = new Matrix();
        rotationMatrix.preRotate(270F, w / 2, h / 2);
        ringPath.arcTo(outerRect, 270F, -180);
        ringPath.arcTo(innerRect, 90F, 180);
        // 构造亮度条path
        float triangleH = triangleSize * 1.2F;
        // At width 500 (triangleH 36) the thin end sits at x 57.2, spanning y 460.8–475.2, and the
        // wide end at x 432, spanning y 450–486.
        float x1 = centerX - valueRadius + triangleH * 0.19999999F;//x1与x2 x3都是三角形边上顶点的x坐标
        float y1 = centerY + valueRadius + triangleOffset + triangleH * 0.3F;//y1与y2，y3是三角形边上顶点的y坐标
        float x2 = centerX + valueRadius - triangleH * 0.5F;//x2为三角形顶点的x坐标
        float y2 = centerY + valueRadius + triangleOffset;//y2为三角形顶点的y坐标
        float x3 = centerX - valueRadius + triangleH * 0.19999999F;
        float y3 = centerY + valueRadius + triangleH + triangleOffset - triangleH * 0.3F;
        // r1 is a 14.4 px circle (x 50–64.4) that rounds the thin left end, and r2 a 36 px circle
        // (x 414–450) that rounds the right end, so the bar runs from centerX−valueRadius to
        // centerX+valueRadius.
        RectF r1 = new RectF(x1 - triangleH * 0.19999999F, y1, x3 + triangleH * 0.19999999F, y3);
        RectF r2 = new RectF(x2 - triangleH * 0.5F, y2, centerX + valueRadius - triangleH * 0.5F + triangleH * 0.5F, centerY + valueRadius + triangleH + triangleOffset);
        trianglePath.reset();
        trianglePath.moveTo(x1, y1);
        trianglePath.lineTo(x2, y2);
        // Each arc starts where the line before it ends (top of r2, bottom of r1), so arcTo adds
        // no extra segment, and the left arc closes back at (x1,y1).
        trianglePath.arcTo(r2, -90, 180);
        trianglePath.lineTo(x3, y3);
        trianglePath.arcTo(r1, 90, 180);
    }

    private Matrix rotationMatrix;// 色环旋转矩阵

    /**
     * 事件处理
     *
     * @param event MotionEvent对象，存有事件特征
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // 当前滑至的点及点到中心的距离
        int x = (int) event.getX(), y = (int) event.getY();
        int cx = x - centerX, cy = y - centerY;
        // z, the distance from the center, splits the targets: under R/2 is the button, R/2 to R
        // is the wheel, and the bar is tested by its bounding box.
        double z = Math.sqrt(cx * cx + cy * cy);

        // 处理触摸事件
        switch (action) {
            case MotionEvent.ACTION_DOWN://按下
                // 判断出按下的位置，是否是电源按钮
                if (outerRadius / 2 > z) {
                    // The wheel tests come first; in the example the bar's top (y 450) is 240 px
                    // from the center, beyond R=200, so the areas do not overlap.
                    touchState = 3;
                } else if (z <= outerRadius && outerRadius / 2 <= z) {
                    touchState = 1;// 当前色相饱和度选中
                } else if (x >= (centerX - valueRadius) && y >= (centerY + valueRadius + triangleOffset) && x <= (centerX + valueRadius) && y <= (centerY + valueRadius + triangleSize * 1.2F + triangleOffset)) {//指定亮度指示器的选中范围
                    // The box bounds the wedge: x 50–450, y 450–486 in the example. A press
                    // outside all three areas leaves touchState unchanged.
                    touchState = 2;// 亮度选中
                }
                break;
            case MotionEvent.ACTION_MOVE://移动

                // 关闭状态下（高模除外）不处理拖动
                if (powerOn || mode == 1) {

                    // 拖动处于色环内
                    if (z <= outerRadius && outerRadius / 2 <= z) {
                        if (touchState == 1) {
                            // atan2 returns −180 to 180, so adding 180 keeps hue within 0 to 360;
                            // a touch straight above the center gives −90, so hue 90.
                            hsv[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180f);
                            // Saturation rises linearly from the button edge to the rim: z=150
                            // with R=200 gives (150−100)·2/200 = 0.5; the clamp covers odd R,
                            // where z=R gives slightly above 1.
                            hsv[1] = Math.max(0f, Math.min(1f, (float) ((z - outerRadius / 2) * 2 / outerRadius)));
                            // A drag only redraws; listeners hear of it on ACTION_UP.
                            invalidate();
                        }
                    } else {// 拖动处于选中框
                        if (x >= (centerX - valueRadius) && y >= (centerY + valueRadius + triangleOffset) && x <= (centerX + valueRadius) && y <= (centerY + valueRadius + triangleSize * 1.2F + triangleOffset)) {//指定亮度指示器的选中范围
                            if (touchState == 2) {
                                // Half the view width equals centerX here because the X offset
                                // ratio is 0; x 250 gives (250−50)/400 = 0.5, and the hit box
                                // keeps x within 50–450 so v stays in 0 to 1.
                                hsv[2] = (x - (getWidth() / 2F - valueRadius)) / (valueRadius * 2);
                                invalidate();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP://松开
                // 如果上次Action、上次点击没有处理完，则处理完成
                switch (touchState) {
                    // The release point is applied again and reported through the rate limit; a
                    // release outside the bar leaves the last dragged value unreported.
                    case 2:
                        // 关闭状态下（高模除外）不处理亮度条
                        if (powerOn || mode == 1) {
                            if (x >= (centerX - valueRadius) && y >= (centerY + valueRadius + triangleOffset) && x <= (centerX + valueRadius) && y <= (centerY + valueRadius + triangleSize * 1.2F + triangleOffset)) {
                                hsv[2] = (x - (getWidth() / 2F - valueRadius)) / (valueRadius * 2);
                                invalidate();
                                notifyHsvChanged(hsv.clone(), true, false);
                            }
                        }
                        break;
                    case 3:
                        // 控制开关
                        if (outerRadius / 2 > z) {
                            // Toggles only if the release is still inside the button, in any mode.
                            powerOn = !powerOn;
                            invalidate();
                            notifyPowerChanged(this.powerOn, true);
                        }
                        break;
                    case 1:
                        // 关闭状态下（高模除外）不处理色环
                        if (powerOn || mode == 1) {
                            if (z <= outerRadius && outerRadius / 2 <= z) {
                                // 当前触摸点获取颜色
                                hsv[0] = (float) (Math.toDegrees(Math.atan2(cy, cx)) + 180f);
                                hsv[1] = Math.max(0f, Math.min(1f, (float) ((z - outerRadius / 2) * 2 / outerRadius)));
                                invalidate();
                                // Unforced, so outside mode 1 a release within 200 ms or 2 RGB
                                // units of the last report is dropped.
                                notifyColorChanged(hsv.clone(), true, false);
                            }
                        }
                        break;
                    case 0:
                        break;
                }
                // The next gesture must choose its target again on ACTION_DOWN.
                touchState = 0;
                break;
        }
        // Returning true keeps the rest of each gesture coming, even for touches outside all three
        // areas.
        return true;
    }

    /**
     * 设置亮度，下面几个方法类似
     *
     * @param v 亮度
     */
    public void setBrightness(float v) {
        // Not range-checked; the report is forced, with the flag false.
        this.hsv[2] = v;
        invalidate();
        notifyHsvChanged(hsv.clone(), false, true);
    }

    /**
     * colorToHSV drops alpha. Listeners get a copy with value set to 1, while hsv keeps the
     * color's real brightness for drawing and getColor.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, this.hsv);
        invalidate();
        float[] hsv = this.hsv.clone();
        float brightness = hsv[2];
        hsv[2] = 1f;
        color = Color.HSVToColor(hsv);
        Color.red(color);
        Color.green(color);
        Color.blue(color);
        notifyColorChanged(hsv, false, true);
    }

    /**
     * Like setS and setV, stores the value unchecked and forces an onColorChanged report; setV
     * reports through onColorChanged, setBrightness through onHsvChanged.
     */
    public void setH(float v) {
        this.hsv[0] = v;
        invalidate();
        notifyColorChanged(hsv.clone(), false, true);
    }

    /**
     * Reports with fromFilter false, where the touch toggle passes true.
     */
    public void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
        invalidate();
        notifyPowerChanged(powerOn, false);
    }

    public void setS(float v) {
        this.hsv[1] = v;
        invalidate();
        notifyColorChanged(hsv.clone(), false, true);
    }

    public void setV(float v) {
        hsv[2] = v;
        invalidate();
        notifyColorChanged(hsv.clone(), false, true);
    }

    /**
     * Opaque color from the current hsv, brightness included.
     */
    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    public float getH() {
        return hsv[0];
    }

    public float getS() {
        return hsv[1];
    }

    public float getV() {
        return hsv[2];
    }

    public void removeListener(ColorChangeListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Calls no invalidate, so the new mode shows on the next redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Behaves as setPowerOn, listener report included.
     */
    public void setPowerOnColorPicker(boolean state) {
        setPowerOn(state);
    }
}
