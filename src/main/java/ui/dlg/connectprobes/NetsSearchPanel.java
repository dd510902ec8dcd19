/*
 * Wraps the chooser's net tree in a scrollable search panel and routes the tree through the
 * panel's filter field.
 */
package ui.dlg.connectprobes;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class NetsSearchPanel extends AbstractSearchablePanel {
   NetsSearchPanel(ChooseNetsDialog dialog, HResource resources) {
      super(resources);
      this.dialog = dialog;
      // The filter field must take the tree's original model before the tree is switched to the
      // filtered display model; in reverse order it would be given its own display model.
      dialog.netTree.getFilterField().setTreeModel(dialog.netTree.getModel());
      dialog.netTree.setModel(dialog.netTree.getFilterField().getDisplayTreeModel());
      this.add(new HScrollPane(dialog.netTree));
   }

   public Filterable getFilterable() {
      return this.dialog.netTree;
   }

   final ChooseNetsDialog dialog;
}
