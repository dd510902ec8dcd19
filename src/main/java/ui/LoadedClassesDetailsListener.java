/*
 * Lets the user pick a text file, writes package size data from MemoryProfiler into it and opens
 * it in the simple text editor. All of this is deferred onto the Swing event thread.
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
import ui.utils.system.memory.MemoryProfiler;

class LoadedClassesDetailsListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 LoadedClassesDetailsListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Write the loaded classes details to a chosen file and open it
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     ExtensionFileFilter filter = HFileView.createTxtFileFilter();
     String fileName = FileChooserDialogs.chooseFile(mainWindow.m_frame,
                                                     "Loaded Classes Details", Arrays.asList(filter),
                                                     HSystem.getWorkingDir());
     // A cancelled or empty choice stops here, so no file is written or opened.
     if (!Strings.isValid(fileName))
     {
       return;
     }

     // The check is case-insensitive, so Report.TXT is kept as is, while a name like report
     // becomes report.txt by plain concatenation.
     if (!fileName.toLowerCase().endsWith("txt"))
     {
       fileName += ".txt";
     }

     MemoryProfiler.writePackageSizes(fileName);
     HUtils.openSimpleTextEditor(fileName);
   });
 }

}
