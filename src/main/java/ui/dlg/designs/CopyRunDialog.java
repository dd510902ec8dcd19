/*
 * Lets the user copy an existing experiment run under a new name, and offers a static prompt that
 * sends edits of a completed or running run into such a copy. The dialog proposes the next
 * synthesis or implementation name from the ExperimentManager singleton. On OK, createRun checks
 * the name, then copies the source run's strategies, part, design group, description, netlist
 * spec, queue hint, settings and prerequisite runs into a new run, and can make that run current.
 * The dialog closes only when createRun succeeds; every failure shows a message and leaves it open
 * for another try.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Dialog that lets the user create a copy of the specified run.
 */
public class CopyRunDialog extends AbstractInfoDialog
{
    // title string for the dialog box
    private static String TITLE = "Copy Run" ;

    private ViewContext2 view;
    private ExperimentRun run;

    private Project m_project;
    /**
     * Shared singleton that proposes names and also answers the name-clash and flow-support checks
     * in createRun.
     */
    private ExperimentManager runNamer = ExperimentManager.getInstance();
    /**
     * Set only by the four-argument constructor, and false otherwise. When true, the "Make run
     * active" box is forced on and locked, so the copy always becomes the current run.
     */
    private boolean makeActive;
    private ResourceTextField nameField;
    private ResourceCheckBox makeActiveCheckBox;

    public CopyRunDialog(ViewContext2 view, ExperimentRun run)
    {
        super(view.getTopLevelFrame(), TITLE);
        this.view = view;
        this.run = run;
        m_project = this.view.getProject();
        init() ;
    }

    public CopyRunDialog(ViewContext2 view, ExperimentRun run, String title, boolean makeActive)
    {
        super(view.getTopLevelFrame(), title);
        this.view = view;
        this.run = run;
        m_project = this.view.getProject();
        this.makeActive = makeActive;
        init() ;
    }

    @Override
    protected String getInfoText()
    {
        return "Specify a name for the copied run." ;
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings.CopyRunDialog_SPECIFY_NAME_FOR_COPIED_RUN ;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel panel = new GridPanel();
        nameField = panel.createTextField(0, 0, "Run name: ", "", ResourceStrings.CopyRunDialog_RUN_NAME, true, true);
        SwingUtils.setPreferredWidth(nameField, SwingUtils.scaleSize(150.0F));

        // The suggested name depends on the source run's kind: a synthesis run gets the next
        // synthesis name, and any other run gets the next implementation name.
        nameField.setText(run.isSynthesisRun() ? runNamer.getNextSynthName(m_project) : runNamer.getNextImplName(m_project));
        makeActiveCheckBox = panel.createCheckBox(0, 1, "Make run active", false, ResourceStrings.CopyRunDialog_MAKE_RUN_ACTIVE, true, true);
        if (makeActive)
        {
            makeActiveCheckBox.setSelected(true);
            makeActiveCheckBox.setEnabled(false);
        }
        return panel;
    }

    @Override
    public void showDialog()
    {
        // The focus request is posted to the event queue instead of made directly, so it runs
        // after the show call has begun; Swing ignores focus requests on a component that is not
        // yet displayed.
        SwingUtilities.invokeLater(() -> {
            nameField.requestFocus();
        });

        super.showDialog();
    }

    @Override
    public void onOK()
    {
        // Empty names are rejected here, before createRun runs. A name of only spaces is not
        // trimmed, so it goes on to the legality check in createRun.
        if (nameField.getText() == null || nameField.getText().isEmpty())
        {
            MessageDialogs.showMessage(this,
                    "Please enter a name for the copied run.",
                    "Run Name", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // super.onOK closes the dialog only when the copy was created; a false result keeps it
        // open so the user can correct the name.
        if (createRun(nameField.getText()))
            super.onOK() ;
    }

    /**
     * Checks that the name is not already used by a run in the project, then that it is a legal
     * object name. Either failure returns false and creates nothing; otherwise it returns true
     * once the new run is fully configured.
     */
    private boolean createRun(String runName)
    {
        String errorMsg = null;

        if (runNamer.hasRunNamed(m_project, runName))
        {
            errorMsg = "A run named \'" + runName + "\' already exists. Please specify a unique name.";
            MessageDialogs.showMessage(view.getTopLevelFrame(), errorMsg, "Invalid Run Name", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (!Strings.isLegalObjectName(runName))
        {
            errorMsg = "Illegal name specified for new run: " + runName;
            MessageDialogs.showMessage(view.getTopLevelFrame(), errorMsg, "Invalid Run Name", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        ExperimentStrategy synthStrategy = run.getStrategyHandle();
        Strategy impStrategy = null;

        // A report strategy is copied only when report configuration is enabled; when one is
        // present, the creation call below that takes both strategies is used.
        if (ProjectSettings.isEnableReportConfiguration())
            impStrategy = run.getReportStrategy();

        // When the source run's flow is not supported, the source run itself is first switched to
        // the supported replacement flow, before its data is read for the copy.
        if (!runNamer.isFlowSupported(synthStrategy.getFlow()))
            DesignLoader.setRunBasic(m_project, run, null, null,
                    runNamer.getSupportedFlow(synthStrategy.getFlow()), null, null, null);

        DeviceInfo2 deviceInfo = m_project.getPartForRun(run);
        DesignGroup designGroup = m_project.getDesignGroup(run);
        String runDesc = run.getDescription();
        SynthNetlistSpec synthOptions = null;
        // Only synthesis runs carry a synthesized netlist spec; for any other run null is passed
        // on.
        if (run.isSynthesisRun())
            synthOptions = run.getExpInfo().getSynthNetlistSpec(m_project);

        String queueHint = run.getExpInfo().getQueueHint();
        ExperimentRun newRun = null ;
        if (impStrategy != null)
        {
            newRun = DesignLoader.createRunFull(m_project, runName, synthOptions, designGroup,
                    deviceInfo, synthStrategy, impStrategy, queueHint);
        }
        else
        {
            newRun = DesignLoader.createRun(m_project, runName, synthOptions, designGroup,
                    deviceInfo, synthStrategy, queueHint);
        }

        // The description and settings are applied after creation, so copySettingsFrom works on
        // the run the creation call has already set up.
        newRun.setDescription(runDesc);
        newRun.copySettingsFrom(run);

        // The source run's prerequisite runs are attached to the copy as well.
        ArrayList prereqRuns = run.getPrerequisiteRuns(true);
        DesignLoader.setPrerequisiteRuns(m_project, newRun, prereqRuns, true, false);

        // The checkbox is read, not the field, so a box the user ticks also activates the copy;
        // with makeActive the box is always ticked.
        if (makeActiveCheckBox.isSelected())
            DesignLoader.setCurrentRun(m_project, newRun);

        return true;
    }

    /**
     * Asks whether edits to a completed or running run should go to a new run instead. Returns
     * true at once, without showing anything, when the confirm dialog's getCheckBoxValue is
     * already true. Otherwise it returns false if the user cancels the prompt or the copy dialog,
     * and true if the user answers No or completes the copy.
     */
    public static boolean promptCreateNewRun(ViewContext2 view,
            ExperimentRun inUseRun, boolean makeActive)
    {
        String runName = inUseRun.getName();
        // The wording, like the resource key chosen below, depends on isDone: a done run is called
        // completed, anything else running. For a run named impl_1 that is still going, the text
        // begins "Properties for the running run 'impl_1' have been modified."
        String message = "Properties for the " + (inUseRun.isDone() ? "completed" : "running")
                        + " run '" + runName + "' have been modified. \n"
                        + "Do you want to preserve the state of '" + runName
                        + "' and apply these changes to a new run?\n" ;
        String completedMessage = "Properties for the completed run have been modified. "
                        + "Do you want to preserve the state of this run "
                        + "and apply these changes to a new run?";
        String runningMessage = "Properties for the running run have been modified. "
                + "Do you want to preserve the state of this run "
                + "and apply these changes to a new run?";
        PreferenceConfirmDialog confirmDlg = new PreferenceConfirmDialog(
                        view.getTopLevelFrame(), 3, message, "PROMPT_CREATE_NEW_RUN",
                        "Create New Run", true, DialogOption.YES_NO_CANCEL_OPTION,
                        inUseRun.isDone() ? ResourceStrings.CopyRunDialog_PROPERTIES_FOR_COMPLETED_RUN_HAVE
                                          : ResourceStrings.CopyRunDialog_PROPERTIES_FOR_RUNNING_RUN_HAVE);

        // On this path no copy is made.
        if (confirmDlg.getCheckBoxValue())
            return true;

        confirmDlg.showDialog();

        if (confirmDlg.isCancel())
            return false;
        else if (confirmDlg.isYes())
        {
            // Answering Yes opens a copy dialog titled "Create Run" that passes the caller's
            // makeActive on.
            CopyRunDialog copyDlg = new CopyRunDialog(view, inUseRun, "Create Run", makeActive);
            copyDlg.showDialog();

            if (copyDlg.isCancel())
                return false;
        }

        return true;
    }
}
