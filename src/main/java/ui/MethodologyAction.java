/*
 * Menu listener that asks the main window to open the documentation page picked by a fixed query
 * argument; every click does the same.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the design methodology page of the documentation.
 */
class MethodologyAction implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 MethodologyAction(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   mainWindow.openDocPage("t=methodology");
 }
}
