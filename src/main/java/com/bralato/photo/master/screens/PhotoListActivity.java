/*
 * Main gallery screen. onResume rebuilds a 3-column grid from MediaFiles.getPaths, and tapping an
 * item opens PhotoViewerActivity at that position. Swiping removes a path from the saved list,
 * with an undo that writes it back. A photo returned for request 553 is handed to ImageEditor with
 * a new .jpg output file held in captureFile, and a result for request 1230 registers that file if
 * it exists. Opening the editor, the GIF maker or the recorder sets awaitingResult, and the next
 * onRestart then shows an AdLoadingDialog once.
 */
package com.bralato.photo.master.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import c.c.a.b.l;

import com.ads.core.AdLoadingDialog;
import com.app.base.ui.activity.BaseActivity;
import com.app.base.ui.adapter.ImageGridAdapter;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.kbs.editor.ImageEditor;
import com.media.core.storage.file.util.MediaFiles;
import com.bralato.photo.master.R;

import java.io.File;
import java.util.List;

public class PhotoListActivity extends BaseActivity {

  /**
   * Set when another screen is opened from here. onRestart clears it so the dialog shows only once
   * per trip.
   */
  public boolean awaitingResult;
  public RecyclerView recyclerView;

  public ImageGridAdapter adapter;
  public File captureFile;
  public AdLoadingDialog loadingDialog;

  /**
   * onMove returning false leaves the order unchanged; only left and right swipes remove an item.
   */
  public ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(-1, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
      int position = viewHolder.getAdapterPosition();
      final File file = (File) adapter.getItem(position);
      String path = file.getAbsolutePath();
      // drop the path from the saved list
      if (context != null && !TextUtils.isEmpty(path)) {
        // List.remove(Object) drops only the first matching entry, so a path saved twice keeps one
        // copy.
        List<String> paths = MediaFiles.getPaths(context);
        paths.remove(path);
        MediaFiles.savePaths(context, paths);
      }
      // The saved list is written before the adapter changes, so a later onResume also shows the
      // removal.
      adapter.items.remove(position);
      adapter.notifyItemRangeRemoved(position, 1);
      Snackbar snackbar = Snackbar.make(recyclerView, 2131755131, Snackbar.LENGTH_LONG);
      snackbar.setAction(2131755161, view -> {
        // put the path back at its old place
        if (context != null && !TextUtils.isEmpty(path)) {
          List<String> paths = MediaFiles.getPaths(context);
          // The path goes back at its grid position, which matches its old list index as long as
          // the grid mirrors the saved list.
          paths.add(position, path);
          MediaFiles.savePaths(context, paths);
        }
        adapter.items.add(position, file);
        adapter.notifyItemRangeInserted(position, 1);
      });
      snackbar.show();
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
      return false;
    }
  };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) captureFile = (File) savedInstanceState.getSerializable("captureFile");
    try {
      recyclerView = findViewById(R.id.recycler_view);
      findViewById(R.id.btn_gif_show).setOnClickListener(this);
      findViewById(R.id.btn_video_record).setOnClickListener(this);
      findViewById(R.id.btn_photo_add).setOnClickListener(this);
    } catch (Exception ignored) {
    }
    recyclerView.setAdapter(adapter = new ImageGridAdapter(context));
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
    // The extra key is Intent.ACTION_ATTACH_DATA, which PhotoViewerActivity reads back as its
    // start page.
    adapter.onItemClickListener = (item, position) -> startActivity(new Intent(context, PhotoViewerActivity.class).putExtra(Intent.ACTION_ATTACH_DATA, position));
  }

  @Override
  public int getLayoutId() {
    return 2131558430;
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      List<String> list = MediaFiles.getPaths(context);
      // The grid is cleared and reloaded on every resume, so paths added after editing or saving a
      // GIF, and pages deleted in the viewer, show up on return.
      adapter.clear();
      if (list != null && !list.isEmpty()) {
        for (int i = 0, size = list.size(); i < size; i++) adapter.add(new File(list.get(i)));
      }
      adapter.notifyDataSetChanged();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // Only a restart that follows a launch from this screen shows the loading dialog.
    if (!awaitingResult) return;
    awaitingResult = false;
    showLoading();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Kept so that the editor's result is still registered when this screen is recreated.
    outState.putSerializable("captureFile", captureFile);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    boolean isFromPickerImages = resultCode == Activity.RESULT_OK && requestCode == 553 && data != null;
    try {
      if (isFromPickerImages) {
        List<Image> images = data.getParcelableArrayListExtra("selectedImages");
        // Only the first selected image is used; an empty or missing list does nothing.
        Image image = images == null || images.isEmpty() ? null : images.get(0);
        if (image == null) return;
        // A fresh .jpg is made for each edit and kept in captureFile so the request 1230 result
        // can register it.
        captureFile = MediaFiles.createOutputFile(context, ".jpg");
        ImageEditor.open(this, image.a(), captureFile.getAbsolutePath());
        awaitingResult = true;
      } else if (requestCode == 1230 && captureFile.exists()) {
        MediaFiles.addPath(context, captureFile.getAbsolutePath());
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.btn_photo_add:
        l picker = new l.a_2(activity);
        picker.a.a(true);
        picker.a.d(2131820552);
        picker.a.a(-1);
        picker.a.b(false);
        picker.a.c(l.MODE_SINGLE);
        c.c.a.c.b_2.a().a = false;
        picker.a();
        break;
      case R.id.btn_gif_show:
        startActivity(new Intent(context, GifMakerActivity.class));
        awaitingResult = true;
        break;
      case R.id.btn_video_record:
        startActivity(new Intent(context, VideoRecordActivity.class));
        awaitingResult = true;
        break;
    }
  }

  public final void showLoading() {
    try {
      // Any open dialog is closed first, so loadingDialog holds at most one AdLoadingDialog.
      hideLoading();
      loadingDialog = new AdLoadingDialog(context, true, false);
      loadingDialog.display();
    } catch (Exception ignored) {
    }
  }

  public final void hideLoading() {
    try {
      if (loadingDialog == null) return;
      loadingDialog.close();
      loadingDialog = null;
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closing the dialog on destroy keeps it from outliving the screen.
    hideLoading();
  }
}
