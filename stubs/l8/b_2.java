// Stand-in for ZXing's BitMatrix under the obfuscated name that detect.QuadDetector calls: it answers
// from the com.google.zxing.common.BitMatrix that its caller hands in.
package l8;

import com.google.zxing.common.BitMatrix;

public final class b_2 {

    public final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int v() {
        return matrix.getWidth();
    }

    public int k() {
        return matrix.getHeight();
    }

    public boolean g(int x, int y) {
        return matrix.get(x, y);
    }
}
