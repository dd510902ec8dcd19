/*
 * Nets tree for the debug page whose overlay is a line of text with three links: Netlist View,
 * Find Results and Find Nets to Add. The first two links run main-window commands through the
 * tree's context. The third goes back to the owning page to open the Add Nets dialog.
 */
package ui.dlg.clockdomain;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.OverlayPanel;
import ui.views.ViewContext2;

class NetsTreeOverlay extends NetsTreePanel {
  /**
   * Kept so the Find Nets link listener can reach showAddNetsDialog.
   */
  final DebugNetsPage page;
  
  NetsTreeOverlay(DebugNetsPage page, ViewContext2 vctx) {
    super(page.wizard, vctx);
    this.page = page;
  }

  @Override 
  protected JComponent createOverlayComponent() {
    JPanel panel = OverlayPanel.createPanel();
    @SuppressWarnings("unused")
    String tip = "Drag and drop nets from Netlist view, Find results, or use Find Nets to Add below";

    panel.add(OverlayPanel.createLabel("Drag and drop nets from ", ResourceStrings.DebugWizard_DRAG_AND_DROP_NETS_FROM_NETLIST_VIEW));
    panel.add(OverlayPanel.createLink("Netlist View", ResourceStrings.DebugWizard_NETLIST_VIEW, false, new NetlistLinkListener(this)));
    panel.add(OverlayPanel.createLabel(", ", (HResource)null));
    panel.add(OverlayPanel.createLink("Find Results", ResourceStrings.DebugWizard_FIND_RESULTS, false, new FindResultsLinkListener(this)));
    panel.add(OverlayPanel.createLabel(", or use ", ResourceStrings.DebugWizard_DRAG_AND_DROP_NETS_FROM_NETLIST_VIEW));
    panel.add(OverlayPanel.createLink("Find Nets to Add", ResourceStrings.DebugWizard_FIND_NETS_TO_ADD, false, new FindNetsLinkListener(this)));
    
    return panel;

  }
}
