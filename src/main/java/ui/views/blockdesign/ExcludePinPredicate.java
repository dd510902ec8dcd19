/*
 * Supplies the removeIf test that narrows the candidate list. The test casts its argument to
 * Attachment and returns true when it is absent from excludedPins. Candidates missing from that
 * list are therefore removed, which keeps only the pins common to both lists.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.function.Predicate;

import ui.data.model.Attachment;

//Predicate for lambda - remove filtered elements
class ExcludePinPredicate implements Predicate {
	
	final ArrayList excludedPins;
	final MakeConnectionDialog dialog;
	
	ExcludePinPredicate ( MakeConnectionDialog dialog, ArrayList pins) {
		this.dialog = dialog;
		excludedPins = pins;
	}

	public boolean isNotExcluded(  Attachment n) {
		return !excludedPins.contains( n);
	}

	@Override
	public boolean test(Object t) {
		return isNotExcluded(  ( Attachment) t);
	}

}
