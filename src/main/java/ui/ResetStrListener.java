package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.HSTRUtils;

class ResetStrListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ResetStrListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Reset the bookkeeping for STR Records
  */
 public void actionPerformed(ActionEvent e)
 {
   // Runs directly on the calling thread, unlike most listeners here, which defer through
   // invokeLater.
   HSTRUtils.reset(true);
 }

}
