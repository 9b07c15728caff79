// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class LineChart extends View {
    public ChartData data;
    public final XAxis xAxis = new XAxis();
    public final YAxis axisLeft = new YAxis();
    public final YAxis axisRight = new YAxis();
    public final Legend legend = new Legend();
    public final Description description = new Description();
    public final ViewPortHandler viewPortHandler = new ViewPortHandler();
    public boolean drawGridBackground;
    public int gridBackgroundColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartData getData() {
        return data;
    }

    public void setData(ChartData data) {
        this.data = data;
    }

    public XAxis getXAxis() {
        return xAxis;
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

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /**
     * Only toggles clickability, whereas the library keeps its own touch flag for chart gestures.
     */
    public void setTouchEnabled(boolean enabled) {
        setClickable(enabled);
    }

    // data changed: recalculate its range
    public void h() {
        if (data != null) {
            data.a();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawGridBackground) {
            canvas.drawColor(gridBackgroundColor);
        }
        if (data == null) {
            return;
        }
        float left = viewPortHandler.offsetLeft, width = getWidth() - left - viewPortHandler.offsetRight;
        float top = axisLeft.x > 0 ? axisLeft.x : Math.max(1f, data.yMax);
        paint.setStrokeWidth(2f);
        for (IDataSet set : data.i) {
            paint.setColor(set.getColor());
            float count = Math.max(1, set.getEntries().size() - 1);
            float lastX = 0, lastY = 0;
            for (int k = 0; k < set.getEntries().size(); k++) {
                Entry entry = set.getEntries().get(k);
                float x = left + width * entry.x / count, y = getHeight() * (1 - entry.y / top);
                if (k > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
