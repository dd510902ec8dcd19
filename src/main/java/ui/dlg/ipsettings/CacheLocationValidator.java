/*
 * Validates the cache location field. A field that is hidden, not showing or disabled always
 * passes and refreshes the dialog's location. Empty text fails after the dialog shows its
 * empty-location error. Other text passes, and refreshes the location when it is not the same
 * String instance the project returns for its cache repository.
 */
package ui.dlg.ipsettings;

import ui.cmd.DesignCommands;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class CacheLocationValidator implements StringValidator
{
  CacheLocationValidator(IpCacheDialog page)
  {
    this.page = page;
  }

  @Override
  public boolean isStringValid(String newText, OverlayTextField2 tf)
  {
    if (!tf.isVisible() || !tf.isShowing() || !tf.isEnabled())
    {
      page.refreshCacheLocation();
      return true;
    }

    if (newText.isEmpty())
    {
      final String strError = "Global IP Synthesis Cache location can not be empty.";
      page.showEmptyLocationError();
      return false;
    }

    if (newText != DesignCommands.ipCacheOutputRepo(page.m_project))
    {
      page.refreshCacheLocation();
    }

    return true;
  }

  final IpCacheDialog page;
}
