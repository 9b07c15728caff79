package math;

public class MathHelper {
    // Remainder of a / b that is never negative (b > 0).
    public static int mod(int a, int b) {
        // Java's % keeps the sign of a: -1 % 5 is -1, so mod(-1, 5) adds 5 to give 4.
        int r = a % b;
        return r < 0 ? r + b : r;
    }
}
