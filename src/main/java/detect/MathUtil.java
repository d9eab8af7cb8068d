/*
 * Static helpers that pass rounding and point distance straight to ZXing's MathUtils; the private
 * constructor stops anyone making instances.
 */
package detect;

import com.google.zxing.common.detector.MathUtils;

/**
 * Rounding and distance for QuadDetector's segment sampling.
 */
public final class MathUtil {

    private MathUtil() {
    }

    // Rounds to the nearest int, halves away from zero.
    public static int round(float d) {
        // For example 2.5 gives 3 and -2.5 gives -3.
        return MathUtils.round(d);
    }

    // Euclidean distance between (aX, aY) and (bX, bY).
    public static float distance(float aX, float aY, float bX, float bY) {
        return MathUtils.distance(aX, aY, bX, bY);
    }
}
