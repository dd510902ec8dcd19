package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.file.HFileUtils;

class GenerateAndRunRobotListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;
 final boolean flag;

 //
 // CONSTRUCTORS
 //

 GenerateAndRunRobotListener(MainWindow mainWindow, boolean flag)
 {
   this.mainWindow = mainWindow;
   this.flag = flag;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * The routine to generate the Robot java file and run it
  */
 public void actionPerformed(ActionEvent e)
 {

   boolean tclFlag = flag;
   
   SwingUtilities.invokeLater(() ->
   {
     // Same sequence as ReplayListener, but generation gets no file name and tclFlag comes from
     // construction.
     HRobotUtils.generateVivadoRobotTestJavaFile(null, true, tclFlag);

     // close any open project and design
     if (mainWindow.getProject() != null)
     {
       HSystem.tclCloseDesign(true, false);
       HSystem.tclCloseProject(true, false);
     }

     // reset all internal records for the str
     HSTRUtils.reset(true);

     // wait before running the robot
     try
     {
       // A 2000 ms pause before running; an exception thrown here is ignored and the robot still
       // runs.
       HSystem.sleep(2000);
       Thread.yield();
     } catch (Exception ex) {}

     HUtils.runRobot(HFileUtils.getAbsolutePath(HRobotUtils.getRobotJavaFile()));
   });
 }

}
