/*
 * Defers the creation of a DefaultRobot to the Swing event thread. No reference is kept, so any
 * effect comes from constructing it.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.DefaultRobot;

class RobotListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 RobotListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Create the DefaultRobot
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> new DefaultRobot());
 }

}
