/*
 * Builds a filterable table of selection rules with no row or column selection, and wires it to
 * its model, its renderers and the page that hosts it. The model, renderers and table each hold a
 * reference back to this panel and read its table, model, m_prefs and parentPanel fields. The
 * constructor therefore sets those fields before the table can render or be edited. Toggling a
 * rule in the Set column notifies parentPanel. savePreferences writes each rule's on or off state
 * to the preferences by rule name. resetRules rebuilds the rules from the rule table and redraws
 * the table.
 */
package ui.dlg.options;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.frmwork.Preferences;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

/**
 * The SelectionRulesPanel shows a table of all selection rules.
 */
public class SelectionRulesPanel extends JPanel {
    
    private static final int SET_COLUMN = 0;
    private static final int FROM_COLUMN = 1;
    private static final int TO_COLUMN = 2;
    private static final int DESCRIPTION_COLUMN = 3;
    private static final int COLUMN_COUNT = 4;

    ExtendedTable table;
    SelectionRulesModel model; // data model for table
    Preferences m_prefs = Preferences.getInstance();

    JPanel parentPanel;

    /**
     * 
     * @param parentPanel page notified when a rule changes
     */
    public SelectionRulesPanel(JPanel parentPanel) {
        this.parentPanel = parentPanel;
        
        setLayout(new BorderLayout());

        // Created before the table because the table is built on it; its constructor already loads
        // all 31 rules.
        model = new SelectionRulesModel(this);
        String title = "Selection Rules Table";
        
        table = new SelectionRulesTable(this, model, ResourceStrings2.SelectionRulesTablePanel_SELECTION_RULES_TABLE);
        table.setModel(model);

        table.enableFiltering();
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // One shared renderer for columns 1 to 3 greys out rows whose rule is off and adds icons
        // in From and To; column 0 keeps the Boolean check box rendering.
        TableCellRenderer renderer = new SelectionRuleRenderer(this);

		TableColumn fromColumn = HTableUtils.getTableColumn(table, FROM_COLUMN);
        if (fromColumn != null) {
            fromColumn.setCellRenderer(renderer);
        }
		TableColumn toColumn = HTableUtils.getTableColumn(table, TO_COLUMN);
        if (toColumn != null) {
            toColumn.setCellRenderer(renderer);
        }
		TableColumn descColumn = HTableUtils.getTableColumn(table, DESCRIPTION_COLUMN);
        if (descColumn != null) {
            descColumn.setCellRenderer(renderer);
        }
		

        DefaultTableCellRenderer r = new SelectionRuleRenderer(this);
        table.setDefaultRenderer(String.class, r);
        
        sizeAllColumns();

        JScrollPane scroller = new HScrollPane(table);
        scroller.getViewport().setBackground(table.getBackground());
		scroller.setBorder(SwingUtils.createEmptyBorder());
        add(scroller, BorderLayout.CENTER);
        
        setPreferredSize(SwingUtils.scaleSize(300, 200));
    }
    
    private void sizeAllColumns() {
        table.sizeAllColumns();
    }
    
    /**
     * Save preferences for all rules
     */
    public void savePreferences() {
        model.savePreferences();
    }
    
    /**
     * Reset all rules to be in factory default state
     */
    public void resetRules() {
        // Any open check box edit is ended before reloading, so it cannot later write into the
        // reset rules.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        model.reloadRules();
        model.fireTableDataChanged();

        sizeAllColumns();
    }
}
