/*
 * Builds a doc-page query whose sub value is dt_planahead_planahead, then
 * MainWindow.getShortVersion(true), then _userguides.htm, and opens it through the main window.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlanAheadDocsListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 PlanAheadDocsListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   String docPair = "t=support+docs&sub=dt_planahead_planahead" + MainWindow.getShortVersion(true) +
                    "_userguides.htm";
   mainWindow.openDocPage(docPair);
 }

}
