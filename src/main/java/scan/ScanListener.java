/*
 * Callback pair receiving decoded text or an exception from a scanner.
 */
package scan;

public interface ScanListener {
    void onResult(String str);
    void onError(Exception e);
}
