package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;

import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.views.ViewType;
import ui.utils.swing.ViewportPositionSaver;
import ui.views.BaseView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.data.model.InterfaceKind;
import ui.data.model.PfmInterface;
import ui.data.common.ProjectSettings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.button.ResourceToggleButton;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.utils.ToolBar;

/**
 * View displaying platform interfaces in a block design.
 *
 */
public class PlatformInterfaceView extends BaseView
        implements StateListener, HTclEventListener,
                FrameworkEventListener {

    /**
     * Id for the panel.
     */
    private static final String PANEL_ID = "_platform_intf_view";

    /**
     * Block design window.
     */
    BlockDesignWindow viewContext;

    /**
     * Block design
     */
    RsbDiagramTree dataSource;

    /**
     * Panel that holds the actual tree.
     */
    PlatformInterfaceTreePanel treePanel;

    /**
     * Toolbar button for the filtering toggle.
     */
    ResourceToggleButton filterToggle;

    /**
     * Checkbox for each kind of item interface.
     */
    HashMap<InterfaceKind, ResourceCheckBox> checkBoxes =
            new HashMap<InterfaceKind, ResourceCheckBox>();

    /**
     * Checkbox to select all.
     */
    ResourceCheckBox checkAllBox;

    /**
     * Flag to indicate that the checkboxes are being updated
     */
    boolean updatingAll = false;

    /**
     * If true, plan ahead mode is enabled for the block design.
     */
    private boolean planAheadEnabled = false;

    /**
     * Auxiliary panel.
     */
    ViewportPositionSaver auxiliaryPanel;

    /**
     * Constructor
     *
     * @param a_viewContext  view context
     */
    public PlatformInterfaceView(BlockDesignWindow a_viewContext) {
        // Registers under the platform interfaces view type; the view manager shows or hides this
        // view by that type in onStateChanged.
        super(ViewType.PLATFORMINTERFACES, a_viewContext);

        viewContext = a_viewContext;
        dataSource = viewContext.getBlockDesign();
        // Caches whether a platform name is present so onStateChanged can react only when that
        // presence flips.
        planAheadEnabled = dataSource.hasPfmName();

        // The tree panel must exist before createToolbar, which hands it to the search button.
        treePanel = new PlatformInterfaceTreePanel(this);

        createToolbar();

        this.add(m_toolBar, BorderLayout.NORTH);

        this.add(treePanel, BorderLayout.CENTER);

        // Populate first, then collapse and reopen one level, so the view opens showing only the
        // top rows.
        treePanel.populateTree();
        treePanel.collapseAll();
        treePanel.expandFirstLevel();
        treePanel.refreshOverlay();

        // Selection events arrive through handleEvent; cleanup removes this listener again.
        viewContext.getSelection().addEventListener(this);
    }

    /**
     * Function to create the toolbar.
     *
     */
    private void createToolbar() {
        // m_toolBar is assigned here, so createToolbar must run before the toolbar is added to the
        // layout.
        m_toolBar = new ToolBar(ViewType.PLATFORMINTERFACES, viewContext);

        AbstractSearchablePanel.createSearchButton(treePanel, m_toolBar, this,
                                                   PANEL_ID);

        // Add collapse and expand actions
        ExpandCollapseAction expandAction = new ExpandCollapseAction(this);

        // The same ExpandCollapseAction serves both buttons and tells them apart by the
        // "collapse_all" and "expand_all" command strings.
        m_toolBar.addButton(
                "collapse_all", "Collapse All",
                PAResourceKey2.PlatformInterfaceView_COLLAPSE_ALL, this,
                expandAction, PANEL_ID);
        m_toolBar.addButton(
                "expand_all", "Expand All",
                PAResourceKey2.PlatformInterfaceView_EXPAND_ALL, this,
                expandAction, PANEL_ID);
        m_toolBar.addSeparator();

        // Add filtering toggle
        filterToggle = m_toolBar.createToggleButton(new ToggleEnabledOnlyAction(this), this, PANEL_ID);

        // Add checkboxes
        ArrayList<ResourceCheckBox> checks = new ArrayList<ResourceCheckBox>();

        // Add check all box

        checkAllBox = new ResourceCheckBox(
                "Check All", true, PAResourceKey2.PlatformInterfaceView_CHECK_ALL);

        checkAllBox.addActionListener(new CheckAllListener(this));
        checks.add(checkAllBox);

        // Add kind checkboxes
        ResourceCheckBox box;
        // Every kind except UNKNOWN gets a visible toolbar checkbox, so isItemChecked can look up
        // any kind.
        for (InterfaceKind kind : InterfaceKind.values()) {
            if (!kind.equals(InterfaceKind.UNKNOWN)) {

                box = new ResourceCheckBox(kind.getName(), true, (HResource) null);

                box.addActionListener(new ItemCheckListener(this));
                checkBoxes.put(kind, box);
                checks.add(box);
            }
        } // for each kind

        // Add unknown checkbox
        box = new ResourceCheckBox(
                "unknown", true, PAResourceKey2.PlatformInterfaceView_UNKNOWN);
        // UNKNOWN gets a box that stays selected but never reaches the toolbar; Check All still
        // toggles it through checkBoxes.
        checkBoxes.put(InterfaceKind.UNKNOWN, box);

        m_toolBar.addCheckBoxes(checks);

        dataSource.addListener(this);
    }

    /**
     * Returns true if the specified interface should be displayed (based on its
     * enablement and kind).
     *
     * @param a_item  item interface
     * @return boolean
     */
    public boolean isItemChecked(PfmInterface a_item) {
        // If filtering by enabled only.
        if (filterToggle.isSelected()) {
            // With the toggle on, an item needs both enablement and a selected kind box to be
            // shown.
            return a_item.isEnabled() &&
                   checkBoxes.get(a_item.getKind()).isSelected();
        } else { // not filtering
            return checkBoxes.get(a_item.getKind()).isSelected();
        }
    }

    /**
     * Checks if this view is empty (as in no data).
     *
     * @return boolean
     */
    @Override
    public boolean isEmpty() {
        // Empty means the tree table shows no rows, which filtering alone can cause.
        return (treePanel.getTreeTable().getRowCount() == 0);
    }

    /**
     * Checks if this view has invalid data, for example plan ahead mode but
     * no platform.
     *
     * @return boolean
     */
    @Override
    public boolean isInvalid() {
        // Invalid whenever the platform GUI setting is off or the design has no platform name.
        return (!ProjectSettings.isEnablePfmGui() || !dataSource.hasPfmName());
    }

    /**
     * Handle fw events.
     *
     * @param a_event
     */
    @Override
    public void handleEvent(FrameworkEvent a_event) {
        switch (a_event.getType()) {
        // Event type 7 scrolls to the selection; every other type is ignored.
        case 7:
            // Scroll to the selected blocks and platform interfaces
            if (treePanel.getTable().getRowCount() > 1) {

                // Only blocks and platform interfaces have rows to scroll to.
                RsbObjectType[] types = new RsbObjectType[] { RsbObjectType.RSB_BLOCK, RsbObjectType.RSB_PLATFORM_INTERFACE };
                ArrayList<Selectable> sel = viewContext.getSelection().findObjectsOfTypes(types);

                for (Selectable select : sel) {
                    treePanel.scrollTo(select);
                }
            }
            break;
        default:
        }
    }

    /**
     * Handle Tcl  events.
     *
     * @param a_event
     */
    @Override
    public void handleTclEvent(HTclEvent a_event) {
    }

    /**
     * Handle a change of state.
     *
     * @param a_stateChanging  if true, the state is changing; otherwise, the state has changed.
     */
    @Override
    public void onStateChanged(boolean a_stateChanging) {
        // The model is cleared while state changes and only rebuilt once the change is complete.
        if (a_stateChanging) {
            treePanel.clearTreeModel();
        } else {
            if (!isInvalid()) {
                treePanel.refreshTree();
                boolean hasPfmName = viewContext.getBlockDesign().hasPfmName();

                // Hides the view when the platform name disappears and shows it when one appears;
                // the flag stops repeated hide or show calls.
                if (planAheadEnabled && !hasPfmName) {
                    planAheadEnabled = false;
                    viewContext.getPlanAheadTab().getViewManager().hideView(ViewType.PLATFORMINTERFACES);
                } else if (!planAheadEnabled &&
                           hasPfmName) {
                    planAheadEnabled = true;
                    viewContext.getPlanAheadTab().getViewManager().showView(ViewType.PLATFORMINTERFACES);
                }
            }

            // Runs after every completed change, invalid or not, so the overlay stays in step with
            // the tree.
            treePanel.refreshOverlay();
        }
    }

    /**
     * Clean up.
     */
    @Override
    public void cleanup() {
        // Detaches from every source this view was registered with before the panel and base class
        // are released.
        viewContext.getSelection().removeEventListener(this);
        HTclEventBroker.sharedInstance().removeListener(this);
        dataSource.removeListener(this);

        treePanel.cleanup();

        super.cleanup();
    }
}
