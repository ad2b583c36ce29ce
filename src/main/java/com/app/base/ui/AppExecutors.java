package com.app.base.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executors for work that must stay off the main thread. */
public final class AppExecutors {

  public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

  private AppExecutors() {
  }
}
