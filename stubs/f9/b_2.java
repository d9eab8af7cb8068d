// Stand-in for the Honeywell data-collection SDK's manager, which binds to the device's scanner
// service: it answers the bind on the main thread, as the real service does, and makes readers.
package f9;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {

    public interface c_2 {
        void b(b_2 manager);
    }

    public boolean closed = false;

    /**
     * Ignores the context and binds no service in this stub; the reply comes on the next turn of
     * the main looper.
     */
    public static void b(Context context, c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new b_2()));
    }

    public f_2 c() throws j_2 {
        return new f_2();
    }

    public void a() {
        closed = true;
    }
}
