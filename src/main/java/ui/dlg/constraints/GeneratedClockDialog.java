/*
 * Dialog that sets one Divide value on all editable selected generated clocks. createActionContent
 * fills the field with the value the selected clocks share. onOK accepts a blank field or an
 * integer of at least one. It then hides the dialog and runs GeneratedClockUpdateTask, which
 * copies the field text to each clock.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.timing.sdc.GeneratedClock;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class GeneratedClockDialog extends AbstractInfoDialog {
  final GeneratedClockTable panel;
  ResourceTextField divideField;

  GeneratedClockDialog(GeneratedClockTable generatedClockTable) {
    super(generatedClockTable.dialog, "Generated Clock Constraints");
    panel = generatedClockTable;
    setPreferredWidth(SwingUtils.scaleSize(280F));
    init();
  }

  @Override
  protected String getInfoText() {
    return "Specify an integer greater than or equal to one for the 'Divide' value.";
  }

  @Override
  protected HResource getInfoResource() {
    return PAResourceEtoH.GeneratedClockTablePanel_SPECIFY_INTEGER_GREATER_THAN_OR_EQUAL;
  }

  @Override
  protected Component createActionContent() {
    final GridPanel gridPanel = new GridPanel();
    // false keeps only editable clocks, the same set the update task later writes to.
    ArrayList clocks = panel.getClockObjects(false);
    String divide = "";
    if (clocks.size() == 1) {
      divide = ((GeneratedClock) clocks.get(0)).getMultiplyByString();
    } else {
      // show a value only when all selected clocks share it
      boolean allSame = true;
      GeneratedClock generatedClock;
      for (Iterator iterator = clocks.iterator(); iterator.hasNext(); ) {
        generatedClock = (GeneratedClock) iterator.next();
        String clockDivide = "";
        // Once a mismatch has been found, the remaining clocks are skipped and the field stays
        // blank.
        if (!allSame) {
          continue;
        }
        clockDivide = generatedClock.getMultiplyByString();
        if (divide == null || divide.isEmpty()) {
          divide = clockDivide;
        }
        // Example: values 4, 4, 8 give 4 after the first two clocks and blank at the third. Values
        // 4 then null keep 4, because a null value never counts as a mismatch. An empty selection
        // skips the loop and leaves the field blank.
        if (clockDivide != null && !divide.equals(clockDivide)) {
          allSame = false;
          divide = "";
        }
      }
    }
    int row = 0;
    HResourceUtils.ms_tipUseCaption = "(Required) The period division factor of the clock to be created.";
    divideField = gridPanel.createNumberFieldWithUnit(0, row, "Divide:", divide, "", "(required)",
                                             PAResourceEtoH.GeneratedClockTablePanel_DIVIDE);
    divideField.addKeyListener(new DivideFieldKeyListener(this));
    return gridPanel;
  }

  @Override
  public boolean checkBackgroundProgressBar() {
    return false;
  }

  @Override
  public void onOK() {
    // If validation fails, the dialog stays open and no task runs.
    if (!validateDivide()) {
      return;
    }
    setVisible(false);
    updateGeneratedClocks();
    super.onOK();
  }

  private boolean validateDivide() {
    // A blank field maps to -1, which skips the lower-bound check and passes the integer check, so
    // a blank Divide is accepted.
    float f = !divideField.isEmpty() ? divideField.getFloatValue() : -1F;
    if (f != -1F && f < 1.0F) {
      MessageDialogs.showMessage(panel.dialog, "Divide must be greater than or equal to one.", "Generated Clocks", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // Example: 2.5 passes the first check but rounds to 3, so it is rejected as not an integer;
    // 0.5 was already rejected as below one; 4 passes both checks.
    if (f != (float) Math.round(f)) {
      MessageDialogs.showMessage(panel.dialog, "Divide must be an integer value.", "Generated Clocks", JOptionPane.ERROR_MESSAGE);
      return false;
    } else {
      return true;
    }
  }

  private void updateGeneratedClocks() {
    GeneratedClockUpdateTask generatedClockUpdateTask = new GeneratedClockUpdateTask(this);
    TaskDialog taskDialog = new TaskDialog(panel.dialog, generatedClockUpdateTask, false);
    taskDialog.startLongTask();
  }

  @Override
  public void showDialog() {
    // OK is enabled every time the dialog is shown; the value is only checked later, in onOK.
    getOKButton().setEnabled(true);
    super.showDialog();
  }
}
