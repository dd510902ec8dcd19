/*
 * Tabbed pane built from a resource that keeps its owning PowerSummaryPanel and overrides
 * getInsets.
 */
package ui.views.project.summary.power;

import java.awt.Insets;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class DetailsPanel extends TabbedPane
{
  DetailsPanel(PowerSummaryPanel owner, HResource resource)
  {
    super(resource);
    
    this.owner = owner;
  }


  @Override
  public Insets getInsets()
  {
    // Replaces the pane's own insets, so no border spacing is reserved.
    return SwingUtils.createEmptyInsets();
  }


  final PowerSummaryPanel owner;
}
