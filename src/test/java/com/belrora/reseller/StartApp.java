/*
 * Starts the backend on a free port, points ApiClient at it and builds LoginActivity. It then lays
 * out the window at 480 by 800 and saves it as a PNG. NATIVE graphics mode is what lets
 * Robolectric draw real pixels into the bitmap.
 */
package com.belrora.reseller;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.common.ApiClient;

import backend.StubServer;

import com.belrora.reseller.ui.login.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start on its host, Robolectric: starts the backend stand-in (stubs/backend), builds
 * the launcher activity against it and writes a picture of its screen to target/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose, and url() reports the port actually bound.
        StubServer backend = StubServer.start(0);
        // This is set before the activity is built so that its first requests already go to this
        // backend.
        ApiClient.baseUrl = backend.url();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(View.VISIBLE, login.loginButton.getVisibility());
            View screen = login.getWindow().getDecorView();
            // EXACTLY specs fix the view to the bitmap's size, since the decor view has no size
            // until measured and laid out.
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // FileOutputStream throws if the target folder does not exist.
            try (FileOutputStream out = new FileOutputStream("target/login.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // The finally block stops the backend even when an assertion or the write fails.
            backend.stop();
        }
    }
}
