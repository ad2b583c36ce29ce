/* Stand-in for the ad library's loading dialog (not served): with no ad to wait for, it closes after 1 s. */
package com.ads.core;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdLoadingDialog {

  public final Context context;
  public final boolean cancelable;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AlertDialog dialog;

  public AdLoadingDialog(Context context, boolean cancelable, boolean showAd) {
    this.context = context;
    this.cancelable = cancelable;
  }

  public void display() {
    dialog = new AlertDialog.Builder(context).setMessage("Loading…").setCancelable(cancelable).show();
    handler.postDelayed(this::close, 1000);
  }

  public void close() {
    handler.removeCallbacksAndMessages(null);
    if (dialog != null && dialog.isShowing()) dialog.dismiss();
    dialog = null;
  }
}
