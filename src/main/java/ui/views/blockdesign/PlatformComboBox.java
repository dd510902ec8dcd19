/*
 * Platform picker for CompilePlatformDialog: an HComboBox filled from the given iterator that
 * shows the same system icon next to every entry, whatever its value.
 */
package ui.views.blockdesign;

import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class PlatformComboBox extends HComboBox
{
  final CompilePlatformDialog owner;

  PlatformComboBox(CompilePlatformDialog owner, String name, Iterator it, HResource hResource)
  {
    super(name, it, hResource);
    this.owner = owner;
  }

  @Override
  protected HIcon getIconForObject(Object value)
  {
    return HIcon.RSB_SYSTEM;
  }

  protected boolean showIcon()
  {
    return true;
  }
}
