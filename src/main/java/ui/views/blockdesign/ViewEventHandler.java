/*
 * Turns mouse input on a block-diagram canvas and callbacks from the Nlview schematic widget into
 * calls on the owning BlockCanvas. Press, drag and release drive middle-button panning, connect
 * gestures through the canvas's hover tool, and object dragging with grid and drop-target
 * feedback. bindCallback finishes Nlview's bound gestures: zooming, area selection, moving or
 * copying instances, comments and ports, resizing, and fold or unfold button clicks.
 * selectionNotify mirrors Nlview's selection into the design window's SelectionModel. Several
 * fields carry state between calls: the pan start from press to drag, the right-button flag from
 * press to selectionNotify, and the one-shot restoreSelection flag.
 */
package ui.views.blockdesign;

import static ui.utils.InteractionMode.SELECT_AREA_MODE;
import static ui.utils.InteractionMode.ZOOM_AREA_MODE;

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

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.TaskStatus;
import ui.data.design.SourceFile;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.Component3;
import ui.data.model.HierBlock;
import ui.data.model.ReposBlock;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionTclUtils;
import ui.data.partition.ReconfigModule;
import ui.data.partition.ReconfigModuleVector;
import ui.dlg.common.SelectAreaDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.swing.SwingUtils;

class ViewEventHandler extends MouseAdapter implements NlviewListener {
	// Minimum time in milliseconds between two automatic scroll steps
	private static final long AUTO_SCROLL_INTERVAL = 200L;
	// Distance from the visible border at which automatic scrolling starts
	private static final int SCROLL_POINT_INSET = 3;
	// Minimum number of pixels scrolled in one automatic scroll step
	private static final int AUTO_SCROLL_RATE = 5;

	ViewEventHandler(BlockCanvas parent) {
		view = parent;
	}

	// To avoid handling the same event twice
	private boolean inSelectionNotify;

	public void pageNotify(NlviewPageNotifyEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a left double click goes to the canvas's pick handling; single clicks are handled
		// through press and release.
		if (SwingUtilities.isLeftMouseButton(e)) {
			if (e.getClickCount() == 2) {
				view.handlePick(e);
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Make sure we have focus someplace
		view.nlview.requestFocusInWindow();

		// Set the comment layer active
		view.commentManager.setActive(true);

		// Cleared on every press and set again only for the right button, so selectionNotify can
		// tell whether the latest press was a right click.
		rightButtonDown = false;

		// first reset any old tool operation
		view.resetInteraction();
		// A middle-button press records the starting point for panning, which mouseDragged then
		// measures each move from.
		if (SwingUtilities.isMiddleMouseButton(e)) {
			dragStartX = e.getX();
			dragStartY = e.getY();
			view.nlview.setCursor(SwingUtils.HAND_CURSOR);
		} else if (SwingUtilities.isRightMouseButton(e)) {
			rightButtonDown = true;
		} else {
			// An active hover tool gets its target committed. Otherwise, unless a long task is
			// running, the connectable under the pointer becomes current and turns connect mode
			// on; with nothing there, the hover status is refreshed.
			if (view.hoverHandler != null) {
				view.hoverHandler.commitTarget();
			} else if (HSystem.isLongTaskRunning() == false) {
				view.currentSelectable = view.pickConnectable(e.getX(), e.getY());
				if (view.currentSelectable != null) {
					view.connectModeButton.setSelected(true);
				} else {
					view.updateHoverStatus(e.getPoint());
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Entering the canvas while the base tab is in area-select mode starts the area selection
		// at once.
		if (view.getBaseTab().getMode() == SELECT_AREA_MODE) {
			view.beginSelectArea();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Moves are handled only with a non-empty canvas and design model and while no command or
		// long task is running; otherwise they are ignored.
		if (!view.isEmpty() && !view.designModel.isEmpty() && !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning()) {
			view.repaintPending = true;
			// Show cross hair if mouse selection mode
			if (view.getBaseTab().getMode() == SELECT_AREA_MODE) {
				view.nlview.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			}
			else if (view.hoverHandler != null) {
				view.nlview.setToolTipText("");
				view.hoverHandler.onMouseMoved(e);
			} else {
				view.handleMouseMove(e.getPoint());
				view.updateHoverStatus(e.getPoint());
			}
			return;
		}

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// A right release shows the popup menu on a later event-queue turn and returns before the
		// cleanup below, so drag state and the current selectable stay as they were.
		if (SwingUtilities.isRightMouseButton(e)) {
			SwingUtilities.invokeLater(() -> view.showPopupMenu(e));
			return;
		}
		// Ends a connect gesture begun in mousePressed. Releasing elsewhere commits the hover
		// tool's target, and connect mode is turned off only when commitTarget reports success.
		if (view.hoverHandler != null && view.currentSelectable != null) {
			// If the pressed item is still under the mouse, just release the toggle
			Selectable selectable = view.pickConnectable(e.getX(), e.getY());
			if (selectable != null && selectable.equals(view.currentSelectable)) {
				view.connectModeButton.setSelected(false);
			} else if (view.hoverHandler.commitTarget() && view.hoverHandler != null) {
				view.connectModeButton.setSelected(false);
			}
		}
		if (view.getBaseTab().getMode() != SELECT_AREA_MODE) {
			view.restoreDefaultBindings();
		}
		// Turns off the grid that mouseDragged shows while an object is dragged, then clears the
		// drag state for the next gesture.
		view.queryCommandWithArgs("property", "showgrid", "0");
		view.currentSelectable = null;
		view.dragLocation = null;
		view.dropHint = null;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e))
			return;
		
		if (SwingUtilities.isMiddleMouseButton(e)) {
			view.nlview.setCursor(SwingUtils.HAND_CURSOR);
			// Deltas are measured from the previous drag event, and the start point moves each
			// time, so each step is incremental. The scroll position moves opposite to the
			// pointer: dragging 10 pixels right lowers the scroll x by 10.
			int deltaX = e.getX() - dragStartX;
			int deltaY = e.getY() - dragStartY;

			dragStartX = e.getX();
			dragStartY = e.getY();

			Point p = view.getScrollPosition();
			int newX = p.x - deltaX;
			int newY = p.y - deltaY;

			view.setScrollPosition(new Point(newX, newY));
		} else {
			if (view.getBaseTab().getMode() != SELECT_AREA_MODE && HSystem.isLongTaskRunning() == false) {
				if (view.hoverHandler != null) {
					// While a hover tool is active, a drag at or past the canvas border
					// auto-scrolls before the tool sees the move.
					scrollNearEdge(e.getPoint());
					view.hoverHandler.onMouseMoved(e);
				} else {
					// A pending copy source takes priority over the focused item as the object
					// being dragged.
					Selectable selectable = view.copySource != null ? view.copySource : view.focusedItem != null ? (Selectable) view.focusedItem : null;
					
					if (selectable != null) {
						view.queryCommandWithArgs("property", "showgrid", "1");
						// Pinned objects only get a hint shown at the pointer; mouseReleased and
						// the stroke callback clear it again.
						if (!view.canMove(selectable)) {
							view.dropHint = "Unable to drag pinned objects. You can enable dragging from Diagram Settings|General options view.";
							view.dragLocation = e.getPoint();
						}
					}
					
					HierBlock overBlock = view.findGroupAt(e.getPoint());
					// A group is highlighted as a drop target only when the copy source can move,
					// is not that group itself, and the design model allows moving it inside.
					if (overBlock != null && view.copySource != null && view.canMove(view.copySource) && !view.copySource.equals(overBlock) && view.designModel.canMoveInto(view.copySource, overBlock))
						view.highlightGroup(overBlock);
					else
						view.clearHighlight();
					view.repaintPending = true;
				}
			}
		}
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Only control plus wheel zooms. Each notch issues one half-step zoom centred on the
		// pointer, so a rotation of -3 gives three "+0.5" zooms, each checked against canZoomIn
		// first.
		if (e.isControlDown()) {
			int clicks = e.getWheelRotation();
			boolean zoomIn = clicks < 0;
			clicks = Math.abs(clicks);
			for (int i = 0; i < clicks; i++) {
				if (zoomIn) {
					if (view.canZoomIn())
						view.commandLine("zoom -x " + Integer.toString(e.getX()) + " -y " + Integer.toString(e.getY()) + " +0.5");
				} else {
					if (view.canZoomOut())
						view.commandLine("zoom -x " + Integer.toString(e.getX()) + " -y " + Integer.toString(e.getY()) + " -0.5");
				}
			}
			// Plain wheel events are left unconsumed.
			e.consume();
		}
	}

	/**
	 * Scrolls the canvas when a drag point lies outside the visible area. The step is at least
	 * AUTO_SCROLL_RATE pixels, or how far the point lies past the edge if that is more, and the
	 * result is clamped to the page.
	 */
	private void scrollNearEdge(Point p) {
		// Have we scrolled recently
		long now = TimeUtils.now();
		if (now - lastAutoScrollTime < AUTO_SCROLL_INTERVAL)
			return;

		// Is the point out of range?
		Point scrollPos = view.getScrollPosition();
		// Converts the widget-relative point into page coordinates so it can be compared with the
		// visible rectangle, which starts at the scroll position; this changes the caller's Point.
		p.translate(scrollPos.x, scrollPos.y);

		Rectangle visible = new Rectangle(scrollPos, new Dimension(view.nlview.getWidth(), view.nlview.getHeight()));

		if (visible.contains(p))
			return;

		boolean scrollLeft = false;
		boolean scrollRight = false;
		boolean scrollUp = false;
		boolean scrollDown = false;

		if (p.x < scrollPos.x + SCROLL_POINT_INSET)
			scrollLeft = true;
		else if (p.x > visible.getMaxX() - SCROLL_POINT_INSET)
			scrollRight = true;

		if (p.y < scrollPos.y + SCROLL_POINT_INSET) {
			scrollUp = true;
		} else if (p.y > visible.getMaxY() - SCROLL_POINT_INSET)
			scrollDown = true;

		if (!(scrollLeft || scrollRight || scrollUp || scrollDown))
			return;

		Point newPos = new Point(scrollPos);
		if (scrollLeft) {
			// Worked example: a visible x range starting at 100 with width 400 gives maxX 500. A
			// point at x 520 scrolls right by max(5, 20) = 20, to 120, while a point at 502 moves
			// by the minimum of 5.
			newPos.x -= Math.max(AUTO_SCROLL_RATE, visible.x - p.x);
		} else if (scrollRight)
			newPos.x += Math.max(AUTO_SCROLL_RATE, p.x - visible.getMaxX());

		if (scrollUp)
			newPos.y -= Math.max(AUTO_SCROLL_RATE, visible.y - p.y);
		else if (scrollDown)
			newPos.y += Math.max(AUTO_SCROLL_RATE, p.y - visible.getMaxY());

		// don't scroll beyond end of picture
		Dimension maxPos = view.getPageSize();
		// The upper clamp comes first, so when the page is smaller than the widget the lower clamp
		// then pins the position at 0.
		newPos.x = Math.min(newPos.x, maxPos.width - view.nlview.getWidth());
		newPos.y = Math.min(newPos.y, maxPos.height - view.nlview.getHeight());

		// don't scroll before beginning of picture
		newPos.x = Math.max(0, newPos.x);
		newPos.y = Math.max(0, newPos.y);

		// go there
		if (!newPos.equals(scrollPos))
			view.setScrollPosition(newPos);
	}

	/**
	 * Handles Nlview's bound mouse gestures by their type string; x1,y1 is the press point and
	 * x2,y2 the release point.
	 */
	public void bindCallback(NlviewBindCallbackEvent evt) {

		int x1 = evt.getDownX();
		int y1 = evt.getDownY();
		int x2 = evt.getUpX();
		int y2 = evt.getUpY();
		// Stroking up-left fits the whole picture; stroking down-right zooms to the stroked
		// rectangle.
		if (evt.getType().equalsIgnoreCase("stroke-nw-1")) {
			view.zoomFit();
		} else if (evt.getType().equalsIgnoreCase("stroke-se-1")) {
			view.zoomRect(x1, y1, x2, y2);
		} else if (evt.getType().equals("stroke-1") || evt.getType().equals("ctrl-stroke-1")) {
			if (view.designWindow.getMode() == ZOOM_AREA_MODE) {
				view.zoomRect(x1, y1, x2, y2);
			} else if (view.designWindow.getMode() == SELECT_AREA_MODE) {

				// A plain stroke replaces the selection; with control held, the picked items are
				// appended.
				if (!evt.getType().equals("ctrl-stroke-1")) {
					view.commandLine("selection {}"); // Clear selection first
				}
				String[] pickTypes = {
						"cgraphic",
						"inst",
						"net",
						"port",
						"portBus",
						"pinBus",
						"pin", };
				boolean mixed = false;
				StringBuilder sbList = new StringBuilder();
				// Each object type is picked separately inside the stroked rectangle, and the
				// non-empty results are joined with single spaces into one name list.
				for (String pickType : pickTypes) {
					String command = "pickrect " + pickType + " " + x1 + " " + y1 + " " + x2 + " " + y2;
					String result = view.commandLine(command);
					if (result.length() > 0) {
						if (sbList.length() > 0) {
							sbList.append(" ");
						}
						sbList.append(result);
					}
				}
				if (sbList.length() > 0) {
					// If the results mix different kinds of selectables
					// then display dialog for user to pick
					// otherwise just do a selection.
					ArrayList<Selectable> list = new ArrayList<>();
					view.resolveSelectables(sbList.toString(), list);
					if (list.size() > 0) {
						ResourceItem type = list.get(0).getKind();
						for (Selectable select : list) {
							if (!select.getKind().equals(type)) {
								mixed = true;
								break;
							}
						}
						// When the kinds differ and no long task is running, the user picks in
						// SelectAreaDialog. Otherwise, including mixed kinds during a long task,
						// everything picked is appended to the selection.
						if ((mixed) && !HSystem.isLongTaskRunning()) {
							// Display the select item dialog
							SelectAreaDialog dlg = new SelectAreaDialog(view.designWindow.getTopLevelFrame(), view.designWindow, this,
									list);
							dlg.showDialog();
							if (dlg.isOK()) {
								// finish selection
								if (view.getBaseTab().getMode() != SELECT_AREA_MODE) {
									view.restoreDefaultBindings();
								}
							}

						} else {
							view.commandLine("selection -append -itemized " + sbList.toString());
						}
					}
				}

			}
		} else {
			// This early return also skips the toolbar and hover refresh at the end of the method.
			if (HSystem.isLongTaskRunning())
				return;

			if (evt.getType().equals("click-1-button @hier_fold") || evt.getType().equals("click-1-button @hier_unfold")) {
				// The instance is picked at the release point, and only a single resolved item is
				// acted on; fold and unfold differ only in how a plain hierarchical block is
				// selected.
				boolean hierDown = evt.getType().equals("click-1-button @hier_fold");
				String command = "pick inst -hier " + x2 + " " + y2;
				String result = view.commandLine(command);
				if (result.length() > 0) {
					ArrayList<Selectable> list = new ArrayList<>();
					view.resolveSelectables(result, list);
					if (list.size() == 1) {
						Selectable item = list.get(0);
						// Partition is tested before container, so a block that is both gets the
						// partition handling.
						boolean isPartition = item instanceof ReposBlock && ((ReposBlock) item).isPartition();
						boolean isHier = item instanceof ReposBlock && ((ReposBlock) item).isContainer();

						if (isPartition) {

							PartitionDef def = view.designWindow.getProject().getPartitionMgr().getPartitionDef(((ReposBlock) item).getPartitionDefName());
							if (def != null) {
								ReconfigModuleVector vec = new ReconfigModuleVector();
								def.getReconfigModules(vec);

								// A partition with exactly one reconfigurable module opens that
								// module's top source file; with any other count, a menu of the
								// modules appears 10 pixels below and right of the pointer.
								if (vec.size() == 1) {
									ReconfigModule reconfigModule = vec.iterator().next();
									SourceFile sourceFile = PartitionTclUtils.getTopSourceFile(reconfigModule, new TaskStatus(""), false);

									if (sourceFile != null) {
										view.designWindow.getSelection().setSelection(sourceFile, view);
										view.designWindow.findCommand(ActionCommand.OPEN_SRCS).runCommand();
									}
								} else {
									JPopupMenu menu = new ContextMenu();

									AttributeMenuActions pActions = new AttributeMenuActions(view.designWindow, view, null);
									for (MenuItem menuItem : (Collection<MenuItem>) pActions.buildMenuItems(vec, def.getDefaultReconfigModule())) {
										menu.add(menuItem);
									}

									Point point = MouseInfo.getPointerInfo().getLocation();
									// The screen pointer position is converted into main-window
									// coordinates because the menu is shown relative to that
									// window.
									SwingUtilities.convertPointFromScreen(point, view.designWindow.getMainWindow());
									menu.show(view.designWindow.getMainWindow(), point.x + 10, point.y + 10);
								}
							}

						} else if (isHier) {
							ContextMenu menu = new ContextMenu();
							MenuItem synthMenuItem = new MenuItem("Open Active Synthesis", (HResource) null);
							synthMenuItem.addActionListener(new SynthesisOpenListener(this, item));

							MenuItem simMenuItem = new MenuItem("Open Active Simulation", (HResource) null);
							simMenuItem.addActionListener(new SimulationOpenListener(this, item));
							menu.add(synthMenuItem);
							menu.add(simMenuItem);
							Point point = MouseInfo.getPointerInfo().getLocation();
							SwingUtilities.convertPointFromScreen(point, view.designWindow.getMainWindow());
							menu.show(view.designWindow.getMainWindow(), point.x + 10, point.y + 10);
						} else if (item instanceof HierBlock) {
							if (hierDown) {
								view.selectItems(Collections.singletonList(item));
							} else {
								view.selectItem(item);
							}

							if (HSystem.showEmotionalViews()) {
								// Collects the full names of the parents of the canvas's
								// sub-blocks, separated by HierBlock.LIST_SEPARATOR. The list is
								// stored as the root's expanded hierarchy under the chosen custom
								// view, or otherwise as a saved GUI entry.
								StringBuilder sb = new StringBuilder();
								for (Component3 component3 : (ArrayList<Component3>) view.collectSubBlocks()) {
									if (sb.length() > 0) {
										sb.append(HierBlock.LIST_SEPARATOR);
									}

									sb.append(component3.getParent().getFullName());
								}

								if (view.isCustomViewSelected()) {
									String browserChoice = view.viewSelector.getSelectedValue();
									view.setSelectedView(browserChoice);
									view.rootBlock.getParent().setExpandedHierarchy(browserChoice, view.designModel, sb.toString());
								} else {
									view.designModel.putGuiEntry(view.rootBlock.getParent(), view.getSavedState(), sb.toString());
								}
							}
						} else if (item instanceof Block && ((Block) item).isHierModuleRef() && !HSystem.isLongTaskRunning()) {
							view.designWindow.getSelection().setSelection(item, view);
							view.designWindow.findCommand(ActionCommand.OPEN_HIERARCHY_BLOCK).runCommand();
						}
					}
				}
			} else if (evt.getType().contains("stroke-1-inst")) {

				Point upPoint = new Point(x2, y2);
				int dx = 0;
				int dy = 0;
				if (view.copySource != null) {
					int xC = view.getX(view.copySource);
					int yC = view.getY(view.copySource);
					// convertFromNlview takes y before x here. dx and dy hold the offset from the press
					// point to the block centre, so the moved block keeps its grip position.
					Point viewPoint = view.convertFromNlview(yC, xC);
					dy = viewPoint.y - y1;
					dx = viewPoint.x - x1;
				}
				if (evt.getType().contains("ctrl-stroke-1-inst")) {
					view.pasteCopies(new Point(upPoint), dx, dy);
				} else {
					view.moveDraggedItems(new Point(upPoint), dx, dy);
				}
				view.clearHighlight();
				view.copySource = null;
				view.dragLocation = null;
				view.dropHint = null;
			} else if (evt.getType().contains("stroke-1-cgraphic")) {
				Point upPoint = new Point(x2, y2);
				// The comment is picked at the press point; a stroke that started on no comment
				// does nothing.
				Comment dragComment = view.pickCGraphic(x1, y1);
				if (dragComment != null) {
					int xC = view.getX(dragComment);
					int yC = view.getY(dragComment);
					Point viewPoint = view.convertFromNlview(yC, xC);
					int dy = viewPoint.y - y1;
					int dx = viewPoint.x - x1;

					if (evt.getType().contains("ctrl-stroke-1-cgraphic")) {
						view.commentManager.duplicateComment(dragComment, new Point(upPoint), dx, dy);
					} else {
						view.commentManager.moveComment(dragComment, new Point(upPoint), dx, dy);
					}
				}
			} else if (evt.getType().contains("stroke-1-port") || evt.getType().contains("stroke-1-portBus")) {
				Point upPoint = new Point(x2, y2);
				if (evt.getType().startsWith("ctrl-stroke-1")) {
					view.duplicateAt(upPoint);
				} else {
					view.placePort(view.focusedItem, upPoint);
				}
				view.focusedItem = null;
				view.dragLocation = null;
				view.dropHint = null;
				view.nlview.repaint();
			} else if (evt.getType().contains("stroke-1-button @resize_")) {
				Point startPoint = view.convertToNlview(x1, y1);
				Point endPoint = view.convertToNlview(x2, y2);

				// The object id is cut to begin at its "inst " part, which is resolved to the
				// block being resized; only the first resolved item is used.
				String oid = evt.getOid();
				int startIndex = oid.indexOf("inst ");
				oid = oid.substring(startIndex);

				ArrayList<Selectable> selectables = new ArrayList<>();
				view.resolveSelectables(oid, selectables);
				// For the left-side corners the x delta is start minus end, so dragging the
				// lower-left handle from x 200 to 180 gives +20; the upper corners likewise use
				// start minus end for y.
				if (evt.getType().contains("resize_lr")) {
					view.resizeInstance((Block) selectables.get(0), endPoint.x - startPoint.x, endPoint.y - startPoint.y);
				} else if (evt.getType().contains("resize_ll")) {
					view.resizeInstance((Block) selectables.get(0), startPoint.x - endPoint.x, endPoint.y - startPoint.y);
				} else if (evt.getType().contains("resize_ul")) {
					view.resizeInstance((Block) selectables.get(0), startPoint.x - endPoint.x, startPoint.y - endPoint.y);
				} else if (evt.getType().contains("resize_ur")) {
					view.resizeInstance((Block) selectables.get(0), endPoint.x - startPoint.x, startPoint.y - endPoint.y);
				}
			}
		}
		// Every gesture that gets past the long-task check ends by refreshing the toolbar and the
		// hover status at the release point.
		view.updateToolbar();
		view.updateHoverStatus(new Point(x2, y2));
	}

	/**
	 * Hierarchy, message and progress notifications need no handling here.
	 */
	public void hierarchyDown(NlviewHierDownEvent evt) {
	}

	public void hierarchyUp(NlviewEvent evt) {
	}

	public void messageOutput(NlviewMsgEvent evt) {
	}

	public void progressNotify(NlviewProgressNotifyEvent evt) {
	}

	public void selectionNotify(NlviewSelectionNotifyEvent evt) {
		// Re-entrant calls and an empty canvas are ignored, and a pending hover-tool target is
		// committed before the selection is read.
		if (inSelectionNotify || view.isEmpty())
			return;
		// first commit any tools
		if (view.hoverHandler != null)
			view.hoverHandler.commitTarget();
		// Set before the selection is queried and rebuilt, so any selectionNotify arriving during
		// the rebuild returns at the first check.
		inSelectionNotify = true;
		try {
			String result = view.queryCommand("selection");
			NlviewArgList list = new NlviewArgList();
			list.split(result);
			int len = list.length();
			SelectionModel selectionModel = view.designWindow.getSelection();
			// An empty Nlview selection clears the model unless the latest press was a right
			// click.
			if (len == 0) {
				if (!rightButtonDown) {
					selectionModel.clearSelected(this);
				}
			} else if (len > 0) {
				// With exactly one item selected, right clicks are bound to Nlview's selection
				// action; with several, the click-3 binding gets an empty action.
				if (len == 1) {
					view.commandLine("bind click-3 -action selection");
				} else {
					view.commandLine("bind click-3 -action \"\"");
				}
				selectionModel.beginSelection();
				Selectable outside = null;
				// Normally the model is cleared and rebuilt from Nlview's list. With
				// restoreSelection set, only items visible in this canvas are removed, so selected
				// items not shown here stay selected, and the earlier cursor is remembered.
				if (restoreSelection == false) {
					selectionModel.clearSelected(this);
				} else {
					ArrayList<Selectable> restoreList = new ArrayList<>();
					outside = selectionModel.getCursor();
					for (Selectable selectable : selectionModel.getSelectables()) {
						if (view.isSelectableVisible(selectable)) {
							restoreList.add(selectable);
						}
					}
					if (restoreList.size() > 0) {
						selectionModel.removeAndCollect(restoreList.iterator(), view);
					}
				}
				// The flag is one-shot: it is reset before the Nlview names are selected, so only
				// this notification honours it.
				restoreSelection = false;
				for (int i = 0; i < len; i++) {
					String item = list.item(i);
					view.selectByName(item);
				}
				// see if we should restore the cursor
				if (outside != null && selectionModel.contains(outside) && !outside.equals(selectionModel.getCursor())) {
					selectionModel.focus(outside);
				}
				selectionModel.endSelection(this);
			}
			inSelectionNotify = false;
			view.refreshState();
			view.updateToolbar();
		} catch (NlviewArgListException ex) {
			inSelectionNotify = false;
		}
		inSelectionNotify = false;
	}

	public void viewportNotify(NlviewViewportNotifyEvent evt) {
		// The viewable area is stored even for a null or empty rectangle, but comments are
		// refreshed only for a non-empty one.
		view.setViewableArea(evt.getRect());
		if (evt.rect != null && evt.rect.width != 0 && evt.rect.height != 0) {
			// Update the comment layer.
			view.commentManager.refreshComments();
		}
		
		// With emotional views enabled, a view refresh is queued for a later event-queue turn.
		if (HSystem.showEmotionalViews())
			SwingUtilities.invokeLater(new RefreshViewTask(this));
	}

	/**
	 * Read and reset by selectionNotify; while true, items not visible in this canvas keep their
	 * selection during the next rebuild.
	 */
	boolean restoreSelection = false;

	final BlockCanvas view;
	/**
	 * Last middle-button drag position, updated on every drag event while panning.
	 */
	private int dragStartX = 0;
	private int dragStartY = 0;
	/**
	 * scrollNearEdge returns without scrolling until AUTO_SCROLL_INTERVAL milliseconds have passed
	 * since this time.
	 */
	private long lastAutoScrollTime = 0;
	private boolean rightButtonDown = false;
}
