/*
 * Provides the incremental-implementation checkpoint chooser for design runs and applies a chosen
 * path to implementation runs. applyToRuns prefills the path from a single implementation run and
 * shows the panel in an IncrementalCompileDialog. It then validates a changed path, reopening
 * itself after each warning until the path passes or is unchanged. When
 * HSystem.showAutoIncrementalOptions is on, the text, the path and the layout come from the
 * auto-checkpoint panel and checkpointField; otherwise the IncrementalFilePanel versions are used.
 * updateCheckpoint fires a property change named after the panel title only when the path changes.
 */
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
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.HFileView;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

/* An incremental panel used for both commit and implement checkpoints
 */

public class IncrementalCompilePanel extends IncrementalFilePanel {
    // Panel Text
    public static String TITLE_IMPLEMENTATION = "Incremental Implementation";
    public static String TITLE_COMMIT = "Incremental Compile Commit";
    
    public static String MSG_MISSING_FILE = "This incremental compile file does not exist.";
    public static String TITLE_IN_USE = "Incremental Compile Checkpoint In Use";
    public static String MSG_IN_USE = "This incremental compile checkpoint is already used by another run. Please copy the file and use the copy for this run.";
    public static String TITLE_MULTIPLE_RUNS = "Incremental Compile Checkpoint Used By Multiple Runs";
    public static String MSG_MULTIPLE_RUNS = "An incremental compile checkpoint can be set on only one implementation run at a time. Please select a single implementation run.";
    /**
     * Wrapped with Strings.insertNewLines so the long text shows on several lines in a message
     * dialog.
     */
    public static String MSG_SAME_DIRECTORY = Strings.insertNewLines("You can not specify an Incremental compile checkpoint that resides " + 
                    "in the same directory as the implementation run since it would be removed when " +
                    "the run is relaunched. Please either move or copy the file and try again or " +
                    "create a separate implementation run. You can access the run directory or " +
                    "create another run from the Design Runs window popup menu.");
    
    /**
     * The run is later read by setCheckpointText for its auto-incremental flag.
     */
    public IncrementalCompilePanel(ExperimentRun e) {
        super();
        this.run = e;
    }

    @Override
    public ResourceTitledPanel createContentPanel() {
        return new ResourceTitledPanel(TITLE_IMPLEMENTATION);
    }
    
    @Override
    public FileChooserField createChooser() {
        String dlgTitle = "Select the checkpoint file to use as a starting point for incremental compile";
        // Restricts the chooser to Vivado checkpoint extensions.
        return new FileChooserField(this, 
                                    "Vivado Checkpoint Files", 
                                    HFileView.getTypeDescription("dcp"),
                                    false, 
                                    PaResourceKeys.IncrementalCompilePanel_SELECT_CHECKPOINT_FILE_TO_USE_AS, 
                                    HFileView.getVivadoCheckpointExtensions());
    }

    @Override
    public void requestChooserFocus() {
		    if (checkpointField != null) checkpointField.requestFocusInWindow();
    }

    @Override
    public void applyToRuns(Object obj, Component owner) {
        String path;
        Collection runs;
        AbstractInfoDialog dlg;

        // The argument is turned into a run collection; only its implementation runs are changed
        // below.
        runs = toRunCollection(obj);

        rebuild(false);
        Set<ExperimentRun> dcpRuns = new HashSet();
        for (ExperimentRun r : (Collection<ExperimentRun>) runs) {
            if (r.isImplementation()) dcpRuns.add(r);
        }
        // The path is prefilled only when exactly one implementation run is selected; with none or
        // several, the field keeps what rebuild left.
        if (dcpRuns.size() == 1) {
            ExperimentRun r = dcpRuns.iterator().next();
            String oldPath = r.getIncrementalDcp();
            setCheckpointText(oldPath);
        }
        // Path before the dialog, compared below to decide whether anything changed.
        path = getCheckpointPath();

        dlg = new IncrementalCompileDialog(this, owner, "Set Incremental Compile");
        dlg.setPreferredWidth(SwingUtils.scaleSize(600.0F));
        dlg.showDialog();

        if (dlg.isOK() && !HSystem.showAutoIncrementalOptions()) {
            // This code handles jumping back into dialog loop until checkpoint path is valid or is empty string
            String newPath = getCheckpointPath();
            // The path counts as changed when the old one is valid and differs from the new one,
            // or the old one is not valid and the new one is. Example: "" to "" is no change,
            // while "a.dcp" to "" is a change that clears the checkpoint.
            if (Strings.isValid(path) ? !path.equals(newPath) : Strings.isValid(newPath)) {
                if (Strings.isValid(newPath) && !new File(newPath).exists()) {
                    MessageDialogs.showMessage(owner, MSG_MISSING_FILE, checkpointNotFoundTitle, JOptionPane.WARNING_MESSAGE);
                    // Each failed check reopens the dialog through a recursive call, which
                    // prefills the run's stored path again. Nothing is written until every check
                    // passes.
                    applyToRuns(obj, owner);
                } else if (IncrementalFilePanel.isInRunDirectory(new File(newPath), runs)) {
                    MessageDialogs.showMessage(owner, MSG_SAME_DIRECTORY, invalidFileLocationTitle, JOptionPane.WARNING_MESSAGE);
                    applyToRuns(obj, owner);
                } else if (IncrementalFilePanel.isUsedByMultipleRuns(newPath, runs)) {
                    MessageDialogs.showMessage(owner, MSG_MULTIPLE_RUNS, TITLE_MULTIPLE_RUNS, JOptionPane.WARNING_MESSAGE);
                    applyToRuns(obj, owner);
                } else {
                    // Only implementation runs get the new path; other runs in the selection are
                    // left unchanged.
                    for (Iterator i = runs.iterator(); i.hasNext(); ) {
                        ExperimentRun r = (ExperimentRun) i.next();
                        if (r.isImplementation())
                            DesignLoader.setIncrementalDcp(r, newPath);
                    }
                }
            }
        }
    }
    
    @Override
    public void setCheckpointText(String path) {
        // In auto mode, the field shows the auto-selected text when the run is auto-incremental,
        // the path when it is valid, and otherwise the not-set text. checkpointPath stores the
        // given path in every case.
        if (HSystem.showAutoIncrementalOptions() && checkpointField != null) {
            if (run.isAutoIncremental()) {
                checkpointField.setText(autoSelectedText);
                checkpointField.setToolTipText(autoSelectedText);
            } else if (Strings.isValid(path)) {
                checkpointField.setText(path);
                checkpointField.setToolTipText(path);
            } else {
                checkpointField.setText(notSetText);
            }
            checkpointPath = path;
        } else {
            super.setCheckpointText(path);
        }
    }
    
    @Override
    public String getCheckpointPath() {
        if (HSystem.showAutoIncrementalOptions() && checkpointField != null) {
            // In auto mode, the returned value is whatever the field displays.
            return checkpointField.getText();
        } else {
            return super.getCheckpointPath();
        }
    }

    @Override
    public void showChooserOnly() {
        // Auto mode replaces all content with the auto-checkpoint panel alone, after a rebuild.
        if (HSystem.showAutoIncrementalOptions()) {
            rebuild(false);
            removeAll();
            setBorder(null);
            setLayout(new BorderLayout());
            add(autoCheckpointPanel);
        } else {
            super.showChooserOnly();    
        }
    }
    
    @Override
    protected void buildContent(JComponent panel) {
        if (HSystem.showAutoIncrementalOptions()) {
            createAutoPanel();
            panel.add(autoCheckpointPanel);
        } else {
            super.buildContent(panel);   
        }
    }
    
    @Override
    public void updateCheckpoint(String path, boolean isCommit) {
        // The property name is the panel title, so listeners tell commit updates from
        // implementation updates by name.
        String title = isCommit ? TITLE_COMMIT : TITLE_IMPLEMENTATION;
        // only fire property change if path has changed
        if (Strings.isValid(checkpointPath) ? !checkpointPath.equals(path) : Strings.isValid(path)) {
            firePropertyChange(title, checkpointPath, path);
            checkpointPath = path;
        }
    }
}
