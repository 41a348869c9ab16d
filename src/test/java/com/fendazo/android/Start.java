/*
 * The first screen comes either from signIn when a token property is set, or from building the
 * launcher directly. The test then waits a fixed time, prints the screen with shown and draws the
 * window's decor view into an ARGB bitmap. Native graphics mode makes that drawing produce real
 * pixels for the PNG file.
 */
package com.fendazo.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fendazo.android.ui.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Starts the program: the server replacement, then the launcher (or, with -Dfacebook.token, the sign-in
 * through the welcome screen); prints the first screen's texts and saves it as target/first-screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {

  @Test public void start() throws Exception {
    String token = System.getProperty("facebook.token");
    Activity activity = token != null ? signIn(token) : Robolectric.buildActivity(SignInActivity.class).setup().get();
    // The condition only turns true once two wall-clock seconds have passed, so waitFor acts as a
    // plain delay that gives background loading time to finish before the screen is read.
    final long end = System.currentTimeMillis() + 2000;
    waitFor(new Callable<Boolean>() {
      @Override public Boolean call() {
        return System.currentTimeMillis() > end;
      }
    });
    System.out.println(shown(activity));
    View decor = activity.getWindow().getDecorView();
    // Bitmap.createBitmap throws on a zero width or height, so this relies on the decor view
    // having been laid out by the time it is measured here.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream("target/first-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
