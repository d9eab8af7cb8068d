/*
 * Exposes the barcode scanner to Flutter through one method channel and two event channels that
 * share a single BarcodeScanner. Listening on the scan-on stream opens the scanner with that
 * stream's sink as the listener, and cancelling it closes the scanner. Merely listening on the
 * scan-off stream also closes it, and detaching from the engine closes it as well.
 */
package scanner;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ScannerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    
    public static String SCAN_ON_CHANNEL = "com.ixnet.ixnet_plugin_unitech/scan_on";
    public static String SCAN_OFF_CHANNEL = "com.ixnet.ixnet_plugin_unitech/scan_off";
    public Context context;
    public MethodChannel channel;
    public BarcodeScanner scanner;
    
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ixnet_plugin_unitech");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
        // Created once per engine attachment; both stream handlers and onDetachedFromEngine use
        // this same instance.
        scanner = new BarcodeScanner(context);
        
        //Scan
        EventChannel eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), SCAN_ON_CHANNEL);
        EventChannel.StreamHandler streamHandler = new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, final EventChannel.EventSink eventSink) {
                Log.d("Plugin: example_plugin_unitech", SCAN_ON_CHANNEL + "- onListen");
                // Each barcode string reaches Dart as a stream event on this channel.
                scanner.open(context, wrapSink(eventSink));
            }
    
            @Override
            public void onCancel(Object arguments) {
                Log.d("Plugin: example_plugin_unitech", "onCancel");
                scanner.close(context);
            }
        };
        
        eventChannel.setStreamHandler(streamHandler);
        
        //Scan Off
        EventChannel eventChannelOff = new EventChannel(flutterPluginBinding.getBinaryMessenger(), SCAN_OFF_CHANNEL);
        EventChannel.StreamHandler streamHandlerOff = new EventChannel.StreamHandler() {
            
            @Override
            public void onListen(Object arguments, final EventChannel.EventSink eventSink) {
                Log.d("Plugin: example_plugin_unitech", SCAN_OFF_CHANNEL + "- onListen");
                // The scan-off stream carries no events; subscribing only triggers closing the
                // scanner, and its cancel does nothing.
                scanner.close(context);
    
            }
    
            @Override
            public void onCancel(Object arguments) {
                Log.d("Plugin: example_plugin_unitech", "onCancel");
            }
        };
        eventChannelOff.setStreamHandler(streamHandlerOff);
        
    }
    
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        scanner.close(context);
    }
    
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only getPlatformVersion is answered, with "Android " followed by the OS release string;
        // every other method reports not implemented.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }

    
    /**
     * Adapts an event sink to ScanListener, forwarding each scan as a success event and dropping
     * it when the sink is null.
     */
    public final ScanListener wrapSink(final EventChannel.EventSink sink) {
        return new ScanListener() {
            @Override
            public void onScan(String barcode) {
                if (sink != null) {
                    sink.success(barcode);
                }
            }
        };
    }
}
