/*
 * A static switch; the test key is looked up on every call, with nothing cached here.
 */
package ui.data.design;

import ui.utils.HSystem;

/**
 * Switch for the trace output of design graph updates and source tree builds, on when the
 * test key "debugDesign" is set.
 */
public final class DesignDebug
{
 private DesignDebug() { }

 public static boolean isEnabled() { return HSystem.isTestKey("debugDesign"); }

 /**
  * Same result as isEnabled.
  */
 public static boolean isDebugEnabled() { return isEnabled(); }
}
