/*
 * Connects CamListFragment to the views of its layout and routes their events back to it. The
 * constructor looks up each required view by id in the given root and stores it in the fragment's
 * field. For the interactive views it also installs a listener that calls the fragment's handler
 * and keeps the same View in a field of this class. unbind reverses this: it clears the fragment's
 * view fields and removes every listener added here, and it may be called only once per binding.
 */
package com.altetia.hodormobile.ui.home;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetia.hodormobile.R;

import pl.droidsonroids.gif.GifImageView;

public class CamListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CamListFragment target;

  /**
   * This field and the view fields below hold the views that got listeners, so unbind can still
   * reach them after the fragment's own fields are cleared.
   */
  private View viewBtnScanHub;

  private View viewBtnStop;

  private View viewBtnFullScreen;

  private View viewBtnSetting;

  private View viewBtnViose;

  private View viewBtnSpeaking;

  private View viewBtnScreenshot;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  private View viewGroupQuality;

  private View viewImBack;

  private View viewImPlay;

  /**
   * Must run on the UI thread. The lint suppression covers the touch listener on btnSpeaking,
   * which does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CamListFragment_ViewBinding(final CamListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing, so
    // every id here must exist in the layout the fragment inflates; castView likewise fails if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_scan_hub, "field 'btnScanHub' and method 'clickScanHub'");
    target.btnScanHub = Utils.castView(view, R.id.btn_scan_hub, "field 'btnScanHub'", Button.class);
    viewBtnScanHub = view;
    // Debouncing listener: a click that follows another too quickly is dropped, so a double tap
    // does not run clickScanHub twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScanHub();
      }
    });
    // Views with no listener are only looked up and cast; they need no entry in the view fields of
    // this class.
    target.llNoDevices = Utils.findRequiredViewAsType(source, R.id.ll_no_devices, "field 'llNoDevices'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.lvParent = Utils.findRequiredViewAsType(source, R.id.lv_parent, "field 'lvParent'", FrameLayout.class);
    target.fullScreenParent = Utils.findRequiredViewAsType(source, R.id.full_screen_parent, "field 'fullScreenParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'clickBtnStop'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", ImageView.class);
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'clickfullScreen'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", ImageView.class);
    viewBtnFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickfullScreen();
      }
    });
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    // Kept as a plain View, so no type check is made.
    target.viewSizeO = Utils.findRequiredView(source, R.id.view_size_o, "field 'viewSizeO'");
    target.portController = Utils.findRequiredViewAsType(source, R.id.port_controller, "field 'portController'", FrameLayout.class);
    target.landController2 = Utils.findRequiredViewAsType(source, R.id.land_controller_2, "field 'landController2'", FrameLayout.class);
    target.landController = Utils.findRequiredViewAsType(source, R.id.land_controller, "field 'landController'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'clickSetting'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_viose, "field 'btnViose' and method 'setVoice'");
    target.btnViose = Utils.castView(view, R.id.btn_viose, "field 'btnViose'", ImageView.class);
    viewBtnViose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speaking, "field 'btnSpeaking' and method 'onTouchSpeaking'");
    target.btnSpeaking = Utils.castView(view, R.id.btn_speaking, "field 'btnSpeaking'", ImageView.class);
    viewBtnSpeaking = view;
    // Touch, not click: every MotionEvent goes to onTouchSpeaking, and its return value decides
    // whether the button keeps the gesture. Returning false on ACTION_DOWN stops the later MOVE
    // and UP events from arriving.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchSpeaking(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'btnScreenshot' and method 'clickScreenshot'");
    target.btnScreenshot = Utils.castView(view, R.id.btn_screenshot, "field 'btnScreenshot'", ImageView.class);
    viewBtnScreenshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreenshot();
      }
    });
    target.speakingView = Utils.findRequiredViewAsType(source, R.id.speaking_view, "field 'speakingView'", ImageView.class);
    // tv1, tv2, tv3 and groupQuality all call clickQuals with the clicked view, so the handler
    // must tell them apart by v, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'clickQuals'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'clickQuals'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'clickQuals'");
    target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_quality, "field 'groupQuality' and method 'clickQuals'");
    target.groupQuality = Utils.castView(view, R.id.group_quality, "field 'groupQuality'", LinearLayout.class);
    viewGroupQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQuals(v);
      }
    });
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'clickBack'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'clickBtnPlay'");
    target.imPlay = Utils.castView(view, R.id.im_play, "field 'imPlay'", ImageView.class);
    viewImPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnPlay();
      }
    });
    target.loadingGifImg = Utils.findRequiredViewAsType(source, R.id.loading_gif_img, "field 'loadingGifImg'", GifImageView.class);
    target.llNoHub = Utils.findRequiredViewAsType(source, R.id.ll_no_hub, "field 'llNoHub'", LinearLayout.class);
    target.llNoCam = Utils.findRequiredViewAsType(source, R.id.ll_no_cam, "field 'llNoCam'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other field, so a repeat call hits the check above even if a
    // later step throws.
    this.target = null;

    target.btnScanHub = null;
    target.llNoDevices = null;
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.container = null;
    target.lvParent = null;
    target.fullScreenParent = null;
    target.btnStop = null;
    target.btnFullScreen = null;
    target.flLoading = null;
    target.viewSizeO = null;
    target.portController = null;
    target.landController2 = null;
    target.landController = null;
    target.btnSetting = null;
    target.btnViose = null;
    target.btnSpeaking = null;
    target.btnScreenshot = null;
    target.speakingView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.groupQuality = null;
    target.tvSpeed = null;
    target.imBack = null;
    target.imPlay = null;
    target.loadingGifImg = null;
    target.llNoHub = null;
    target.llNoCam = null;

    // Removing the listeners drops the anonymous classes that capture target. btnSpeaking has the
    // only touch listener, so it is cleared with setOnTouchListener.
    viewBtnScanHub.setOnClickListener(null);
    viewBtnScanHub = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewBtnFullScreen.setOnClickListener(null);
    viewBtnFullScreen = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnViose.setOnClickListener(null);
    viewBtnViose = null;
    viewBtnSpeaking.setOnTouchListener(null);
    viewBtnSpeaking = null;
    viewBtnScreenshot.setOnClickListener(null);
    viewBtnScreenshot = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewGroupQuality.setOnClickListener(null);
    viewGroupQuality = null;
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewImPlay.setOnClickListener(null);
    viewImPlay = null;
  }
}
