package ui.dlg.constraints3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.netlist.Net;
import ui.data.power.PowerData;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SwitchingActivityConstraint;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.constraints.ConstraintTablePanel;
import ui.dlg.constraints.NetConstraintTableModel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.views.propertyeditor.PropertyEditor;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.MessageListener;
import ui.views.validation.CommandListener;
import ui.views.xdc.ConstraintsEditor;

/**
 * Implements the dialogue box used to modify switching activity information
 */
public class PowerConstraintsDialog extends AbstractInfoDialog implements HTclEventListener,  CommandListener {
    private static final String TITLE = "Power Constraints Advisor";

    /** A reference to the owning view context */
    ViewContext planAheadTab;

    /** A reference to the Constraint Property Model */
    private PropertyEditor constraintPropertyModel;

    /** The current target constraints file */
    static SourceFile targetConstraintsFile;

    /** A collection of user defined net constraints */
    private LinkedHashMap constraintsByNet;

    /** A map of the original probability and toggle rate of a net */
    private HashMap originalValues;

    /** A reference to the current power data */
    private PowerData powerData;

    /** The activity manager applies the constraint commands */
     private ConstraintManager activityManager;

    /** The table displaying Power Info net constraints */
    private ConstraintTablePanel netConstraintsPanel;

    /**
     * Construct a PowerConstraintsDialog object.
     *
     * @param planAheadTab The owning view context
     * @param powerData The current power data
     * @param constraintModel A reference to the Constraint Property model
     */
    public PowerConstraintsDialog(ViewContext planAheadTab, PowerData powerData, PropertyEditor constraintModel) {
        // Owner frame, title and OK/Cancel options are fixed here. Content is built later by init
        // through createActionContent.
        super(planAheadTab.getTopLevelFrame(), TITLE, DialogOption.OK_CANCEL_OPTION);

        this.planAheadTab = planAheadTab;
        constraintPropertyModel = constraintModel;
        this.powerData = powerData;
        activityManager = new ConstraintManager(planAheadTab.getFloorplan());

        //Remove first so the listener is registered only once
        planAheadTab.getFloorplan().getTimingModel().removeCommandListener(this);
        planAheadTab.getFloorplan().getTimingModel().addCommandListener(this);

        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Closing the design or the project cancels this dialog (see handleTclEvent).
        broker.addListener(RDITclEventType.DESIGN_CLOSE, planAheadTab.getFloorplan(), this);
        broker.addListener(RDITclEventType.PROJECT_CLOSE, planAheadTab.getFloorplan(), this);

        // Sets the busy state before the content is built.
        setupDialog();
        init();
        // The OK button starts disabled and is handed to the table panel. This must follow init,
        // because init creates netConstraintsPanel.
        getOkButton().setEnabled(false);
        netConstraintsPanel.setOkButton(getOkButton());

        getContentPane().setPreferredSize(SwingUtils.scaleSize(800, 570));
    }

    @Override
    public void showDialog() {
        super.showDialog();

        // Focus is requested on a later event-queue turn, after the dialog has been shown.
        SwingUtilities.invokeLater(() -> requestFocus());
    }

    @Override
    protected String getInfoText() {
        return "The Power Constraint Advisor will check the design for abnormal switching activity " +
                "on control signals such as inactive enables and set/reset signals that are asserted for excessive periods of time. " +
                "Review this table and modify inaccurate switching activity on critical control signals. " +
                "Reasonable switching activity ensures the most accurate power measurements.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceKey2.PowerConstraintsAdvisor_POWER_CONSTRAINT_ADVISOR_WILL_CHECK;
    }

    /**
     * Called automatically by the superclass after initialization
     *
     * @return The active component to be hosted by the dialog
     */
    @Override
    protected Component createActionContent() {
        GridPanel centerPanel = new GridPanel();
        ArrayList netList;

        // The net data is built only once. If content is created again, earlier edits in
        // constraintsByNet are kept, but a new table model and panel are made.
        if (constraintsByNet == null) {
            constraintsByNet = new LinkedHashMap();
            originalValues = new HashMap();

            //Assemble the net constraint data model
            netList = powerData.getNets();

            if (netList != null && netList.size() > 0) {
                for (int index = 0 ; index < netList.size() ; index++) {

                    Net net = (Net)netList.get(index);
                    SwitchingActivityConstraint constraint = new SwitchingActivityConstraint();
                    constraint.setObject(net);

                    // The probability is stored as density and the toggle rate as duty.
                    // applyChangedActivity and validateActivities read them back in the same way.
                    float probability = powerData.getProbability((Net)netList.get(index));
                    float toggle = powerData.getToggleRate((Net)netList.get(index));

                    constraint.setDensity(probability);
                    constraint.setDuty(toggle);
                    constraint.setOwner(CommitState.UNCOMMITTED_NEW);

                    constraintsByNet.put(net, constraint);
                    // Every net in constraintsByNet gets an originalValues entry in the same pass,
                    // so the lookup in applyChangedActivity finds one.
                    originalValues.put(net, new Pair(probability, toggle));
                }
            }
        }

        NetConstraintTableModel model = new NetConstraintTableModel(planAheadTab, powerData, constraintsByNet, powerData.getNets());
        String tabName = "Net constraints panel";
        netConstraintsPanel = new ConstraintTablePanel(planAheadTab, powerData, model, originalValues, PAResourceKey2.PowerConstraintsAdvisor_NET_CONSTRAINTS_PANEL);
        JPanel activityPanel = new JPanel(new BorderLayout());
        activityPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Switching Activity for Review and Correction"));
        activityPanel.add(SwingUtils.createPanelWithToolBar(netConstraintsPanel.getToolbar(), netConstraintsPanel), BorderLayout.CENTER);
        centerPanel.add(activityPanel);
        return centerPanel;
    }

    /**
     * Update the XDC constraints view after making incremental changes to the database
     *
     * @param cmds An array list of XDC constraint commands
     *
     */
    private void updateConstraintView(ArrayList cmds) {
        // If there are no commands there is nothing to update

        if (!cmds.isEmpty()) {

            //Unregister the cached constraints editor, if any
            ConstraintsEditor ce = planAheadTab.getFloorplanWorkspace().getXdcEditor();

            // The cached constraints editor is unregistered before the commands run.
            if (ce != null) {

                ce.unregister();
            }
            applyConstraintUpdates(cmds);
        }
    }


    /**
     * Applies the given constraint commands through the constraint manager.
     */
    private void applyConstraintUpdates(ArrayList cmds) {
    	
        // Null commands, or no activity manager, leave the database unchanged.
        if (cmds == null) {

            return;
        }
        
        if (null!=activityManager)
        	activityManager.runCommandsWithListener(cmds, true, this, false);
    }

    /**
     * Shows the background progress bar only while a long task is running.
     *
     * @return boolean true if progress bar should be visible.
     */
    @Override
    public boolean checkBackgroundProgressBar() {

        // The progress bar is shown only while a long task is actually running.
        if(HSystem.isLongTaskReallyRunning()) {

            return super.checkBackgroundProgressBar();
        }
        return false;
    }


    /**
     * Overrides the inherited OnOK method. Validates the activities and
     * checks the target constraints file before applying the changes.
     *
     */
    @Override
    public void onOK() {

        // A failed validation returns early and keeps the dialog open with the error row selected.
        if (constraintsByNet != null && !validateActivities(new ArrayList(constraintsByNet.values()))) {

            return;
        }

        // A queued listener call runs on a later event-queue turn, after super.onOK and cleanup
        // below.
        if (checkConstraintsFile(new PowerTaskEndListener(this))) {

            super.onOK();
            cleanup();

            // Update status bar and project browser icons
            planAheadTab.getMainWindow().updateGUI();

            planAheadTab.getPropertiesView().refreshDialog();
        } else {

            // checkConstraintsFile hid the dialog and cleared the busy state. This shows it again
            // and restores the busy state.
            resumeDialog();
        }
    }


    /**
     * Overrides the inherited OnCancel method
     *
     */
    @Override
    public void onCancel() {

        cleanup();
        super.onCancel();
    }

    /**
     * Clean up the resources associated with this object
     *
     */
    @Override
    public void cleanup() {

        planAheadTab.getFloorplan().getTimingModel().removeCommandListener(this);

        if (activityManager != null) {
            activityManager.cleanup();
        }

        releaseDialog();
        super.cleanup();
    }

    /**
     * Builds commands only for edited nets whose values differ from the originals. The constraint
     * collection is copied before iterating.
     */
    final void applyChangedActivity() {

        SwitchingActivityConstraint activity;
        ArrayList commands= new ArrayList();

        if (constraintsByNet != null) {

            for (Constraint c : new ArrayList<Constraint>(constraintsByNet.values())) {

                if (c instanceof SwitchingActivityConstraint) {

                    activity = (SwitchingActivityConstraint) c;

                    if (activity.isDirty()) {

                        //Check if the probability/ toggle rate is different from the original
                        boolean isModified = true;
                        Object obj = activity.getObject();

                        if (obj instanceof Net) {

                            // The values are compared with Float.equals, so an edit counts as
                            // unchanged only if it matches the original exactly.
                            Pair values = (Pair)originalValues.get((Net)obj);

                            //Both probability and toggle rate may be -1
                            if ((Float) values.getFirst() != -1.0f && (Float) values.getSecond() != -1.0f &&
                                    activity.getDensity().equals(values.getFirst()) && activity.getDuty().equals(values.getSecond())) {

                                // If either original value is -1, an edit is always sent. For
                                // example, an original of (0.5, -1) edited back to (0.5, -1) still
                                // produces a command.
                                isModified = false;
                            }
                        }

                        if (isModified) {

                            String command = powerData.getPowerCmd((Net)activity.getObject(), activity.getDensity(), activity.getDuty());
                            activity.setCommandText(command);
                            commands.add(command);
                            // Each changed constraint is registered with the manager and also sent
                            // as command text.
                            activityManager.addConstraint(activity);
                        }
                    }
                }
            }
        }

        updateConstraintView(commands);
    }

    /**
     * Validate modified activities
     *
     */
    private boolean validateActivities(ArrayList constraints) {

        // messages and commands are parallel lists, filled at the same index for each invalid net.
        ArrayList messages= new ArrayList();
        ArrayList commands = new ArrayList();
        NetConstraintTableModel model = (NetConstraintTableModel)netConstraintsPanel.getActualTableModel();
        SwitchingActivityConstraint error = null;

        for (Constraint c : (ArrayList<Constraint>)constraints) {

            if (c instanceof SwitchingActivityConstraint) {

                SwitchingActivityConstraint activityConstraint = (SwitchingActivityConstraint) c;

                if (activityConstraint.isDirty() && activityConstraint.getObject() instanceof Net) {

                    float probability = activityConstraint.getDensity();
                    float toggle = activityConstraint.getDuty();
                    // An empty message means the values are valid. The message is stored as the
                    // tag either way, so a valid edit clears an earlier error.
                    String msg = model.checkProbabilities(probability, toggle);

                    if (!msg.isEmpty()) {

                        // Only the first invalid constraint is kept, in net order, so the table
                        // can select its row.
                        if (error == null) {

                            error = activityConstraint;
                        }
                        commands.add(formatSetCommand((Net)activityConstraint.getObject(), probability, toggle));
                        messages.add(msg);
                    }

                    activityConstraint.setTag(msg);
                }
            }
        }

        if (messages.size() > 0) {
            MessageListener listener = new MessageListener(MessageSeverity.error.getMask());
            for (int index =0 ; index < messages.size(); index++) {

                // Each error is listed as the offending command followed by its message.
                listener.addMessage((String)commands.get(index), MessageSeverity.unknown);
                listener.addMessage((String)messages.get(index), MessageSeverity.error);

            }
            ValidationErrorDialog errDialog =  new ValidationErrorDialog(this, this, planAheadTab.getPlanAheadTab(), listener, "Validation errors", "The validation failed with below errors");

            errDialog.showDialog();

            // Find the row of the first invalid net
            int row = netConstraintsPanel.getRowIndex((Net)error.getObject());

            // Highlight the row with the error
            netConstraintsPanel.getTable().changeSelection(row, 6, false, false);

            return false;
        }
        return true;
    }


    /**
     * Formats the command text for a net's probability and toggle rate.
     */
    private String formatSetCommand(Net net, float probability, float toggle) {

        // Example: the net's command string followed by " -static_prob 0.5 -toggle_rate 12.5".
        return net.toCommandString(planAheadTab.getNetlist()) +  " -static_prob " +  probability + " -toggle_rate " + toggle ;
    }

    /**
     * Checks the target constraints file, bringing up the Constraints Dialog
     * in the case where there is not a usable target file.
     *
     */
    private boolean checkConstraintsFile(TaskEndedListener pdListener) {

        // Returns false only when a Define Target prompt ends unconfirmed. With a read-only or
        // locked project and no target, nothing is shown and the listener runs directly.
        DesignGroup gp;
        boolean ok = true;
        boolean errorsFound = false;

        gp = planAheadTab.getDesign().getTopDesign();
        // The field is static, so all instances share the last target read here.
        targetConstraintsFile = gp.getTargetConstrsFile();
        boolean isValid = isNormalProcessingOrder(targetConstraintsFile);

        String setName = gp.getName();

        // Case 1: Set has no target
        if (targetConstraintsFile == null) {

            if (!planAheadTab.getProject().isReadOnly() && !planAheadTab.getProject().isLocked()) {

                // Hides the dialog and clears the busy state before a prompt is shown.
                suspendDialog();
                String title;
                String msg;
                String txt;

                if (gp.isEmpty()) {

                    title = "No Constraints File";
                    msg = "Create or add a constraints file and set it as the target. " +
                            "All files created or added will have a " +
                            "NORMAL processing order.";

                    txt = "There is no constraints file in the constraints set associated with the " +
                            "current design in memory (" + setName + "). Use the Define Target button " +
                            "below to add or create a constraints file to this constraints set, and set " +
                            "it as the target. If you add a new file to the current constraint set, you " +
                            "will need to reload the design. If you want to change constraints sets, you will " +
                            "need to close and reopen the design.";
                } else {

                    title = "No Target Constraints File";
                    msg = "Set an existing, enabled constraints file as the target. " +
                            "You may also create or add constraints files. " +
                            "All files will have a NORMAL processing order.";

                    txt = "There is no designated target in the constraint set associated with the " +
                            "current design in memory (" + setName + "). Use the Define Target button " +
                            "below to select a constraints file and set it as the target. You may also " +
                            "add or create additional constraints files. If you add a new file to the " +
                            "current constraint set, you will need to reload the design. If you want to " +
                            "change constraints sets, you will need to close and reopen the design.";

                }

                if (!showMissingTargetDialog(title, msg, txt, pdListener)) {

                    ok=false;
                } else {

                    // A confirmed Define Target dialog skips the direct listener call below.
                    errorsFound = true;
                }
            }

            // Case 2:  Set has a Target but it is not an XDC file
        } else if (!targetConstraintsFile.getContainerInfo().isXdc()) {

            suspendDialog();

            String title = "No Target Constraints File";

            String msg = "Set an existing, enabled constraints file as the target. " +
                    "You may also create or add constraints files. " +
                    "All files will have a NORMAL processing order.";

            String txt = "There is no designated target, of FILE_TYPE XDC, in the constraint set associated " +
                    "with the current design in memory (" + setName + "). Use the Define Target button " +
                    "below to select a constraints file and set it as the target. You may also " +
                    "add or create additional constraints files. If you add a new file to the " +
                    "current constraint set, you will need to reload the design. If you want to " +
                    "change constraints sets, you will need to close and reopen the design.";

            if (!showMissingTargetDialog(title, msg, txt, pdListener)) {

                ok=false;
            } else {

                errorsFound = true;
            }

            // Case 3:  Set has an XDC Target
            // Check the processing order of the target
            // Error out if proc order != NORMAL
        } else {

            // The order value is used only for the warning text.
            String order = (String) constraintPropertyModel.getValue(targetConstraintsFile, "PROCESSING_ORDER");

            if (!isValid) {
                String msg;

                suspendDialog();
                msg = "The target constraints file '" + targetConstraintsFile.getName() + "' has processing order '" + order + "'. " +
                        "Please change PROCESSING_ORDER to NORMAL using the constraints file's Properties tab, then restart Power Constraints Advisor.";

                MessageDialogs.showTypedMessage(planAheadTab.getTopLevelFrame(), msg, "Constraints File Processing Order",  JOptionPane.WARNING_MESSAGE);
                // After the warning, opens the fileset window and the source-file properties, then
                // selects the target file.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {

                        //Launch the filesets window and show the properties
                        //dialog
                        planAheadTab.findCommand(ActionCommand.FILESET_WINDOW).runCommand();
                        planAheadTab.getPropertiesView().setTabIndex(ObjectType.SRC_FILE, 1);
                        planAheadTab.getSelection().select(targetConstraintsFile, PowerConstraintsDialog.this);
                    }
                });

                // ok stays true, so onOK closes the dialog without running the listener, and no
                // change is applied.
                errorsFound = true;
            }
        }

        // If no dialog was shown, run the listener directly
        if (ok && !(errorsFound)) {

            // Queued so that taskEnded runs after onOK has returned.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                    pdListener.taskEnded(TaskStatus.DONE);
                }
            });
        }
        return ok;
    }


    /**
     * Queries the properties model to determine if the processing order is correct
     * @param file
     *            The constraints file to check
     */
    public boolean isNormalProcessingOrder(SourceFile file) {

        // A null or non-XDC file is never normal. Otherwise the property must equal "NORMAL"
        // exactly.
        if ((file == null) || !(file.getContainerInfo().isXdc())) {
            return false;
        }

        boolean isvalid = false;
        Object value = constraintPropertyModel.getValue(file, "PROCESSING_ORDER");

        if (value != null && "NORMAL".equals(value)) {

            isvalid = true;
        }

        return isvalid;
    }

    protected boolean showMissingTargetDialog(String title, String statusText, String msg, TaskEndedListener listener) {

        boolean success = false;
        String label[] = { "Define Target", "Cancel" };

        int result = MessageDialogs.showCustomOptionsDialog(planAheadTab.getTopLevelFrame(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, label, label[0]);

        // Closing the prompt counts as Define Target. The result comes from the static
        // ConstraintsDialog.isConfirmed.
        if (result == JOptionPane.YES_OPTION || result == JOptionPane.CLOSED_OPTION) {

            ConstraintsDialog dialog = new ConstraintsDialog(planAheadTab, listener);
            dialog.setStatusText(statusText);
            dialog.showDialog();
            success = ConstraintsDialog.isConfirmed();
        }
        return success;
    }

    /**
     * Paired with resumeDialog, which calls setupDialog again to restore the busy state.
     */
    private void suspendDialog() {
        HSystem.setGuiBusy(false);
        setVisible(false);
    }

    private void resumeDialog() {
        setupDialog();
        setVisible(true);
    }

    /**
     * Make this dialog appear like a modal dialog (ex. disable some actions
     * on the floorplan and so on) to prevent concurrent access.
     *
     *
     */
    protected void setupDialog() {

        // The dialog stays modeless. The busy state set below is what disables other actions. In
        // robot mode no busy state is set.
        this.setModalityType(Dialog.ModalityType.MODELESS);

        //Disable busy indicator in robot script mode
        if(!HSystem.isRobotRunningMode()) {

            HSystem.setGuiBusy(true, BusyState.POWER_CONSTRAINTS_WIZARD);
        }
    }

    /**
     * Undo the action carried out by setupDialog();
     *
     *
     */
    protected void releaseDialog() {

        // Clears the busy state even in robot mode, and removes this dialog from all Tcl events at
        // once.
        HSystem.setGuiBusy(false);
        HTclEventBroker.sharedInstance().removeListener(this);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {

        if (event.getType() == RDITclEventType.DESIGN_CLOSE) {

            // Both close events cancel the dialog, which runs cleanup.
            onCancel();
        } else if ( event.getType() == RDITclEventType.PROJECT_CLOSE) {

            onCancel();
        }
    }

    @Override
    public void notifyFinished() {
        //Do nothing
    }

    @Override
    public void notifyQueueChanged(Constraint c) {
        //Do nothing
    }

    @Override
    public void notifyFlagsChanged(boolean canUndo, boolean canRedo) {

        if (planAheadTab.getFloorplan() != null) {
            planAheadTab.getFloorplan().getDesign().refreshSaveToTarget();
        }
    }

    @Override
    public void notifyItemChanged(Constraint c, boolean propertyChanged) {

        //Do nothing
    }

    @Override
    public void notifyStateChanged(boolean active) {

        //Do nothing
    }

}
