/*
 * Forwards a tab's shown notification to its checks table: whenever the tab becomes visible, it
 * dispatches a fresh COMPONENT_SHOWN event whose source is the table.
 */
package ui.views.pulsewidth;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PulseWidthChecksShownListener
extends ComponentAdapter
{
  final PulseWidthChecksTab tab;

  PulseWidthChecksShownListener(PulseWidthChecksTab t) {
    this.tab = t;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    ComponentEvent ce = new ComponentEvent(tab.table, ComponentEvent.COMPONENT_SHOWN);
    tab.table.dispatchEvent(ce);
  }
}
