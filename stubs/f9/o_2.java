// Stand-in for the Honeywell data-collection SDK's unsupported-property exception.
package f9;

public class o_2 extends Exception {
}
