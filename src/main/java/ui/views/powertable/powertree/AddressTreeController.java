/*
 * Gives a static debug flag for the power instance tree. The test key is checked on every call,
 * and nothing is cached here.
 */
package ui.views.powertable.powertree;

import ui.utils.HSystem;

/**
 * Switch for the developer trace output of the power instance tree, on when the test key
 * "debugAddressTreeController" is set.
 */
public final class AddressTreeController
{
  private AddressTreeController() { }

  public static boolean isDebug() {
    return HSystem.isTestKey("debugAddressTreeController");
  }
}
