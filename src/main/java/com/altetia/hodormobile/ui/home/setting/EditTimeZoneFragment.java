/*
 * Lists time zones, lets the user pick one, and saves the choice when the title bar's right button
 * is pressed. On view creation it reads the account's current zone id, disables the right button,
 * and fills the shared timeZones list from GetTimeZone. Taps on an item's checkbox or label go to
 * selectTimeZone, which moves the selected mark and enables the button. The confirm listener sends
 * the marked zone's id to UpdateTimeZone. On success it posts EventLocationChanged with the zone's
 * name and goes back; on error it logs, shows a toast and redraws the list.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.account.GetAccountInfo;
import com.altetia.hodormobile.domain.interactor.user.GetTimeZone;
import com.altetia.hodormobile.domain.interactor.user.UpdateTimeZone;
import com.altetia.hodormobile.domain.model.TimeZoneInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventLocationChanged;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class EditTimeZoneFragment extends BaseFragment {

  @Inject GetTimeZone timeZoneQuery;
  @Inject GetAccountInfo accountInfo;
  @Inject UpdateTimeZone timeZoneUpdater;
  /**
   * This list is shared with the adapter. It is cleared and refilled in place, never replaced, so
   * the adapter always sees the current entries.
   */
  List<TimeZoneInfo> timeZones = new ArrayList<>();
  @BindView(R.id.rv_time_zone) RecyclerView rvTimeZone;
  /**
   * Id of the currently marked zone. It starts as the account's zone, so tapping that zone does
   * nothing until another one is chosen.
   */
  private int selectedTimeZoneId;

  @Override protected boolean hasTitleBar() {
    return super.hasTitleBar();
  }

  @Override protected int getRightTextRes() {
    return R.string.confirm_1;
  }

  @Override protected View.OnClickListener getRightClickListener() {
    return new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The loop scans the whole list, so if several entries were marked the last one wins; if
        // none is marked, nothing is sent.
        TimeZoneInfo selected = null;
        for (TimeZoneInfo info : timeZones) {
          if (info.isSelected()) {
            selected = info;
          }
        }
        if (selected == null) return;
        final TimeZoneInfo finalSelected = selected;
        timeZoneUpdater.setTimeZone(selected.getId()).subscribeWithError(new Consumer<Boolean>() {
          @Override public void accept(Boolean aBoolean) throws Exception {
            EventBus.getDefault().post(new EventLocationChanged(finalSelected.getName()));
            pressBack();
          }
        }, new Consumer<Throwable>() {
          // The marks are not rolled back on failure, only redrawn, so the user can press confirm
          // again with the same choice.
          @Override public void accept(Throwable throwable) throws Exception {
            Trace.logError(throwable);
            Toast.makeText(getContext(), R.string.something_error, Toast.LENGTH_SHORT).show();
            rvTimeZone.getAdapter().notifyDataSetChanged();
          }
        });
      }
    };
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Reads the account's zone synchronously through execute() to seed the current selection.
    selectedTimeZoneId = accountInfo.execute().getTimezone();
    // The confirm button stays disabled until selectTimeZone sees a zone different from the
    // current one.
    setRightEnabled(false);
    TimeZoneAdapter timeZoneAdapter = new TimeZoneAdapter(R.layout.item_time_zone, timeZones);
    rvTimeZone.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvTimeZone.setAdapter(timeZoneAdapter);
    timeZoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectTimeZone(position);
      }
    });
    // On load, the entry matching the account's current zone is marked selected and every other
    // entry unselected (the cached list may hold the marks of an earlier visit).
    timeZoneQuery.subscribe(new Consumer<List<TimeZoneInfo>>() {
      @Override public void accept(List<TimeZoneInfo> list) throws Exception {
        timeZones.clear();
        timeZones.addAll(list);
        for (TimeZoneInfo info : timeZones){
          info.selected = info.getId()==accountInfo.execute().getTimezone().intValue();
        }
        rvTimeZone.getAdapter().notifyDataSetChanged();
      }
    });
  }

  private void selectTimeZone(int position) {
    // A tap on the already selected zone is ignored; for example, with zone 5 selected, tapping
    // zone 5 returns before the button is enabled.
    if (timeZones.get(position).getId() == selectedTimeZoneId) return;
    selectedTimeZoneId = timeZones.get(position).getId();
    setRightEnabled(true);
    setRightTextColor(getResources().getColor(R.color.main_color));
    // Every existing mark is turned off first, so the invert on the tapped entry below always
    // turns it on and at most one entry ends up selected.
    for (TimeZoneInfo info : timeZones) {
      if (info.isSelected()) {
        info.invert();
      }
    }
    timeZones.get(position).invert();
    rvTimeZone.getAdapter().notifyDataSetChanged();
  }

  @Override protected int getTitleRes() {
    return R.string.edit_time_zone;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_edit_time_zone;
  }

  /**
   * Static, so it holds no reference to the fragment and works only on the list passed in.
   */
  private static class TimeZoneAdapter extends BaseQuickAdapter<TimeZoneInfo, BaseViewHolder> {

    public TimeZoneAdapter(int layoutResId, @Nullable List<TimeZoneInfo> data) {
      super(layoutResId, data);
    }

    /**
     * The checkbox shows the mark through setSelected, not a checked state. Only the checkbox and
     * the label are registered as child click targets, so taps elsewhere in the row never reach
     * selectTimeZone.
     */
    @Override protected void convert(BaseViewHolder helper, TimeZoneInfo item) {
      helper.setText(R.id.tv_content, item.getName());
      helper.getView(R.id.cbx_time_zone).setSelected(item.isSelected());
      helper.addOnClickListener(R.id.cbx_time_zone);
      helper.addOnClickListener(R.id.tv_content);
    }
  }
}
