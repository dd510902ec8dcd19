/*
 * Runnable, queued by HideAllListener, that brings each visible filter panel of the owning
 * ButtonBase to one selected state and saves it. It then calls the owner's onSelectionChanged and
 * refreshes the button text. Last, it restores the button cursor that HideAllListener had replaced
 * with a wait cursor.
 */
package ui.utils.swing;

import java.awt.Cursor;
import java.util.Iterator;

import ui.utils.swing.checkbox.FilterPanel;

class SelectAllTask implements Runnable {
  final boolean selected;
  final Cursor savedCursor;
  final HideAllListener parent;

  SelectAllTask(HideAllListener parent, boolean selected, Cursor savedCursor) {
    this.parent = parent;
    this.selected = selected;
    this.savedCursor = savedCursor;
  }

  @Override
  public void run() {
    for (Iterator iter = parent.owner.checkBoxes.iterator(); iter.hasNext();) {
      FilterPanel element = (FilterPanel) iter.next();
      applySelection(element, selected);
    }
    parent.owner.onSelectionChanged();
    parent.owner.updateToggleText();
    parent.owner.hideAllButton.setCursor(savedCursor);
  }

  private void applySelection(FilterPanel element, boolean selected) {
    // Hidden panels and panels already in the target state are skipped, so only panels that change
    // save their state.
    if (element.isVisible() && (element.isSelected() != selected)) {
      element.setSelected(selected);
      element.saveSelectedState();
    }
  }
}
