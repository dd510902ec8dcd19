package ui.views;

import ui.data.Selectable;

/**
 * Filter that causes all items to be rejected.
 */
class RejectAllFilter implements SelectableFilter {
  final PropertiesView panel;

  RejectAllFilter(PropertiesView panel) {
    this.panel = panel;
  }

  @Override
  public boolean accepts(Selectable selectable) {
    // Always rejects; the panel reference is held but never read.
    return false;
  }
}
