/*
 * Sorts terminals, nets and the TclCommands power and ground placeholders. Terminals come first,
 * in natural order of hierarchical name, then ground, then power, then nets by hierarchical name.
 */
package ui.cmd;

import java.util.Comparator;

import ui.data.Floorplan;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.ahier.Terminal;
import ui.utils.Strings;

class HierNameComparator implements Comparator {
	private Floorplan model;
	/**
	 * Uses the assertion setting of TclCommands, not of this class, so the type checks below run
	 * only when assertions are on for TclCommands.
	 */
	private static final boolean ASSERTIONS_OFF = !(TclCommands.class.desiredAssertionStatus());

    public HierNameComparator(Floorplan fp) {
    	model = fp;
    }
    
	@Override
	public int compare(Object a, Object b) {
		if ((a instanceof AHNet) || (b instanceof AHNet)) {
			if ((a instanceof AHNet) && (b instanceof AHNet)) {
				return Strings.getNaturalComparator().
					compare(model.getHierName((Element2) a),
							model.getHierName((Element2) b));
			} else {
				// A net always sorts after any non-net, including both placeholders.
				return (a instanceof AHNet ? 1 : -1);
			}
		} else if ((a == TclCommands.POWER_PLACEHOLDER) ||
				   (b == TclCommands.POWER_PLACEHOLDER)) {
			// Power/Ground > InstTerms
			return (a == b ? 0 : (a == TclCommands.POWER_PLACEHOLDER ? 1 : -1));
		} else if ((a == TclCommands.GROUND_PLACEHOLDER) ||
				   (b == TclCommands.GROUND_PLACEHOLDER)) {
			// Power/Ground > InstTerms
			return (a == b ? 0 : (a == TclCommands.GROUND_PLACEHOLDER ? 1 : -1));
		} else {
			if (!ASSERTIONS_OFF && !(a instanceof AHInstTerm) && !(a instanceof Terminal)) {
				throw new AssertionError();
			}
			if (!ASSERTIONS_OFF && !(b instanceof AHInstTerm) && !(b instanceof Terminal)) {
				throw new AssertionError();
			}

			return Strings.getNaturalComparator().
				compare(model.getHierName((Element2)a), model.getHierName((Element2)b));
		}
	}
}
