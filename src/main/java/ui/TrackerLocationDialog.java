/*
 * An info dialog that shows a fixed prompt and one row holding a Test label and the caller's
 * FileChooserField. The field object is shared, so TrackerListener reads the chosen path from it
 * once the dialog closes.
 */
package ui;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;

class TrackerLocationDialog extends AbstractInfoDialog
{
 //
 // PRIVATE MEMBERS
 //
 final FileChooserField trackerDialog;
 final TrackerListener owner;


 //
 // CONSTRUCTORS
 //
 TrackerLocationDialog(TrackerListener owner, Component parent, String title, FileChooserField trackerDialog)
 {
   super(parent, title);

   this.owner = owner;
   this.trackerDialog = trackerDialog;
   // init() is called last; createActionContent reads trackerDialog, so that field must already be
   // set.
   init();
 }


 //
 // PROTECTED METHODS
 //

 protected String getInfoText()
 {
   return "Please specify the test location.";
 }

 protected HResource getInfoResource()
 {
   return PaResourceKeys.MainWindow_SPECIFY_TEST_LOCATION;
 }

 protected Component createActionContent()
 {
   GridPanel top = new GridPanel();

   int row = 0;
   int col = 0;
   top.createLabel(col, row, "Test:", PaResourceKeys.MainWindow_TEST);
   col++;

   top.addComponent(col, row, trackerDialog, true);

   return top;
 }

}
