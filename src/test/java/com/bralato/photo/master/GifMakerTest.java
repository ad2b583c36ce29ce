/*
 * Tests the GIF maker screen. Frames come from the picker, from a clip passed in BUNDLE_DATA, or
 * both, and the list can be reordered and swiped. Saving runs off the main thread, stores the
 * GIF's path and shows it. pick answers the picker request the screen last started, and
 * clickSnackbarAction presses the action of the snackbar being shown. Both idle the main looper
 * first, so posted work runs before the next step.
 */
package com.bralato.photo.master;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import com.bralato.photo.master.screens.GifMakerActivity;
import com.esafirm.imagepicker.model.Image;
import com.media.core.storage.file.util.MediaFiles;
import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Future;
import javax.imageio.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GifMakerTest {

  static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00, BLUE = 0xFF0000FF;

  static GifMakerActivity pick(GifMakerActivity gif, int... colors) throws IOException {
    ShadowActivity.IntentForResult request = shadowOf(gif).getNextStartedActivityForResult();
    assertEquals(553, request.requestCode);
    ArrayList<Image> images = new ArrayList<>();
    // Each color gets a file named after its int value, so picks of different colors never
    // overwrite each other.
    for (int color : colors) images.add(new Image(Support.image(color + ".png", color).getPath()));
    shadowOf(gif).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
    Support.idleFor(0);
    return gif;
  }

  static void clickSnackbarAction(GifMakerActivity gif) {
    Support.idleFor(0);
    gif.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
  }

  @Test
  public void framesInScreenOrderAreSavedAsAGifAtTheChosenSpeedAndShownEvenIfPausedMeanwhile() throws Exception {
    ActivityController<GifMakerActivity> controller = Robolectric.buildActivity(GifMakerActivity.class).setup();
    GifMakerActivity gif = controller.get();
    assertEquals("Speed: 24 fps", gif.speedLabel.getText().toString());
    // Saving with no frames shows a snackbar, and its action opens the picker that pick answers
    // next.
    gif.findViewById(R.id.btn_save_gif).performClick();
    clickSnackbarAction(gif);
    pick(gif, RED, GREEN).findViewById(R.id.btn_reset).performClick();
    pick(gif, BLUE);
    // With red, green and blue in the list, the first holder is moved onto the third. The second
    // is then swiped and restored by the snackbar action. The result must be blue, green, red, the
    // order the decoded GIF is checked against.
    gif.touchCallback.onMove(gif.recyclerView, gif.recyclerView.findViewHolderForAdapterPosition(0), gif.recyclerView.findViewHolderForAdapterPosition(2));
    gif.touchCallback.onSwiped(gif.recyclerView.findViewHolderForAdapterPosition(1), 0);
    clickSnackbarAction(gif);
    gif.speedSeekBar.setProgress(4);

    gif.findViewById(R.id.btn_save_gif).performClick();
    // Pausing while the save runs must not lose it: the path is still stored and the dialog is
    // still shown, as the last assertion checks.
    controller.pause();
    Support.waitFor(() -> !MediaFiles.getPaths(RuntimeEnvironment.getApplication()).isEmpty());
    File saved = new File(MediaFiles.getPaths(RuntimeEnvironment.getApplication()).get(0));
    byte[] bytes = Files.readAllBytes(saved.toPath());
    int frames = 0;
    // Counts GIF graphic control extension blocks (0x21, 0xF9, block size 4), one per frame. Bytes
    // 4 and 5 of each block are the little-endian frame delay in hundredths of a second, so 10
    // means 100 ms.
    for (int i = 0; i + 5 < bytes.length; i++) {
      if (bytes[i] == 0x21 && bytes[i + 1] == (byte) 0xF9 && bytes[i + 2] == 4) {
        frames++;
        assertEquals(10, bytes[i + 4] | bytes[i + 5] << 8);
      }
    }
    assertEquals(3, frames);
    // Decodes the file with the JDK's GIF reader and checks the first pixel of each frame in
    // order.
    ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    reader.setInput(ImageIO.createImageInputStream(saved));
    int[] expected = {BLUE, GREEN, RED};
    for (int i = 0; i < 3; i++) assertEquals(expected[i], reader.read(i).getRGB(0, 0));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void cancelledSaveHidesThePanelAndIsNotSaved() throws Exception {
    GifMakerActivity gif = Robolectric.buildActivity(GifMakerActivity.class).setup().get();
    gif.findViewById(R.id.btn_pick_image).performClick();
    pick(gif, RED, GREEN).findViewById(R.id.btn_save_gif).performClick();
    gif.findViewById(R.id.btn_cancel).performClick();
    assertEquals(View.GONE, gif.findViewById(R.id.progress_panel).getVisibility());
    // Waits until every pending task is done, then sleeps and idles so that any result a cancelled
    // task still posted would run before the empty path list is checked.
    Support.waitFor(() -> gif.pendingTasks.values().stream().allMatch(Future::isDone));
    Thread.sleep(100);
    Support.idleFor(0);
    assertTrue(MediaFiles.getPaths(RuntimeEnvironment.getApplication()).isEmpty());
  }

  @Test
  public void clipFramesAreShownAndDeletedWithTheClipOnClose() throws Exception {
    File clip = Support.image("clip.mp4", 0);
    // A duration of 1000 ms with FRAME_STEP_MS of 500 gives sample times 0 and 500 ms. These are
    // passed to the retriever in microseconds as 0 and 500_000, so exactly two frames are
    // expected.
    ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
    ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, Support.bitmap(RED));
    ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 500_000, Support.bitmap(GREEN));
    ActivityController<GifMakerActivity> controller = Robolectric.buildActivity(GifMakerActivity.class,
            new Intent().putExtra("BUNDLE_DATA", clip.getPath())).setup();
    GifMakerActivity gif = controller.get();
    Support.waitFor(() -> gif.adapter.getItemCount() == 2 && gif.findViewById(R.id.progress_panel).getVisibility() == View.GONE);
    gif.findViewById(R.id.btn_reset).performClick();
    // The two clip frames take positions 0 and 1, so the picked image lands at 2.
    File picked = (File) pick(gif, BLUE).adapter.getItem(2);
    // Destroying the screen deletes the clip and its extracted frames but keeps files the user
    // picked.
    controller.pause().stop().destroy();
    assertFalse(clip.exists());
    for (File frame : gif.frameFiles) assertFalse(frame.exists());
    assertTrue(picked.exists());
  }
}
