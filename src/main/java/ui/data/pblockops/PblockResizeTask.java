/*
 * Resizes each moving pblock of a PblockMoveAgent in the background, using the request that move
 * built at the same index, and selects those pblocks when the task ends. It reads the project
 * through the agent and sets the view as command source for the run, clearing it in endTask.
 */
package ui.data.pblockops;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PblockCommands2;
import ui.data.PhyBlock;
import ui.views.fededitor.FloorplanView;
import ui.views.messages.BackgroundTask;

class PblockResizeTask extends BackgroundTask {
  final FloorplanView view;
  final int count;
  final PACommandsProcessor cp;
  final PblockChangeRequest[] requests;
  final ArrayList<String> failedPblockNames;
  final PblockMoveAgent agent;   
  
  PblockResizeTask(PblockMoveAgent agent, FloorplanView view, int count, PACommandsProcessor cp, PblockChangeRequest[] requests, ArrayList<String> failedPblockNames) {
    this.agent = agent;
    this.view = view;
    this.count = count;
    this.cp = cp;
    this.requests = requests;
    this.failedPblockNames = failedPblockNames;
  }
  
  @Override
  public String getTaskTitle() {
    return "Resize Pblock";
  }
  
  @Override
  public String getTaskInitialMessage() {
    return "Resizing pblock";
  }
  
  @Override
  public void runTask() {
    // When more than one pblock moves, the resizes are wrapped in one command group so they
    // form a single undoable unit.
    super.runTask();
    CommandsProcessor.sharedInstance().setSource(view);
    if(count > 1)
      cp.startCommandGroup(agent.project.getProject(), agent.project.getDesign());

    for(int i = 0; i< count; i += 1) {
      PhyBlock pblock = agent.getMovingPblockAt(i);
      PblockChangeRequest req = requests[i];
      // Requests with no morph, addition, removal or macro morph change are skipped; every other
      // pblock's name is recorded before its resize runs.
      if( req.getMorphCount() != 0 || req.getAdditionCount() != 0 || req.getRemovalCount() != 0 || req.getMacroMorphCount() != 0) {
        failedPblockNames.add(pblock.getName());
        PblockCommands2.resizePblock(agent.project, pblock, req);
      }      
    }    
    if( count > 1 )
      cp.finishCommandGroup();    
  }
  
  @Override
  public void endTask(int i) {
    ArrayList<Object> failedPblocks = new ArrayList<Object>();
    for(String name: failedPblockNames) {
      // Names are looked up again after the resizes, and a name with no matching block is left out
      // of the selection.
      PhyBlock pb = agent.project.findBlockByName(name);
      if( pb != null)
        failedPblocks.add(pb);
    }
    if( failedPblocks.size() > 0)
      agent.project.getDesign().getSelection().select(failedPblocks.iterator(), this);    
    CommandsProcessor.sharedInstance().setSource(null);    
    super.endTask(i);
  }

}
