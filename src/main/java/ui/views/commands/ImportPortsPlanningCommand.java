/*
 * Page command for importing ports, shown only on the empty I/O, netlist and RTL planning pages;
 * it reports the same handler name as ImportPortsCommand.
 */
package ui.views.commands;

import ui.views.ViewContext2;
import ui.views.commands.base.PageCommand;
import ui.views.save.DesignTask;

public class ImportPortsPlanningCommand extends PageCommand {
  
  public ImportPortsPlanningCommand(ViewContext2 view) {
    super(view);
  }

  @Override
  public boolean canShowForPage(DesignTask viewItem) {
    return viewItem.equals(DesignTask.IO_EMPTY_PLANNING) ||
           viewItem.equals(DesignTask.NETLIST_PLANNING) ||
           viewItem.equals(DesignTask.RTL_PLANNING);
  }

  public String getHandlerName() {
    return "ImportPorts";
  }
}
