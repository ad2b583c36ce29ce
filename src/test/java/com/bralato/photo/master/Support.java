/*
 * Test helpers that drive the paused main looper, poll for background work and write solid-color
 * images.
 */
package com.bralato.photo.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.*;
import android.os.*;
import org.robolectric.*;
import java.io.*;
import java.util.function.*;

final class Support {

  static void idleFor(long millis) {
    // Moves the main looper's clock forward and runs each task that falls due; 0 runs only tasks
    // that are already due.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Polls up to 500 rounds of 20 ms, about 10 s, idling the main looper each round so results
    // posted from worker threads run. Fails if the condition is still false at the end.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  static Bitmap bitmap(int color) {
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    return bitmap;
  }

  static File image(String name, int color) throws IOException {
    // Goes in the app's files directory, and a file of the same name is overwritten.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap(color).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
