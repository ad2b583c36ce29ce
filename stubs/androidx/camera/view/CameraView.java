/* Stand-in for CameraX's CameraView (a camera device): shows nothing; a recording writes its file and reports it saved on stop. */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import b.e.b.d3;
import b.e.b.h0;

import java.io.File;
import java.io.IOException;

public class CameraView extends View {

  public h0.c_2 lensFacing = h0.c_2.BACK;
  public LifecycleOwner lifecycleOwner;
  public boolean torch;
  public File recordingFile;
  public d3.f recordingListener;

  public CameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCameraLensFacing(h0.c_2 lensFacing) {
    this.lensFacing = lensFacing;
  }

  public void a(LifecycleOwner owner) {
    lifecycleOwner = owner;
  }

  /** Starts recording. */
  public void a(File file, d3.f listener) {
    recordingFile = file;
    recordingListener = listener;
  }

  /** Torch on or off. */
  public void a(boolean on) {
    torch = on;
  }

  /** Stops recording. */
  public void c() {
    if (recordingFile == null) return;
    File file = recordingFile;
    d3.f listener = recordingListener;
    recordingFile = null;
    recordingListener = null;
    try {
      if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + file);
      listener.a(file);
    } catch (IOException e) {
      listener.a(d3.g.FILE_IO, e.getMessage(), e);
    }
  }
}
