/*
 * Forwards a clock section's shown notification to its summary tree by dispatching a fresh
 * COMPONENT_SHOWN event whose source is the tree, each time the section becomes visible.
 */
package ui.views.pulsewidth;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PulseWidthClockSectionShownListener
extends ComponentAdapter
{
  final PulseWidthClockSectionTab section;

  PulseWidthClockSectionShownListener(PulseWidthClockSectionTab s) {
    this.section = s;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    ComponentEvent ce = new ComponentEvent(section.summaryTree, ComponentEvent.COMPONENT_SHOWN);
    section.summaryTree.dispatchEvent(ce);
  }
}
