/*
 * One static test that decides whether configuration memory can be programmed for a device.
 */
package ui.data.labtools.cfgmem;

import ui.data.labtools.LabDevice;

/**
 * Checks on the configuration memory of a hardware device.
 */
public class CfgMemUtils {

  /**
   * A device can program its configuration memory when one is attached and its target is not
   * locked, as the program configuration memory command requires.
   */
  public static boolean canProgram(LabDevice device) {
    // Evaluated left to right with short-circuit, so a null device or absent memory yields false
    // without calling getTarget.
    return device != null && device.getHwCfgMem() != null && !device.getTarget().isLocked();
  }
}
