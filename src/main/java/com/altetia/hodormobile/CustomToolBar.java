/*
 * A FrameLayout that pads its top by the top system window inset. The inset is kept in a static
 * field and in shared preferences under "padding_top", so bars built before any insets arrive
 * still get it.
 */
package com.altetia.hodormobile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.altetia.hodormobile.util.SharedPreferencesUtil;

public class CustomToolBar extends FrameLayout {

    /**
     * 0 means not known yet; the value is shared by all instances.
     */
    private static int paddingTop;

    public CustomToolBar(@NonNull Context context) {
        this(context, null);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The preference is read only while the static value is 0. If nothing is stored, the
        // layout's own top padding stays.
        if (paddingTop ==0) {
            paddingTop = (Integer) SharedPreferencesUtil.getValue(getContext(), "padding_top", 0);
        }
        setPadding(getPaddingLeft(), this.paddingTop == 0 ? getPaddingTop() : this.paddingTop, getPaddingRight(), getPaddingBottom());
    }
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (insets.getSystemWindowInsetTop()>0 ){
            // Only the first positive inset is stored; later, different insets leave the saved
            // value unchanged.
            if (paddingTop ==0) {
                SharedPreferencesUtil.putValue(getContext(), "padding_top", insets.getSystemWindowInsetTop());
                paddingTop = insets.getSystemWindowInsetTop();
            }
        }
        return super.onApplyWindowInsets(insets);
    }




}
