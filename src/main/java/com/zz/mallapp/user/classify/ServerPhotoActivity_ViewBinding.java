/*
 * Binds ServerPhotoActivity's two tab views, which are both fields and click targets, and its
 * RecyclerView. Each tab click goes to onClick(View) with the clicked view, so the switch can tell
 * the tabs apart. unbind() nulls the fields and removes both listeners, and a second call throws.
 */
package com.zz.mallapp.user.classify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class ServerPhotoActivity_ViewBinding implements Unbinder {
  private ServerPhotoActivity target;

  /**
   * The tab views are kept so unbind() can remove their listeners after the fields are cleared.
   */
  private View tvVideoView;

  private View tvPhotoView;

  @UiThread
  public ServerPhotoActivity_ViewBinding(ServerPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerPhotoActivity_ViewBinding(final ServerPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once as a View and then cast to TextView for the field; a missing or
    // wrongly typed view fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The RecyclerView is only a field, so no view reference is kept for unbinding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServerPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideo = null;
    target.tvPhoto = null;
    target.recyclerView = null;

    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
  }
}
