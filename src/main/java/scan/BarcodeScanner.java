/*
 * Adapts a bound scanner service to ScannerBase. Construction starts binding, and the callback b
 * stores the scanner, gets a session, passes itself to it, applies settings and any hints, then
 * marks itself ready. Until that happens, startScan only records startPending, which b honours by
 * calling resume. release tears down the session and then the scanner and clears ready, so
 * isScanning stays false until another bind completes. Decoded text arriving through f, and
 * failures, are forwarded to the listener through onResult and onError.
 */
package scan;

import android.content.Context;

import f9.d_2;
import f9.j_2;
import f9.o_2;

import java.util.HashMap;
import java.util.Map;

public class BarcodeScanner extends ScannerBase implements f9.b_2.c_2, f9.f_2.c_2 {

    public transient f9.b_2 scanner;
    public transient f9.f_2 session;
    public transient Map<String, Object> hints;
    /**
     * Set when a start is requested before a session exists; b checks it after binding, and pause
     * and release clear it.
     */
    public boolean startPending = false;
    /**
     * True only between a successful b callback and release; isScanning also needs a non-null
     * session.
     */
    public boolean ready = false;
    /**
     * Stops startScan from starting a second bind while one is outstanding; b sets it false again
     * on success or failure.
     */
    public boolean bindRequested = false;
    public boolean connected = false;

    public BarcodeScanner(Context context) {
        super(context);
        // Binding begins at once, so the scanner can become ready without any startScan call.
        bindScanner();
    }

    @Override
    public boolean isScanning() {
        return ready && session != null;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean pause() {
        if(session != null) {
            session.s();
        }
        startPending = false;
        return true;
    }

    @Override
    public boolean resume() {
        startScan();
        return true;
    }

    @Override
    public void setHints(Map<String, Object> hints) {
        if (hints == null){
            return;
        }
        // The map is rebuilt from the defaults on every call, so hints from earlier calls are
        // dropped, and caller values replace defaults with the same key.
        buildHints();
        this.hints.putAll(hints);
        if (isScanning()){
            session.z(this.hints);
        }
    }

    @Override
    public void setTorch(boolean isOn) throws Exception {
        if (!isScanning()){
            throw new Exception("Scanner is stopped");
        }
        session.G(isOn);
    }

    @Override
    public boolean startScan() {
        // With a session, a failing start is reported through onError and returns false; otherwise
        // true is returned even though scanning only begins after binding.
        if (session != null) {
            try {
                session.c();
            }catch (Exception e){
                onError(e);
                return false;
            }
        }else {
            // start once the scanner is bound
            startPending = true;
            if (!ready && !bindRequested){
                bindScanner();
            }
        }

        return true;
    }

    @Override
    public void torchOn() throws Exception {
        // The torch is set off before it is set on; both calls throw while not scanning.
        torchOff();
        setTorch(true);
    }

    @Override
    public boolean release() {
        startPending = false;
        // Session and scanner are handled in separate try blocks, so a failure in one still lets
        // the other run, and ready is reset either way.
        try {
            if (session != null) {
                session.v(this);
                session.s();
                session.d();
                session = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (scanner != null) {
                scanner.a();
                scanner = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ready = false;
        return true;
    }

    @Override
    public void torchOff() throws Exception {
        setTorch(false);
    }

    public final void bindScanner() {
        bindRequested = true;
        f9.b_2.b(context, this);
    }

    @Override
    public void b(f9.b_2 scanner) {
        try {
            connected = true;
            //get a scanner instance
            this.scanner = scanner;

            //retrieve a scanner session instance
            session = this.scanner.c();
            session.a(this);
            try {
                // Errors from these settings are reported but do not stop binding, unlike the
                // outer exception, which leaves ready false.
                session.E("TRIG_CONTROL_MODE", "autoControl");
                session.F("DPR_LAUNCH_BROWSER", false);
            } catch (o_2 e) {
                onError(e);
            }

            // Hints given before binding are applied here, because setHints only pushes to a live
            // session.
            if (hints != null) {
                session.z(hints);
            }

            ready = true;
            bindRequested = false;

            if (startPending) {
                resume();
            }
        } catch (j_2 e) {
            bindRequested = false;
            onError(e);
        }
    }

    @Override
    public void f(f9.e_2 event) {
        // Null events are ignored.
        if (event != null)
            onResult(event.a());
    }

    @Override
    public void d(d_2 errorCode) {}

    public final void buildHints(){
        // A new map is created on every call, with every listed symbology enabled.
        hints =  new HashMap<String, Object>();
        hints.put("DEC_AZTEC_ENABLED", true);
        hints.put("DEC_CODABAR_ENABLED", true);
        hints.put("DEC_CODE39_ENABLED", true);
        hints.put("DEC_CODE93_ENABLED", true);
        hints.put("DEC_CODE128_ENABLED", true);
        hints.put("DEC_DATAMATRIX_ENABLED", true);
        hints.put("DEC_EAN8_ENABLED", true);
        hints.put("DEC_EAN13_ENABLED", true);
        hints.put("DEC_MAXICODE_ENABLED", true);
        hints.put("DEC_PDF417_ENABLED", true);
        hints.put("DEC_QR_ENABLED", true);
        hints.put("DEC_RSS_14_ENABLED", true);
        hints.put("DEC_RSS_EXPANDED_ENABLED", true);
        hints.put("DEC_UPCA_ENABLE", true);
        hints.put("DEC_UPCE0_ENABLED", true);
    }
}
