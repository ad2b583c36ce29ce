/*
 * Builds a GIF from a grid of frame files. Frames come from two places: a source file named in
 * extras under BUNDLE_DATA, which is split into files on a background thread, and images returned
 * for request 553. Users can drag frames to reorder them and swipe them away with undo. Saving
 * loads every frame with Glide on a background thread, encodes them with a delay taken from the
 * speed bar, then registers and previews the result. Each background Future is kept in
 * pendingTasks so the cancel button and onDestroy can cancel it.
 */
package com.bralato.photo.master.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import c.c.a.b.l;

import com.app.base.ui.AppExecutors;
import com.app.base.ui.activity.BaseActivity;
import com.app.base.ui.adapter.ImageGridAdapter;
import com.app.base.ui.dialog.GifPreviewDialog;
import com.app.base.ui.listener.SimpleSeekBarChangeListener;
import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.media.core.storage.file.util.MediaFiles;
import com.bralato.photo.master.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public class GifMakerActivity extends BaseActivity {

  public RecyclerView recyclerView;
  public TextView statusText;
  public ImageGridAdapter adapter;
  public String sourcePath;
  public List<File> frameFiles;
  /**
   * Keys are the package name for the frame extraction and the output file's absolute path for
   * each save. The save task looks itself up by that path to see whether it was cancelled.
   */
  public ArrayMap<String, Future> pendingTasks = new ArrayMap<>();
  public AppCompatSeekBar speedSeekBar;
  public TextView speedLabel;
  /**
   * Drags are allowed in all four directions so frames can move across rows of the grid; only
   * horizontal swipes remove a frame.
   */
  public ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
      // The list order is the GIF frame order, because the save loop reads frames by index.
      // Swapping at each drag step moves a frame one slot at a time.
      Collections.swap(adapter.items, source.getAdapterPosition(), target.getAdapterPosition());
      adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
      return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
      // The position and file are captured before removal so the snackbar's undo can put the same
      // file back at the same slot.
      final int position = viewHolder.getAdapterPosition();
      final File file = (File) adapter.getItem(position);
      adapter.items.remove(position);
      adapter.notifyItemRangeRemoved(position, 1);
      updateVisibility();
      Snackbar snackbar = Snackbar.make(recyclerView, 2131755131, Snackbar.LENGTH_LONG);
      snackbar.setAction(2131755161, view -> {
        adapter.items.add(position, file);
        adapter.notifyItemRangeInserted(position, 1);
        updateVisibility();
      });
      snackbar.show();
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only extracted frames and the source file are deleted here. Files added in onActivityResult
    // are not in frameFiles and stay on disk.
    cancelAll(pendingTasks.values());
    try {
      if (frameFiles != null && !frameFiles.isEmpty()) for (File file : frameFiles) if (file != null) file.delete();
    } catch (Exception ignored) {
    }
    try {
      if (!TextUtils.isEmpty(sourcePath)) new File(sourcePath).delete();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sourcePath = extras.getString("BUNDLE_DATA", null);
    try {
      speedSeekBar = findViewById(R.id.speed_seek);
      speedLabel = findViewById(R.id.speed_label);
      recyclerView = findViewById(R.id.recycler_view);
      statusText = findViewById(R.id.status_text);
      findViewById(R.id.btn_back).setOnClickListener(this);
      findViewById(R.id.btn_reset).setOnClickListener(this);
      findViewById(R.id.btn_pick_image).setOnClickListener(this);
      findViewById(R.id.btn_save_gif).setOnClickListener(this);
      findViewById(R.id.btn_cancel).setOnClickListener(this);
      findViewById(R.id.progress_panel).setOnClickListener(this);
    } catch (Exception ignored) {
    }

    if (!TextUtils.isEmpty(sourcePath)) {
      findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
      statusText.setText(2131755162);
      Future future = AppExecutors.BACKGROUND.submit(() -> {
        try {
          frameFiles = MediaFiles.extractFrames(context, sourcePath);
          handler.post(() -> {
            // The insert position is read before addAll, so frames land after any images already
            // in the grid. For example, 2 items followed by 30 frames notifies inserts at
            // positions 2 to 31.
            int insertPos = adapter.getItemCount();
            adapter.addAll(frameFiles);
            adapter.notifyItemRangeInserted(insertPos, frameFiles.size());
            updateVisibility();
          });
        } catch (Exception ignored) {
        }
        // The posted cancel click runs after extraction either succeeds or throws, so the progress
        // panel is hidden. It also cancels every Future in pendingTasks.
        handler.post(() -> onClick(findViewById(R.id.btn_cancel)));
      });
      pendingTasks.put(getPackageName(), future);
    }

    speedSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
              @Override
              public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows (progress + 1) * 2, so progress 11 gives 24. The save task uses
                // the same formula for its frame delay.
                speedLabel.setText(getString(2131755038, (progress + 1) * 2));
              }
            }
    );
    speedSeekBar.setProgress(11);
    recyclerView.setAdapter(adapter = new ImageGridAdapter(context));
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for request 553 that carries data is handled; anything else just goes on
    // to the superclass.
    boolean isFromPickerImages = resultCode == Activity.RESULT_OK && requestCode == 553 && data != null;
    if (isFromPickerImages) {
      List<Image> images = data.getParcelableArrayListExtra("selectedImages");
      if (images != null && !images.isEmpty()) {
        int insertPos = adapter.getItemCount();
        // Each selected image's a() value becomes a File appended at the end. The insert range
        // uses images.size(), so 3 images added onto 5 frames notifies positions 5 to 7.
        for (Image image : images) adapter.items.add(new File(image.a()));
        adapter.notifyItemRangeInserted(insertPos, images.size());
        updateVisibility();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      // Reset falls through to the pick case and runs the same l setup; nothing in the grid is
      // cleared here.
      case R.id.btn_reset:
      case R.id.btn_pick_image:
        l picker = new l.a_2(this);
        picker.a.a(-1);
        picker.a.d(2131820552);
        picker.a();
        break;
      case R.id.btn_cancel:
        cancelAll(pendingTasks.values());
        findViewById(R.id.progress_panel).setVisibility(View.GONE);
        break;
      case R.id.btn_save_gif:
        // At least two frames are needed. With fewer, the snackbar's action replays a reset click.
        if (adapter.getItemCount() < 2) {
          Snackbar snackbar = Snackbar.make(recyclerView, 2131755158, Snackbar.LENGTH_LONG);
          snackbar.setAction(2131755133, v -> onClick(findViewById(R.id.btn_reset)));
          snackbar.show();
          return;
        }
        statusText.setText(2131755035);
        findViewById(R.id.progress_panel).setVisibility(View.VISIBLE);
        // The output file is made before submitting so its absolute path can serve as this save's
        // key in pendingTasks.
        final File file = MediaFiles.createOutputFile(context, ".gif");
        Future future = AppExecutors.BACKGROUND.submit(() -> {
          try {
            // Frames are bounded by half the screen, so a 1080 x 2340 display gives 540 x 1170.
            int w = displayMetrics.widthPixels / 2;
            int h = displayMetrics.heightPixels / 2;
            List<Bitmap> images = new ArrayList<>();
            for (int i = 0, s = adapter.getItemCount(); i < s; i++) {
              // Before each frame loads, a cancelled Future stored under this path ends the task
              // with no encode and no UI update.
              Future before = pendingTasks.get(file.getAbsolutePath());
              if (before != null && before.isCancelled()) return;
              // load the frame as a bitmap of half the screen size and wait for it
              // get() blocks this background thread until the frame bitmap has loaded.
              images.add(Glide.with(context).asBitmap().load((File) adapter.getItem(i)).submit(w, h).get());
            }
            // The delay in ms is 1000 / ((progress + 1) * 2), cast down to an int. Progress 11
            // gives 1000 / 24 = 41.67, so 41 ms.
            int delay = (int) (1000f / ((speedSeekBar.getProgress() + 1) * 2f));
            MediaFiles.encodeGif(file, delay, images);
          } catch (Exception e) {
            // A partly written file is no GIF, so it is neither registered nor shown.
            file.delete();
          }
          // UI work is skipped once the screen is destroyed. A file written meanwhile is not
          // registered.
          if (!destroyed) {
            handler.post(() -> {
              findViewById(R.id.progress_panel).setVisibility(View.GONE);
              if (file.exists()) {
                Future task = pendingTasks.get(file.getAbsolutePath());
                // A save cancelled after encoding is left on disk but is neither registered nor
                // previewed.
                if (task != null && task.isCancelled()) return;
                // addPath puts the GIF into the saved path list that PhotoListActivity and
                // PhotoViewerActivity read.
                MediaFiles.addPath(context, file.getAbsolutePath());
                new GifPreviewDialog(context, file).show();
              }
            });
          }
        });
        pendingTasks.put(file.getAbsolutePath(), future);
        break;
      case R.id.btn_back:
        onBackPressed();
        break;
    }
  }

  public final void updateVisibility() {
    try {
      // The grid and the pick button are shown in turn: the grid when there is at least one frame,
      // the button when there are none.
      recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
      findViewById(R.id.btn_pick_image).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    } catch (Exception ignored) {
    }
  }

  @Override
  public int getLayoutId() {
    return 2131558428;
  }
}
