/*
 * Static settings holder. The two modes are cached in fields that are loaded from Preferences,
 * with an empty default, when the class initialises. Every mode setter writes both the field and
 * the store. Limits, thresholds and the sparse-device switch are only forwarded.
 */
package ui.views.fed.util;

import ui.frmwork.Preferences;

/**
 * FED settings that a set_param command may change. The modes the user sets are kept in the
 * Preferences store under keys named after them, and reloadParams re-reads them from there; the
 * limits, thresholds and the sparse-device switch are engine values.
 */
public final class FedSettings {
  private static Preferences preferences = Preferences.getInstance();
  private static String primaryMode = preferences.getPreference("primaryMode", "");
  private static String secondaryMode = preferences.getPreference("secondaryMode", "");

  private FedSettings() {
  }

  public static void reloadParams() {
    // The current value serves as the default, so a key missing from the store keeps the cached
    // mode instead of clearing it.
    primaryMode = preferences.getPreference("primaryMode", primaryMode);
    secondaryMode = preferences.getPreference("secondaryMode", secondaryMode);
  }

  public static void reloadLimits() {
    fedutili.reloadLimits();
  }

  public static void reloadThresholds() {
    fedutili.reloadThresholds();
  }

  public static void setPrimaryMode(String mode) {
    // Field and store are updated together, so a later reloadParams reads back the same mode.
    primaryMode = mode;
    preferences.setPreference("primaryMode", mode);
  }

  public static void setSecondaryMode(String mode) {
    secondaryMode = mode;
    preferences.setPreference("secondaryMode", mode);
  }

  public static boolean isSparseDeviceEnabled() {
    return fedutili.isSparseDeviceEnabled();
  }
}
