/*
 * Tests BarcodeScanner against the f9.b_2 manager and the f9.f_2 reader. Each test gets a new
 * instance, and so a new scanner whose bind answer is posted to the main looper. bind() runs the
 * looper to deliver that answer, after which session is the reader.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import f9.f_2;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {

    private final List<String> results = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private final BarcodeScanner scanner = new BarcodeScanner(RuntimeEnvironment.getApplication());

    {
        scanner.setListener(new ScanListener() {
            @Override
            public void onResult(String str) {
                results.add(str);
            }

            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        });
    }

    private static void bind() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnceBoundDeliversReadsPausesResumesAndReleases() {
        // This is true before the bind; the claim is made once the reader arrives.
        assertTrue(scanner.startScan());
        bind();
        f_2 reader = scanner.session;
        assertTrue(reader.claimed);

        reader.trigger("A");
        reader.trigger("B");
        scanner.pause();
        // This read comes while the reader is unclaimed after pause, so the reader drops it and it
        // never reaches results.
        reader.trigger("C");
        assertFalse(reader.claimed);
        scanner.resume();
        assertTrue(reader.claimed);
        // Kept so that the manager's closed flag can be checked after release.
        f9.b_2 manager = scanner.scanner;
        scanner.release();

        assertEquals(List.of("A", "B"), results);
        assertTrue(reader.closed);
        assertTrue(manager.closed);
    }

    @Test
    public void hintsAreDefaultsWithGivenEntriesAtBindAndAtOnceWhileScanning() {
        scanner.setHints(Map.of("DEC_QR_ENABLED", false));
        bind();
        // This is the reader's own map, so later hints show up in it.
        Map<String, Object> held = scanner.session.properties;
        assertEquals(false, held.get("DEC_QR_ENABLED"));
        assertEquals(true, held.get("DEC_CODE39_ENABLED"));

        // After the bind, new hints reach the reader at once, sent over the defaults. QR, which
        // was given only before, is back to true.
        scanner.setHints(Map.of("DEC_EAN8_ENABLED", false));
        assertEquals(false, held.get("DEC_EAN8_ENABLED"));
        assertEquals(true, held.get("DEC_QR_ENABLED"));
    }

    @Test
    public void torchIsRefusedWhileStoppedAndSwitchesWhileScanning() throws Exception {
        try {
            scanner.torchOn();
            fail();
        } catch (Exception e) {
            // Before the bind, torchOn throws with this message.
            assertEquals("Scanner is stopped", e.getMessage());
        }
        bind();
        scanner.torchOn();
        assertTrue(scanner.session.light);
        scanner.torchOff();
        assertFalse(scanner.session.light);
    }

    @Test
    public void failedClaimReachesOnError() {
        bind();
        // d() closes the f9.f_2 reader, so the claim inside startScan throws; startScan then
        // returns false and reports the failure once to onError.
        scanner.session.d();

        assertFalse(scanner.startScan());
        assertEquals(1, errors.size());
    }
}
