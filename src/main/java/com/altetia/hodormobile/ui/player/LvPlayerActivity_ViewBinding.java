/*
 * Binds the player activity's views into its fields and connects their click and touch events to
 * its handler methods. The constructor looks up each view in the given source view by id, stores
 * the typed view on the activity, and keeps its own reference to every view that gets a listener.
 * Clicks go through debouncing listeners, and the speaking button gets a raw touch listener
 * instead. unbind undoes this in one pass: it nulls the activity's view fields, then removes every
 * listener. It may run only once per binding.
 */
package com.altetia.hodormobile.ui.player;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.widget.VideoPlayerView;

import pl.droidsonroids.gif.GifImageView;

public class LvPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called. unbind sets it to null, and
   * that null is how a second unbind is detected.
   */
  private LvPlayerActivity target;

  /**
   * Each of the following view fields is kept only so unbind can detach the listener set on it,
   * even after the matching activity field has been nulled.
   */
  private View btnSettingView;

  private View btnVoiceView;

  private View btnSpeakingView;

  private View btnScreenshotView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View groupQualityView;

  private View flPlayView;

  /**
   * im_play and im_back have no field on the activity, so these two references are the only
   * handles unbind has on them.
   */
  private View imPlayView;

  private View imBackView;

  /**
   * Must run on the UI thread. Each required lookup fails with an exception whose message includes
   * the quoted field or method description if the id is missing or the view has the wrong type.
   * The lint suppression covers the raw touch listener on the speaking button.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public LvPlayerActivity_ViewBinding(LvPlayerActivity target, View source) {
    this.target = target;

    // The video view and its parent frame are only stored on the activity; they get no listener.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoPlayerView.class);
    target.flVideoParent = Utils.findRequiredViewAsType(source, R.id.fl_video_parent, "field 'flVideoParent'", FrameLayout.class);
    View view;
    // Each listened view follows the same steps: find it, cast it into the activity field, keep it
    // locally for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'clickSetting'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    // The layout id and activity field are spelled btn_viose and btnViose, while the local
    // reference and handler use voice naming.
    view = Utils.findRequiredView(source, R.id.btn_viose, "field 'btnViose' and method 'setVoice'");
    target.btnViose = Utils.castView(view, R.id.btn_viose, "field 'btnViose'", ImageView.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setVoice();
      }
    });
    // Unlike the buttons, every MotionEvent reaches onTouchSpeaking without debouncing, so it sees
    // the whole press-and-release sequence. Its return value decides whether the touch is
    // consumed.
    view = Utils.findRequiredView(source, R.id.btn_speaking, "field 'btnSpeaking' and method 'onTouchSpeaking'");
    target.btnSpeaking = Utils.castView(view, R.id.btn_speaking, "field 'btnSpeaking'", ImageView.class);
    btnSpeakingView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchSpeaking(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'btnScreenshot' and method 'clickScreenshot'");
    target.btnScreenshot = Utils.castView(view, R.id.btn_screenshot, "field 'btnScreenshot'", ImageView.class);
    btnScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickScreenshot();
      }
    });
    // tv_1, tv_2, tv_3 and group_quality all route to clickQuals and pass the clicked view, so
    // that one handler can tell which of the four was tapped.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'clickQuals'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'clickQuals'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'clickQuals'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_quality, "field 'groupQuality' and method 'clickQuals'");
    target.groupQuality = Utils.castView(view, R.id.group_quality, "field 'groupQuality'", LinearLayout.class);
    groupQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuals(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_play, "field 'flPlay' and method 'clickFlplay'");
    target.flPlay = Utils.castView(view, R.id.fl_play, "field 'flPlay'", FrameLayout.class);
    flPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFlplay();
      }
    });
    // Only stored on the activity; neither view gets a listener.
    target.speakingView = Utils.findRequiredViewAsType(source, R.id.speaking_view, "field 'speakingView'", ImageView.class);
    target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gif_loading, "field 'gifLoading'", GifImageView.class);
    // Here the clicked view itself is passed on to clickPlay.
    view = Utils.findRequiredView(source, R.id.im_play, "method 'clickPlay'");
    imPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "method 'clickBack'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Releases the bindings so the activity no longer holds views and the views no longer call into
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LvPlayerActivity target = this.target;
    // The target is read and cleared before any other work, so a second call finds null and throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.videoView = null;
    target.flVideoParent = null;
    target.btnSetting = null;
    target.btnViose = null;
    target.btnSpeaking = null;
    target.btnScreenshot = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.groupQuality = null;
    target.flPlay = null;
    target.speakingView = null;
    target.gifLoading = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // reaching the activity after unbind.
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    // The speaking button got a touch listener rather than a click listener, so that is the
    // listener cleared here.
    btnSpeakingView.setOnTouchListener(null);
    btnSpeakingView = null;
    btnScreenshotView.setOnClickListener(null);
    btnScreenshotView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    groupQualityView.setOnClickListener(null);
    groupQualityView = null;
    flPlayView.setOnClickListener(null);
    flPlayView = null;
    imPlayView.setOnClickListener(null);
    imPlayView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
