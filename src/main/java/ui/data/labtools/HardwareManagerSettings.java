/*
 * Reads one start-up preference for the hardware manager. The private constructor keeps the class
 * static-only.
 */
package ui.data.labtools;

import ui.frmwork.Preferences;

/**
 * Settings of the hardware manager, kept in the user's preferences.
 */
public class HardwareManagerSettings {

  private HardwareManagerSettings() {
  }

  /** True when the hardware manager opens by itself for a hardware project opened at start-up. */
  public static boolean isOpenOnStartup() {
    // The key string must match the one the preference is stored under; renaming it would lose the
    // values already stored.
    return Preferences.getInstance().getPreference("HardwareManagerSettings.isOpenOnStartup", true);
  }
}
