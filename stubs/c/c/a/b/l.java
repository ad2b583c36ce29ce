/* Stand-in for the image picker library (not served): config field a holds the options; a() starts PickerActivity for code 553. */
package c.c.a.b;

import android.app.Activity;
import android.content.Intent;

public abstract class l {

  public static final String EXTRA_SELECTED_IMAGES = "selectedImages";
  public static final int MODE_SINGLE = 1;
  public static final int MODE_MULTIPLE = 2;

  public final Config a = new Config();
  public final Activity activity;

  protected l(Activity activity) {
    this.activity = activity;
  }

  public void a() {
    Intent intent = new Intent(activity, PickerActivity.class)
            .putExtra(PickerActivity.EXTRA_MODE, a.mode)
            .putExtra(PickerActivity.EXTRA_THEME, a.theme);
    activity.startActivityForResult(intent, 553);
  }

  public static class a_2 extends l {
    public a_2(Activity activity) {
      super(activity);
    }
  }

  /** The picker's options. This picker has no folder view, arrow or camera: those are ignored. */
  public static class Config {
    public int mode = MODE_MULTIPLE;
    public int theme;

    public void a(boolean folderMode) {
    }

    public void a(int arrowColor) {
    }

    public void b(boolean showCamera) {
    }

    public void c(int mode) {
      this.mode = mode;
    }

    public void d(int theme) {
      this.theme = theme;
    }
  }
}
