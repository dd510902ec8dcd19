/*
 * Predicate for removeIf that matches strings which fail Strings.isValid; test casts its argument
 * to String first.
 */
package ui.views.boardchooser;

import java.util.function.Predicate;

import ui.utils.Strings;

class BlankStringPredicate implements Predicate {
	
	final FilterHistoryPanel owner;
	
	BlankStringPredicate(FilterHistoryPanel owner) {
		this.owner = owner;
	}

	public boolean isBlank(String s) {
		return !Strings.isValid(s);
	}

	@Override
	public boolean test(Object o) {
		return isBlank((String) o);
	}
}
