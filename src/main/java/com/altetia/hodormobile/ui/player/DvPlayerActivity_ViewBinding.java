/*
 * Wires DvPlayerActivity to its layout. The constructor fills every bound field by id, failing if
 * a view is missing or of the wrong type, and attaches click listeners. These send the play,
 * download, change and back buttons to the handler methods of the same names. The clicked views
 * are kept so that unbind can detach their listeners after nulling the activity's fields.
 */
package com.altetia.hodormobile.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.VideoPlayerView;

import pl.droidsonroids.gif.GifImageView;

public class DvPlayerActivity_ViewBinding implements Unbinder {
  private DvPlayerActivity target;

  /**
   * These four views are kept only so that unbind can remove the listeners attached to them.
   */
  private View playClickView;
  private View downloadClickView;
  private View changeClickView;
  private View backClickView;

  @UiThread
  public DvPlayerActivity_ViewBinding(DvPlayerActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoPlayerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'clickPlay'");
    // The lookup and the cast are split, so one found view serves as both the typed field and the
    // click target.
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    playClickView = view;
    // DebouncingOnClickListener hands the click to doClick, which calls the activity's handler.
    // The same pattern repeats for each of the four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_download, "field 'imDownload' and method 'clickDownload'");
    target.imDownload = Utils.castView(view, R.id.im_download, "field 'imDownload'", ImageView.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_change, "field 'imChange' and method 'clickchange'");
    target.imChange = Utils.castView(view, R.id.im_change, "field 'imChange'", ImageView.class);
    changeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'clickBack'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.flVideoParent = Utils.findRequiredViewAsType(source, R.id.fl_video_parent, "field 'flVideoParent'", FrameLayout.class);
    // viewGary is bound as a plain View, so it needs no typed lookup.
    target.viewGary = Utils.findRequiredView(source, R.id.view_gary, "field 'viewGary'");
    target.loadingGifImg = Utils.findRequiredViewAsType(source, R.id.loading_gif_img, "field 'loadingGifImg'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvPlayerActivity target = this.target;
    // Nulling target first is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.btnPlay = null;
    target.imDownload = null;
    target.imChange = null;
    target.imBack = null;
    target.flVideoParent = null;
    target.viewGary = null;
    target.loadingGifImg = null;

    // Detaching the listeners stops later clicks from reaching the captured activity, whose fields
    // are already null.
    playClickView.setOnClickListener(null);
    playClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    changeClickView.setOnClickListener(null);
    changeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
