package com.app.base.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Square grid cells for a three-column grid. */
public class ImageGridAdapter extends BaseImageAdapter {

  public ImageGridAdapter(Context context) {
    super(context);
  }

  @Override
  public ImageView createImageView(ViewGroup parent) {
    ImageView view = new ImageView(context);
    int side = context.getResources().getDisplayMetrics().widthPixels / 3;
    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return view;
  }
}
