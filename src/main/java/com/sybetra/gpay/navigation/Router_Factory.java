/*
 * Supplies Router instances through Dagger's Factory interface from one shared factory; get,
 * provideInstance and newRouter each build a fresh Router with no arguments.
 */
package com.sybetra.gpay.navigation;

import dagger.internal.Factory;

public final class Router_Factory implements Factory<Router> {
  private static final Router_Factory INSTANCE = new Router_Factory();

  @Override
  public Router get() {
    return provideInstance();
  }

  public static Router provideInstance() {
    return new Router();
  }

  public static Router_Factory create() {
    return INSTANCE;
  }

  public static Router newRouter() {
    return new Router();
  }
}
