/*
 * Connects NoticeListActivity to its layout by finding recycler_notice in the given root view and
 * storing it in the recyclerNotice field. The one-argument constructor uses the window's decor
 * view as that root. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zz.mallapp.user.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    public NoticeListActivity_ViewBinding(NoticeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
        this.target = target;

        // Fails with an exception if the view is missing or is not a RecyclerView.
        target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recycler_notice, "field 'recyclerNotice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerNotice = null;
    }
}
