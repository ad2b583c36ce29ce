/*
 * Stand-in for the image editor library (not served): a small screen, started for request code
 * 1230, that shows the source image and on Save writes it to the output path and returns RESULT_OK.
 */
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
import java.io.OutputStream;

public class ImageEditor extends Activity {

  public static final int REQUEST_CODE = 1230;
  public static final String EXTRA_SOURCE = "source";
  public static final String EXTRA_OUTPUT = "output";

  public Bitmap bitmap;
  public Button saveButton;

  public static void open(Activity activity, String src, String out) {
    Intent intent = new Intent(activity, ImageEditor.class).putExtra(EXTRA_SOURCE, src).putExtra(EXTRA_OUTPUT, out);
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_SOURCE));
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    ImageView image = new ImageView(this);
    image.setImageBitmap(bitmap);
    layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    saveButton = new Button(this);
    saveButton.setText("Save");
    saveButton.setOnClickListener(view -> save());
    layout.addView(saveButton);
    setContentView(layout);
  }

  public void save() {
    int result = RESULT_CANCELED;
    if (bitmap != null) {
      try (OutputStream out = new FileOutputStream(getIntent().getStringExtra(EXTRA_OUTPUT))) {
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) result = RESULT_OK;
      } catch (IOException ignored) {
      }
    }
    setResult(result);
    finish();
  }
}
