/*
 * Seeds file chooser defaults into the shared Preferences; the class holds no state and is used
 * only through its static method.
 */
package ui.views.options.chooser;

import ui.frmwork.Preferences;

/**
 * Options of the file chooser, kept in the user's preferences.
 */
public class FileChooserOptions {

  private FileChooserOptions() {
  }

  /**
   * Puts the file chooser's defaults into the preferences where the preferences file sets none:
   * the list view, which FileChooserDialogs reads under FILE_CHOOSER_DEFAULT_VIEW.
   */
  public static void initialize() {
    Preferences prefs = Preferences.getInstance();
    // Only a missing key is written, so a value the user already saved survives every call.
    if (!prefs.hasPreference("FILE_CHOOSER_DEFAULT_VIEW")) {
      prefs.setPreference("FILE_CHOOSER_DEFAULT_VIEW", "list");
    }
  }
}
