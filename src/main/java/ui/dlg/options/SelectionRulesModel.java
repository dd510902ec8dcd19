package ui.dlg.options;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.dlg.common.OptionsPage;

/**
 * Table model for selection rule table
 */
class SelectionRulesModel extends AbstractTableModel {
    // list of SelectionRule objects
    private ArrayList rules;
    final SelectionRulesPanel panel;

    /**
     * Default Constructor
     */
    public SelectionRulesModel(SelectionRulesPanel panel) {
        super();
        this.panel = panel;
        
        // populate array
        reloadRules();
    }
    
    /**
     * Recreates all SelectionRule objects and resets model data
     */
    public void reloadRules() {
        // Always 31 rules, and row i holds rule id i. The renderer's icon switch covers exactly
        // ids 0 to 30, so changing this count needs matching cases there.
        rules = new ArrayList(31);
        for (int i = 0; i < 31; i++) {
            SelectionRule rule = new SelectionRule(this, i);
            rules.add(rule);
        }
    }
    
    /**
     * Gets number of rows in table
     * @return number of rows in table
     */
    public int getRowCount() {
        return rules.size();
    }
    
    /**
     * Gets number of columns in table
     * @return number of columns in table
     */
    public int getColumnCount() {
        // Must stay in step with the column constants in SelectionRulesPanel.
        return 4;
    }
    
    /**
     * Gets rule id in table
     * @param row Row to return value from.
     * @return SelectionRuleID
     */
    public int getRuleId(int row) {
        SelectionRule rule = (SelectionRule)rules.get(row);
        return rule.m_id;
    }
    
    /**
     * Gets value at specified row and column.
     * @param row Row to return value from.
     * @param column Column to return value from.
     * @return Value in specified row and column.
     */
    public Object getValueAt(int row, int column) {
        SelectionRule rule = (SelectionRule)rules.get(row);
        Object value = null;
        // An unknown column yields null.
        switch (column) {
            case 0: // set
                value = rule.selected;
                break;
            case 1: // from
                value = rule.getFrom();
                break;
            case 2: // to
                value = rule.getTo();
                break;
            case 3: // description
                value = rule.getDescription();
                break;
        }
        return value;
    }
    
    /**
     * Gets whether a cell can be modified.
     * Only cells of the "Set" column can be modified.
     *
     * @param row Row to be checked.
     * @param col Column to be checked.
     *
     * @return True if the specified cell can be modified, false
     *     otherwise.
     */
    public boolean isCellEditable(int row, int column) {
        // Only column 0 (Set) is editable. From, To and Description come from fixed rule data.
        return (column==0);
    }
    
    /**
     * Changes value in model and will change it in everything using the model
     * @param aValue New value for cell.
     * @param row Row to have value changed.
     * @param column Column to have value changed.
     */
    public void setValueAt(Object aValue, int row, int column) {
        if (column == 0) {
            // save value to rule
            SelectionRule rule = (SelectionRule)rules.get(row);
            // The value must be a Boolean; anything else throws ClassCastException. The repaint
            // dims or undims the other cells of the row.
            rule.selected = ((Boolean)aValue).booleanValue();
			panel.table.repaint();

			// notify dialog
			if (panel.parentPanel instanceof OptionsPage)
				((OptionsPage)panel.parentPanel).fireApplyAndCancel();
			else if (panel.parentPanel instanceof ui.dlg.settings.SettingsPage)
				((ui.dlg.settings.SettingsPage)panel.parentPanel).enableApplyButton();
        }
    }

    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return "Set";
            case 1:
                return "From";
            case 2:
                return "To";
            case 3:
                return "Description";
        }
        // A blank header, not an empty string, for any column beyond the four.
        return " ";
		}
    
    /**
     * Gets class type of column specified
     * @param column Column to check.
     * @return Class type.
     */
    public Class getColumnClass(int column) {
        // Boolean makes the Set column render and edit as a checkbox. All other columns use the
        // String renderer.
        switch (column) {
            case 0:
                return Boolean.class;
            default:
                return String.class; 
        }
    }
    
    /**
     * Saves all preferences edited
     */
    public void savePreferences() {
        // save rules
        Iterator iter = rules.iterator();
        while (iter.hasNext()) {
            SelectionRule rule = (SelectionRule)iter.next();
            // Each rule is stored under its own name as key. Only rules in the current list are
            // written.
            panel.m_prefs.setPreference(rule.m_name, rule.selected);
        }
    }
    
    /**
     * Checks whether the rule is selected or not
     * @param ruleNumber Id for rule
     * @return True if selected, false otherwise.
     */
    public boolean isRuleSelected(int ruleNumber) {
        // Takes a model row index. It equals the rule id only because reloadRules adds rules in id
        // order.
        return ((Boolean)panel.model.getValueAt(ruleNumber, 0)).booleanValue();
    }
}
