package com.app.base.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.bralato.photo.master.screens.GifMakerActivity;

import java.io.File;

/**
 * Plays a recorded clip and offers to make a GIF of it: that opens GifMakerActivity with the
 * clip's path in BUNDLE_DATA.
 */
public class VideoPreviewDialog {

  public final Context context;
  public final File file;

  public VideoPreviewDialog(Context context, File file) {
    this.context = context;
    this.file = file;
  }

  public AlertDialog show() {
    VideoView videoView = new VideoView(context);
    videoView.setVideoPath(file.getAbsolutePath());
    videoView.start();
    return new AlertDialog.Builder(context)
            .setView(videoView)
            .setPositiveButton("Make GIF", (dialog, which) -> context.startActivity(
                    new Intent(context, GifMakerActivity.class).putExtra("BUNDLE_DATA", file.getAbsolutePath())))
            .setNegativeButton(android.R.string.cancel, null)
            .show();
  }
}
