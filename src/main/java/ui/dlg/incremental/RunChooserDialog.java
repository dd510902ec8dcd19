/*
 * Lets the user pick one of a list of runs of one kind. The combo holds an ExperimentChoice for
 * each run, in list order. A RunSelectionListener, attached to the combo and called once while the
 * content is built, keeps the chosen run, its designs and the status label up to date.
 * computeSelectionInfo maps the combo's index back into the run list, so the two must stay in the
 * same order.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import ui.data.experiment.ExperimentChoice;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.dashboard.RunType;
import ui.views.dashboard.StepSelection;

/**
 * Dialog that chooses one of the given runs. The chosen run's status is shown under the combo,
 * and its open design in the design viewer.
 */
public class RunChooserDialog extends AbstractInfoDialog
{
  private final Project project;
  private final List runs;
  HComboBox runComboBox;
  ExperimentChoice selectedExperiment;
  String selectionInfo = "";
  Design selectedDesign;
  DesignViewer designViewer;
  StepSelection runSettings;
  private HLabel selectionInfoLabel;

  /** The runs are all of the given kind; the first one is chosen at the start. */
  public RunChooserDialog(Component parent, String title, Project project, List runs, RunType mode)
  {
    super(parent, title, DialogOption.OK_CANCEL_OPTION);
    this.project = project;
    this.runs = runs;
    // The step selection is made from the project and the run kind before init builds the content.
    this.runSettings = new StepSelection(project, mode);
    init();
  }

  @Override
  protected String getInfoText()
  {
    return "Choose a run.";
  }

  @Override
  protected HResource getInfoResource()
  {
    return null;
  }

  @Override
  protected Component createActionContent()
  {
    runComboBox = new HComboBox("Run", (HResource) null);
    for (Iterator it = runs.iterator(); it.hasNext();)
    {
      // One item per run, in list order, which computeSelectionInfo relies on.
      runComboBox.addItem(new ExperimentChoice(project, (ExperimentRun) it.next()));
    }
    selectionInfoLabel = new HLabel("", (HResource) null);
    designViewer = new DesignViewer();
    JPanel top = new JPanel(new BorderLayout());
    top.add(runComboBox, BorderLayout.NORTH);
    top.add(selectionInfoLabel, BorderLayout.SOUTH);
    JPanel container = new JPanel(new BorderLayout());
    container.add(top, BorderLayout.NORTH);
    container.add(designViewer, BorderLayout.CENTER);
    RunSelectionListener listener = new RunSelectionListener(this);
    runComboBox.addActionListener(listener);
    // Calling the listener once by hand, with no event, handles the first run before the user
    // changes anything.
    listener.actionPerformed(null);
    return container;
  }

  /** The chosen run's name and status, or an empty text with no run chosen. */
  String computeSelectionInfo()
  {
    // The text is empty when no run has been chosen yet or the combo has no selection.
    if (selectedExperiment == null || runComboBox.getSelectedIndex() < 0)
    {
      return "";
    }
    ExperimentRun run = (ExperimentRun) runs.get(runComboBox.getSelectedIndex());
    // A run named "impl_1" with the status message "Running" gives "impl_1: Running"; without a
    // status it gives just "impl_1".
    return run.getTaskStatus() != null ? run.getName() + ": " + run.getTaskStatus().getStatusMessage() : run.getName();
  }

  void updateSelectionInfo(String info)
  {
    selectionInfoLabel.setText(info);
  }
}
