/*
 * Keeps the grid adapter's items, binding and tap handling for use in a pager, and changes only
 * the page view.
 */
package com.app.base.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Full pages for a ViewPager2, each showing its whole image. */
public class ImagePagerAdapter extends ImageGridAdapter {

  public ImagePagerAdapter(Context context) {
    super(context);
  }

  @Override
  public ImageView createImageView() {
    ImageView view = new ImageView(context);
    // ViewPager2 requires pages that fill it, and FIT_CENTER shows the whole image instead of the
    // grid's crop.
    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    return view;
  }
}
