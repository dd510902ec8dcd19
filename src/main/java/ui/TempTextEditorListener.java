/*
 * Writes a thread dump to a new temporary .txt file and opens it in the simple text editor,
 * deferred onto the Swing event thread.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.utils.HUtils;
import ui.utils.file.HFileUtils;
import ui.utils.system.memory.MemoryProfiler;

class TempTextEditorListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 TempTextEditorListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * dump current threads
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     File file;
     // If the temp file can't be created, the action ends silently, with no dump written and no
     // editor opened.
     try
     {
       file = HFileUtils.createTempFile(null, ".txt", true);
     } catch (Exception ex) {return;}

     MemoryProfiler.writeThreadDump(HFileUtils.getAbsolutePath(file));
     HUtils.openSimpleTextEditor(HFileUtils.getAbsolutePath(file));
   });
 }

}
