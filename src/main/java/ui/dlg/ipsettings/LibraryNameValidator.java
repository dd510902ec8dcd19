/*
 * Checks a library name and mirrors the outcome on the editor's OK button. A hidden or not-showing
 * field passes and enables OK. An empty name, or one that fails the pattern, disables OK and
 * fails.
 */
package ui.dlg.ipsettings;

import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class LibraryNameValidator implements StringValidator
{
  LibraryNameValidator(IpCacheDialog page)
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

    // Must start with a letter or underscore, followed by letters, digits, underscore, hyphen or
    // period; matches needs the whole string, so "my_lib-1.0" passes while "1lib" fails.
    final String regex = "([a-zA-Z_][0-9a-zA-Z_\\-\\.]*)";

    if (!newText.matches(regex))
    {
      final String strError = "Provide a valid library name";
      page.editor.getOkButton().setEnabled(false);
      return false;
    }

    page.editor.getOkButton().setEnabled(true);
    return true;
  }

  final IpCacheDialog page;
}
