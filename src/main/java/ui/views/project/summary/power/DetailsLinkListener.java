package ui.views.project.summary.power;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * The "Click for more details" link of the confidence level: shows the confidence level details in
 * a popup at the link.
 */
class DetailsLinkListener implements ActionListener
{
  DetailsLinkListener(PowerSummaryPanel owner)
  {
    this.owner = owner;
  }


  @Override
  public void actionPerformed(ActionEvent e)
  {
    PopupContainer popup = new PopupContainer(new ConfidenceDetailsPage(owner), (Component) e.getSource());
    popup.show();
    // Released once show returns, as the other detail popups do.
    popup.cleanup();
  }


  final PowerSummaryPanel owner;
}
