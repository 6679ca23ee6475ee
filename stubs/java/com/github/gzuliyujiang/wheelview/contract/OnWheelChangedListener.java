// Stand-in for AndroidPicker's OnWheelChangedListener (com.github.gzuliyujiang.wheelview), which no
// registry here serves: what a WheelView reports while the user turns it.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void onWheelScrolled(WheelView view, int offset);

    /** The user brought the item at position to the middle. */
    void onWheelSelected(WheelView view, int position);

    /** state is one of NumberPicker.OnScrollListener's SCROLL_STATE_* values. */
    void onWheelScrollStateChanged(WheelView view, int state);

    void onWheelLoopFinished(WheelView view);
}
