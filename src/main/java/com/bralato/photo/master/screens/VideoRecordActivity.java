/*
 * Records camera clips with a preview and an on-screen timer. startRecording calls
 * cameraView.a(this) only when both CAMERA and RECORD_AUDIO are held; it runs in onStart and again
 * after a granted permission result. The record button starts the timer and calls cameraView.a
 * with a new output file and recordListener. stopRecording, reached from the stop button or the
 * timer, calls cameraView.c() and flips the controls, and recordListener shows a
 * VideoPreviewDialog for the saved file.
 */
package com.bralato.photo.master.screens;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.CameraView;
import androidx.cardview.widget.CardView;

import b.e.b.d3;
import b.e.b.h0;

import com.app.base.ui.activity.BaseActivity;
import com.app.base.ui.dialog.VideoPreviewDialog;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.media.core.storage.file.util.MediaFiles;
import com.bralato.photo.master.R;

import java.io.File;

/**
 * Records clips, each to a new file. A 100 ms timer drives the ring and the clock and
 * stops the recording at 15000 ms.
 */
public class VideoRecordActivity extends BaseActivity {

  public CameraView cameraView;
  public TextView timerText;
  public ViewFlipper controlFlipper;
  public CardView recordingPanel;
  public CircleProgressbar progressRing;
  public File outputFile;
  public int elapsedMillis;
  /**
   * Starts at FRONT; the switch button flips it between FRONT and BACK.
   */
  public h0.c_2 lensFacing = h0.c_2.FRONT;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      cameraView = findViewById(R.id.camera_view);
      recordingPanel = findViewById(R.id.recording_panel);
      timerText = findViewById(R.id.text_time);
      controlFlipper = findViewById(R.id.view_flipper);
      progressRing = findViewById(R.id.progress_ring);
      findViewById(R.id.btn_flashlight).setOnClickListener(this);
      findViewById(R.id.btn_camera_switch).setOnClickListener(this);
      findViewById(R.id.btn_record).setOnClickListener(this);
      findViewById(R.id.btn_record_stop).setOnClickListener(this);
    } catch (Exception ignored) {
    }
    cameraView.setCameraLensFacing(lensFacing);
    // Made here and again on each record press, so the file from onCreate is replaced before the
    // first clip.
    outputFile = MediaFiles.createOutputFile(context, ".mp4");
  }

  @Override
  public int getLayoutId() {
    return 2131558481;
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.btn_record_stop:
        stopRecording();
        break;
      case R.id.btn_record:
        try {
          recordingPanel.setVisibility(View.VISIBLE);
          // Starting at -1 makes the first tick read 99 ms. Later ticks read 199, 299 and so on,
          // reaching 14999 after 150 ticks, and the 151st tick reaches 15099 and stops.
          elapsedMillis = -1;
          // Removing any queued tick first keeps a second press from running two timers.
          handler.removeCallbacks(timerTask);
          handler.post(timerTask);
          outputFile = MediaFiles.createOutputFile(context, ".mp4");
          cameraView.a(outputFile, recordListener);
          // The flipper is advanced here and once more in stopRecording.
          controlFlipper.showNext();
        } catch (Exception ignored) {
        }
        break;
      case R.id.btn_flashlight:
        // The button's activated state is the flash state, and the new value is passed to
        // cameraView.a(boolean).
        view.setActivated(!view.isActivated());
        cameraView.a(view.isActivated());
        break;
      case R.id.btn_camera_switch:
        if (lensFacing == h0.c_2.BACK) lensFacing = h0.c_2.FRONT;
        else lensFacing = h0.c_2.BACK;
        cameraView.setCameraLensFacing(lensFacing);
        break;
    }
  }

  public final d3.f recordListener = new d3.f() {
    @Override
    public void a(d3.g error, String message, @Nullable Throwable cause) {
    }

    @Override
    public void a(File savedFile) {
      // A clip saved while paused or after destroy gets no dialog.
      if (!paused && !destroyed) {
        new VideoPreviewDialog(context, savedFile).show();
      }
    }
  };

  public final Runnable timerTask = new Runnable() {

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
      elapsedMillis = elapsedMillis + 100;
      progressRing.setProgress(elapsedMillis);
      progressRing.setMaxProgress(15000);
      // Toggling activated on each 100 ms tick makes the clock's state alternate.
      timerText.setActivated(!timerText.isActivated());
      // format the elapsed seconds as hh:mm:ss
      int seconds = elapsedMillis / 1000;
      String time;
      // Covers the first ticks below 1000 ms, including 99.
      if (seconds <= 0) {
        time = "00:00:00";
      } else {
        int hours = seconds / 3600;
        if (hours > 0) seconds -= hours * 3600;
        int minutes = seconds / 60;
        if (minutes > 0) seconds -= minutes * 60;
        if (hours >= 10) {
          time = "" + hours;
        } else {
          time = "0" + hours + ":"
                  + (minutes >= 10 ? minutes + "" : "0" + minutes) + ":"
                  + (seconds >= 10 ? seconds + "" : "0" + seconds);
        }
      }
      timerText.setText(time);
      if (elapsedMillis >= 15000) {
        stopRecording();
      } else {
        handler.postDelayed(this, 100);
      }
    }
  };

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startRecording();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    startRecording();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacks(timerTask);
    // Makes the same cameraView.c() call as stopRecording, after the timer is removed.
    cameraView.c();
  }

  public final void stopRecording() {
    try {
      recordingPanel.setVisibility(View.GONE);
      cameraView.c();
      handler.removeCallbacks(timerTask);
      controlFlipper.showNext();
    } catch (Exception ignored) {
    }
  }

  public final void startRecording() {
    if (hasPermission("android.permission.CAMERA") && hasPermission("android.permission.RECORD_AUDIO")) {
      cameraView.a(this);
    }
  }
}
