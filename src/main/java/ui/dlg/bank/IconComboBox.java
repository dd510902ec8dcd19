/*
 * Combo box that can mark items with status icons: setStatusLists installs a renderer that flags
 * the items found in the warning or info list.
 */
package ui.dlg.bank;

import java.util.List;

import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

public class IconComboBox extends HComboBox {
   final AbstractPinWizardPage page;

   public IconComboBox(AbstractPinWizardPage page, String name, Object[] items, HResource resource) {
      super(name, items, resource);
      this.page = page;
   }

   public void setStatusLists(List warnings, List infos) {
      // Each call replaces the renderer, so the latest lists are the ones used.
      this.setRenderer(new StatusIconCellRenderer(this, warnings, infos));
   }
}
