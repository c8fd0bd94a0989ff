/*
 * Dagger factory for ChannelUtils. create always returns the one shared factory, while get and
 * newInstance each build a new ChannelUtils.
 */
package com.garmeRix.baselibrary.Utils;

import dagger.internal.Factory;

public final class ChannelUtils_Factory implements Factory<ChannelUtils> {
  private static final ChannelUtils_Factory INSTANCE = new ChannelUtils_Factory();

  @Override
  public ChannelUtils get() {
    return new ChannelUtils();
  }

  public static ChannelUtils_Factory create() {
    return INSTANCE;
  }

  public static ChannelUtils newInstance() {
    return new ChannelUtils();
  }
}
