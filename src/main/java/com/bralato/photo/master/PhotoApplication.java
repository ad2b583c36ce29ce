/*
 * Builds the ad setup once at app start. It creates one AdConfig per network, each with an app id,
 * a weight and three id lists (open, inter, exit), collects them in order and passes them to
 * AdManager.init with the package name and SplashActivity as the screen class. The FACEBOOK config
 * is added first with weight 25, and the ADMOB config second with weight 10.
 */
package com.bralato.photo.master;

import androidx.multidex.MultiDexApplication;

import com.ads.core.AdConfig;
import com.ads.core.AdIds;
import com.ads.core.AdManager;
import com.ads.core.AdNetwork;

import com.bralato.photo.master.screens.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoApplication extends MultiDexApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    List<AdConfig> configs = new ArrayList<>();

    // For Facebook
    List<String> inter = new ArrayList<>();
    List<String> exit = new ArrayList<>();
    List<String> open = new ArrayList<>();

    AdConfig config = new AdConfig();
    config.appId = "YOUR_FACEBOOK_APP_ID";
    config.network = AdNetwork.FACEBOOK;
    config.weight = 25;

    open.add("YOUR_FACEBOOK_PLACEMENT_ID_1");
    open.add("YOUR_FACEBOOK_PLACEMENT_ID_2");
    open.add("YOUR_FACEBOOK_PLACEMENT_ID_3");

    inter.add("YOUR_FACEBOOK_PLACEMENT_ID_4");
    inter.add("YOUR_FACEBOOK_PLACEMENT_ID_5");
    inter.add("YOUR_FACEBOOK_PLACEMENT_ID_6");

    // The exit list starts as a copy of the three inter ids and then gets three more, so this
    // config carries six exit ids.
    exit.addAll(inter);
    exit.add("YOUR_FACEBOOK_PLACEMENT_ID_7");
    exit.add("YOUR_FACEBOOK_PLACEMENT_ID_8");
    exit.add("YOUR_FACEBOOK_PLACEMENT_ID_9");

    config.interIds = AdIds.from(inter.toArray());
    config.exitIds = AdIds.from(exit.toArray());
    config.openIds = AdIds.from(open.toArray());

    configs.add(config);

    // For AdMob
    inter = new ArrayList<>();
    exit = new ArrayList<>();
    open = new ArrayList<>();

    config = new AdConfig();
    config.appId = "YOUR_ADMOB_APP_ID";
    config.network = AdNetwork.ADMOB;
    config.weight = 10;

    open.add("YOUR_ADMOB_UNIT_ID_1");
    open.add("YOUR_ADMOB_UNIT_ID_2");
    open.add("YOUR_ADMOB_UNIT_ID_3");

    inter.add("YOUR_ADMOB_UNIT_ID_4");
    inter.add("YOUR_ADMOB_UNIT_ID_5");
    inter.add("YOUR_ADMOB_UNIT_ID_6");

    exit.addAll(inter);

    config.interIds = AdIds.from(inter.toArray());
    config.exitIds = AdIds.from(exit.toArray());
    config.openIds = AdIds.from(open.toArray());

    configs.add(config);

    AdManager.init(this, getPackageName(), SplashActivity.class, configs);
  }
}
