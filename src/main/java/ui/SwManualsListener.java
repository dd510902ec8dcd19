/*
 * Opens a software-manuals doc page for the subject fixed at construction. For example, subject
 * abc gives the query t=sw+manuals&sub=abc, appended without encoding.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwManualsListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;
 final String subject;


 //
 // CONSTRUCTORS
 //

 SwManualsListener(MainWindow mainWindow, String subject)
 {
   this.mainWindow = mainWindow;
   this.subject = subject;
 }


 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   String docPair = "t=sw+manuals&sub=" + subject;
   mainWindow.openDocPage(docPair);
 }

}
