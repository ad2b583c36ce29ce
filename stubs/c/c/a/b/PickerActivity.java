/* Stand-in for the image picker library's screen (not served): picks through the system's picker and returns copies. */
package c.c.a.b;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Each URI the system picker returns is copied into a "picked" folder under the app's files
 * directory, and the result carries the copies' paths rather than the originals. A copy that fails
 * is dropped without notice, and when no copy succeeds the screen returns RESULT_CANCELED.
 */
public class PickerActivity extends Activity {

  public static final String EXTRA_MODE = "mode";
  public static final String EXTRA_THEME = "theme";
  public static final int REQUEST_SYSTEM_PICKER = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
    if (theme != 0) setTheme(theme);
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) return;
    boolean single = getIntent().getIntExtra(EXTRA_MODE, l.MODE_MULTIPLE) == l.MODE_SINGLE;
    Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
    startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ArrayList<Image> images = new ArrayList<>();
    if (requestCode == REQUEST_SYSTEM_PICKER && resultCode == RESULT_OK && data != null) {
      List<Uri> uris = new ArrayList<>();
      ClipData clip = data.getClipData();
      if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
      else if (data.getData() != null) uris.add(data.getData());
      for (int i = 0; i < uris.size(); i++) {
        try {
          images.add(new Image(copy(uris.get(i), i).getAbsolutePath()));
        } catch (IOException ignored) {
        }
      }
    }
    if (images.isEmpty()) setResult(RESULT_CANCELED);
    else setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(l.EXTRA_SELECTED_IMAGES, images));
    finish();
  }

  private File copy(Uri uri, int index) throws IOException {
    File dir = new File(getFilesDir(), "picked");
    dir.mkdirs();
    File file = new File(dir, "picked_" + System.currentTimeMillis() + "_" + index);
    try (InputStream in = getContentResolver().openInputStream(uri)) {
      if (in == null) throw new IOException("no stream for " + uri);
      Files.copy(in, file.toPath());
    }
    return file;
  }
}
