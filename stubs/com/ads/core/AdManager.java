/* Stand-in for the ad library's manager (the ad SDK is not served): it keeps the registered configurations and serves no ad. */
package com.ads.core;

import android.app.Application;

import java.util.List;

public final class AdManager {

  public static List<AdConfig> configs;

  private AdManager() {
  }

  public static void init(Application app, String appPackage, Class<?> splash, List<AdConfig> adConfigs) {
    configs = adConfigs;
  }
}
