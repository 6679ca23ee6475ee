// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview), which no registry here
// serves: a scrolling list picker over the platform's NumberPicker, showing each item's toString().
// Turning it reports onWheelSelected and onWheelScrollStateChanged; it does not loop, and reports
// no scroll offsets.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private final List<Object> data = new ArrayList<>();
    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onWheelChangedListener != null && !data.isEmpty()) {
                onWheelChangedListener.onWheelSelected(this, newVal);
            }
        });
        setOnScrollListener((view, scrollState) -> {
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelScrollStateChanged(this, scrollState);
            }
        });
        setData(null);
    }

    /** Shows the items, the first one selected. */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        // The old labels must go before the range changes, or NumberPicker finds too few of them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public void setDefaultPosition(int position) {
        setValue(position);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    /** The selected item, or null when there are none. */
    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }
}
