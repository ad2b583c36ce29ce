/* Stand-in for the ad library's per-network configuration (the ad SDK is not served); it serves no ad. */
package com.ads.core;

public class AdConfig {
  public String appId;
  public AdNetwork network;
  public int weight;
  public AdIds interIds;
  public AdIds exitIds;
  public AdIds openIds;
}
