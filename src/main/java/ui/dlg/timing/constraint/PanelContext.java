/*
 * Dialog shell that hosts one AbstractEditPanel for a given SDC command type. The constructor
 * stores the view and type, then init asks the subclass for its panel before the base dialog
 * initializes, and createActionContent returns that panel as the dialog content. OK runs submit,
 * which for clock constraints starts a ValidateXdcCommandTask behind a TaskDialog. If validation
 * passed, taskEnded then closes through the base onOK and applies the trimmed command to the
 * floorplan's timing model. Reference and reset buttons sit to the left of the standard buttons.
 */
package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.ViewContext;
import ui.views.validation.ValidateXdcCommandTask;

public abstract class PanelContext extends AbstractInfoDialog implements TaskEndedListener {
    /**
     * Assigned before init runs, so createConstraintPanel overrides can use it.
     */
    protected ViewContext mainView;
    
    protected AbstractEditPanel constraintPanel;
    
    /**
     * Non-null only while a validation is running; taskEnded clears it.
     */
    protected ValidateXdcCommandTask commandTask;
    protected ResourceButton2 referenceButton;
    protected ResourceButton2 resetButton;
    
    protected SdcCommand constraintType;
    
    
    /**
     * msgOption selects the base dialog's button set; the two-argument constructor uses
     * OK_CANCEL_OPTION.
     */
    public PanelContext(ViewContext context, SdcCommand type, DialogOption msgOption) {
        super(context.getTopLevelFrame(), ActionCommand.CREATE_TIMING_CONSTRAINT.getDescription(), msgOption);

        mainView = context;
        constraintType = type;
        
        setTitle(constraintType.toString());
        // Subclass fields are not initialized yet when init calls createConstraintPanel from here.
        init();
    }

    public PanelContext(ViewContext context, SdcCommand type) {
        this(context, type, DialogOption.OK_CANCEL_OPTION);
    }

    protected abstract AbstractEditPanel createConstraintPanel();
    
    @Override
    protected JComponent getDefaultFocusComponent() {
        // Prefers the panel's focus component and falls back to the base dialog's choice when the
        // panel is gone or returns null.
        JComponent result = null;

        if (constraintPanel != null) {
            result = constraintPanel.getDefaultFocusComponent();
        }
        
        if (result == null) {
            result = super.getDefaultFocusComponent();
        }
        
        return result;
    }
    
    @Override
    protected  void  init()
    {
        // getInfoText, getInfoResource and addReplyPanelButtons dereference constraintPanel
        // without a null check, so it is created before the base dialog's init.
        constraintPanel = createConstraintPanel();
        
        super.init();
    }
    
    @Override
    protected void addReplyPanelButtons(JPanel p) {
        p.setLayout(new BorderLayout());

        JPanel parentPanel = new JPanel();
        // The standard buttons go into their own panel in the center, so the two extra buttons can
        // sit to the west.
        configureReplyPanelLayout(parentPanel);

        super.addReplyPanelButtons(parentPanel);

        referenceButton = new ResourceButton2("Reference",
                PaResourceKeysTtoZ.XdcCreationDialog_REFERENCE);
        referenceButton.setActionCommand("reference");
        referenceButton.addActionListener(this);

        resetButton = new ResourceButton2("Reset to Defaults", PaResourceKeysTtoZ.XdcCreationDialog_RESET_TO_DEFAULTS);
        resetButton.setFocusable(false);
        resetButton.setActionCommand("reset");
        // Takes its initial state from the panel; after that, AbstractEditPanel.refreshCommand
        // updates it through setResetEnabled.
        resetButton.setEnabled(!constraintPanel.isAtDefaults());
        resetButton.addActionListener(this);

        // wider gap between the buttons under the Synthetica look and feel
        int pad = HLookAndFeel.isSyntheticaLNF() ? 23 : 5;
        // Horizontal gap of pad pixels, 23 or 5, and a vertical gap of 5.
        FlowLayout layout = new FlowLayout(FlowLayout.LEADING, pad, 5);
        JPanel b = new JPanel(layout);
        b.add(referenceButton);
        b.add(resetButton);

        p.add(b, BorderLayout.WEST);
        p.add(parentPanel, BorderLayout.CENTER);
    }
    
    @Override
    public void showDialog(int x, int y) {
        super.showDialog(x, y);
        
        // select all text for viewing once the focus component
        // is given focus
        JComponent comp = getDefaultFocusComponent();
        // Selecting all the text lets typing replace the initial value; other component types are
        // left unchanged.
        if (comp != null) {
            if (comp instanceof JTextComponent) {
                ((JTextComponent)comp).selectAll();
            } 
        }
    }
    
    @Override
    protected String getInfoText() {
        return constraintPanel.getInfoText();
    }

    @Override
    protected HResource getInfoResource() {
        return constraintPanel.getInfoResource();
    }

    @Override
    protected Component createActionContent() {
        // Covers a call made before init has created the panel or after cleanup has cleared it.
        if (constraintPanel == null) {
            constraintPanel = createConstraintPanel();
        }
        
        // Empty border of 0 pixels on top, 4 on the left, 7 at the bottom and 4 on the right.
        constraintPanel.setBorder(SwingUtils.createEmptyBorder(0, 4, 7, 4));
        return constraintPanel;
    }

    @Override
    public void onOK() {
        // Does not close the dialog itself; closing waits for taskEnded after validation.
        submit();
    }

    protected void showReferenceHelp() {
        CommandsProcessor.sharedInstance().showHelpDialog(
                constraintType.getCommandName(), this);
    }
    
    @Override
    public void taskEnded(int eStatus) {
        // If the command was valid, close the dialog
        // and apply the command
        if (commandTask.isCommandValid()) {
            // Closes through the base onOK first and then applies the command, so executeCommand
            // needs constraintPanel to still be set after the base onOK.
            super.onOK();
            executeCommand();
        }
        
        // Cleared on both outcomes, so an invalid command keeps the dialog open and the next OK
        // starts a new task.
        commandTask = null;
    }

    protected void submit() {
        // New constraints carry no comment; EditConstraintDialog passes the original constraint's
        // comment instead.
        runCommand ("");
    }

    protected void runCommand(String comment) {
        // Null after cleanup, for example once EditConstraintDialog.closeDialog has run.
        if (constraintPanel == null) {
            return;  // the panel has already been cleaned up
        }
        // validate the command before applying it
        if (SdcCommands.isClockConstraint(constraintType)) {				
            // Validation runs only when SdcCommands.isClockConstraint accepts the type; for any
            // other type this method starts nothing and commandTask stays null.
            String sCommand = constraintPanel.getCommand();
            //Create a new ValidateCommandTask with the specified command 
            //and comment (if there is one)
            commandTask = new ValidateXdcCommandTask(sCommand, comment, 
                    mainView.getFloorplan(), true, false);

            // Add a listener to know when the task is done
            commandTask.addTaskListener(this);

            // Run the validation behind a task dialog
            TaskDialog waitingDialog = new TaskDialog(this, commandTask);
            // The task reports back through taskEnded on this dialog, which was registered as its
            // listener above.
            waitingDialog.startLongTask();
        }

    }

    protected void executeCommand () {
        // Applies nothing when the panel yields no constraint.
        if (constraintPanel.getCurrentConstraint() != null ) {
            // Uses the validated box text with surrounding white space trimmed.
            String sCommand = constraintPanel.getCommand().trim();
            mainView.getFloorplan().getTimingModel().applyText(sCommand, false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The base handler runs first for the standard buttons; the two extra buttons are then
        // matched by the action commands set in addReplyPanelButtons.
        super.actionPerformed(ae);

        final String command = ae.getActionCommand();

        if (command.equals("reference")) {
            // The button stays disabled while the help dialog for the command name is shown and is
            // enabled again once showHelpDialog returns.
            referenceButton.setEnabled(false);
            showReferenceHelp();
            referenceButton.setEnabled(true);
        } else if (command.equals("reset")){
            // resetEditor also refreshes the command box and, through setResetEnabled, disables
            // this button.
            constraintPanel.resetEditor();
        }
    }

    public void setResetEnabled(boolean state) {
        // Calls can arrive before addReplyPanelButtons has created the button, for instance when a
        // panel built with this dialog as its owner runs refreshCommand in its constructor.
        if (resetButton!=null) {
            resetButton.setEnabled(state);
        }
    }
    
    @Override
    public void cleanup() {
        if (constraintPanel != null) {
            // Clearing the field makes runCommand and createActionContent treat the panel as gone.
            constraintPanel.cleanup();
            constraintPanel = null;
        }
        
        super.cleanup();
    }
}
