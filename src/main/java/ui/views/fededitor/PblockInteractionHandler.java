/*
 * Routes the floorplan view's mouse, key and drag-and-drop events to its selection, net, instance,
 * pblock and legend tools. Presses dispatch on the active tab mode. Drags, releases, Escape and
 * drop events dispatch on the integer interaction state kept by the base handler. The dragging
 * flag lets a release in the move state tell a finished move from a plain click. Drag-over work is
 * deferred with invokeLater, and the dropEvent field makes stale queued events do nothing.
 */
package ui.views.fededitor;

import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.HSystem;
import ui.utils.Captioned;
import ui.utils.ConstraintMode;
import ui.utils.InteractionMode;
import ui.utils.PblockMode;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.floorplan.tasks.CaptionedObject;
import ui.views.floorplan.tasks.FloorplanTarget;

/**
 * Mouse, key and drag-and-drop handler of a {@link FloorplanView}.
 * It covers zooming and area selection, moving of objects, creating and
 * resizing pblocks, and the placement of ports, cells, macros and RPMs.
 *
 * Interaction states used below: 0 idle, 1 zoom box, 2 area selection,
 * 3 rubber band, 4 scrolling, 5 set pblock size, 6 moving objects,
 * 7 resizing a pblock, 8 cell drop, 9 macro drop, 10 port drop, 11 RPM drop,
 * 12 adding a pblock rectangle, 13 creating a pblock, 14 sequential port
 * placement, 15 bank port placement, 16 area port placement.
 */
public class PblockInteractionHandler extends ViewInteractionTool {

	/**
	 * View that every event is forwarded to; cleanup sets it to null, so no event method may run
	 * after cleanup.
	 */
	private FloorplanView floorplan;
	/**
	 * Set by a drag in state 6 and cleared on release or Escape, so mouseReleased can end a move
	 * instead of treating it as a click.
	 */
	private boolean       dragging;
	/**
	 * Toggled by the 0 key only when HSystem.isDebugLicensed() is true; nothing in this class
	 * reads it.
	 */
	private boolean       debugMode;

	public PblockInteractionHandler(FloorplanView floorplan)
	{
		super(floorplan);
		this.floorplan = floorplan;
		setDragging(false);
		setDebugMode(false);
	}

	public boolean getDragging() { return dragging; }
	public void    setDragging(boolean d) { this.dragging = d; }

	public boolean getDebugMode() { return debugMode; }
	public void    setDebugMode(boolean b) { this.debugMode = b; }

	/**
	 * Page-scroll step sizes are taken from the view.
	 */
	@Override
	public int pageStepX() { return floorplan.pageStepX(); }

	@Override
	public int pageStepY() { return floorplan.pageStepY(); }

	/**
	 * Chooses the cursor hint from the integer state and returns null when no case sets it, for
	 * example state 8 with a drop mode other than the three listed.
	 */
	@Override
	public String buildCaption(Point origin, Point current) {

		String hint = null;
		switch (getMode()) {
			case 13:
				hint = "Create Pblock";
				break;

			case 7:
				hint = "Resize Pblock";
				break;

			case 12:
				hint = "Add Pblock Rect";
				break;

			case 5:
				hint = "Set Pblock Size";
				break;

			case 10:
			case 14:
			case 15:
			case 16:
				hint = floorplan.getNetTool().getStatusText();
				break;

			case 11:
				hint = "Assign RPMs";
				break;

			case 8:
				// The drop mode is cast to ConstraintMode, so a drop mode of any other type throws
				// ClassCastException here.
				switch((ConstraintMode)view.getActiveBaseTab().getDndMode()) {
					case ASSIGN_INSTANCE_TO_PBLOCK_MODE:
						hint = "Assign Cells";
						break;
					case CREATE_BEL_CONST_MODE:
						hint = "Create BEL constraint";
						break;
					case CREATE_SITE_CONST_MODE:
						hint = "Create Site constraint";
						break;
				}
				break;

			case 9:
				hint = floorplan.getPblockTool().getPlacementStatus();
				break;

			case 6:
				// Only the first gesture target decides the caption. A CaptionedObject gives its
				// own text; otherwise the type name is used and gets an "s" for more than one
				// target, so type name Port with three targets gives "Move Ports".
				ArrayList<FloorplanTarget> sel = floorplan.getActiveGestures();
				Iterator<FloorplanTarget> it = sel.iterator();
				if (it.hasNext()) {
					FloorplanTarget selectedObj = it.next();
					if (selectedObj instanceof CaptionedObject)
					{
						hint = ((CaptionedObject)selectedObj).getCaption();
						break;
					}
					hint = selectedObj.getTypeName();
					// A null type name leaves the hint null rather than producing "Move null".
					if (hint == null)
						break;
					if (sel.size() > 1)
						hint += "s";
					hint = "Move " + hint;
				}
				break;

			default:
				// With no other state in area port placement, the hint counts the selected ports,
				// so 3 gives "Define a rectangle to place 3 selected ports"; with exactly one it
				// names that port instead.
				if (view.getActiveBaseTab().getMode() == PblockMode.PLACE_PORTS_AREA_MODE) {
					ArrayList<Selectable> selPorts = floorplan.getFloorplan().getSelection().findObjects(ObjectType.PORT);
					int nSel = selPorts.size();
					String strPorts = Integer.toString(nSel) + " selected ports";
					if (nSel == 1)
						strPorts = "port " + selPorts.get(0).getName();
					hint = "Define a rectangle to place " + strPorts;
					break;
				}
				hint =  super.buildCaption(origin, current);
				break;

		}
		return hint;
	}

	/**
	 * Determines how a <code>MouseEvent</code> is responded when the mouse button is pressed.
	 * 
	 * @param e <code>MouseEvent</code>
	 */
	@Override
	public void mousePressed(MouseEvent e) {

		// The base handler sees every press first; right-button and Ctrl presses are filtered out
		// only after that.
		super.mousePressed(e);

		if (!SwingUtilities.isLeftMouseButton(e))
			return;
		if (e.isControlDown())
			return;
		Captioned mode = view.getActiveBaseTab().getMode();

		// Stored before any mode check, so every drag that follows has its start event.
		dragStartEvent = e;

		// Order matters: explicit tab modes win first, then a press that updateSide accepts on the
		// selected pblock starts a resize, ahead of port placement and gestures.
		if (mode == InteractionMode.ZOOM_AREA_MODE) {
			startSelection(e);
		}
		else if (mode == InteractionMode.SELECT_AREA_MODE) {
			startPanning(e);
		}
		else if (mode == PblockMode.CREATE_PBLOCK_MODE) {
			floorplan.getSelectionTool().startCreatePblock(e);
		}
		else if (mode == PblockMode.SET_PBLOCK_SIZE_MODE) {
			floorplan.getSelectionTool().beginSetPblockSize(e);
		}
		else if (mode == PblockMode.ADD_PBLOCK_RECT_MODE) {
			floorplan.getSelectionTool().beginAddRectangle(e);
		}
		else if (floorplan.getSelectionTool() != null && floorplan.getSelectionTool().updateSide(e)) {
			floorplan.getSelectionTool().beginResize(e);
		}
		else if (mode == PblockMode.PLACE_PORTS_AREA_MODE) {
			floorplan.getNetTool().onRightPress(e);
		}
		else if (mode == PblockMode.SEQUENTIAL_PLACE_PORTS_MODE ||
				 mode == PblockMode.PLACE_PORTS_BANK_MODE ||
				 mode == PblockMode.ADD_NETS_MODE ||
				 (floorplan.beginGesture(e))) {
			// do nothing
		}
		else {
			// Reached only when no mode matched and beginGesture returned false. The ||
			// short-circuits, so beginGesture is never called in sequential, bank or net modes.
			startPoint = new Point(e.getX(), e.getY());
		}
	}

	/**
	 * Determines how a <code>MouseEvent</code> is responded when the mouse button is released.
	 * 
	 * @param e <code>MouseEvent</code>
	 */
	@Override
	public void mouseReleased(MouseEvent e) {

		// While scrolling, only the base handler sees the release, and the left-button dispatch
		// below is skipped.
		if (getMode() == 4) {
			super.mouseReleased(e);
			return;
		}
		super.mouseReleased(e);

		if (SwingUtilities.isLeftMouseButton(e)) {
			switch (getMode()) {
				case 1:
					finishZoomBox(e);
					floorplan.zoomBoxReleased(e);
					break;

				case 2:
					selectWithinRect(e);
					floorplan.selectionBoxReleased(e);
					break;

				case 3:
					finishGesture(e);
					floorplan.gestureReleased(e);
					break;

				case 5:
					floorplan.getSelectionTool().endSetPblockSize(e);
					break;

				case 7:
					floorplan.getSelectionTool().endResize(e);
					break;

				case 12:
					floorplan.getSelectionTool().endAddRectangle(e);
					break;

				case 13:
					floorplan.getSelectionTool().endCreatePblock(e);
					break;

				case 14:
					floorplan.getNetTool().onMouseUp(e);
					break;

				case 15:
					floorplan.getNetTool().onMouseDrag(e);
					break;

				case 16:
					floorplan.getNetTool().onMouseRelease(e);
					break;

				// finishes a running object drag, otherwise selects the object under the cursor
				default:
					if (this.mode == 6 && dragging) {
						dragging = false;
						floorplan.endGesture(e);
					}
					else if (this.mode == 6 || this.mode == 0) {
						floorplan.selectObject(e);
						setMode(0);
					}
					break;
			}

			// Calling mouseMoved at the release point refreshes hover and caption handling for the
			// state just entered.
			mouseMoved(e);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {

		// Entering the view takes keyboard focus in every tab mode except plain select mode, so
		// Escape and other keys reach this handler. Sequential and bank placement also restart
		// their net-tool step.
		Captioned mode = view.getActiveBaseTab().getMode();
		if (mode == PblockMode.SEQUENTIAL_PLACE_PORTS_MODE) {

			floorplan.requestFocus();
			floorplan.getNetTool().onMouseStart(e);

		}
		else if (mode == PblockMode.ADD_NETS_MODE) {

			floorplan.requestFocus();

		}
		else if (mode == PblockMode.PLACE_PORTS_BANK_MODE) {

			floorplan.requestFocus();
			floorplan.getNetTool().onPressSelect(e);

		}
		else if (mode != InteractionMode.SELECT_MODE) {

			floorplan.requestFocus();

		}
	}



	@Override
	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);
		// Leaving the view during sequential or bank port placement cancels that placement.
		if (this.mode == 14 || this.mode == 15) {
			floorplan.getNetTool().cancelPlacement();
		}
	}

	/**
	 * Determines how a <code>MouseEvent</code> is responded when the mouse button is dragged.
	 * 
	 * @param e <code>MouseEvent</code>
	 */
	@Override
	public void mouseDragged(MouseEvent e) {

		super.mouseDragged(e);
		// The scrolling state gets only the base drag handling.
		if (this.mode == 4)
			return;
		if (SwingUtilities.isLeftMouseButton(e)) {
			boolean objectDragged = false;
			// objectDragged is true for every non-idle state. So the default branch starts a
			// multi-selection only from state 0, and states without a case here, such as 8, do
			// nothing.
			if (this.mode != 0) {
				objectDragged = true;
			}
			switch (this.mode) {

				case 1:
					updateSelection(e);
					break;

				case 2:
					dragSelection(e);
					break;

				case 3:
					updateRubberBand(e);
					break;

				case 5:
					floorplan.getSelectionTool().continueDrag(e);
					break;

				case 12:
					floorplan.getSelectionTool().continueDrag(e);
					break;

				case 13:
					floorplan.getSelectionTool().continueDrag(e);
					break;

				case 7:
					floorplan.getSelectionTool().continueResize(e);
					break;


				case 16:
					floorplan.getNetTool().updatePreviewCursor(e);
					break;

				case 6:
					// Records that the move really dragged, so the release ends the gesture
					// instead of selecting.
					this.dragging = true;
					floorplan.updateGesture(e);
					break;

				// with no active state, a plain drag starts a multi-selection
				default:

					if (objectDragged == false)
						startMultiSelect(e);
					break;
			}

			// Edge auto-scroll runs in every non-idle state unless isResizable reports the pointer
			// as resizable.
			if (objectDragged && isResizable(e) == false)
				edgeAutoScroll(e);

		}
	}

	/**
	 * Determines how a <code>MouseEvent</code> is responded when the mouse is being moved.
	 * 
	 * @param e <code>MouseEvent</code>
	 */
	@Override
	public void mouseMoved(MouseEvent e) {

		switch (this.mode) {

			case 0:
				// In the idle state of area port placement, the old caption is erased. The new one
				// is drawn at the logical pointer position through the view graphics, scaled and
				// translated by the handler's scale factor and offsets.
				if (view.getActiveBaseTab().getMode() == PblockMode.PLACE_PORTS_AREA_MODE) {
					eraseAnimation();
					Graphics2D g2d = (Graphics2D)floorplan.getGraphics();
					g2d.scale(scaleFactor, scaleFactor);
					g2d.translate(xTrans, yTrans);
					Point point = getLogPoint(e.getX(), e.getY());
					drawModeCaption(g2d, point, point, true);
					edgeAutoScroll(e);
				}
				break;

			case 14:
				floorplan.getNetTool().onMouseMove(e);
				edgeAutoScroll(e);
				break;

			case 15:
				// The move is forwarded only when the event location matches the live pointer
				// position on screen, so queued moves from an earlier position are skipped.
				if(e.getLocationOnScreen().equals(MouseInfo.getPointerInfo().getLocation())) {
					floorplan.getNetTool().onMouseMove(e);
				}
				edgeAutoScroll(e);
				break;

			case 17:
				edgeAutoScroll(e);
				break;

			default:
				break;
		}
		// The base handler's mouseMoved runs last, in every state.
		super.mouseMoved(e);
	}


	/**
	 * Determines how a <code>KeyEvent</code> is responded when a key is pressed.
	 * 
	 * @param e <code>KeyEvent</code>
	 */
	@Override
	public void keyPressed(KeyEvent e) {

		int keyCode = e.getKeyCode();

		// This check is separate from the chain below, so the 0 key still goes on to
		// super.keyPressed.
		if (keyCode == KeyEvent.VK_0) {
			if(HSystem.isDebugLicensed())
				setDebugMode(!getDebugMode());
		}

		if (SwingUtils.isEscapeKeyEvent(e)) {

			// Escape aborts the running step of each state, mostly by passing null in place of a
			// mouse event. In the idle state it returns the tab to select mode.
			switch (this.mode) {

				case 1:
					cancelSelection();
					break;

				case 2:
					resetSelection();
					// Area selection also clears the area button, so it no longer shows as
					// checked.
					floorplan.getSelectAreaButton().setSelected(false);
					break;

				case 3:
					finishGesture(null);
					break;

				case 5:
					floorplan.getSelectionTool().cancelEdit();
					break;

				case 7:
					floorplan.getSelectionTool().endResize(null);
					break;

				case 12:
					floorplan.getSelectionTool().endAddRectangle(null);
					break;

				case 13:
					floorplan.getSelectionTool().cancelEdit();
					break;

				case 6:
				// Moving and port-drop states both end the gesture with a null event and clear the
				// drag flag.
				case 10:
					dragging = false;
					floorplan.endGesture(null);
					break;

				case 14:
					floorplan.getNetTool().onMouseUp((MouseEvent)null);
					break;

				case 15:
					floorplan.getNetTool().onMouseDrag((MouseEvent)null);
					break;

				case 16:
					floorplan.getNetTool().onMouseRelease(null);
					break;

				case 0:
					view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
					break;

				default:
					break;
			}
		}
		else if (keyCode == KeyEvent.VK_SPACE && this.mode == 6) {
			// During a move, Space sets the gesture active and N clears it. Any other key goes to
			// the base handler.
			floorplan.setGestureActive(true);
		}
		else if (keyCode == KeyEvent.VK_N && this.mode == 6) {
			floorplan.setGestureActive(false);
		}
		else {
			super.keyPressed(e);
		}
	}

	/**
	 * Determines how a <code>KeyEvent</code> is responded when a key is released.
	 * 
	 * @param e <code>KeyEvent</code>
	 */
	@Override
	public void keyReleased(KeyEvent e)	{

		int keyCode = e.getKeyCode();
		Captioned mode = view.getActiveBaseTab().getMode();

		// Releasing C or S leaves create-pblock or set-size mode for select mode. In other modes
		// these keys are consumed without reaching the base handler.
		if (keyCode == KeyEvent.VK_C) {
			if (mode == PblockMode.CREATE_PBLOCK_MODE) {
				view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
			}
		}
		else if (keyCode == KeyEvent.VK_S) {
			if (mode == PblockMode.SET_PBLOCK_SIZE_MODE) {
				view.getActiveBaseTab().setMode(InteractionMode.SELECT_MODE);
			}
		}
		else {
			super.keyReleased(e);
		}
	}

	/**
	 * Determines how a <code>DropTargetDragEvent</code> is responded when it enters a
	 * drop target.
	 * 
	 * @param e <code>DropTargetDragEvent</code>
	 */
	@Override
	public void dragEnter(DropTargetDragEvent e) {

		// Clearing dropEvent makes any queued dragOver task from an earlier drag return early.
		// States 8 to 11 mean a placer is already active, so nothing is chosen again.
		dropEvent = null;
		if (this.mode == 8 ||
					this.mode == 9 ||
					this.mode == 10 ||
					this.mode == 11) {
			return;
		}

		markScrolled();
		// The first tool that can start wins, in this order: instance, ports, placeable pins,
		// legend. With none, the drag is rejected.
		if (floorplan.getInstanceTool().canStartFromSelection())
			floorplan.getInstanceTool().onDragEnter(e);
		else if (floorplan.getNetTool().hasSelectedPorts())
			floorplan.getNetTool().onDragStart(e);
		else if (floorplan.getPblockTool().hasPlaceablePins())
			floorplan.getPblockTool().startDrag(e);
		else if (floorplan.getLegendPainter().canDrop())
			floorplan.getLegendPainter().startDrag(e);
		else
			e.rejectDrag();
	}

	/**
	 * Determines how a <code>DropTargetDragEvent</code> is responded when it is dragging over a drop target.
	 * 
	 * @param e <code>DropTargetDragEvent</code>
	 */
	@Override
	public void dragOver(DropTargetDragEvent e) {

		dropEvent = e;
		// only the latest drag event is forwarded to the active placer
		SwingUtilities.invokeLater(() -> {
			// Later dragOver, dragExit or drop calls replace or clear dropEvent, so a queued task
			// whose event is no longer the latest does nothing.
			if (dropEvent != e) {
				return;
			}
			if (this.mode == 8) {
				floorplan.getInstanceTool().onDragOver(e);
			}
			else if (this.mode == 9) {
				floorplan.getPblockTool().onDragOver(e);
			}
			else if (this.mode == 10) {
				floorplan.getNetTool().onDragOver(e);
			}
			else if (this.mode == 11) {
				floorplan.getLegendPainter().dragOver(e);
			}
		});

		// Drags in any other state are rejected, but onDropDrag and the base handler still run for
		// them.
		if (this.mode != 8 && this.mode != 9 && this.mode != 10 && this.mode != 11) {
			e.rejectDrag();
		}
		onDropDrag(e);
		super.dragOver(e);
	}

	/**
	 * Determines how a <code>DropTargetEvent</code> is responded when the drag exits the target.
	 * 
	 * @param e <code>DropTargetEvent</code>
	 */
	@Override
	public void dragExit(DropTargetEvent e) {
		// Leaving the view closes the active placer by passing null in place of a drop event; in
		// other states only the elaborated-cell notice may appear.
		dropEvent = null;
		super.dragExit(e);

		if (this.mode == 8) {
			floorplan.getInstanceTool().onDrop(null);
		}
		else if (this.mode == 9) {
			floorplan.getPblockTool().completeDrop((DropTargetDropEvent)null);
		}
		else if (this.mode == 10) {
			floorplan.getNetTool().onDrop(null);
		}
		else if (this.mode == 11) {
			floorplan.getLegendPainter().drop((DropTargetDropEvent)null);
		}
		// elaborated cells cannot be placed, so tell the user why nothing happened
		else if (floorplan.getSelection().containsType(ObjectType.INSTANCE)){
			HierInstance inst = (HierInstance)floorplan.getSelection().getFirstOfType(ObjectType.INSTANCE);
			if(inst != null && inst.isRtlInstance()) {
				MessageDialogs.showMessage(floorplan.getTopLevelFrame(), "Elaborated cells cannot be placed. Please open synthesized or implemented design to place a cell.", "Elaborated Cells", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		// Runs on every exit, whatever the state.
		eraseAnimation();
	}

	/**
	 * Determines how a <code>DropTargetDropEvent</code> is responded when it dropped an object
	 * to a drop target.
	 * 
	 * @param e <code>DropTargetDropEvent</code>
	 */
	@Override
	public void drop(DropTargetDropEvent e){
		// Clearing dropEvent cancels any queued dragOver task before the drop reaches the placer
		// for states 8 to 11; in other states the drop does nothing.
		dropEvent = null;

		if (this.mode == 8) {
			floorplan.getInstanceTool().onDrop(e);
		}
		else if (this.mode == 9) {
			floorplan.getPblockTool().drop(e);
		}
		else if (this.mode == 10) {
			floorplan.getNetTool().onDrop(e);
		}
		else if (this.mode == 11) {
			floorplan.getLegendPainter().drop(e);
		}
	}

	/**
	 * Only delegates to the base handler.
	 */
	public void enterMode(Captioned old) {
		super.enterMode(old);
	}

	@Override
	public void selectWithinRect(MouseEvent e) {
		// After the base selects the objects inside the rectangle, the area button is unchecked.
		super.selectWithinRect(e);
		floorplan.getSelectAreaButton().setSelected(false);
	}

	/**
	 * Releases the view reference and cleans up the base handler.
	 */
	@Override
	public void cleanup() {
		// The view is released before base cleanup runs; any event delivered afterwards would
		// dereference a null view.
		floorplan = null;
		super.cleanup();
	}
}
