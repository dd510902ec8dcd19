package ui.views.timing.summary3;

import ui.data.timing.ClockSet;
import ui.views.ViewContext;
import ui.views.timing.ClockSummaryTreeTable;

/**
 * This tree shows the clock definitions in tree form.
 */
class ClockDefinitionTree extends ClockSummaryTreeTable {

	/**
	 * Tree table of clock definitions that keeps a link to its owning tab.
	 */
	final ClockDefinitionsTab parentTab;
	
	ClockDefinitionTree(ClockDefinitionsTab p, ViewContext context, ClockSet clockSet) {
		super(context, clockSet);
		parentTab = p;
	}

	/**
     * @return the preference key for this tree table.
     */
	@Override
	public String getTableColumnPreferenceKey() {
		// This key keeps the tree's column preferences apart from other tables.
		return "CLOCKDEFS_TREE_TABLE";
	}
}
