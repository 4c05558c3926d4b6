/*
 * Shows a paged list of camera events, taken either from the cloud through GetEventInfo or from
 * hub SD cards through CmdHelper, as chosen by fromSdCard and flipped by switchSource. Every load
 * path writes into the single events list that backs EventAdapter and then notifies the adapter;
 * the list reference itself is never reassigned. An SD-card page sends one request per hub, counts
 * replies in respondedHubs against hubCount and merges them in showHubEvents, while a cloud page
 * is one call keyed by a start date. Cloud reloads carry checkbox selections across through
 * collectSelectedEvents and restoreSelection. Downloads go through StorageUtils for cloud events,
 * or through the shared H264File with this fragment as delegate for SD-card events.
 */
package com.altetia.hodormobile.ui.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.interactor.user.GetCamInfo;
import com.altetia.hodormobile.domain.interactor.user.GetEventInfo;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.CamInfo;
import com.altetia.hodormobile.domain.model.EventInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.util.DataTimeUtils;
import com.altetia.hodormobile.domain.util.PathUtils;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventEventListItemSelectedChanged;
import com.altetia.hodormobile.p2p.CmdHelper;
import com.altetia.hodormobile.p2p.H264File;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.P2PProvider;
import com.altetia.hodormobile.p2p.RdtHelper;
import com.altetia.hodormobile.p2p.p2pmodol.RdtEventList;
import com.altetia.hodormobile.p2p.p2pmodol.RdtRecordList;
import com.altetia.hodormobile.ui.player.DvPlayerActivity;
import com.altetia.hodormobile.util.StorageUtils;
import com.altetia.hodormobile.util.TwoBind;
import com.altetia.hodormobile.widget.EventEmptyView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Once this fragment is set as its delegate, H264File reports SD-card downloads back through
 * onVideoReady and onVideoFailed.
 */
public class EventListFragment extends BaseFragment implements H264File.SDCardVideoDelegate {
    EventAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipe_refreshlayout)
    SwipeRefreshLayout swipeRefreshlayout;
    /**
     * Handed to the adapter in setupViews, so any change here shows on screen only after a notify
     * call.
     */
    List<EventInfo> events = new ArrayList<>();
    @Inject
    GetEventInfo getEventInfo;

    /**
     * Subscriptions of the current SD-card round, one per hub; cancelPendingRequests disposes and
     * empties it before a new round or after a failure.
     */
    List<Disposable> disposables = new ArrayList<>();

    @Inject
    GetHubInfo getHubInfo;

    @Inject
    GetCamInfo getCamInfo;

    /**
     * hubCount is the number of hubs asked in the current SD-card round and respondedHubs the
     * replies so far; showHubEvents runs once they are equal.
     */
    int hubCount;
    int respondedHubs;

    @Inject
    CmdHelper cmdHelper;

    @Inject
    RdtHelper rdtHelper;
    /**
     * Cameras and finished-camera count for the record-list path; setCamInfos resets the count and
     * RecordsLoadedConsumer shows the page once it reaches camInfos.size().
     */
    List<CamInfo> camInfos;
    int completedCams;
    /**
     * Merge buffer, filled from eventLists or camera records and emptied once its contents are
     * copied into events.
     */
    RdtEventList pendingEvents = new RdtEventList();
    /**
     * One list per hub that has replied in the current round; cleared after each merge and on any
     * failure.
     */
    List<List<EventInfo>> eventLists = new ArrayList<>();
    /**
     * Millisecond start of the shown page, or null for the newest events; updateEmptyView and
     * reloadEvents read it.
     */
    Long baseStamp;
    Disposable rdtDisposable;
    EventEmptyView emptyView;
    boolean reloadFlag = false;
    /**
     * Saved file name of the SD-card download in progress, taken at the tap; onVideoReady reads it,
     * as events may be reloaded meanwhile.
     */
    String downloadName;

    class EventAdapter extends BaseQuickAdapter<EventInfo,EventViewHolder>{

        /**
         * When true, rows show checkboxes instead of the download and play controls, and tapping
         * the thumbnail is disabled.
         */
        private boolean selectionMode = false;

        public EventAdapter(int layoutResId, @Nullable List<EventInfo> data) {
            super(layoutResId, data);
        }

        public void setSelectionMode(boolean selectionMode) {
            this.selectionMode = selectionMode;
        }
        public boolean isSelectionMode() {
            return selectionMode;
        }

        @Override
        protected EventViewHolder createBaseViewHolder(View view) {
            return newViewHolder(view);
        }

        @Override
        protected void convert(EventViewHolder helper, EventInfo item) {
            bindEvent(helper,item);
        }

        /**
         * Holders get rdtHelper so they can fetch SD-card thumbnails themselves.
         */
        protected EventViewHolder newViewHolder(View view) {
            return new EventViewHolder(view, rdtHelper);
        }
        protected void bindEvent(final EventViewHolder holder, final EventInfo info) {
            // setGone shows the date header only on the first row of each date, as decided by
            // isFirstOfDate.
            holder.setGone(R.id.tv_data, isFirstOfDate(holder.getAdapterPosition()));
            holder.setText(R.id.tv_data, info.getDate());
            // The event type picks the image source: -888 gets the default drawable, -999 loads a
            // thumbnail through the holder's rdtHelper, and any other type loads getImageUrl with
            // Glide.
            if (info.getType().equals("-888")) {
                ((ImageView) holder.getView(R.id.im)).setImageResource(R.drawable.img_default_normal);
            } else if (info.getType().equals("-999")) {
                holder.loadThumbnail(info.getTutkUid(), info.getCam_mac(), info.getTimestamp());
            } else {
                try {
                    // An exception from Glide here is printed rather than thrown out of convert,
                    // so the rest of the row is still bound.
                    Glide.with(getContext()).load(info.getImageUrl()).into((ImageView) holder.getView(R.id.im));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            holder.setText(R.id.tv_time, info.getTime());
            holder.setText(R.id.tv_name, info.getName());
            holder.setGone(R.id.checkbox,selectionMode);
            holder.setGone(R.id.im_download,!selectionMode);
            holder.setChecked(R.id.checkbox,info.isSelected());
            // Toggling a checkbox flips the event's own flag and posts the whole events list, so
            // listeners can count selections from it.
            holder.setOnClickListener(R.id.checkbox, v -> {
                info.invert();
                EventBus.getDefault().post(new EventEventListItemSelectedChanged(events));
            });
            // The position is read at click time, so the player gets whichever event sits in this
            // row now.
            holder.setOnClickListener(R.id.im,v -> {
                Intent intent = new Intent(getContext(),DvPlayerActivity.class);
                intent.putExtra("eventInfo",events.get(holder.getAdapterPosition()));
                startActivity(intent);
            });
            holder.getView(R.id.im).setEnabled(!selectionMode);
            holder.setGone(R.id.im_play,!selectionMode);
            // Download taps go to the OnItemChildClickListener set in setupViews rather than being
            // handled here.
            holder.addOnClickListener(R.id.im_download);
        }
        /**
         * Compares each row's date with the row above. For dates A, A, B the headers show at
         * positions 0 and 2 only.
         */
        private boolean isFirstOfDate(int position) {
            if (position == 0) {
                return true;
            } else {
                return !events.get(position - 1).getDate().equals(events.get(position).getDate()) ;
            }
        }
    }
    /**
     * Keeps the current thumbnail subscription so that a recycled holder can cancel it.
     */
    public class EventViewHolder extends BaseViewHolder{

        Disposable imageDisposable;
        RdtHelper rdtHelper;
        public EventViewHolder(View view,RdtHelper rdtHelper) {
            super(view);
            this.rdtHelper = rdtHelper;
        }

        public void loadThumbnail(String tutkUid, String camMac, int timestamp) {
            // A request still running for the row this holder showed before is disposed, so its
            // image cannot land on the new row.
            if (imageDisposable != null && !imageDisposable.isDisposed()) {
                imageDisposable.dispose();
            }
            // The fetch runs on the io scheduler, and the file at the returned path is decoded and
            // set on the main thread; errors are only logged.
            imageDisposable = rdtHelper.getThumbnail(tutkUid, camMac, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        ((ImageView) getView(R.id.im)).setImageBitmap(BitmapFactory.decodeFile(path));
                    }
                }, e -> Trace.logError(e));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run first, because setupLoadMore and the loads use the adapter, rv and
        // emptyView it creates.
        setupViews();
        setupLoadMore();
        adapter.loadMoreComplete();
        reloadEvents();
    }

    /**
     * In selection mode the current page start is reloaded so the selected rows stay in view;
     * otherwise loading restarts from the newest events.
     */
    private void reloadEvents() {
        Trace.logDebug("baseStamp:" + baseStamp + "  System.currentTimeMillis():" + System.currentTimeMillis());
        if (rv != null && ((EventAdapter) rv.getAdapter()).isSelectionMode()) {
            this.loadEvents(this.baseStamp);
        } else {
            this.loadEvents(null);
        }

    }

    /**
     * Picks the empty-view text: the seven-day hint shows only for a cloud page that starts more
     * than seven days back, and every other case, including a null start, asks the user to wait.
     */
    public void updateEmptyView() {
        if (baseStamp == null) {
            emptyView.showPleaseWait();
            return;
        }
        // Seconds since baseStamp; 60 * 60 * 24 * 7 is 604800, or seven days. A stamp eight days
        // old gives 691200 and so the hint.
        long offset =(System.currentTimeMillis() - baseStamp) / 1000;
        if (offset > 60 * 60 * 24 * 7 && !fromSdCard) {
            emptyView.showSevenDayHint();
        } else {
            emptyView.showPleaseWait();
        }
    }

    /**
     * Starts a page at stamp (milliseconds, or null for the newest) from the current source,
     * replacing the events shown.
     */
    public void loadEvents(Long stamp) {
        baseStamp = stamp;
        // Load-more stays ended while the page loads and is reopened by the success or error
        // handler.
        adapter.loadMoreEnd();
        if (fromSdCard) {
            loadSdCardEvents(stamp, false);
        } else {
            getEventInfo.setStartDate(stamp == null ? "" : DataTimeUtils.formatTimestamp(stamp))
                .subscribeWithError(new Consumer<List<EventInfo>>() {
                    public void accept(List<EventInfo> list) throws Exception {
                        // Selected events are saved and events is cleared before the new page is
                        // added, so restoreSelection can mark them again.
                        collectSelectedEvents();
                        events.addAll(restoreSelection(list));
                        updateEmptyView();
                        rv.getAdapter().notifyDataSetChanged();
                        swipeRefreshlayout.setRefreshing(false);
                        // A page holds up to 15 events, so a shorter one means nothing is left;
                        // for example, 12 events end load-more.
                        if (list.size() < 15) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                    }
                }, e -> {
                    // On failure the shown events are left as they were; only the spinner, footer
                    // and empty view are updated.
                    swipeRefreshlayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                    updateEmptyView();
                });
        }
    }

    /**
     * Fetches the hub list without forcing a refresh, then asks each hub for its events from
     * stamp; toLoadMore makes the merge append instead of replace.
     */
    private void loadSdCardEvents(final Long stamp, final boolean toLoadMore) {
        getHubInfo.setForceRefresh(false)
            .subscribeWithError(new Consumer<List<HubInfo>>() {
                public void accept(List<HubInfo> list) throws Exception {
                    onHubsLoaded(list);
                }

                public void onHubsLoaded(List<HubInfo> hubInfoList) throws Exception {
                    // Counters are reset and requests still in flight are cancelled before the
                    // fan-out, so replies from an earlier round are not counted toward this one.
                    // With no hubs, no request is made and the empty page is shown at once.
                    hubCount = hubInfoList.size();
                    respondedHubs = 0;
                    cancelPendingRequests();
                    eventLists.clear();
                    if (hubCount == 0) {
                        showHubEvents(toLoadMore);
                    }
                    // Hub requests take seconds, so the millisecond stamp is divided by 1000; for
                    // example, 90500 ms becomes 90.
                    for (HubInfo info : hubInfoList) {
                        loadHubEvents(info,
                            stamp == null ? null : ((int) (stamp / 1000)),
                            toLoadMore);
                    }
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Exception {
                    onHubsError(throwable);
                }

                // A hub-list failure also cancels any hub requests from an earlier round that are
                // still in flight.
                public void onHubsError(Throwable throwable) throws Exception {
                    Trace.logError(throwable);
                    cancelPendingRequests();
                    swipeRefreshlayout.setRefreshing(false);
                    eventLists.clear();
                    adapter.loadMoreComplete();
                    updateEmptyView();
                }
            });
    }

    /**
     * Requests one hub's events and counts its reply toward the round; append is passed through to
     * showHubEvents.
     */
    public void loadHubEvents(HubInfo info, Integer stamp, boolean append) {
        Disposable disposable = cmdHelper
            .getEventList(info.getHubMac(), info.getTutkUid(), stamp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<EventInfo>>() {
                public void accept(List<EventInfo> list) throws Exception {
                    onHubEvents(list);
                }

                public void onHubEvents(List<EventInfo> list) throws Exception {
                    // Replies can arrive in any order, and only the last one of the round triggers
                    // the merge.
                    respondedHubs++;
                    eventLists.add(list);
                    if (respondedHubs == hubCount) {
                        showHubEvents(append);
                    }
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Exception {
                    onHubEventsError(throwable);
                }

                public void onHubEventsError(Throwable throwable) throws Exception {
                    Trace.logError(throwable);
                    // One hub failure ends the whole round: the other hub requests are cancelled
                    // and the replies gathered so far are dropped, so no partial page is shown.
                    cancelPendingRequests();
                    swipeRefreshlayout.setRefreshing(false);
                    eventLists.clear();
                    adapter.loadMoreComplete();
                    updateEmptyView();
                }
            });
        // Kept so that cancelPendingRequests can cancel the round.
        disposables.add(disposable);
    }

    /**
     * Disposes every unfinished request of the round and empties the list; null and finished
     * entries are skipped.
     */
    private void cancelPendingRequests() {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables.clear();
    }

    /**
     * Merges the per-hub lists newest first (RdtEventList.add keeps that order) and keeps at most
     * 15 events. For example, 3 hubs with 10 events each give 30 events, of which the newest 15 are
     * shown; the rest are older than the last one shown, so the next page brings them. With append
     * false the list is replaced instead of extended.
     */
    public void showHubEvents(boolean append) {
        for (List<EventInfo> list : eventLists) {
            for (EventInfo info : list) {
                pendingEvents.add(info);
            }
        }
        if (!append) {
            events.clear();
        }
        // Caps the page at 15: 30 merged events give to = 15, while 9 give 9.
        int to = pendingEvents.size() < 15 ? pendingEvents.size() : 15;
        for (int i = 0; i < to; i++) {
            events.add(pendingEvents.get(i));
        }
        // Both buffers are emptied so that events past the cap do not carry into the next round.
        pendingEvents.clear();
        eventLists.clear();
        rv.getAdapter().notifyDataSetChanged();
        swipeRefreshlayout.setRefreshing(false);
        // An empty merge means there is nothing more to load, so load-more ends.
        if (to == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Stores the camera list and resets completedCams for RecordsLoadedConsumer, then passes the
     * list on unchanged as an Observable.
     */
    final ObservableSource setCamInfos(List list) throws Exception {
        this.camInfos = list;
        this.completedCams = 0;
        return Observable.just(list);
    }

    /**
     * Pairs each record list with its camera so RecordsLoadedConsumer can build events carrying
     * that camera's name, MAC, UID and serial.
     */
    final ObservableSource queryCamRecords(final CamInfo camInfo) throws Exception {
        return rdtHelper
            .getRecordList(camInfo.getTutkUid(), camInfo.getCamMac())
            .map((Function<RdtRecordList, TwoBind<CamInfo, RdtRecordList>>) list -> {return new TwoBind<>(camInfo,list);});
    }

    /**
     * Requests the page after the last shown event; with no events shown it starts from the
     * newest.
     */
    private void loadMoreEvents() {
        if (fromSdCard) {
            // The last event's timestamp in seconds is turned back into milliseconds for
            // loadSdCardEvents; the 1000L makes the product a long, since an int product overflows
            // past 2147483 seconds.
            loadSdCardEvents(events.size() == 0 ? null : events.get(events.size() - 1).getTimestamp() * 1000L,
                true);
        } else {
            // Cloud paging uses the last event's datetime as the next start date and appends the
            // result.
            getEventInfo
                .setStartDate(events.size() == 0 ? "" : String.valueOf(events.get(events.size() - 1).getDatetime()))
                .subscribeWithError(new Consumer<List<EventInfo>>() {
                    public void accept(List<EventInfo> list) throws Exception {
                        onMoreEvents(list);
                    }

                    public void onMoreEvents(List<EventInfo> list) throws Exception {
                        // An empty page ends load-more, and any other page keeps it open.
                        if (list.size() == 0) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        events.addAll(restoreSelection(list));
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        onMoreEventsError(throwable);
                    }

                    public void onMoreEventsError(Throwable throwable) throws Exception {
                        // Only the footer shows the failure; the events already shown stay.
                        adapter.loadMoreFail();
                    }
                });
        }
    }

    /**
     * Events that were selected before a cloud reload, kept until a fetched event matches them;
     * switchSource empties it.
     */
    List<EventInfo> selectedEvents = new ArrayList<>();

    /**
     * Appends every selected event to selectedEvents, then empties events even when none were
     * selected.
     */
    private void collectSelectedEvents() {
        if (events.size() > 0) {
            for (EventInfo info : events) {
                if (info.isSelected()) {
                    selectedEvents.add(info);
                }
            }
        }
        events.clear();
    }

    /**
     * For each saved selection, marks the first equal fetched event that is not yet selected and
     * drops that saved entry. The i-- keeps the index on the entry that shifts into place after
     * the remove. Entries with no match stay for later reloads, and the same list is returned.
     */
    private List<EventInfo> restoreSelection(List<EventInfo> fetched) {
        for (int i = 0; i < selectedEvents.size(); i++) {
            for (EventInfo event : fetched) {
                if (event.equals(selectedEvents.get(i))) {
                    if (!event.isSelected()) {
                        event.invert();
                        selectedEvents.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        return fetched;
    }

    /**
     * When rv scrolls to the end of the adapter's rows, the next page is requested through
     * loadMoreEvents.
     */
    private void setupLoadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreEvents();
            }
        }, rv
        );
    }

    private void setupViews() {
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new EventAdapter(R.layout.item_event, events);
        // Kept in a field so that updateEmptyView can switch its text.
        emptyView = new EventEmptyView(getContext());
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.im_download) {
                    if (fromSdCard) {
                        // Taps made while an SD-card download is running are ignored.
                        if (downloading) {
                            return;
                        }
                        downloading = true;
                        downloadName = events.get(position).getVedioNameLocal();
                        String path = PathUtils.getInstance().getEventPath(events.get(position).getCam_mac(), events.get(position).getTimestamp());
                        File file = new File(path);
                        // A video already at the event's local path is saved directly, without
                        // contacting the hub.
                        if (file.exists()) {
                            onVideoReady(file);
                        } else {
                            // The delegate is set before loading so that the result reaches
                            // onVideoReady or onVideoFailed.
                            H264File.getInstance().setDelegate(EventListFragment.this);
                            P2PProvider provider = HodorManager.providers.get(events.get(position).getTutkUid());
                            // Without a provider for the event's UID nothing can be fetched, so
                            // the flag is released.
                            if (provider == null) {
                                downloading = false;
                                return;
                            }
                            // Sends the SD-card play command for this event; its result is ignored
                            // and errors are only logged, while H264File.load below produces the
                            // file.
                            CmdHelper.getInstance().playSdCard(provider.getSn(),events.get(position).getCam_mac(),events.get(position).getTutkUid(), events.get(position).getTimestamp()).subscribe(b -> {}, e -> Trace.logError(e));

                            H264File.getInstance().load(provider, 1, events.get(position).getTimestamp(), events.get(position).getCam_mac());
                            Toast.makeText(getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Cloud downloads fetch the event URL directly; this path has no flag, so
                        // several can run at once.
                        Toast.makeText(getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
                        StorageUtils.downloadVideo(events.get(position).getUrl(), getContext(), events.get(position).getVedioNameLocal()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Boolean>) b -> {
                            Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                        }, (Consumer<Throwable>) e -> {
                            Toast.makeText(getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            }
        });
        rv.setAdapter(adapter);
        swipeRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadEvents();
            }
        });
    }

    /**
     * Set while an SD-card download runs. It is cleared in onVideoReady or onVideoFailed, or when
     * no provider is found.
     */
    boolean downloading=false;
    /**
     * Clears the flag and the delegate first so that a new download can start, then copies the
     * file into media storage under downloadName. The toast goes through runOnUiThread so it shows
     * on the main thread, whichever thread calls back.
     */
    @Override
    public void onVideoReady(File file) {
        downloading = false;
        H264File.getInstance().removeDelegate(this);
        StorageUtils.copyFileToMedia(file.getPath(), downloadName, getContext());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Releases the flag and the delegate as onVideoReady does, then shows the error toast on the
     * main thread.
     */
    @Override
    public void onVideoFailed() {
        downloading = false;
        H264File.getInstance().removeDelegate(this);
        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), R.string.download_error, Toast.LENGTH_SHORT).show());
    }


    /**
     * Entering selection mode keeps the existing flags; leaving it unselects every event so none
     * carry over.
     */
    public void setAllSelected(boolean selected) {
        if (!selected) {
            for (EventInfo info : events) {
                if (info.isSelected()) {
                    info.invert();
                }
            }
        }
        ((EventAdapter) rv.getAdapter()).setSelectionMode(selected);
        rv.getAdapter().notifyDataSetChanged();

    }

    /**
     * Downloads every selected event's URL in one batch; urlList and names are filled together, so
     * index i of each belongs to the same event.
     */
    public void downloadSelected() {
        Toast.makeText(getContext(), R.string.start_download, Toast.LENGTH_SHORT).show();
        List<String> urlList = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (EventInfo info : events) {
            if (info.isSelected()) {
                urlList.add(info.getUrl());
                names.add(info.getVedioNameLocal());
            }
        }
        // With nothing selected, no download starts.
        if(urlList.size()==0){
            return;
        }
        StorageUtils.downloadVideos(urlList, getContext(), names)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
                public void accept(Boolean aBoolean) throws Exception {
                    onDownloadSuccess(aBoolean);
                }

                public void onDownloadSuccess(Boolean aBoolean) throws Exception {
                    Toast.makeText(getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable throwable) throws Exception {
                    onDownloadError(throwable);
                }

                public void onDownloadError(Throwable throwable) throws Exception {
                    Toast.makeText(getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
                }
            }, new Action() {
                public void run() throws Exception {
                }
            });
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    private boolean fromSdCard = false;

    public boolean isFromSdCard() {
        return fromSdCard;
    }

    /**
     * Flips between cloud and SD card, drops the shown events and saved selections of the old
     * source, and shows the spinner while reloadEvents fetches the new one.
     */
    public void switchSource() {
        fromSdCard=!fromSdCard;
        events.clear();
        selectedEvents.clear();
        adapter.notifyDataSetChanged();
        swipeRefreshlayout.setRefreshing(true);
        reloadEvents();
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_eventlist;
    }

}
