package com.altetia.hodormobile.ui.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.ui.home.SettingPage;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HubScanFragmentTest {

    /** The stand-ins, and a back camera on the phone that the app may use. */
    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** J23: a scanned hub code binds the hub on the server, and it shows in the lists with its camera. */
    @Test
    public void scannedHubIsBoundAndListed() throws Exception {
        Activity home = openScan();
        scan(home, "SN:A0B1C2D3E402");
        RecyclerView hubs = home.findViewById(R.id.rv_net_gates);
        assertTrue(Host.waitFor(() -> hubs.getChildCount() == 2
            && Host.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("C2D3E402", "Garage")), 10000));
    }

    /**
     * A code without a serial is refused on the spot; a hub that is already bound and a serial the
     * server does not know (here shorter than eight characters) show the errors the code maps
     * them to.
     */
    @Test
    public void codesThatBindNoHubShowTheirErrors() throws Exception {
        Activity home = openScan();
        scan(home, "https://example.com/hub");
        assertEquals("This is not a hub QR code", ShadowToast.getTextOfLatestToast());

        scan(home, "https://example.com/add?sn=a0b1c2d3e401");
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && Host.texts(ShadowDialog
            .getLatestDialog().getWindow().getDecorView()).contains("This device is already bound to an account"), 10000));
        SettingPage.clickInDialog("Confirm");

        scan(home, "SN:E401");
        assertTrue(Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
            .contains("The device could not be added"), 10000));
    }

    /** Logs in and opens the scanner from the settings page's title button. */
    private static Activity openScan() throws Exception {
        Activity home = SettingPage.open();
        home.findViewById(R.id.icon_title_left).performClick();
        SettingPage.waitForTop(home, HubScanFragment.class);
        return home;
    }

    /** The reader reads this code in the middle of the scan window. */
    private static void scan(Activity home, String code) {
        Fragment scanner = SettingPage.top(home);
        Rect window = new Rect();
        Rect overlay = new Rect();
        scanner.getView().findViewById(R.id.im_scan_window).getGlobalVisibleRect(window);
        scanner.getView().findViewById(R.id.view_points_overlay).getGlobalVisibleRect(overlay);
        PointF middle = new PointF(window.centerX() - overlay.left, window.centerY() - overlay.top);
        ((QRCodeReaderView.OnQRCodeReadListener) scanner).onQRCodeRead(code, new PointF[]{middle});
    }
}
