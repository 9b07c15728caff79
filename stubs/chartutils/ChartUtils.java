// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package chartutils;

import android.content.res.Resources;

public class ChartUtils {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
