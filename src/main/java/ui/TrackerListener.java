/*
 * Asks for a Tracker test location and then launches Tracker on it, deferred onto the Swing event
 * thread. A FileChooserField rooted at the environment root directory is placed in a
 * TrackerLocationDialog, which the user confirms or cancels.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.frmwork.tracker.TrackerMain;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;

class TrackerListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 TrackerListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Show the dialog
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     // Show tracker test location dialog
     FileChooserField trackerDialog = new FileChooserField(mainWindow.m_frame,
                                                           "Tracker", HSystem.getEnvRootDir(),
                                                           false, (HResource)null, true);

     AbstractInfoDialog dialog = new TrackerLocationDialog(TrackerListener.this,
                                                           mainWindow.m_frame, "Tracker", trackerDialog);
     // The base width of 450 goes through SwingUtils.scaleSize before it is used as the preferred
     // width.
     dialog.setPreferredWidth(SwingUtils.scaleSize(450f));
     dialog.showDialog();

     // This is checked after showDialog returns. Cancelling skips the launch, while confirming
     // launches Tracker on the field's resolved text.
     if (dialog.isCancel())
     {
       return;
     }

     // Launch Tracker
     TrackerMain.launchForPath(trackerDialog.getResolvedText());
   });
 }

}
