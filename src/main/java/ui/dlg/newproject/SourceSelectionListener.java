/*
 * Shared by all three radios, it sets each chooser's enabled state from its own radio, so choosing
 * no import disables both choosers and switching moves enablement over.
 */
package ui.dlg.newproject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceSelectionListener implements ActionListener
{
   SourceSelectionListener(ImportPortsPage page)
   {
      this.page = page;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      page.xdcFileChooser.setEnabled(page.xdcRadio.isSelected());
      page.csvFileChooser.setEnabled(page.csvRadio.isSelected());
   }
   
   final ImportPortsPage page;
}
