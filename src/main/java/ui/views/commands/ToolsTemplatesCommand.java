/*
 * Opens the language templates dialog whenever tab.getPlanAheadTab returns a pane. The command is
 * always shown and does not need Tcl.
 */
package ui.views.commands;

import ui.PABaseTab;
import ui.dlg.templates.TemplateDialog;

/**
 * Opens the language templates dialog of the main window.
 */
public class ToolsTemplatesCommand extends TabCommand {

   public ToolsTemplatesCommand(PABaseTab tab) {
      super(tab);
   }

   @Override
   public boolean canShow() {
      return true;
   }

   @Override
   protected boolean canRun() {
      // The dialog is built from this pane, so a null pane disables the command.
      return tab.getPlanAheadTab() != null;
   }

   @Override
   protected void run() {
      new TemplateDialog(tab.getPlanAheadTab(), tab.getTopLevelFrame(), "Language Templates").showDialog();
   }

   @Override
   public String getHandlerName() {
      return "LanguageTemplates";
   }

   @Override
   public boolean requiresTcl() {
      // Returning false marks the command as usable without Tcl.
      return false;
   }
}
