package com.media.core.storage.file.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's media files: new output paths, the saved list of media paths (ordered, duplicates
 * allowed, kept in SharedPreferences one a line), frames taken from a clip, and animated GIFs.
 */
public final class MediaFiles {

  public static final long FRAME_STEP_MS = 500;

  private static long lastStamp;

  private MediaFiles() {
  }

  /** A new path in the app's media folder that no file uses yet; the file itself is not made. */
  public static synchronized File createOutputFile(Context context, String ext) {
    File dir = context.getExternalFilesDir(null);
    if (dir == null) dir = context.getFilesDir();
    dir.mkdirs();
    long stamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
    File file;
    while ((file = new File(dir, "media_" + stamp + ext)).exists()) stamp++;
    lastStamp = stamp;
    return file;
  }

  public static synchronized List<String> getPaths(Context context) {
    String paths = prefs(context).getString("paths", "");
    return paths.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(paths.split("\n")));
  }

  public static synchronized void savePaths(Context context, List<String> paths) {
    prefs(context).edit().putString("paths", TextUtils.join("\n", paths)).apply();
  }

  public static synchronized void addPath(Context context, String path) {
    List<String> paths = getPaths(context);
    paths.add(path);
    savePaths(context, paths);
  }

  /** Deletes the file and every saved entry of its path. */
  public static synchronized void deleteFile(Context context, File file) {
    file.delete();
    List<String> paths = getPaths(context);
    paths.removeAll(Collections.singleton(file.getAbsolutePath()));
    savePaths(context, paths);
  }

  /** Takes a frame every FRAME_STEP_MS across the clip and saves each as an image file. */
  public static List<File> extractFrames(Context context, String videoPath) throws IOException {
    List<File> frames = new ArrayList<>();
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(videoPath);
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      long durationMs = duration == null ? 0 : Long.parseLong(duration);
      for (long ms = 0; ms == 0 || ms < durationMs; ms += FRAME_STEP_MS) {
        Bitmap frame = retriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame == null) continue;
        File file = createOutputFile(context, ".jpg");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
          frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        frames.add(file);
      }
    } finally {
      retriever.release();
    }
    return frames;
  }

  /** Writes the frames, in order, as a GIF that loops forever with delayMs between frames. */
  public static void encodeGif(File file, int delayMs, List<Bitmap> frames) throws IOException {
    int width = 0;
    int height = 0;
    for (Bitmap frame : frames) {
      width = Math.max(width, frame.getWidth());
      height = Math.max(height, frame.getHeight());
    }
    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
      GifEncoder encoder = new GifEncoder(out, width, height, 0);
      ImageOptions options = new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS);
      for (Bitmap frame : frames) {
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        encoder.addImage(pixels, frame.getWidth(), options);
      }
      encoder.finishEncoding();
    }
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("media_files", Context.MODE_PRIVATE);
  }
}
