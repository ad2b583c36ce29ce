/* Stand-in for the ad library's list of placement ids (the ad SDK is not served); it serves no ad. */
package com.ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdIds {

  public final List<String> ids;

  private AdIds(List<String> ids) {
    this.ids = Collections.unmodifiableList(ids);
  }

  public static AdIds from(Object[] values) {
    List<String> ids = new ArrayList<>();
    for (Object value : values) ids.add(String.valueOf(value));
    return new AdIds(ids);
  }
}
