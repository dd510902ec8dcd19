/*
 * Turns selected out-of-context block modules back into ordinary modules. canRun needs a cursor
 * that is a block with a fileset, and canShow also hides the command when that fileset is frozen
 * or pinned. run keeps one file object per distinct fileset among the selected design graph nodes.
 * It then finds finished runs whose source set is one of those filesets, asks for confirmation
 * when any exist, and hands the file objects to UnsetOutOfContextTask in a task dialog.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class UnsetOutOfContextFilesetCommand extends ViewCommand {

  public UnsetOutOfContextFilesetCommand(ViewContext2 viewContext) {
    super(viewContext);
  }

  @Override
  protected boolean canRun() {
    Selectable cursor = projectTab.getSelection().getCursor();
    if(cursor != null && cursor instanceof DesignFileObject) {
      // Only the cursor is checked here, although run acts on the whole selection.
      return ((DesignFileObject)cursor).isBlock() && ((DesignFileObject)cursor).getFileset() != null;
    }
    return false;
  }

  @Override
  public boolean canShow() {
    Selectable cursor = projectTab.getSelection().getCursor();

    // Each flag needs a non-null cursor that is a DesignFileObject with a fileset; otherwise it is
    // false.
    boolean isCursorFrozen = (cursor != null && cursor instanceof DesignFileObject &&
        ((DesignFileObject)cursor).getFileset() != null &&
        ((DesignFileObject)cursor).getFileset().getSettings().isFrozen());

    boolean isCursorPinned = (cursor != null && cursor instanceof DesignFileObject &&
        ((DesignFileObject)cursor).getFileset() != null &&
        ((DesignFileObject)cursor).getFileset().getSettings().isPinned());

    return canRun() && !isCursorFrozen && !isCursorPinned;
  }

  @Override
  protected void run() {
    ArrayList<Selectable> fileObjects = new ArrayList<>();
    Collection<Selectable> selectedModules = projectTab.getSelection().findObjects(ObjectType.DESIGN_GRAPH_NODE);

    //collect out-of-context modules to delete the filesets from project
    ArrayList outOfContext = new ArrayList<>();
    for (Selectable selectedModule : selectedModules) {
      // The cast requires every selected design graph node to be a DesignFileObject.
      DesignFileObject fileObject = (DesignFileObject) selectedModule;
      if (fileObject.isBlock()) {
        // Example: two selected nodes that share one fileset yield one file object and one fileset
        // entry, so that block is unset once.
        if (!outOfContext.contains(fileObject.getFileset())) { // only unique modules
          fileObjects.add(fileObject);
          outOfContext.add(fileObject.getFileset());
        }
      }
    }

    //check if the out-of-context modules were launched
    ArrayList<ExperimentRun> oocRuns = new ArrayList<>();
    Collection<ExperimentRun> runs = m_project.getExperimentMgr().getRuns();
    for (ExperimentRun run : runs) {
      // Only runs that are done count; runs of these filesets that are not done do not trigger the
      // prompt.
      if(outOfContext.contains(run.getExpInfo().getSrcSet()) && run.isDone()) {
        oocRuns.add(run);
      }
    }

    // The prompt appears only when such runs exist; any result other than OK aborts.
    if ( oocRuns.size() > 0 &&  MessageDialogs.showOptionDialog(projectTab.getTopLevelFrame(),
                    "Unsetting out-of-context module would also delete the run results associated with the module. OK to continue?",
                    "Unset Out-of-Context Module",
                      JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) !=  JOptionPane.OK_OPTION) {
      return;
    }
    
    // Reached without any prompt when no finished runs matched.
    UnsetOutOfContextTask task = new UnsetOutOfContextTask(this, fileObjects);
    TaskDialog dialog = new TaskDialog(projectTab.getMainWindow(), task);
    dialog.startLongTask();
  }

  @Override
  public String getHandlerName() {
    return "UnsetOutOfContextFileset";
  }
}
