/*
 * Runs the block-design copy as a long task that cannot be cancelled and has no progress amount.
 * runTask copies the objects into the target diagram, while a listener that SystemPasteHandler
 * registered earlier fills copiedObjects with the new objects. endTask removes that listener and
 * places the copied blocks at the handler's paste point when the active view is a block canvas. It
 * then clears that point, resets the clipboard and selects the new objects.
 */
package ui.views.editactions;

import java.util.ArrayList;
import java.util.Collection;

import ui.ClipboardSelection;
import ui.cmd.DesignCommands2;
import ui.data.model.Block;
import ui.data.model.HierBlock;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;
import ui.frmwork.event.HTclEventListener;
import ui.project.Design;
import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;

class PasteTask implements Task {
    
    final RsbDiagramTree block;
    final HierBlock parentBlock;
    final Collection objects; 
    final HTclEventListener listener;
    final ArrayList copiedObjects;
    final Design sourceDesign;
    final SystemPasteHandler owner;

    PasteTask(SystemPasteHandler owner,RsbDiagramTree block, HierBlock parentBlock, Collection objects, 
            HTclEventListener listener, ArrayList copiedObjects, Design sourceDesign){
        this.owner = owner;
    	this.block = block;
        this.parentBlock = parentBlock;
        this.objects = objects;
        this.listener = listener;
        this.copiedObjects = copiedObjects;
        this.sourceDesign = sourceDesign;
    }
    
    public String getTaskTitle() {
        return "Paste";
    }

    public String getTaskInitialMessage() {
        return "Pasting block design objects...";
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        // The source is read from the clipboard's design at run time, not from the sourceDesign
        // captured at construction.
        DesignCommands2.copyObjects(owner.tab.getProject(), block, parentBlock, ClipboardSelection.sharedInstance().getDesign().getDesignSource(), objects);
    }

    public void endTask(int i) {
        // The listener is removed first, so no later copy events are added to copiedObjects.
        HTclEventBroker.sharedInstance().removeListener(listener);
        BaseView bview = owner.getActiveView();
        
        if (bview instanceof BlockCanvas) {
        	BlockCanvas view = (BlockCanvas) bview;
        	
        	if (owner.pastePoint != null) {
                for (Object obj : copiedObjects) {
                	if (obj instanceof Block) {
                		view.placePort((Block)obj, owner.pastePoint);
                	}
                }
        	}
        }
        // The point is cleared even when no placement happened, so the next paste computes its
        // own.
        owner.pastePoint = null;
     
        
        // Puts the original design and objects back on the clipboard, so the same selection can be
        // pasted again.
        ClipboardSelection.sharedInstance().setClipboard(sourceDesign, objects);
        
        owner.mainWindowContext.getSelection().select(copiedObjects.iterator(), this);
    }
    
    public boolean isIndeterminate() {
        return true;
    }

    public boolean showProgressBarImmediately() {
        return false;
    }
}
