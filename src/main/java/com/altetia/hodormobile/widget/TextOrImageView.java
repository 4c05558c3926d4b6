/*
 * A FrameLayout that shows either an image or a text from its inflated layout. Setting an image
 * hides the text, and setting a text hides the image. The styling setters act on the text view
 * whether or not it is visible. All constructors chain to the four-argument one, which inflates
 * the layout into this view.
 */
package com.altetia.hodormobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetia.hodormobile.R;

public class TextOrImageView extends FrameLayout {
    public TextOrImageView(@NonNull Context context) {
        this(context, null);
    }

    public TextOrImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextOrImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * This FrameLayout constructor needs API level 21 or higher.
     */
    public TextOrImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.view_text_or_image, this);
    }

    @SuppressLint("ResourceType")
    public void setContent(@IdRes int id, boolean showIv) {
        if (showIv) {
            findViewById(R.id.im).setVisibility(VISIBLE);
            findViewById(R.id.tv).setVisibility(GONE);
            ((ImageView) findViewById(R.id.im)).setImageResource(id);
        } else {
            findViewById(R.id.im).setVisibility(GONE);
            findViewById(R.id.tv).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.tv)).setText(id);
        }

    }

    /**
     * Shows the image view and hides the text view before loading the drawable, matching the
     * showIv branch of setContent.
     */
    public void setImageResource(@DrawableRes int id) {
        findViewById(R.id.im).setVisibility(VISIBLE);
        findViewById(R.id.tv).setVisibility(GONE);
        ((ImageView) findViewById(R.id.im)).setImageResource(id);
    }

    /**
     * Shows the text view and hides the image view before setting the string, matching the other
     * branch of setContent.
     */
    public void setTextRes(@StringRes int text) {
        findViewById(R.id.im).setVisibility(GONE);
        findViewById(R.id.tv).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.tv)).setText(text);
    }

    /**
     * The color applies even while the text is hidden, so it still holds when setTextRes later
     * shows it.
     */
    public void setTextColor(@ColorInt int color) {
        ((TextView) findViewById(R.id.tv)).setTextColor(color);
    }

    public void setTextSize(float size) {
        ((TextView) findViewById(R.id.tv)).setTextSize(size);
    }

    /**
     * Sets fake bold on the text view's paint, which simulates bold when drawing instead of using
     * a bold typeface.
     */
    public void setFakeBoldText(boolean fake) {
        ((TextView) findViewById(R.id.tv)).getPaint().setFakeBoldText(fake);
    }
}
