package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import ui.customizerjni.HACGCJModel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewType;

/**
 * View holding the general settings tree and its toolbar.
 */
class GenSettingView extends BaseView
                      implements HTclEventListener, FrameworkEventListener {

    /**
     * Tree panel.
     */
    GenSettingTreePanel settingsTree;

    /**
     * Key passed with the toolbar buttons and the search button.
     */
    private static final String BROWSER_KEY = "_general_setting_browser_view";

    /**
     * Key used for the group view.
     */
    private static final String GROUP_VIEW_KEY = "groupView";

    /**
     * The root component for this view.
     */
    private JComponent rootComponent;

    /**
     * The owning page.
     */
    final GenSettingPage owner;

    /**
     * Builds the toolbar and the tree panel; the tree must exist before createToolBar, which wires
     * the search button to it.
     */
    public GenSettingView(GenSettingPage owner, HACGCJModel model) {
        super(ViewType.CORE_VIEW, null);
        this.owner = owner;

        // Make component for tree panel
        settingsTree = new GenSettingTreePanel(model, true);

        // Add a toolbar (different orientation depending on l&f).
        createToolBar();
        // Synthetica puts a horizontal toolbar on top, other looks put a vertical one on the left;
        // this must agree with createToolBar's orientation.
        if (HLookAndFeel.isSyntheticaLNF())
            add(m_toolBar, BorderLayout.NORTH);
        else
            add(m_toolBar, BorderLayout.WEST);

        JPanel mainPanel = new JPanel(new BorderLayout());

        // Put the tree pane into a split pane.
        JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
        // The split pane holds only the tree, so the gripper and proportional layout apply to that
        // single pane.
        splitPane.add(this.settingsTree);
        splitPane.setShowGripper(true);
        splitPane.setProportionalLayout(true);
        mainPanel.add(splitPane);

        add(mainPanel);
    }

    /**
     * Create the toolbar.
     */
    private void createToolBar() {
        // Create a tool bar.
        m_toolBar = new ToolBar(ViewType.CORE_VIEW, null);

        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        } else {
            m_toolBar.setOrientation(SwingConstants.VERTICAL);
        }

        // owner is final and set before this call, so the action receives the owning page.
        m_toolBar.addButton("previousview",
                        "Switch to block design page",
                        PAResourceEtoH.GenSettingMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE,
                        this,
                        new ZynqDesignAction(owner),
                        BROWSER_KEY);
        
        // Add the search button to the tool bar, with a text window that appears when toggled on.
        AbstractSearchablePanel.createSearchButton(settingsTree, m_toolBar, this, BROWSER_KEY, true);
        
        // One action instance serves both buttons; it tells them apart by action command.
        ExpandCollapseAction4 expandCollapseAction =
                    new ExpandCollapseAction4(this);
        // The id "collapse_all" must match the names used in updateToolbar.
        m_toolBar.addButton("collapse_all",
                        "Collapse All",
                        PAResourceEtoH.GenSettingMainPanel_COLLAPSE_ALL,
                        this,
                        expandCollapseAction,
                        BROWSER_KEY);
        // The id "expand_all" must equal the string ExpandCollapseAction4 compares against, or the
        // button would collapse instead.
        m_toolBar.addButton("expand_all",
                        "Expand All",
                        PAResourceEtoH.GenSettingMainPanel_EXPAND_ALL,
                        this,
                        expandCollapseAction,
                        BROWSER_KEY);

        m_toolBar.addSeparator();

        // Set the initial button states.
        updateToolbar();
    }

    /**
     * Enables the expand/collapse buttons and refreshes the toolbar.
     * <p>
     * @see BaseView#updateToolbar()
     */
    @Override
    public void updateToolbar() {
        // Always true, so both buttons stay enabled whatever the tree holds.
        boolean hasEntries = true;

        m_toolBar.setButtonEnabled("collapse_all", hasEntries);
        m_toolBar.setButtonEnabled("expand_all", hasEntries);
        m_toolBar.updateToolbar();
    }

    /**
     * Handle framework events; events of type 7 refresh the toolbar.
     *
     * @param event The framework event to be handled.
     */
    @Override
    public void handleEvent(FrameworkEvent event) {
        // Only event type 7 is handled; every other type is ignored.
        switch (event.getType()) {
            case 7:
               updateToolbar();
               break;
            default:
               break;
         }
    }

    /**
     * Handle Tcl events.
     */
    @Override
    public void handleTclEvent(HTclEvent event) {}

    /**
     * Delegates to the settings tree.
     */
    public void refresh() {
        // Commits the tree's parameter edits; it does not rebuild the rows.
        settingsTree.commitParams();
    }

    /**
     * Add a selection listener to the settings tree.
     */
    public void addParam(SelectionListener listener) {
        settingsTree.addEntry(listener);
    }
    
    /**
     * Select the group with the given title.
     */
    public void selectGroup(String group) {
        settingsTree.selectRowByName(group);
    }
}
