/*
 * Wraps the application context with ThemeAttrs.wrap twice. An attribute set naming the dark
 * overlay gives an l.d_2 whose colorBackground differs from the context's; an empty set gives back
 * the context itself.
 */
package examples;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.ThemeAttrs;

// A view's constructor wraps its context in the overlay its attributes name; with none named the
// same context comes back.
@RunWith(RobolectricTestRunner.class)
public class ThemeExample {

    /**
     * Resolves the attribute through the theme, following references, and returns the colour as
     * hex.
     */
    private static String background(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return Integer.toHexString(value.data);
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // j6.b_2.t holds the materialThemeOverlay attribute id.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(j6.b_2.t, "@android:style/ThemeOverlay.Material.Dark").build();

        Context wrapped = ThemeAttrs.wrap(context, attrs, 0, 0);
        // The cast holds because wrap returned a wrapper here; c() gives the overlay's style id.
        System.out.println("overlay id: 0x" + Integer.toHexString(((l.d_2) wrapped).c()));
        System.out.println("colorBackground before: " + background(context) + ", after: " + background(wrapped));

        Context same = ThemeAttrs.wrap(context, Robolectric.buildAttributeSet().build(), 0, 0);
        System.out.println("no overlay named, same context back: " + (same == context));
    }
}
