/*
 * Turns user input and engine notifications for one waveform view into calls on that view's
 * executive. Scrollbar, wheel and key events are ignored while the view reports it is updating;
 * otherwise they become scroll, zoom, move, select and clipboard operations. Copy puts a
 * WaveformTransferable on the system clipboard with this handler as owner. Paste reads the
 * clipboard back by trying flavors in a fixed order, and text pastes run as a ClipboardPasteTask
 * inside a TaskDialog. processTclEvent dispatches engine events, using a one-shot Swing timer for
 * delayed model events, and cleanup stops the timers and drops the view, editor and dispatcher
 * references.
 */
package ui.views.waveform.controls;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;

import javax.swing.Timer;

import ui.dlg.common.TaskDialog;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.jide.tab.LookAtMeManager;
import ui.utils.swing.SwingUtils;
import ui.views.TabInfo;
import ui.views.ViewType2;
import ui.views.project.DashboardManager;
import ui.views.project.Workspace2;
import ui.views.scope.ExecutionContext;
import ui.views.waveform.WaveformView;
import ui.views.waveform.editor.WaveformEditor;
import ui.views.waveform.helpers.WaveformHelper;
import ui.views.waveform.settings.RenameDialog;

public class WaveformEventHandler implements ClipboardOwner {

	private WaveformEditor editor;
	WaveformView waveformView;
	/**
	 * Built with this handler as its owner; cleanup sets it to null.
	 */
	public ToolbarActionListener dispatcher = new ToolbarActionListener(this);
	/**
	 * Non-null only while the executive's scroll timer flag is on. processMouseEvent creates it;
	 * processMouseEvent, ScrollTimerListener or cleanup stops it and clears it.
	 */
	public HTimer scrollTimer;
	/**
	 * While true, updateViewportSize returns without measuring or resizing anything.
	 */
	private boolean suspended;
	/**
	 * Delay handed to each new scroll HTimer created in processMouseEvent.
	 */
	private int scrollTimerDelay = 75;
	/**
	 * The transferable most recently put on the clipboard by copySelection. lostOwnership releases
	 * it, and while it is non-null, cleanup blanks the clipboard.
	 */
	private WaveformTransferable pendingTransferable;
	/**
	 * Holds only the most recently started delayed-model-event timer; it is stopped on
	 * WAVEFORM_CLOSE_WCFG and in cleanup.
	 */
	private Timer delayedTimer;

	public WaveformEventHandler(WaveformView waveformView) {
		this.waveformView = waveformView;
		this.editor = this.waveformView.getEditor();
	}

	/**
	 * Works out which kind of scroll the user made by comparing each bar's current value with the
	 * position stored on m_toplevel. A change equal to the bar's unit increment becomes a one-step
	 * scroll, a change equal to its block increment becomes a page scroll, and any other change
	 * becomes an absolute move to the new value.
	 */
	public void onScrollBarAdjusted(AdjustmentEvent e) {
		if (isUpdating()) {
			return;
		}

		int scrollx = this.waveformView.m_toplevel.horizontalScrollBar.getValue();
		int scrolly = this.waveformView.m_toplevel.verticalScrollBar.getValue();
		// The two bars are checked independently, so one adjustment event can drive both a
		// horizontal and a vertical scroll.
		if (this.waveformView.m_toplevel.horizontalScrollPosition != scrollx) {
			// Process the H scrollbar.
			int increment = Math.abs(scrollx
					- this.waveformView.m_toplevel.horizontalScrollPosition);
			// Example: stored position 40, unit increment 10, block increment 100. A value of 50
			// gives increment 10, so scrollRight(1); a value of 140 gives scrollPageRight; a value
			// of 47 gives scrollHSBTo(47).
			if (scrollx > this.waveformView.m_toplevel.horizontalScrollPosition) {
				// Swing considers this a scroll right.
				if (increment == this.waveformView.m_toplevel.horizontalScrollBar
						.getUnitIncrement()) {
					this.waveformView.m_executive.scrollRight(1);
				} else {
					if (increment == this.waveformView.m_toplevel.horizontalScrollBar
							.getBlockIncrement()) {
						this.waveformView.m_executive.scrollPageRight();
					} else {
						this.waveformView.m_executive.scrollHSBTo(scrollx);
					}
				}
			} else // Swing considers this a scroll left.
			{
				if (increment == this.waveformView.m_toplevel.horizontalScrollBar
						.getUnitIncrement()) {
					this.waveformView.m_executive.scrollLeft(1);
				} else {
					if (increment == this.waveformView.m_toplevel.horizontalScrollBar
							.getBlockIncrement()) {
						this.waveformView.m_executive.scrollPageLeft();
					} else {
						this.waveformView.m_executive.scrollHSBTo(scrollx);
					}
				}
			}
		}
		// Same classification as the horizontal bar; a larger value maps to the down variants and
		// a smaller one to the up variants.
		if (this.waveformView.m_toplevel.verticalScrollPosition != scrolly) {
			// Process the V scrollbar.
			int increment = Math.abs(scrolly
					- this.waveformView.m_toplevel.verticalScrollPosition);
			if (scrolly > this.waveformView.m_toplevel.verticalScrollPosition) {
				// Swing considers this a scroll down
				if (increment == this.waveformView.m_toplevel.verticalScrollBar
						.getUnitIncrement()) {
					this.waveformView.m_executive.scrollDown(1);
				} else {
					if (increment == this.waveformView.m_toplevel.verticalScrollBar
							.getBlockIncrement()) {
						this.waveformView.m_executive.scrollPageDown();
					} else {
						this.waveformView.m_executive.scrollVSBTo(scrolly);
					}
				}
			} else // Swing considers this a scroll up
			{
				if (increment == this.waveformView.m_toplevel.verticalScrollBar
						.getUnitIncrement()) {
					this.waveformView.m_executive.scrollUp(1);
				} else {
					if (increment == this.waveformView.m_toplevel.verticalScrollBar
							.getBlockIncrement()) {
						this.waveformView.m_executive.scrollPageUp();
					} else {
						this.waveformView.m_executive.scrollVSBTo(scrolly);
					}
				}
			}
		}
	}

	// ********************************************
	// LAYOUT METHODS
	// ********************************************

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	/**
	 * The viewport is the scroll container minus the vertical bar's width and the horizontal bar's
	 * height, with a floor of a scaled 100 on each side. Example: an 800x600 container with a
	 * 17-wide vertical bar and a 17-high horizontal bar gives 783x583; a 90x90 container is raised
	 * to the floor.
	 */
	public void updateViewportSize() {
		if (suspended) {
			return;
		}
		Dimension size = this.waveformView.m_toplevel.scrollContainer.getSize();
		size.width -= this.waveformView.m_toplevel.verticalScrollBar.getWidth();
		size.height -= this.waveformView.m_toplevel.horizontalScrollBar.getHeight();
		size.width = Math.max(SwingUtils.scaleSize(100F), size.width);
		size.height = Math.max(SwingUtils.scaleSize(100F), size.height);
		// Until the editor has a root pane ancestor, the computed size is discarded. A later call
		// is then needed to push it to the editor and executive.
		if (SwingUtils.getRootPaneAncestor(this.editor) != null) {
			this.editor.setPreferredSize(size);
			this.waveformView.m_executive.setViewportSize(size.width,
					size.height);
		}
	}

	/**
	 * Each wheel event moves exactly one unit, and only the sign of the rotation matters. Ctrl
	 * zooms, with a positive rotation zooming in and a negative one zooming out. Shift scrolls
	 * horizontally, and the plain wheel scrolls vertically.
	 */
	public void handleMouseWheel(MouseWheelEvent wheelEvent) {
		if (isUpdating()) {
			return;
		}
		int wheelRotation = wheelEvent.getWheelRotation();
		wheelEvent.getScrollAmount();
		int scrollAmount = 1;
		// A rotation of zero counts as positive, so it picks zoom in, scroll right or scroll down.
		int scrollDirection = wheelRotation < 0 ? -1 : 1;

		if (wheelEvent.isControlDown()) {
			// Do Zoom
			if (scrollDirection > 0) {
				this.waveformView.m_executive.zoomIn(0);
			} else {
				this.waveformView.m_executive.zoomOut(0);
			}
		} else if (wheelEvent.isShiftDown()) {
			if (scrollDirection > 0) {
				this.waveformView.m_executive
						.scrollRight(scrollAmount);
			} else {
				this.waveformView.m_executive
						.scrollLeft(scrollAmount);
			}
		} else {
			// Do Scroll
			if (wheelRotation < 0) {

				// Scroll Up
				this.waveformView.m_executive
						.scrollUp(scrollAmount);
			} else {
				// Scroll Down
				this.waveformView.m_executive
						.scrollDown(scrollAmount);
			}
		}
	}

	/**
	 * Keeps the local timer in step with the executive's scroll-timer flag after each mouse event.
	 * It starts a timer when the flag is on and none exists, and stops and clears it when the flag
	 * is off. Mouse events are not gated by isUpdating, so this runs even while the view updates.
	 */
	public void processMouseEvent(MouseEvent e) {
		boolean scrollTimerOn = this.waveformView.m_executive.isScrollTimerOn();
		if (scrollTimerOn && this.scrollTimer == null) {
			this.scrollTimer = new HTimer(this.scrollTimerDelay,
					new ScrollTimerListener(this), true,
					true, "WaveformEventMgr Scroll Timer");
		} else if (!scrollTimerOn && this.scrollTimer != null) {
			this.scrollTimer.stop();
			this.scrollTimer = null;
		}
	}

	// ********************************************
	// KEYBOARD METHODS
	// ********************************************

	public void handleKeyEvent(KeyEvent keyEvent) {
		if (isUpdating()) {
			return;
		}
		// Arrows move between rows or transitions, Ctrl+Left/Right move by divisions, and Home/End
		// move by page, or to the start or end with Ctrl; Shift picks the selecting variant of
		// each. Only some branches consume the event. Escape and the unmodified shortcuts N, P, I,
		// =, O, 0 and Z are left unconsumed.
		switch (keyEvent.getKeyCode()) {
		case (KeyEvent.VK_ESCAPE):
			this.waveformView.m_executive.cancel();
			break;
		case (KeyEvent.VK_DOWN):
		case (KeyEvent.VK_KP_DOWN):
			this.waveformView.m_executive.moveDown(keyEvent);
			keyEvent.consume();
			// The row move is followed by the name tree's _selectDebugProbes. Delete, Ctrl+A,
			// Ctrl+X and Ctrl+V do the same.
			this.waveformView.getNameTree()._selectDebugProbes();
			break;

		case (KeyEvent.VK_UP):
		case (KeyEvent.VK_KP_UP):
			this.waveformView.m_executive.moveUp(keyEvent);
			keyEvent.consume();
			this.waveformView.getNameTree()._selectDebugProbes();
			break;
		case (KeyEvent.VK_PAGE_DOWN):
			this.waveformView.m_executive.movePageDown(keyEvent);
			keyEvent.consume();
			break;

		case (KeyEvent.VK_PAGE_UP):
			this.waveformView.m_executive.movePageUp(keyEvent);
			keyEvent.consume();
			break;
		case (KeyEvent.VK_HOME):
			if (keyEvent.isControlDown()) {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.moveStartSelect();
				} else {
					this.waveformView.m_executive.moveStart();
				}
			} else {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.movePageLeftSelect();
				} else {
					this.waveformView.m_executive.movePageLeft();
				}
			}
			keyEvent.consume();
			break;
		case (KeyEvent.VK_END):
			if (keyEvent.isControlDown()) {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.moveEndSelect();
				} else {
					this.waveformView.m_executive.moveEnd();
				}
			} else {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.movePageRightSelect();
				} else {
					this.waveformView.m_executive.movePageRight();
				}
			}
			keyEvent.consume();
			break;
		case (KeyEvent.VK_RIGHT):
			if (keyEvent.isControlDown()) {
				// Go to right the next set of divisions
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.moveDivisionRightSelect();
				} else {
					this.waveformView.m_executive.moveDivisionRight();
				}
			} else {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.nextTransitionSelect();
				} else {
					this.waveformView.m_executive.nextTransition();
				}
			}
			keyEvent.consume();
			break;
		case (KeyEvent.VK_LEFT):
			if (keyEvent.isControlDown()) {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive.moveDivisionLeftSelect();
				} else {
					this.waveformView.m_executive.moveDivisionLeft();
				}
			} else {
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_executive
							.previousTransitionSelect();
				} else {
					this.waveformView.m_executive.previousTransition();
				}
			}
			keyEvent.consume();
			break;
		case (KeyEvent.VK_DELETE):
			// Delete is consumed only when the executive allows deleting; otherwise the key passes
			// on untouched.
			if (this.waveformView.m_executive.canDelete()) {
				this.waveformView.m_executive.deleteSelection();
				keyEvent.consume();
				this.waveformView.getNameTree()._selectDebugProbes();
			}
			break;
		case (KeyEvent.VK_SPACE):
			this.waveformView.m_executive.selectFocusWaveObject(keyEvent);
			keyEvent.consume();
			break;
		case KeyEvent.VK_N:
			this.waveformView.m_executive.nextMarker();
			break;

		case KeyEvent.VK_P:
			this.waveformView.m_executive.previousMarker();
			break;

		case KeyEvent.VK_I:
		case KeyEvent.VK_EQUALS:
			this.waveformView.m_executive.zoomIn(1);
			break;
		case KeyEvent.VK_ADD:
		case KeyEvent.VK_PLUS:
			// The keypad plus and minus keys zoom only with Shift or Ctrl held, while '=', 'I' and
			// 'O' zoom with no modifier.
			if ((keyEvent.isShiftDown()) || (keyEvent.isControlDown())) {
				this.waveformView.m_executive.zoomIn(1);
			}
			break;

		case KeyEvent.VK_SUBTRACT:
		case KeyEvent.VK_MINUS:
			if ((keyEvent.isShiftDown()) || (keyEvent.isControlDown())) {
				this.waveformView.m_executive.zoomOut(1);
			}
			break;
		case KeyEvent.VK_O:
			this.waveformView.m_executive.zoomOut(1);
			break;
		case KeyEvent.VK_0:
			this.waveformView.m_executive.zoomFull();
			break;
		case KeyEvent.VK_Z:
			this.waveformView.m_executive.zoomToSelection();
			break;
		case KeyEvent.VK_C:

			// Ctrl+C copies only when wave objects are selected. Plain C, or Ctrl+C with nothing
			// selected, swaps the cursors instead.
			if (keyEvent.isControlDown()
					&& this.waveformView.m_executive.hasWaveObjectSelection()) {
				copySelection();
				keyEvent.consume();
			} else {
				this.waveformView.m_executive.swapCursors();
			}
			break;
		case KeyEvent.VK_A:
			if (keyEvent.isControlDown()) {
				this.waveformView.m_executive.selectAllWaveObjects();
				keyEvent.consume();
				this.waveformView.getNameTree()._selectDebugProbes();
			}
			break;
		case KeyEvent.VK_X:
			// The copy must come before the delete, because WaveformTransferable captures its
			// content from the executive when it is constructed.
			if (keyEvent.isControlDown()
					&& this.waveformView.m_executive.canCut()) {
				// Copy the selection before deleting, then delete the
				// selection
				// triggering the cut action.
				copySelection();
				this.waveformView.m_executive.deleteSelection();
				this.waveformView.getNameTree()._selectDebugProbes();
			}
			break;
		case KeyEvent.VK_V:
			if (keyEvent.isControlDown()) {
				paste();
				this.waveformView.getNameTree()._selectDebugProbes();
			}
			break;
		case KeyEvent.VK_G:
			if (keyEvent.isControlDown()) {
				this.waveformView.m_executive.moveCursorTo();
			}
			break;
		case KeyEvent.VK_T:
			if (keyEvent.isControlDown()) {
				this.waveformView.m_toplevel.searchBar.showGotoTimeBar();
			}
			break;
		case KeyEvent.VK_F:
			if (keyEvent.isControlDown()) {
				// Ctrl+Shift+F passes true to openSearchBar, and plain Ctrl+F passes false.
				if (keyEvent.isShiftDown()) {
					this.waveformView.m_toplevel.searchBar.openSearchBar(true);
				} else {
					this.waveformView.m_toplevel.searchBar.openSearchBar(false);
				}
			}
			break;

		}
	}

	// ***********************************************
	// CLIPBOARD
	// ***********************************************

	public void copySelection() {
		if (!this.waveformView.m_executive.hasWaveObjectSelection()) {
			return;
		}
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		// This handler registers as clipboard owner, so lostOwnership can release the transferable
		// when other content replaces it.
		pendingTransferable = new WaveformTransferable(this.waveformView);
		clipboard.setContents(pendingTransferable, this);

	}

	public void copySelectedValue() {
		if (!this.waveformView.m_executive.hasWaveObjectSelection()) {
			return;
		}
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		// Offers plain text only, so pasting it back goes through the string-flavor path, not the
		// waveform flavor.
		StringSelection content = new StringSelection(
				this.waveformView.m_executive.getCurrentWaveObjectValue());
		clipboard.setContents(content, this);
	}

	/**
	 * Tries the waveform flavor first. It falls back to the plain string flavor only if reading
	 * the first throws, including when the cast to String fails. A null result from the waveform
	 * flavor returns false without trying the string flavor.
	 */
	public boolean canPaste() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		Transferable transferable = clipboard.getContents(this);
		if (transferable == null) {
			return false;
		}
		try {
			String text = (String) transferable
					.getTransferData(this.waveformView.m_executive
							.createWaveformDataFlavor());
			if (text != null) {
				return true;
			}
		} catch (Exception f) {
			try {
				String text = (String) transferable
						.getTransferData(DataFlavor.stringFlavor);
				if (text != null) {
					return true;
				}
			} catch (Exception g) {
				// Ignore
			}
		}
		return false;
	}

	/**
	 * Tries three readings in order. A list in ExecutionContext's drag flavor is dropped onto the
	 * view through the name tree with -1, -1 arguments. Otherwise, waveform-flavor text is pasted
	 * with false. If anything in that attempt throws, plain string text is pasted with true, and a
	 * failure there is dropped.
	 */
	public void paste() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		Transferable transferable = clipboard.getContents(this);
		if (transferable == null) {
			return;
		}
		try {
			DataFlavor flavor = ExecutionContext.getDragFlavor();
			if (transferable.isDataFlavorSupported(flavor)) {
				ArrayList data = (ArrayList) transferable.getTransferData(flavor);
				this.waveformView.getNameTree().dropToWaveformView(data,
						-1, -1);
			}
			else {
				String text = (String) transferable.getTransferData(
						this.waveformView.m_executive.createWaveformDataFlavor());
				pasteText(text, false);
			}
		} catch (Exception f) {
			try {
				String text = (String) transferable
						.getTransferData(DataFlavor.stringFlavor);
				pasteText(text, true);
			} catch (Exception g) {
				// Ignore
			}
		}
	}

	public void pasteText(String text, boolean selectable) {
		// When a long task is already running, HSystem.checkLongTaskRunning is asked, and a true
		// answer skips the paste entirely.
		if (HSystem.isLongTaskReallyRunning()) {
			if (HSystem.checkLongTaskRunning(this.waveformView
					.getTopLevelAncestor())) {
				return;
			}
		}
		// The flag becomes the task's preserveSelection, which runTask passes to the executive's
		// paste along with the text.
		ClipboardPasteTask task = new ClipboardPasteTask(this, text,
				selectable);
		TaskDialog dlg = new TaskDialog(this.waveformView.getTopLevelAncestor(),
				task);
		dlg.startLongTask();
	}

	public void processTclEvent(HTclEvent event) {
		RDITclEventType eventType = (RDITclEventType) event.getType();
		WaveformHelper.debug("processTclEvent: eventType - " + eventType.toString());
		// Dispatches on the engine event type; types without a case are only logged.
		switch (eventType) {
		case WAVEFORM_GLASSPANE:
			// Sets the view's updating flag from whether this is the before notice or the after
			// notice.
			this.waveformView.setWaveformUpdating(event.isBefore());
			break;
		case WAVEFORM_MODEL_EVENT: {
			processModelEvent(event.getDataCPtr());
			break;
		}
		case WAVEFORM_DELAYED_MODEL_EVENT: {
			WaveformHelper.debug("WAVEFORM_DELAYED_MODEL_EVENT - " + event.getKey()
					+ " EventId = " + event.getDataCPtr() + " Delay = "
					+ event.getDataCPtr(1));
			final long eventId = event.getDataCPtr();
			// The second data slot is scaled by 1000 into the milliseconds that Swing's Timer
			// takes; a value of 2 becomes a 2000 ms delay.
			int delay = (int) (event.getDataCPtr(1) * 1000);
			this.delayedTimer = new Timer(delay, new DelayedModelEventListener(
					this, eventId));
			// One-shot, so the listener calls processModelEvent once, on the event dispatch
			// thread.
			this.delayedTimer.setRepeats(false);
			this.delayedTimer.start();
			break;
		}
		case WAVEFORM_RENAME_COMMAND: {
			WaveformHelper.debug("WAVEFORM_RENAME_COMMAND - " + event.getKey() + ", "
					+ event.getDataCPtr());
			// In robot mode, a RenameDialog is shown with robot waiting turned off around it and
			// turned back on afterwards. Otherwise, the name tree starts editing the item at the
			// given index.
			if (HSystem.isRobotMode()) {
				HSystem.setRobotShouldWait(false);
				RenameDialog dialog = new RenameDialog(
						this.waveformView, (int) event.getDataCPtr());
				dialog.showDialog();
				HSystem.setRobotShouldWait(true);
			} else {
				this.waveformView.getNameTree().startEditing(
						(int) event.getDataCPtr());
			}
			break;
		}
		case WAVEFORM_UPDATE_WAVEFORM: {
			WaveformHelper.debug("WAVEFORM_UPDATE_WAVEFORM - " + event.getKey());
			this.waveformView.updateWaveform();
			this.waveformView.updateToolbarState();
			break;
		}

		case WAVEFORM_UPDATE_TITLE: {
			WaveformHelper.debug("WAVEFORM_UPDATE_TITLE - " + event.getKey());
			this.waveformView.updateTitle();
			break;
		}

		case WAVEFORM_UPDATE_COMMANDS: {
			WaveformHelper.debug("WAVEFORM_UPDATE_COMMANDS - " + event.getKey());
			this.waveformView.updateToolbarState();
			if (this.waveformView.getBaseTab() != null) {
				this.waveformView.getBaseTab().getMainWindow().updateMenu();
			}
			break;
		}
		// Tears the view down. The delayed timer is stopped first, so no delayed model event
		// reaches a view being closed. If the workspace still finds a waveform for the event key,
		// the view is closed there with the workspace's cleanup-in-progress flag set around the
		// close; otherwise, cleanup runs here only in SDX mode. Afterwards, a docked frame is
		// hidden, the view is removed from a DashboardManager workspace, and the view is cleaned
		// up.
		case WAVEFORM_CLOSE_WCFG: {
			WaveformHelper.debug("WAVEFORM_CLOSE_WCFG - " + event.getKey());
			if (this.delayedTimer != null) {
				this.delayedTimer.stop();
			}
			this.waveformView.m_isExecCloseOnCleanup = false;
			long waveformMgrId = event.getKey();
			Workspace2 workspace = null;
			if (this.waveformView.getBaseTab() != null) {
				workspace = this.waveformView.getBaseTab().getWorkspace();
			}
			if ((workspace != null ? workspace
					.findWaveformByPointer(waveformMgrId) : null) != null) {
				workspace
						.setCleanupInProgress(true);
				this.waveformView.getBaseTab().getWorkspace()
						.closeView(this.waveformView);
				this.waveformView.cleanup();
				workspace
						.setCleanupInProgress(false);
			} else if (HSystem.isSDXMode()) {
				this.waveformView.cleanup();
			}
			if (this.waveformView != null
					&& this.waveformView.getDockableFrame() != null) {
				if (this.waveformView.getDockableFrame()
						.getDockingManager() != null) {
					this.waveformView.getDockableFrame().getDockingManager()
							.hideFrame(
									this.waveformView.getDockableFrame()
											.getKey());
				}
				if (this.waveformView != null) {
					if (workspace instanceof DashboardManager) {
						((DashboardManager) workspace)
								.removeWaveformView(this.waveformView);
					}
					this.waveformView.cleanup();
				}
			}
			break;
		}
		default:
			WaveformHelper.debug("Unaccounted for type - " + eventType.toString());
		}
	}

	/**
	 * Forwards the event to the executive first. It then flags the view with LookAtMeManager when
	 * the view has a base tab, has no dockable frame, and the workspace's active view type is
	 * anything other than WAVEFORM, including none.
	 */
	protected void processModelEvent(long eventId) {
		this.waveformView.m_executive.processModelEvent(eventId);
		TabInfo tabInfo = this.waveformView != null
				&& this.waveformView.getBaseTab() != null
				&& this.waveformView.getBaseTab().getWorkspace() != null ? this.waveformView
				.getBaseTab().getWorkspace().getActiveViewType()
				: null;
		if (this.waveformView != null
				&& this.waveformView.getBaseTab() != null
				&& (this.waveformView.getDockableFrame() == null && (tabInfo == null || tabInfo != ViewType2.WAVEFORM))) {
			LookAtMeManager.getInstance().setLookAtMe(this.waveformView, true);
		}
	}

	/**
	 * Releases the transferable's view reference and forgets it, so cleanup no longer blanks the
	 * clipboard for content this handler no longer owns.
	 */
	@Override
	public void lostOwnership(Clipboard cb, Transferable contents) {

		if (this.pendingTransferable != null) {
			this.pendingTransferable.cleanup();
			this.pendingTransferable = null;
		}
	}

	/**
	 * If this handler still holds a copied transferable, the clipboard is replaced with an empty
	 * string and no owner, so nothing left there refers to the closing view. After this,
	 * waveformView is null and the input handlers can no longer be used.
	 */
	public void cleanup() {
		if (this.delayedTimer != null) {
			delayedTimer.stop();
		}
		if (this.pendingTransferable != null) {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Clipboard clipboard = toolkit.getSystemClipboard();
			StringSelection selection = new StringSelection("");
			clipboard.setContents(selection, null);
		}
		this.editor = null;
		this.waveformView = null;
		this.dispatcher = null;
		if (this.scrollTimer != null) {
			this.scrollTimer.stop();
		}
		this.scrollTimer = null;
	}

	/**
	 * Shared gate for the scrollbar, wheel and key handlers. It reads waveformView, so it needs a
	 * handler that has not been cleaned up.
	 */
	private boolean isUpdating() {
		return this.waveformView.isWaveformUpdating();
	}

}
