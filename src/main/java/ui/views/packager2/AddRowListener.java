/*
 * Button listener for the meta tag panel that appends a placeholder key/value row and writes the
 * tags back to the current IP right away.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.collection.couples.Pair;

class AddRowListener
   implements ActionListener
{
   final MetaTagTablePanel panel;


   AddRowListener(MetaTagTablePanel panel)
   {
      this.panel = panel;
   }


   @Override
   public void actionPerformed(ActionEvent actionEvent)
   {
      // The placeholder pair is written to the IP as-is, so the user then edits "key" and "value"
      // in place.
      panel.getTableModel().addRow(new Pair("key", "value"));
      //persist new values
      panel.commitChanges();
   }
}
