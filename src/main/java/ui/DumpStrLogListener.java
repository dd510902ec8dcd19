/*
 * Dumps the STR log when the action fires. It passes the dumpFlag fixed at construction, plus the
 * constants false and true, to HSTRUtils.dumpSTRLog on the calling thread.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.HSTRUtils;

class DumpStrLogListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final boolean dumpFlag;
 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 DumpStrLogListener(MainWindow mainWindow, boolean dumpFlag)
 {
   this.mainWindow = mainWindow;
   this.dumpFlag = dumpFlag;
 }


 //
 // PUBLIC METHODS
 //
 /**
  * Dump the STR log
  */
 public void actionPerformed(ActionEvent e)
 {
   HSTRUtils.dumpSTRLog(dumpFlag, false, true);
 }

}
