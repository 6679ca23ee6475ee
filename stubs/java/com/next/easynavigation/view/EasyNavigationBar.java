// Stand-in for EasyNavigationBar (com.next.easynavigation), which no registry here serves: a bottom
// tab bar whose tabs (icon + title + message badge) show one of the given fragments in a container
// above the bar, inside this view.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a fragment container above a row of tabs inside this view, and switches tabs by hiding
 * one fragment and showing or first adding the next. Fragments are tagged by index, so build() can
 * reuse the ones the system restored.
 */
public class EasyNavigationBar extends LinearLayout {
    // A fixed id, so that fragments the system restores find their container again.
    private static final int CONTAINER_ID = 0x00ea5e01;

    private String[] titles;
    private int[] normalIcons;
    private int[] selectIcons;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int iconSize;
    private int normalTextColor;
    private int selectTextColor;
    private ImageView.ScaleType scaleType;
    private int navigationBackground;
    private int navigationHeight;
    private int msgPointLeft;
    private int msgPointTop;
    private int msgPointTextSize;
    private int msgPointSize;
    private int msgPointColor;

    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private final List<TextView> msgPoints = new ArrayList<>();
    private int current = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        defaultSetting();
    }

    public EasyNavigationBar defaultSetting() {
        iconSize = 22;
        normalTextColor = Color.parseColor("#666666");
        selectTextColor = Color.parseColor("#333333");
        scaleType = ImageView.ScaleType.FIT_CENTER;
        navigationBackground = Color.WHITE;
        navigationHeight = 60;
        msgPointLeft = -10;
        msgPointTop = -10;
        msgPointTextSize = 9;
        msgPointSize = 18;
        msgPointColor = Color.RED;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        this.normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        this.selectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar iconSize(int size) {
        this.iconSize = size;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        this.navigationBackground = color;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar navigationHeight(int height) {
        this.navigationHeight = height;
        return this;
    }

    /** In dp, from the icon's top right corner. */
    public EasyNavigationBar msgPointLeft(int left) {
        this.msgPointLeft = left;
        return this;
    }

    public EasyNavigationBar msgPointTop(int top) {
        this.msgPointTop = top;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar msgPointTextSize(int size) {
        this.msgPointTextSize = size;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar msgPointSize(int size) {
        this.msgPointSize = size;
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int color) {
        this.msgPointColor = color;
        return this;
    }

    // Tabs always switch by showing and hiding fragments (no swiping pager), with no centre button
    // and no hint dots, so the settings below have nothing to act on here.

    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar centerLayoutRule(int rule) {
        return this;
    }

    public EasyNavigationBar centerLayoutBottomMargin(int margin) {
        return this;
    }

    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        return this;
    }

    public EasyNavigationBar centerNormalTextColor(int color) {
        return this;
    }

    public EasyNavigationBar centerSelectTextColor(int color) {
        return this;
    }

    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    public EasyNavigationBar hintPointLeft(int left) {
        return this;
    }

    public EasyNavigationBar hintPointTop(int top) {
        return this;
    }

    public EasyNavigationBar hintPointSize(int size) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreRadius(int radius) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreWidth(float width) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreHeight(float height) {
        return this;
    }

    public EasyNavigationBar build() {
        removeAllViews();
        icons.clear();
        texts.clear();
        msgPoints.clear();
        current = -1;

        FrameLayout container = new FrameLayout(getContext());
        container.setId(CONTAINER_ID);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(navigationBackground);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(navigationHeight)));

        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(scaleType);
            column.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView text = new TextView(getContext());
            // The title size is fixed at 12sp in this stub, whereas EasyNavigationBar lets it be
            // set.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setText(titles[i]);
            column.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            TextView point = new TextView(getContext());
            point.setTextColor(Color.WHITE);
            point.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgPointTextSize);
            point.setGravity(Gravity.CENTER);
            point.setMinWidth(dp(msgPointSize));
            point.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable round = new GradientDrawable();
            round.setColor(msgPointColor);
            round.setCornerRadius(dp(msgPointSize) / 2f);
            point.setBackground(round);
            point.setVisibility(GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    dp(msgPointSize), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            // The badge's left edge sits at the icon's top right corner (the title below it is
            // about 16dp high), shifted by msgPointLeft and msgPointTop.
            lp.leftMargin = dp(iconSize) / 2 + dp(msgPointLeft) + dp(msgPointSize) / 2;
            lp.topMargin = Math.max(0, (dp(navigationHeight) - dp(iconSize) - dp(16)) / 2 + dp(msgPointTop));
            tab.addView(point, lp);

            bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            texts.add(text);
            msgPoints.add(point);
        }

        // A tab's fragment is added when the tab is first selected; ones the system restored are hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = fragmentManager.findFragmentByTag(tag(i));
            if (restored != null) {
                fragments.set(i, restored);
                transaction.hide(restored);
            }
        }
        transaction.commitNowAllowingStateLoss();
        select(0);
        return this;
    }

    /** Shows tab index: its icon and title take the selected look and its fragment is shown, added the first time. */
    private void select(int index) {
        if (index == current) {
            return;
        }
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == index;
            icons.get(i).setImageResource(selected ? selectIcons[i] : normalIcons[i]);
            texts.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        if (fragments.get(index).isAdded()) {
            transaction.show(fragments.get(index));
        } else {
            transaction.add(CONTAINER_ID, fragments.get(index), tag(index));
        }
        transaction.commitNowAllowingStateLoss();
        current = index;
    }

    /** Shows count on tab index's badge; 0 or less hides it, more than 99 shows "99+". */
    public void setMsgPointCount(int index, int count) {
        if (index < 0 || index >= msgPoints.size()) {
            return;
        }
        TextView point = msgPoints.get(index);
        point.setText(count > 99 ? "99+" : String.valueOf(count));
        point.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private String tag(int index) {
        return "easy_navigation_" + index;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
