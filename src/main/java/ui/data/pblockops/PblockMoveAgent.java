/*
 * Drives an interactive move of one or more pblocks through a native move agent that holds the
 * pblocks or tile rectangles added to it and answers whether an offset is legal. move walks the
 * moving pblocks and builds one change request for each. For each pblock it may ask the user about
 * newly enclosed site grid types, clock region constraints and location constraints, then hands
 * all requests to a PblockResizeTask run under a task dialog. The floorplan in project is shared
 * with that task, which uses it for command grouping, resizing and block lookup.
 */
package ui.data.pblockops;

import java.awt.Component;
import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;
import ui.dlg.common.TaskDialog;
import ui.dlg.export2.InfoPanelDialog;
import ui.dlg.export2.LocModeDialog;
import ui.dlg.export2.ResourceSelection;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.views.fededitor.FloorplanView;

public class PblockMoveAgent extends OwnedNativeObject
{
  /**
   * Package-visible so PblockResizeTask can reach the project, design and block lookup through the
   * agent.
   */
  PAFloorplan project;
  public PblockMoveAgent(PAFloorplan prj) {
    super(pblockopsi.new_MoveAgent(prj.getCPtr()), true);
    project = prj;
  }
  
  @Override
  public void deleteCObject() {
    pblockopsi.delete_MoveAgent(m_cPtr);
  }
    
  public void addPblock(PhyBlock pblock) {
    pblockopsi.MoveAgent_addPblock(m_cPtr, pblock.getCPtr());    
    
  }

  public void addTileRectangle(PhyBlock pblock, Rectangle2 tileRect)
  {
    // The native call takes the rectangle before the pblock, the reverse of this method's
    // parameters.
    pblockopsi.MoveAgent_addTileRectangle(m_cPtr, tileRect.getCPtr(), pblock.getCPtr());    
  }

  public void startMove() {
    pblockopsi.MoveAgent_startMove(m_cPtr);
  }
  
  public void setLocCheckingMode(boolean checkingMode) {
    pblockopsi.MoveAgent_setLocCheckingMode(m_cPtr, checkingMode);
  }
  
  public boolean canMove(short distanceX, short distanceY, short sliceDx, short sliceDy) {
    return pblockopsi.MoveAgent_canMove(m_cPtr, distanceX, distanceY, sliceDx, sliceDy);
  }
  
  public int getLocCount(PhyBlock pblock) {
    return pblockopsi.MoveAgent_getLocCount(m_cPtr, pblock.getCPtr());    
  }
  
  public String getFailureReason() {
    return pblockopsi.MoveAgent_getFailureReason(m_cPtr);
  }
  
  public void constructOutline(PblockTileOutline outline, boolean excludePblockCorners, boolean noTileCheck) {
    pblockopsi.MoveAgent_constructOutline(m_cPtr, outline.getCPtr(), excludePblockCorners, noTileCheck);        
  }
  
  public void constructOutlineOfPblock(PhyBlock pb, PblockTileOutline outline) {
    pblockopsi.MoveAgent_constructOutlineOfPblock(m_cPtr, pb.getCPtr(), outline.getCPtr());
  }
    
  public int getMovingPblockCount() {
    return pblockopsi.MoveAgent_getMovingPblockCount(m_cPtr);    
  }

  public PhyBlock getMovingPblockAt(int index) {
    long cptr;
    cptr = pblockopsi.MoveAgent_getMovingPblockAt(m_cPtr, index);    
    
    // A zero address from native means no pblock at that index and yields null rather than a
    // wrapper.
    if( cptr == 0)
      return null;
    return new PhyBlock(cptr);
  }
 
  private void requestChanges(PhyBlock pblock, PblockChangeRequest request, boolean granting) {
    // Fills the given request in place; move calls this again with a fresh request whenever the
    // user's answer changes what should be granted.
    pblockopsi.MoveAgent_getChangeRequests(m_cPtr, pblock.getCPtr(), request.getCPtr(), granting);
  }
  
  
  public long getEnclosedGridTypeMask(PhyBlock pblock) {
    return pblockopsi.MoveAgent_getEnclosedGridTypeMask(m_cPtr, pblock.getCPtr());    
  }
  
  public boolean anyNewRectCanBeClockRegion(PhyBlock pblock) {
    return pblockopsi.MoveAgent_anyNewRectCanBeClockRegion(m_cPtr, pblock.getCPtr());    

  }

  public boolean anyNewRectCannotBeClockRegion(PhyBlock pblock) {
    return pblockopsi.MoveAgent_anyNewRectCannotBeClockRegion(m_cPtr, pblock.getCPtr());        
  }

  public long siteGridSetForRectsThatCannotBeClockRegion(PhyBlock pblock) {
    return pblockopsi.MoveAgent_siteGridSetForRectsThatCannotBeClockRegionRanges(m_cPtr, pblock.getCPtr());        
  }
  
  public void move(FloorplanView view, boolean allowGridMorphing) 
  {
    // The count is read once; both the requests array and the task use it, so indices here must
    // match getMovingPblockAt in the task.
    int pblockCount = getMovingPblockCount();

    PACommandsProcessor cp = (PACommandsProcessor) CommandsProcessor.sharedInstance();
    String title = "Move";    
    // One request per moving pblock, at the pblock's index. The task skips the empty ones.
    PblockChangeRequest requests[] = new PblockChangeRequest[pblockCount];
    
    for(int i = 0; i < pblockCount; i += 1)
    {
      PhyBlock pblock = getMovingPblockAt(i);      
      // A pblock with constraints but none specific to a grid counts as hinted; a hinted pblock
      // with no new rect that cannot be a clock region gets noMorphing and skips the question
      // below.
      boolean hasHint = pblock.hasConstraints() && ! pblock.hasGridSpecificConstraint();
      boolean mustBeClockRegion = anyNewRectCanBeClockRegion(pblock);
      boolean cannotBeClockRegion = anyNewRectCannotBeClockRegion(pblock);
      boolean noMorphing = hasHint && ! cannotBeClockRegion;
      
      PblockChangeRequest req = new PblockChangeRequest(project, pblock);      
      // Granting is true when morphing is disallowed for the whole move or for this pblock.
      requestChanges(pblock, req, !allowGridMorphing || noMorphing);      
      // Three sets of site grid resource types are to be controlled here.
      // - preset - site grid types already selected for the pblock
      // - newTypes - site grid types the move would add
      // - declinedTypes - site grid types that have been declined before.
      //
      long preset = pblock.getSiteGridSelectionMask(project);
      long newTypes = req.getAdditionalSiteGridTypes();
      long declinedTypes = pblock.getDeclinedSiteGridTypeMask(project);            
      // Example: newTypes 0b0110 and declinedTypes 0b0100 leave 0b0010, so with morphing allowed
      // the user is asked; if every new type was declined before and no rect can be a clock
      // region, no question is asked.
      boolean mustConflict = allowGridMorphing && ((newTypes & ~declinedTypes) != 0 || mustBeClockRegion);
      
      // Time to ask the user.
      if( mustConflict && ! noMorphing) {
        ResourceSelection sel = new ResourceSelection();        
        sel.setNewTypes(newTypes);
        // Offered types leave out those declined earlier.
        sel.setAvailableTypes(project.getPossibleSiteGridTypeSet(pblock) & ~declinedTypes);
        sel.setFloorplan(project);

        // Clock region wording is used whenever a new rect could be a clock region; the resource
        // type clause appears only when newTypes is nonzero, joined by "where possible AND" if
        // some rect cannot be a clock region, else by "OR".
        String question = mustBeClockRegion ?
            "Constrain pblock " + pblock.getName() + " to clockregion" + (newTypes != 0 ? (
                (cannotBeClockRegion ? " where possible AND" : " OR") + " add additional resource types"
                ) : "" ) + "?" :
              "New position of pblock " + pblock.getName() + " encloses disabled resource types. Which should be enabled?";
        if( mustBeClockRegion) {
          sel.addOption("CLOCKREGION", (HResource)null);
          sel.setNonClockRegionTypes(siteGridSetForRectsThatCannotBeClockRegion(pblock));
        }
        
        InfoPanelDialog dlg = new InfoPanelDialog(view, title, question, sel.createPanel("Grids", true));
        dlg.showDialog();
        // Cancel ends the whole move: no task starts and requests gathered for earlier pblocks are
        // dropped.
        if( ! dlg.isOK())
          return;
        
        // Either choice rebuilds the request with granting true, replacing the first request built
        // with the morphing-based flag.
        if (sel.isClockRegionSelected()) { // Clock region selection
          req = new PblockChangeRequest(project, pblock);
          requestChanges(pblock, req, true);          
        }
        
        if( sel.isAllTypesSelected()) {
          req = new PblockChangeRequest(project, pblock);
          requestChanges(pblock, req, true);
        }
        
        // Additions are limited to types already selected plus those the user ticked.
        req.filterUnselectedAdditions(preset | sel.getSelectedTypes());
        // The newly declined ones
        pblock.setDeclinedSiteGridTypeMask(project, newTypes & ~sel.getSelectedTypes());        
      } else {
        // With no question asked, the request keeps every addition except previously declined
        // types.
        req.filterUnselectedAdditions(~declinedTypes); // Filter out declined types only.
      }
      // Location constraints are only checked for requests that change something and pblocks with
      // at least one location; declining that dialog also ends the whole move.
      if( req.getMorphCount() != 0 || req.getAdditionCount() != 0 || req.getRemovalCount() != 0  || req.getMacroMorphCount() != 0) {
        if( getLocCount(pblock) > 0 && ! confirmLocationConstraints(view, pblock, req)) {
          return;
        }
      }
      requests[i] = req;
    }    
    // Shared with the task, which fills it in runTask and reads it in endTask.
    final ArrayList<String> failedPblockNames = new ArrayList<String>();
    
    PblockResizeTask task = new PblockResizeTask(this, view, pblockCount, cp, requests, failedPblockNames);

    // The task only starts when HSystem.checkLongTaskRunning returns false for the view.
    if(!HSystem.checkLongTaskRunning(view)) {
      TaskDialog dlg = new TaskDialog(view, task);
      dlg.startLongTask();
    }
  }
    
  protected boolean confirmLocationConstraints(Component c, PhyBlock pblock, PblockChangeRequest req) {
    // With no locations inside the moving ranges, the mode is set to Move and no dialog is shown.
    if( req.getTotalLocs() == 0) {
      req.setLocMode(PblockChangeRequest.Move);
      return true;
    }
    String question;    
    // Any failed location narrows the choices: without failures the dialog offers moving all,
    // moving unfixed and leaving them; with failures it offers leaving and clearing. A null label
    // hides its option, and the three null pairs offer nothing.
    boolean fullMoving = req.getFailureCount() == 0;

    boolean moveUnfixed = true;
    
    if( fullMoving) {
      question = "There are location constraints within moving site ranges of " + pblock.getName() + ". What should happen to them?";
    } else {
      question = "Cannot move some of the location constraints within moving site ranges of " + pblock.getName() + ". What should happen to them?";
    }

    String optionOne = "Move location constraints with the pblock site ranges";
    String optionTwo = "Move unfixed location constraints with the pblock site ranges and leave user-placed (fixed) logic";
    String optionThree = "Leave all location constraints in their current position";
    String optionFour  = "Clear all location constraints";
    
    LocModeDialog dlg = new LocModeDialog(c, question,
        fullMoving ? optionOne : null,  PaResourceKeys.MoveAgent_MOVE_LOCATION_CONSTRAINTS_WITH_PBLOCK,
        fullMoving && moveUnfixed? optionTwo : null,   PaResourceKeys.MoveAgent_MOVE_UNFIXED_LOCATION_CONSTRAINTS_WITH,
        optionThree,  PaResourceKeys.MoveAgent_LEAVE_ALL_LOCATION_CONSTRAINTS_IN_THEIR,
        null, (HResource) null,
        null, (HResource) null,
        null, (HResource) null,        
        fullMoving ? null : optionFour, PaResourceKeys.MoveAgent_CLEAR_ALL_LOCATION_CONSTRAINTS
      );

    
    dlg.showDialog();
    // The selected mode is stored even when the dialog is cancelled; the caller then abandons the
    // move on false.
    req.setLocMode(dlg.getSelectedMode());
    
    return dlg.isOK();
  }

}
