/*
 * Base for the app's activities: it injects itself and its support fragments through Dagger, sets
 * the status bar mode and an optional full-screen window, and inflates a shared base layout. It
 * keeps its own stack of BaseFragment instances, which fragments join and leave through
 * pushFragment and removeFragment. Touch, motion, key and back events go first to the fragment on
 * top of that stack. They reach the normal activity handling only when that fragment does not
 * consume them.
 */
package com.altetia.hodormobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.altetia.hodormobile.util.StatusBarUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ListIterator;
import java.util.Stack;

import javax.inject.Inject;

public abstract class BaseActivity extends RxAppCompatActivity implements
    HasSupportFragmentInjector {

  /**
   * Filled during AndroidInjection.inject in onCreate and handed out by supportFragmentInjector,
   * so support fragments of this activity can be injected.
   */
  @Inject
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    return fragmentInjector;
  }

  /**
   * Ordered bottom to top in the order fragments were pushed; the last element is the one that
   * receives input first.
   */
  private Stack<BaseFragment> fragmentStack;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.d("info", "Activity ----  onCreate()" + this.toString());
    // Injection runs before super.onCreate, so the injector is in place before any fragments
    // restored during that call are attached.
    AndroidInjection.inject(this);
    StatusBarUtils.setStatusBarMode(true,this);
    fragmentStack = new Stack<>();
    // requestWindowFeature has to be called before setContentView, which is why this check sits
    // ahead of it.
    if (isFullScreen()) {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_activity);
  }

  @Override protected void onStart() {
    Log.d("info", "Activity ----  onStart()" + this.toString());
    super.onStart();
  }

  @Override protected void onResume() {
    Log.d("info", "Activity ----  onResume()" + this.toString());
    super.onResume();
  }

  @Override protected void onPause() {
    Log.d("info", "Activity ----  onPause()" + this.toString());
    super.onPause();
  }

  @Override protected void onStop() {
    Log.d("info", "Activity ----  onStop()" + this.toString());
    super.onStop();
  }

  @Override protected void onDestroy() {
    Log.d("info", "Activity ----  onDestroy()" + this.toString());
    super.onDestroy();
  }

  /**
   * Subclasses return true to get a window with no title and the full-screen flag.
   */
  protected boolean isFullScreen() {
    return false;
  }

  public void startFragment(Intent intent) {
    BaseFragment.startFragment(this, intent, null, -1);
  }

  public void startFragmentWithOptions(Intent intent) {
    BaseFragment.startFragmentAnimated(this, intent, null, -1, false);
  }

  void pushFragment(BaseFragment fragment) {
    fragmentStack.push(fragment);
    onFragmentChanged(fragment.getClass().getSimpleName());
  }

  /**
   * If the stack is left empty, no change is reported.
   */
  void removeFragment(BaseFragment fragment) {
    fragmentStack.remove(fragment);
    BaseFragment topFragment = getTopFragment();
    if (topFragment != null) onFragmentChanged(topFragment.getClass().getSimpleName());
  }

  /**
   * With null it returns the top. Otherwise it walks down from the top, comparing by identity, and
   * returns the element just under currentFragment. It returns null when currentFragment is the
   * bottom or is not in the stack. For a stack A, B, C, passing C gives B and passing A gives
   * null.
   */
  BaseFragment getPreviousFragment(BaseFragment currentFragment) {
    if (fragmentStack.isEmpty()) return null;
    if (currentFragment == null) return fragmentStack.lastElement();
    ListIterator iterator = fragmentStack.listIterator(fragmentStack.size());
    while (iterator.hasPrevious()) {
      if (iterator.previous() == currentFragment && iterator.hasPrevious()) return (BaseFragment) iterator.previous();
    }
    return null;
  }

  /**
   * The array runs bottom to top, in the same order as the stack.
   */
  BaseFragment[] getAllFragments() {
    BaseFragment[] fragment = new BaseFragment[fragmentStack.size()];
    fragmentStack.toArray(fragment);
    return fragment;
  }

  private BaseFragment getTopFragment() {
    return fragmentStack.isEmpty()?null:fragmentStack.lastElement();
  }

  private void onFragmentChanged(String fragmentClassName) {}

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The top fragment sees the event first, and returning true stops it here; the key, motion and
    // touch overrides below follow the same pattern.
    BaseFragment fragment = getPreviousFragment(null);
    if (fragment != null && fragment.onTouchEvent(ev)) return true;
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    BaseFragment fragment = getPreviousFragment(null);
    if (fragment != null && fragment.onGenericMotion(event)) return true;
    return super.onTouchEvent(event);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    BaseFragment fragment = getPreviousFragment(null);
    if (fragment != null && fragment.onKeyEvent(event)) return true;
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    BaseFragment fragment = getPreviousFragment(null);
    if (fragment != null && fragment.onKeyDown(keyCode, event)) return true;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    BaseFragment fragment = getPreviousFragment(null);
    if (fragment != null && fragment.onKeyUp(keyCode, event)) return true;
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    BaseFragment fragment = getPreviousFragment(null);
    // When a fragment intercepts back, nothing else is done. With one fragment or none, the
    // activity finishes instead of leaving the press to the default handling.
    if (fragment != null && fragment.isInterceptBack()) return;
    if (fragmentStack.size() <= 1) {
      this.finish();
    } else {
      super.onBackPressed();
    }
  }
}
