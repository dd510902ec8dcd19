/*
 * Selects the tiles of the congestion regions captured at menu-build time by passing that list to
 * the panel's selectTilesFor.
 */
package ui.views.qor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

class SelectTilesListener implements ActionListener {
    final ArrayList selectedList;
  final QorSuggestionTreePanel panel;
    
    SelectTilesListener(QorSuggestionTreePanel panel, ArrayList selectedList)
    {
      this.panel = panel;
      this.selectedList = selectedList;
    }

    public void actionPerformed(ActionEvent evt) {
      // The list is the one fixed when the menu item was made, not the selection at click time.
      panel.selectTilesFor(selectedList);
    }  
}
