/*
 * A split pane that places a collapsible options panel beside or below the table component. The
 * constructor picks the split direction and adds a toggle panel to the owning view's south or west
 * edge. addComponents then builds the titled options panel, adds both sides and sets the divider.
 * setOptionsVisible always shows exactly one of the options panel and the toggle, and the show
 * actions and the OPTIONS command reach the pane through it.
 */
package ui.utils.swing.table.generic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ui.frmwork.WorkspaceCommand;
import ui.resource.RdiResource;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.panel.ActionPanel;
import ui.utils.swing.panel.WideActionPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

/**
 * Auxiliary container for Option panel/docker display
 */
@SuppressWarnings("serial")
class OptionsCollapsiblePane extends ThemedSplitPane implements ActionListener {

    private boolean optionsVisible = true;
    private boolean optionsAtBottom = false;
    private ActionPanel optionsToggle;
    private String m_title;
    final HGenericTreeTableView treeTableView;

    OptionsCollapsiblePane(HGenericTreeTableView treeTableView, boolean optionsAtBottom, String title) {
        // Options at the bottom give a vertical split (table above, options below); otherwise the
        // split is horizontal, with options on the left.
        super(optionsAtBottom ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT);
        this.treeTableView = treeTableView;
        this.optionsAtBottom = optionsAtBottom;
        m_title = title;
        setShowGripper(true);
        optionsToggle = createToggleComponent();
        // Add toggle button
        treeTableView.add(optionsToggle, this.optionsAtBottom ? BorderLayout.SOUTH : BorderLayout.WEST);
    }

    /**
     * The bottom layout uses a wide panel with a click-to-open resource; the side layout uses a
     * link-style panel with no resource. Both actions call setOptionsVisible(true).
     */
    private ActionPanel createToggleComponent() {
        if (optionsAtBottom) {
            return new WideActionPanel(m_title, new ShowOptionsAction(this, ""),
                                       RdiResource.HGenericTreeTableView_CLICK_TO_OPEN);
        } else {
            return new ActionPanel(m_title, new ShowOptionsLinkAction(this, ""), null);

        }
    }

    protected void addComponents(Component component, Component panelContent) {
        // The new panel is stored on the view, so setOptionsVisible and the view's close button
        // act on this instance.
        treeTableView.collapsiblePanel = new ResourceTitledPanel(m_title, new JPanel());
        JPanel rightDecoration = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        rightDecoration.setOpaque(false);
        // Decoration
        rightDecoration.add(treeTableView._createFrameCloseButton(optionsAtBottom));
        treeTableView.collapsiblePanel.setRightDecoration(rightDecoration);

        // Options component

        treeTableView.collapsiblePanel.add(panelContent);
        // Children fill the split pane in order, so adding the table first puts it on top; adding
        // options first puts them on the left.
        if (optionsAtBottom) {
            add(component);
            add(treeTableView.collapsiblePanel);
        } else {
            add(treeTableView.collapsiblePanel);
            add(component);
        }
        // Need to reposition divider after addition
        SwingUtilities.invokeLater(() -> treeTableView.tableWrapper.setDividerLocation(0, 275));
        setOptionsVisible(true);
    }

    protected boolean isOptionsVisible() {
        return this.optionsVisible;
    }

    protected void setOptionsVisible(boolean optionsVisible) {
        // Repeated calls with the current state return early and skip the revalidate.
        if (this.optionsVisible == optionsVisible) {
            return;
        }
        this.optionsVisible = optionsVisible;
        treeTableView.collapsiblePanel.setVisible(this.optionsVisible);
        // The toggle is shown only while the options are hidden, and the other way round.
        optionsToggle.setVisible(!this.optionsVisible);
        // revalidate after toggling visibility
        treeTableView.tableWrapper.revalidate();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Events with any other action command are ignored.
        if (WorkspaceCommand.OPTIONS.getKey().equals(event.getActionCommand())) {
            setOptionsVisible(!isOptionsVisible());
        }
    }

}
