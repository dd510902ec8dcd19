/*
 * Builds the flow navigator's tree model: a fixed sequence of stage nodes under the root, each
 * holding commands, many of them chained beneath a go-to-design command node. Every node passes
 * through attachNode, which drops it when its parent is null or its canShow check fails for the
 * flow. Each add helper that takes a parent returns null for a null parent, so a hidden stage or
 * docked node silently drops its whole subtree. While stages are added, the one matching the
 * flow's active view kind is remembered for getSelectedStageNode. update clears and rebuilds
 * everything and notifies listeners; cleanup detaches the root.
 */
package ui.views.flownavigator;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.data.common.ProjectSettings;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

class FlowTreeModel
        extends DefaultTreeModel {
    private PlanAheadTab flow;
    private FlowNode selectedStageNode;

    public FlowTreeModel(PlanAheadTab flow) {
        // The root comes from a static factory because flow is not assigned until after the super
        // call; update runs only once flow is set, since building reads the project and the active
        // view from it.
        super(createRootNode());
        this.flow = flow;
        update();
    }

    private static FlowNode createRootNode() {
        return new PlainFlowNode(null);
    }

    void update() {
        // Reset first so a node from the previous tree is not returned when no new stage matches
        // the active view.
        selectedStageNode = null;
        getRootNode().removeAllChildren();
        createModel();
        // One structure-changed event on the root makes listening trees reload all rows.
        nodeStructureChanged(getRootNode());
    }

    public FlowNode getRootNode() {
        return (FlowNode) super.getRoot();
    }

    //Implementation of the model
    private boolean shouldChainDependents() {
        // Returns true, so each dependent command below hangs under the docked command node rather
        // than the stage node; if that docked node is hidden, its dependents are dropped with it.
        return true;
    }

    /**
     * Nodes appear in the order they are added here; project-dependent sections are guarded
     * because flow.getProject() may be null, in which case only the sections without a project
     * test are built.
     */
    private void createModel() {
        DesignTask task = DesignTask.PROJECT_MANAGER;
        Project project = flow.getProject();
        FlowNode node = createStageNode(task);
        // Merged-settings mode swaps the project settings command for the workspace settings
        // command.
        addCommand(HSystem.showMergedSettings() ? WorkspaceCommand.SETTINGS :
                ActionCommand.PROJECT_SETTINGS, node, task, true);
        addCommand(ActionCommand.ADD_SOURCES, node, task, false);
        if (project != null && !project.hidesLanguageTemplates()) {
            addCommand(ActionCommand.LANGUAGE_TEMPLATES, node, task, false);
        }
        addCommand(ActionCommand.CORE_GEN, node, task, true);
        if (project != null && !project.isRtlKernelOnly()) {
            addCommand(ActionCommand.IP_PACKAGER, node, task, false);
        }
        if (ProjectSettings.isPRFlowEnabled() && project != null && project.isPrFlowSupported()) {
            addCommand(ActionCommand.PARTIAL_RECONFIGURATION_WIZARD, node, task, true);
        }

        if (project != null && project.supportsBlockDesigns()) {
            // project supports IP integrator
            task = DesignTask.IP_INTEGRATOR;
            FlowNode integratorNode = createStageNode(task);
            addStageFreeCommand(ActionCommand.CREATE_BLOCK_DESIGN, integratorNode, false);
            addStageFreeCommand(ActionCommand.OPEN_BLOCK_DESIGN, integratorNode, false);
            addStageFreeCommand(ActionCommand.GENERATE_RSB_DESIGN, integratorNode, false);

        }

        // node still refers to the project manager stage here, because the integrator stage was
        // kept in integratorNode, so the RTL kernel command joins the project manager stage.
        if (project != null && project.isRtlKernelOnly()) {
            addStageFreeCommand(ActionCommand.GENERATE_RTL_KERNEL, node, true);
        }

        if (project != null && (project.supportsBlockDesigns() || project.isGateDesign())) {
            task = DesignTask.SIMULATION;
            node = createStageNode(task);

            // Settings commands are left out under the Synthetica look, here and in each later
            // stage.
            if (!isSyntheticaLook()) {            
                addStageFreeCommand(ActionCommand.SIMULATION_SETTINGS, node, false);
            }
            addWizardNode(ActionCommand.SIMULATION_RUN, node, task, false);
        }

        task = DesignTask.RTL_PLANNING;
        node = createStageNode(task);

        if(!isSyntheticaLook()) {
            addStageFreeCommand(ActionCommand.ELABORATION_SETTINGS, node, true);
        }

        FlowNode docked = null;

        // docked is null when the stage node or this command node fails canShow, and the chained
        // adds below then return null.
        docked = addCommandNode(ActionCommand.GOTO_RTL_DESIGN, node, task);
        addCommand(ActionCommand.TIMING_CONSTRAINTS_WIZARD, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.EDIT_TIMING_CONSTRAINTS, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.REPORT_METHODOLOGY, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.REPORT_DRC, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.RUN_NOISE, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.SCHEMATIC, shouldChainDependents() ? docked : node, task, true);

        task = DesignTask.NETLIST_PLANNING;
        node = createStageNode(task);

        if (!isSyntheticaLook()) {
            addStageFreeCommand(ActionCommand.SYNTH_SETTINGS, node, true);
        }

        addRunNode(ActionCommand.RUN_SYNTHESIS, node, task);
        docked = addCommandNode(ActionCommand.GOTO_NETLIST_DESIGN, node, task);
        addCommand(ActionCommand.TIMING_CONSTRAINTS_WIZARD, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.EDIT_TIMING_CONSTRAINTS, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.DEBUG_WIZARD, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.REPORT_TIMING_SUMMARY, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.REPORT_CLOCK_NETWORKS, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.REPORT_CLOCK_INTERACTION, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.REPORT_METHODOLOGY, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.REPORT_DRC, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.RUN_NOISE, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.RESOURCE_UTILIZATION, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.POWER_ESTIMATION, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.SCHEMATIC, shouldChainDependents() ? docked : node, task, true);

        // Implementation Stage
        task = DesignTask.RESULTS_ANALYSIS;
        node = createStageNode(task);

        if (!isSyntheticaLook()) {
            addStageFreeCommand(ActionCommand.IMPL_SETTINGS, node, true);
        }

        addRunNode(ActionCommand.RUN_IMPLEMENTATION, node, task);
        docked = addCommandNode(ActionCommand.GOTO_IMPLEMENTED_DESIGN, node, task);
        addCommand(ActionCommand.TIMING_CONSTRAINTS_WIZARD, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.EDIT_TIMING_CONSTRAINTS, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.REPORT_TIMING_SUMMARY, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.REPORT_CLOCK_NETWORKS, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.REPORT_CLOCK_INTERACTION, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.REPORT_METHODOLOGY, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.REPORT_DRC, shouldChainDependents() ? docked : node, task, false);
        // Added without a stage, so unlike the other implementation entries this one uses the
        // stage-free show and run checks.
        addStageFreeCommand(ActionCommand.RUN_NOISE, shouldChainDependents() ? docked : node, false);
        addCommand(ActionCommand.RESOURCE_UTILIZATION, shouldChainDependents() ? docked : node, task, false);
        addCommand(ActionCommand.POWER_ESTIMATION, shouldChainDependents() ? docked : node, task, true);
        addCommand(ActionCommand.SCHEMATIC, shouldChainDependents() ? docked : node, task, true);


        // IO Planning
        task = DesignTask.IO_EMPTY_PLANNING;
        node = createStageNode(task);
        docked = addCommandNode(ActionCommand.GOTO_IO_DESIGN, node, task);
        // IO planning chains under the docked node without consulting shouldChainDependents.
        addCommand(ActionCommand.IMPORT_PORTS, docked, task, false);
        addCommand(ActionCommand.CREATE_PORTS, docked, task, false);
        addCommand(ActionCommand.REPORT_DRC, docked, task, false);
        addCommand(ActionCommand.RUN_NOISE, docked, task, false);
        addCommand(ActionCommand.EXPORT_PINOUT, docked, task, false);
        addCommand(ActionCommand.PIN_PLANNING_2_RTL, docked, task, false);

        // RTL-kernel-only projects end the tree here, without the program and debug stage.
        if (project != null && project.isRtlKernelOnly())
            return;

        // Program and Debug
        task = DesignTask.PROGRAM_DEBUG;
        node = createStageNode(task);

        if (!isSyntheticaLook()) {
            addStageFreeCommand(ActionCommand.BITSTREAM_SETTINGS, node, true);
        }

        addRunNode(ActionCommand.RUN_BITGEN, node, task);
        // Uses OpenCommandNode, whose caption becomes the design name while the hardware manager
        // has a design tab open.
        docked = addOpenCommandNode(ActionCommand.OPEN_HARDWARE_MANAGER, node, task);
        addCommand(ActionCommand.OPEN_HW_TARGET, docked, task, false);
        addCommand(ActionCommand.PROGRAM_DEVICE, docked, task, false);
        addCommand(ActionCommand.ADD_CONFIG_MEMORY_FR_NAV, docked, task, false);
    }

    /**
     * Shared by the node classes so they choose captions, icons and enablement by the same
     * look-and-feel test.
     */
    static boolean isSyntheticaLook() {
        return HLookAndFeel.isSyntheticaLNF();
    }

    private int designCount(DesignTask stage) {
        Project project = flow.getProject();
        // Counts the designs the project lists for the stage; command nodes show the design name
        // as their caption when this count is positive.
        return project != null ? project.getDesignsForView(stage).size() : 0;
    }

    //Implementation utils
    private FlowNode createStageNode(DesignTask stage) {
        // The design count is zero when the tab has no project, matching the null guards in
        // createModel.
        StageNode stageNode = new StageNode(stage, designCount(stage),
                flow.getProject(), flow);
        // addedNode is null when the stage's show command cannot be shown; no selection is
        // recorded then, and the caller's node stays null, so every command for that stage is
        // dropped.
        FlowNode addedNode = attachNode(getRootNode(), stageNode);
        if (addedNode != null) {
            // Matched by stage equality, so the selection is the stage the flow currently
            // displays.
            if (addedNode.stage.equals(flow.getActiveViewKind())) {
                selectedStageNode = addedNode;
            }
        }
        return addedNode;
    }

    private FlowNode addLabelNode(String label, HIcon icon, FlowNode parent) {
        if (parent == null) {
            return null;
        }
        CommandNode node = new CommandNode(label, icon);
        return attachNode(parent, node);
    }


    private FlowNode addResourceNode(String label, FlowNode parent, HIcon icon, HResource resource) {
        if (parent == null) {
            return null;
        }
        // LabelNode always passes canShow, so the attach succeeds whenever parent is non-null.
        LabelNode node = new LabelNode(label, resource);
        node.setIcon(icon);
        return attachNode(parent, node);
    }

    /**
     * Removes the node from its parent only if it has no children; a detached node is left alone,
     * and the parent is cast to FlowNode.
     */
    private void removeIfEmpty(FlowNode node) {
        TreeNode parentNode = node.getParent();
        if (parentNode != null) {
            if (node.getChildCount() == 0) {
                ((FlowNode) parentNode).remove(node);
            }
        }
    }

    private FlowNode addStageFreeCommand(ActionCommand command, FlowNode parent, boolean newGroup) {
        return addCommand(command, parent, null, newGroup);
    }

    private FlowNode addCommandNode(ActionCommand command, FlowNode parent, DesignTask stage) {
        if (parent == null) {
            return null;
        }
        // The design count is fixed when the node is built and changes only when update rebuilds
        // the tree.
        return attachNode(parent, new CommandNode(command, stage, designCount(stage),
                flow));
    }

    private FlowNode addOpenCommandNode(ActionCommand command, FlowNode parent, DesignTask stage) {
        if (parent == null) {
            return null;
        }
        return attachNode(parent, new OpenCommandNode(command, stage, designCount(stage), flow));
    }

    private FlowNode addRunNode(ActionCommand command, FlowNode parent, DesignTask stage) {
        if (parent == null) {
            return null;
        }
        return attachNode(parent, new RunFlowNode(command, stage, flow));
    }

    private FlowNode addWizardNode(ActionCommand command, FlowNode parent, DesignTask stage, boolean newGroup) {
        if (parent == null) {
            return null;
        }

        return attachNode(parent, new ActionFlowNode(flow, command, stage, newGroup));
    }
    
    
    /**
     * newGroup only decides whether the node shows its icon under the Synthetica look.
     */
    private FlowNode addCommand(Command command, FlowNode parent, DesignTask stage, boolean newGroup) {
        if (parent == null) {
            return null;
        }

        return attachNode(parent, new FlowNode(flow, command, stage, newGroup));
    }

    public FlowNode getSelectedStageNode() {
        return selectedStageNode;
    }

    /**
     * Scans only the root's direct children and returns the first StageNode for the stage, or null
     * if there is none.
     */
    public FlowNode findStageNode(DesignTask stage) {
        FlowNode retValue = null;

        Enumeration topEnum = getRootNode().children();
        while (topEnum.hasMoreElements()) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) topEnum.nextElement();
            if (child instanceof StageNode) {
                if (((StageNode) child).getStage().equals(stage)) {
                    retValue = (FlowNode) child;
                    break;
                }
            }
        }

        return retValue;
    }

    /**
     * Depth-first, pre-order search against each node's toString, which for command nodes may be a
     * design name instead of the command name; the first match wins, and caption must not be null.
     */
    public FlowNode findNodeByCaption(FlowNode parentNode, String caption) {

        FlowNode retValue = null;

        Enumeration nodeEnum = parentNode.children();
        while (nodeEnum.hasMoreElements()) {
            FlowNode child = (FlowNode) nodeEnum.nextElement();
            if (caption.equals(child.toString())) {
                retValue = child;
                break;
            } else if (child.getChildCount() > 0) {
                FlowNode found = findNodeByCaption(child, caption);
                if (found != null) {
                    return found;
                }
            }
        }

        return retValue;
    }

    /**
     * The single gate for every node: canShow is evaluated against the flow while the tree is
     * built, so visibility stays the same until the next update.
     */
    private FlowNode attachNode(FlowNode parentNode, FlowNode node) {
        if (parentNode == null || !node.canShow(flow)) {
            return null;
        }
        parentNode.add(node);
        return node;
    }

    void cleanup() {
        // Afterwards the root is null, so update must not be called again, because it reads the
        // root's children.
        setRoot(null);
    }

    @Override
    public Object getRoot() {
        return getRootNode();
    }

}
