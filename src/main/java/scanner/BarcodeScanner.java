/*
 * Drives the device's hardware scanner and turns its decode broadcasts into ScanListener
 * callbacks. open prepares a beep sound, opens the scanner, saves and changes its output mode,
 * enables all symbologies with pulse triggering, and registers a ScanReceiver once; close reverses
 * these steps. Decoded data arrives through the receiver, which beeps and forwards the text to the
 * listener stored by open, so open must run before any scans are delivered.
 */
package scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

public class BarcodeScanner {

    public ScanManager mScanManager;
    public SoundPool soundPool = null;
    public int soundid;
    /**
     * Output mode that was in effect before open switched it; close restores it.
     */
    public int outputMode = 0;
    /**
     * Non-null only while a receiver is registered; open checks it so that repeated calls do not
     * register a second receiver.
     */
    public ScanReceiver mScanReceiver = null;
    public ScanListener listener = null;
    public Context context;


    public BarcodeScanner(Context context) {
        Log.d("Plugin: example_plugin_unitech", "Barcode2D - Consutructor 1");
        mScanManager = new ScanManager();
        Log.d("Plugin: example_plugin_unitech", "Barcode2D - Consutructor 2");
        this.context = context;
        Log.d("Plugin: example_plugin_unitech", "Barcode2D - Consutructor 3");

    }

    public void open(Context context, ScanListener l) {

        Log.d("Plugin: example_plugin_unitech", "open");
        // Releases any pool from an earlier open so repeated opens do not leak loaded sounds; the
        // new pool plays at most one stream at a time.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        Log.d("Plugin: example_plugin_unitech", "soundpool initialized");
        soundid = soundPool.load("/etc/Scan_new.ogg", 1);
        Log.d("Plugin: example_plugin_unitech", "soundpool sound loaded (Scan_new.ogg)");
        if (mScanManager != null) {
            Log.d("Plugin: example_plugin_unitech", "mScanManager - 1");
            listener = l;
            Log.d("Plugin: example_plugin_unitech", "mScanManager - 2");
            mScanManager.openScanner();
            Log.d("Plugin: example_plugin_unitech", "mScanManager - 3");
            // Saves the current mode before forcing mode 0 so that close can put it back.
            outputMode = mScanManager.getOutputMode();
            mScanManager.switchOutputMode(0);
            Log.d("Plugin: example_plugin_unitech", "mScanManager - 4");
            mScanManager.enableAllSymbologies(true);
            Log.d("Plugin: example_plugin_unitech", "setTriggerMode - PULSE");
            mScanManager.setTriggerMode(Triggering.PULSE);
            if (mScanReceiver == null) {
                Log.d("Plugin: example_plugin_unitech", "barcodeDataReceiver==null");
                mScanReceiver = new ScanReceiver();
                IntentFilter filter = new IntentFilter();
                // When the first returned value is non-empty, it names the broadcast action the
                // scanner sends; otherwise the standard ACTION_DECODE_DATA action is used.
                int[] idbuf = new int[]{200000, 200002};
                String[] value_buf = mScanManager.getParameterString(idbuf);
                if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                    filter.addAction(value_buf[0]);
                } else {
                    filter.addAction("android.intent.ACTION_DECODE_DATA");
                }
                context.registerReceiver(mScanReceiver, filter);
            }
        }
    }

    public void close(Context context) {
        try {
            Log.d("Plugin: example_plugin_unitech", "close 1");
            if (mScanManager != null) {
                mScanManager.switchOutputMode(outputMode);
                Log.d("Plugin: example_plugin_unitech", "close 2");
                mScanManager.stopDecode();
                Log.d("Plugin: example_plugin_unitech", "close 3");
                // The sound pool is released only here, together with unregistering the receiver.
                // A second close therefore finds the receiver null and skips both steps instead of
                // releasing a null pool.
                if (mScanReceiver != null) {
                    Log.d("Plugin: example_plugin_unitech", "close 4");
                    context.unregisterReceiver(mScanReceiver);
                    mScanReceiver = null;
                    Log.d("Plugin: example_plugin_unitech", "close 5");
                    soundPool.release();
                    soundPool = null;
                }
            }
        } catch (Exception e) {
            // Failures during shutdown are printed and swallowed, so close never throws to its
            // caller.
            e.printStackTrace();
        }
    }


    public class ScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("Plugin: example_plugin_unitech", "onReceive 1");
            byte[] barcode = intent.getByteArrayExtra("barcode");
            Log.d("Plugin: example_plugin_unitech", "onReceive 2");
            int barcodeLength = intent.getIntExtra("length", 0);
            Log.d("Plugin: example_plugin_unitech", "onReceive 3");
            // Drops broadcasts with no data or with a length outside 0..barcode.length, so the
            // String constructor cannot read out of bounds; the bytes are then decoded with the
            // platform default charset.
            if (barcode == null || barcodeLength < 0 || barcodeLength > barcode.length) {
                return;
            }
            String barcodeStr = new String(barcode, 0, barcodeLength);
            Log.d("Plugin: example_plugin_unitech", "onReceive 4");
            // Without a listener the scan is ignored silently, with no beep.
            if (listener != null) {

                Log.d("Plugin: example_plugin_unitech", "onReceive 5");
                soundPool.play(soundid, 1, 1, 0, 0, 1);
                Log.d("Plugin: example_plugin_unitech", "onReceive 6");
                listener.onScan(barcodeStr);
                Log.d("Plugin: example_plugin_unitech", "onReceive 7");
            }
        }
    }
}
