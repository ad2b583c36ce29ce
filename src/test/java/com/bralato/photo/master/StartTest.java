/*
 * Checks the ad setup and the splash timing. It then builds the screen the splash started and
 * prints its class name and each button's text, found by a depth-first walk of the view tree.
 */
package com.bralato.photo.master;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.Button;
import com.ads.core.*;
import com.bralato.photo.master.screens.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The app's start in Robolectric: prints the screen shown after 1.5 s and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void adsAreRegisteredAndSplashGivesWayToTheListAfterOneAndAHalfSeconds() throws Exception {
    // Relies on registration order: Facebook is the first config and AdMob the second, and AdMob
    // uses the same ids for interstitial and exit ads.
    AdConfig facebook = AdManager.configs.get(0), admob = AdManager.configs.get(1);
    assertEquals(AdNetwork.FACEBOOK, facebook.network);
    assertEquals(AdNetwork.ADMOB, admob.network);
    assertEquals(admob.interIds.ids, admob.exitIds.ids);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Nothing has started by 1400 ms. The next 100 ms reach 1500 ms, when the splash starts the
    // next screen and finishes.
    Support.idleFor(1400);
    assertNull(shadowOf(splash).getNextStartedActivity());
    Support.idleFor(100);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertTrue(splash.isFinishing());
    // The started class is loaded by name, so the test builds whichever screen the splash chose
    // before asserting that it is the list.
    Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    assertTrue(shown instanceof PhotoListActivity);
    System.out.println("Showing " + shown.getClass().getSimpleName());
    print(shown.getWindow().getDecorView());
  }

  static void print(View view) {
    if (view instanceof Button) System.out.println("  button: " + ((Button) view).getText());
    if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
  }
}
