/*
 * Each action passes one fixed query string to MainWindow.openDocPage. Which page is opened
 * depends on openDocPage.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the release notes page of the documentation.
 */
class ReleaseNotesAction implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 ReleaseNotesAction(MainWindow mainWindow)
 {
   // The window is kept only to reach openDocPage.
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   mainWindow.openDocPage("t=release+notes");
 }
}
