/*
 * Opens the tutorials doc page by passing a fixed query string to the main window's openDocPage,
 * on the calling thread.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TutorialsListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 TutorialsListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   mainWindow.openDocPage("t=planahead+tutorials");
 }

}
