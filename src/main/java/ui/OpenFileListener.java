/*
 * Defers a TrackerMain.launchForFile call with no file to the Swing event thread; the cast gives
 * the null argument the File type.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.frmwork.tracker.TrackerMain;

class OpenFileListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 OpenFileListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> TrackerMain.launchForFile((File)null));
 }

}
