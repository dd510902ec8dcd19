package ui.dlg.options;

import ui.data.SelectionRuleTable;

/**
 * One row of the rules table. The name and enabled state are read once at construction, so
 * reloadRules is what re-reads defaults.
 */
class SelectionRule {
    String m_name;
    boolean selected;
    int m_id;
    final SelectionRulesModel model;
    
    /**
     * Create a SelectionRule with specified ID.
     * @param index Index for rule to display.
     */
    public SelectionRule(SelectionRulesModel model, int index) {
        this.model = model;
        m_id = index;
        m_name = SelectionRuleTable.getRuleName(m_id);
        selected = new SelectionRuleTable().isRuleEnabled(m_id);
    }
    
    /**
     * Gets source type of selection rule
     * @return source type.
     */
    public String getFrom() {
        // Looked up on every call, not cached.
        return SelectionRuleTable.getSourceTypeName(m_id);
    }
    
    /**
     * Gets target type of selection rule
     * @return target type.
     */
    public String getTo() {
        return SelectionRuleTable.getTargetTypeName(m_id);
    }
    
    /**
     * Gets description for selection rule
     * @return description.
     */
    public String getDescription() {
        return SelectionRuleTable.getRuleDescription(m_id);
    }
}
