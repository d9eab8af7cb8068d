// Stand-in for ZXing's ResultPoint under the obfuscated name that detect.QuadDetector calls.
package h8;

import com.google.zxing.ResultPoint;

public final class p_2 extends ResultPoint {

    public p_2(float x, float y) {
        super(x, y);
    }

    public float c() {
        return getX();
    }

    public float d() {
        return getY();
    }
}
