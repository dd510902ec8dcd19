/*
 * Callback for searchComponents that adds every matching component to the owning HighlightPanel's
 * list. Reporting void as its return type makes the search pass it all matches instead of stopping
 * at the first.
 */
package ui.utils.filterpanel;

import java.awt.Component;

class CollectingCallback implements FilterCallback {

	final HighlightPanel outer;

	CollectingCallback(HighlightPanel outer) {
		this.outer = outer;
	}

	public Class getReturnType() {
		return Void.TYPE;
	}

	public Void collect(Component comp, String ignore) {
		outer.components.add(comp);
		return null;
	}

	public Void getResult() {
		return null;
	}

	public Object getDefaultResult() {
		return this.getResult();
	}

	public Object applyToComponent(Component component, String searchingText) {
		return collect(component, searchingText);
	}
}
