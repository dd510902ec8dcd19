/*
 * Reacts to changes of the table-of-contents list's search text by making sure an entry is
 * selected and then asking each entry to highlight matches for the list's filter field. Entries
 * wrapped in a scroll pane are first unwrapped to their viewport view.
 */
package ui.views.packagetable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.utils.filterpanel.HighlightPanel;
import ui.utils.swing.HScrollPane;

class SearchTextListener implements PropertyChangeListener
{
   final BitstreamConfigDialog dialog;

   SearchTextListener(final BitstreamConfigDialog dialog)
   {
      this.dialog = dialog;
   }

   @Override
   public void propertyChange(final PropertyChangeEvent evt)
   {
      if ("searchText".equals(evt.getPropertyName()))
      {
         // When nothing is selected, index 0 is selected; the emptiness check keeps this from
         // selecting into an empty list.
         if (dialog.tocList.getSelectedValue() == null && !dialog.tocList.getAllElements().isEmpty())
         {
            dialog.tocList.setSelectedIndex(0);
         }

         for (Object comp : dialog.tocList.getAllElements())
         {
            // Every entry, or the view of a scroll-pane entry, must be a HighlightPanel, since the
            // cast below fails otherwise.
            if (comp instanceof HScrollPane)
            {
               HScrollPane scrollPane = (HScrollPane) comp;
               comp = scrollPane.getViewport().getView();
            }

            ((HighlightPanel) comp).highlightMatches(dialog.tocList.getFilterField());
         }
      }
   }
}
