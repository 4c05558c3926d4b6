/*
 * Scans a hub QR code with the camera and adds the hub to the account. The camera view is created
 * only once camera permission is available, either at once in onViewCreated or later through the
 * EventPermissionsResult event. A code counts only when all its corner points lie inside the scan
 * window. The serial number is then read from an sn query parameter or an SN: prefix, cut to its
 * last eight characters, upper-cased and sent through AddHub. The adding flag lets only one
 * request run at a time; success posts EventHubsChanged and leaves the screen.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.domain.interactor.user.AddHub;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventPermissionsResult;
import com.altetia.hodormobile.util.PermissUtil;
import com.altetia.hodormobile.widget.PointsOverlayView;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HubScanFragment extends BaseFragment implements QRCodeReaderView.OnQRCodeReadListener {


  @Inject
  AddHub addHub;

  @BindView(R.id.view_points_overlay)
  PointsOverlayView viewPointsOverlay;
  @BindView(R.id.im_scan_window)
  ImageView imScanWindow;
  @BindView(R.id.tv_disc)
  TextView tvDisc;
  /**
   * Created in startScanner, so it stays null while camera permission is missing.
   */
  QRCodeReaderView qrCodeReaderView;
  /**
   * Blocks repeated adds while the camera keeps reporting the same code; it is reset only on
   * failure.
   */
  boolean adding = false;
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if( PermissUtil.requestCameraPermission(getActivity()) )startScanner();
  }


  private void startScanner() {
    qrCodeReaderView = new QRCodeReaderView(getContext());
    // Index 0 places the preview first among contentContainer's children, so the later children
    // draw over it.
    contentContainer.addView(qrCodeReaderView, 0);
    qrCodeReaderView.setOnQRCodeReadListener(this);
    qrCodeReaderView.setQRDecodingEnabled(true);
    // Autofocus runs every 2000 ms, and the torch stays on for the whole scan.
    qrCodeReaderView.setAutofocusInterval(2000L);
    qrCodeReaderView.setTorchEnabled(true);
    qrCodeReaderView.startCamera();
  }

  @Override public void onQRCodeRead(String text, PointF[] points) {
    Trace.logDebug("onQRCodeRead(String text, PointF[] points): " + text);
    Rect windowBounds = new Rect();
    Rect overlayBounds = new Rect();
    // If the bounds cannot be read, this code is ignored without further handling.
    try {
      imScanWindow.getGlobalVisibleRect(windowBounds);
      viewPointsOverlay.getGlobalVisibleRect(overlayBounds);
    } catch (Exception x) {
      return;
    }
    // Scan window in the overlay's coordinates.
    Rect windowInOverlay = new Rect(windowBounds.left - overlayBounds.left,
        windowBounds.top - overlayBounds.top, windowBounds.right - overlayBounds.left,
        windowBounds.bottom - overlayBounds.top);
    // Example: a window at (100,300)-(500,700) on screen and an overlay at (0,200) give
    // (100,100)-(500,500) in overlay coordinates, and every point must fall within that box.
    if (allPointsInside(points, windowInOverlay)) {
      // The query is parsed lower-cased, so "?SN=ab12" is found under "sn"; otherwise every "SN:"
      // is removed from the raw text.
      String sn = parseQueryParams(text).get("sn");
      if (TextUtils.isEmpty(sn) && text.contains("SN:")) {
        sn = text.replace("SN:", "");
      }
      if (TextUtils.isEmpty(sn)) {
        Toast.makeText(getContext(), R.string.scan_warning, Toast.LENGTH_SHORT).show();
        return;
      }
      // Codes whose points fall outside the window skip adding, and the log line below runs for
      // both inside and outside codes.
      addHubBySn(sn);

    }
    Trace.logError("windows:" + windowInOverlay.toString() + "  scan :" + Arrays.toString(points));
  }

  /**
   * synchronized makes the check and set of adding a single step against concurrent callers.
   */
  synchronized private  void addHubBySn(String sn) {
    if(adding == false) {
      adding = true;
      Trace.logError("flagAdding = true; duuccccccccccccccccc");

      addHub.setHubId(toSerialNumber(sn)).subscribeWithError(new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          onAddSuccess((Boolean) o);
        }

        public void onAddSuccess(Boolean bool) throws Exception {
          EventBus.getDefault().post(new EventHubsChanged());
          pressBack();
        }
      }, new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          onAddError((Throwable) o);
        }

        public void onAddError(Throwable throwable) throws Exception {
          Trace.logError(throwable);
          int tip = R.string.add_device_error;
          if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // The server's error data picks the message: "Device has associated" gives
            // add_device_error_1, anything else gives the generic one.
            String body = e.getErrorBody().getData();
            tip = body.equals("Device has associated") ? R.string.add_device_error_1
                : R.string.add_device_error;

            final MaterialDialog dialog = new MaterialDialog(getContext());
            dialog.setTitle(getString(R.string.hello))
                .setMessage(getString(tip))
                .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    dialog.dismiss();
                    // For HTTP errors, adding resumes only after the dialog is confirmed; other
                    // errors reset the flag at once.
                    adding = false;
                  }
                });

            dialog.show();
          } else {
            adding = false;
            Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
          }
        }
      });
    }
  }

  /**
   * Points on an edge count as inside, and a null point array counts as outside.
   */
  private Boolean allPointsInside(PointF[] points, Rect region) {
    if (points != null) {
      for (PointF pointF : points) {
        if (pointF.x < region.left || pointF.x > region.right || pointF.y > region.bottom
            || pointF.y < region.top) {
          return Boolean.valueOf(false);
        }
      }
      return Boolean.valueOf(true);
    } else {
      return Boolean.valueOf(false);
    }
  }

  // Last eight characters (all of a shorter code), upper-cased.
  public String toSerialNumber(String s) {
    // Example: "abc123xyz9" keeps its last eight characters "c123xyz9" and returns "C123XYZ9".
    StringBuilder number = new StringBuilder();
    char[] alphabetArray = s.toCharArray();
    // Walks back from the end and stops after eight characters or at the start, inserting each
    // character at the front to keep the original order.
    for (int i = alphabetArray.length - 1; i >= 0 && i >= alphabetArray.length - 8; i--) {
      char c = toUpperChar(alphabetArray[i]);
      number.insert(0, c);
    }
    return number.toString();
  }

  private char toUpperChar(char c) {
    // Only ASCII a to z (97 to 122) are shifted down by 32 to their capitals; other characters
    // pass through unchanged.
    return c <= 122 && c >= 97 ? (char) (c - 32) : c;
  }

  @Override protected int getTitleRes() {
    return 0;
  }

  @Override protected int getContentLayoutRes() {
    return R.layout.fragment_scan_hub;
  }

  private String extractQuery(String str) {
    // Returns the text between the first and the second '?' of the trimmed, lower-cased input, or
    // null when there is none; for example "X?SN=AB&V=1" gives "sn=ab&v=1".
    str = str.trim().toLowerCase();
    String[] queries = str.split("[?]");
    return str.length() > 1 && queries.length > 1 && queries[1] != null ? queries[1] : null;
  }

  public Map<String, String> parseQueryParams(String url) {
    Map<String, String> result = new HashMap<>();
    String str = extractQuery(url);
    if (str == null) {
      return result;
    }
    // Pairs are split on '&' and then on '='; a bare key maps to "", an empty piece is skipped,
    // "a=b=c" keeps only "b", and a later duplicate key overwrites an earlier one.
    String[] queries = str.split("[&]");
    for (String query : queries) {
      String[] kv = query.split("[=]");
      if (kv.length > 1) {
        result.put(kv[0], kv[1]);
      } else if (!kv[0].isEmpty()) {
        result.put(kv[0], "");
      }
    }
    return result;
  }

  @Override protected boolean shouldRegisterEventBus() {
    return true;
  }

  @Override protected boolean hasTitleBar() {
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult) {
    Trace.logError("onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult)");
    // Only results for request code 35 are handled, and other codes are ignored; an empty result
    // array counts as denied and closes the screen.
    if (eventPermissionsResult.requestCode == 35) {
      if (eventPermissionsResult.grantResults.length > 0
          && eventPermissionsResult.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startScanner();
      } else {
        Toast.makeText(getContext(), R.string.please_open_camera_permission, Toast.LENGTH_SHORT).show();
        pressBack();
      }

    }
  }
    @OnClick(R.id.im_back)
  void clickBack(){
      pressBack();
    }
}
