/*
 * Holds the Android context and an optional listener, and forwards its own onResult and onError to
 * that listener when one is set, so subclasses report by calling these methods on themselves.
 */
package scan;

import android.content.Context;

import java.util.Map;

public abstract class ScannerBase implements ScanListener {

    public final Context context;
    public ScanListener listener;

    public ScannerBase(Context context){
        this.context = context;
    }

    @Override
    public void onError(Exception e) {
        // Read into a local so the listener checked for null is the same one called.
        ScanListener listener = this.listener;
        if (listener != null){
            listener.onError(e);
        }
    }

    @Override
    public void onResult(String str) {
        ScanListener listener = this.listener;
        if (listener != null){
            listener.onResult(str);
        }
    }

    public abstract boolean isScanning();
    public abstract boolean isConnected();
    public abstract boolean pause();
    public abstract boolean resume();
    public abstract void setHints(Map<String, Object> hints);
    public void setListener(ScanListener l){
        listener = l;
    }
    public abstract void setTorch(boolean isOn) throws Exception;
    public abstract boolean startScan();
    public abstract void torchOn() throws Exception;
    public abstract boolean release();
    public abstract void torchOff() throws Exception;
}
