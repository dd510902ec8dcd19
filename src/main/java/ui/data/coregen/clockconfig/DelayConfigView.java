/*
 * Lays out the DDR delay settings page: a header checkbox, a toolbar and a vertical split pane
 * that holds the delay table and, on demand, a board delay calculation pane. The view registers
 * itself with DelayTablePanel, so choosing Calculated or User Input in the delay source combo
 * reaches onParamChanged, which adds or removes the board delay pane. Adding asks for confirmation
 * and applies the calculated parameters; removing is refused while the model reports errors, and
 * the combo is then set back. DelayPaneListener and ExpandCollapseAction reach into splitPane and
 * delayTablePanel, so those fields must be set before either acts.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import ui.customizerjni.HACGCJModel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.resource.ResourceStrings;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.ToolBar;
import ui.views.BaseView;
import ui.views.ViewType;

class DelayConfigView
    extends BaseView
    implements ParamChangeListener, HTclEventListener, FrameworkEventListener {
    /**
     * Read by ExpandCollapseAction for expand and collapse all.
     */
    DelayTablePanel delayTablePanel;
    DdrDelayTreePanel boardDelayPanel;
    CollapsiblePane boardDelayPane;
    /**
     * Resized by DelayPaneListener when the board delay pane expands or collapses.
     */
    JideSplitPane splitPane;
    HPanel headerPanel;
    CardLayout cardLayout;

    public DelayConfigView(TitledConfigPanel mainView, HACGCJModel model_param) {
        super(ViewType.CORE_VIEW, null);
        this.mainView = mainView;
        model = model_param;
        // createPanels must run before createToolbar and the layout below, since both use
        // delayTablePanel.
        createPanels();
        createToolbar();
        // setup the layout
        if (!HLookAndFeel.isSyntheticaLNF()) {
            add(m_toolBar, BorderLayout.WEST);
        }

        JPanel panel;
        // With Synthetica the checkbox, a separator, the toolbar and the split pane are stacked in
        // one grid column; only the last cell gets weight 1.0, so the split pane takes all extra
        // space.
        if (HLookAndFeel.isSyntheticaLNF()) {
            panel = new JPanel(new GridBagLayout());
            GridBagConstraints gridBagConstraints;
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            // The header checkbox is the editor component of the HEADER_CHECKBOX parameter item of
            // the delay table.
            ResourceCheckBox hprEnableCheckbox = (ResourceCheckBox)delayTablePanel.getParamItem(
                    ClockParamIds.HEADER_CHECKBOX).
                getEditor();
            hprEnableCheckbox.setBorder(new ScaledEmptyBorder(10, 10, 5, 0));
            panel.add(hprEnableCheckbox, gridBagConstraints);
            gridBagConstraints.gridy++;

            // An empty panel with a separator border draws a line between the checkbox and the
            // toolbar.
            HPanel empty = new HPanel();
            empty.setBorder(SyntheticaBorders.createSeparatorBorder(false));
            panel.add(empty, gridBagConstraints);
            gridBagConstraints.gridy++;

            panel.add(m_toolBar, gridBagConstraints);
            gridBagConstraints.gridy++;
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.weighty = 1.0d;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            // The split pane starts with only the delay table; updateBoardDelayPane adds the board
            // delay pane later.
            splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
            splitPane.add(delayTablePanel);
            splitPane.setShowGripper(true);
            splitPane.setProportionalLayout(true);
            panel.add(splitPane, gridBagConstraints);
        } else {
            panel = new JPanel(new BorderLayout());
            panel.add(
                (ResourceCheckBox)delayTablePanel.getParamItem(ClockParamIds.HEADER_CHECKBOX).getEditor(),
                BorderLayout.BEFORE_FIRST_LINE);
            splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
            splitPane.add(delayTablePanel);
            splitPane.setShowGripper(true);
            splitPane.setProportionalLayout(true);
            panel.add(splitPane);
        }
        add(panel);
    }

    /**
     * The board delay pane is built here but not yet added to the split pane.
     */
    private void createPanels() {

        delayTablePanel = new DelayTablePanel(model, true);
        // Makes this view receive delay source changes through onParamChanged.
        delayTablePanel.addListener(this);
        boardDelayPanel = new DdrDelayTreePanel(model, true);
        boardDelayPane = new CollapsiblePane("Board Delay Calculation Table.");
        boardDelayPane.addCollapsiblePaneListener(new DelayPaneListener(this));
        boardDelayPane.setLayout(new BorderLayout());
        boardDelayPane.add(boardDelayPanel, BorderLayout.CENTER);
    }

    /**
     * Builds the toolbar with a page switch button, a search button and expand and collapse
     * buttons.
     */
    private void createToolbar() {
        m_toolBar = new ToolBar(ViewType.CORE_VIEW, null);

        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(JToolBar.HORIZONTAL);
        } else {
            m_toolBar.setOrientation(JToolBar.VERTICAL);
        }

        m_toolBar.addButton(
            "previousview", "Switch to block design page",
            ResourceStrings.DDRConfigMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE,
            this, new ZynqDesignAction(mainView),
            SETTING_VIEW_KEY);

        AbstractSearchablePanel.createSearchButton(
            delayTablePanel, m_toolBar, this,
            SETTING_VIEW_KEY, true);
        //Add Expand and Collapse all
        ExpandCollapseAction expand_collapse = new ExpandCollapseAction(this);
        m_toolBar.addButton(
            "collapse_all", "Collapse All",
            ResourceStrings.DDRConfigMainPanel_COLLAPSE_ALL, this,
            expand_collapse,
            SETTING_VIEW_KEY);

        m_toolBar.addButton(
            "expand_all", "Expand All",
            ResourceStrings.DDRConfigMainPanel_EXPAND_ALL, this,
            expand_collapse,
            SETTING_VIEW_KEY);
        m_toolBar.addSeparator();
        // Enables both expand and collapse buttons before the toolbar is first shown.
        updateToolbar();
    }

    @Override
    public void updateToolbar() {
        m_toolBar.setButtonEnabled("collapse_all", true);
        m_toolBar.setButtonEnabled("expand_all", true);
        m_toolBar.updateToolbar();
    }

    @Override
    public void handleEvent(FrameworkEvent fe) {
        // Only events of type 7 refresh the toolbar; every other type is ignored.
        switch (fe.getType()) {
        case 7:
            updateToolbar();
            break;
        default:
            break;
        }
    }

    @Override
    public void handleTclEvent(HTclEvent te) {

    }

    public void refresh() {
        delayTablePanel.commitParams();
    }

    /**
     * Listeners added here are told by DelayTablePanel.onModelAdded whether the model has errors.
     */
    public void forwardChange(SelectionListener listener) {
        delayTablePanel.addEntry(listener);
    }

    /**
     * Shows or hides the board delay pane; show is true when the delay source is Calculated.
     */
    private void updateBoardDelayPane(boolean show) {
        if (show) {
            // Acts only when the pane is not already in the split pane, so repeated Calculated
            // selections do nothing.
            if (splitPane.indexOf(boardDelayPane) < 0) {
                // A result of 0 goes ahead; any other answer sets the combo back to User Input,
                // whose change event calls this method again with show false.
                if (MessageDialogs.showConfirmDialog(model.getDialog(),
                        "Current delay values of DQS and DQ may get lost and it will be based on calculated values in below Table. \nDo you want to continue? ")
                        == 0) {
                    splitPane.add(boardDelayPane);
                    // Gives the delay table 60 percent of the height.
                    splitPane.setProportions(new double [] {0.6});
                    boardDelayPane.collapse(false);
                    // Set waiting cursor
                    setCursor(SwingUtils.WAIT_CURSOR);
                    boardDelayPanel.applyParams();
                    boardDelayPanel.setShowParams(true);
                    // Reset the cursor
                    setCursor(SwingUtils.DEFAULT_CURSOR);
                } else {
                    delayTablePanel.selectSource(DelayTablePanel.USER_INPUT);
                }
            }
        } else {
            // Hiding is refused while the model reports errors; the messages are shown and the
            // combo is set back to Calculated so it matches the visible pane.
            if (!model.captureState().isEmpty()) {
                String msg =
                    "Fix following errors in Delay calculation table before continuing.\n" +
                    model.captureState();
                MessageDialogs.showMessage(model.getDialog(), msg,
                            "Parameter Error",
                    JOptionPane.ERROR_MESSAGE);
                delayTablePanel.selectSource(DelayTablePanel.CALCULATED);
                return;
            }

            // Removes the pane only if present, so this path also runs when the pane was never
            // added.
            if (splitPane.indexOf(boardDelayPane) >= 0) {
                splitPane.removePane(boardDelayPane);
            }
            boardDelayPanel.setShowParams(false);
        }
        // Re-lays out the split pane after a pane was added or removed.
        splitPane.doLayout();
        splitPane.updateUI();
    }

    @Override
    public void onParamChanged(String value) {
        // Calculated shows the pane; any other value, such as User Input, hides it.
        if (value.equals(DelayTablePanel.CALCULATED)) {
            updateBoardDelayPane(true);
        } else {
            updateBoardDelayPane(false);
        }
    }
    /**
     * Key under which every toolbar button of this view is registered.
     */
    private static final String SETTING_VIEW_KEY = "_general_setting_browser_view";
    private static final String GROUP_VIEW_KEY = "groupView";
    private static final String DDR_MAIN_KEY = "DDRMain";
    private static final String DDR_DELAY_KEY = "DDRDelay";

    /**
     * Gives the owner of dialogs and the error list checked before hiding the board delay pane.
     */
    private HACGCJModel model;
    final TitledConfigPanel mainView;
}
