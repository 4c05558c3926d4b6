/*
 * Copies a downloaded file at the given path into media storage, named after the event at
 * position, then shows the success toast. The event is read only when the download finishes, so
 * position must still index fragment.events.
 */
package com.altetia.hodormobile.ui.home;

import android.widget.Toast;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.util.StorageUtils;

import io.reactivex.functions.Consumer;

 class SaveDownloadedVideoConsumer implements Consumer {
    int position;
    EventListFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        this.saveDownloaded((String) obj);
    }

    public void saveDownloaded(String path) throws Exception {
        StorageUtils.copyFileToMedia(path, fragment.events.get(position).getVedioNameLocal(), fragment.getContext());

        Toast.makeText(fragment.getContext(), R.string.save_video_success, Toast.LENGTH_SHORT).show();
    }
}
