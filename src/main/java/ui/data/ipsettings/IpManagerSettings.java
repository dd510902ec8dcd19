/*
 * Writes the IP catalog's default display preferences, leaving any value that is already present
 * untouched. The private constructor keeps the class to static use only.
 */
package ui.data.ipsettings;

import ui.frmwork.Preferences;

/**
 * Settings of the IP catalog, kept in the user's preferences.
 */
public class IpManagerSettings {

  private IpManagerSettings() {
  }

  /**
   * Puts the IP catalog's defaults into the preferences where the preferences file sets none:
   * production IP only, grouped by repository and by taxonomy rather than a flat list (the
   * defaults CoreTreePanel and InterfaceTreeTablePanel read these keys with).
   */
  public static void initialize() {
    Preferences prefs = Preferences.getInstance();
    setDefault(prefs, "SHOW_PRODUCTION_IP_ONLY", true);
    setDefault(prefs, "SHOW_FLAT_IP_LIST", false);
    setDefault(prefs, "GROUP_IP_BY_REPOSITORY", true);
    setDefault(prefs, "GROUP_IP_BY_TAXONOMY", true);
  }

  private static void setDefault(Preferences prefs, String key, boolean value) {
    // Only keys that are absent get written, so a user's saved choice survives every later call to
    // initialize, and calling it twice changes nothing.
    if (!prefs.hasPreference(key)) {
      prefs.setPreference(key, value);
    }
  }
}
