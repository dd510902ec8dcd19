/*
 * Validates the default vendor name and enables or disables the owning dialog's OK button to
 * match, the same OK button the library validator sets.
 */
package ui.dlg.settings;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class VendorValidator implements StringValidator {
  final PackagerDialog owner;

  VendorValidator(PackagerDialog owner) {
    this.owner = owner;
  }

  public boolean isStringValid(String s, OverlayTextField2 tab) {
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
    // Rejects "none" and "(none)" in any case, then requires the whole string to be letters,
    // digits, underscores, periods or hyphens: "acme.com" passes, "NONE" and "a b" fail.
    if (s.equalsIgnoreCase("none") || s.equalsIgnoreCase("(none)") || !(s.matches("^([A-Za-z0-9_\\.\\-]+)"))) {
      String msg = "Provide a valid vendor name";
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
