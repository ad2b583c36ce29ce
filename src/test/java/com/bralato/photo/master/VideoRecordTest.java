/*
 * Tests the recording screen. Camera and audio permissions are asked one after the other, and the
 * camera is bound only after both are granted. A recording runs the clock and progress ring, stops
 * itself at 15 s and offers a preview that hands the clip to the GIF maker. The clock format and
 * the flash and lens buttons are checked separately. grantRequested grants exactly the last
 * requested permission and reports it back.
 */
package com.bralato.photo.master;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import b.e.b.h0;
import com.bralato.photo.master.screens.VideoRecordActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordTest {

  static void grantRequested(VideoRecordActivity video, String permission) {
    ShadowActivity.PermissionsRequest request = shadowOf(video).getLastRequestedPermission();
    assertArrayEquals(new String[]{permission}, request.requestedPermissions);
    // The camera must not be bound while any permission is still missing.
    assertNull(video.cameraView.lifecycleOwner);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    // 0 is PackageManager.PERMISSION_GRANTED.
    video.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
  }

  static String clock(VideoRecordActivity video) {
    return ((TextView) video.findViewById(R.id.text_time)).getText().toString();
  }

  @Test
  public void grantedCameraRecordsFifteenSecondsThenPreviewHandsTheClipToTheGifMaker() {
    VideoRecordActivity video = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
    grantRequested(video, CAMERA);
    grantRequested(video, RECORD_AUDIO);
    assertSame(video, video.cameraView.lifecycleOwner);

    video.findViewById(R.id.btn_record).performClick();
    assertEquals(View.VISIBLE, video.recordingPanel.getVisibility());
    // The flipper shows its second child while recording and goes back to the first when recording
    // stops.
    assertEquals(1, video.controlFlipper.getDisplayedChild());
    Support.idleFor(1200);
    // After 1200 ms the clock reads one second because it shows whole seconds.
    assertEquals("00:00:01", clock(video));
    assertEquals(video.elapsedMillis, video.progressRing.getProgress(), 0);
    while (video.elapsedMillis < 14999) Support.idleFor(100);
    assertNotNull(video.cameraView.recordingFile);
    Support.idleFor(100);
    assertNull(video.cameraView.recordingFile);
    assertEquals(View.GONE, video.recordingPanel.getVisibility());
    assertEquals(0, video.controlFlipper.getDisplayedChild());

    shadowOf(video).clearNextStartedActivities();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Support.idleFor(0);
    Intent next = shadowOf(video).getNextStartedActivity();
    assertEquals("com.bralato.photo.master.screens.GifMakerActivity", next.getComponent().getClassName());
    assertEquals(video.outputFile.getPath(), next.getStringExtra("BUNDLE_DATA"));
    Object first = video.outputFile;
    video.findViewById(R.id.btn_record).performClick();
    // Each recording gets a new output file.
    assertNotEquals(first, video.outputFile);
  }

  @Test
  public void clockReadsHoursMinutesSecondsAndFlashAndSwitchToggle() {
    VideoRecordActivity video = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
    video.elapsedMillis = 3_725_000 - 100;
    // One timer run must bring the time to 3,725,000 ms, which is 3725 s, or 1 h 2 min 5 s.
    video.timerTask.run();
    assertEquals("01:02:05", clock(video));
    View flash = video.findViewById(R.id.btn_flashlight);
    flash.performClick();
    assertTrue(flash.isActivated() && video.cameraView.torch);
    flash.performClick();
    assertFalse(flash.isActivated() || video.cameraView.torch);
    video.findViewById(R.id.btn_camera_switch).performClick();
    // The first press gives BACK, so the screen starts facing FRONT.
    assertEquals(h0.c_2.BACK, video.cameraView.lensFacing);
    video.findViewById(R.id.btn_camera_switch).performClick();
    assertEquals(h0.c_2.FRONT, video.cameraView.lensFacing);
  }
}
