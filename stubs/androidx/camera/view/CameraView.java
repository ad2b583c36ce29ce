/*
 * Stand-in for the camera library's CameraView (CameraX and a camera device are not to be had): it
 * shows nothing; a recording writes its output file and reports it saved when stopped.
 */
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

  /** Binds the camera to the owner's lifecycle. */
  public void a(LifecycleOwner owner) {
    lifecycleOwner = owner;
  }

  /** Starts recording to the file; the listener hears of it when the recording stops. */
  public void a(File file, d3.f listener) {
    if (lifecycleOwner == null) {
      listener.a(d3.g.CAMERA_NOT_BOUND, "camera is not bound", null);
      return;
    }
    recordingFile = file;
    recordingListener = listener;
  }

  /** Turns the torch on or off. */
  public void a(boolean on) {
    torch = on;
  }

  /** Stops a recording under way and reports its file saved. */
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
