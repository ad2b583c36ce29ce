/* Stand-in for the ad library's network names (the ad SDK is not served); it serves no ad. */
package com.ads.core;

public enum AdNetwork {
  FACEBOOK,
  ADMOB
}
