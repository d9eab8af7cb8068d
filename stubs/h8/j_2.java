// Stand-in for ZXing's NotFoundException under the obfuscated name that detect.QuadDetector calls.
package h8;

public final class j_2 extends Exception {

    /**
     * Makes a new instance on each call, whereas ZXing's getNotFoundInstance normally hands out
     * one shared instance.
     */
    public static j_2 a() {
        return new j_2();
    }
}
