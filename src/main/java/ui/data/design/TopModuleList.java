/*
 * List of candidate top module names for SelectTopModuleDialog. It shows each row's name in an
 * HTML tooltip and moves the selection to the first row whenever the search text changes.
 */
package ui.data.design;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;

class  TopModuleList extends HList {
  final SelectTopModuleDialog dialog;

  TopModuleList(SelectTopModuleDialog dialog, Object[] lt, HResource rs) {
    super(lt, rs);
    this.dialog = dialog;
  }


  @Override
  public String getToolTipText(MouseEvent e) {
    if (e == null) {
      return null;
    }

    // locationToIndex gives -1 when the list has no rows. The row is then read through
    // dialog.topModuleList, which the dialog sets to this same list when it builds its content.
    int row = locationToIndex(e.getPoint());
    if (row == -1) {
      return null;
    }

    String name = (String) dialog.topModuleList.getModel().getElementAt(row);
    if (name == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("<html><table>");
    sb.append("<tr><td>Module name:</td><td>").append(name).append("</td></tr>");
    sb.append("</table></html>");
    return sb.toString();
  }


  @Override
  public boolean showInlineTooltips() { return false; }


  @Override
  public void searchTextChanged(PropertyChangeEvent evt) {
    // Only searchText changes are handled. When the filter leaves at least one match, row 0 is
    // selected, and TopModuleSelectionListener then records it and keeps OK enabled.
    if (evt.getPropertyName().equals("searchText")) {
      if (getMatchCount() > 0) {
        dialog.topModuleList.setSelectedIndex(0);
      }
    }
  }


}
