package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HUtils;
import ui.utils.file.HFileUtils;

class ResetAndRunRobotListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ResetAndRunRobotListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * The routine to reset STR and run Robot java file. Assumes the robot java is
  * generated already.
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() ->
   {
     // reset all internal records for the str
     HSTRUtils.reset(true);

     // Unlike generate-and-run, any open project and design stay open; only the STR records are
     // reset before the robot starts.
     HUtils.runRobot(HFileUtils.getAbsolutePath(HRobotUtils.getRobotJavaFile()));
   });
 }

}
