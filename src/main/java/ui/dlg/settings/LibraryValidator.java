/*
 * Validates the default library name and, as a side effect, enables or disables the owning
 * dialog's OK button to match the result.
 */
package ui.dlg.settings;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class LibraryValidator implements StringValidator {
  final PackagerDialog owner;

  LibraryValidator(PackagerDialog owner) {
    this.owner = owner;
  }

  public boolean isStringValid(String s, OverlayTextField2 tab) {
    // A hidden or off-screen field always passes and re-enables OK.
    if (!tab.isVisible() || !tab.isShowing()) {
      if (owner.owner.getOkButton() != null) {
        owner.owner.getOkButton().setEnabled(true);
      }
      return true;
    }
    if (s.isEmpty()) {
      String msg = "Default value can not be empty.";
      if (owner.owner.getOkButton() != null) {
        owner.owner.getOkButton().setEnabled(false);
      }
      return false;
    }
    // Must start with a letter or underscore, then letters, digits, underscores, hyphens or
    // periods: "my_lib.v2" passes, "2lib" fails.
    if (!(s.matches("([a-zA-Z_][0-9a-zA-Z_\\-\\.]*)"))) {
      String msg = "Provide a valid library name";
      if (owner.owner.getOkButton() != null) {
        owner.owner.getOkButton().setEnabled(false);
      }
      return false;
    }
    if (owner.owner.getOkButton() != null) {
      owner.owner.getOkButton().setEnabled(true);
    }
    return true;
  }
}
