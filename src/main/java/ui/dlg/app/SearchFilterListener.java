/*
 * Reacts to search-text changes in the app list's filter field by making sure a row is selected
 * and then re-highlighting every row.
 */
package ui.dlg.app;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SearchFilterListener implements PropertyChangeListener {

  final TclStoreDialog owner;

  SearchFilterListener(TclStoreDialog dlg) {
    owner = dlg;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if ("searchText".equals(evt.getPropertyName())) {
      // The first row is selected only when nothing is selected and the list has rows.
      if (owner.appList.getSelectedValue() == null) {
        if (owner.appList.getElementCount() > 0) {
          owner.appList.setSelectedIndex(0);
        }
      }
      owner.applyFilterToAll(owner.appList);
    }
  }
}
