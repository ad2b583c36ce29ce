/* Stand-in for the camera library's video capture types (CameraX is not served): f hears how a recording ends, g names its error. */
package b.e.b;

import java.io.File;

public final class d3 {

  private d3() {
  }

  public interface f {
    /** The recording failed. */
    void a(g error, String message, Throwable cause);

    /** The recording was saved to this file. */
    void a(File savedFile);
  }

  public enum g {
    FILE_IO
  }
}
