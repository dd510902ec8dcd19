/*
 * On the Swing event thread, writes every resource from HSTRUtils.getAllResourcesInvoked into a
 * new temp file, one line per entry. For example, key K with value V becomes the line K - V.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.utils.file.HFileUtils;

class WebtalkDataListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 WebtalkDataListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * the routine to generate a temp file containing gui related webtalk info.
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     try
     {
       File tempFile = File.createTempFile("GuiWebtalkData", ".tmp");
       // The file is deleted when the JVM exits, so the data does not outlive the session.
       tempFile.deleteOnExit();
       Map<String, ?> resourceMap = HSTRUtils.getAllResourcesInvoked();
       StringBuilder sb = new StringBuilder();
       for (Map.Entry<String, ?> ent : resourceMap.entrySet())
       {
         sb.append(ent.getKey() + " - " +
                   ent.getValue() + "\n");
       }
       // An IOException from creating or writing the file is caught and dropped, so the user sees
       // no error.
       HFileUtils.writeStringToFile(tempFile, sb.toString(), true);
     } catch (IOException ex) {}
   });
 }

}
