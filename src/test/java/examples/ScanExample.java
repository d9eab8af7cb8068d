/*
 * Drives BarcodeScanner against the f9 manager and reader. The manager's bind answer waits on the
 * main looper, so nothing is claimed until the idle call, and the reader's trigger plays a device
 * read.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scan.BarcodeScanner;
import scan.ScanListener;

// An app makes the Honeywell scanner, sets a hint and starts it; the bind answers on the main
// looper, the device reads twice, and the app switches the torch, pauses and releases.
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    @Test
    public void run() throws Exception {
        BarcodeScanner scanner = new BarcodeScanner(RuntimeEnvironment.getApplication());
        scanner.setListener(new ScanListener() {
            @Override
            public void onResult(String str) {
                System.out.println("onResult: " + str);
            }

            @Override
            public void onError(Exception e) {
                System.out.println("onError: " + e);
            }
        });
        // The given entries override the defaults; hints that are not named keep their default
        // value.
        scanner.setHints(Map.of("DEC_QR_ENABLED", false));
        // This prints true even before the bind, as BarcodeScannerTest expects; the claim follows
        // once the reader exists.
        System.out.println("startScan before the bind: " + scanner.startScan());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("scanning: " + scanner.isScanning() + ", claimed: " + scanner.session.claimed
                + ", DEC_QR_ENABLED: " + scanner.session.properties.get("DEC_QR_ENABLED"));

        // The reader is claimed, so both reads reach onResult.
        scanner.session.trigger("4006381333931");
        scanner.session.trigger("HELLO");
        scanner.torchOn();
        System.out.println("light: " + scanner.session.light);
        // pause drops the claim, so later reads would not reach onResult.
        scanner.pause();
        System.out.println("paused, claimed: " + scanner.session.claimed);
        // release also closes the reader and the manager.
        scanner.release();
        System.out.println("released, scanning: " + scanner.isScanning());
    }
}
