/*
 * Supplies a titled popup page whose content comes from the owning PowerSummaryPanel, asked afresh
 * on every getComponent call.
 */
package ui.views.project.summary.power;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;

class ConfidenceDetailsPage
    implements DelayInfo
{
  ConfidenceDetailsPage(PowerSummaryPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public Component getComponent()
  {
    return owner.createActivityPanel();
  }


  @Override
  public String getTitle()
  {
    return "Confidence Level Details";
  }
  

  final PowerSummaryPanel owner;
}
