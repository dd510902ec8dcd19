/*
 * Collects the settings for a resource utilization report and then starts the report as a long
 * task. The constructor creates a ReportLoader for the view's floorplan. createActionContent
 * builds a results-name field seeded with a unique name, an output-file selector and an
 * open-in-new-tab checkbox. onOK saves the checkbox to preferences and hands the dialog to
 * ReportUtilizationTask, which reads the package-visible fields and that preference when it runs.
 */
package utilization;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;

import ui.data.reports.ReportLoader;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.report2.OutputFileSelector;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Resource Utilization dialog.
 * 
 */
public class ReportUtilizationDialog extends AbstractInfoDialog
{
  private HTextPanel dialogPanel;
    

  /**
   * Taken from the output-file selector in createActionContent and null before then, which is why
   * updateFileChooserState checks it.
   */
  FileChooserField outputFileChooser;
  /**
   * Supplies the frame, floorplan and project; ReportUtilizationTask also uses it to reach the
   * utilization results view.
   */
  ViewContext projectView;
  /**
   * Used here only to generate the default results name.
   */
  private ReportLoader reportResults;
  
  /**
   * ReportUtilizationTask may rewrite this text, appending "(1)", "(2)" and so on until the name
   * is not already taken.
   */
  ResourceTextField resultsNameField;
  /**
   * When selected, ReportUtilizationTask passes the chooser's resolved path to the report command
   * as the output file.
   */
  ResourceCheckBox outputFileCheckBox;

  private ResourceCheckBox openInNewTabCheckBox;
  
  /**
   * Holds the selector's overwrite radio button; its state is used only when the output file name
   * is valid.
   */
  ResourceRadioButton overwriteCheckBox;

  private OutputFileSelector outputFileSelector;

    
  
  public ReportUtilizationDialog(ViewContext view)
  {
    // The title is the action's short name, and getPreferenceKey derives its key from the title.
    super(view.getTopLevelFrame(), ActionCommand.RESOURCE_UTILIZATION.getShortName(true));
    
    this.projectView = view;
    // Both fields are assigned before init() so they are ready for the content it sets up.
    this.reportResults = new ReportLoader(projectView.getFloorplan());
    init();
  }
  
  protected void init()
  {
    super.init();
    getContentPane();
    
    // allow the regression mode to press the OK button automatically
    setRegressionModeAutoOK(true);
  }

  protected String getInfoText()
  {
    return "Report resource utilization.";
  }

  protected HResource getInfoResource() 
  { 
   return ResourceStrings2.ReportUtilizationDialog_REPORT_RESOURCE_UTILIZATION;
  }

  protected Component createActionContent()
  {
    GridPanel panel = new GridPanel(false);
    int row = 0;
  
    JLabel label = null;

    // row 1 - name
    panel.addComponent(0, row, label = new HLabel("Results name:", 10, ResourceStrings2.ReportUtilizationDialog_RESULTS_NAME), false);
    // ReportUtilizationTask checks this name again with containsName when OK is pressed.
    String name = this.reportResults.generateUniqueName(projectView.getFloorplan());
    resultsNameField = new ResourceTextField(name, ResourceStrings2.ReportUtilizationDialog_RESULTS_NAME);
    resultsNameField.setColumns(15);

    // set the mnemonic
    label.setLabelFor(resultsNameField);
    // With setLabelFor, pressing the 'N' mnemonic moves focus to the results name field.
    label.setDisplayedMnemonic('N');
    panel.addComponent(1, row, resultsNameField, true);
    
    // row 2 - Output file field and file chooser button
    outputFileSelector = new OutputFileSelector(this.projectView);
    outputFileSelector.setBorder(SwingUtils.createEmptyBorder());
    panel.addComponent(0, ++row, outputFileSelector, true);
    // The selector's inner controls are kept in fields so that ReportUtilizationTask can read
    // them.
    outputFileCheckBox = outputFileSelector.getExportBox();
    outputFileChooser  = outputFileSelector.getOutputChooser();
    outputFileChooser.setTitle("Select output file for resource utilization results");
    overwriteCheckBox  = outputFileSelector.getOverwriteRadio();
    
    // row 3 - vertical glue
    panel.addComponent(0, ++row, Box.createVerticalGlue(), true);
    
    // row 4 - open in new tab
    openInNewTabCheckBox = new ResourceCheckBox("Open in a new tab", Preferences.getInstance().getPreference(getPreferenceKey(), true),
        ResourceStrings2.ReportUtilizationDialog_OPEN_IN_NEW_TAB);
    // The initial state comes from the stored preference and defaults to true, which means open in
    // a new tab.
    openInNewTabCheckBox.setMnemonic('B');
    panel.addComponent(0, ++row, openInNewTabCheckBox, true);
    

    // Update state of choose file button
    updateFileChooserState();
    
    return panel;
  }


  /**
   * Called when the user clicks on the OK button
   */
  public void onOK()
  {
    // Saved before the task is built because ReportUtilizationTask's constructor reads this
    // preference to decide whether to reuse the current report tab.
    Preferences.getInstance().setPreference(getPreferenceKey(), openInNewTabCheckBox.isSelected());
    
    super.onOK();
    
    // The task constructor settles the final results name and may capture the current report so it
    // can be replaced later.
    ReportUtilizationTask task = new ReportUtilizationTask(this);
    new TaskDialog(projectView.getTopLevelFrame(), task).startLongTask();
  }

  
  /**
   * Enables the output file chooser according to the output file checkbox
   */
  private void updateFileChooserState()
  {
    // The chooser only exists after createActionContent has built the selector.
    if (outputFileChooser != null)
    {
      outputFileChooser.setEnabled(outputFileCheckBox.isSelected());
    }
  }


  /**
   * Returns the preference key for this dialog
   * This preference indicates whether to open each report in a new tab. 
   */
  protected String getPreferenceKey()
  {
    // Derived from the dialog title, so each title keeps its own new-tab setting.
    return BaseDialogUtils.getOpenNewTabKey(getTitle());
  }

}
