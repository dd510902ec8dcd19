/*
 * Saves a set list of designs in a background task that can't be cancelled, then refreshes the
 * main window. The title and progress text say checkpoint when any listed design is a checkpoint,
 * otherwise constraints. Each design is saved through DesignCommands2 or DesignCommands, depending
 * on whether it has a design source.
 */
package ui.views.designcommands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.MainWindow;
import ui.PABaseTab;
import ui.cmd.DesignCommands2;
import ui.cmd.DesignCommands;
import ui.project.Design;
import ui.views.messages.BackgroundTask;

/**
 * Task for saving constraints or checkpoints in the background.
 */
public class SaveConstraintsTask extends BackgroundTask {
  
  private MainWindow m_mainWindow;
  /**
   * Own copy of the constructor's collection, so later changes to the caller's collection don't
   * alter the task.
   */
  private ArrayList designs;
  
  /**
   * Constructor
   */
  public SaveConstraintsTask(PABaseTab tab, Collection designs) {
    super(tab.getPlanAheadTab());
    m_mainWindow = tab.getMainWindow();
    this.designs = new ArrayList(designs);
  }
  
  public String getTaskTitle() {
    return isCheckpoint() ? "Save Checkpoint" : "Save Constraints";
  }
  
  public String getTaskInitialMessage() {
    return isCheckpoint() ? "Saving checkpoint..." : "Saving constraints...";
  }
  
  public boolean canCancelTask() {
    return false;
  }
  
  public void runTask() {
    // Base task setup runs before any design is saved.
    super.runTask();
    
    Iterator it = designs.iterator();
    while (it.hasNext()) {
      Design design = (Design)it.next();
      // A block design is saved when its diagram is modified; any other design's constraints are
      // saved when the design is dirty.
      if (design.hasDesignSource()) {
        if (design.getDesignSource().isModified()) {
          DesignCommands2.saveDesign(design.getProject(), design.getDesignSource());     
        }       
      } else if (design.isDirty()) {
        DesignCommands.saveDesign(design);
      }
    } 
  }
  
  public void endTask(int status) {
    // The GUI refresh follows the base end handling, for any status.
    super.endTask(status);
    m_mainWindow.updateGUI();
  }
  
  public boolean showProgressBarImmediately() {
    return true;
  }  
  
  /**
   * True if at least one design is a checkpoint; for example, one checkpoint among three designs
   * gives "Save Checkpoint". An empty list gives false.
   */
  private boolean isCheckpoint() {
    Iterator it = designs.iterator();
    while (it.hasNext()) {
      Design design = (Design)it.next();
      if (design.isCheckpoint()) {
        return true;
      }
    } 
    return false;
  }  
}
