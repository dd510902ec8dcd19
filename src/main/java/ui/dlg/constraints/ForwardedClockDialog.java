/*
 * Small dialog that sets the invert flag on all selected forwarded clocks at once.
 * createActionContent builds a single checkbox whose starting state comes from the current
 * selection. On OK the dialog hides itself and hands off to ForwardedClockUpdateTask. That task
 * reads invertCheckBox and writes its value to each selected item, between the panel's beginUpdate
 * and endUpdate calls.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.timing.sdc.GeneratedClock;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

class ForwardedClockDialog extends AbstractInfoDialog {
  final ForwardedClockTablePanel panel;
  ResourceCheckBox invertCheckBox;

  ForwardedClockDialog(ForwardedClockTablePanel forwardedClockPanel) {
    super(forwardedClockPanel.dialog, "Forwarded Clock Constraints");
    panel = forwardedClockPanel;
    setPreferredWidth(SwingUtils.scaleSize(300F));
    init();
  }

  @Override
  protected String getInfoText() {
    return "Specify the 'invert' value.";
  }

  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.ForwardedClockTablePanel_SPECIFY_INVERT_VALUE;
  }

  @Override
  protected Component createActionContent() {
    final GridPanel gridPanel = new GridPanel();
    ArrayList list = panel.getSelectedItems(false);
    // Starts true and becomes false at the first clock that is not inverted, so the box starts
    // checked only when every selected clock is inverted. An empty selection also leaves it
    // checked.
    boolean allInverted = true;
    GeneratedClock forwardedClock;
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      forwardedClock = (GeneratedClock) iterator.next();
      if (!forwardedClock.isInvert()) {
        allInverted = false;
        break;
      }
    }

    int row = 0;
    // A static field, assigned right before createCheckBox; every user of HResourceUtils sees
    // whatever value was set last.
    HResourceUtils.ms_tipUseCaption = "The invert value of the clock to be created.";
    invertCheckBox = gridPanel.createCheckBox(0, row, "Invert generated clock signal", allInverted,
                                  PAResourceEtoH.ForwardedClockTablePanel_INVERT_GENERATED_CLOCK_SIGNAL, true, true);
    return gridPanel;
  }

  @Override
  public boolean checkBackgroundProgressBar() {
    return false;
  }

  @Override
  public void onOK() {
    // Hidden before the task starts; invertCheckBox keeps its state, and ForwardedClockUpdateTask
    // reads it afterwards.
    setVisible(false);
    updateForwardedClocks();
    super.onOK();
  }

  private void updateForwardedClocks() {
    ForwardedClockUpdateTask forwardedClockUpdateTask = new ForwardedClockUpdateTask(this);
    // The task dialog is parented on the table panel's dialog, not on this dialog, which has just
    // been hidden.
    TaskDialog taskDialog = new TaskDialog(panel.dialog, forwardedClockUpdateTask, false);
    taskDialog.startLongTask();
  }

  @Override
  public void showDialog() {
    super.showDialog();
  }
}
