/*
 * Lets the user pick a Tcl script and source it through the shared CommandsProcessor, and resolves
 * script paths against the working directory.
 */
package ui.views.commands;

import java.io.File;
import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.CommandHandler;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.views.BaseTab;

/**
 * Class for running a script
 */

public class RunScriptHandler extends CommandHandler {

   public RunScriptHandler(BaseTab baseTab) {
      super(baseTab);
   }

   @Override
   public boolean canRun() {
      return true;
   }

   @Override
   public void run() {
      String[] ext = new String[] {"tcl"};
      // sourceScript ignores a null name, so a null result from the chooser runs nothing.
      String fileName = FileChooserDialogs.chooseFile(m_baseTab.getTopLevelFrame(), "Run Script", ext, "Tcl Files", false);
      sourceScript(fileName);
   }

   public void sourceScript(final String filePath) {
      if (filePath != null) {
         // Wraps the single path in a list so that one-file and many-file sourcing both go through
         // sourceTclList.
         final ArrayList tclList = new ArrayList();
         tclList.add(filePath);
         sourceTclList(tclList);
      }
   }

   public void sourceTclList(ArrayList tclList) {
      // Dialogs are parented to the tab's top-level frame; the last argument is passed as null.
      CommandsProcessor.sharedInstance().sourceTclFile(m_baseTab.getTopLevelFrame(), tclList, null);
   }

   public static String resolveScriptPath(String tclFile) {
      // Empty input returns an empty string before any file lookup; a null argument would throw a
      // NullPointerException here.
      if (tclFile.isEmpty()) {
         return "";
      }
      String dir = HSystem.getWorkingDir();
      dir = HFileUtils.getCanonicalPath(new File(dir), true);
      // Relative names are resolved against the canonical working directory, and the result is
      // returned only if that file exists, else an empty string, so callers test for empty rather
      // than null.
      tclFile = HFileUtils.applyRelativePath(dir, tclFile);
      if (new File(tclFile).exists()) {
         return tclFile;
      } else {
         return "";
      }
   }

   @Override
   public String getHandlerName() {
      return "RunScript";
   }
}
