/*
 * Runs the home screen: a three-page pager (camera list, event list, settings) kept in step with a
 * bottom navigation bar, plus a title bar whose icons, texts and click handlers updateTitleBar
 * swaps for each page. The pages are built once by createPages and handed back by the adapter, so
 * the fragment reaches into them by index: 0 is CamListFragment, 1 EventListFragment, 2
 * SettingFragment. Swipes arrive in onPageSelected and tab taps in onNavigationItemSelected, which
 * calls selectPage; both rebuild the title only when currentPage changes. On the event page an
 * edit mode hides the nav bar, shows a multi-download bar and locks swiping, and EventBus
 * selection events turn that bar on or off.
 */
package com.altetia.hodormobile.ui.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.CustomToolBar;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.internal.model.ChannelInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.model.Selectable;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventEventListItemSelectedChanged;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.ui.home.setting.FeedbackFragment;
import com.altetia.hodormobile.ui.home.setting.HubScanFragment;
import com.altetia.hodormobile.ui.home.setting.WebViewFragment;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.widget.BottomNavigationViewHelper;
import com.altetia.hodormobile.widget.NoScrollViewPager;
import com.altetia.hodormobile.widget.TextOrImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both listener interfaces itself, so setUpPages registers this one object as the tab
 * listener and as the pager listener.
 */
public class HomeFragment extends BaseFragment implements BottomNavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * channelName is compared with "googleplay" to choose between a help link and a feedback
     * screen on the settings page.
     */
    @Inject
    ChannelInfo channelInfo;

    @Inject
    HodorManager hodorManager;

    @Inject
    CmdHelper cmdHelper;
    /*----------------- bindView --------------------*/
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.bnv)
    BottomNavigationView mBottomNavigationView;
    @BindView(R.id.icon_title_left)
    ImageView iconTitleLeft;
    @BindView(R.id.icon_title_right)
    TextOrImageView iconTitleRight;
    @BindView(R.id.view_title_center)
    TextOrImageView viewTitleCenter;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.icon_title_left_2)
    ImageView iconTitleLeft2;
    @BindView(R.id.im_mult_download)
    ImageView imMultDownload;
    @BindView(R.id.tv_mult_download)
    TextView tvMultDownload;
    @BindView(R.id.title_container)
    CustomToolBar titleContainer;

    /**
     * Set to this in onCreateView, so it holds the most recently created home fragment.
     */
    static BaseFragment instance;
    /**
     * Static and starting at 0, so the first back press is always far more than 2000 ms away from
     * it and only shows the toast.
     */
    private static long lastBackPressTime;
    /**
     * Starts at -1, which matches no page, so the first selectPage or onPageSelected always builds
     * the title bar.
     */
    private int currentPage = -1;
    @Inject
    GetHubInfo getHubInfo;

    ViewPagerAdapter pagerAdapter;
    List<Object> fragmentClasses;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // setUpPages uses the bound views, so it must run after super.onCreateView has produced
        // the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setUpPages();
        instance = this;
        return view;
    }

    /**
     * The tab is selected before the adapter exists; updateTitleBar(0) reads nothing from
     * pagerAdapter, so a title update for page 0 at this point does not need it.
     */
    private void setUpPages() {
        viewTitleCenter.setTextSize(18);
        viewTitleCenter.setTextColor(getResources().getColor(R.color.c4d4d4d));
        viewTitleCenter.setFakeBoldText(true);
        // 添加 viewPager 的 adapter
        fragmentClasses = Arrays.asList(CamListFragment.class, EventListFragment.class, SettingFragment.class);
        BottomNavigationViewHelper.adjustLabelTextSize(mBottomNavigationView);
        // 设置 bar 点击监听
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        mBottomNavigationView.setSelectedItemId(R.id.tab_one);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(createPages());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (3) keeps every page alive rather than letting the pager
        // drop pages more than one step away.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    /**
     * Builds each page through its no-argument constructor by reflection; if one fails, its stack
     * trace is printed, it is left out of the list and the loop goes on.
     */
    private List<BaseFragment> createPages() {
        List<BaseFragment> list = new ArrayList<>();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            Object fragmentClass = fragmentClasses.get(i);
            BaseFragment fragment = null;
            try {
                fragment = ((Class<BaseFragment>) fragmentClass).newInstance();
                list.add(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 监听 ViewPager 滑动
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the bottom bar in step with a swipe; a position outside 0 to 2 selects no tab.
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.tab_one);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.tab_two);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.tab_three);
                break;
        }
        // Skips the title rebuild when the page has not changed, for example when the tab selected
        // above leads back into selectPage for the same page.
        if (currentPage != position) {
            updateTitleBar(position);
        }
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 监听 bar 点击
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.tab_one:
                selectPage(0);
                break;
            case R.id.tab_two:
                selectPage(1);
                break;
            case R.id.tab_three:
                selectPage(2);
                break;
        }
        return true;
    }

    /**
     * 切换 fragment
     */
    private void selectPage(int pageIndex) {
        // Animates only between neighbouring pages: 0 to 1 gives a difference of 1 and scrolls
        // smoothly, while 0 to 2 gives 2 and jumps.
        viewPager.setCurrentItem(pageIndex, Math.abs(viewPager.getCurrentItem() - pageIndex) < 2);
        if (currentPage != pageIndex) {
            updateTitleBar(pageIndex);
        }
        currentPage = pageIndex;
    }

    /*----------------- title --------------------*/
    private int[] titleLeftIcons = {0, R.drawable.icon_calendar, R.drawable.icon_scan};
    /**
     * Entry 1 is used while EventListFragment.isFromSdCard() returns true, entry 0 otherwise.
     */
    private int[] titleLeft2Icons = {R.drawable.icon_cloud_disk, R.drawable.icon_sdcard};
    /**
     * Index 0 is the "more" drawable shown outside edit mode, index 1 the "cancel" string shown in
     * edit mode; the second setContent argument is true only for the drawable.
     */
    private int[] titleRightTexts = {R.drawable.btn_more, R.string.cancel};
    /**
     * Indexed by page; page 1 takes its right button from titleRightTexts instead.
     */
    private int[] titleRightIcons = {0, R.drawable.btn_more, R.drawable.icon_edit};
    /**
     * Page 0 shows a drawable (flag true), the others a string. updateTitleBar casts the pair back to
     * Integer and Boolean in that order.
     */
    private TwoBind[] centerTitles = {
            new TwoBind<>(true, R.drawable.icon_nav),
            new TwoBind<>(false, R.string.eventlist),
            new TwoBind<>(false, R.string.setting)
    };

    /**
     * Rebuilds the whole title bar for one page, and every array it reads must hold an entry for
     * that page. On page 1 the right button and the second left icon follow iconTitleRight's
     * selected state, which holds the edit mode, and the event list's data source. On the other
     * pages the second left icon is cleared. Page 1 and page 2 also call stopPlaybackLater on the
     * camera list, and page 2 reloads the settings page.
     */
    private void updateTitleBar(int position) {
        //left
        iconTitleLeft.setImageResource(titleLeftIcons[position]);
        //右
        iconTitleRight.setVisibility(View.VISIBLE);
        // The selected flag survives page changes, so returning to page 1 in edit mode shows
        // "cancel" and keeps the second left icon hidden.
        if (position == 1) {
            iconTitleRight.setContent(iconTitleRight.isSelected() ? titleRightTexts[1] : titleRightTexts[0], !iconTitleRight.isSelected());
            iconTitleLeft2.setVisibility(iconTitleRight.isSelected()?View.GONE:View.VISIBLE);
            ((CamListFragment) pagerAdapter.getItem(0)).stopPlaybackLater();

            // The right button stays hidden whenever the event list's isFromSdCard() is true.
            if (((EventListFragment) pagerAdapter.getItem(1)).isFromSdCard()) {
                iconTitleRight.setVisibility(View.GONE);
            }
            iconTitleLeft2.setImageResource(((EventListFragment) pagerAdapter.getItem(1)).isFromSdCard() ? titleLeft2Icons[1] : titleLeft2Icons[0]);
            iconTitleLeft2.setOnClickListener(sourceSwitchListener);
        } else {
            // On page 2 the googleplay channel shows a help text in place of the edit icon; its
            // click handler at index 2 opens a web page in that case.
            if (position == 2 && channelInfo.channelName.equals("googleplay")) {
                iconTitleRight.setTextRes(R.string.help);
            } else {
                iconTitleRight.setImageResource(titleRightIcons[position]);
            }
            if (position == 2) {
                ((CamListFragment) pagerAdapter.getItem(0)).stopPlaybackLater();
                ((SettingFragment) pagerAdapter.getItem(2)).loadData(false);
            }
            // Pages 0 and 2 have no second left icon, so its image and click listener are removed.
            iconTitleLeft2.setImageResource(0);
            iconTitleLeft2.setOnClickListener(null);
        }
        // Entries that are null for page 0 remove any listener set for another page.
        iconTitleLeft.setOnClickListener(titleLeftClickListeners[position]);
        iconTitleRight.setOnClickListener(titleRightClickListeners[position]);
        // TwoBind.b holds the resource and TwoBind.a the drawable flag, so the arguments go in the
        // order b, then a.
        viewTitleCenter.setContent((Integer) centerTitles[position].b, (Boolean) centerTitles[position].a);
    }
    // click
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Builds local midnight of the picked date and moves one day forward: picking day d
            // passes 00:00:00.000 of day d+1 to loadEvents. DatePicker months and Calendar.MONTH
            // both count from 0, so monthOfYear is passed through as it is.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DATE,1);
            ((EventListFragment) pagerAdapter.getItem(1)).loadEvents(c.getTimeInMillis());
        }
    };
    /**
     * Indexed by page: page 0 has no left action, page 1 opens a date picker set to today whose
     * result goes to dateSetListener, and page 2 opens HubScanFragment.
     */
    private View.OnClickListener[] titleLeftClickListeners = {
            null,
            v -> {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                new DatePickerDialog(getActivity(), dateSetListener, year, month, day).show();
            },
            v -> {
                launch(new Intent(getContext(), HubScanFragment.class));


            }
    };
    /**
     * switchSource runs first so the isFromSdCard() reads below see the new state.
     */
    View.OnClickListener sourceSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((EventListFragment) pagerAdapter.getItem(1)).switchSource();
            if (((EventListFragment) pagerAdapter.getItem(1)).isFromSdCard()) {
                iconTitleRight.setVisibility(View.GONE);
            } else {
                iconTitleRight.setVisibility(View.VISIBLE);
            }
            iconTitleLeft2.setImageResource(((EventListFragment) pagerAdapter.getItem(1)).isFromSdCard() ? titleLeft2Icons[1] : titleLeft2Icons[0]);

        }
    };
    /**
     * Indexed by page: page 0 has no right action, page 1 toggles edit mode, and page 2 opens help
     * or feedback depending on the channel.
     */
    private View.OnClickListener[] titleRightClickListeners = {
            null,
            v -> {
                // The selected state is flipped first because the content, the second left icon
                // and updateTitleBar all read it as the edit-mode flag; toggleEditMode tracks the
                // same mode separately through the nav bar's visibility.
                iconTitleRight.setSelected(!iconTitleRight.isSelected());
                iconTitleRight.setContent(iconTitleRight.isSelected() ? titleRightTexts[1] : titleRightTexts[0], !iconTitleRight.isSelected());
                iconTitleLeft2.setVisibility(iconTitleRight.isSelected()?View.GONE:View.VISIBLE);
                boolean editMode = toggleEditMode();
                ((EventListFragment) ((ViewPagerAdapter) viewPager.getAdapter()).getItem(1)).setAllSelected(editMode);
            },
            v -> {
                // The googleplay channel gets a web view opened with a URL extra; every other
                // channel gets the feedback screen.
                if (channelInfo.channelName.equals("googleplay")) {
                    Intent intent = new Intent(getContext(), WebViewFragment.class);
                    intent.putExtra("url","http://support.example/");
                    launch(intent);
                } else {
                    launch(new Intent(getContext(), FeedbackFragment.class));
                }
            }
    };

    /**
     * The click binding comes from the generated view binding, which wires ll_download to this
     * method.
     */
    @OnClick
    void clickMultDownLoad() {
        ((EventListFragment) pagerAdapter.getItem(1)).downloadSelected();
    }

    /**
     * Counts the items that are Selectable and selected; other objects are ignored, and an empty
     * list disables the download bar. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectedChanged(EventEventListItemSelectedChanged event) {
        int count = 0;
        for (Object object : event.items) {
            if (object instanceof Selectable && ((Selectable) object).isSelected()) {
                count++;
            }
        }
        setDownloadEnabled(count > 0);
    }
    /*--------------- 多选下载 -------------------*/
    public void setDownloadEnabled(boolean show) {
        // When disabled, the icon and label are dimmed to 30% opacity rather than hidden.
        llDownload.setEnabled(show);
        imMultDownload.setAlpha(show ? 1.0f : 0.3f);
        tvMultDownload.setAlpha(show ? 1.0f : 0.3f);
    }

    /**
     * Uses the nav bar's visibility as the mode flag, INVISIBLE meaning edit mode, and returns the
     * new mode. Entering edit mode disables the download button until a selection event turns it
     * on, and it locks swiping so the page cannot change while editing.
     */
    private boolean toggleEditMode() {
        if (mBottomNavigationView.getVisibility() == View.INVISIBLE) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.INVISIBLE);
            viewPager.setScroll(true);
            return false;
        } else {
            setDownloadEnabled(false);
            mBottomNavigationView.setVisibility(View.INVISIBLE);
            llDownload.setVisibility(View.VISIBLE);
            viewPager.setScroll(false);
            return true;
        }
    }



    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for hub info with forced refresh each time the view is created.
        getHubInfo.setForceRefresh(true).subscribe(new Consumer<List<HubInfo>>() {
            @Override
            public void accept(List<HubInfo> hubInfos) throws Exception {
                handleHubInfos(hubInfos);
            }

            public void handleHubInfos(List<HubInfo> hubInfos) throws Exception {
            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // Refreshes only the page in view on resume; page 1 needs nothing here.
        switch (viewPager.getCurrentItem()) {
            case 0://cam
                ((CamListFragment) pagerAdapter.getItem(0)).refreshRows();
                break;
            case 2://setting

                // A failure while reloading settings is logged and does not interrupt onResume.
                try {
                    ((SettingFragment) pagerAdapter.getItem(2)).loadData(false);
                } catch (Exception e) {
                    Trace.logError(e);
                }
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        // Leaving the camera page stops it through clickBtnStop and forces portrait orientation
        // before the fragment pauses.
        if (viewPager.getCurrentItem()== 0) {//cam
            ((CamListFragment) pagerAdapter.getItem(0)).clickBtnStop();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPauseView() {
        super.onPauseView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. In landscape it goes to the camera list's clickBack,
        // and otherwise to the double-press exit check.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {


            if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                ((CamListFragment) pagerAdapter.getItem(0)).clickBack();
            }else{
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Changed only in onConfigurationChanged, so it stays portrait until a configuration change is
     * delivered.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;


    private void exitApp() {
        Trace.logDebug("exit() app" + System.currentTimeMillis());
        // A press more than 2000 ms after the previous one shows the toast, and a closer one
        // disconnects every connection and ends the process. Example: presses at 10000 ms and
        // 11500 ms are 1500 apart and exit, while 10000 ms and 12500 ms are 2500 apart and only
        // toast again. The time is stored after every press that does not exit.
        if (Math.abs((lastBackPressTime - System.currentTimeMillis())) > 2000) {
            Toast.makeText(getContext(), R.string.click_again_exit, Toast.LENGTH_SHORT).show();
        } else {
            HodorManager.getInstance().disconnectAll();
            System.exit(0);
        }
        lastBackPressTime = System.currentTimeMillis();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        // Landscape locks swiping and hides the bottom frame and the title bar when those views
        // exist.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewPager.setScroll(false);
            if (contentContainer.findViewById(R.id.fl_bottom) != null) {
                contentContainer.findViewById(R.id.fl_bottom).setVisibility(View.GONE);
            }

            if (contentContainer.findViewById(R.id.title_container) != null) {
                contentContainer.findViewById(R.id.title_container).setVisibility(View.GONE);
            }
        } else {

            try{
                // Back in portrait, any saved camera state keeps the full-screen layout by
                // returning early; if reading it throws, the error is logged and the bars are
                // restored anyway.
                CamListFragment cam = (CamListFragment)pagerAdapter.getItem(0);
                // stay full screen while the camera list still holds one of these
                if(cam.savedCamMac !=null||cam.savedView!=null||cam.savedUid!=null){
                    return;
                }
            }catch (Exception e){
                Trace.logError(e);
            }
            viewPager.setScroll(true);
            if (contentContainer.findViewById(R.id.fl_bottom) != null) {
                contentContainer.findViewById(R.id.fl_bottom).setVisibility(View.VISIBLE);
            }
            if (contentContainer.findViewById(R.id.title_container) != null) {
                contentContainer.findViewById(R.id.title_container).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns the fragments built in createPages instead of creating new ones. setFragments must
     * be called before getItem.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> fragments;

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        Boolean ready= false;

        public void setFragments(List<BaseFragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3, which matches the three classes in fragmentClasses, not the size of the
            // fragments list.
            return 3;
        }
    }

    @Override
    protected int getTitleRes() {
        return 0;

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        // onEventSelectedChanged receives events only while this fragment is registered with
        // EventBus, which this flag asks for.
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
