/*
 * Stand-in for the platform class android.util.FloatMath, which left Android after API 22, so
 * SDK 35 lacks it: float maths computed with java.lang.Math.
 */
package android.util;

public class FloatMath {

    public static float ceil(float value) {
        return (float) Math.ceil(value);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }
}
