/*
 * Checks that QuadDetector returns a black block's four corners in a fixed order and refuses three
 * bad inputs with h8.j_2.
 */
package detect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.common.BitMatrix;

import h8.j_2;
import h8.p_2;

import org.junit.Test;

public class QuadDetectorTest {

    /**
     * A width of 0 leaves the matrix blank, because ZXing's setRegion throws on an empty region.
     */
    private static l8.b_2 matrix(int left, int top, int width, int height) {
        BitMatrix bits = new BitMatrix(100, 100);
        if (width > 0) {
            bits.setRegion(left, top, width, height);
        }
        return new l8.b_2(bits);
    }

    @Test
    public void detectsTheCornersOfTheShapeEachMovedOnePixelInwards() throws j_2 {
        p_2[] corners = new QuadDetector(matrix(30, 40, 40, 20)).detect();

        float[] found = new float[8];
        for (int i = 0; i < 4; i++) {
            found[2 * i] = corners[i].c();
            found[2 * i + 1] = corners[i].d();
        }
        // The block covers x 30..69 and y 40..59, so the corners one pixel inward are (31,41),
        // (31,58), (68,41) and (68,58): left side first, top before bottom.
        assertArrayEquals(new float[]{31, 41, 31, 58, 68, 41, 68, 58}, found, 0f);
    }

    @Test
    public void refusesStartBoxOutsideMatrixShapeAtTheEdgeAndBlankMatrix() {
        assertThrows(j_2.class, () -> new QuadDetector(matrix(0, 0, 0, 0), 10, 3, 50));
        // This block starts at row 0, so the shape touches the matrix edge.
        assertThrows(j_2.class, () -> new QuadDetector(matrix(30, 0, 40, 60)).detect());
        assertThrows(j_2.class, () -> new QuadDetector(matrix(0, 0, 0, 0)).detect());
    }
}
