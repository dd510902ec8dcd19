/*
 * Opens the import block design dialog. It is shown only when the project supports block designs,
 * and canRun defers to the inherited canShowCommand check, so the two conditions stay tied
 * together.
 */
package ui.views.commands;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.blockdesign.ImportBlockDesignDialog;

public class ImportBlockDesignCommand extends ViewCommand {

  public ImportBlockDesignCommand(ViewContext2 view) {
    super(view);
  }

  @Override
  public boolean canShow() {
    return context.getProject().supportsBlockDesigns();
  }

  @Override
  protected boolean canRun() {
    return canShowCommand();
  }

  @Override
  public String getHandlerName() {
    return "ImportBlockDesign";
  }

  @Override
  protected void run() {
    new ImportBlockDesignDialog(m_mainWindow).showDialog();
  }
}
