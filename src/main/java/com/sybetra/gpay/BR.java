/*
 * Holds only public static final int fields and no methods, so any class reading them gets the
 * value inlined when it is compiled. A renumbered id here reaches callers only after they are
 * recompiled as well.
 */
package com.sybetra.gpay;

/**
 * This mirrors com.sybetra.core.BR name for name and value for value. The ids cover 0 to 32
 * exactly once each, and _all takes 0.
 */
public class BR {
  /**
   * Zero is reserved for _all; every named id from listener at 1 up to cardNumber at 32 is
   * positive.
   */
  public static final int _all = 0;

  public static final int accountId = 22;

  public static final int accountItem = 30;

  public static final int actionItem = 24;

  public static final int amount = 18;

  public static final int backNavigationMessage = 12;

  public static final int canGoNext = 23;

  public static final int cardNumber = 32;

  public static final int clickListener = 14;

  public static final int email = 13;

  public static final int funds = 11;

  public static final int helloMessage = 7;

  public static final int highlighted = 19;

  public static final int icon = 2;

  public static final int image = 16;

  public static final int isSelected = 9;

  public static final int item = 17;

  public static final int listener = 1;

  public static final int locationId = 8;

  public static final int locationItem = 20;

  public static final int machine = 25;

  public static final int outOfOrder = 10;

  public static final int phoneNumber1 = 3;

  public static final int phoneNumber2 = 4;

  public static final int phoneNumber3 = 6;

  public static final int position = 28;

  public static final int promotionMessage = 26;

  public static final int signupModel = 15;

  public static final int time = 29;

  public static final int title_content = 5;

  public static final int user = 31;

  public static final int userName = 21;

  public static final int visibleBackButton = 27;
}
