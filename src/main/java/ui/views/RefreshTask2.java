/*
 * Filter that holds exactly the items the properties panel rejects, the inverse of the panel's own
 * accepts.
 */
package ui.views;

import ui.data.Selectable;

/**
 * Picks the history entries the panel no longer accepts, so that addView drops them when the
 * panel refreshes.
 */
class RefreshTask2 implements SelectableFilter {
  final PropertiesView panel;

  RefreshTask2(PropertiesView panel) {
    this.panel = panel;
  }

  @Override
  public boolean accepts(Selectable item) {
    // Inverted on purpose: true marks the item to drop, e.g. an object the panel no longer accepts
    // gives true.
    return !panel.accepts(item);
  }
}
