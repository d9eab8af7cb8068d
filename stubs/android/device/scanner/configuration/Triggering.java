// Stand-in for the Unitech device SDK's trigger modes.
package android.device.scanner.configuration;

public enum Triggering {
    /**
     * Only PULSE exists here; the device SDK's Triggering also has other modes.
     */
    PULSE
}
