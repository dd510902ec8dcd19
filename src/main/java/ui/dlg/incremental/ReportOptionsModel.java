/*
 * Keeps option groups in the order they were added. getItems hands out a copy of the list, and
 * replaceItems writes values into the old groups it is passed rather than changing the list.
 */
package ui.dlg.incremental;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.OptGroup;

/**
 * The option groups of the report a strategy report dialog edits. Replacing an item writes the
 * new group's values into the group it replaces, so the report in the strategy takes them.
 */
class ReportOptionsModel {

  private final ArrayList items = new ArrayList();

  void addItem(OptGroup group) {
    items.add(group);
  }

  ArrayList getItems() {
    // A new list is made on each call, so callers cannot change the held list, though the groups
    // in it are shared.
    return new ArrayList(items);
  }

  /**
   * Pairs the old and new groups in order; each old group takes the values of its new group.
   * Extra old groups are left as they are.
   */
  void replaceItems(Iterator oldItems, Iterator newItems) {
    while (oldItems.hasNext() && newItems.hasNext()) {
      OptGroup oldGroup = (OptGroup) oldItems.next();
      OptGroup newGroup = (OptGroup) newItems.next();
      // A group paired with itself is skipped, since copying it onto itself would change nothing.
      if (oldGroup != newGroup) {
        oldGroup.copyFrom(newGroup);
      }
    }
  }
}
