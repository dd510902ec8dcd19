package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.tracker.TrackerMain;

/**
 * Starts the regression results tracker without an input directory; the results to report on
 * are picked in the tracker.
 */
class RegressionReportAction implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 RegressionReportAction(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> TrackerMain.launchForPath(null));
 }
}
