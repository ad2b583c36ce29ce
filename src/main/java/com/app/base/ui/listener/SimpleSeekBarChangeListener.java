package com.app.base.ui.listener;

import android.widget.SeekBar;

/** A SeekBar listener whose callbacks do nothing, so callers override only what they need. */
public class SimpleSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
