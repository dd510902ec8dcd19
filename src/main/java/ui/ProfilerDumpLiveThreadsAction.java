/*
 * Queues its work on the event thread. It asks for a file name, offering a text filter and
 * starting in the working directory, then builds a report with one block per live thread: the
 * quoted name and the state, one indented "at" line per frame, and a blank line. It writes the
 * report to the file and opens it in the simple text editor.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Writes the stack of every live thread to a text file the user picks and opens it, as the
 * loaded classes dump does for classes.
 */
class ProfilerDumpLiveThreadsAction implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 ProfilerDumpLiveThreadsAction(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     ExtensionFileFilter filter = HFileView.createTxtFileFilter();
     String fileName = FileChooserDialogs.chooseFile(mainWindow.m_frame,
                                                     "Live Threads", Arrays.asList(filter),
                                                     HSystem.getWorkingDir());
     // Cancelling the chooser or giving an invalid name ends the action before anything is
     // written.
     if (!Strings.isValid(fileName))
     {
       return;
     }
     // The test ignores case and looks only at the ending, so "log.TXT" is kept as it is, "log"
     // gets txt appended through appendExtension, and "notetxt" is also kept.
     if (!fileName.toLowerCase().endsWith("txt"))
     {
       fileName = HFileUtils.appendExtension(fileName, "txt");
     }
     StringBuilder sb = new StringBuilder();
     // getAllStackTraces is a snapshot taken at this call, in no fixed thread order; a thread with
     // no frames gets only its header line and the blank line.
     for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet())
     {
       Thread thread = entry.getKey();
       sb.append('"').append(thread.getName()).append("\" ").append(thread.getState()).append('\n');
       for (StackTraceElement element : entry.getValue())
       {
         sb.append("    at ").append(element).append('\n');
       }
       sb.append('\n');
     }
     HFileUtils.writeStringToFile(new File(fileName), sb.toString());
     HUtils.openSimpleTextEditor(fileName);
   });
 }
}
