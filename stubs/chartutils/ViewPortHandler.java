// Stand-in for the chart library that GraphFragment uses (not served here): keeps what is set, draws each data set as a line.
package chartutils;

public class ViewPortHandler {
    public float offsetLeft;
    public float offsetRight;

    public void o(float offset) {
        offsetLeft = ChartUtils.dpToPx(offset);
    }

    public void p(float offset) {
        offsetRight = ChartUtils.dpToPx(offset);
    }
}
