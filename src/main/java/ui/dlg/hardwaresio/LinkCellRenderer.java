/*
 * Draws each link list row with the default list text and colours, then sets the icon that the
 * dialog's view gives for that value.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.data.Selectable;

class LinkCellRenderer extends DefaultListCellRenderer {
  LinkCellRenderer(CreateLinkGroupDialog ourDialog) {
    dialog = ourDialog;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus); 
    // Every list entry must be Selectable, because the value is cast before the icon is looked up.
    setIcon(dialog.view.getIconForObject((Selectable)value, false));
    return this;
  }
  
  final CreateLinkGroupDialog dialog;
}
