/*
 * Connects SearchActivity to its layout by finding five views and storing them in the activity's
 * fields. It attaches click listeners to the search text, the delete-history icon and the back
 * arrow, all forwarding to onViewClicked. The back arrow gets no field, only the click. The three
 * clickable views are also kept in view7f09055d, view7f09024a and view7f090241 so unbind can
 * detach their listeners. unbind clears all fields and listeners and may run only once.
 */
package com.zz.mallapp.user.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.zz.mallapp.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view7f09055d;
    private View view7f09024a;
    private View view7f090241;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // One lookup serves both the tvSearch field and the click listener. The message names
        // both, so a missing view reports which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f09055d = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap does not search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
        target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        view7f09024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagHistory = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tagHistory'", TagFlowLayout.class);
        target.tagRecommend = Utils.findRequiredViewAsType(source, R.id.tag_recommend, "field 'tagRecommend'", TagFlowLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws IllegalStateException because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.ivDeleteHistory = null;
        target.tagHistory = null;
        target.tagRecommend = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view7f09055d.setOnClickListener(null);
        view7f09055d = null;
        view7f09024a.setOnClickListener(null);
        view7f09024a = null;

        view7f090241.setOnClickListener(null);
        view7f090241 = null;
    }
}
