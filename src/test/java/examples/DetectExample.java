/*
 * Runs QuadDetector twice inside one try: the first call prints the four corners of a black block,
 * the second runs on a blank matrix and throws, and the catch prints the refusal.
 */
package examples;

import com.google.zxing.common.BitMatrix;

import detect.QuadDetector;
import h8.j_2;
import h8.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A black rectangle around the centre of a matrix, its four corners; then a blank matrix's refusal.
@RunWith(RobolectricTestRunner.class)
public class DetectExample {

    @Test
    public void run() {
        BitMatrix bits = new BitMatrix(120, 80);
        // The block covers x 35..84 and y 20..59.
        bits.setRegion(35, 20, 50, 40);
        try {
            for (p_2 corner : new QuadDetector(new l8.b_2(bits)).detect()) {
                System.out.println("corner: " + corner.c() + ", " + corner.d());
            }
            new QuadDetector(new l8.b_2(new BitMatrix(120, 80))).detect();
        } catch (j_2 e) {
            System.out.println("blank matrix refused: " + e);
        }
    }
}
