// Stand-in for AppCompat's ContextThemeWrapper under the obfuscated name that theme.ThemeAttrs calls:
// a framework ContextThemeWrapper that keeps its theme id.
package l;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Extends the framework wrapper here, whereas AppCompat's ContextThemeWrapper extends
 * ContextWrapper.
 */
public class d_2 extends ContextThemeWrapper {

    public final int themeResId;

    public d_2(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public int c() {
        return themeResId;
    }
}
