/*
 * Base for the app's screens. onCreate fills the shared fields and then sets the subclass's
 * layout. The lifecycle callbacks keep the paused and destroyed flags current, so later work can
 * check them. Helpers ask for one permission and cancel pending tasks.
 */
package com.app.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.concurrent.Future;

/** Base of every screen: sets its layout and holds what the screens share. */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

  public Context context;
  public Activity activity;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public Bundle extras;
  public DisplayMetrics displayMetrics;
  public boolean paused;
  public boolean destroyed;

  public abstract int getLayoutId();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    activity = this;
    Bundle intentExtras = getIntent().getExtras();
    // Never null after onCreate: an intent without extras gets an empty Bundle, so subclasses can
    // read keys without a null check.
    extras = intentExtras == null ? new Bundle() : intentExtras;
    displayMetrics = getResources().getDisplayMetrics();
    // Runs after the fields are set, so code reached while the layout inflates can already use
    // them.
    setContentView(getLayoutId());
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  public void onDestroy() {
    // Set before super.onDestroy, so anything that runs during or after teardown already sees the
    // screen as gone.
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onClick(View view) {
  }

  /** Tells whether the permission is granted, and asks the user for it when it is not. */
  public boolean hasPermission(String permission) {
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true;
    // Returns false at once without waiting. The user's answer comes later through
    // onRequestPermissionsResult with request code 1, so callers check again there.
    ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
    return false;
  }

  public void cancelAll(Collection<Future> futures) {
    // Null entries are skipped, and cancel(true) also interrupts a task that is already running.
    for (Future future : futures) if (future != null) future.cancel(true);
  }
}
