/*
 * Filters dropped or candidate items by passing them to the wizard's resolveProbes and returning
 * its result unchanged.
 */
package ui.dlg.clockdomain;

import java.util.Collection;

class DroppableItemsProvider implements DroppableFilter {

  final DebugNetsPage page;
  
  DroppableItemsProvider(DebugNetsPage page) {
    this.page = page;
  }
  
  public Collection filter(Collection droppable) {
    return page.wizard.resolveProbes(droppable);
  }
  
}
