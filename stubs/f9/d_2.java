// Stand-in for the Honeywell data-collection SDK's read-failure event.
package f9;

public class d_2 {
}
