/*
 * Handles drag and drop for the waveform name tree, acting as gesture, drag-source and drop-target
 * listener, all registered in the constructor. A drag starting here stores a WaveformTransferable
 * in nameTree.dragTransferable, which later tells the drop callbacks whether a drag is internal or
 * came from elsewhere. While the pointer moves, acceptDropAt maps it through findDropPair to a
 * wave object ID and a part, asks the executive's canDrop, and sets the cursor and separator line.
 * Internal drops are passed to the executive's drop with copyMode; external drops of scopes,
 * probes or devices are turned into ID lists for dropToWaveformView.
 */
package ui.views.waveform.namevalue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.data.simulation.ScopeInstance;
import ui.data.simulation.ScopeNode;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.waveform.helpers.WaveformConstants;
import ui.views.waveform.helpers.WaveformHelper;
import ui.views.waveform.controls.WaveformTransferable;
import ui.views.waveform.executive.protobuf.WVNameValue;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

/**
 * This class is used to handle the drag and drop activities of the Name Tree.
 *
 */
class NameTreeDragHandler implements DragGestureListener, DragSourceListener, DropTargetListener{
	
	/**
	 * To start the drag and drop activity on the tree
	 */
	private DragSource dragSource;
	
	/**
	 * To monitor the drop event 
	 */
	private DropTarget m_dropTarget;
	
	/**
	 * To determine the copy/move mode of the items.
	 */
	private boolean copyMode;
	
	/**
	 * Shared with the tree: dragTransferable, cursor, separatorLine and lastKeyEvent are read and
	 * written by these callbacks.
	 */
	final WaveformNameTree nameTree;

	/**
	 * Registers the given tree as a drop target and as a drag source for copy and move actions.
	 */
	NameTreeDragHandler(WaveformNameTree owner) {
		nameTree = owner;
		dragSource = new DragSource();
		// The drop target is created active with this handler as listener, so every
		// DropTargetListener callback below is invoked for the tree.
		m_dropTarget = new DropTarget(nameTree, DnDConstants.ACTION_COPY_OR_MOVE, this, true, null);
		// Gestures recognized on the tree are routed to dragGestureRecognized.
		dragSource.createDefaultDragGestureRecognizer(owner, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}	

	@Override
	public void dragGestureRecognized(DragGestureEvent dge) {
	    // No drag starts unless the executive holds a wave object selection.
	    if (!nameTree.waveformView.m_executive.hasWaveObjectSelection()) {
	      return;
	    }
		
		// While a command runs, dragging is blocked unless the waveform runs standalone; the drop
		// paths repeat this guard.
		if (HSystem.isCommandRunning() && !HSystem.isWaveformStandaloneMode())
			return;
		  
	    // A non-null dragTransferable marks the drag as internal; canAcceptDrag, dragOver and drop
	    // branch on it.
	    nameTree.dragTransferable = new WaveformTransferable(nameTree.waveformView);
		//If its a copy gesture
		if (dge.getTriggerEvent().isControlDown() &&
		    (nameTree.lastKeyEvent == null || nameTree.lastKeyEvent.isControlDown())) {
		  // Copy needs Ctrl on the trigger event and, when a key event was recorded, Ctrl in that
		  // last key event too; otherwise the drag is a move. copyMode then decides the drop
		  // action, cursor and executive drop.
		  copyMode = true;
		 //start a copy activity
		  try {
		    dragSource.startDrag(dge, null, nameTree.dragTransferable, this);	 
		  } catch (InvalidDnDOperationException e) { }
		} else { //If its a move gesture
		  copyMode = false;
		  try {
		    dragSource.startDrag(dge, null, nameTree.dragTransferable, this);	
		  } catch (InvalidDnDOperationException e) { }
		}
	}
	
	
	@Override
	public void dragEnter(DragSourceDragEvent dsde) { 
		
	}
	
	/**
	 * Shows the current drop cursor.
	 */
	@Override
	public void dragOver(DragSourceDragEvent dsde) {
		// Reapplies the cursor that acceptDropAt last chose.
		nameTree.setCursor(nameTree.cursor);
	}
	
	/**
	 * This is called when the user has modified the drop action.
	 */
	@Override
	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	/**
	 * called by the platform to indicate the Drag Source operation has moved off 
	 * of the drop site
	 */
	@Override
	public void dragExit(DragSourceEvent dse) {
	  // Repainting erases the separator line, which acceptDropAt paints straight onto the tree's
	  // graphics, and clearLine resets its stored coordinates.
	  nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
	  nameTree.repaint();
	  GeometryUtils.clearLine(nameTree.separatorLine);
	}

	/**
	 * This method is called to signify that the Drag & Drop operation is complete. 
	 */
	@Override
	public void dragDropEnd(DragSourceDropEvent dsde) {
	  nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
	  nameTree.repaint();
	  GeometryUtils.clearLine(nameTree.separatorLine);
	}

	/**
	 * Drag Enter callback, called when a drag operation is ongoing,
	 */
	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
	  //reject the drag if not in standalone mode and a command is running, or if the data can't be accepted
	  if (HSystem.isCommandRunning() && !HSystem.isWaveformStandaloneMode() || !canAcceptDrag(dtde))
	      dtde.rejectDrag();
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
	  // Bounds checking in acceptDropAt is on only for internal drags, because the third argument
	  // is whether dragTransferable is set.
	  if (!canAcceptDrag(dtde) ||
	      !acceptDropAt((int)dtde.getLocation().getX(), (int)dtde.getLocation().getY(), nameTree.dragTransferable != null))
	    dtde.rejectDrag();
	  else
	    dtde.acceptDrag(copyMode ? DnDConstants.ACTION_COPY : DnDConstants.ACTION_MOVE);
	}
	
	private boolean canAcceptDrag(DropTargetDragEvent dtde) {
	  // Internal drags are always accepted; external data must pass the checks below.
	  if (nameTree.dragTransferable != null)
	    return true;
	  Transferable transferable = dtde.getTransferable();
	  if (transferable == null)
	    return false;
	  // No flavors, or data that is not a Collection, falls through to false, as does an empty
	  // collection.
	  DataFlavor[] dof = transferable.getTransferDataFlavors();
	  if (dof != null && dof.length > 0) {
	    try {
	      // Only the first data flavor is read.
	      Object transferData = transferable.getTransferData(dof[0]);
	      if (transferData instanceof Collection<?>) {
	        @SuppressWarnings("unchecked")
	        Collection<Selectable> tmpSelection = (Collection<Selectable>)transferData;
	        for (Selectable obj : tmpSelection) {
	          // Any scope instance or scope node is enough to accept the drag.
	          if (obj instanceof ScopeInstance || obj instanceof ScopeNode)
	            return true;
	          else if (obj instanceof DebugProbe) {
	            DebugProbe probe = (DebugProbe) obj;
              DeviceOptions opts = LabTools.findHwIla(probe);
              // A probe qualifies only if its hardware ILA device's name equals the view title
              // stripped by stripExtensionAndData, its wave object is nonzero and it supports
              // data.
              if (opts != null && LabTools.stripExtensionAndData(nameTree.waveformView.getTitle()).equals(opts.getName()) &&
                  probe.getWaveObject() != 0 && probe.supportsData())
                return true;
	          } else if (obj instanceof DeviceOptions) {
	            DeviceOptions opts = (DeviceOptions)obj;
	            // A device qualifies if its name matches the stripped view title and at least one
	            // of its probes has a nonzero wave object.
	            if (LabTools.stripExtensionAndData(nameTree.waveformView.getTitle()).equals(opts.getName())) {
	              ProbeManager probeManager = nameTree.waveformView.getBaseTab().getDebugProbeManager();
	              if (probeManager != null) {
	                Iterable<DebugProbe> probes = opts.getProbes(probeManager);
	                for (Iterator<DebugProbe> i = probes.iterator(); i.hasNext();) {
	                  DebugProbe p = i.next();
	                  if (p.getWaveObject() != 0)
	                    return true;
	                }
	              }
	            }
	          }
	        }
	      }
	    } catch (UnsupportedFlavorException e) {
	      // Failing to read the transfer data rejects the drag.
	      return false;
	    } catch (IOException e) {
	      return false;
	    }
	  }
	  return false;
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
		//reject the drop if not in standalone mode and something is running
		if (HSystem.isCommandRunning() && !HSystem.isWaveformStandaloneMode())
  			dtde.rejectDrag();
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
	  // Unlike the drag-source exit, this also revalidates the tree.
	  nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
	  nameTree.repaint();
	  nameTree.revalidate();
	  GeometryUtils.clearLine(nameTree.separatorLine);
	}	
	
	@Override
	public void drop(DropTargetDropEvent dtde) {

		Transferable transferable;
		
		//reject the drop if not in standalone mode and something is running
		if (HSystem.isCommandRunning() && !HSystem.isWaveformStandaloneMode()) {
			// A drop refused because a command is running also clears dragTransferable and the
			// cursor, so the next drag starts clean.
			dtde.rejectDrop();
			nameTree.repaint();
			GeometryUtils.clearLine(nameTree.separatorLine);
			nameTree.dragTransferable = null;
			nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
			return;
		}
		
		nameTree.repaint();
		GeometryUtils.clearLine(nameTree.separatorLine);

		// drops that did not start in this tree are handled separately
	    if (nameTree.dragTransferable == null) {
	      // External drops have no dragTransferable and are handled by dropSelectedObjects.
	      dropSelectedObjects(dtde);
	      return;
	    }
	    
		// get the Transferable Object
		transferable = null;
		try{
			transferable = dtde.getTransferable();
		}
		catch (InvalidDnDOperationException idoe) {
			dtde.rejectDrop();
			return;
		}

		// flavor not supported reject drop
		if (!nameTree.dragTransferable.areFlavorsSupported(transferable.getTransferDataFlavors())) {
			dtde.rejectDrop();
			nameTree.dragTransferable = null;
			nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
			return;
		}

	    // A null pair means no node lies under the pointer; (0, 0) is used instead.
	    Pair p = findDropPair((int) dtde.getLocation().getX(), (int) dtde.getLocation().getY(), true);
	    if (p == null)
	      p = new Pair(0, 0);
	    // If the executive refuses the position, the tree has more than two rows and the pointer
	    // is within 10 pixels of the visible bottom minus BOTTOM_MARGIN, (0, 0) is tried. For
	    // example, with vRect.y = 100 and height 400, any y above 490 - BOTTOM_MARGIN takes this
	    // fallback.
	    if (!nameTree.waveformView.m_executive.canDrop((Integer)p.getObj1(), (Integer)p.getObj2())) {
	      Rectangle vRect = nameTree.getVisibleRect();
	      if (nameTree.getRowCount() > 2 &&
	          (dtde.getLocation().getY() + 10 > vRect.getHeight() + vRect.y - WaveformConstants.BOTTOM_MARGIN))
	          p = new Pair(0 , 0);
	    }
	    if (nameTree.waveformView.m_executive.canDrop((Integer)p.getObj1(), (Integer)p.getObj2())) {
	      // The executive copies or moves its own selection to the chosen position, as copyMode
	      // says.
	      nameTree.waveformView.m_executive.drop((Integer)p.getObj1(), (Integer)p.getObj2(), copyMode);
	      dtde.dropComplete(true);
	    } else
	      dtde.rejectDrop();

	    nameTree.dragTransferable = null;
	    nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
	}

	private Pair findDropPair(int x, int y, boolean checkBounds) {
	  // The pair is the node's wave object ID plus a part taken from the nodes 8 pixels above and
	  // below. With 20-pixel rows and a row spanning 40 to 59, y = 45 sees a different node at 37
	  // and gives -1, y = 55 sees a different node at 63 and gives 1, and y = 50 gives 0.
	  WVNameValue$WVNameNode dropNode = nameTree.getNameNodeAt(x, y, checkBounds);
	  if (dropNode == null)
	    return null;
	  WVNameValue$WVNameNode prevNode = nameTree.getNameNodeAt(x, y - 8, checkBounds);
	  WVNameValue$WVNameNode nextNode = nameTree.getNameNodeAt(x, y + 8, checkBounds);
	  int dropNodeID = dropNode.getNode().getWaveObjectID();
	  // A missing neighbour counts as the same node, so empty space beside the row does not change
	  // the part.
	  int prevNodeID = (prevNode != null) ? prevNode.getNode().getWaveObjectID() : dropNodeID;
	  int nextNodeID = (nextNode != null) ? nextNode.getNode().getWaveObjectID() : dropNodeID;
	  // Within the top 8 pixels the default part is -1; pointers below the last row's bounds get
	  // 1.
	  int part = y > 8 ? 0 : -1;
	  if (dropNodeID != prevNodeID)
	    part = -1;
	  else if (dropNodeID != nextNodeID)
	    part = 1;
	  else if (nameTree.isBelowLastRowBounds(x, y))
	    part = 1;
      Pair p = new Pair(dropNodeID, part);
      return p;
	}
	
	/**
	 * Picks the drop position the same way drop does, so what is shown while dragging matches
	 * where the drop lands; the result drives dragOver's accept or reject.
	 */
	private boolean acceptDropAt(int x, int y, boolean checkBounds) {
      //don't allow drop if some command is running
      if (HSystem.isCommandRunning() && !HSystem.isWaveformStandaloneMode())
        return false;
      Pair p = findDropPair(x, y, checkBounds);
      if (p == null)
        p = new Pair(0, 0);
      if (!nameTree.waveformView.m_executive.canDrop((Integer)p.getObj1(), (Integer)p.getObj2())) {
        Rectangle vRect = nameTree.getVisibleRect();
        if (nameTree.getRowCount() > 2 &&
            (y + 10 > vRect.getHeight() + vRect.y - WaveformConstants.BOTTOM_MARGIN))
          p = new Pair(0, 0);
      }
      if (nameTree.waveformView.m_executive.canDrop((Integer)p.getObj1(), (Integer)p.getObj2())) {
        // An accepted position gets the copy or move drop cursor according to copyMode.
        nameTree.cursor = (copyMode) ? DragSource.DefaultCopyDrop : DragSource.DefaultMoveDrop;
        nameTree.setCursor(nameTree.cursor);
        //draw the separator line at the drop position
        Graphics2D g2 = (Graphics2D)nameTree.getGraphics();
        // A line already drawn at another y is erased by repainting its slightly widened bounds
        // before the new one is drawn.
        if (!GeometryUtils.isCleared(nameTree.separatorLine) &&
             nameTree.separatorLine.getY1() != y)
          nameTree.repaint(GeometryUtils.expandForRepaint(nameTree.separatorLine.getBounds()));
        // The separator spans the full tree width at the pointer's y and is drawn in white.
        nameTree.separatorLine.setLine(0, y, nameTree.getWidth(), y);
        g2.setColor(Color.WHITE);
        g2.draw(nameTree.separatorLine);
        return true;
      } else {
        // A refused position shows the no-drop cursor and erases any separator line.
        nameTree.cursor = (copyMode) ? DragSource.DefaultCopyNoDrop : DragSource.DefaultMoveNoDrop;
        nameTree.setCursor(nameTree.cursor);
        nameTree.repaint();
        GeometryUtils.clearLine(nameTree.separatorLine);
        return false;
      }
	}

    private void dropSelectedObjects(
        DropTargetDropEvent dtde) {
      // Only external drops are handled here.
      if (nameTree.dragTransferable != null)
        return;
      //reject the drop if not in standalone mode and something is running
      if (HSystem.isCommandRunning() && !HSystem.isWaveformStandaloneMode()) {
        dtde.rejectDrop();
        nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
        return;
      }
      Transferable transferable;
      try {
        transferable = dtde.getTransferable();
        Object transferData = transferable.getTransferData(transferable.getTransferDataFlavors()[0]);
        if (transferData instanceof Collection<?>) {
          @SuppressWarnings("unchecked")
          Collection<Selectable> tmpSelection = (Collection<Selectable>)transferData;
          ArrayList<Long> objectIDs;
          // An ID list held by WaveformHelper.getOpenViews takes precedence over the transferred
          // selection; it is reset to null once the drop has been handled.
          if (WaveformHelper.getOpenViews() != null) {
            objectIDs = WaveformHelper.getOpenViews();
          } else {
            objectIDs = new ArrayList<Long>(tmpSelection.size());
            // Scopes give their own IDs; probes and device probes pass the same name checks as in
            // canAcceptDrag and give their positive wave object IDs.
            for (Selectable obj : tmpSelection) {
              if (obj instanceof ScopeInstance) {
                objectIDs.add(((ScopeInstance)obj).getID());
              } else if (obj instanceof ScopeNode) {
                objectIDs.add(((ScopeNode)obj).getID());
              } else if (obj instanceof DebugProbe) {
                DebugProbe probe = (DebugProbe) obj;
                DeviceOptions opts = LabTools.findHwIla(probe);
                if (opts != null && LabTools.stripExtensionAndData(nameTree.waveformView.getTitle()).equals(opts.getName()) &&
                    probe.getWaveObject() > 0)
                  objectIDs.add(probe.getWaveObject());
              } else if (obj instanceof DeviceOptions) {
                DeviceOptions opts = (DeviceOptions)obj;
                if (LabTools.stripExtensionAndData(nameTree.waveformView.getTitle()).equals(opts.getName())) {
                  ProbeManager probeManager = nameTree.waveformView.getBaseTab().getDebugProbeManager();
                  if (probeManager != null) {
                    Iterable<DebugProbe> probes = opts.getProbes(probeManager);
                    for (Iterator<DebugProbe> i = probes.iterator(); i.hasNext();) {
                      DebugProbe p = i.next();
                      if (p.getWaveObject() > 0)
                        objectIDs.add(p.getWaveObject());
                    }
                  }
                }
              }
            }
          }
          if (!objectIDs.isEmpty()) {
            //now that we have the list of the objects find the drop location.
            Pair p = findDropPair((int) dtde.getLocation().getX(), (int)dtde.getLocation().getY(), false);
            if (p == null)
              p = new Pair(0, 0);
            if (!nameTree.waveformView.m_executive.canDrop((Integer)p.getObj1(), (Integer)p.getObj2())) {
              Rectangle vRect = nameTree.getVisibleRect();
              if (nameTree.getRowCount() > 2 &&
                  (dtde.getLocation().getY() + 10 > vRect.getHeight() + vRect.y - WaveformConstants.BOTTOM_MARGIN))
                  p = new Pair(0, 0);
            }
            if (nameTree.waveformView.m_executive.canDrop((Integer)p.getObj1(), (Integer)p.getObj2())) {
              // The collected IDs are inserted into the view at the chosen node and part.
              nameTree.dropToWaveformView(objectIDs, (Integer)p.getObj1(), (Integer)p.getObj2());
              dtde.dropComplete(true); 
            } else
              dtde.rejectDrop();
          } else
            dtde.rejectDrop();
        } else {
          dtde.rejectDrop();
        }
        WaveformHelper.setOpenViews(null);
        nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
      } catch (Exception e) {
        // Any exception while reading or dropping rejects the drop and restores the default
        // cursor.
        dtde.rejectDrop();
        nameTree.setCursor(SwingUtils.DEFAULT_CURSOR);
      }
  }
    
    /**
     * This method clears the list of DragSourceListener objects registered with the DragSource object.
     */
    public void cleanup() {
      // Removes every drag-source listener, including this handler, so the DragSource stops
      // calling back into it.
      DragSourceListener[] listeners = dragSource.getDragSourceListeners();
      if (listeners != null) {
        for (DragSourceListener l : listeners)
          dragSource.removeDragSourceListener(l);
      }
    }
}
