/*
 * Tests ThemeAttrs.wrap with attribute sets built from three optional values: the
 * materialThemeOverlay attribute, android:theme and the app theme. It compares colorBackground
 * resolved through the wrapped context's theme with the same attribute in fresh themes that hold
 * one framework overlay. It also checks that wrap hands back the given context when no overlay is
 * named or the context already carries it.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import l.d_2;

@RunWith(RobolectricTestRunner.class)
public class ThemeAttrsTest {

    private static final String DARK = "@android:style/ThemeOverlay.Material.Dark";
    private static final String LIGHT = "@android:style/ThemeOverlay.Material.Light";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null value leaves that attribute out of the set.
     */
    private static AttributeSet attrs(String overlay, String androidTheme, String theme) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        int[] ids = {j6.b_2.t, android.R.attr.theme, j6.b_2.G};
        String[] values = {overlay, androidTheme, theme};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                builder.addAttribute(ids[i], values[i]);
            }
        }
        return builder.build();
    }

    private static int background(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    /**
     * Builds a fresh theme with only this style applied, to get the colour each overlay gives on
     * its own.
     */
    private int background(int style) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(style, true);
        return background(theme);
    }

    @Test
    public void wrapsInTheNamedOverlay() {
        Context wrapped = ThemeAttrs.wrap(context, attrs(DARK, null, null), 0, 0);

        assertEquals(android.R.style.ThemeOverlay_Material_Dark, ((d_2) wrapped).c());
        assertEquals(background(android.R.style.ThemeOverlay_Material_Dark), background(wrapped.getTheme()));
        // The dark overlay really changes the colour, so the unwrapped theme could not pass the
        // previous check.
        assertNotEquals(background(context.getTheme()), background(wrapped.getTheme()));
    }

    @Test
    public void appliesAndroidThemeElseThemeOverTheOverlay() {
        int light = background(android.R.style.ThemeOverlay_Material_Light);

        // With both named, android:theme (light) wins over the app theme (dark) and is applied
        // over the overlay.
        Context androidTheme = ThemeAttrs.wrap(context, attrs(DARK, LIGHT, DARK), 0, 0);
        Context app = ThemeAttrs.wrap(context, attrs(DARK, null, LIGHT), 0, 0);

        assertEquals(light, background(androidTheme.getTheme()));
        assertEquals(light, background(app.getTheme()));
    }

    @Test
    public void returnsTheContextUnchangedWithoutOverlayOrWhenItCarriesIt() {
        d_2 carrying = new d_2(context, android.R.style.ThemeOverlay_Material_Dark);

        assertSame(context, ThemeAttrs.wrap(context, attrs(null, null, null), 0, 0));
        // The same overlay id is already carried, so wrap adds no second layer.
        assertSame(carrying, ThemeAttrs.wrap(carrying, attrs(DARK, null, null), 0, 0));
    }
}
