/*
 * Runs the rule deck "eco_checks" as a DRC job. A run takes a new result name from the DRC
 * manager, wraps the one-deck list in a DrcRunTask2 and passes that to a TaskDialog, which starts
 * it as a long task over the top-level frame.
 */
package ui.views.eco;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Vector;

import ui.data.drc.DrcManager;
import ui.dlg.common.TaskDialog;
import ui.dlg.drc.DrcRunTask2;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class EcoChecks extends FloorplanBaseCommand {
  public EcoChecks(ViewContext app) {
    super(app);
  }

  @Override
  protected boolean canRun() {
    return true;
  }

  @Override
  public String getHandlerName() {
    return "ECOChecks";
  }

  @Override
  protected void run() {
    // The result name comes from the DRC manager for this project and floorplan, so the run is
    // stored under the name it hands out next.
    String drcName = DrcManager.getInstance().nextResultName(m_project, wp.getFloorplan());

    String ruleDeck = "eco_checks";
    Vector<String> ruleDecks = new Vector<String>();
    ruleDecks.add(ruleDeck);

    DrcRunTask2 task = new DrcRunTask2(app, drcName, "", "", ruleDecks, new ArrayList<>(), false, false, false);
    Window parent = app.getTopLevelFrame();
    TaskDialog dialog = new TaskDialog(parent, task);
    dialog.startLongTask();
  }
}
