/*
 * Edits the display name and options of one report spec within a strategy, reusing the experiment
 * chooser dialog with its step and report type choosers hidden and the type shown as a read-only
 * label. On OK the name is validated and, if it differs and is unique, written to the spec; the
 * edited options set then replaces the option model's items. getStrategyChanged tells the caller
 * whether a rename happened.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExpReportSpec;
import ui.data.experiment.Strategy;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;

public class EditStrategyReportDialog extends ExperimentChooserDialog
{
  private static final String STRATEGY_REPORT_TITLE = "Edit Strategy Report Options";
  /**
   * True only after a rename in onOK; replacing the options alone leaves it false.
   */
  private boolean strategyChanged;

  public EditStrategyReportDialog(ReportConfigsPanel dialog, Strategy strategy, ArrayList choices, ExpReportSpec rtype)
  {
    // The first choice becomes the preselected step, so choices must be non-empty and start with
    // an ExpFlowStep.
    super(dialog,STRATEGY_REPORT_TITLE,choices, strategy, (ExpFlowStep)choices.get(0), rtype);
  }

  @Override
  protected String getInfoText()
  {
    return "Edit report options for a specific Run Step and Type.  All changes are saved to the strategy.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return null;
  }

  // Step and report type can't be changed here.
  @Override
  protected Component createOptionsPanel()
  {
    GridPanel panel = (GridPanel)super.createOptionsPanel();
    runStepCombo.getLabelComponent().setVisible(false);
    runStepCombo.setVisible(false);
    reportTypeCombo.getLabelComponent().setVisible(false);
    reportTypeCombo.setVisible(false);
    // Display read-only report type full name.
    panel.createLabel(0, 3, "Report Type: ", null);
    panel.createLabel(1, 3, selectedReportType.getFullName(), null, true);
    displayNameField.setText(selectedReportType.getDisplayName());
    return panel;
  }

  @Override
  public void onOK()
  {
    strategyChanged=false;
    String history = displayNameField.getText();
    // make sure we have a report display name.
    if (! Strings.isValid(history))
    {
      MessageDialogs.showTypedMessage(this, "A unique report display name is required.", STRATEGY_REPORT_TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Only a differing name is checked for uniqueness; a duplicate keeps the dialog open with
    // nothing changed.
    if (selectedReportType.getDisplayName().compareTo(history) != 0)
    {
      if(!checkUniqueDisplayName())
      {
        return;
      }
      strategyChanged=true;
      selectedReportType.setDisplayName(history,true);
    }
    // The model's whole item list is swapped for a one-element list holding optionsSet.
    if (optionsSet != null)
    {
      // Replace the current options with the edited options set
      ArrayList set=reportOptionsModel.getItems();
      ArrayList replaceSet= new ArrayList();
      replaceSet.add(optionsSet);
      reportOptionsModel.replaceItems(set.iterator(),replaceSet.iterator());
    }
    m_isOK=true;
    closeDialog();
  }

  public boolean getStrategyChanged()
  {
    return strategyChanged;
  }
}
