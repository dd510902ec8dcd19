/*
 * Base tree node of the flow navigator, holding either a Command with an optional DesignTask stage
 * or a plain caption and icon. Visibility, runnability and execution resolve the stored command
 * against the given tab through findCommandFor, then branch on the stage. A null stage uses the
 * command's stage-free checks; a non-null one uses the page- or tab-specific variants. Subclasses
 * override toString, getIcon, isDisabled and isBlocked to change caption, icon and enablement.
 */
package ui.views.flownavigator;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.views.BaseTab;
import ui.views.commands.TabCommand;
import ui.views.flow.RunImplementationCommand;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

public class FlowNode
        extends DefaultMutableTreeNode {

    protected final boolean iconEnabled;
    protected String caption = "";
    protected Command command;
    protected PlanAheadTab flow;
    protected HIcon m_icon;
    protected DesignTask stage;

    public FlowNode(PlanAheadTab flow, Command command, DesignTask stage, boolean newGroup) {
        this.flow = flow;
        this.command = command;
        this.stage = stage;

        // Under the Synthetica look only nodes that start a new group show an icon; under other
        // looks every command node does.
        iconEnabled = !FlowTreeModel.isSyntheticaLook() || newGroup;
    }

    public FlowNode(String caption, HIcon icon) {
        this.caption = caption;
        this.m_icon = icon;

        // Caption nodes have no command, so their icon shows exactly when one was supplied.
        iconEnabled = m_icon != null;
    }

    public DesignTask getStage() {
        return stage;
    }

    @Override
    public String toString() {
        if (command != null) {
            return command.getShortName(true);
        }
        if (Strings.isValid(caption)) {
            return caption;
        }

        return "";
    }

    public String getDescription() {
        String description = null;
        if (command != null) {
            description = command.getDescription();
        }
        // Falls back to the caption when the command has no valid description, so the result is
        // never null, though it may be empty.
        return Strings.isValid(description) ? description : toString();
    }

    public boolean isStageAvailable() {
        return stage != null && flow.isStageAvailable(stage);
    }

    public String getToolTip() {
        return (command != null) ? HToolTipUtils.generateDetailedToolTipText(command.getShortName(true), command.getDescription()) : "";
    }

    public HIcon getIcon() {
        if (iconEnabled && command != null) {
            return command.getIconSpec();
        }
        else if (iconEnabled && m_icon != null) {
            return m_icon;
        }

        return null;
    }

    public boolean canShow(PlanAheadTab flow) {
      TabCommand command = findCommandFor(flow);
      if (stage == null){
          return command != null && command.canShow();
      }
      else {
          return command != null && command.canShowForPage(stage);
      }
    }

    public boolean canRun(PlanAheadTab flow) {
       TabCommand command = findCommandFor(flow);
       if (stage == null) {
            return command != null && command.canRunCommand();
       }
       else {
            return command != null && command.canRunOnTab(stage);
       }
    }

    /**
     * Does nothing when the command cannot be resolved or its check fails, so callers need not
     * test canRun first.
     */
    public void execute(PlanAheadTab flow) {
       TabCommand command = findCommandFor(flow);
       if (command == null)
           return;
       if (stage == null) {
            if (command.canRunCommand())
            {
                // Clears the implementation command's skip-prompt flag before a stage-free run
                // started from this node.
                if (command instanceof RunImplementationCommand) {
                	RunImplementationCommand impl = (RunImplementationCommand)command;
                	impl.setSkipPrompt(false);
                }
            	command.runCommand();
            }
       }
       else {
            if (command.canRunOnTab(stage))
                command.runCommandForTab(this.command, stage);
       }
    }

    /**
     * Prefers the active project tab's command and asks the flow only when the tab has none; with
     * no command or no active tab the result is null, which makes canShow and canRun false.
     */
    protected TabCommand findCommandFor(PlanAheadTab flow) {
        TabCommand command = null;
        BaseTab tab = flow.getActiveProjectTab();
        if (this.command != null && tab != null){
            command = (TabCommand)tab.findCommand(this.command);
            if (command == null)
                command = (TabCommand)flow.findCommand(this.command);
        }
        return command;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isRunCommand(){
        return (command != null && (command.equals(ActionCommand.RUN_SYNTHESIS) || command.equals(ActionCommand.RUN_IMPLEMENTATION)
                || command.equals(ActionCommand.RUN_BITGEN)));
    }

    public boolean isBlocked(PlanAheadTab flow){
        return false;
    }
}
