/*
 * Builds and holds the items of the context menu for a source selection. setup creates most items
 * from action or workspace commands and wraps a few project actions. It rebinds the delete item to
 * RemoveFromProjectAction and builds the simulation and hierarchy submenus. It then sets
 * visibility from the selected data, the workspace selection and the project settings. Callers
 * assemble the menu through the getters; most return items made in setup, while a few build a
 * fresh item on each call.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.project.ProjectUpdateMode;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.dragdrop.OpenSourceBdAction;
import ui.views.dragdrop.ProjectAction;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.dragdrop.SetLibraryAction;
import ui.views.dragdrop.SetSourceTypeAction;
import ui.views.dragdrop.UpdateHierarchyAction;
import ui.views.simulation2.SimulationUtils;

public class SourceContextMenu extends SelectionMenu
{
    private MenuItem addSourcesAction;
    private MenuItem editConstraintsSetsAction;
    private MenuItem editSimulationSetsAction;
    private MenuItem elfFileAssociationAction;
    private MenuItem placeholderAction;
    private MenuItem runSynthesisAction;
    private MenuItem findInFilesAction;
    private MenuItem replaceInFilesAction;
    private MenuItem openSelectedSourceFilesAction;
    private MenuItem editIpSourcesAction;
    private MenuItem setLibraryAction;
    private MenuItem importSourceAction;
    private MenuItem reimportSourceAction;
    private MenuItem replaceSourceFileAction;
    private MenuItem addToProjectAction;
    private MenuItem importAllSourcesAction;
    /**
     * Package-private, unlike the other items, because RemoveFromProjectAction reads its
     * accelerator.
     */
    MenuItem deleteAction;
    /**
     * A second item for the same DELETE command that keeps the command's own action instead of
     * RemoveFromProjectAction.
     */
    private MenuItem deleteFileSetAction;
    private MenuItem enableSourceAction;
    private MenuItem disableSourceAction;
    private MenuItem makeActiveConstraintsSetAction;
    private MenuItem makeActiveSimulationSetAction;
    private MenuItem setTargetConstraintsFileAction;
    private MenuItem setTopModuleAction;
    private MenuItem autoFileOrderAction;
    private MenuItem addIncludeFilesAction;
    private MenuItem setGlobalIncludeAction;
    private MenuItem addModuleToBdAction;
    /**
     * Built by addIpDocumentationItems and enabled only when one of its six items is visible.
     */
    private SubMenu ipDocumentationMenu;
    private MenuItem recustomizeCoreAction;

    /**
     * Both simulation submenus stay null unless the first selected object is a DesignGroup, so
     * their getters can return null.
     */
    private SubMenu simulationRunItem;
    private SubMenu simulationResetItem;
    private MenuItem moveToSimSetAction;
    private MenuItem moveToDesignSetAction;
    private MenuItem moveToTopAction;
    private MenuItem moveToBottomAction;
    private MenuItem moveUpAction;
    private MenuItem moveDownAction;
    private MenuItem reportIpStatusAction;
    private MenuItem upgradeIpAction;
    private MenuItem openIpExampleDesignAction;
    private MenuItem clearGlobalIncludeAction;
    private MenuItem createTopHdlAction;
    private MenuItem viewInstTemplateAction;
    private MenuItem createTestbenchAction;
    private MenuItem generateCompositeFileAction;
    private MenuItem resetCompositeFileAction;
    private MenuItem setFileTypeAction;
    private MenuItem setTopNodeAction;
    private MenuItem refreshHierarchyAction;
    private SubMenu autoUpdateHierMenu;
    private MenuItem setUsedInPropertyAction;
    private MenuItem createPartitionDefinitionAction;
    private MenuItem createReconfigModuleAction;
    private MenuItem moveToReconfigModuleAction;
    private MenuItem moveFromReconfigModuleAction;
    private MenuItem gotoInstantiationAction;
    private MenuItem unlinkCoreAction;
    private MenuItem relinkCoreAction;
    private MenuItem copyIpAction;
    private SubMenu ipHierarchyMenu;
    private MenuItem addExistingIpAction;
    private MenuItem exportForSimulationAction;
    private MenuItem exportForSynthesisAction;
    private MenuItem copySharedLogicFilesAction;

    public SourceContextMenu(ViewContext2 context, Collection sObjects)
    {
        super(context,sObjects);
    }
    @Override
    protected void setup()
    {
        // Creation order matters only where a later step reads an earlier item, as with
        // deleteAction and the final updateActionVisibility call.
        addSourcesAction =
            createCommandItem(ActionCommand.ADD_SOURCES);
        addExistingIpAction =
            createCommandItem(ActionCommand.ADD_EXISTING_IP);

        editConstraintsSetsAction =
            createCommandItem(ActionCommand.EDIT_CONSTRAINTS_SETS);
        editSimulationSetsAction =
                createCommandItem(ActionCommand.EDIT_SIMULATION_SETS);
        elfFileAssociationAction =
                createCommandItem(ActionCommand.ELF_FILE_ASSOCIATION);
        runSynthesisAction =
            createCommandItem(ActionCommand.RUN_SYNTHESIS);
        findInFilesAction =
            createCommandItem(ActionCommand.FIND_IN_FILES);
        replaceInFilesAction =
            createCommandItem(ActionCommand.REPLACE_IN_FILES);
        makeActiveConstraintsSetAction =
            createCommandItem(ActionCommand.MAKE_ACTIVE_CNSSET);
        makeActiveSimulationSetAction =
            createCommandItem(ActionCommand.MAKE_ACTIVE_SIMSET);
        setTargetConstraintsFileAction =
            createCommandItem(ActionCommand.SET_TARGET_CONSTR_FILE);
        setTopNodeAction =
            createCommandItem(ActionCommand.SET_TOP_NODE);
        setTopModuleAction =
            createCommandItem(ActionCommand.SET_TOP_MODULE);
        autoFileOrderAction =
            createCommandItem(ActionCommand.AUTO_FILE_ORDER);
        addIncludeFilesAction =
            createCommandItem(ActionCommand.ADD_INCLUDE_FILES);
        addToProjectAction =
                createCommandItem(ActionCommand.ADD_TO_PROJECT);
        moveToSimSetAction =
            createCommandItem(ActionCommand.MOVE_TO_SIM_SET);
        moveToDesignSetAction =
            createCommandItem(ActionCommand.MOVE_TO_DESIGN_SET);
        moveToTopAction =
            createCommandItem(ActionCommand.MOVE_TO_TOP);
        moveToBottomAction =
            createCommandItem(ActionCommand.MOVE_TO_BOTTOM);
        moveUpAction =
            createCommandItem(ActionCommand.MOVE_TO_UP);
        moveDownAction =
            createCommandItem(ActionCommand.MOVE_TO_DOWN);
        enableSourceAction =
            createCommandItem(ActionCommand.SRC_ENABLE);
        disableSourceAction =
            createCommandItem(ActionCommand.SRC_DISABLE);
        setGlobalIncludeAction =
            createCommandItem(ActionCommand.SET_GLOBAL_INCLUDE);
        clearGlobalIncludeAction =
            createCommandItem(ActionCommand.CLEAR_GLOBAL_INCLUDE);
        reimportSourceAction =
            createCommandItem(ActionCommand.SRC_REIMPORT);
        replaceSourceFileAction =
                createCommandItem(ActionCommand.SRC_REPLACE_FILE);
        importAllSourcesAction =
            createCommandItem(ActionCommand.IMPORT_ALL_SRCS);
        // Must be assigned before RemoveFromProjectAction is built on the next line, because that
        // constructor copies this item's accelerator.
        deleteAction =
            createCommandItem(WorkspaceCommand.DELETE);
        // Replaces the item's action, so choosing it runs RemoveFromProjectAction, whose isEnabled
        // also requires a removable project file in the selection.
        deleteAction.setAction(new RemoveFromProjectAction(this));
        deleteFileSetAction =
            createCommandItem(WorkspaceCommand.DELETE);
        // Items built from a ProjectAction take their visibility from that action at this moment;
        // see createMenuItem.
        openSelectedSourceFilesAction = createMenuItem(new ProjectSettingsAction(wp), ResourceStrings2.SrcMenu_OPEN_SELECTED_SOURCE_FILES);
        openSelectedSourceFilesAction.setRequiresTcl(false);
        editIpSourcesAction = createMenuItem(new OpenSourceBdAction(wp), null);
        editIpSourcesAction.setRequiresTcl(false);
        gotoInstantiationAction =
            createCommandItem(ActionCommand.GOTO_INSTANTIATION);
        setLibraryAction = createMenuItem(new SetLibraryAction(wp), ResourceStrings2.SrcMenu_SET_LIBRARY);
        setFileTypeAction = createMenuItem(new SetSourceTypeAction(wp), ResourceStrings2.SrcMenu_SET_FILE_TYPE);
        setUsedInPropertyAction =
            createCommandItem(ActionCommand.SET_USED_IN_PROP);
        createPartitionDefinitionAction =
            createCommandItem(ActionCommand.CREATE_PARTITION_DEFINITION);
        createReconfigModuleAction =
            createCommandItem(ActionCommand.CREATE_RECONFIG_MODULE);
        moveToReconfigModuleAction =
            createCommandItem(ActionCommand.MOVE_TO_RECONFIG_MODULE);
        moveFromReconfigModuleAction =
            createCommandItem(ActionCommand.MOVE_FROM_RECONFIG_MODULE);
        importSourceAction =
                createCommandItem(ActionCommand.IMPORT_SRC);
        addModuleToBdAction =
                createCommandItem(ActionCommand.ADD_MODULE_TO_BD);
        recustomizeCoreAction =
                createCommandItem(ActionCommand.RECUSTOMIZE_CORE);

        upgradeIpAction =
                createCommandItem(ActionCommand.UPGRADE_IP);
        openIpExampleDesignAction =
                createCommandItem(ActionCommand.OPEN_IP_EXAMPLE_DESIGN);
        reportIpStatusAction =
                createCommandItem(ActionCommand.REPORT_IP_STATUS);
        copyIpAction =
                createCommandItem(ActionCommand.COPY_IP);
        exportForSimulationAction =
                createCommandItem(ActionCommand.EXPORT_FOR_SIMULATION);
        // The export-for-simulation item is hidden whenever it was created.
        if ( exportForSimulationAction != null ) {
          exportForSimulationAction.setVisible(false);
        }
        exportForSynthesisAction =
                createCommandItem(ActionCommand.EXPORT_FOR_SYNTHESIS);

        // The documentation submenu is built here from its own items, which are not kept in
        // fields.
        addIpDocumentationItems();

        unlinkCoreAction =
            createCommandItem(ActionCommand.UNLINK_CORE);
        relinkCoreAction =
            createCommandItem(ActionCommand.RELINK_CORE);
        createTopHdlAction =
                createCommandItem(ActionCommand.CREATE_TOP_HDL);
        viewInstTemplateAction =
                createCommandItem(ActionCommand.VIEW_INST_TEMPL);
        createTestbenchAction =
                createCommandItem(ActionCommand.CREATE_TESTBENCH);
        generateCompositeFileAction =
                createCommandItem(ActionCommand.GENERATE_COMPOSITE_FILE);
        resetCompositeFileAction =
                createCommandItem(ActionCommand.RESET_COMPOSITE_FILE);
        copySharedLogicFilesAction =
                createCommandItem(ActionCommand.COPY_SHARED_LOGIC_FILES);

        openSelectedSourceFilesAction.setRequiresTcl(false);

        // The run and reset submenus are built only for a DesignGroup. For any other first object
        // they stay null and updateSimulationItems is not called.
        if( m_selection.getFirst() instanceof DesignGroup )
        {
            DesignGroup group = (DesignGroup) m_selection.getFirst();
            // The last argument selects the run menu (false) or the reset menu (true) for the same
            // group.
            simulationRunItem = SimulationUtils.buildRunMenu( null, wp, group, false);
            simulationRunItem.setIcon(ActionCommand.SIMULATION_RUN.getSmallIcon());
            simulationResetItem = SimulationUtils.buildRunMenu( null, wp, group, true);
            simulationResetItem.setIcon(ActionCommand.SIMULATION_RESET.getSmallIcon());
            // Called only after both submenus exist, since it sets their visibility.
            updateSimulationItems();
        }

        refreshHierarchyAction =
            createMenuItem(new UpdateHierarchyAction(wp), ResourceStrings2.SrcMenu_REFRESH_HIERARCHY);
        // Both hierarchy submenus are created before updateActionVisibility, which needs them in
        // order to show them only in concurrent mode.
        autoUpdateHierMenu = createAutoUpdateHierMenu();
        ipHierarchyMenu = createIpHierarchyMenu();

        // Must stay last: it sets visibility on items created above, including editIpSourcesAction
        // and both hierarchy submenus.
        updateActionVisibility();
    }

    /**
     * Builds the IP Documentation submenu from six documentation commands and enables it only if
     * at least one of them is visible.
     */
    private void addIpDocumentationItems() {
        MenuItem dataSheetAction =
                createCommandItem(ActionCommand.SHOW_DATA_SHEET_SRC);
        MenuItem productGuideAction =
                createCommandItem(ActionCommand.SHOW_PRODUCT_GUIDE_SRC);
        MenuItem changeLogAction =
                createCommandItem(ActionCommand.SHOW_CHANGE_LOG_SRC);
        MenuItem productWebpageAction =
                createCommandItem(ActionCommand.SHOW_PRODUCT_WEBPAGE_SRC);
        MenuItem online_Answer_RecordAction =
                createCommandItem(ActionCommand.SHOW_ANSWER_RECORD_SRC);
        MenuItem read_MeAction =
                createCommandItem(ActionCommand.SHOW_READ_ME_SRC);

        ipDocumentationMenu =
                new SubMenu("IP Documentation", ResourceStrings2.SrcMenu_IP_DOCUMENTATION);
        ipDocumentationMenu.add(dataSheetAction);
        ipDocumentationMenu.add(productGuideAction);
        ipDocumentationMenu.add(changeLogAction);
        ipDocumentationMenu.add(productWebpageAction);
        ipDocumentationMenu.add(online_Answer_RecordAction);
        ipDocumentationMenu.add(read_MeAction);

        // For example, if only the change-log item is visible, enabled becomes true; if all six
        // are hidden, the submenu is disabled but still present.
        boolean enabled=false;
        for (int i =0; i<ipDocumentationMenu.getItemCount();++i) {
            if ( ipDocumentationMenu.getItem(i).isVisible() ) enabled=true;
        }

        ipDocumentationMenu.setEnabled(enabled);
    }

    /**
     * Sets visibility from the menu's data and the project settings. The make-active items follow
     * the kinds of nodes selected, the hierarchy submenus follow concurrent mode, and the IP
     * sources item follows the first selected design file object.
     */
    private void updateActionVisibility()
    {
        boolean hasActiveConstraintsSet = false;
        boolean hasActiveSimulationSet = false;
        boolean hasSRC = false;
        boolean isConcurrentMode =
            wp.getProject().getSettings().isConcurrentMode();

        Iterator iter = getData().iterator();
        while (iter.hasNext())
        {
            Object selected = iter.next();
            // Source files whose isSrc is true are handled first, and continue keeps them from
            // also counting as constraints.
            if (selected instanceof SourceFile &&
                ((SourceFile)selected).isSrc())
            {
                hasSRC = true;
                continue;
            }
            // Only do anything on constraints set nodes of the design group
            // node or literal file nodes
            if (selected instanceof DesignGroup &&
                ((DesignGroup)selected).getFileSetType().isConstraintsSet() ||
                selected instanceof SourceFile &&
                (((SourceFile)selected).getFileType().isConstraints()
                 || ((SourceFile)selected).getFileType().isTcl()))
            {
                // Because && binds tighter than ||, the test above means either a constraints-set
                // DesignGroup, or a SourceFile whose type is constraints or Tcl. Either one shows
                // the make-active constraints item.
                hasActiveConstraintsSet = true;
                continue;
            }
            // Reached only by objects not counted above, so each object sets at most one of the
            // flags.
            if (selected instanceof DesignGroup &&
                ((DesignGroup)selected).getFileSetType().isSimulationSet())
            {
                hasActiveSimulationSet = true;
            }
        }
        // Both make-active items are visible when the data holds both kinds of node, and both are
        // hidden when the data is empty.
        makeActiveConstraintsSetAction.setVisible(hasActiveConstraintsSet);
        makeActiveSimulationSetAction.setVisible(hasActiveSimulationSet);
        autoUpdateHierMenu.setVisible(isConcurrentMode);
        ipHierarchyMenu.setVisible(isConcurrentMode);

        // This check reads the workspace selection rather than getData, and uses only the first
        // DesignFileObject found.
        ArrayList<Selectable> ref = wp.getSelection().findObjects
            (ObjectType.DESIGN_GRAPH_NODE);
        SourceFile sf = null;
        for (Selectable obj: ref) {
            if (obj instanceof DesignFileObject) {
                DesignFileObject dfo = (DesignFileObject) obj;
                sf = dfo.getSourceFile();
                break;
            }
        }

        // Each link is tested for null before the next call, so a missing source file, composite
        // file or original source file hides the item.
        editIpSourcesAction.setVisible(sf != null && sf.getCompositeFile() != null && sf.getCompositeFile().getOriginalSrcFile() != null);
    }

    public MenuItem getRecustomizeCoreAction() {
        return recustomizeCoreAction;
    }

    /**
     * Creates a new item on every call instead of returning one built in setup.
     */
    public MenuItem getEditInIpPackagerAction() {
        return createCommandItem(ActionCommand.EDIT_IN_IP_PACKAGER);
    }

    public MenuItem getUpgradeIpAction() {
        return upgradeIpAction;
    }

    public MenuItem getOpenIpExampleDesignAction() {
        return openIpExampleDesignAction;
    }

    public MenuItem getCreateTopHdlAction() {
        return createTopHdlAction;
    }

    public MenuItem getViewInstTemplateAction() {
        return viewInstTemplateAction;
    }

    public MenuItem getCreateTestbenchAction() {
        return createTestbenchAction;
    }

    public MenuItem getGenerateCompositeFileAction() {
        return generateCompositeFileAction;
    }

    public MenuItem getResetCompositeFileAction() {
        return resetCompositeFileAction;
    }

    public MenuItem getExportForSimulationAction() {
        return exportForSimulationAction;
    }

    public MenuItem getExportForSynthesisAction() {
        return exportForSynthesisAction;
    }

    public MenuItem getAddSourcesAction() {
        return addSourcesAction;
    }

    public MenuItem getAddExistingIpAction() {
        return addExistingIpAction;
    }

    public MenuItem getEditConstraintsSetsAction() {
        return editConstraintsSetsAction;
    }

    public MenuItem getEditSimulationSetsAction() {
        return editSimulationSetsAction;
    }

    public MenuItem getElfFileAssociationAction() {
        return elfFileAssociationAction;
    }

    public MenuItem getMakeActiveConstraintsSetAction() {
        return makeActiveConstraintsSetAction;
    }

    public MenuItem getMakeActiveSimulationSetAction() {
        return makeActiveSimulationSetAction;
    }

    public MenuItem getSetTargetConstraintsFileAction() {
        return setTargetConstraintsFileAction;
    }

    public MenuItem getSetTopModuleAction() {
        return setTopModuleAction;
    }

    public MenuItem getSetTopNodeAction() {
        return setTopNodeAction;
    }

    public MenuItem getRefreshHierarchyAction() {
        return refreshHierarchyAction;
    }

    /**
     * Built in setup; updateActionVisibility shows it only in concurrent mode, and the same holds
     * for the IP hierarchy menu.
     */
    public SubMenu getAutoUpdateHierMenu() {
        return autoUpdateHierMenu;
    }

    public SubMenu getIpHierarchyMenu() {
        return ipHierarchyMenu;
    }

    public MenuItem getAutoFileOrderAction() {
        return autoFileOrderAction;
    }

    public MenuItem getAddIncludeFilesAction() {
        return addIncludeFilesAction;
    }

    public MenuItem getAddToProjectAction() {
        return addToProjectAction;
    }

    public MenuItem getMoveToSimSetAction() {
        return moveToSimSetAction;
    }

    public MenuItem getMoveToDesignSetAction() {
        return moveToDesignSetAction;
    }

    public MenuItem getMoveToTopAction() {
        return moveToTopAction;
    }

    public MenuItem getMoveToBottomAction() {
        return moveToBottomAction;
    }

    public MenuItem getMoveUpAction() {
        return moveUpAction;
    }

    public MenuItem getMoveDownAction() {
        return moveDownAction;
    }

    public MenuItem getEnableSourceAction() {
        return enableSourceAction;
    }

    public MenuItem getDisableSourceAction() {
        return disableSourceAction;
    }

    public MenuItem getSetGlobalIncludeAction() {
        return setGlobalIncludeAction;
    }

    public MenuItem getClearGlobalIncludeAction() {
        return clearGlobalIncludeAction;
    }

    public MenuItem getReimportSourceAction() {
        return reimportSourceAction;
    }
    
    public MenuItem getReplaceSourceFileAction() {
      return replaceSourceFileAction;
    }

    public MenuItem getImportAllSourcesAction() {
        return importAllSourcesAction;
    }

    /**
     * Returns the item that setup rebinds to RemoveFromProjectAction.
     */
    public MenuItem getDeleteAction() {
        return deleteAction;
    }

    /** The delete command's own item, for a selected constraint or simulation set. */
    public MenuItem getDeleteFileSetAction() {
        return deleteFileSetAction;
    }

    public MenuItem getPlaceholderAction() {
        return placeholderAction;
    }

    public MenuItem getRunSynthesisAction() {
        return runSynthesisAction;
    }
    public MenuItem getFindInFilesAction() {
        return findInFilesAction;
    }
    public MenuItem getReplaceInFilesAction() {
        return replaceInFilesAction;
    }
    public MenuItem getOpenSelectedSourceFilesAction() {
        return openSelectedSourceFilesAction;
    }
    public MenuItem getEditIpSourcesAction() {
        return editIpSourcesAction;
    }
    public MenuItem getGotoInstantiationAction() {
        return gotoInstantiationAction;
    }
    public MenuItem getSetLibraryAction()
    {
        return setLibraryAction;
    }
    public MenuItem getSetFileTypeAction()
    {
        return setFileTypeAction;
    }
    public MenuItem getSetUsedInPropertyAction()
    {
        return setUsedInPropertyAction;
    }
    public MenuItem getCreatePartitionDefinitionAction() {
        return createPartitionDefinitionAction;
    }
    public MenuItem getCreateReconfigModuleAction() {
        return createReconfigModuleAction;
    }
    public MenuItem getMoveToReconfigModuleAction() {
        return moveToReconfigModuleAction;
    }
    public MenuItem getMoveFromReconfigModuleAction() {
        return moveFromReconfigModuleAction;
    }
    /**
     * Returns null unless module references are enabled, even though setup always creates the
     * item.
     */
    public MenuItem getAddModuleToBdAction() {
        return (HSystem.isEnableModuleReference() ? addModuleToBdAction : null);
    }

    public MenuItem getImportSourceAction() {
        return importSourceAction;
    }

    public SubMenu getIpDocumentationMenu() {
        return ipDocumentationMenu;
    }

    public MenuItem getUnlinkCoreAction() {
        return unlinkCoreAction;
    }

    public MenuItem getRelinkCoreAction() {
        return relinkCoreAction;
    }

    public MenuItem getCopyIpAction() {
        return copyIpAction;
    }

    public MenuItem getReportIpStatusAction() {
        return reportIpStatusAction;
    }

    /**
     * Like getEditInIpPackagerAction, both out-of-context fileset getters build a new item on each
     * call.
     */
    public MenuItem getCreateOutOfContextFilesetAction(){
        return createCommandItem(ActionCommand.CREATE_OUT_OF_CONTEXT_FILESET);
    }

    public MenuItem getUnsetOutOfContextFilesetAction(){
        return createCommandItem(ActionCommand.UNSET_OUT_OF_CONTEXT_FILESET);
    }


    /**
     * Wraps a ProjectAction in a MenuItem and copies the action's visibility at creation time.
     */
    private MenuItem createMenuItem(ProjectAction act, HResource res)
    {
        MenuItem item = new MenuItem(act, res);
        item.setVisible(act.isVisible());
        return item;
    }

    /**
     * Shows the run and reset submenus together only when the first selected object is a
     * simulation-set DesignGroup and the SIMULATION_RUN command can run now; otherwise both are
     * hidden.
     */
    private void updateSimulationItems()
    {
        boolean run = false;
        if( m_selection.getFirst() instanceof DesignGroup )
        {
            DesignGroup selected = (DesignGroup)m_selection.getFirst();
            if( selected.getFileSetType().isSimulationSet() )
            {
                run = true;
            }
        }

        // canRunCommand is queried only after the selection check has passed.
        if (run)
        {
            run = wp.findCommand
                (ActionCommand.SIMULATION_RUN).canRunCommand();
        }

        simulationRunItem.setVisible(run);
        simulationResetItem.setVisible(run);
    }

    /**
     * Null unless setup saw a DesignGroup as the first selected object; the same holds for
     * getSimulationResetItem.
     */
    public SubMenu getSimulationRunItem()
    {
      return simulationRunItem;
    }

    public SubMenu getSimulationResetItem()
    {
      return simulationResetItem;
    }

    public MenuItem getCopySharedLogicFilesAction()
    {
      return copySharedLogicFilesAction;
    }

    /**
     * Builds one check box per update mode, ticking the project's current source management mode.
     * Each box gets a ProjectCommandListener for its mode and is disabled while a long task runs.
     */
    private SubMenu createAutoUpdateHierMenu()
    {
        Project project = wp.getProject();
        // Read once, so the ticks show the project's mode as it was when the menu was built.
        ProjectUpdateMode mode = project.getSourceMgmtMode();

        SubMenu menu = new SubMenu(ActionCommand.AUTO_UPDATE_HIER.getCaption(),
                                   ActionCommand.AUTO_UPDATE_HIER.getResource());

        for (ProjectUpdateMode mum : ProjectUpdateMode.values()) {
            // UNKNOWN is skipped, so it can never be chosen here; if the project's mode is
            // UNKNOWN, no box is ticked.
            if ( mum != ProjectUpdateMode.UNKNOWN) {
                ResourceCheckBoxMenuItem item =
                    new ResourceCheckBoxMenuItem(mum.getName(), mum == mode,
                                                 mum.getResource());
                item.addActionListener(new ProjectCommandListener(this, project, mum));
                item.setEnabled(!HSystem.isLongTaskRunning());
                menu.add(item);
            }
        }
        return menu;
    }

    private SubMenu createIpHierarchyMenu()
    {
        Project project = wp.getProject();
        SubMenu menu =
            new SubMenu("IP Hierarchy", ResourceStrings2.SrcMenu_IP_HIERARCHY);

        // While a long task runs or the design manager is updating the GUI, both counts are forced
        // to 0 without asking the graph manager, which disables show-all and hide-all.
        boolean hierarchyOpInProgress = HSystem.isLongTaskRunning() ||
                project.getDesignMgr().isGuiUpdating();
        int collapsedGraphCount =
                (hierarchyOpInProgress) ? 0 : project.getDesignGraphMgr().getToggleHiddenCount();

        int expandedGraphCount =
                (hierarchyOpInProgress) ? 0 : project.getDesignGraphMgr().getToggleDisplayedCount();

        MenuItem showAllItem = createHierarchyAction(project, true);
        // For example, with no long task, 3 hidden toggles and 0 displayed ones, show-all is
        // enabled and hide-all is disabled.
        showAllItem.setEnabled(!HSystem.isLongTaskRunning() && collapsedGraphCount > 0);
        menu.add(showAllItem);
        MenuItem hideAllItem = createHierarchyAction(project, false);
        hideAllItem.setEnabled(!HSystem.isLongTaskRunning() && expandedGraphCount > 0);
        menu.add(hideAllItem);

        // The per-IP show and hide items are added here with no enabling logic of their own.
        menu.add(createCommandItem(ActionCommand.SHOW_IP_HIER));
        menu.add(createCommandItem(ActionCommand.HIDE_IP_HIER));

        return menu;
    }

    private MenuItem createHierarchyAction(Project project, boolean expand)
    {
        // The same flag picks the command for caption and resource (SHOW_ALL_IP_HIER for true,
        // HIDE_ALL_IP_HIER for false) and is passed to the DisplayChildGraphsListener that handles
        // the click.
        ActionCommand command = (expand) ? ActionCommand.SHOW_ALL_IP_HIER : ActionCommand.HIDE_ALL_IP_HIER;
        MenuItem item = new MenuItem(command.getCaption(), command.getResource());
        item.addActionListener(new DisplayChildGraphsListener(this, project, expand));
        return item;
    }

}
