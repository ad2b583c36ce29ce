package com.bralato.photo.master;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ads.core.AdConfig;
import com.ads.core.AdManager;
import com.ads.core.AdNetwork;
import com.bralato.photo.master.screens.PhotoListActivity;
import com.bralato.photo.master.screens.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void adsAreRegisteredAndSplashGivesWayToTheListAfterOneAndAHalfSeconds() {
    AdConfig facebook = AdManager.configs.get(0);
    AdConfig admob = AdManager.configs.get(1);
    assertEquals(AdNetwork.FACEBOOK, facebook.network);
    assertEquals(25, facebook.weight);
    assertEquals(3, facebook.openIds.ids.size());
    assertEquals(3, facebook.interIds.ids.size());
    assertEquals(6, facebook.exitIds.ids.size());
    assertEquals(AdNetwork.ADMOB, admob.network);
    assertEquals(10, admob.weight);
    assertEquals(admob.interIds.ids, admob.exitIds.ids);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
    assertNull(shadowOf(splash).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(PhotoListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
