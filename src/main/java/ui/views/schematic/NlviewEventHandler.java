/*
 * Receives callbacks from the schematic widget and turns them into actions on the owning
 * SchematicView2 and its host. Page and viewport changes refresh the display, selection
 * notifications are mirrored into the application selection model, and bound mouse strokes zoom,
 * fit or select an area. processMouseEvent records the Ctrl and right-button state and the
 * Ctrl-click pick result, and selectionNotify reads them later. Most actions are skipped when the
 * view has no schematic host.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewBindCallbackEvent;
import de.concept.nlview.NlviewEvent;
import de.concept.nlview.NlviewHierDownEvent;
import de.concept.nlview.NlviewListener;
import de.concept.nlview.NlviewMsgEvent;
import de.concept.nlview.NlviewPageNotifyEvent;
import de.concept.nlview.NlviewProgressNotifyEvent;
import de.concept.nlview.NlviewSelectionNotifyEvent;
import de.concept.nlview.NlviewViewportNotifyEvent;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.MainDockableBarHolder;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.dlg.common.SelectAreaDialog;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.swing.layout2.PointScaler;
import ui.views.ParentComponentProvider;

public class NlviewEventHandler implements NlviewListener, ParentComponentProvider {
	private SchematicView2 schematic;
    /**
     * ctrlDown, rightButton and pickResult describe the last mouse event seen by
     * processMouseEvent.
     */
    private boolean ctrlDown = false;
    private String pickResult;
    /**
     * The flag is static, so it is shared by every handler instance. It blocks re-entry into
     * selectionNotify while the selection model is being rebuilt.
     */
    private static boolean inSelectionNotify = false;
    private boolean rightButton = false;

    public NlviewEventHandler(SchematicView2 schematic) {
    	this.schematic = schematic;
    }
    
    public void processMouseEvent(MouseEvent mevt) {
        ctrlDown = mevt.isControlDown();
        rightButton = SwingUtilities.isRightMouseButton(mevt);
        if (ctrlDown && SwingUtilities.isLeftMouseButton(mevt) && mevt.getID() == MouseEvent.MOUSE_PRESSED) {
            // A Ctrl plus left press picks hierarchically at the mouse position. selectionNotify
            // later removes the picked objects from the selection.
            String command = "pick -hier * " + mevt.getX() + " " + mevt.getY();
            pickResult = schematic.commandLine(command);
        }
    }
    
    public Component getParentComponent()  { return schematic.getParentComponent(); }

	public void pageNotify(NlviewPageNotifyEvent event) {
        if (schematic.getViewType() == 1) {
        	schematic.updateTitle();
        }
    	schematic.refreshDisplay();
	}

	public void selectionNotify(NlviewSelectionNotifyEvent event) {
	    // Returns early on re-entry, when there is no host, when the netlist has no child nodes,
	    // or on a right-button event in robot mode.
	    if (inSelectionNotify
	    	|| schematic.schematicHost == null
	    	|| !(((Netlist)schematic.getHierarchy()).hasChildNodes())
	    	|| (rightButton && HSystem.isRobotMode())) {
	    	return;
	    }

	    inSelectionNotify = true;
	    try {
		    String selected = schematic.commandLine("selection");
		    NlviewArgList sadObjs = new NlviewArgList();
		    // Each item of sadObjs is parsed on its own below, and len counts the items.
		    sadObjs.split(selected);
		    int len = sadObjs.length();
		    SelectionModel selectModel = schematic.getSelection();
		    if (len == 0) { // empty the selection
		    	// A right-button click on an empty result does not clear the model selection.
		    	if (!rightButton) {
		    		selectModel.clearSelected(this);
		    	}
		    } else if (len > 0) {
		    	selectModel.beginSelection();
		        // The bus ports and terminals selected before the update are collected and passed
		        // to addSelectionFrom.
		        ArrayList modelResources = selectModel.findObjectsOfTypes(new ResourceItem[] {
		            ObjectType.BUS_PORT,
		            ObjectType.TERMINAL
		        });
		        
		        ui.data.ahier.Netlist netlist = schematic.getHierarchy();
		        schematic.getCurrentModule();
		        
		        ArrayList remove = new ArrayList();
		        // Without Ctrl the host selection is cleared and rebuilt. With Ctrl the picked
		        // objects are removed first and the remaining items are added.
		        if (!ctrlDown) {
		        	schematic.schematicHost.getSelection().clearSelected(schematic);
		        } else if (pickResult != null && pickResult.length() > 0) {
                    ArrayList toRemove = new ArrayList();
			        schematic.schematicHost.parseArgList(pickResult, toRemove);
			        ArrayList move = new ArrayList();
                    for (Iterator pit = toRemove.iterator(); pit.hasNext();) {
                        Selectable sel = (Selectable)pit.next();
                        // A bus and its bits are removed together. A picked bit adds its bus net,
                        // and a picked bus net adds all its bits, so picking one bit also removes
                        // the whole bus.
                        if (sel instanceof AHNet && AHNet.isBusBit((AHNet)sel)) {
                            move.add(AHNet.getBusNet((AHNet)sel));
                        } else if (sel instanceof BusNet) {
                            move.addAll(((BusNet)sel).getBits());
                        }
                    }
                    
                    toRemove.addAll(move);
		        	if (toRemove.size() > 0) {
		        		// remove keeps what was actually taken out, and those objects are filtered
		        		// from each parsed item so a Ctrl-click does not add them straight back.
		        		remove.addAll(schematic.getSelection().removeAndCollect(toRemove.iterator(), this));
		        	}
		        }

		        // The pick is reset so a stale result cannot affect the next notification.
		        pickResult = "";
		        ArrayList list = null;
		        if (schematic.schematicHost != null) {
			        for (int i = 0; i < len; i++) {
			            list = new ArrayList();
			            schematic.schematicHost.parseArgList(sadObjs.item(i), list);
			            list.removeAll(remove);
			            if (list.size() > 0) {
			            	schematic.schematicHost.addSelectionFrom(netlist, schematic, list, modelResources);
			            }
			        }
		        }
		        
		        selectModel.endSelection(this);
		    }
		    // The flag is cleared on the normal path and on an NlviewArgListException; the
		    // exception path skips the toolbar and selection refresh.
		    inSelectionNotify = false;
		    if (schematic.schematicHost != null) {
		        schematic.schematicHost.updateToolbar();
		    }
		    schematic.refreshSelection();
		} catch (NlviewArgListException e) {
			inSelectionNotify = false;
		}
		inSelectionNotify = false;
	}

	public void viewportNotify(NlviewViewportNotifyEvent event) {
		schematic.setViewableArea(event.getRect());
	}

	public void hierarchyUp(NlviewEvent event) {}

	public void messageOutput(NlviewMsgEvent event) {
		if (HSystem.isGuiDeveloperMode()) {
			String msg = event.getMsg();
			// Output appears only in developer mode, and messages starting with "Timelimit
			// exceeded" are suppressed.
			if (!msg.startsWith("Timelimit exceeded")) {
				HSystem.err("Concept Schematic Error :" + msg);
			}
		}
	}

	public void hierarchyDown(NlviewHierDownEvent event) {}

	/**
	 * Maps stroke length to a zoom factor in steps of 0.5. h, the length clipped by PointScaler to
	 * the view size, is cut into eight increments, and each increment the stroke reaches adds 0.5
	 * to a start of 0.5. For example, with h = 800 the increment is 100, and a stroke of 250
	 * passes tallies 100 and 200 and stops at 300, giving 1.5. A stroke at least h long gives
	 * about 4.0, and an h of zero gives 0.5.
	 */
	private double strokeScale(int x1, int y1, int x2, int y2) {
	    int dx = x1 - x2;
	    int dy = y1 - y2;
	    
	    if (dx < 0) {
	    	dx = -1 * dx;   
	    }
	    
	    if (dy < 0) {
	        dy = -1 * dy;
	    }
	    
	    double len = Math.sqrt(dx * dx + dy * dy);
	    
	    PointScaler scale = new PointScaler(x2, y2, x1, y1);
	    
	    double h = scale.clippedLength(schematic.getWidth(), schematic.getHeight());
	    
	    double incr = h / 8.0;
	    double tally = incr;
	    double xn = 0.5;
	    while (tally < h) {
	        if (len < tally) {
	            break;
	        }
	        xn = xn + 0.5;
	        tally = tally + incr;
	    }
	    return xn;
	}
	
	public void bindCallback(NlviewBindCallbackEvent event) {
		int x1 = event.getDownX();
	    int y1 = event.getDownY();
	    int x2 = event.getUpX();
	    int y2 = event.getUpY();

	    // A northeast stroke zooms in by strokeScale, southwest zooms out by it, northwest fits,
	    // and southeast zooms to the stroked rectangle.
	    if (event.getType().equalsIgnoreCase("stroke-ne-1")) {
	        if (schematic.schematicHost != null) {
	            schematic.schematicHost.zoomBy(strokeScale(x1, y1, x2, y2));
	        }
	    } else if (event.getType().equalsIgnoreCase("stroke-sw-1")) {
	        if (schematic.schematicHost != null) {
	            schematic.schematicHost.zoomOutBy(strokeScale(x1, y1, x2, y2));
	        }
	    } else if (event.getType().equalsIgnoreCase("stroke-nw-1")) {
	        if (schematic.schematicHost != null) {
	            schematic.schematicHost.zoomFit();
	        }
	    } else if (event.getType().equalsIgnoreCase("stroke-se-1")) {
	        // Undo info is saved before zoomToRect so the previous view can be restored.
	        schematic.saveUndoInfo();
	        schematic.zoomToRect(x1, y1, x2, y2);
	    } else if ((event.getType().equals("stroke-1") ||
	    		event.getType().equals("ctrl-stroke-1")) && getMainWindow() != null) {
	        // getMainWindow returns null without a host, so this branch runs only when
	        // schematicHost is set.
	        if (getMainWindow().getActiveBaseTab().getMode() == InteractionMode.ZOOM_AREA_MODE) {
	            schematic.saveUndoInfo();
	            schematic.zoomToRect(x1, y1, x2, y2);
	        } else if (getMainWindow().getActiveBaseTab().getMode() == InteractionMode.SELECT_AREA_MODE) {
	        	// An area select queries five object kinds over the same rectangle and gathers
	        	// them into one list. The dialog opens only if something was found.
	        	String command = "pickrect inst " + x1 + " " + y1 + " " + x2 + " " + y2;
	        	ArrayList selection = new ArrayList();
	        	String result = schematic.commandLine(command);
	        	if (result.length() > 0) {
	        		schematic.schematicHost.parseArgs(result, selection);
	        	}

	        	command = "pickrect net " + x1 + " " + y1 + " " + x2 + " " + y2;
	    		result = schematic.commandLine(command);
	    		if (result.length() > 0) {
	    			schematic.schematicHost.parseArgs(result, selection);
	    		}
	    		
	        	command = "pickrect port " + x1 + " " + y1 + " " + x2 + " " + y2;
	    		result = schematic.commandLine(command);
	    		if (result.length() > 0) {
	    			schematic.schematicHost.parseArgs(result, selection);
	    		}

	        	command = "pickrect portBus " + x1 + " " + y1 + " " + x2 + " " + y2;
	    		result = schematic.commandLine(command);
	    		if (result.length() > 0) {
	    			schematic.schematicHost.parseArgs(result, selection);
	    		}

	        	command = "pickrect netBundle " + x1 + " " + y1 + " " + x2 + " " + y2;
	    		result = schematic.commandLine(command);
	    		if (result.length() > 0) {
	    			schematic.schematicHost.parseArgs(result, selection);
	    		}
	    		
	        	if (selection.size() > 0) {
	        		new SelectAreaDialog(getTopLevelFrame(), getMainWindow().getActiveBaseTab(), this, selection).showDialog();
	        	}
	        }
	    } else {
	        // A fold or unfold button click picks the instance at the release point. fold is true
	        // only for @hier_fold, since "@hier_unfold" does not contain that text. A shift-click
	        // calls foldInstance; otherwise toggleHierFold is called.
	        if (event.getType().contains("click-1-button @hier_fold")
	        	|| event.getType().contains("click-1-button @hier_unfold")) {
	            String pickCommand = "pick inst -hier " + x2 + " " + y2;	            
	            boolean fold = event.getType().contains("@hier_fold");
	            String selected = schematic.commandLine(pickCommand);
	            if (selected.length() > 0) {
	            	if (event.getType().contains("shift-click")) {
	            		schematic.schematicHost.foldInstance(selected, fold);
	            	} else {
	            		schematic.schematicHost.toggleHierFold(selected, fold);
	            	}
	            }
	        }
	    }
	    
	    // After every bound event the host refreshes if needed and the toolbar is updated.
	    if (schematic.schematicHost != null) {
	    	schematic.schematicHost.refreshIfNeeded();
	    }
	    schematic.updateToolbar();
	}

	/**
	 * Both helpers return null when no host is attached.
	 */
	private MainDockableBarHolder getMainWindow() {
		return schematic.schematicHost != null ? schematic.schematicHost.getMainWindow() : null;
	}
	
	private Window getTopLevelFrame() {
		return schematic.schematicHost != null ? schematic.schematicHost.getTopLevelFrame() : null;
	}

	public void progressNotify(NlviewProgressNotifyEvent event) {}
}
