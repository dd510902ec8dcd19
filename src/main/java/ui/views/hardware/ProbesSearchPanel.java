/*
 * Wraps the probes tree in a searchable panel. The constructor puts the view's scroll pane inside
 * a new overlay panel, places that in the view's content panel, and adds the content panel to
 * itself. Search filtering is applied to the view's tree.
 */
package ui.views.hardware;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.OverlayPanel;

 class ProbesSearchPanel extends AbstractSearchablePanel {

  final ProbesView owner;

  ProbesSearchPanel(ProbesView view, HResource hResource) {
    super(hResource);
    owner = view;
    // The view's scroll pane and content panel must already exist; initView creates both before it
    // builds this panel.
    owner.overlay = new OverlayPanel(owner.m_scrollPane);
    owner.contentPanel.add(owner.overlay, "Center");
    add(owner.contentPanel, "Center");
  }

  @Override
  public Filterable getFilterable() {
    return owner.tree;
  }

  @Override
  public void setSearchPanelShowing(boolean showing) {
    super.setSearchPanelShowing(showing);
    // The filterable model is built lazily, the first time the search panel is shown.
    if (showing && owner.tree.getFilterableTreeModel() == null) {
      owner.tree.setTreeModel();
    }
  }

}
