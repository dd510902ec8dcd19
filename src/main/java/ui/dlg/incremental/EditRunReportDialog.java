/*
 * Lets the user edit an existing run report entry's display name, enabled state and options,
 * reusing the add-report dialog layout with the run's details shown as read-only labels. The
 * constructor binds the entry's own options set and builds the dialog, and showDialog reloads the
 * name and enabled fields from the entry before each display. On OK, countChanges validates the
 * name and totals the changes. A negative result keeps the dialog open, zero shows a notice and
 * closes, and a positive count closes the dialog and then runs an EditReportTask carrying the
 * count and the two change flags.
 */
package ui.dlg.incremental;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class EditRunReportDialog extends AddReportDialog
{
  private static final String RUN_REPORT_TITLE = "Edit Run Report Options";
  /**
   * Set by countChanges and handed to EditReportTask alongside the change count.
   */
  private boolean displayNameChanged = false;
  private boolean enabledChanged = false;

  public EditRunReportDialog(ViewContext2 viewContext, ExperimentRun run, Selectable selectable)
  {
    super(RUN_REPORT_TITLE,viewContext,run,selectable);
    creatingFromList = false;
    // Don't reallocate options set here.
    optionsSet = ((ExperimentReportEntry)this.selectable).getOptions();
    init();
  }

  @Override
  protected String getInfoText()
  {
    return "Edit report properties and options for a specific Run Step with a selected Report Spec.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return PAResourceEtoH.EditRunReportOptionsDialog_EDIT_REPORT_PROPERTIES_AND_OPTIONS;
  }

  // this method will allow the run report dialog to re-use this general dialog code, but with info
  // presented differently.
  @Override
  protected int addRunOptions(GridPanel panel, int row)
  {
    // Adds four label pairs, one per row, with captions in column 0 and entry values in column 1;
    // the returned row is the next free one, so a call with row 2 returns 6.
    ExperimentReportEntry rEntry = (ExperimentReportEntry)selectable;
    panel.createLabel(0, row, "Run: ", PAResourceEtoH.EditRunReportOptionsDialog_RUN);
    panel.createLabel(1, row++, rEntry.getAssociatedRun().getName(), PAResourceEtoH.EditRunReportOptionsDialog_RUN);
    panel.createLabel(0, row, "Run Step: ", PAResourceEtoH.EditRunReportOptionsDialog_RUN_STEP);
    panel.createLabel(1, row++, rEntry.getAssociatedStepName(), PAResourceEtoH.EditRunReportOptionsDialog_RUN_STEP);
    panel.createLabel(0, row, "Run Type: ", PAResourceEtoH.EditRunReportOptionsDialog_RUN_TYPE);
    panel.createLabel(1, row++, rEntry.getFullSpecName(), PAResourceEtoH.EditRunReportOptionsDialog_RUN_TYPE);
    panel.createLabel(0, row, "Output File: ", PAResourceEtoH.EditRunReportOptionsDialog_OUTPUT_FILE);
    panel.createLabel(1, row++, rEntry.getReportFullPath(), PAResourceEtoH.EditRunReportOptionsDialog_OUTPUT_FILE, true);
    return row;
  }

  // returns -1 on error, 0 for no change and > 0 with count of changes
  private int countChanges()
  {
    // Worked case: a new valid name and a toggled check box give 2, and if collectOptions reports
    // changes with optionCount 3 the total is 5. An empty name shows an error and yields -1 before
    // anything is counted.
    int changes = 0;
    ExperimentReportEntry rEntry = (ExperimentReportEntry)selectable;
    String history = reportNameField.getText();
    // make sure we have a report display name.
    if (! Strings.isValid(history))
    {
      MessageDialogs.showTypedMessage(this, "Report display name is empty. A unique report display name is required.", m_title, JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    if (Strings.isValid(history) && history.compareTo(((ExperimentReportEntry)selectable).getDisplayName()) != 0 )
    {
      // A changed name must pass validateName; a failure aborts with -1 and leaves
      // displayNameChanged untouched.
      if(!validateName())
      {
        return -1;
      }
      displayNameChanged = true;
      changes++;
    }
    // The enabled state only counts when the entry allows enabling, which matches the check box
    // that showDialog disables otherwise.
    if (rEntry.canEnableReport())
    {
      if(rEntry.isEnabled()!= enabledCheckBox.isSelected())
      {
        enabledChanged = true;
        changes++;
      }
    }
    return changes + (collectOptions()?optionCount:0);
  }
 
  @Override
  public void onOK()
  {
    EditReportTask task=null;
    int changes = countChanges();

    if (changes < 0)
      return;

    if (changes > 0)
    {
      task=new EditReportTask(this, changes, enabledChanged, displayNameChanged);
    }
    else
    {
      MessageDialogs.showTypedMessage(this, "All properties and options are the same. There is no settings performed.", "Edit Run Report Options", JOptionPane.INFORMATION_MESSAGE);
    }
    // The dialog is closed before the task starts, and m_isOK is set even when nothing changed.
    m_isOK=true;
    super.closeDialog();
    if (task !=null)
      (new TaskDialog(this,task)).startLongTask();
  }

  @Override
  public void showDialog()
  {
    // Refresh fields from the selected report entry.
    if (selectable != null)
    {
      // Reset from the entry each time, so a reopened dialog shows current values rather than
      // earlier edits.
      reportNameField.setText(((ExperimentReportEntry)selectable).getDisplayName());
      enabledCheckBox.setSelected(((ExperimentReportEntry)selectable).isEnabled());
      enabledCheckBox.setEnabled(((ExperimentReportEntry)selectable).canEnableReport());
    }
    showDialog(0,0);
  }
}
