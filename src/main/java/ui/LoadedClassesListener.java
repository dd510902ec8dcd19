/*
 * Lets the user pick a text file, starting in the working directory, writes class size data from
 * MemoryProfiler into it and opens it in the simple text editor. All of this is deferred onto the
 * Swing event thread.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.system.memory.MemoryProfiler;

class LoadedClassesListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 LoadedClassesListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Write the loaded classes to a chosen file and open it
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     ExtensionFileFilter filter = HFileView.createTxtFileFilter();
     String fileName = FileChooserDialogs.chooseFile(mainWindow.m_frame,
                                                     "Loaded Classes", Arrays.asList(filter),
                                                     HSystem.getWorkingDir());
     // Stops on a cancelled or empty choice, before any file is written.
     if (!Strings.isValid(fileName))
     {
       return;
     }

     // The case-insensitive test keeps names like Classes.TXT as they are; any other name is
     // passed to HFileUtils.appendExtension with txt.
     if (!fileName.toLowerCase().endsWith("txt"))
     {
       fileName = HFileUtils.appendExtension(fileName, "txt");
     }

     MemoryProfiler.writeClassSizes(fileName);
     HUtils.openSimpleTextEditor(fileName);
   });
 }

}
