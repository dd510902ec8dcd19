/*
 * Opens the import schematic dialog. The command is always runnable and always shown, and it
 * builds a new dialog on each run.
 */
package ui.views.commands;

import ui.views.ViewContext;
import ui.views.schematic.ImportSchematicDialog;

/**
 * Opens the dialog to import a schematic.
 */
public class ImportSchematicCommand extends FloorplanBaseCommand {

  public ImportSchematicCommand(ViewContext view) {
    super(view);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  public boolean canShow() {
    return canRun();
  }

  public void run() {
    new ImportSchematicDialog(m_mainWindow).showDialog();
  }

  public String getHandlerName() {
    return "ImportSchematic";
  }
}
