/*
 * Package-private debug flag for the power item tree, read anew on every call and never cached.
 */
package ui.views.powertree;

import ui.utils.HSystem;

/**
 * Switch for the developer trace output of the power item tree, on when the test key
 * "debugAddressTree" is set.
 */
final class AddressTree
{
  private AddressTree() { }

  static boolean isDebug() {
    return HSystem.isTestKey("debugAddressTree");
  }
}
