/*
 * Re-sends a component-shown event to the owner's summary table whenever the owner panel is shown.
 */
package ui.views.cdc.report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentShownForwarder extends ComponentAdapter {
	ComponentShownForwarder(CdcDetailsPanel owner) {
		this.owner = owner;
	}

	public void componentShown(ComponentEvent ce) {
		// 102 is ComponentEvent.COMPONENT_SHOWN; the event is rebuilt with the table as its
		// source.
		ComponentEvent newCE = new ComponentEvent(this.owner.summaryTable, 102);
		this.owner.summaryTable.dispatchEvent(newCE);
	}

	final CdcDetailsPanel owner;
}
