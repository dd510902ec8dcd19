package ui.views.blockdesign;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

/**
 * Puts the host's checkbox tree in a scroll pane and returns that same tree as the search target,
 * so filtering acts on what is shown.
 */
class FilterablePanel extends AbstractSearchablePanel
{
   final AddressTreeController host;

   FilterablePanel(AddressTreeController controller, HResource r)
   {
      super(r);
      this.host = controller;
      add(new HScrollPane(host.checkboxTree));
   }

   /**
    * Search in the contents of the panel.
    *
    * @return The Filterable with which we search in.
    */
   public Filterable getFilterable()
   {
      return host.checkboxTree;
   }
}
