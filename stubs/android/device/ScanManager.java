// Stand-in for the Unitech device SDK's ScanManager (a device): it keeps the settings it is given.
// parameters holds what the device answers to getParameterString, by id.
package android.device;

import android.device.scanner.configuration.Triggering;

import java.util.HashMap;
import java.util.Map;

public class ScanManager {

    public final Map<Integer, String> parameters = new HashMap<>();
    public boolean open = false;
    public boolean decodeStopped = false;
    public boolean allSymbologies = false;
    public int outputMode = 0;
    public Triggering triggerMode;

    /**
     * Here it only sets a flag and always returns true, whereas the device SDK's openScanner opens
     * the scanner hardware.
     */
    public boolean openScanner() {
        open = true;
        return true;
    }

    public int getOutputMode() {
        return outputMode;
    }

    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    public void enableAllSymbologies(boolean enable) {
        allSymbologies = enable;
    }

    public void setTriggerMode(Triggering mode) {
        triggerMode = mode;
    }

    public String[] getParameterString(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = parameters.get(ids[i]);
        }
        return values;
    }

    public boolean stopDecode() {
        decodeStopped = true;
        return true;
    }
}
