/* Stand-in for the image picker library's log switch (not served); this picker writes no log. */
package c.c.a.c;

public final class b_2 {

  private static final b_2 INSTANCE = new b_2();

  public boolean a = true;

  private b_2() {
  }

  public static b_2 a() {
    return INSTANCE;
  }
}
