/* Stand-in for the ad library's list of placement ids (the ad SDK is not served); it serves no ad. */
package com.ads.core;

import java.util.ArrayList;
import java.util.List;

public final class AdIds {

  public final List<String> ids = new ArrayList<>();

  public static AdIds from(Object[] values) {
    AdIds adIds = new AdIds();
    for (Object value : values) adIds.ids.add(String.valueOf(value));
    return adIds;
  }
}
