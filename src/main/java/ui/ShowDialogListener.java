/*
 * Defers the construction of a WebTalkDialog to the Swing event thread. No reference is kept, so
 * whether it shows depends on the dialog's constructor.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.dlg.templates.WebTalkDialog;

class ShowDialogListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ShowDialogListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Show the dialog
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> new WebTalkDialog());
 }

}
