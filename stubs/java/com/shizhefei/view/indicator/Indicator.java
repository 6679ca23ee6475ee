// Stand-in for the tab indicator contract of shizhefei's ViewPagerIndicator, which no registry here
// serves: a row of tabs made by an adapter, one of them selected.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    /** Called when the user taps a tab other than the selected one. */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    /** Called for every tab whenever the selection changes, to give it its selected look. */
    void setOnTransitionListener(OnTransitionListener listener);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab and 0 for the others. */
        void onTransition(View view, int position, float selectPercent);
    }
}
