/*
 * Pastes block-design objects from the clipboard into the active block canvas. canRun requires a
 * canvas, at least one pasteable object, and a clipboard design from the same project as the
 * target. run filters the clipboard and splits off comments. It drops blocks the backend refuses
 * to copy, after warning or asking the user, then starts a PasteTask for the remaining objects and
 * pastes the comments directly. pastePoint is shared with PasteTask, which reads it and clears it
 * when the copy ends.
 */
package ui.views.editactions;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.ClipboardSelection;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.model.Comment;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.HierBlock;
import ui.data.model.Pin;
import ui.data.model.ReposBlock;
import ui.data.model.RsbDiagramTree;
import ui.data.rsbi;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.projectcommands.ViewCommand;

public class SystemPasteHandler extends ViewCommand {

	private BlockDesignWindow targetView;
	/**
	 * Canvas point where pasted blocks are placed; it is package-visible so PasteTask can read and
	 * reset it, and null makes PasteTask skip placement.
	 */
	Point pastePoint;

	public SystemPasteHandler(BlockDesignWindow view) {
		super(view);
		targetView = view;
	}

	@Override
	public boolean canRun() {
		BaseView activeView = getActiveView();
		boolean canPaste = ((activeView != null) && (activeView instanceof BlockCanvas));
		ClipboardSelection clipboard = ClipboardSelection.sharedInstance();
		return canPaste && hasPasteableObjects() && targetView.getProject().equals(clipboard.getDesign().getProject());
	}

	public boolean canShow() {
		return tab.getDesign().hasDesignSource();
	}

	/**
	 * Pins and connected interfaces count only when their parent block is a HierBlock, while any
	 * other handled type counts at once, so the scan stops at the first match. run applies the
	 * same filter.
	 */
	private boolean hasPasteableObjects() {
		for (Selectable sel : (Collection<Selectable>) ClipboardSelection.sharedInstance().findObjects(RsbDiagramTree.getHandledTypes())) {
			if (sel instanceof Pin) {
				if (((Pin) sel).getParentBlock() instanceof HierBlock) {
					return true;
				}
			} else if (sel instanceof ConnectedInterface) {
				if (((ConnectedInterface) sel).getParentBlock() instanceof HierBlock) {
					return true;
				}
			} else {
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void run() {
		if (targetView.checkDesignWritable() == false) return;
		BaseView activeView = getActiveView();
		ArrayList pastables = new ArrayList();
		
		for (Selectable sel : (Collection<Selectable>) ClipboardSelection.sharedInstance().findObjects(RsbDiagramTree.getHandledTypes())) {
			if (sel instanceof Pin) {
				if (((Pin) sel).getParentBlock() instanceof HierBlock) {
					pastables.add(sel);
				}
			} else if (sel instanceof ConnectedInterface) {
				if (((ConnectedInterface) sel).getParentBlock() instanceof HierBlock) {
					pastables.add(sel);
				}
			} else {
				pastables.add(sel);
			}
		}
		
		if ((pastables.size() > 0) && (activeView != null) && (activeView instanceof BlockCanvas)) {
			BlockCanvas view = (BlockCanvas) activeView;
			RsbDiagramTree model;
			Component3 d;
			ArrayList commentList = new ArrayList(); 
			ArrayList restrictedBlkList = new ArrayList();
			ArrayList restrictedBlkParentList = new ArrayList();
			for(int i=0; i<pastables.size(); ++i) {
				Object obj = pastables.get(i);
				if (obj instanceof Comment) {
					commentList.add((Comment)obj);
				}
			}
			// Uses the last popup point, otherwise the canvas centre when the canvas is over 50
			// pixels each way; a 400x300 canvas gives (200,150), and a smaller one leaves the
			// point null.
			pastePoint = view.getLastPopupPoint();
			if ((pastePoint == null) ) {
				if ((view.getWidth() > 50) && (view.getHeight() > 50)) {
					pastePoint = new Point(view.getWidth() / 2, view.getHeight() / 2);
				}
			}
			
			// Comments are removed so that only blocks go through the backend copy; they are
			// pasted separately at the end.
			if (commentList.size() > 0) {
				pastables.removeAll(commentList);
			}
			
			if (pastables.size() > 0) {
				d = view.getBlock();
                model = view.getDesignModel();
				
				for(int i=0; i<pastables.size(); ++i) {
				    Object obj = pastables.get(i);
				    if (obj instanceof ReposBlock) {
	                    StringVector parentBlockName = new StringVector();
	                    // The backend check fills parentBlockName. Its first entry, or an empty
	                    // string, is kept in step with the restricted block so the message can
	                    // name it.
	                    if (rsbi.canCopyBlk(((ReposBlock)obj).getCPtr(), parentBlockName.getCPtr()) == false) {
	                        restrictedBlkList.add((ReposBlock)obj);
	                        restrictedBlkParentList.add(parentBlockName.firstOrEmpty());                        
	                    }				        
				    }
				}
                pastables.removeAll(restrictedBlkList);

				// Some blocks are restricted but other blocks or comments remain, so the user is
				// asked whether to go on; Cancel drops the whole paste, comments included.
				if( (restrictedBlkList.size() > 0) && ((pastables.size() > 0) || (commentList.size() > 0)) ) {
				    String message = buildErrorMessage( restrictedBlkList, restrictedBlkParentList );
				    message += "<br>Do you want to copy other blocks?<br>";
                    CopyBlocksDialog d1 = new CopyBlocksDialog(this, m_mainWindow, "Copy Blocks", message);
                    d1.showDialog();                   
                    if (d1.isOK() == false) { return; }
				} else if(restrictedBlkList.size() > 0) {
                    String message = buildErrorMessage( restrictedBlkList, restrictedBlkParentList );
                    String title = (restrictedBlkList.size() == 1) ? "Copy Block" : "Copy Blocks";
                    MessageDialogs.showTypedMessage(getActiveView().getTopLevelFrame(), 
                            message, title, 
                            JOptionPane.ERROR_MESSAGE);
				    return;
				}
				
				if (pastables.size() > 0) {
                    // The copy targets the canvas's diagram model, with the parent of the canvas's
                    // block as the parent block.
                    startPaste(model, d.getParent(), pastables, activeView.getTopLevelFrame() );
				}
			}
			
			// Comments go through the canvas's selection controller directly, not through
			// PasteTask.
			if (commentList.size() > 0) {
				((BlockCanvas)activeView).getSelectionController().pasteComments(ClipboardSelection.sharedInstance().getDesign(), commentList);
			}
		}
	}

	/**
	 * For a single block the message is only "Block <name> cannot be copied." For several blocks
	 * it lists one block per br-separated line, using the parent name from the backend when that
	 * name is valid and the block's own name otherwise.
	 */
	private String buildErrorMessage(ArrayList restrictedBlkList, ArrayList restrictedBlkParentList) {
	 
	    StringBuilder message = new StringBuilder(); 

	    if( restrictedBlkList.size() == 1 ) {
	        String title = (restrictedBlkList.size() == 1) ? 
	        		"Block "+((ReposBlock)restrictedBlkList.get(0)).getName() : "Blocks";
	        String text = (restrictedBlkList.size() == 1) ?
	        		title+" cannot be copied." : title+" cannot be copied.";
	        return text;
	    }
	    
	    message.append("<br>Following blocks cannot be copied.<br>");
	    int cnt = 0;
	    
	    for (Object obj : restrictedBlkList) {
            ReposBlock blk = (ReposBlock) obj;
            
            if(Strings.isValid(((String)restrictedBlkParentList.get(cnt)))){
                message.append((String)restrictedBlkParentList.get(cnt));                            
            } else {
                message.append(blk.getName());
            }
            cnt++;
            message.append("<br>");
        }
	        
	    return message.toString();
	}

	private void startPaste(RsbDiagramTree block, HierBlock parentBlock, Collection objects, Component gui) {

	    Design sourceDesign = ClipboardSelection.sharedInstance().getDesign();
	    ArrayList copiedObjects = new ArrayList();
	    
	    CopiedObjectsListener copiedObjectsListener = new CopiedObjectsListener(this,copiedObjects);
	    
	    // The listener is registered for RSB_COPY_OBJECT on the target diagram before the task
	    // starts, so it is in place before the copy runs; PasteTask removes it in endTask.
	    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_COPY_OBJECT, block, copiedObjectsListener);
        
        PasteTask task = new PasteTask(this, block, parentBlock, objects, copiedObjectsListener, copiedObjects, sourceDesign);
        
        TaskDialog dialog = new TaskDialog(gui, task);
        dialog.startLongTask();
	}
	
	@Override
	public String getHandlerName() {
		return "EditSystemPaste";
	}
}
