// Stand-in for the Honeywell data-collection SDK's barcode reader (a device): it keeps its listeners,
// properties, claim and light; trigger() is the device's part, a read handed to the listeners.
package f9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f_2 {

    public interface c_2 {
        void f(e_2 read);

        void d(d_2 failure);
    }

    public final List<c_2> listeners = new ArrayList<>();
    public final Map<String, Object> properties = new HashMap<>();
    public boolean claimed = false;
    public boolean closed = false;
    public boolean light = false;

    public void a(c_2 listener) {
        listeners.add(listener);
    }

    public void v(c_2 listener) {
        listeners.remove(listener);
    }

    /**
     * Here the claim fails only once the reader is closed, with IllegalStateException; the SDK's
     * claim throws a checked exception when the scanner is unavailable.
     */
    public void c() {
        if (closed) {
            throw new IllegalStateException("Reader is closed");
        }
        claimed = true;
    }

    public void s() {
        claimed = false;
    }

    public void d() {
        claimed = false;
        closed = true;
    }

    public void E(String name, String value) throws o_2 {
        properties.put(name, value);
    }

    public void F(String name, boolean value) throws o_2 {
        properties.put(name, value);
    }

    public void z(Map<String, Object> values) {
        properties.putAll(values);
    }

    public void G(boolean on) {
        light = on;
    }

    public void trigger(String data) {
        if (claimed) {
            for (c_2 listener : listeners) {
                listener.f(new e_2(data));
            }
        }
    }
}
