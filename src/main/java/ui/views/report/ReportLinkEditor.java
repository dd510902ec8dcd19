/*
 * Builds a new LinkButton inside a GridPanel on every create call, labels it from the cell value,
 * and registers itself as the button's action listener. Configuring must follow creating, because
 * configure writes into the button that the latest create call made, and the click handler works
 * on the row that call stored.
 */
package ui.views.report;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import ui.data.Selectable;
import ui.dlg.common.AbstractPanelBase;
import ui.dlg.common.GridPanel;
import ui.dlg.netview.InstTermTablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.views.PropertiesView2;

/**
 * a hyperlink cell editor/renderer for the report table. Clicking the link
 * selects the row's object, shows it in the Properties view, opens the tab of
 * its instance terminals table and scrolls that table fully to the right.
 *
 */
class ReportLinkEditor extends HyperlinkTableCellEditorRenderer implements ActionListener {

    /**
     * Replaced on each create call, so configure and the click act on whichever button was built
     * last.
     */
    LinkButton pathButton;
    /**
     * View row passed to the latest create call, rendering included; actionPerformed looks up its
     * object from this row.
     */
    private int m_row;

    final ReportTablePanel reportPanel;

    ReportLinkEditor(ReportTablePanel panel) {
        super();

        this.reportPanel = panel;
    }

    public void actionPerformed(ActionEvent e) {

        Selectable sel = reportPanel
                .getSelectableAt(m_row);
        reportPanel.view
                .asCompositeTab().getSelection().select(sel,
                        reportPanel);

        PropertiesView2 propView = reportPanel.view
                .getPropertiesView();
        propView.navigateTo(sel);

        // Read after navigateTo, so it is the dialog that is current once the object is shown.
        AbstractPanelBase panel = propView.getCurrentDialog();
        // The first sub-panel that is an InstTermTablePanel is used and break ends the search; if
        // none is found, only the selection and navigation take effect.
        for (int i = 0; i < panel.getPanelCount(); i++) {
            if (panel.createPanel(i) instanceof InstTermTablePanel) {
                InstTermTablePanel instTermPanel = (InstTermTablePanel) panel
                        .createPanel(i);
                propView.selectTab(sel, i);

                JScrollBar horizontalScrollBar = instTermPanel
                        .getScrollPane()
                        .getHorizontalScrollBar();
                // Setting the value to the maximum scrolls to the far right, because the scroll
                // bar clamps the value to the maximum minus the visible extent.
                horizontalScrollBar.setValue(horizontalScrollBar
                        .getMaximum());
                break;
            }

        }

    }

    public Component createTableCellEditorRendererComponent(
            JTable table, int row, int col) {

        String str = "Select path";
        m_row = row;

        pathButton = new LinkButton(reportPanel,
                "", ResourceStrings2.RIRTablePanel_SELECT_PATH);

        // Registering with ToolTipManager lets the button's tooltip, its action command, appear.
        ToolTipManager.sharedInstance().registerComponent(pathButton);
        pathButton.addActionListener(this);
        pathButton.setVisible(true);

        GridPanel panel = new GridPanel(SwingUtils
                .createEmptyBorder(), new Insets(0, 0, 0, 0));
        panel.addComponent(0, 0, pathButton, true);

        panel.setOpaque(true);
        return panel;
    }

    public void configureTableCellEditorRendererComponent(JTable table, Component editorComponent,
                                                          boolean selected, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        super.configureTableCellEditorRendererComponent(table, editorComponent,
                selected, value,
                isSelected, hasFocus, row, col);
        // value must be non-null because toString is called on it; the text and the action command
        // both take it, and the tooltip shows the action command.
        pathButton.setText(value.toString());
        pathButton.setActionCommand(value.toString());
        pathButton.setHorizontalAlignment(SwingConstants.RIGHT);
        editorComponent.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        editorComponent.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // Each render builds a new component and passes selected as true, while the real
        // isSelected still picks the colors.
        Component component = createTableCellEditorRendererComponent(table, row, column);
        configureTableCellEditorRendererComponent(table, component, true, value, isSelected, hasFocus, row,
                column);

        return component;
    }

    /**
     * Returns true for every row and column, whatever the event.
     */
    public boolean isRollover(JTable table, MouseEvent e, int row, int column) {
        return true;
    }

}
