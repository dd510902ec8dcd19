/*
 * Builds the flow navigator view from two parts: a FlowNavigatorPanel tree in the center and a
 * title header on top with collapse, expand, optional help and toggle buttons. The constructor
 * subscribes the view to PROJ_DESIGN_MODE_SET events for the tab's project. When one arrives, the
 * view refreshes the tree and resets it to its first level. The tree field has to be built before
 * the toolbar or the expand/collapse actions use it. cleanup unregisters the listener and help,
 * then disposes the tree before the base view cleans up.
 */
package ui.views.flownavigator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.help.ComponentFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.TitledHeaderPanel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseView;
import ui.views.FrameControlsPanel;
import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

/**
 *  Show tree representing compilation flow.
 *  
 * 
 */
public class FlowNavigatorView extends BaseView implements HTclEventListener {

    /**
     * Shared identifier that ties the search button and both toolbar buttons in createToolBar to
     * the same search panel.
     */
    private static final String SEARCH_PANEL_ID = "_flow_navigator_view";

    /**
     * Owning tab. It supplies the project for event registration, the active project tab for the
     * toolbar, and the command lookup used by ToggleViewNavAction.
     */
    PlanAheadTab ipTask;

    /**
     * Tree panel set in the constructor. The expand/collapse actions, the search panel
     * registration, update and cleanup all go through this field.
     */
    FlowNavigatorPanel tree;

    public FlowNavigatorView(PlanAheadTab task) {
        super(ViewType.FLOW_NAVIGATOR, task);
        ipTask = task;
        setOpaque(false);
        setLayout(new BorderLayout());
        setBorder(SwingUtils.createEmptyBorder());

        // create tree
        JPanel content = createTree();
        add(content, BorderLayout.CENTER);

        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.setOpaque(false);

        // put title panel in the top empty area
        titlePanel.add(createTitlePanel(), BorderLayout.NORTH);
        add(titlePanel, BorderLayout.NORTH);

        updateToolbar();
        // The subscription is scoped to this tab's project. It lasts until cleanup removes the
        // listener.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, ipTask.getProject(), this);
    }

    /**
     * Creates a title panel, which installs the default view actions.
     */
    private JPanel createTitlePanel() {
        TitledHeaderPanel titlePanel = new FlowNavigatorTitleBar(this, ViewType.FLOW_NAVIGATOR.getName(), PAResourceEtoH.FlowNavigatorView_FLOW_NAVIGATOR);
        titlePanel.setBackground(HColorUtils.getSyntheticaFlowNavigatorTitleColor());
        titlePanel.setTitleForeground(Color.white);

        // One action instance serves both buttons. It tells them apart by the action command that
        // createToolbarButton stores on each button's action.
        TreeExpandCollapseAction action = new TreeExpandCollapseAction(this);

        // Add Collapse Next button
        String actionCommand = "collapse_next";
        String shortDescription = "Collapse";
        // createToolbarButton sets the large icon on the action. The next line replaces the button
        // icon with the smaller get10Icon variant used in the header.
        ResourceButton button = createToolbarButton(actionCommand, shortDescription, HIcon.COLLAPSE_GRAY, PAResourceEtoH.FlowNavigatorView_COLLAPSE_NEXT_LEVEL, action);
        button.setIcon(HIcon.COLLAPSE_GRAY.get10Icon());
        button.setPreferredSize(FrameControlsPanel.buttonSize);
        titlePanel.add(button);

        // Expand Next button
        actionCommand = "expand_next";
        shortDescription = "Expand";
        button = createToolbarButton(actionCommand, shortDescription, HIcon.EXPAND_GRAY, PAResourceEtoH.FlowNavigatorView_EXPAND_NEXT_LEVEL, action);
        button.setIcon(HIcon.EXPAND_GRAY.get10Icon());
        button.setPreferredSize(FrameControlsPanel.buttonSize);
        titlePanel.add(button);

        // The help button is added only when help display is enabled. It stays hidden when no help
        // is registered for it.
        if (HSystem.showHelp()) {
            ResourceJideButton helpB = ComponentFactory.createHelpButton(this, getTitle());
            helpB.setIcon(HIcon.HELP_LIGHT.get10Icon());
            helpB.setPreferredSize(FrameControlsPanel.buttonSize);
            titlePanel.add(helpB);
            helpB.setVisible(ComponentFactory.isHelpAvailable(helpB));
        }

        ActionCommand command = ActionCommand.TOGGLE_VIEW_NAV;
        // The header's close button does not close the view itself. It runs the tab's
        // TOGGLE_VIEW_NAV command through ToggleViewNavAction.
        titlePanel.addCloseButton(new ToggleViewNavAction(this, command), command.getResource());

        // UIDefaults.getInt returns 0 when the key holds no Integer, which would make the header
        // zero pixels high. The width follows the view's current preferred width.
        int titleHeight = UIManager.getDefaults().getInt("HTaskTitle.height");
        titlePanel.setPreferredSize(new Dimension(getPreferredSize().width, titleHeight));
        return titlePanel;
    }

    /**
     * Creates a button whose action shows a wait cursor on the button while the listener runs.
     */
    public ResourceButton createToolbarButton(String actionCommand, String shortDescription, HIcon largeIcon, HResource resource, ActionListener listener) {
        Action action = new WaitCursorAction(this, listener);

        // With a resource, the long description comes from the resource, and the short description
        // falls back to it when shortDescription is null. Without a resource, shortDescription is
        // used as given, even if null.
        if (resource != null) {
            action.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(resource));
            action.putValue(Action.SHORT_DESCRIPTION, shortDescription != null ? shortDescription : HResourceUtils.getDescription(resource));
        } else {
            action.putValue(Action.SHORT_DESCRIPTION, shortDescription);
        }

        if (largeIcon != null) {
            action.putValue(Action.LARGE_ICON_KEY, largeIcon.getIcon());
        }

        // This command string is what TreeExpandCollapseAction switches on, so it must be
        // collapse_next or expand_next for those buttons.
        action.putValue(Action.ACTION_COMMAND_KEY, actionCommand);

        return new ResourceButton(action, resource);
    }

    private ToolBar createToolBar() {
        // The toolbar is stored in the inherited m_toolBar field and also returned.
        m_toolBar = new ToolBar(ViewType.FLOW_NAVIGATOR, ipTask.getActiveProjectTab());

        // Search button
        AbstractSearchablePanel.registerSearchPanel(AbstractSearchablePanel.createSearchButton(m_toolBar, this, SEARCH_PANEL_ID, false), tree);

        TreeExpandCollapseAction action = new TreeExpandCollapseAction(this);

        // Add Collapse Next button
        String actionCommand = "collapse_next";
        String shortDescription = "Collapse";
        // Both toolbar buttons share one action and the search panel id. The action command again
        // selects collapse or expand.
        m_toolBar.addButton(actionCommand, shortDescription, PAResourceEtoH.FlowNavigatorView_COLLAPSE_NEXT_LEVEL, this, action, SEARCH_PANEL_ID);

        // Expand Next Level button
        actionCommand = "expand_next";
        shortDescription = "Expand";
        m_toolBar.addButton(actionCommand, shortDescription, PAResourceEtoH.FlowNavigatorView_EXPAND_NEXT_LEVEL, this, action, SEARCH_PANEL_ID);

        return m_toolBar;
    }

    private JPanel createTree() {
        tree = new FlowNavigatorPanel(ipTask);
        return tree;
    }

    /**
     * Reloads the tree panel's content. The design mode event handler calls it before resetting
     * the expansion.
     */
    public void update() {
        tree.update();
    }

    // HTclEventListener methods

    @Override
    public void handleTclEvent(HTclEvent event) {
        // The cast throws if an event of another type class is delivered. Only
        // PROJ_DESIGN_MODE_SET triggers any work.
        RDITclEventType type = (RDITclEventType) event.getType();
        switch (type) {
        case PROJ_DESIGN_MODE_SET: {
            update();
            tree.getTree().collapseAll();
            // After the refresh the tree shows only its first level, the same reset
            // TreeExpandCollapseAction does for unknown commands.
            tree.getTree().expandFirstLevel();
            break;
        }
        default:
            break;
        }
    }

    @Override
    public void cleanup() {
        // The listener is removed first, so no design mode event can reach update() while the tree
        // is being cleaned up.
        HTclEventBroker.sharedInstance().removeListener(this);
        ComponentFactory.unregisterHelp(this);
        tree.cleanup();
        super.cleanup();
    }
}
