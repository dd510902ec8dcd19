/*
 * Read-only table model over the panel's rules list, which it also fills. The first getRowCount
 * call with an empty list runs init. init fetches rule strings from MessageManager, parses each
 * into a SuppressionRule, sorts them by rule id and records each id's row in the panel's map.
 * getValueAt reads the field for a column from the rule at a row, using the same column constants
 * as getColumnName.
 */
package ui.views.suppression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

import ui.frmwork.debug.MessageManager;
import ui.utils.Strings;

class SuppressionRulesTableModel extends DefaultTableModel {

    SuppressionRulesTableModel(SuppressionRulesPanel panel) {
        this.panel = panel;
    }


    protected void
    init(boolean empty) {
        // When rules are already loaded nothing happens. When a project has no rules at all, every
        // row-count call fetches them again.
        if (!empty) {
            if (panel.rules.size() > 0) {
                return;
            }
        }

        // Always show the count column.
        SuppressionRulesPanel.columnCount = SuppressionRulesTableModel.COLUMN_COUNT;

        // The column count is now COLUMN_COUNT, 6, so the table asks for columns 0 to 5. Rule
        // strings are fetched for this project's path.
        ArrayList results = MessageManager.getRules(true, true, panel.getProjectPath());
        SuppressionRule rule;
        int index = 0;

        for (int i = 0; i < results.size(); i++) {
            rule = parseRule((String) results.get(i));

            // parseRule returns null for strings that fail Strings.isValid, and those are dropped.
            if (rule != null) {
                panel.rules.add(rule);

                // One rule with a severity is enough for the panel to keep the severity column.
                if (Strings.isValid(rule.severity)) {
                    severityPresent = true;
                }
            }
        }

        // Sorting comes before numbering, so ruleRowIndex maps each id to its row in display
        // order, with the first sorted rule at 0.
        Collections.sort(panel.rules, new RuleIdComparator(this));

        Iterator iter = panel.rules.iterator();

        while (iter.hasNext()) {
            rule = (SuppressionRule) iter.next();
            // A duplicate id keeps only its last row.
            panel.ruleRowIndex.put(rule.ruleId, index);
            index++;
        }
    }


    public boolean
    isSeverityPresent() {
        return severityPresent;
    }


    @Override
    public int
    getColumnCount() {
        return SuppressionRulesPanel.columnCount;
    }


    @Override
    public int
    getRowCount() {
        if (panel == null) return 0; // unbound while the base constructor runs; rules load on the next call
        init(false);

        return panel.rules.size();
    }


    @Override
    public Object
    getValueAt(int row, int col) {
        // The bounds check goes through getRowCount, which also loads the rules if the list is
        // empty.
        if (row < 0 || row >= getRowCount()) {
            return null;
        }

        SuppressionRule rule = (SuppressionRule) panel.rules.get(row);

        switch (col) {
            case COLUMN_RULE:
                // The Rule column shows a 1-based position, not the rule id, so row 0 shows 1.
                return row + 1;
            case COLUMN_AUTHOR:
                return rule.author;
            case COLUMN_MESSAGE_ID:
                return rule.messageId;
            case COLUMN_STRINGS:
                return rule.strings;
            case COLUMN_SEVERITY:
                return rule.severity;
            case COLUMN_NOTES:
                return rule.notes;
            case COLUMN_COUNT:
                return MessageManager.getRuleConfig(rule.ruleId);
            default:
                return null;
        }
    }


    @Override
    public boolean
    isCellEditable(int row, int col) {
        return false;
    }


    @Override
    public String
    getColumnName(int index) {
        switch (index) {
            case COLUMN_RULE:
                return "Rule";
            case COLUMN_AUTHOR:
                return "Author";
            case COLUMN_MESSAGE_ID:
                return "Message Id";
            case COLUMN_STRINGS:
                return "Strings";
            case COLUMN_SEVERITY:
                return "Severity";
            case COLUMN_NOTES:
                return "Notes";
            case COLUMN_COUNT:
                return "Count";
            default:
                return " ";
        }
    }


    @Override
    public Class
    getColumnClass(int column) {
        return String.class;
    }


    private SuppressionRule
    parseRule(String s) {
        if (!Strings.isValid(s)) {
            return null;
        }

        SuppressionRule rule = new SuppressionRule();
        s = s.trim();
        String value;

        // Each field is read from the rule string by its flag through MessageManager.getFlagValue.
        rule.ruleId = MessageManager.getFlagValue(s, "-ruleid");
        rule.author = MessageManager.getFlagValue(s, "-author");
        value = MessageManager.getFlagValue(s, "-id");
        // A message id containing #UNDEF is shown as empty.
        rule.messageId = value.contains("#UNDEF") ? "" : value;
        rule.strings = MessageManager.getFlagValue(s, "-string");
        rule.notes = MessageManager.getFlagValue(s, "-notes");
        rule.severity = MessageManager.getFlagValue(s, "-severity");

        return rule;
    }

    final SuppressionRulesPanel panel;
    /**
     * Set by init and never cleared. refresh builds a new model, so it starts false each time.
     */
    private boolean severityPresent;

    /**
     * Column indexes used by getValueAt and getColumnName, matching the panel's width and
     * visibility settings.
     */
    private static final int COLUMN_RULE = 0;
    private static final int COLUMN_AUTHOR = 1;
    private static final int COLUMN_MESSAGE_ID = 2;
    private static final int COLUMN_STRINGS = 3;
    private static final int COLUMN_SEVERITY = 4;
    private static final int COLUMN_NOTES = 5;
    private static final int COLUMN_COUNT = 6;
}
