/* Stand-in for the camera library's lens selection (CameraX is not served): c_2 names the lens. */
package b.e.b;

public final class h0 {

  private h0() {
  }

  public enum c_2 {
    FRONT,
    BACK
  }
}
