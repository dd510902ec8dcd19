/*
 * Runs the simplified-mode implementation-with-debug script through the RunScriptHandler base.
 * Both canRun and run read the path afresh from ProjectSettings on each call, so a change to the
 * setting takes effect without building a new command.
 */
package ui.views.commands;

import ui.data.common.ProjectSettings;
import ui.views.ViewContext2;

/**
 * Runs the implementation-with-debug script of the simplified mode. The script is named by the settings; the command is enabled when it exists.
 */
public class LiteImplementWithDebugCommand extends RunScriptHandler {

   public LiteImplementWithDebugCommand(ViewContext2 context) {
      super(context);
   }

   @Override
   public boolean canRun() {
      // getScriptPath turns a null setting into an empty string, and an empty path disables the
      // command.
      return !getScriptPath().isEmpty();
   }

   @Override
   public void run() {
      String path = getScriptPath();
      // Checked again because run reads the setting on its own, separately from canRun.
      if (!path.isEmpty()) {
         sourceScript(path);
      }
   }

   /** The script of the settings resolved against the working directory, or an empty string */
   private String getScriptPath() {
      String script = ProjectSettings.getLiteRunWithDebugScript();
      return script == null ? "" : resolveScriptPath(script);
   }

   @Override
   public String getHandlerName() {
      return "LiteImplementWithDebug";
   }
}
