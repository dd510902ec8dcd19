/*
 * Clears the stored preferences through the Preferences singleton, deferred onto the Swing event
 * thread and without asking the user first.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;

class ShowPreferencesListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ShowPreferencesListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Reset Preferences
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> Preferences.getInstance().clearPreferences());
 }

}
