package util2;

import math.MathHelper;

public final class CommonUtils {

    public static int sumModulo(int a, int b, int c, int d) {
        return MathHelper.mod(a + b + c, d);
    }

    public static String concat(String x, String y) {
        return x + y;
    }

    public static String typeName(int t) {
        if (t == 1) return "NONE";
        if (t == 2) return "ZIP_STANDARD";
        if (t == 3) return "ZIP_STANDARD_VARIANT_STRONG";
        if (t == 4) return "AES";
        return "null";
    }
}
