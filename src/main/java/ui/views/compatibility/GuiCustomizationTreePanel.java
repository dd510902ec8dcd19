/*
 * Shows the GUI layout of the IP being packaged as an editable Swing tree and keeps the preview
 * toolbar and context menu in step with the selection. The constructor fetches the layout object
 * from the current IP. initTree then walks it recursively into page, group, parameter, text and
 * table nodes under a "Window" section. User parameters that the walk never meets are listed under
 * a "Hidden Parameters" section. Selection events arrive through handleEvent and call
 * updateToolBar, which shows, hides, enables and disables the shared menu items and tool buttons.
 * Removals go through ProjectCommands, and refreshTree tears down and rebuilds the whole tree.
 */
package ui.views.compatibility;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.actions.MenuItem;
import ui.customizerjni.ElementType;
import ui.customizerjni.GuiCommonPtrIterator;
import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.GuiParam;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCJModel;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.IPServicesUtils;
import ui.data.coregen.UserParameter;
import ui.dlg.common.SelectableTreeViewPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.ip.parameters.ParameterUtils;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.componentedit.GroupNode;
import ui.views.componentedit.HiddenParameterNode;
import ui.views.componentedit.NodeType;
import ui.views.componentedit.PageNode;
import ui.views.componentedit.ParameterNode;
import ui.views.componentedit.TableNode;
import ui.views.componentedit.TextNode;
import ui.views.componentedit.TreeSectionNode;
import ui.views.componentedit.ComponentTransferHandler;

/**
 * Listens on its own selection model. initTree attaches the listener and clearTreeState detaches
 * it, so refreshTree's detach-then-rebuild keeps a single registration.
 */
public class GuiCustomizationTreePanel extends SelectableTreeViewPanel implements FrameworkEventListener {
    /**
     * IP definition taken from the packager view at construction; parameter lookups and
     * ProjectCommands calls use it.
     */
    final IPComponentDefinition model;
    /**
     * Packager tab of the parent view; removeSelectedControls consults it before changing
     * anything.
     */
    final ViewContext2 mainPanel;
    private final IpPackagerView parentView;
    /**
     * Root of the GUI layout. It may be null, in which case the Window section becomes an "Empty"
     * node. removeParameterNamed edits this object directly.
     */
    HACGCGuiData guiData;
    /**
     * Supplies the toolbar that initToolBar fills and that updateToolBar refreshes after each
     * change.
     */
    IpPreviewPanel previewPanel;
    /**
     * Names (String) of user parameters not placed anywhere in the layout. loadUnusedParameters
     * builds it, addSelectableNode prunes it, and hasUnaddedParameters and
     * populateHiddenParameters read it. The getter hands out this same list.
     */
    private ArrayList unusedParameterNames;
    /**
     * Top-level section that mirrors guiData; getTreePath resolves element paths starting from it.
     */
    TreeSectionNode windowNode;
    private TreeSectionNode hiddenParamsNode;
    /**
     * Menu items shared by the context menu and other code through the getters; updateToolBar and
     * each node's updateButtons decide which are visible at any moment.
     */
    MenuItem addPageButton;
    MenuItem addParameterButton;
    MenuItem addGroupButton;
    MenuItem addTextButton;
    private MenuItem removePageButton;
    private MenuItem hideParameterButton;
    private MenuItem removeGroupButton;
    private MenuItem removeTextButton;
    private MenuItem removeSelectedControlsButton;
    private MenuItem editParameterButton;
    private MenuItem editPageButton;
    private MenuItem editGroupButton;
    private MenuItem editTextButton;
    /**
     * Tool buttons on the preview toolbar; their enabled state is recalculated in updateToolBar.
     */
    private ResourceButton addNewPageToolButton;
    private ResourceButton removeControlToolButton;
    private ResourceButton moveUpToolButton;
    private ResourceButton moveDownToolButton;

    public GuiCustomizationTreePanel(IpPackagerView packagerView, IpPreviewPanel previewPanel) {
        super(packagerView.getPackagerTab(), PAResourceEtoH.GUICustomizationTreePanel_TREE);
        String treeTitle = "Tree";
        this.parentView = packagerView;
        this.mainPanel = this.parentView.getPackagerTab();
        this.model = this.parentView.getCurrentIp();
        this.guiData = IPServicesUtils.getGuiData(this.model);
        this.unusedParameterNames = new ArrayList();
        this.previewPanel = previewPanel;
        setLayout(new BorderLayout());
        // initTree runs first so the nodes and selection wiring exist. initToolBar runs last
        // because its closing updateToolBar call reads the menu items made by createMenuItems.
        initTree();
        createMenuItems();
        initToolBar();
    }

    /**
     * Add items carry the NodeType that AddComponentAction is given; remove and edit items are
     * created with RefreshAction and ActivateItemAction. None is placed anywhere here: initPopup
     * adds them to the context menu on demand.
     */
    private void createMenuItems() {
        this.addPageButton = new MenuItem(new AddComponentAction(this, "Add Page...", NodeType.PAGE), PAResourceEtoH.GUICustomizationTreePanel_ADD_PAGE);
        this.addGroupButton = new MenuItem(new AddComponentAction(this, "Add Group...", NodeType.GROUP), PAResourceEtoH.GUICustomizationTreePanel_ADD_GROUP);
        this.addParameterButton = new MenuItem(new AddComponentAction(this, "Add Parameter...", NodeType.PARAMETER), PAResourceEtoH.GUICustomizationTreePanel_ADD_PARAMETER);
        this.addTextButton = new MenuItem(new AddComponentAction(this, "Add Text...", NodeType.TEXT), PAResourceEtoH.GUICustomizationTreePanel_ADD_TEXT);
        this.removePageButton = new MenuItem(new RefreshAction(this, "Remove Page..."), PAResourceEtoH.GUICustomizationTreePanel_REMOVE_PAGE);
        this.removeGroupButton = new MenuItem(new RefreshAction(this, "Remove Group..."), PAResourceEtoH.GUICustomizationTreePanel_REMOVE_GROUP);
        this.hideParameterButton = new MenuItem(new RefreshAction(this, "Hide Parameter..."), PAResourceEtoH.GUICustomizationTreePanel_HIDE_PARAMETER);
        this.removeTextButton = new MenuItem(new RefreshAction(this, "Remove Text..."), PAResourceEtoH.GUICustomizationTreePanel_REMOVE_TEXT);
        this.removeSelectedControlsButton = new MenuItem(new RefreshAction(this, "Remove Selected Controls..."), PAResourceEtoH.GUICustomizationTreePanel_REMOVE_SELECTED_CONTROLS);
        this.editPageButton = new MenuItem(new ActivateItemAction(this, "Edit Page..."), PAResourceEtoH.GUICustomizationTreePanel_EDIT_PAGE);
        this.editGroupButton = new MenuItem(new ActivateItemAction(this, "Edit Group..."), PAResourceEtoH.GUICustomizationTreePanel_EDIT_GROUP);
        this.editParameterButton = new MenuItem(new ActivateItemAction(this, "Edit Parameter..."), PAResourceEtoH.GUICustomizationTreePanel_EDIT_PARAMETER);
        this.editTextButton = new MenuItem(new ActivateItemAction(this, "Edit Text..."), PAResourceEtoH.GUICustomizationTreePanel_EDIT_TEXT);
    }

    /**
     * Builds the tree from scratch and is also used by refreshTree after clearTreeState. The three
     * build steps must run in this order: the hidden-parameter list depends on the walk of the
     * layout, and the model needs both section nodes.
     */
    private void initTree() {
        loadUnusedParameters();
        buildRootNodes();
        createModel();
        this.tree.setCellRenderer(new IconTreeCellRenderer(this));
        this.m_selection.addEventListener(this);
        // Everything is expanded only when the tree has no saved expanded state to restore.
        if (!this.tree.isExpandedStateSaved()) {
            HTreeUtils.expandAll(this.tree);
        }
        configureTree();
        // Delete key
        this.tree.registerKeyboardAction(new FirstRefreshListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Starts the unused list as every user parameter whose name matches no currently selected
     * IP_PARAMETER selectable. Example: user parameters A, B and C with B selected give [A, C].
     * addSelectableNode then strips the names that appear in the layout.
     */
    void loadUnusedParameters() {
        this.unusedParameterNames.clear();
        Iterator iter = ParameterUtils.getUserParameters(this.model).iterator();
        ArrayList paramSelList = getSelectablesOfType(ObjectType.IP_PARAMETER);
        while (iter.hasNext()) {
            UserParameter param = (UserParameter) iter.next();
            boolean isUnselected = true;
            Iterator it = paramSelList.iterator();
            while (it.hasNext()) {
                Selectable parameter = (Selectable) it.next();
                if (parameter instanceof UserParameter) {
                    if (param.getName().equals(parameter.getName())) {
                        isUnselected = false;
                        break;
                    }
                }
            }
            if (isUnselected) {
                this.unusedParameterNames.add(param.getName());
            }
        }
    }

    /**
     * Returns the selected objects whose getKind() equals the given type, in selection order; an
     * absent selection model yields an empty list rather than null.
     */
    protected ArrayList getSelectablesOfType(ResourceItem selectionType) {
        ArrayList newList = new ArrayList();
        SelectionModel selModel = getSelection();
        if (selModel == null) {
            return newList;
        }
        List justselectedList = selModel.getSelectionList();
        Iterator it = justselectedList.iterator();
        while (it.hasNext()) {
            Selectable selectable = (Selectable) it.next();
            if (selectable.getKind().equals(selectionType)) {
                newList.add(selectable);
            }
        }
        return newList;
    }

    /**
     * The invisible root holds the two sections, so Window and Hidden Parameters show as the top
     * rows. nodeStructureChanged makes the tree redraw after the model swap.
     */
    private void createModel() {
        TreeSectionNode rootNode = new TreeSectionNode(this, "root");
        rootNode.add(this.windowNode);
        rootNode.add(this.hiddenParamsNode);
        this.treeModel = new BaseTreeModel(rootNode);
        this.tree.setModel(this.treeModel);
        this.tree.setRootVisible(false);
        this.treeModel.nodeStructureChanged(rootNode);
    }

    @Override
    protected void onSingleClick() {
        updateToolBar();
    }

    @Override
    protected void doubleClick() {
        // Opens the editor of the node behind the lead selection path; nothing happens when no row
        // is selected.
        if (this.m_selection != null && this.tree.getSelectionPath() != null) {
            ((TreeSectionNode) this.tree.getSelectionPath().getLastPathComponent()).openEditor();
        }
    }

    /**
     * Fills the preview panel's toolbar with search, collapse/expand (both on one
     * ExpandCollapseAction2), an add button that opens a popup through ShowPopupAction, remove,
     * and move up/down. Each move button gets its own MoveItemAction, where true means up and
     * false means down. The closing updateToolBar sets the initial enabled states.
     */
    private void initToolBar() {
        ToolBar toolBar = this.previewPanel.getToolBar();
        ExpandCollapseAction2 expandCollapseAction = new ExpandCollapseAction2(this);
        AbstractSearchablePanel.createSearchButton(this, toolBar, this, "_gui_customization_tree_panel");
        toolBar.addButton("collapse_all", "Collapse All", PAResourceEtoH.GUICustomizationTreePanel_COLLAPSE_ALL, this, expandCollapseAction, "_collapse_all");
        toolBar.addButton("expand_all", "Expand All", PAResourceEtoH.GUICustomizationTreePanel_EXPAND_ALL, this, expandCollapseAction, "_expand_all");
        String addPageTooltip = "Add new page";
        this.addNewPageToolButton = toolBar.addButton((Action) new ShowPopupAction(this), (HResource) PAResourceEtoH.GUICustomizationTreePanel_ADD_NEW_PAGE);
        this.addNewPageToolButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.ADD.getIcon()));
        toolBar.add(this.addNewPageToolButton);
        this.removeControlToolButton = new ResourceButton(HIcon.REMOVE_ROW.getIcon(), "Remove Control", PAResourceEtoH.GUICustomizationTreePanel_REMOVE_CONTROL);
        this.removeControlToolButton.addActionListener(new SecondRefreshListener(this));
        toolBar.add(this.removeControlToolButton);
        MoveItemAction menuAction = new MoveItemAction(this, true);
        this.moveUpToolButton = new ResourceButton(HIcon.MOVEUP.getIcon(), "Move up", PAResourceEtoH.GUICustomizationTreePanel_MOVE_UP);
        this.moveUpToolButton.addActionListener(menuAction);
        toolBar.add(this.moveUpToolButton);
        menuAction = new MoveItemAction(this, false);
        this.moveDownToolButton = new ResourceButton(HIcon.MOVEDOWN.getIcon(), "Move down", PAResourceEtoH.GUICustomizationTreePanel_MOVE_DOWN);
        this.moveDownToolButton.addActionListener(menuAction);
        toolBar.add(this.moveDownToolButton);
        updateToolBar();
    }

    /**
     * Picks one of three layouts. When more than one selectable is selected and at least one is a
     * GUI element, nearly every item is hidden and only Add Group may stay. When there is no
     * cursor or no GUI element is selected, the add items are offered and the edit and remove
     * items are hidden. Otherwise the selected node's updateButtons decides. The move and
     * multi-remove states are computed first in every case.
     */
    public void updateToolBar() {
        updateMoveButtons();
        updateRemoveControlsButton();
        int selectedCnt = this.m_selection.getSelectables().size();
        Selectable baseModelObject = this.m_selection.getCursor();
        boolean multipleControlsSelected = isMultiControlSelection(selectedCnt);
        if (selectedCnt > 1 && multipleControlsSelected) {
            this.hideParameterButton.setVisible(false);
            this.editParameterButton.setVisible(false);
            this.addParameterButton.setVisible(false);
            this.removeTextButton.setVisible(false);
            this.editTextButton.setVisible(false);
            this.addTextButton.setVisible(false);
            this.removeGroupButton.setVisible(false);
            this.editGroupButton.setVisible(false);
            // Grouping is offered only when every selected item is a GUI element, none is the
            // component-name parameter, and none is a board page, a table or a direct child of
            // either.
            if (allAreControls(getSelectedControls()) && !containsComponentNameNode(getSelectedControls()) && !containsProtectedControl(getSelectedControls())) {
                this.addGroupButton.setVisible(true);
            } else {
                this.addGroupButton.setVisible(false);
            }
            this.removePageButton.setVisible(false);
            this.editPageButton.setVisible(false);
            this.addPageButton.setVisible(false);
            this.addNewPageToolButton.setEnabled(false);
            this.removeControlToolButton.setEnabled(false);
            this.previewPanel.getToolBar().refreshButtons();
        } else if (baseModelObject == null || isSelectionEmpty()) {
            // getSelectedParameters returns null when something selected is not a UserParameter;
            // in that case the tree selection is dropped.
            if (getSelectedParameters() == null) {
                this.tree.getSelectionModel().clearSelection();
            }
            this.hideParameterButton.setVisible(false);
            if (getSelectedParameters() != null) {
                // Edit Parameter appears only for exactly one selected user parameter; an empty
                // selection gives an empty vector and so hides it.
                this.editParameterButton.setVisible(getSelectedParameters().size() == 1);
            } else {
                this.editParameterButton.setVisible(false);
            }
            this.addParameterButton.setVisible(true);
            // Add Parameter stays visible but is enabled only when hasUnaddedParameters finds a
            // name worth offering.
            this.addParameterButton.setEnabled(hasUnaddedParameters());
            this.removeTextButton.setVisible(false);
            this.editTextButton.setVisible(false);
            this.addTextButton.setVisible(true);
            this.removeGroupButton.setVisible(false);
            this.editGroupButton.setVisible(false);
            this.addGroupButton.setVisible(true);
            this.removePageButton.setVisible(false);
            this.editPageButton.setVisible(false);
            this.addPageButton.setVisible(true);
            this.addNewPageToolButton.setEnabled(true);
            this.removeControlToolButton.setEnabled(false);
            this.previewPanel.getToolBar().refreshButtons();
        } else {
            // Node-specific visibility is delegated to the node under the lead path.
            if (!(this.tree == null || this.tree.getSelectionPath() == null)) {
                ((TreeSectionNode) this.tree.getSelectionPath().getLastPathComponent()).updateButtons();
            }
            this.previewPanel.getToolBar().refreshButtons();
        }
    }

    /**
     * Move buttons need a non-empty selection of GUI elements with one common parent, none of them
     * the component-name parameter or protected. A button is then enabled only if canMoveUp or
     * canMoveDown holds for the controls checked. Both stay off when the cursor element has no
     * parent.
     */
    private void updateMoveButtons() {
        Vector selectedControls = getSelectedControls();
        if (selectedControls == null || selectedControls.size() == 0 || !allShareSameParent(selectedControls) || containsComponentNameNode(selectedControls) || containsProtectedControl(selectedControls)) {
            this.moveUpToolButton.setEnabled(false);
            this.moveDownToolButton.setEnabled(false);
        } else if (((GuiElement) this.m_selection.getCursor()).getParent() != null) {
            boolean allCanMoveDown = true;
            boolean allCanMoveUp = true;
            Iterator iter = selectedControls.iterator();
            while (iter.hasNext()) {
                if (!allCanMoveDown) {
                    break;
                }
                GuiElement controlElement = (GuiElement) iter.next();
                allCanMoveDown = allCanMoveDown && controlElement.canMoveDown();
                allCanMoveUp = allCanMoveUp && controlElement.canMoveUp();
            }
            this.moveDownToolButton.setEnabled(allCanMoveDown);
            this.moveUpToolButton.setEnabled(allCanMoveUp);
        } else {
            this.moveDownToolButton.setEnabled(false);
            this.moveUpToolButton.setEnabled(false);
        }
    }

    /**
     * The multi-remove item appears only for two or more GUI elements with no component-name
     * parameter or protected control among them.
     */
    private void updateRemoveControlsButton() {
        Vector selectedControls = getSelectedControls();
        if (selectedControls == null || selectedControls.size() <= 1 || containsComponentNameNode(selectedControls) || containsProtectedControl(selectedControls)) {
            this.removeSelectedControlsButton.setVisible(false);
        } else {
            this.removeSelectedControlsButton.setVisible(true);
        }
    }

    /**
     * True when at least two objects are selected and at least one of them is a GUI element; the
     * other selected objects may be of any kind.
     */
    private boolean isMultiControlSelection(int selectedCnt) {
        if (selectedCnt <= 1) {
            return false;
        }
        Iterator iter = this.m_selection.getSelectables().iterator();
        while (iter.hasNext()) {
            if (iter.next() instanceof GuiElement) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when some unused name matches no HDL parameter name. Example: unused [A, B] with
     * HDL parameters [A, C, D] counts one match (A); 1 differs from 2, so the result is true.
     * Unused [A] with HDL [A, B] counts 1, equal to 1, so the result is false. With no HDL
     * parameters any unused name gives true, and more unused names than HDL parameters also gives
     * true without counting.
     */
    public boolean hasUnaddedParameters() {
        if (this.unusedParameterNames.size() == 0) {
            return false;
        }
        ArrayList allParams = ParameterUtils.getHdlParameters(this.model);
        if (allParams.size() == 0) {
            if (this.unusedParameterNames.size() == 0) {
                return false;
            }
            return true;
        } else if (this.unusedParameterNames.size() <= allParams.size()) {
            // Counts how many unused names match an HDL parameter; the break makes each name count
            // at most once.
            int paramsNotInUnusedList = 0;
            Iterator unusedIter = this.unusedParameterNames.iterator();
            while (unusedIter.hasNext()) {
                String unusedParam = (String) unusedIter.next();
                Iterator paramIter = allParams.iterator();
                while (paramIter.hasNext()) {
                    HdlParameter check_param = (HdlParameter) paramIter.next();
                    if (check_param.getName().equals(unusedParam)) {
                        paramsNotInUnusedList++;
                        break;
                    }
                }
            }
            if (paramsNotInUnusedList != this.unusedParameterNames.size()) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * With layout data, the Window node wraps guiData and the recursive walk fills it. If the walk
     * finds no page, group, parameter, text or table, that node has no children and is swapped for
     * a childless "Empty" node. Hidden parameters come last because the walk first removes every
     * placed name from the unused list.
     */
    private void buildRootNodes() {
        boolean isMatch = false;
        ArrayList guiMainNodeList = new ArrayList();
        if (this.guiData != null) {
            this.windowNode = new TreeSectionNode(this, "Window", this.guiData);
            isMatch = addSelectableNode(this.guiData, null, guiMainNodeList, false);
        }
        if (!isMatch) {
            this.windowNode = new TreeSectionNode(this, "Empty");
        }
        this.hiddenParamsNode = new TreeSectionNode(this, "Hidden Parameters");
        populateHiddenParameters();
    }

    /**
     * Mirrors one layout element and its children into tree nodes and returns true if this element
     * or any descendant produced a node. The top call passes a null parent, so guiData itself gets
     * no node and its children attach to windowNode. Elements of other types get no node and are
     * put in guiMainNodeList; their children attach to the nearest ancestor that has one.
     */
    private boolean addSelectableNode(GuiElement guiNode, TreeSectionNode parentNode, ArrayList guiMainNodeList, boolean isExpanded) {
        TreeSectionNode currentNode = null;
        boolean isMatch = false;
        if (parentNode == null) {
            parentNode = this.windowNode;
        } else if (guiNode.getType() == GuiItemType.HACGC_GUI_PARAM) {
            isMatch = true;
            ArrayList list = new ArrayList();
            Iterator it = this.unusedParameterNames.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                // Every copy of this parameter's name is dropped from the unused list, so it will
                // not appear under Hidden Parameters.
                if (!name.equals(guiNode.getName())) {
                    list.add(name);
                }
            }
            this.unusedParameterNames.clear();
            this.unusedParameterNames.addAll(list);
            // The node wraps a new GuiParam built from the element rather than the element itself.
            GuiParam param = new GuiParam(GuiParam.fromGuiElement(guiNode), false);
            currentNode = new ParameterNode(this, param, isExpanded);
            parentNode.add(currentNode);
        } else if (guiNode.getType() == GuiItemType.HACGC_GUI_GROUP) {
            isMatch = true;
            GuiElement group = (GuiElement) HACGCJModel.downcastGuiCommon(guiNode);
            currentNode = new GroupNode(this, group);
            parentNode.add(currentNode);
        } else if (guiNode.getType() == GuiItemType.HACGC_GUI_PAGE) {
            isMatch = true;
            GuiElement page = (GuiElement) HACGCJModel.downcastGuiCommon(guiNode);
            // Board pages force the expanded flag, which is then passed to everything below them.
            if (page.isBoardPage()) {
                isExpanded = true;
            }
            currentNode = new PageNode(this, page, isExpanded);
            parentNode.add(currentNode);
        } else if (guiNode.getType() == GuiItemType.HACGC_GUI_TEXT) {
            isMatch = true;
            GuiElement text = (GuiElement) HACGCJModel.downcastGuiCommon(guiNode);
            currentNode = new TextNode(this, text, isExpanded);
            parentNode.add(currentNode);
        } else if (guiNode.getType() == GuiItemType.HACGC_GUI_TABLE) {
            isMatch = true;
            GuiElement table = (GuiElement) HACGCJModel.downcastGuiCommon(guiNode);
            currentNode = new TableNode(this, table);
            parentNode.add(currentNode);
            // TableNode takes no expanded flag; setting it here makes every descendant of the
            // table start expanded.
            isExpanded = true;
        } else {
            guiMainNodeList.add(guiNode);
        }
        // Children attach to the node just made, or to the inherited parent when this element
        // produced none.
        GuiCommonPtrIterator iter = guiNode.getGuiElements().createIterator();
        if (currentNode != null) {
            parentNode = currentNode;
        }
        while (iter.hasNext()) {
            GuiElement child = iter.nextGuiCommonPtr();
            // the left canvas element is not shown in the tree
            if (!child.getName().equals("HACGC_LeftCanvas") && addSelectableNode(child, parentNode, guiMainNodeList, isExpanded)) {
                isMatch = true;
            }
        }
        return isMatch;
    }

    /**
     * Adds one HiddenParameterNode per unused name that still resolves to a user parameter. Names
     * with no such parameter are skipped, and nothing is added while hasUnaddedParameters is
     * false.
     */
    private void populateHiddenParameters() {
        if (hasUnaddedParameters()) {
            Iterator iter = this.unusedParameterNames.iterator();
            while (iter.hasNext()) {
                String name = (String) iter.next();
                UserParameter parameter = this.model.getUserParameter(name);
                if (parameter != null) {
                    HiddenParameterNode child = new HiddenParameterNode(this, parameter);
                    this.hiddenParamsNode.add(child);
                }
            }
        }
    }

    @Override
    protected FilterTree createTree() {
        this.tree = new ComponentTree(this, getResource());
        return this.tree;
    }

    /**
     * Discards the current state and rebuilds the nodes, model, renderer and listener from the
     * current layout; menu items and tool buttons are kept.
     */
    public void refreshTree() {
        clearTreeState();
        initTree();
    }

    /**
     * Detaching the listener first keeps the next initTree from registering this panel a second
     * time.
     */
    private void clearTreeState() {
        if (this.m_selection != null) {
            this.m_selection.removeEventListener(this);
        }
        this.tree.getSelectionModel().clearSelection();
        releaseResources();
    }

    @Override
    public void cleanup() {
        if (this.tree != null) {
            this.tree.cleanup();
        }
        if (this.windowNode != null) {
            this.windowNode.removeAllChildren();
        }
        if (this.hiddenParamsNode != null) {
            this.hiddenParamsNode.removeAllChildren();
        }
        super.cleanup();
    }

    /**
     * Removes the parameter's GUI element from the layout when guiData holds one of that name. The
     * tree is not rebuilt here, and the selection listener stays detached until the next initTree.
     */
    public void removeParameterNamed(String name) {
        clearTreeState();
        if (!(this.guiData == null || this.guiData.getGuiParam(name, false) == null)) {
            this.guiData.removeGuiElem(this.guiData.getGuiParam(name));
        }
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        Vector selectedControls = getSelectedControls();
        Vector selectedParameters = getSelectedParameters();
        if (selectedControls != null || selectedParameters != null) {
            if (selectedParameters != null) {
                popup.add(this.editParameterButton);
                return;
            }
            int selectionCnt = selectedControls.size();
            // A multi-selection that includes the layout root gets no menu, while the root
            // selected alone still does; any protected control also suppresses the menu.
            if (!containsGuiData(selectedControls) || selectionCnt == 1) {
                if (!containsProtectedControl(getSelectedControls())) {
                    if (allAreControls(selectedControls)) {
                        popup.add(this.removeSelectedControlsButton);
                    }
                    if (selectionCnt > 1) {
                        if (allShareSameParent(selectedControls)) {
                            popup.add(this.addGroupButton);
                        }
                        return;
                    }
                    popup.add(this.addPageButton);
                    popup.add(this.addPageButton);
                    popup.add(this.addGroupButton);
                    popup.add(this.addParameterButton);
                    popup.add(this.addTextButton);
                    popup.addSeparator();
                    popup.add(this.editPageButton);
                    popup.add(this.editGroupButton);
                    popup.add(this.editParameterButton);
                    popup.add(this.editTextButton);
                    popup.add(this.removePageButton);
                    popup.add(this.removeGroupButton);
                    popup.add(this.hideParameterButton);
                    popup.add(this.removeTextButton);
                    SwingUtils.hideDuplicateSeparators(popup);
                }
            }
        }
    }

    /**
     * Removes the selected GUI elements through ProjectCommands and does nothing while
     * mainPanel.checkBackgroundProgressBar() returns true. A single parameter or text is removed
     * without asking, and a single page or group needs confirmation. A multi-selection asks once,
     * then drops any control whose ancestor is also selected, so nothing is removed twice.
     */
    final void removeSelectedControls() {
        if (!this.mainPanel.checkBackgroundProgressBar()) {
            Vector selectedControls = getSelectedControls();
            if (selectedControls != null && selectedControls.size() != 0) {
                boolean isMultiSelected = selectedControls.size() > 1;
                if (isMultiSelected) {
                    // Cancel in the confirmation aborts the whole removal.
                    if (MessageDialogs.askConfirm(this.parentView, "Removing selected controls will remove the components and their sub-components if present", "Remove Selected controls", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION) {
                        return;
                    }
                    // Example: selecting page P and parameter X inside P leaves only P in the
                    // list.
                    selectedControls = filterOutDescendants(selectedControls);
                }
                Iterator iter = selectedControls.iterator();
                while (iter.hasNext()) {
                    GuiElement control = (GuiElement) iter.next();
                    if (control != null) {
                        GuiItemType type = control.getType();
                        if (!isMultiSelected) {
                            if (type == GuiItemType.HACGC_GUI_PARAM) {
                                ProjectCommands.removeParameter(control, this.model, true);
                            } else if (type == GuiItemType.HACGC_GUI_TEXT) {
                                ProjectCommands.removeText(control, this.model, true);
                            } else {
                                String details = "";
                                String label;
                                String title;
                                switch (type) {
                                    case HACGC_GUI_PAGE:
                                        label = "page";
                                        title = "Remove Page";
                                        break;
                                    case HACGC_GUI_GROUP:
                                        label = "group";
                                        title = "Remove Group";
                                        break;
                                    // Any other type, such as a table, ends the method without
                                    // removing anything.
                                    default:
                                        return;
                                }
                                if (MessageDialogs.askConfirm(this.parentView, "Removing the " + label + " '" + control.getDisplayName() + "' will delete the " + label + " and its components.", title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION) {
                                    return;
                                }
                                switch (type) {
                                    case HACGC_GUI_PAGE:
                                        // The component-name parameter is first moved to index 0
                                        // of the layout root, so it stays in the layout when its
                                        // container is deleted.
                                        if (hasComponentNameChild(control)) {
                                            ProjectCommands.moveControl(this.guiData.getGuiParam("Component_Name"), this.guiData, 0, this.model);
                                        }
                                        ProjectCommands.removePage(control, this.model, true);
                                        break;
                                    case HACGC_GUI_GROUP:
                                        if (hasComponentNameChild(control)) {
                                            ProjectCommands.moveControl(this.guiData.getGuiParam("Component_Name"), this.guiData, 0, this.model);
                                        }
                                        ProjectCommands.removeGroup(control, this.model, true);
                                        break;
                                }
                            }
                        } else {
                            // Only the last control in the list passes true, so the update flag
                            // fires once after the whole batch instead of after each removal.
                            boolean updatetree = true;
                            if (iter.hasNext()) {
                                updatetree = false;
                            }
                            if (type == GuiItemType.HACGC_GUI_PARAM) {
                                ProjectCommands.removeParameter(control, this.model, updatetree);
                            } else if (type == GuiItemType.HACGC_GUI_TEXT) {
                                ProjectCommands.removeText(control, this.model, updatetree);
                            } else {
                                // With no default case, other types such as tables are skipped
                                // here and the loop continues.
                                switch (type) {
                                    case HACGC_GUI_PAGE:
                                        if (hasComponentNameChild(control)) {
                                            ProjectCommands.moveControl(this.guiData.getGuiParam("Component_Name"), this.guiData, 0, this.model);
                                        }
                                        ProjectCommands.removePage(control, this.model, updatetree);
                                        break;
                                    case HACGC_GUI_GROUP:
                                        if (hasComponentNameChild(control)) {
                                            ProjectCommands.moveControl(this.guiData.getGuiParam("Component_Name"), this.guiData, 0, this.model);
                                        }
                                        ProjectCommands.removeGroup(control, this.model, updatetree);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps a control only if none of its ancestors, compared by name, is also in the selection.
     * Each control walks its whole parent chain and checks every selected name at each level, so
     * the cost grows with depth times selection size.
     */
    private Vector filterOutDescendants(Vector selectedControls) {
        Vector filteredControls = new Vector();
        Iterator iter = selectedControls.iterator();
        while (iter.hasNext()) {
            GuiElement control = (GuiElement) iter.next();
            GuiElement iterNode = control.getParent();
            boolean foundAncestor = false;
            while (iterNode != null && !foundAncestor) {
                Iterator iter2 = selectedControls.iterator();
                while (true) {
                    if (!iter2.hasNext()) {
                        break;
                    }
                    GuiElement check = (GuiElement) iter2.next();
                    if (check.getName().equals(iterNode.getName())) {
                        foundAncestor = true;
                        break;
                    }
                }
                iterNode = iterNode.getParent();
            }
            if (!foundAncestor) {
                filteredControls.add(control);
            }
        }
        return filteredControls;
    }

    /**
     * Collects names from the element up through every ancestor, reverses them into root-first
     * order and lets the tree resolve that path below windowNode. Example: a parameter W in group
     * G on page P gives the root's name, then P, G, W. Returns null for a null element.
     */
    public TreePath getTreePath(GuiElement child) {
        if (child == null) {
            return null;
        }
        GuiElement currentParent = child.getParent();
        ArrayList pathStringList = new ArrayList();
        pathStringList.add(child.getName());
        while (currentParent != null) {
            pathStringList.add(currentParent.getName());
            currentParent = currentParent.getParent();
        }
        Collections.reverse(pathStringList);
        return this.tree.getTreePathFromNames(this.windowNode, (String[]) pathStringList.toArray(new String[pathStringList.size()]));
    }

    /**
     * Binds the selection model to the tree. DropMode.ON limits drops to existing nodes, and
     * ComponentTransferHandler handles drags started in the tree.
     */
    void configureTree() {
        this.tree.setupSelection(this.m_selection, this);
        // With single tree selection the tree selects only one row even though the code
        // also handles several selected items.
        this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.tree.setDropMode(DropMode.ON);
        this.tree.setTransferHandler(new ComponentTransferHandler(this));
        this.tree.setDragEnabled(true);
    }

    /**
     * Same model lookup that populateHiddenParameters uses, where a null result means no such
     * parameter.
     */
    public UserParameter findParameter(String paramName) {
        return this.model.getUserParameter(paramName);
    }

    public IpPackagerView getParentView() {
        return this.parentView;
    }

    public HACGCGuiData getGuiData() {
        return this.guiData;
    }

    public IPComponentDefinition getModel() {
        return this.model;
    }

    /**
     * Returns the live list, so changes made by callers affect hasUnaddedParameters and what
     * updateToolBar offers.
     */
    public ArrayList getUnusedParameterNames() {
        return this.unusedParameterNames;
    }

    public TreeSectionNode getHiddenParamsNode() {
        return this.hiddenParamsNode;
    }

    /**
     * Exposes the shared menu items and tool buttons so code outside this class can adjust them
     * along with updateToolBar.
     */
    public MenuItem getAddParameterButton() {
        return this.addParameterButton;
    }

    public MenuItem getEditParameterButton() {
        return this.editParameterButton;
    }

    public MenuItem getHideParameterButton() {
        return this.hideParameterButton;
    }

    public MenuItem getAddPageButton() {
        return this.addPageButton;
    }

    public MenuItem getEditPageButton() {
        return this.editPageButton;
    }

    public MenuItem getRemovePageButton() {
        return this.removePageButton;
    }

    public MenuItem getAddGroupButton() {
        return this.addGroupButton;
    }

    public MenuItem getEditGroupButton() {
        return this.editGroupButton;
    }

    public MenuItem getRemoveGroupButton() {
        return this.removeGroupButton;
    }

    public MenuItem getAddTextButton() {
        return this.addTextButton;
    }

    public MenuItem getEditTextButton() {
        return this.editTextButton;
    }

    public MenuItem getRemoveTextButton() {
        return this.removeTextButton;
    }

    public ResourceButton getAddNewPageToolButton() {
        return this.addNewPageToolButton;
    }

    public ResourceButton getRemoveControlToolButton() {
        return this.removeControlToolButton;
    }

    /**
     * Every selection-model event, whatever its kind, recomputes the toolbar and menu state.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        updateToolBar();
    }

    /**
     * Compares parents by name rather than identity and rejects any element whose parent is null.
     * The vector must hold at least one element, because the first element is read without a
     * hasNext check.
     */
    public boolean allShareSameParent(Vector vector) {
        if (vector == null) {
            return false;
        }
        Iterator iter = vector.iterator();
        GuiElement parent = ((GuiElement) iter.next()).getParent();
        if (parent == null) {
            return false;
        }
        while (iter.hasNext()) {
            GuiElement other = (GuiElement) iter.next();
            if (other.getParent() == null) {
                return false;
            }
            if (!other.getParent().getName().equals(parent.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns every selectable as a GUI element, or null as soon as one fails the cast; an empty
     * selection gives an empty vector. Callers test for null to tell mixed selections apart.
     */
    public Vector getSelectedControls() {
        Vector returnVector = new Vector();
        Iterator iter = this.m_selection.getSelectables().iterator();
        while (iter.hasNext()) {
            try {
                returnVector.add((GuiElement) iter.next());
            } catch (Exception e) {
                return null;
            }
        }
        return returnVector;
    }

    /**
     * Same pattern for user parameters: null if anything selected is not a UserParameter.
     */
    public Vector getSelectedParameters() {
        Vector returnVector = new Vector();
        Iterator iter = this.m_selection.getSelectables().iterator();
        while (iter.hasNext()) {
            try {
                returnVector.add((UserParameter) iter.next());
            } catch (Exception e) {
                return null;
            }
        }
        return returnVector;
    }

    /**
     * Also true for an empty vector.
     */
    private boolean allAreControls(Vector selectedControls) {
        Iterator iter = selectedControls.iterator();
        while (iter.hasNext()) {
            if (!(((Selectable) iter.next()) instanceof GuiElement)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the layout root itself, the object behind the Window node, is among the selection.
     */
    private boolean containsGuiData(Vector selectedControls) {
        Iterator iter = selectedControls.iterator();
        while (iter.hasNext()) {
            if (((GuiElement) iter.next()) instanceof HACGCGuiData) {
                return true;
            }
        }
        return false;
    }

    // true when no selected object can be treated as a GUI control
    private boolean isSelectionEmpty() {
        Iterator iter = this.m_selection.getSelectables().iterator();
        while (iter.hasNext()) {
            try {
                // The cast is the test: the first selectable that casts ends the loop, and a
                // ClassCastException moves on to the next one.
                GuiElement control = (GuiElement) iter.next();
                return false;
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Matches on display name against getComponentNameKey, so any element shown as "Component
     * Name" counts.
     */
    private boolean containsComponentNameNode(Vector selectedControls) {
        Iterator iter = selectedControls.iterator();
        while (iter.hasNext()) {
            if (((GuiElement) iter.next()).getDisplayName().equals(getComponentNameKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Board pages, tables and any element whose direct parent is a table or a board page count as
     * protected; deeper descendants are not caught. Example: a parameter in a group on a board
     * page passes, while one placed straight on the board page does not.
     */
    private boolean containsProtectedControl(Vector selectedControls) {
        Iterator iter = selectedControls.iterator();
        while (iter.hasNext()) {
            GuiElement control = (GuiElement) iter.next();
            if (control.getElementType() == ElementType.HACGCGUI_PAGE && control.isBoardPage()) {
                return true;
            }
            if (control.getElementType() == ElementType.HACGCGUI_TABLE) {
                return true;
            }
            if (!(control.getParent() == null || (control.getParent().getElementType() != ElementType.HACGCGUI_TABLE && !control.getParent().isBoardPage()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches through nested pages and groups, and keeps searching later containers when an
     * earlier one holds no match.
     */
    private boolean hasComponentNameChild(GuiElement control) {
        Iterator iter = control.getGuiElements().iterator();
        while (iter.hasNext()) {
            GuiElement child = (GuiElement) iter.next();
            GuiItemType type = child.getType();
            // Only parameters count, and they are found by display name rather than by the
            // "Component_Name" element name used when moving them.
            if (type == GuiItemType.HACGC_GUI_PARAM && child.getDisplayName().equals(getComponentNameKey())) {
                return true;
            }
            if ((type == GuiItemType.HACGC_GUI_PAGE || type == GuiItemType.HACGC_GUI_GROUP) && hasComponentNameChild(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Display name of the component-name parameter, used by containsComponentNameNode and
     * hasComponentNameChild; lookups by element name use "Component_Name" instead.
     */
    public String getComponentNameKey() {
        return "Component Name";
    }
}
