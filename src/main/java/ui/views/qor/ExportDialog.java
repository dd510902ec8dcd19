/*
 * Dialog that collects a target RQS file for QoR suggestion results and runs the export as a long
 * task. createActionContent builds either a lone file chooser in non-project mode, or two radio
 * buttons beside the chooser, whose listeners toggle whether the chooser is enabled. The chooser,
 * radio and data fields are package-visible so those listeners and ExportSuggestionsTask can read
 * them. onOK validates the chooser text, then hands the whole dialog to the export task.
 */
package ui.views.qor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ButtonGroup;

import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentManager;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext;

public class ExportDialog extends AbstractInfoDialog {

  /**
   * Assigned in createActionContent and read later by the radio listeners and by the export task,
   * which takes the target file from it.
   */
  FileChooserField rqsFileChooser;
  ViewContext view;

  /** the suggestions info */
  private QorSuggestionsModel suggestionsInfo;

  // export options

  ResourceRadioButton addToRunRadio;

  ResourceRadioButton exportToFileRadio;

  /**
   * Result lines passed on to the export task, which writes them to the chosen file.
   */
  StringVector resultsData;

  public ExportDialog(ViewContext view2, String title,
      QorSuggestionsModel suggestionsInfo, StringVector resultsData) {
    super(view2.getTopLevelFrame(), title);
    this.view = view2;
    this.suggestionsInfo = suggestionsInfo;
    this.resultsData = resultsData;
    init();
  }

  @Override
  protected String getInfoText() {
    return "Export selected suggestions to RQS object file.";
  }

  @Override
  protected HResource getInfoResource() {
    String EXPORT_SUGGESTIONS = "Export suggestions";
    return null;
  }

  @Override
  protected Component createActionContent() {
    HPanel contentPanel = new HPanel(new BorderLayout());
    GridPanel pathPanel = new GridPanel();
    int row = 0;

    rqsFileChooser = new FileChooserField(view.getTopLevelFrame(),
        "Choose rqs file", "Rqs files", true, null, HFileView.getRqsExtensions());
    
    String defDir = view.getProject().getDirectoryName();

    // In project mode the default directory is the current experiment run's directory if there is
    // one, then the default run's directory, and otherwise the project directory. Non-project mode
    // keeps the project directory.
    if (!view.getProject().isNonProjectMode()){
      if (view.getProject().getCurrentExperimentRun() != null)
        defDir = view.getProject().getCurrentExperimentRun().getRunDir();
      else if (ExperimentManager.getInstance().getDefaultRun(view.getProject()) != null)
        defDir = ExperimentManager.getInstance().getDefaultRun(view.getProject()).getRunDir();
    }
    
    // The chooser starts at rqs_report.rqs inside that directory, joined with a forward slash. For
    // example, run directory /w/run1 gives /w/run1/rqs_report.rqs.
    rqsFileChooser.setInitialDirectory( defDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + "rqs_report.rqs");

    if (view.getProject().isNonProjectMode()) {
      pathPanel.addComponent(0, row, new HLabel("Export to file: ", null), false); //$NON-NLS-1$
      pathPanel.addComponent(1, row++, rqsFileChooser, true);
      
    } else {
      ButtonGroup exportOptions = new ButtonGroup();
      // add to current run radio button
      addToRunRadio = new ResourceRadioButton("Add to current run", exportOptions, false, null);
      addToRunRadio.addItemListener(new AddToRunListener(this));
      // Created disabled, so in project mode the user can pick only the export-to-file option. Its
      // listener then decides whether the chooser is enabled.
      addToRunRadio.setEnabled(false);
      // export to file radio button
      exportToFileRadio = new ResourceRadioButton("Export to file " , exportOptions, false, null);
      exportToFileRadio.addItemListener(new ExportToFileListener(this));

      // add to panel
      pathPanel.addComponent(0, row++, addToRunRadio, true);
      // The radio and the chooser share one row, so the chooser sits beside the export-to-file
      // option. row is not advanced after them.
      pathPanel.addComponent(0, row, exportToFileRadio, false);
      pathPanel.addComponent(1, row, rqsFileChooser, true);
    }
    contentPanel.add(pathPanel, BorderLayout.NORTH);
    return contentPanel;
  }

  @Override
  public void onOK() {

    // An empty or invalid path shows an error and leaves the dialog open. super.onOK runs only
    // after the export task has been started.
    if (isPathValid()) {
      ExportSuggestionsTask task = new ExportSuggestionsTask(this);
      new TaskDialog(view.getTopLevelFrame(), task).startLongTask();
      super.onOK();
    }
  }

  private boolean isPathValid() {
    if (!Strings.isValid(rqsFileChooser.getResolvedText())) {

      String message = "Please specify a valid path.";
      String title = "Invalid Name";
      MessageDialogs.showTypedMessage(view.getTopLevelFrame(), message, title,
          0);
      return false;
    }

    return true;
  }

}
