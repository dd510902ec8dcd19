/*
 * Forwards each componentShown of the clock-to-clock panel to its table panel as a fresh
 * ComponentEvent dispatched on that table.
 */
package ui.views.cdc.report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShownListener extends ComponentAdapter
{
	final ClockToClockPanel owner;

	ShownListener(ClockToClockPanel owner)
	{ this.owner = owner;
	}

  @Override
  public void componentShown(ComponentEvent e)
  {	ComponentEvent componentEvent = new ComponentEvent(owner.getTablePanel(), 102);
		owner.getTablePanel().dispatchEvent(componentEvent);
  }
}
