package com.altetia.hodormobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.altetia.hodormobile.ui.splash.SplashFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): brings up the stand-ins, launches the launcher activity as
 * Android would, lets it settle on its first screen, prints that screen's texts and writes a PNG
 * of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.bringUpStubs();
        Activity splash = Host.launch();
        // The splash routes on the account status: to another screen, or to another activity.
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
            || !(((FragmentActivity) splash).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof SplashFragment), 15000);
        Activity next = Host.next(splash);
        Activity shown = next != null ? next : splash;
        Host.settle(1000);

        View screen = shown.getWindow().getDecorView();
        System.out.println("Screen of " + shown.getClass().getSimpleName() + ":");
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
