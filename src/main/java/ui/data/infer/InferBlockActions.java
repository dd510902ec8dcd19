/*
 * Turns HDL sources into blocks on a block canvas by running a task under a TaskDialog on the
 * canvas's top-level frame. inferBlock takes one SourceFile through InferBlockTask, and inferFiles
 * takes a collection through InferFilesTask. When the collection is null, inferFiles shows an
 * error dialog instead.
 */
package ui.data.infer;

import java.awt.Point;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.design.SourceFile;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockCanvas;

public class InferBlockActions {

    public static void inferBlock(SourceFile file, Point location, BlockCanvas bdView) {

        // convert HDL language file into a block and add it to diagram
        if (file != null) {
            // Only files that are writable, available and not isGenerated2 are converted; any
            // other file, or null, is ignored without a message.
            if (!file.isReadOnly() && file.isAvailable() && !file.isGenerated2()) {
                 convertFileToIP(file, location, bdView);
            }
        }

   }

	 public static void inferFiles(String vlnv, Collection files, Point location, BlockCanvas canvas) {
        // The vlnv string becomes the task's name; InferFilesTask uses the first file's base name
        // when it is empty.
        String displayName = vlnv;

        if (files == null) {
            MessageDialogs.showMessage(canvas, "Bad files", "Infer Block", JOptionPane.ERROR_MESSAGE);
            return;
        }

        InferFilesTask task = new InferFilesTask(displayName, canvas, files, location);
        TaskDialog dlg = new TaskDialog(canvas.getTopLevelFrame(), task);
        dlg.startLongTask();

	 }


   private static void convertFileToIP(SourceFile file, Point location, BlockCanvas bdView) {
      String hdlFile = file.getFullPath();

      // The full path is passed as the source the task parses for parameters and ports.
      InferBlockTask task = new InferBlockTask(bdView, file, hdlFile, location);
      TaskDialog dlg = new TaskDialog(bdView.getTopLevelFrame(), task);
      dlg.startLongTask();
      return;
   }

}
