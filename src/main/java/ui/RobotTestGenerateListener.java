/*
 * Generates the robot test Java file on the Swing event thread, passing null, false and the flag
 * given at construction. Unlike GenerateAndRunRobotListener, it runs nothing afterward.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.HRobotUtils;

class RobotTestGenerateListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;
 final boolean flag;

 //
 // CONSTRUCTORS
 //

 RobotTestGenerateListener(MainWindow mainWindow, boolean flag)
 {
   this.mainWindow = mainWindow;
   this.flag = flag;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * The routine to generate the Robot java file.
  */
 public void actionPerformed(ActionEvent e)
 {
   boolean tclFlag = flag;

   SwingUtilities.invokeLater(() -> {
     HRobotUtils.generateVivadoRobotTestJavaFile(null, false, tclFlag);
   });
 }

}
