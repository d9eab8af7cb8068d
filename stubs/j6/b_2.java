// Stand-in for the attribute ids of Material Components (materialThemeOverlay) and AppCompat (theme)
// that theme.ThemeAttrs reads; the attrs are declared in stubs/res and aapt makes R from them.
package j6;

public final class b_2 {
    public static final int t = scanner.plugin.R.attr.materialThemeOverlay;
    public static final int G = scanner.plugin.R.attr.theme;
}
