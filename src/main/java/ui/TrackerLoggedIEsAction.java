package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.tracker.TrackerMain;
import ui.utils.HSystem;

/**
 * Starts the results tracker on the working directory, where this session logs its internal
 * exceptions.
 */
class TrackerLoggedIEsAction implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 TrackerLoggedIEsAction(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> TrackerMain.launchForPath(HSystem.getWorkingDir()));
 }
}
