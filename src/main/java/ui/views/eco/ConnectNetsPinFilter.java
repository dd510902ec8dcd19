/*
 * Guava predicate that accepts only instance pins and ports. EcoTipAction uses it to tell whether
 * the selected leaf objects include anything that can be connected to a net.
 */
package ui.views.eco;

import com.google.common.base.Predicate;

import ui.data.ahier.AHInstTerm;
import ui.data.ahier.Terminal;

class ConnectNetsPinFilter implements Predicate {
	final EcoTipAction owner;

	ConnectNetsPinFilter(EcoTipAction tipAction) {
		owner = tipAction;

	}

	@Override
	public boolean apply(Object input) {
		return (input instanceof AHInstTerm || input instanceof Terminal);
	}
}
