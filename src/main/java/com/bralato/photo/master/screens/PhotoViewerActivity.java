/*
 * Shows every saved path as a swipeable page, opening at the position passed under
 * Intent.ACTION_ATTACH_DATA (0 if absent), which PhotoListActivity sets from the grid item tapped.
 * Both screens fill their adapters from MediaFiles.getPaths in list order. The title shows the
 * 1-based page number and the page count, and is refreshed on page change and after a delete.
 */
package com.bralato.photo.master.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.app.base.ui.activity.BaseActivity;
import com.app.base.ui.adapter.ImagePagerAdapter;
import com.media.core.storage.file.util.MediaFiles;
import com.bralato.photo.master.R;

import java.io.File;

public class PhotoViewerActivity extends BaseActivity {

  public ImagePagerAdapter pagerAdapter;
  public ViewPager2 pager;
  public TextView titleText;

  @Override
  public int getLayoutId() {
    return 2131558470;
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.btn_delete:
        Object path = pagerAdapter.getItem(pager.getCurrentItem());
        // This deletes the file behind the page currently shown, and every page of its path.
        MediaFiles.deleteFile(context, new File((String) path));
        pagerAdapter.items.removeIf(path::equals);
        pagerAdapter.notifyDataSetChanged();
        // When no page is left the screen finishes; the title line below still runs, with a count
        // of 0.
        if (pagerAdapter.getItemCount() == 0) finish();
        titleText.setText(getString(2131755140, pager.getCurrentItem() + 1, pagerAdapter.getItemCount()));
        break;
      case R.id.btn_back:
        onBackPressed();
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      pager = findViewById(R.id.view_pager);
      titleText = findViewById(R.id.title);
      findViewById(R.id.btn_back).setOnClickListener(this);
      findViewById(R.id.btn_delete).setOnClickListener(this);
    } catch (Exception ignored) {
    }
    pager.setAdapter(pagerAdapter = new ImagePagerAdapter(context));
    pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
              @Override
              public void onPageSelected(int position) {
                // position + 1 turns the zero-based page into a count from 1, so the third of five
                // pages gives 3 and 5.
                titleText.setText(getString(2131755140, position + 1, pagerAdapter.getItemCount()));
              }
            }
    );
    pagerAdapter.clear();
    pagerAdapter.addAll(MediaFiles.getPaths(context));
    pagerAdapter.notifyDataSetChanged();
    // Passing false jumps to the page without a scroll animation; the adapter is filled first so
    // that position exists.
    pager.setCurrentItem(extras.getInt(Intent.ACTION_ATTACH_DATA, 0), false);
  }
}
