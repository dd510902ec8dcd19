/*
 * Holds an options page: the content sits in a center holder, and an optional title bar above it
 * carries the page's toolbar and its Reset and Close buttons. Under the Synthetica look and feel
 * the title bar is off, a thick border is set, and getTrailingComponent supplies the buttons for a
 * tab area instead. getToolBar makes the toolbar on first use together with a search button.
 * setSearchableContent wraps content in a SearchableContentPanel, which links it to that button
 * and may add expand and collapse buttons. Close acts on the owning DialogOwner2, while Reset
 * calls reset, which is empty here.
 */
package ui.utils.swing.options;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.RobotCheckBoxTree;
import ui.views.BaseTab;

/**
 * Main panel for the Options view and dialog.
 */
public class OptionsDialog extends JPanel {

    /**
     * Owner whose options panel CloseAction closes; when null, Close does nothing.
     */
    DialogOwner2 splitPane;
    /** context view */
    public BaseTab viewContext;
    private String m_title;
    /** tool bar */
    protected ToolBar m_toolBar;

    private boolean titleBarVisible;
    private boolean contentScrollable;
    private boolean applyOnChange;
    /**
     * Holds the current content, at most one component, kept apart from the title bar so
     * setTitleBarVisible can rebuild the panel without losing it.
     */
    private Container contentHolder;

    public OptionsDialog(DialogOwner2 splitPane, BaseTab viewContext, String title) {
        super(new BorderLayout());
        this.splitPane = splitPane;
        this.viewContext = viewContext;
        this.m_title = title;
        contentHolder = new Container();
        contentHolder.setLayout(new BorderLayout());

        // Under Synthetica there is no title bar; the border is set instead, and the buttons come
        // from getTrailingComponent.
        setTitleBarVisible(!HLookAndFeel.isSyntheticaLNF());

        if (HLookAndFeel.isSyntheticaLNF()) {
            setBorder(SyntheticaBorders.createThickBorder());
        }
    }

    public void setTitleBarVisible(boolean visible) {
        // Removing everything and re-adding the holder first means repeated calls never stack a
        // second title bar; add without a constraint puts the holder in the BorderLayout center.
        removeAll();
        add(contentHolder);
        titleBarVisible = visible;
        if (visible) {
            add(createTitleBar(), BorderLayout.NORTH);
        }
    }

    /** The owner whose split pane shows this panel; may be null */
    public DialogOwner2 getDialogOwner() {
        return splitPane;
    }

    public boolean isTitleBarVisible() {
        return titleBarVisible;
    }

    public void setContent(Component content) {
        contentHolder.removeAll();
        // The scroll setting is read here, so setContentScrollable must be called before
        // setContent to take effect; each call replaces the previous content.
        contentHolder.add(contentScrollable ? new ui.utils.swing.HScrollPane(content) : content);
    }

    /** Whether setContent wraps the content in a scroll pane; off unless a subclass turns it on. */
    public void setContentScrollable(boolean scrollable) {
        contentScrollable = scrollable;
    }

    /**
     * Whether a change made in the content takes effect at once. These panels have Reset and Close
     * buttons but no Apply button, so their content applies each change as it is made.
     */
    public void setApplyOnChange(boolean applyOnChange) {
        this.applyOnChange = applyOnChange;
    }

    /**
     * The Reset/Close buttons for a tab area's trailing corner when no title bar carries them,
     * otherwise null.
     */
    protected Component getTrailingComponent() {
        // Builds a new button panel, with new actions, on every call.
        return isTitleBarVisible() ? null : createButtonPanel();
    }

    protected void reset() {
    }

    protected String getTitle() {
        return m_title;
    }

    protected JPanel createTitleBar() {
        // Under Synthetica the toolbar itself is the title bar: getToolBar makes it if needed, and
        // the button panel goes after an expansion in its last bar.
        if (HLookAndFeel.isSyntheticaLNF()) {
            // add the buttons to the synthetica title bar
            final JPanel panel = createButtonPanel();

            // create the toolbar
            getToolBar();
            // add the expansion to the last bar of the toolbar
            m_toolBar.getLastBar().addExpansion();
            // and the buttons
            m_toolBar.getLastBar().add(panel);
            return m_toolBar;
        } else {
            // Otherwise the toolbar goes into a titled panel whose right decoration holds the
            // buttons, and the panel is made one pixel wider than its preferred width.
            ResourceTitledPanel tp = new ResourceTitledPanel(m_title, getToolBar(), false, false);
            tp.setRightDecoration(createButtonPanel());
            Dimension d = tp.getPreferredSize();
            tp.setPreferredSize(new Dimension(d.width + 1, d.height));
            return tp;
        }
    }

    protected JPanel createButtonPanel() {
        return createButtonPanel(true);
    }

    protected JPanel createButtonPanel(boolean createReset) {
        // Right-aligned with a 3-pixel gap between buttons and none above or below; not opaque, so
        // the bar behind shows through.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 3, 0));
        if (HLookAndFeel.isSyntheticaLNF()) {
            panel.setBorder(SwingUtils.createEmptyBorder(4, 0, 4, 0));
        }
        panel.setOpaque(false);
        if (createReset) {
            panel.add(createResetButton());
        }
        panel.add(createDefaultCloseButton());
        return panel;
    }

    protected JButton createResetButton() {
        ResetAction resetAction = new ResetAction(this);

        JButton reset = new ResourceButton(resetAction, RdiResource.OptionsView_RESET_OPTIONS_TO_DEFAULT_VALUES);
        reset.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Reset options to default values",
                RdiResource.OptionsView_RESET_OPTIONS_TO_DEFAULT_VALUES));

        reset.setIcon(HIcon.RELOAD.getSmallIcon());
        reset.setPreferredSize(getButtonSize());
        return reset;
    }

    protected JButton createDefaultCloseButton() {
        // A null action makes createCloseButton fall back to a CloseAction for this panel.
        Action action = null;
        return createCloseButton(action);
    }

    protected JButton createCloseButton(Action action) {
        if (action == null) {
            action = new CloseAction(this);
        }
        String closeLabel = "Close";
        JButton close = new ResourceButton(action, RdiResource.OptionsView_CLOSE);
        close.setToolTipText(HToolTipUtils.generateDetailedToolTipText(closeLabel, RdiResource.OptionsView_CLOSE));
        close.setIcon(HIcon.CLOSE_WORKSPACE.getSmallIcon());
        close.setPreferredSize(getButtonSize());
        return close;
    }

    public Dimension getButtonSize() {
        // 20 by 20 pixels passed through SwingUtils.scaleSize; Reset and Close both use this size.
        return SwingUtils.scaleSize(new Dimension(20, 20));
    }

    protected ToolBar createToolBar() {
        // Stores the toolbar in m_toolBar before adding the search button, and getToolBar returns
        // that instance afterwards, so it is built only once.
        m_toolBar = new ToolBar("LayerView", null, viewContext);
        AbstractSearchablePanel.createSearchButton(m_toolBar, this, m_title);
        m_toolBar.refreshSeparators();
        return m_toolBar;
    }

    protected ToolBar getToolBar() {
        return m_toolBar == null ? createToolBar() : m_toolBar;
    }

    final AbstractButton getSearchButton() {
        // Looks up the button held under the key search; calling this also creates the toolbar if
        // it does not exist yet.
        return getToolBar().getButton("search");
    }

    /**
     * Sets the content of the dialog as a scrollable panel that is backed with search
     * functionality.
     */
    public void setSearchableContent(Component c) {
        setContent(new SearchableContentPanel(this, c));
    }

    protected void addTreeButtons(FilterTree mainPanel) {
        TreeExpandAction action = new TreeExpandAction(this, mainPanel);
        // Uses m_toolBar directly, so the toolbar must already exist; SearchableContentPanel
        // ensures this by asking for the search button first. One action serves both buttons, and
        // TreeExpandAction expands only for the command expand_all.
        m_toolBar.addButton("collapse_all", "Collapse All", RdiResource.OptionsView_COLLAPSE_ALL, this, action, m_title);
        m_toolBar.addButton("expand_all", "Expand All", RdiResource.OptionsView_EXPAND_ALL, this, action, m_title);
        m_toolBar.refreshSeparators();
    }

    protected void addFilterTreeButtons(RobotCheckBoxTree mainPanel) {
        // The same as addTreeButtons but for a RobotCheckBoxTree, with a FilterTreeExpandAction
        // handling both buttons.
        FilterTreeExpandAction action = new FilterTreeExpandAction(this, mainPanel);
        m_toolBar.addButton("collapse_all", "Collapse All", RdiResource.OptionsView_COLLAPSE_ALL, this, action, m_title);
        m_toolBar.addButton("expand_all", "Expand All", RdiResource.OptionsView_EXPAND_ALL, this, action, m_title);
        m_toolBar.refreshSeparators();
    }
}
