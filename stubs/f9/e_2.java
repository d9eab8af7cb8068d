// Stand-in for the Honeywell data-collection SDK's read event: the barcode data.
package f9;

public class e_2 {

    public final String data;

    public e_2(String data) {
        this.data = data;
    }

    public String a() {
        return data;
    }
}
