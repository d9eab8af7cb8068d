// Stand-in for the Honeywell data-collection SDK's invalid-scanner-name exception.
package f9;

public class j_2 extends Exception {
}
