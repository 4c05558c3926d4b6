/*
 * Empty-list placeholder that inflates the event_empty layout into itself and lets the caller
 * switch between two states. showPleaseWait and showSevenDayHint each look up the same image and
 * text children and set a matching drawable and string. Whichever of the two runs last decides
 * what is shown.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetia.hodormobile.R;

public class EventEmptyView extends LinearLayout {

    public EventEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EventEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EventEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument LinearLayout constructor exists from API 21 onward, and every shorter
        // constructor here passes its defaults into it.
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(getContext(), R.layout.event_empty,
                this);

    }

    public void showPleaseWait() {
        ImageView im = findViewById(R.id.im);
        im.setImageResource(R.drawable.icon_no_event_01);
        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.nothing_please_wait);
    }

    public void showSevenDayHint() {
        ImageView im = findViewById(R.id.im);
        im.setImageResource(R.drawable.icon_no_event_02);
        TextView tv = findViewById(R.id.tv);
        tv.setText(R.string.only_save_seven_day_data);
    }
}
