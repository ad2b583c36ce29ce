/*
 * Shows the splash layout for 1500 ms, then finishes itself and opens PhotoListActivity.
 */
package com.bralato.photo.master.screens;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.base.ui.activity.BaseActivity;

public class SplashActivity extends BaseActivity {

  @Override
  public int getLayoutId() {
    return 2131558472;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler.postDelayed(openNext, 1500);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing the pending runnable keeps a splash that was closed early from still opening the
    // list.
    handler.removeCallbacks(openNext);
  }

  public final Runnable openNext = () -> {
    finish();
    startActivity(new Intent(context, PhotoListActivity.class));
  };
}
