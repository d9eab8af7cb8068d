// Stand-in for the Flutter engine's messenger: it keeps each channel's handler under the channel's
// name, where the host's side finds it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A class with a public map here; Flutter's BinaryMessenger is an interface.
 */
public class BinaryMessenger {

    public final Map<String, Object> handlers = new HashMap<>();
}
