/*
 * Banner action that opens a popup titled with the stale panel's title plus " Due to", anchored on
 * the clicked component and showing the stale-reason grid. When the project's current or
 * simulation run is stale, it also adds a link whose ForceUpToDateListener starts the force task.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

// This is called to show when there are multiple runs
// there is a button on the popup window to force all the
// active runs to up-to-date
class ForceUpToDateAction extends BannerAction {
  
  final StaleInfoPanel owner;
  final GridPanel panel;
  
  ForceUpToDateAction(StaleInfoPanel staleInfo, GridPanel gridPanel)
  {
    owner = staleInfo;
    panel = gridPanel;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) 
  {
    String title = owner.m_title + " Due to";
    PopupContainer popup = new PopupContainer(title, (Component)actionEvent.getSource(), panel);
    // Assigns a static field that is shared across the program, not a value local to this popup,
    // and it keeps this caption after the call.
    HResourceUtils.ms_tipUseCaption = "Force active runs up-to-date";
    HyperlinkButton button = new HyperlinkButton("Force up-to-date", ResourceStrings2.StaleMoreAction_FORCE_UP_TO_DATE);
    button.addActionListener(new ForceUpToDateListener(this));
    button.setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
    ExperimentRun activeRun = owner.host.getProject().getCurrentExperimentRun();
    ExperimentRun lastRun = owner.host.getProject().getSimExperimentRun();
    // The link is added when either run is non-null and stale; if both runs are null or current,
    // the popup shows only the grid.
    if ((activeRun!=null && activeRun.isStale()) || (lastRun!=null && lastRun.isStale()))
      popup.addItem(button);
    popup.show();
    popup.cleanup();
  }
}
