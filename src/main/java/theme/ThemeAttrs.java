/*
 * Builds a themed context for a view from its XML attributes. wrap reads a style resource through
 * styleAttrs and, if one is set, wraps the context in d_2 with that style and applies any theme
 * overlay found through themeAttrs.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import j6.b_2;

import l.d_2;

public class ThemeAttrs {
    public static final int[] styleAttrs = {b_2.t};
    public static final int[] themeAttrs = {android.R.attr.theme, b_2.G};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleAttrId = getStyleAttrId(context, attributeSet, defStyleAttr, defStyleRes);
        // Returns the original context when no style id is set, or when the context is already a
        // d_2 whose c() matches the resolved id, which avoids rewrapping.
        boolean alreadyWrapped = (context instanceof d_2) && ((d_2) context).c() == styleAttrId;
        if (styleAttrId == 0 || alreadyWrapped) {
            return context;
        }
        d_2 contextThemeWrapper = new d_2(context, styleAttrId);
        int themeOverlayId = getThemeOverlayId(context, attributeSet);
        if (themeOverlayId != 0) {
            // The overlay is applied with force true, so its values replace any already in the
            // wrapped theme.
            contextThemeWrapper.getTheme().applyStyle(themeOverlayId, true);
        }
        return contextThemeWrapper;
    }

    public static int getStyleAttrId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = attributes.getResourceId(0, 0);
        attributes.recycle();
        return resourceId;
    }

    public static int getThemeOverlayId(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int androidThemeId = attributes.getResourceId(0, 0);
        int themeId = attributes.getResourceId(1, 0);
        attributes.recycle();
        // android:theme wins; the second attribute is used only when the first resolves to 0, and
        // a result of 0 means there is no overlay.
        return androidThemeId != 0 ? androidThemeId : themeId;
    }
}
