/*
 * The work is queued with SwingUtilities.invokeLater, so it runs later on the event dispatch
 * thread. It writes one "key - value" line per invoked resource to a temporary text file. It then
 * opens that file in the simple text editor.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.utils.HUtils;
import ui.utils.file.HFileUtils;

/**
 * Shows the usage data collected for WebTalk (each resource invoked and its count) in a text
 * editor.
 */
class WebTalkDataUsageAction implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;

 //
 // CONSTRUCTORS
 //

 WebTalkDataUsageAction(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }

 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     try
     {
       // If creating or writing the file throws IOException, the editor is not opened and nothing
       // is reported.
       File tempFile = File.createTempFile("GuiWebtalkDataUsage", ".txt");
       // The file is deleted when the JVM exits, so it stays readable for the rest of the session.
       tempFile.deleteOnExit();
       Map<String, ?> resourceMap = HSTRUtils.getAllResourcesInvoked();
       StringBuilder sb = new StringBuilder();
       // Lines follow the map's iteration order, and an empty map gives an empty file.
       for (Map.Entry<String, ?> ent : resourceMap.entrySet())
       {
         sb.append(ent.getKey() + " - " +
                   ent.getValue() + "\n");
       }
       HFileUtils.writeStringToFile(tempFile, sb.toString());
       HUtils.openSimpleTextEditor(tempFile.getPath());
     } catch (IOException ex) {}
   });
 }
}
