/*
 * Handles a menu action by showing the EventReportBuilder dialog, parented to the main window's
 * frame, right inside actionPerformed rather than deferring it with invokeLater.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.regression.EventReportBuilder;

class AboutListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 AboutListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   EventReportBuilder.showDialog(mainWindow.m_frame);
 }

}
