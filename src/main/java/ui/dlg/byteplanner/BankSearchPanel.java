/*
 * Search wrapper around BankSelectPanel: it puts the panel's toolbar and the tree's scroll pane
 * into one component, and gives the panel's tree to the searchable base as its Filterable target.
 */
package ui.dlg.byteplanner;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

class BankSearchPanel extends AbstractSearchablePanel
{

  final HScrollPane scrollPane;
  final BankSelectPanel panel;


  BankSearchPanel(BankSelectPanel selectPanel, HResource resource, HScrollPane pane) {
    super(resource);

    panel = selectPanel;
    scrollPane = pane;
    add (SwingUtils.createPanelWithToolBar(panel.m_toolBar, scrollPane));
  }


  public Filterable getFilterable() {
    // Returns the same BankCheckTree that the scroll pane shows, so search filters act on the
    // visible tree.
    return panel.tree;
  }
}
