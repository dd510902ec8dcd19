/*
 * The MainWindow given at construction only supplies the parent frame for RegressionReport.show.
 * The dialog and the building of the report happen inside RegressionReport.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.regression.RegressionReport;

/**
 * Shows the regression report's options dialog over the main window and builds the report.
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
   // The frame is fetched on each action rather than stored.
   RegressionReport.show(mainWindow.getFrame());
 }
}
