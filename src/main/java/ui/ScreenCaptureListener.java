/*
 * Asks for a PNG file name, starting in the user directory, then saves a screen capture of the
 * active top-level window to it. All of this is deferred onto the Swing event thread.
 */
package ui;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

class ScreenCaptureListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ScreenCaptureListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Save a screen capture of the active window
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     ExtensionFileFilter filter = HFileView.createPngFileFilter();
     String fileName = FileChooserDialogs.chooseFile(mainWindow.m_frame,
                                                     "Screen Capture", Arrays.asList(filter),
                                                     HSystem.getUserDir());
     // A cancelled or empty choice ends the action with no capture taken.
     if (!Strings.isValid(fileName))
     {
       return;
     }

     // make sure the file has a png extension
     if (!fileName.toLowerCase().endsWith("png"))
     {
       // The check above is case-insensitive, so shot.PNG is kept as is, while a name like shot
       // goes through HFileUtils.appendExtension with png.
       fileName = HFileUtils.appendExtension(fileName, "png");
     }

     Window window = HSystem.getActiveTopLevelWindow();
     // With no active top-level window, the chosen file name is dropped and nothing is written.
     if (window != null)
     {
       SwingUtils.takeScreenCapture(window, fileName);
     }
   });
 }

}
