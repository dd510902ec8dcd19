/*
 * Quick filter field created by FilterableTableScrollPane. In plain mode, a second compare
 * argument containing spaces is treated as several words that must all match.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.QuickTableFilterField;

import ui.utils.Strings;

// Matches each space-separated word of the cell text separately
public class ScrollPaneFilterField extends QuickTableFilterField {
	/** The scroll pane owning this filter field */
	final FilterableTableScrollPane owner;

	public ScrollPaneFilterField(FilterableTableScrollPane scrollPane,
			MultiTableModel model) {
		super(model);
		owner = scrollPane;
	}

	@Override
	protected boolean compare(String text, String text2) {
		boolean match = false;
		// With fromStart, fromEnd, wildcard or regex on, or with no space, JIDE's comparison runs
		// unchanged. Otherwise "ab cd" matches only if both "ab" and "cd" match.
		if (!isFromStart() && !isFromEnd() && !isWildcardEnabled()
				&& !isRegexEnabled() && text2.contains(" ") ) {
			match = true;
			for (String word : Strings.splitc(text2, " ")) {
				match = match && super.compare(text, word);
				if (!match) {
					return false;
				}
			}
			return true;
		}
		return super.compare(text, text2);
	}
}
