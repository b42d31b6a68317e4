// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a plain view that
// fills its grid background and draws each data set as a line through its entries, scaled to the
// view, with the entries' icons at their points and horizontal grid lines when the left axis has
// them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Scales the entries of all data sets into one shared box, from the smallest to the largest x and
 * y, so every line uses the same range; a range with a single value gets a span of one. Unlike
 * MPAndroidChart, it draws no axis labels, legend or description, and never reads the right axis.
 */
public class LineChart extends View {

    private static final int GRID_LINES = 4;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(gridBackgroundColor);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(1f);
            for (int i = 0; i <= GRID_LINES; i++) {
                float y = getPaddingTop() + h * i / (float) GRID_LINES;
                canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + w, y, paint);
            }
        }
        if (data == null || w <= 0 || h <= 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        // Every line gets one fixed colour and width, where MPAndroidChart uses each data set's
        // own colour.
        paint.setColor(Color.rgb(140, 234, 255));
        paint.setStrokeWidth(3f);
        for (LineDataSet set : data.getDataSets()) {
            float px = 0, py = 0;
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float x = getPaddingLeft() + (e.getX() - minX) / spanX * w;
                float y = getPaddingTop() + h - (e.getY() - minY) / spanY * h;
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                Drawable icon = e.getIcon();
                if (icon != null) {
                    int r = Math.max(icon.getIntrinsicWidth(), 16) / 2;
                    icon.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
                    icon.draw(canvas);
                }
                px = x;
                py = y;
            }
        }
    }
}
