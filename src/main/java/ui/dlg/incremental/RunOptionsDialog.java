package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.HFileView;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

/**
 * Panel to choose the incremental synthesis checkpoint of synthesis runs.
 */
public class RunOptionsDialog extends IncrementalFilePanel {

  public static String incrementalSynthesisTitle = "Incremental Synthesis";

  public static String incrementalSynthesisCommitTitle = "Incremental Synthesis Commit";

  public static String missingFileMessage = "This incremental synthesis file does not exist.";

  public static String TITLE_IN_USE = "Incremental Synthesis Checkpoint In Use";

  public static String MSG_IN_USE = "This incremental synthesis checkpoint is already used by another run. Please copy the file and use the copy for this run.";

  public static String samePathMessage =
      "You can not specify an Incremental synthesis checkpoint that resides in the same directory as the synthesis run since it would be removed when the run is relaunched. Please either move or copy the file and try again or create a separate synthesis run. You can access the run directory or create another run from the Design Runs window popup menu.";

  static {
    // Wrapped once at class load. A value assigned to the field later is not wrapped.
    samePathMessage = Strings.insertNewLines(samePathMessage);
  }

  /**
   * The superclass constructor has already built the content, so overrides called from it saw run
   * as null.
   */
  public RunOptionsDialog(final ExperimentRun run) {
    this.run = run;
  }

  /**
   * Create the titled panel using the incremental synthesis title.  Does not set the panel
   * content.
   *
   * @return TitledPanel for incremental synthesis
   */
  @Override
  public ResourceTitledPanel createContentPanel() {
    return new ResourceTitledPanel(incrementalSynthesisTitle);
  }

  /**
   * Create the chooser field for the panel.  Configures to accept Vivado checkpoint extensions.
   *
   * @return FileChooserField
   */
  @Override
  public FileChooserField createChooser() {

    String tip = "Select the checkpoint file to use as a starting point for incremental synthesis";

    // Passes this panel as the chooser's owner, and the file filter accepts only checkpoint
    // extensions.
    final FileChooserField field =
        new FileChooserField(this, "Vivado Checkpoint Files",
                             HFileView.getTypeDescription("dcp"),
                             false, (HResource) null,
                             HFileView.getVivadoCheckpointExtensions());
    return field;
  }

  /**
   * Override parent method to show the auto incremental panel when incremental synthesis and
   * auto incremental options are enabled
   *
   * @param container panel the chooser will be added to
   */
  @Override
  protected void buildContent(final JComponent container) {
    // In this branch no chooser is created. The overrides below test the same condition so they
    // use checkpointField instead of the chooser.
    if (ProjectSettings.isEnableIncrementalSynth() &&
        HSystem.showAutoIncrementalOptions()) {
      createAutoPanel();
      container.add(autoCheckpointPanel);
    } else {
      super.buildContent(container);
    }
  }

  /**
   * Override parent method to use the auto incremental field when incremental synthesis and
   * auto incremental options are enabled
   *
   * @param path of the desired checkpoint file
   */
  @Override
  public void setCheckpointText(final String path) {
    if (ProjectSettings.isEnableIncrementalSynth() &&
        HSystem.showAutoIncrementalOptions() && checkpointField != null) {
      if (run.isAutoIncremental()) {
        checkpointField.setText(IncrementalFilePanel.autoSelectedText);
        checkpointField.setToolTipText(IncrementalFilePanel.autoSelectedText);
      } else if (Strings.isValid(path)) {
        checkpointField.setText(path);
        checkpointField.setToolTipText(path);
      } else {
        checkpointField.setText(IncrementalFilePanel.notSetText);
      }
      // Stores the given path, not the marker text the field may show.
      checkpointPath = path;
    } else {
      super.setCheckpointText(path);
    }
  }

  /**
   * Override parent method to use the auto incremental field when incremental synthesis and
   * auto incremental options are enabled
   *
   * @return path of current checkpoint file
   */
  @Override
  public String getCheckpointPath() {
    if (ProjectSettings.isEnableIncrementalSynth() &&
        HSystem.showAutoIncrementalOptions() && checkpointField != null) {
      // Returns the displayed text, which may be the auto-selected or "Not set" text rather than a
      // path.
      return checkpointField.getText();
    } else {
      return super.getCheckpointPath();
    }
  }

  /**
   * Override parent method to show the auto incremental panel when incremental synthesis and
   * auto incremental options are enabled
   */
  @Override
  public void showChooserOnly() {
    if (ProjectSettings.isEnableIncrementalSynth() &&
        HSystem.showAutoIncrementalOptions()) {
      // rebuild(false) recreates autoCheckpointPanel, which then becomes the only child.
      rebuild(false);
      removeAll();
      setBorder(null);
      setLayout(new BorderLayout());
      add(autoCheckpointPanel);
    } else {
      super.showChooserOnly();
    }
  }

  /**
   * Apply the selected file location of the file chooser field to the runs.  A dialog with the
   * chooser is shown; on OK, a changed path is checked and set on the synthesis runs, and the
   * dialog is shown again if the path is not usable.
   *
   * @param runs_or_design_runs either a run or a collection of runs
   * @param component owner of the dialog
   */
  @Override
  public void applyToRuns(final Object runs_or_design_runs, final Component component) {

    // An invalid argument throws here, before any dialog is shown.
    final Collection<ExperimentRun> runs = toRunCollection(runs_or_design_runs);

    // Rebuilt without the titled header, since the info dialog supplies its own title.
    rebuild(false);
    final Set<ExperimentRun> synthesisRuns = new HashSet();
    for (final Iterator<ExperimentRun> iter = runs.iterator(); iter.hasNext(); ) {
      final ExperimentRun run = iter.next();
      if (run.isSynthesisRun()) {
        synthesisRuns.add(run);
      }
    }

    // Provide a starting point if there is only one synthesis run
    if (synthesisRuns.size() == 1) {
      final ExperimentRun run = synthesisRuns.iterator().next();
      setCheckpointText(run.getIncrementalDcp());
    }

    // Captured before the dialog opens, so only an edit made in the dialog counts as a change.
    final String previousPath = getCheckpointPath();
    final AbstractInfoDialog dialog =
        new IncrementalInfoDialog(this, component, "Set Incremental Synthesis");
    dialog.setPreferredWidth(SwingUtils.scaleSize(600f));
    dialog.showDialog();

    // In auto mode the field holds display text rather than a path, so validation and saving
    // are skipped.
    if (dialog.isOK() && !(ProjectSettings.isEnableIncrementalSynth() &&
        HSystem.showAutoIncrementalOptions())) {

      final String newPath = getCheckpointPath();

      // Two invalid values count as equal. For example, null before and "" after is no change,
      // while "a.dcp" before and "" after is a change that clears the checkpoint. An empty new
      // path skips the existence check.
      if (Strings.isValid(previousPath) ? !previousPath.equals(newPath) : Strings.isValid(newPath)) {
        // The file does not exist
        if (Strings.isValid(newPath) && !new File(newPath).exists()) {
          MessageDialogs.showTypedMessage(component,
                                                   missingFileMessage,
                                                   checkpointNotFoundTitle,
                                                   JOptionPane.WARNING_MESSAGE);
          // Shows the dialog again. It starts from the rejected text, which becomes the new
          // previous path.
          applyToRuns(runs_or_design_runs, component);
        } else if (isInRunDirectory(new File(newPath), runs)) {
          MessageDialogs.showTypedMessage(component,
                                                   samePathMessage,
                                                   invalidFileLocationTitle,
                                                   JOptionPane.WARNING_MESSAGE);
          applyToRuns(runs_or_design_runs, component);
        } else if (hasDeviceMismatch(newPath, runs)) {
          MessageDialogs.showTypedMessage(component,
                                                   mismatchedDevicesWarning,
                                                   deviceMismatchTitle,
                                                   JOptionPane.WARNING_MESSAGE);
          applyToRuns(runs_or_design_runs, component);
        } else {
          // Only synthesis runs receive the path, although the checks above looked at every run
          // passed in.
          for (final Iterator<ExperimentRun> iter = runs.iterator(); iter.hasNext(); ) {
            final ExperimentRun run = iter.next();
            if (run.isSynthesisRun()) {
              DesignLoader.setIncrementalDcp(run, newPath);
            }
          }
        }
      }
    }
  }

  /**
   * Update the current checkpoint.  Called when file choose field has the file it references
   * changed.
   *
   * @param checkpoint checkpoint path to use as current.
   */
  @Override
  public void updateCheckpoint(String checkpoint, boolean commit) {

    // The property name tells listeners whether the change was committed or is still being edited.
    String updateKey;
    if (commit) {
      updateKey = incrementalSynthesisCommitTitle;
    } else {
      updateKey = incrementalSynthesisTitle;
    }

    // Fires and stores only on a real change. checkpointPath is updated after the event, so
    // listeners still see the old value in the field.
    if (Strings.isValid(checkpointPath) ? !checkpointPath.equals(checkpoint) : Strings.isValid(checkpoint)) {
      firePropertyChange(updateKey, checkpointPath, checkpoint);
      checkpointPath = checkpoint;
    }
  }

}
