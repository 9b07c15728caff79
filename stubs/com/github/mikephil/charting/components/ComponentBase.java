// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class ComponentBase {
    public boolean a = true;
    public Typeface d;
    public int f = 0xFF000000;
    public float e = 10f;

    // text size
    public void a(float size) {
        // Stored raw here; MPAndroidChart clamps to 6–24 dp and converts to pixels.
        e = size;
    }
}
