package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

class ReplayListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ReplayListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Generate the Robot java file from a chosen STR file and run it.
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     ExtensionFileFilter filter = HFileView.createStrFileFilter();

     String fileName;

     
     fileName = FileChooserDialogs.chooseFile(mainWindow.m_frame, "Replay",
                                                    Arrays.asList(filter), HSystem.getWorkingDir(), false);
     // A cancelled or empty selection stops before any file is generated or state is reset.
     if (!Strings.isValid(fileName))
     {
       return;
     }

     // The robot file is generated first; runRobot later reads it back through getRobotJavaFile().
     HRobotUtils.generateVivadoRobotTestJavaFile(fileName, true, true);

     // close any open project and design
     if (mainWindow.getProject() != null)
     {
       // The design closes before the project, and both only when a project is open.
       HSystem.tclCloseDesign(true, false);
       HSystem.tclCloseProject(true, false);
     }

     // reset all internal records for the str
     HSTRUtils.reset(true);

     // wait before running the robot
     try
     {
       // An interruption of this two-second pause is ignored and the robot still runs.
       Thread.sleep(2000);
       Thread.yield();
     } catch (Exception ex) {}

     HUtils.runRobot(HFileUtils.getAbsolutePath(HRobotUtils.getRobotJavaFile()));

   });
 }

}
