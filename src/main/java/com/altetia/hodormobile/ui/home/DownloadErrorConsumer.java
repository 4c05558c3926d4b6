/*
 * Reports a failed download: the RxJava value is cast to Throwable, a download-error toast is
 * shown in the fragment's context and the error is logged.
 */
package com.altetia.hodormobile.ui.home;

import android.widget.Toast;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.functions.Consumer;

 class DownloadErrorConsumer implements Consumer {
    EventListFragment fragment;

    @Override
    public final void accept(Object obj) throws Exception {
        this.onError((Throwable) obj);
    }

    public void onError(Throwable throwable) throws Exception {
        Toast.makeText(fragment.getContext(), R.string.download_error, Toast.LENGTH_SHORT).show();
        Trace.logError(throwable);
    }
}
