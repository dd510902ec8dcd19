/*
 * Button listener for the meta tag panel that removes the selected rows and then writes the
 * remaining tags to the current IP.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveRowListener
   implements ActionListener
{
   final MetaTagTablePanel panel;


   RemoveRowListener(MetaTagTablePanel panel)
   {
      this.panel = panel;
   }


   @Override
   public void actionPerformed(ActionEvent actionEvent)
   {
      // With nothing selected, nothing is removed and no commit is made.
      if (panel.getTable().getSelectionModel().isSelectionEmpty())
         return;
      panel.removeRows(panel.getTable().getSelectedRows());
      panel.commitChanges();
   }
}
