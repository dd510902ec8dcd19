/*
 * Orders suppression rules by rule id string using the natural comparator from Strings. The table
 * model uses it to sort rules before assigning row indexes.
 */
package ui.views.suppression;

import java.util.Comparator;

import ui.utils.Strings;

class RuleIdComparator implements Comparator {

    RuleIdComparator(SuppressionRulesTableModel tableModel) {
        this.tableModel = tableModel;
    }


    public int
    compareRules(SuppressionRule r1, SuppressionRule r2) {
        return Strings.getNaturalComparator().compare(r1.ruleId, r2.ruleId);
    }


    @Override
    public int
    compare(Object o1, Object o2) {
        return compareRules((SuppressionRule) o1, (SuppressionRule) o2);
    }

    final SuppressionRulesTableModel tableModel;
}
