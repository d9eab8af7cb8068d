/*
 * Tests ScannerPlugin through the messenger and the android.device ScanManager. Each test gets a
 * new instance whose initializer attaches the plug-in. listen, decode and call reach the handlers
 * kept under the channels' names, as the host would. Decodes arrive as broadcasts that carry the
 * barcode bytes and a length, and the main looper must run before a receiver sees them.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.device.ScanManager;
import android.device.scanner.configuration.Triggering;
import android.os.Build;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScannerPluginTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final FlutterPluginBinding binding = new FlutterPluginBinding(context, messenger);
    private final ScannerPlugin plugin = new ScannerPlugin();
    private final List<Object> sink = new ArrayList<>();

    {
        plugin.onAttachedToEngine(binding);
    }

    /**
     * The list's add is the sink, so every event the plug-in emits lands in sink.
     */
    private void listen(String channel) {
        ((EventChannel.StreamHandler) messenger.handlers.get(channel)).onListen(null, sink::add);
    }

    private void decode(String action, byte[] barcode, int length) {
        context.sendBroadcast(new Intent(action).putExtra("barcode", barcode).putExtra("length", length));
        // Broadcasts reach receivers only when the main looper runs, so this runs it before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String call(String method) {
        // A one-slot array lets the anonymous Result set the answer; it stays null if the handler
        // answers neither way.
        String[] answer = new String[1];
        ((MethodChannel.MethodCallHandler) messenger.handlers.get("ixnet_plugin_unitech")).onMethodCall(
                new MethodCall(method), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = (String) result;
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = "not implemented";
                    }
                });
        return answer[0];
    }

    @Test
    public void attachRegistersChannelsAndScannerDetachClearsMethodHandler() {
        // Attaching alone makes the scanner wrapper and registers both event channels.
        assertNotNull(plugin.scanner);
        assertNotNull(messenger.handlers.get(ScannerPlugin.SCAN_ON_CHANNEL));
        assertNotNull(messenger.handlers.get(ScannerPlugin.SCAN_OFF_CHANNEL));

        plugin.onDetachedFromEngine(binding);
        assertNull(messenger.handlers.get("ixnet_plugin_unitech"));
    }

    @Test
    public void answersPlatformVersionAndNotImplemented() {
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion"));
        assertEquals("not implemented", call("other"));
    }

    @Test
    public void scanOnOpensScannerAndSendsDecodesToSinkDroppingBadOnes() {
        ScanManager manager = plugin.scanner.mScanManager;
        listen(ScannerPlugin.SCAN_ON_CHANNEL);
        assertTrue(manager.open && manager.allSymbologies);
        assertEquals(Triggering.PULSE, manager.triggerMode);

        // Only the first 4 bytes count, so the sink gets 1234.
        decode("android.intent.ACTION_DECODE_DATA", "12345678".getBytes(), 4);
        // A length longer than the 3 bytes present drops the decode.
        decode("android.intent.ACTION_DECODE_DATA", "123".getBytes(), 4);
        // A broadcast with no barcode bytes is dropped as well.
        decode("android.intent.ACTION_DECODE_DATA", null, 0);

        assertEquals(List.of("1234"), sink);
    }

    @Test
    public void scanOnListensForTheActionTheDeviceNames() {
        // The action stored under this parameter id replaces the default decode action, so
        // broadcasts with the default action no longer reach the sink.
        plugin.scanner.mScanManager.parameters.put(200000, "device.DECODE");
        listen(ScannerPlugin.SCAN_ON_CHANNEL);

        decode("android.intent.ACTION_DECODE_DATA", "1".getBytes(), 1);
        decode("device.DECODE", "2".getBytes(), 1);

        assertEquals(List.of("2"), sink);
    }

    @Test
    public void scanOffRestoresOutputModeStopsDecodingAndUnregisters() {
        ScanManager manager = plugin.scanner.mScanManager;
        // This is the mode in place before scan_on.
        manager.switchOutputMode(1);
        listen(ScannerPlugin.SCAN_ON_CHANNEL);
        // scan_on switched the output mode to 0 while listening.
        assertEquals(0, manager.getOutputMode());

        listen(ScannerPlugin.SCAN_OFF_CHANNEL);
        decode("android.intent.ACTION_DECODE_DATA", "1".getBytes(), 1);

        // scan_off restored the earlier mode, stopped decoding and unregistered the receiver, so
        // the broadcast above reached nothing.
        assertEquals(1, manager.getOutputMode());
        assertTrue(manager.decodeStopped);
        assertEquals(List.of(), sink);
    }
}
