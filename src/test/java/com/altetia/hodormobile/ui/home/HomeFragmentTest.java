/*
 * Checks the double-Back exit from the home screen. The first Back only shows a toast and leaves
 * the hub connected. The second disconnects the hub providers and calls System.exit(0), which a
 * temporary SecurityManager turns into a ProcessExit exception, so the test keeps running and can
 * then inspect HodorManager.
 */
package com.altetia.hodormobile.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.altetia.hodormobile.Host;
import com.altetia.hodormobile.HubHost;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.p2p.HodorManager;
import com.altetia.hodormobile.p2p.P2PProvider;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Host.bringUpStubs();
    }

    /** J27: the first Back on Home asks for a second; the second disconnects the hubs and ends the process. */
    @Test
    public void doubleBackDisconnectsTheHubsAndLeaves() throws Exception {
        Activity home = Host.logIn();
        assertTrue(Host.waitFor(HubHost::hubConnected, 15000));
        // The provider is held before the exit, because HodorManager.providers must be empty
        // afterwards.
        P2PProvider hub = HodorManager.providers.get(HubHost.HUB_UID);

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(hub.isConnected());

        SecurityManager before = System.getSecurityManager();
        // the host ends the process on System.exit; here the call is caught instead
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, including the one for restoring the previous
            // manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
        try {
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if Back returned without calling System.exit.
            throw new AssertionError("the app did not exit");
        } catch (ProcessExit exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(before);
        }
        assertFalse(hub.isConnected());
        assertTrue(HodorManager.providers.isEmpty());
    }

    private static final class ProcessExit extends SecurityException {
        /**
         * Exit code passed to System.exit, so the test can require 0.
         */
        final int status;

        ProcessExit(int status) {
            this.status = status;
        }
    }
}
