/*
 * Opens the export block design dialog for the block design window the command was built with; the
 * command is always shown and always runnable, with no check on the window's contents.
 */
package ui.views.commands;

import ui.views.commands.base.ViewCommand;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.ExportBlockDesignDialog;

public class ExportRsbTclScriptCommand extends ViewCommand {
  private BlockDesignWindow tab;
  
  public ExportRsbTclScriptCommand(BlockDesignWindow view) {
    super(view);
    tab=view;
  }
  
  @Override
  public boolean canShow() {
    return true;
  }
  
  @Override
  protected boolean canRun() {
    return true;
  }
  
  @Override
  public String getHandlerName() {
    return "ExportRSBTclScript";
  }
  
  @Override
  protected void run() {
    new ExportBlockDesignDialog(tab.getMainWindow(),tab).showDialog();
  }
}
