/*
 * Plays the Flutter host against ScannerPlugin through the messenger, which keeps each channel's
 * handler under its name. The example calls the method and stream handlers directly, sends the
 * device's decode broadcasts, and runs the main looper so the plug-in's receiver sees them.
 * Broadcasts sent after listening on scan_off find no receiver, and detaching clears the method
 * handler.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scanner.ScannerPlugin;

// The Flutter host's part: attach the plug-in, call two methods, listen on scan_on while the device
// broadcasts decodes, listen on scan_off, and detach.
@RunWith(RobolectricTestRunner.class)
public class ScannerExample {

    /**
     * Sends the broadcast a device sends after a read: the barcode's bytes and how many of them
     * count.
     */
    private static void decode(Context context, String barcode, int length) {
        context.sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA")
                .putExtra("barcode", barcode.getBytes()).putExtra("length", length));
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPluginBinding binding = new FlutterPluginBinding(context, messenger);
        ScannerPlugin plugin = new ScannerPlugin();
        plugin.onAttachedToEngine(binding);

        MethodChannel.MethodCallHandler methods =
                (MethodChannel.MethodCallHandler) messenger.handlers.get("ixnet_plugin_unitech");
        MethodChannel.Result print = new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("answer: " + result);
            }

            @Override
            public void notImplemented() {
                System.out.println("answer: not implemented");
            }
        };
        // Answers "Android " followed by the build's release.
        methods.onMethodCall(new MethodCall("getPlatformVersion"), print);
        methods.onMethodCall(new MethodCall("startScan"), print);

        // Listening on scan_on opens the scanner and registers a receiver for the decode action;
        // each accepted barcode goes to this sink.
        EventChannel.EventSink sink = event -> System.out.println("sink: " + event);
        ((EventChannel.StreamHandler) messenger.handlers.get(ScannerPlugin.SCAN_ON_CHANNEL)).onListen(null, sink);
        decode(context, "4006381333931", 13);
        decode(context, "HELLO", 5);
        // This names 9 bytes of a 3-byte barcode, so the decode is dropped.
        decode(context, "BAD", 9);
        // Receivers run only when the main looper runs, so all three broadcasts are handled here
        // and the sink prints 4006381333931 and HELLO.
        shadowOf(Looper.getMainLooper()).idle();

        ((EventChannel.StreamHandler) messenger.handlers.get(ScannerPlugin.SCAN_OFF_CHANNEL)).onListen(null, sink);
        decode(context, "LATE", 4);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after scan_off, nothing more reached the sink");

        plugin.onDetachedFromEngine(binding);
        // Prints null, because detaching removed the method handler.
        System.out.println("detached, method handler: " + messenger.handlers.get("ixnet_plugin_unitech"));
    }
}
