/*
 * Unlike scan.ScanListener, which has onResult and onError, this callback has a single method.
 */
package scanner;

/**
 * Receives each barcode that the scanner decodes.
 */
public interface ScanListener {
    void onScan(String barcode);
}
