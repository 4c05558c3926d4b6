/*
 * Provides the base for screens that stack as fragments in a BaseActivity's fragment_container.
 * The static startFragmentAnimated either reuses a fragment or builds one from an Intent's
 * component class name, then adds it to the back stack. onCreateView wraps the subclass content
 * layout in a shared base layout, with a title bar set up by overridable hooks. The lifecycle
 * callbacks work with the activity's fragment list (pushFragment, getPreviousFragment,
 * removeFragment): the fragment below is hidden once a new one first resumes, and shown again when
 * the top one is removed. Results go to the target fragment through onActivityResult when this
 * fragment is removed.
 */
package com.altetia.hodormobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altetia.hodormobile.widget.TextOrImageView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 顶级Fragment类
 *
 */
public abstract class BaseFragment extends RxFragment implements BaseFragmentCallback, HasSupportFragmentInjector {

    /**
     * Filled by AndroidSupportInjection in onAttach and returned by supportFragmentInjector, so
     * child fragments of this one can be injected.
     */
    @Inject
    DispatchingAndroidInjector<Fragment>fragmentInjector;


    /**
     * Static, so it holds the class name of whichever BaseFragment subclass was constructed last,
     * shared by every instance.
     */
    protected static String className;

    protected BaseFragment self;
    /**
     * The content_container view of the base layout, set by inflateContent (or a subclass
     * override) and holding the subclass content.
     */
    protected ViewGroup contentContainer;

    protected Unbinder unbinder;
    /**
     * Set in onCreateView: the parent manager for top-level fragments, the child manager
     * otherwise; onStartView, onStopView and showProgress commit through it, so they need
     * onCreateView to have run.
     */
    protected FragmentManager fragmentManager;
    ProgressDialogFragment progressDialog;

    /**
     * resultCode and resultData survive state saving through onSaveInstanceState and onCreate, and
     * deliverResult passes them to the requester; resultCode starts at 0.
     */
    private Intent resultData;
    private int resultCode;
    /**
     * Back stack id returned by the commit in startFragmentAnimated, or -1 if none was recorded; a
     * later flag-2 launch of the same class pops back to it.
     */
    private int backStackId;
    private boolean started;
    private boolean resumed;


    /**
     * backStackId -1 means no back stack entry has been recorded. started and resumed begin false
     * so onStartView and onResumeView run once, on the first onStart and onResume.
     */
    public BaseFragment() {

        className = getClass().getName();
        resultCode=0;
        backStackId=-1;
        started = false;
        resumed = false;
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach, so fragmentInjector is set before the rest of the attach
        // path runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    static void startFragment(final BaseActivity activity, final Intent intent, final BaseFragment requester, final int requestCode) {
        // Same as startFragmentAnimated with the slide animations turned on.
        startFragmentAnimated(activity, intent, requester, requestCode, true);
    }

    /**
     * Intent flags are read as bits when positive: bit 1 reuses the fragment from
     * getPreviousFragment(null) if it has the target class, and bit 2 searches all fragments and
     * pops the back stack. With flags 3, a bit-2 match replaces the bit-1 choice. Every exception
     * is rethrown wrapped in a RuntimeException, for example when the class is not found, the
     * intent has no component, or the class is not a BaseFragment.
     */
    static void startFragmentAnimated(final BaseActivity activity, final Intent intent, final BaseFragment requester, final int requestCode, final boolean triggerAnimation) {
        try {
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            final int flags = intent.getFlags();
            BaseFragment fragment = null;
            Class<?> subClass = Class.forName(intent.getComponent().getClassName());
            if (flags > 0) {
                //顶部对象为同类对象时直接复用
                if ((flags & 1) != 0) {
                    Fragment prev = activity.getPreviousFragment(null);
                    if ((prev != null) && subClass.isInstance(prev)) {
                        fragment = (BaseFragment) prev;
                    }
                }
                //查找堆栈中是否有此类型对象
                if ((flags & 2) != 0) {
                    BaseFragment[] fragments = activity.getAllFragments();
                    if (fragments != null) {
                        // Walks from the end, so the last matching entry of getAllFragments wins.
                        for (int i = fragments.length - 1; i >= 0; i--) {
                            Fragment f = fragments[i];
                            if (f instanceof BaseFragment && subClass.isInstance(f)) {
                                fragment = (BaseFragment) f;
                                break;
                            }
                        }
                    }
                    // popBackStack(id, 0) pops the entries above that fragment's entry and keeps
                    // the entry itself, leaving the reused fragment on top. Without a recorded id,
                    // only the top entry is popped, and that happens even when nothing matched.
                    if ((fragment != null) && (fragment.backStackId >= 0)) {
                        fragmentManager.popBackStack(fragment.backStackId, 0);
                    } else {
                        fragmentManager.popBackStack();
                    }
                }
            }

            if (fragment == null) {
                // The class needs a public no-argument constructor. A reused fragment skips this
                // branch and keeps its old arguments.
                fragment = (BaseFragment) subClass.newInstance();
                Bundle arguments = intent.getExtras();
                // A requestCode of 0 or more marks the arguments and makes the requester the
                // target, so deliverResult reports back to it when this fragment is removed.
                // launch passes -1, so it adds no marker. The support library takes a target only
                // from this fragment's own manager: a requester nested in another fragment (a
                // Home page) gets no result.
                if (requestCode >= 0) {
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    arguments.putBoolean("argument:start_fragment_for_result", true);
                    if (requester != null && requester.getFragmentManager() == fragmentManager) {
                        fragment.setTargetFragment(requester, requestCode);
                    }
                }
                fragment.setArguments(arguments);
                FragmentTransaction t = fragmentManager.beginTransaction();
                int enterAnim = 0, exitAnim = 0, enterPop = 0, exitPop = 0;
                // Only the enter and pop-exit animations are set; 0 leaves the other two without
                // animation.
                if (triggerAnimation) {
                    enterAnim = R.anim.slide_in_left;
                    exitPop = R.anim.slide_out_right;
                }
                t.setCustomAnimations(enterAnim, exitAnim, enterPop, exitPop);
                // commitAllowingStateLoss returns a back stack id because addToBackStack was
                // called. The commit runs later, not inside this call.
                fragment.backStackId =
                        t.add(R.id.fragment_container, fragment)
                                .addToBackStack(fragment.getClass().getName())
                                .commitAllowingStateLoss();
            } else {
                // A reused fragment gets the intent here instead of new arguments.
                fragment.handleIntent(intent);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void handleIntent(Intent intent) {

    }

    /**
     * 设置标题
     *
     * @param title title text
     */
    public void setTitle(String title) {
        // Works only after onCreateView, and the view must contain txt_title; the default title
        // bar has it, so a custom title layout needs one too.
        TextView txt_title = getView().findViewById(R.id.txt_title);
        txt_title.setText(title);
    }
    public void setRightTextColor(int color){
        ((TextOrImageView) getView().findViewById(R.id.btn_right)).setTextColor(color);
    }
    public void setRightEnabled(boolean enable){
        getView().findViewById(R.id.btn_right).setEnabled(enable);
    }
    /**
     * 看是否需要重写
     *
     * @return bool
     */
    protected boolean hasCustomTitle() {
        // -1 is what getTitleLayoutRes returns by default; any other value selects a custom title
        // layout.
        return getTitleLayoutRes() != -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("info", "Fragment ----  onCreate()" + this.toString());
        super.onCreate(savedInstanceState);
        self = this;
        // Restores the pending result with the keys written in onSaveInstanceState; without a
        // saved code, the current value (0) is kept.
        if (savedInstanceState != null) {
            resultCode = savedInstanceState.getInt("save:result_code", resultCode);
            resultData = savedInstanceState.getParcelable("save:result_data");
        }
        // onDestroy unregisters under the same check, so shouldRegisterEventBus must return the
        // same value for the whole life of the instance.
        if (shouldRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentManager=isTopLevel()?getFragmentManager():getChildFragmentManager();
        //这样实现了，只保留最上面的那个fragment
        if(isTopLevel()){
            // Only top-level fragments join the activity's list. The fragment returned before the
            // push gets onPauseView, and every fragment in the list is cast to BaseFragment.
            Fragment prev = ((BaseActivity)getActivity()).getPreviousFragment(null);
            if (prev!=null){
                ((BaseFragment) prev).onPauseView();
            }
            ((BaseActivity) getActivity()).pushFragment(this);
        }
        View root = inflater.inflate(R.layout.base_fragment, container, false);


        if (hasTitleBar()) {
            // 0 keeps the background from the base layout.
            if (getTitleBackgroundRes() != 0) {
                View v = root.findViewById(R.id.title_container);
                v.setBackgroundResource(getTitleBackgroundRes());
            }

            if (!hasCustomTitle()) {
                ViewStub stub = root.findViewById(R.id.default_title_bar);
                stub.inflate();

                TextView txt_title = root.findViewById(R.id.txt_title);

                // Handles Title
                if (getTitleRes() > 0) {
                    txt_title.setText(getTitleRes());
                } else {
                    txt_title.setText(getTitle());
                }
                Typeface typeface = Typeface.defaultFromStyle(isBoldTitle() ? Typeface.BOLD : Typeface.NORMAL);
                txt_title.setTypeface(typeface);

                View.OnClickListener rightClickListener = getRightClickListener();
                // Handles rightView
                if (rightClickListener != null) {
                    // An image takes precedence over text. If both are 0, the button keeps its
                    // layout visibility but still gets the listener.
                    if (getRightImageRes() != 0) {
                        ((TextOrImageView) root.findViewById(R.id.btn_right)).setImageResource(getRightImageRes());
                        root.findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
                    } else  if (getRightTextRes() != 0) {
                        ((TextOrImageView) root.findViewById(R.id.btn_right)).setTextRes(getRightTextRes());
                        root.findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
                        ((TextOrImageView) root.findViewById(R.id.btn_right)).
                                setTextColor(getResources().getColor(R.color.c979797));
                        ((TextOrImageView) root.findViewById(R.id.btn_right)).setTextSize(16);
                    }
                    root.findViewById(R.id.btn_right).setOnClickListener(rightClickListener);
                }
                View btn_back = root.findViewById(R.id.btn_back);
                // Goes through pressBack, so the activity handles it like the hardware back key.
                btn_back.setOnClickListener(view -> pressBack());
                btn_back.setVisibility(isBackButtonVisible() ? View.VISIBLE : View.GONE);

            } else {
                ViewGroup titleContainer = root.findViewById(R.id.title_container);
                //扩张布局放到container里面
                inflater.inflate(getTitleLayoutRes(), titleContainer);
            }
        } else {
            View v = root.findViewById(R.id.title_container);
            v.setVisibility(View.GONE);
        }

        // Content is inflated before ButterKnife binds, so views in the content layout can be
        // bound.
        inflateContent(root, inflater);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    protected void inflateContent(View container, LayoutInflater inflater) {
        contentContainer = container.findViewById(R.id.content_container);
        // attachToRoot is true, so the inflated content is added straight into contentContainer.
        inflater.inflate(getContentLayoutRes(), contentContainer, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d("info", "Fragment ----  onStart()" + this.toString());
        super.onStart();
        // started is never reset, so onStartView runs from onStart only on the first start of
        // this instance.
        if (!started) {
            started = true;
            // A subclass that overrides onStartView must call super to keep the re-show step.
            onStartView();
        }
    }


    public void onStartView() {
        Log.v("basefragment", "onStartView() " + isVisible() + this.toString());
        // Shows this fragment again if onStopView hid it while it was covered.
        if(isHidden()) {
            setViewVisible(true);
            // Committed with commit, so it fails if the state has already been saved.
            fragmentManager.beginTransaction().show(this).commit();
        }
    }

    @Override
    public void onResume() {
        Log.d("info", "Fragment ----  onResume()" + this.toString());
        super.onResume();
        // resumed is never reset, so this runs only on the first resume. This fragment gets
        // onResumeView, then the fragment returned by getPreviousFragment(this) gets onStopView,
        // which hides it.
        if (resumed == false) {
            resumed = true;
            onResumeView();
            Fragment prev = ((BaseActivity)getActivity()).getPreviousFragment(this);
            if (prev!=null){
                ((BaseFragment)prev).onStopView();
            }
        }
    }

    private void setViewVisible(boolean visible) {
        View view = getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onResumeView() {
        Log.v("basefragment", "onResumeView() " + isVisible() + this.toString());
    }

    public void onPauseView() {
        Log.v("basefragment", "onPauseView() " + isVisible() + this.toString());
    }

    @Override
    public void onPause() {
        Log.d("info", "Fragment ----  onPause()" + this.toString());
        // Only while being removed, for example when popped. The result is delivered first, then
        // the fragment below is shown again through onStartView, then this fragment's own
        // onPauseView runs.
        if (isRemoving()) {
            deliverResult();
            Fragment prev = ((BaseActivity)getActivity()).getPreviousFragment(this);
            if (prev!=null){
                ((BaseFragment)prev).onStartView();
            }
            onPauseView();
        }
        super.onPause();
    }
    public void onStopView() {
        Log.v("basefragment", "onStopView() " + isVisible() + this.toString());
        // Hides only a visible fragment that is not itself being removed.
        if(!isHidden()&&!isRemoving()) {
            fragmentManager.beginTransaction().hide(this).commit();
        }
    }


    @Override
    public void onStop() {
        Log.d("info", "Fragment ----  onStop()" + this.toString());
        if (isRemoving()) {
            // Only logs here, since onStopView skips the hide while isRemoving is true.
            onStopView();
        }
        super.onStop();
    }
    @Override
    public void onDestroy() {
        Log.d("info", "Fragment ----  onDestroy()" + this.toString());

        ((BaseActivity)getActivity()).removeFragment(this);
        Fragment prev = ((BaseActivity)getActivity()).getPreviousFragment(null);
        if (prev!=null){
            ((BaseFragment)prev).onResumeView();
        }

        if (shouldRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, and its reference is cleared after unbinding.
        unbinder.unbind();
        unbinder = null;
    }

    public void launch(Intent intent) {
        // -1 is below 0, so startFragmentAnimated adds no result marker and sets no target.
        launchForResult(intent, -1);
    }

    protected void launchForResult(final Intent intent, final int requestCode) {
        startFragment(((BaseActivity) getActivity()), intent, this, requestCode);
    }

    protected abstract int getContentLayoutRes();

    /**
     * -1 means the default title bar; any other value is inflated into title_container.
     */
    protected int getTitleLayoutRes() {
        return -1;
    }

    /**
     * A value above 0 is used as the title string resource; otherwise getTitle is used.
     */
    protected abstract int getTitleRes();

    protected String getTitle() {
        return null;
    }

    /**
     * 0 means no image; getRightTextRes is then tried.
     */
    protected int getRightImageRes() {
        return 0;
    }

    protected int getRightTextRes() {
        return 0;
    }

    protected View.OnClickListener getRightClickListener() {
        return null;
    }

    protected boolean shouldRegisterEventBus() {
        return false;
    }

    protected boolean hasTitleBar() {
        return true;
    }
    /**
     * false makes onCreateView use the child fragment manager and skip the activity's fragment
     * list.
     */
    protected boolean isTopLevel() {
        return true;
    }

    protected int getTitleBackgroundRes() {
        return 0;
    }

    protected boolean isBoldTitle() {
        return true;
    }

    public boolean isBackButtonVisible() {
        return true;
    }

    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }


    public boolean isInterceptBack() {
        return false;
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public boolean onGenericMotion(MotionEvent event) {
        return false;
    }
    protected void pressBack() {
        // Sends a down and an up event, so the activity sees a whole back key press.
        getBaseActivity().dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_BACK));
        getBaseActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_BACK));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreate; resultData is written only when present.
        outState.putInt("save:result_code", resultCode);
        if (resultData!=null) {
            outState.putParcelable("save:result_data", resultData);
        }
    }
    private void deliverResult() {
        Bundle args = getArguments();
        // Only fragments started with a requestCode of 0 or more carry this marker.
        if (args != null && args.getBoolean("argument:start_fragment_for_result", false)) {
            Fragment requester = getTargetFragment();
            int requestCode = getTargetRequestCode();
            if (requester != null && requestCode >= 0) {
                int resultCode;
                Intent resultData;
                // Both values are read under this instance's lock, so they are taken as one pair.
                synchronized(this) {
                    resultCode = this.resultCode;
                    resultData = this.resultData;
                }
                requester.onActivityResult(requestCode, resultCode, resultData);
            }
        }
    }
    public void showProgress() {
        // A dialog that is shown, or whose show has not run yet, is left as is: it still has its
        // manager, which it loses once it is gone (the user cancelled it). Otherwise a new dialog
        // replaces the reference and is shown with the tag "progress".
        if (progressDialog!=null) {
            if (progressDialog.getFragmentManager() != null) {
                return;
            }
        }
        progressDialog = new ProgressDialogFragment.Builder()
                .build();
        // Needs fragmentManager, so it works only after onCreateView.
        progressDialog.show(fragmentManager, "progress");
    }

    public void hideProgress() {
        // A shown dialog is dismissed and cleared, also before its window has drawn or its show
        // has run (a quick answer). One that is already gone keeps its reference.
        if (progressDialog!=null) {
            if (progressDialog.getFragmentManager() != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

}
