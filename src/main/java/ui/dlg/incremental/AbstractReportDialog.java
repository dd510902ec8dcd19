/*
 * Holds the chosen run step and the combo it is chosen in, for the report dialogs built on this
 * class. The constructor only passes the title and buttons on to AbstractInfoDialog, so subclasses
 * build and fill the combo.
 */
package ui.dlg.incremental;

import java.awt.Component;

import ui.data.experiment.ExpFlowStep;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.utils.swing.combobox.HComboBox;

/**
 * Base of the report dialogs whose run step is picked in a combo; the combo's listener keeps
 * selectedStep on the step shown there.
 */
abstract class AbstractReportDialog extends AbstractInfoDialog
{
  /** The run step the report is for. */
  protected ExpFlowStep selectedStep;
  /** The combo offering the run steps, each an ExpFlowStep. */
  protected HComboBox stepCombo;

  protected AbstractReportDialog(Component parent, String title, DialogOption dialogOption)
  {
    super(parent, title, dialogOption);
  }
}
