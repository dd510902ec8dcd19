/*
 * Search panel for SelectTopModuleDialog whose filter target is the dialog's topModuleList, so
 * that field must be set before the panel asks for it.
 */
package ui.data.design;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class  TopModuleSearchPanel extends AbstractSearchablePanel {
  final SelectTopModuleDialog dialog;

  TopModuleSearchPanel(SelectTopModuleDialog dialog, HResource rs) {
    super(rs);
    this.dialog = dialog;
  }


  @Override
  public Filterable getFilterable() {
    return dialog.topModuleList;
  }


}
