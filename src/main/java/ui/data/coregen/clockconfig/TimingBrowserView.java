/*
 * Builds the timing browser view: a toolbar with a block-design button, a search button and
 * collapse-all and expand-all buttons, next to a split pane that holds a TimingTreePanel built
 * from the model. Under the Synthetica look and feel the toolbar is horizontal at the top;
 * otherwise it is vertical on the left. Framework events of type 7 refresh the toolbar and Tcl
 * events are ignored. refreshTree and selectItem forward to the tree panel.
 */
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
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class TimingBrowserView extends BaseView
        implements HTclEventListener, FrameworkEventListener {

    /**
     * Package-visible so that ExpandCollapseAction5 can expand or collapse it through the owner
     * view.
     */
    TimingTreePanel treePanel;

    /**
     * Every toolbar button and the search button are registered under this one view id.
     */
    private static final String GENERAL_SETTING_VIEW_ID = "_general_setting_browser_view";
    private static final String GROUP_VIEW_ID = "groupView";

    private JComponent contentComponent;
    private boolean ready;
    private HACGCJModel model;
    private HPanel headerPanel;
    final TimingSettingsView owner;

    public TimingBrowserView(TimingSettingsView owner, HACGCJModel paramModel) {
        super(ViewType.CORE_VIEW, null);
        // Assigned before createToolbar, which passes owner to the block-design action. Assigned
        // later, that action would receive null.
        this.owner = owner;
        treePanel = new TimingTreePanel(paramModel, true);
        this.model = paramModel;

        // Requires treePanel to exist already, because the search button and the collapse and
        // expand buttons are all wired to it.
        createToolbar();

        // This placement must agree with the orientation chosen in createToolbar: horizontal at
        // the north, vertical at the west.
        if (HLookAndFeel.isSyntheticaLNF()) {
            add(m_toolBar, BorderLayout.NORTH);
        } else {
            add(m_toolBar, BorderLayout.WEST);
        }

        JPanel contentPanel =
                new JPanel(new BorderLayout());
        ready = true;

        // content -------------------------------------------------------------
        JideSplitPane split =
                new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
        // Only one component goes into the split pane, so it shows the tree panel alone.
        split.add(treePanel);

        split.setShowGripper(true);
        split.setProportionalLayout(true);

        contentPanel.add(split);
        add(contentPanel);
    }

    private void createToolbar() {
        // Creates the toolbar in the inherited m_toolBar field; the constructor adds it to the
        // layout afterwards.
        m_toolBar = new ToolBar(ViewType.CORE_VIEW, null);

        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        } else {
            m_toolBar.setOrientation(SwingConstants.VERTICAL);
        }

        // first button is "switch to block design" action

        m_toolBar.addButton("previousview",
                "Switch to block design page",
                ResourceStrings2.SMCMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE,
                this,
                new ZynqDesignAction(owner),
                GENERAL_SETTING_VIEW_ID);

        // Create a search button
        AbstractSearchablePanel.createSearchButton(
                treePanel,
                m_toolBar,
                this,
                GENERAL_SETTING_VIEW_ID,
                true);

        // add the collapse/expand all actions
        ExpandCollapseAction5 expandCollapseAction =
                new ExpandCollapseAction5(this);

        // Collapse all
        m_toolBar.addButton("collapse_all",
                "Collapse All",
                ResourceStrings2.SMCMainPanel_COLLAPSE_ALL,
                this, expandCollapseAction, GENERAL_SETTING_VIEW_ID);

        // Expand all
        m_toolBar.addButton("expand_all",
                "Expand All",
                ResourceStrings2.SMCMainPanel_EXPAND_ALL,
                this, expandCollapseAction, GENERAL_SETTING_VIEW_ID);

        // The separator closes the button group of block design, search, collapse all and expand
        // all.
        m_toolBar.addSeparator();

        // Runs after every button has been added, so the refresh covers each of them.
        updateToolbar();
    }

    @Override
    public void updateToolbar() {
        m_toolBar.updateToolbar();
    }

    @Override
    public void handleEvent(FrameworkEvent fe) {
        // Classify the event
        if (fe.getType() == 7) {
            // Only framework events of type 7 reach this refresh; every other type is ignored.
            updateToolbar();
        }
    }

    @Override
    public void handleTclEvent(HTclEvent te) {
        // We don't need to do anything here
    }

    public void refreshTree() {
        treePanel.commitParams();
    }

    /**
     * Hands the listener to the tree panel's addEntry and does nothing else here.
     */
    public void selectItem(SelectionListener itemListener) {
        treePanel.addEntry(itemListener);
    }
}
