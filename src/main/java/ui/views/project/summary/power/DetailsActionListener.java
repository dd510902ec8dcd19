package ui.views.project.summary.power;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.save.DesignTask;

class DetailsActionListener
    implements ActionListener
{
  DetailsActionListener(PowerSummaryPanel owner, DesignTask target)
  {
    this.owner = owner;
    this.target = target;
  }


  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The context tab is looked up through the owner's owner on each click, not at construction.
    PowerSummaryPanel.openPowerReport(target, owner.owner.getTab().getBaseTab());
  }


  final DesignTask target;
  final PowerSummaryPanel owner;
}
