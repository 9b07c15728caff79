package com.belnono.tunnel.fragment;

import util.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.belnono.oktunneludp.R;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import tasks.ChartUpdater;
import settings.TrafficStats;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GraphFragment extends Fragment {
    public static final String COLOR_RX_LINE = StringDecoder.decode("", "");
    public static final String COLOR_TEXT = StringDecoder.decode("", "");
    public static final String COLOR_TX_LINE = StringDecoder.decode("", "");
    public LineChart chart;
    public boolean initialized = false;
    public DecimalFormat formatter;
    public ArrayList<Entry> rxEntries;
    public List<Long> rxValues;
    public ArrayList<Entry> txEntries;
    public List<Long> txValues;

    public void updateChart() {
        ChartData data = this.chart.getData();
        if (data != null) {
            this.rxValues = TrafficStats.rxHistory;
            this.txValues = TrafficStats.txHistory;
            this.rxEntries = new ArrayList<>();
            this.txEntries = new ArrayList<>();
            formatTotals();
            float max = 0.0f;
            float max2 = 256.0f;
            for (int o = 0; o < this.rxValues.size(); o++) {
                float kbRx = this.rxValues.get(o) / 1024.0f;
                float kbTx = this.txValues.get(o) / 1024.0f;
                float f = (float) o;
                this.rxEntries.add(new Entry(f, kbRx));
                this.txEntries.add(new Entry(f, kbTx));
                if (max < kbRx) {
                    max = kbRx;
                }
                if (max < kbTx) {
                    max = kbTx;
                }
            }
            // Pick the axis ceiling and unit label from the largest sample
            String unit = StringDecoder.decode("", "");
            if (max <= 224.0f) {
                max2 = 256.0f;
            } else if (max <= 256.0f) {
                max2 = 512.0f;
            } else if (max <= 896.0f) {
                max2 = 1024.0f;
            } else if (max >= 1024.0f) {
                if (max < 1792.0f) {
                    max2 = 2048.0f;
                } else if (max < 3584.0f) {
                    max2 = 4096.0f;
                } else if (max < 7168.0f) {
                    max2 = 8192.0f;
                } else if (max < 14336.0f) {
                    max2 = 16384.0f;
                } else {
                    max2 = 32768.0f;
                }
                unit = StringDecoder.decode("", "");
            } else {
                max2 = 2048.0f;
            }
            LineDataSet lineUp = new LineDataSet(this.txEntries, StringDecoder.decode("", ""));
            lineUp.z = 3;
            lineUp.E = 0.2f;
            lineUp.y = true;
            lineUp.j = false;
            lineUp.v = Color.parseColor(StringDecoder.decode("", ""));
            lineUp.w = 5000;
            lineUp.h0(0.5f);
            lineUp.j0(0.5f);
            lineUp.j = false;
            lineUp.e0(Color.parseColor(COLOR_RX_LINE));
            lineUp.i0(0);
            lineUp.B = 0;
            lineUp.H = false;
            LineDataSet lineDown = new LineDataSet(this.rxEntries, StringDecoder.decode("", ""));
            lineDown.z = 3;
            lineDown.E = 0.2f;
            lineDown.y = true;
            lineDown.j = false;
            lineDown.v = Color.parseColor(StringDecoder.decode("", ""));
            lineDown.w = 5000;
            lineDown.h0(0.5f);
            lineDown.j0(0.5f);
            lineDown.e0(Color.parseColor(COLOR_TX_LINE));
            lineDown.i0(0);
            lineDown.B = 0;
            lineDown.r = Color.rgb(0, 102, 0);
            lineDown.j = false;
            lineDown.H = false;
            LimitLine mLimitLine = new LimitLine(max, this.formatter.format(max) + unit);
            mLimitLine.b(1.0f);
            mLimitLine.l = new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f);
            mLimitLine.m = 1;
            mLimitLine.a(6.0f);
            mLimitLine.f = Color.parseColor(COLOR_TEXT);
            mLimitLine.i = 0;
            mLimitLine.d = Typeface.DEFAULT;
            XAxis xAxis = this.chart.getXAxis();
            xAxis.B = 2;
            xAxis.n = true;
            xAxis.o = true;
            xAxis.h(0, true);
            xAxis.a(6.0f);
            xAxis.g(0.0f);
            xAxis.p = true;
            xAxis.d = Typeface.DEFAULT;
            xAxis.f = Color.parseColor(COLOR_TEXT);
            xAxis.a = false;
            xAxis.c(5.0f, 5.0f, 1.0f);
            YAxis leftAxis = this.chart.getAxisLeft();
            leftAxis.h(0, true);
            leftAxis.w = true;
            leftAxis.x = max2;
            leftAxis.z = Math.abs(max2 - leftAxis.y);
            leftAxis.g(0.0f);
            leftAxis.c(5.0f, 5.0f, 1.0f);
            leftAxis.r.clear();
            leftAxis.r.add(mLimitLine);
            if (leftAxis.r.size() > 6) {
                Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
            }
            leftAxis.s = true;
            leftAxis.f = Color.parseColor(COLOR_TEXT);
            leftAxis.a(6.0f);
            leftAxis.a = false;
            this.chart.getAxisRight().a = true;
            YAxis rightAxis = this.chart.getAxisRight();
            rightAxis.h(10, true);
            rightAxis.w = true;
            rightAxis.x = max2 / 1024.0f;
            rightAxis.z = Math.abs(max2 / 1024.0f - rightAxis.y);
            rightAxis.g(0.0f);
            rightAxis.c(5.0f, 5.0f, 1.0f);
            rightAxis.n = false;
            rightAxis.a(6.0f);
            rightAxis.f = Color.parseColor(COLOR_TEXT);
            data.i(0);
            data.i(1);
            if (data.i != null) {
                data.i.clear();
            }
            data.a();
            data.b(lineDown);
            data.i.add(lineDown);
            data.b(lineUp);
            data.i.add(lineUp);
            data.a();
            Legend l = this.chart.getLegend();
            l.a(6.0f);
            l.d = Typeface.SERIF;
            l.f = 0;
            l.h = 1;
            l.i = 3;
            l.j = 1;
            l.k = false;
            l.a = false;
            this.chart.getDescription().a = false;
            this.chart.setData(data);
            this.chart.getViewPortHandler().o(5.0f);
            this.chart.getViewPortHandler().p(5.0f);
            this.chart.h();
            this.chart.invalidate();
        }
    }

    @SuppressLint({"RestrictedApi"})
    public final void initChart() {
        this.formatter = new DecimalFormat(StringDecoder.decode("", ""));
        this.rxValues = TrafficStats.rxHistory;
        this.txValues = TrafficStats.txHistory;
        formatTotals();
        this.rxEntries = new ArrayList<>();
        this.txEntries = new ArrayList<>();
        float maxVal = 0.0f;
        for (int o = 0; o < this.rxValues.size(); o++) {
            float kbRx = this.rxValues.get(o) / 1024.0f;
            float kbTx = this.txValues.get(o) / 1024.0f;
            float f = (float) o;
            this.rxEntries.add(new Entry(f, kbRx));
            this.txEntries.add(new Entry(f, kbTx));
            if (maxVal < kbRx) {
                maxVal = kbRx;
            }
            if (maxVal < kbTx) {
                maxVal = kbTx;
            }
        }
        LineDataSet lineUp = new LineDataSet(this.rxEntries, StringDecoder.decode("", ""));
        lineUp.h0(0.0f);
        lineUp.j0(0.0f);
        lineUp.j = false;
        lineUp.e0(Color.GREEN);
        lineUp.i0(0);
        lineUp.B = 0;
        LineDataSet lineDown = new LineDataSet(this.txEntries, StringDecoder.decode("", ""));
        lineDown.h0(0.0f);
        lineDown.j0(0.0f);
        lineDown.j = false;
        lineDown.e0(Color.RED);
        lineDown.i0(0);
        lineDown.B = 0;
        ArrayList<IDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDown);
        dataSets.add(lineUp);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.B = 2;
        xAxis.h = Color.GREEN;
        this.chart.getAxisLeft().a = false;
        this.chart.getAxisRight().a = false;
        this.chart.setData(new LineData(dataSets));
        this.chart.setDrawGridBackground(true);
        this.chart.setGridBackgroundColor(0);
        this.chart.setTouchEnabled(false);
        this.chart.getViewPortHandler().o(5.0f);
        this.chart.getViewPortHandler().p(5.0f);
        this.chart.getDescription().a = false;
        this.chart.getLegend().a = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.graph, container, false);
        this.chart = v.findViewById(R.id.chart);
        try {
            initChart();
            this.initialized = true;
            new Thread(new ChartUpdater(this)).start();
        } catch (Exception e) {
        }
        return v;
    }

    public void formatTotals() {
        Long totalRx = TrafficStats.totalRx;
        Long totalTx = TrafficStats.totalTx;
        if (totalRx < 1024) {
            StringDecoder.decode("", "");
        } else if (totalRx < 1048576) {
            this.formatter.format(totalRx / 1024);
        } else if (totalRx >= 1048576) {
            this.formatter.format(totalRx / 1048576.0d);
        }
        if (totalTx < 1024) {
            StringDecoder.decode("", "");
        } else if (totalTx < 1048576) {
            this.formatter.format(totalTx / 1024);
        } else if (totalTx >= 1048576) {
            this.formatter.format(totalTx / 1048576.0d);
        }
    }
}
