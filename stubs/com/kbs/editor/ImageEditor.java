/* Stand-in for the image editor library (not served): a screen that shows the source image and on Save writes it to the output path. */
package com.kbs.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Offers no editing tools: Save writes the decoded source as a JPEG at quality 95 to the out path.
 * RESULT_OK is set only when compress succeeds; otherwise the screen closes with no result set.
 */
public class ImageEditor extends Activity {

  public Bitmap bitmap;
  public Button saveButton;

  public static void open(Activity activity, String src, String out) {
    activity.startActivityForResult(new Intent(activity, ImageEditor.class).putExtra("src", src).putExtra("out", out), 1230);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("src"));
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    saveButton = new Button(this);
    saveButton.setText("Save");
    saveButton.setOnClickListener(view -> save());
    layout.addView(saveButton);
    ImageView image = new ImageView(this);
    image.setImageBitmap(bitmap);
    layout.addView(image);
    setContentView(layout);
  }

  public void save() {
    if (bitmap != null) {
      try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("out"))) {
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) setResult(RESULT_OK);
      } catch (IOException ignored) {
      }
    }
    finish();
  }
}
