package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import j6.b_2;

import l.d_2;

public class ThemeAttrs {
    public static final int[] styleAttrs = {b_2.t};
    public static final int[] themeAttrs = {android.R.attr.theme, b_2.G};

    public static Context wrap(Context context, AttributeSet attributeSet, int i10, int i11) {
        int styleAttrId = getStyleAttrId(context, attributeSet, i10, i11);
        boolean z10 = (context instanceof d_2) && ((d_2) context).c() == styleAttrId;
        if (styleAttrId == 0 || z10) {
            return context;
        }
        d_2 contextThemeWrapper = new d_2(context, styleAttrId);
        int themeOverlayId = getThemeOverlayId(context, attributeSet);
        if (themeOverlayId != 0) {
            contextThemeWrapper.getTheme().applyStyle(themeOverlayId, true);
        }
        return contextThemeWrapper;
    }

    public static int getStyleAttrId(Context context, AttributeSet attributeSet, int i10, int i11) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleAttrs, i10, i11);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public static int getThemeOverlayId(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        return resourceId != 0 ? resourceId : resourceId2;
    }
}
