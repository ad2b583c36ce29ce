/*
 * Backs a RecyclerView grid. items is a plain list of anything Glide can load, and each cell is an
 * ImageView built by createImageView. A tap becomes a callback with the item and its position.
 * Subclasses change only the cell view.
 */
package com.app.base.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows its items (files or paths) with Glide as square cells of a three-column grid and reports
 * taps.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

  public interface OnItemClickListener {
    void onItemClick(Object item, int position);
  }

  public final Context context;
  public final List<Object> items = new ArrayList<>();
  public OnItemClickListener onItemClickListener;

  public ImageGridAdapter(Context context) {
    this.context = context;
  }

  /** Makes the view that shows one item. */
  public ImageView createImageView() {
    ImageView view = new ImageView(context);
    // The height is a third of the screen width, matching one column of three: a 1080 px wide
    // screen gives 360 px cells.
    int side = context.getResources().getDisplayMetrics().widthPixels / 3;
    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return view;
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  /**
   * add, addAll and clear only change the list; the caller must notify the adapter before the grid
   * redraws.
   */
  public void add(Object item) {
    items.add(item);
  }

  public void addAll(Collection<?> all) {
    items.addAll(all);
  }

  public void clear() {
    items.clear();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final ImageHolder holder = new ImageHolder(createImageView());
    holder.itemView.setOnClickListener(view -> {
      // The position is read at tap time, not bind time, so moves or removals after binding still
      // report the right item. NO_POSITION during a pending change is ignored.
      int position = holder.getAdapterPosition();
      if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
        onItemClickListener.onItemClick(getItem(position), position);
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
    // The item goes to Glide as is, so both a File and a path String load.
    Glide.with(context).load(getItem(position)).into((ImageView) holder.itemView);
  }

  public static class ImageHolder extends RecyclerView.ViewHolder {
    public ImageHolder(@NonNull ImageView view) {
      super(view);
    }
  }
}
