/*
 * Shows a dialog around an ImageView in which Glide plays the GIF file. show returns the dialog so
 * the caller can dismiss it.
 */
package com.app.base.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows a saved GIF, animated. */
public class GifPreviewDialog {

  public final Context context;
  public final File file;

  public GifPreviewDialog(Context context, File file) {
    this.context = context;
    this.file = file;
  }

  public AlertDialog show() {
    ImageView imageView = new ImageView(context);
    imageView.setAdjustViewBounds(true);
    // asGif asks Glide for an animated GifDrawable rather than a plain image.
    Glide.with(context).asGif().load(file).into(imageView);
    return new AlertDialog.Builder(context)
            .setView(imageView)
            .setPositiveButton(android.R.string.ok, null)
            .show();
  }
}
