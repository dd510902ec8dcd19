/*
 * Checks a vendor name and mirrors the outcome on the editor's OK button. A hidden or not-showing
 * field passes and enables OK. An empty value, a reserved none spelling, or text outside the
 * allowed characters disables OK and fails.
 */
package ui.dlg.ipsettings;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class VendorNameValidator implements StringValidator
{
  VendorNameValidator(IpCacheDialog page)
  {
    this.page = page;
  }

  @Override
  public boolean isStringValid(String newText, OverlayTextField2 tf)
  {
    if (!tf.isVisible() || !tf.isShowing())
    {
      page.editor.getOkButton().setEnabled(true);
      return true;
    }

    if (newText.isEmpty())
    {
      final String strError = "Default value can not be empty.";
      page.editor.getOkButton().setEnabled(false);
      return false;
    }

    // Checked before the pattern because "none" in any case would otherwise match it; "(none)" is
    // listed too, though its parentheses already fail the pattern.
    if (newText.equalsIgnoreCase("none") || newText.equalsIgnoreCase("(none)"))
    {
      final String strError = "Provide a valid vendor name";
      page.editor.getOkButton().setEnabled(false);
      return false;
    }

    // One or more letters, digits, underscores, periods or hyphens over the whole string:
    // "vendor_1.x" passes, "my vendor" fails on the space.
    final String regex = "^([A-Za-z0-9_\\.\\-]+)";

    if (!newText.matches(regex))
    {
      final String strError = "Provide a valid vendor name";
      page.editor.getOkButton().setEnabled(false);
      return false;
    }

    page.editor.getOkButton().setEnabled(true);
    return true;
  }

  final IpCacheDialog page;
}
