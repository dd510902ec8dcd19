/*
 * Turns mouse and key input on a chart into zoom, selection and pan gestures. Left-button input
 * follows an inherited gesture state: a press starts a zoom-area or select-area gesture depending
 * on the active tab's interaction mode, a drag with no gesture begun starts a zoom-drag gesture,
 * and release or Escape finishes whichever one is running. Middle-button drags shift the axis
 * ranges in user coordinates, and each pan is reported to registered MouseEventTarget listeners as
 * start, drag and end events. Only Chart components get any listeners wired up.
 */
package ui.utils.jide.chart;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;
import com.jidesoft.range.TimeRange;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.frmwork.graphical.GraphicalComponent;
import ui.frmwork.graphical.GraphicalItem;
import ui.frmwork.graphical.GraphicalText;
import ui.frmwork.graphical.MouseEventTarget;
import ui.frmwork.graphical.ScrollableViewport;
import ui.frmwork.graphical.ZoomableComponent;
import ui.utils.Captioned;
import ui.utils.InteractionMode;
import ui.utils.swing.SwingUtils;

public class ChartModeHandler extends GraphicalText {
	/**
	 * Anchor of the current pan in pixels; set on middle press, moved forward after each applied
	 * pan step and cleared on middle release.
	 */
	protected Point panStart;
	/**
	 * Latest pan position; null until the first drag after a press, which is how pan() knows to
	 * fire the start event.
	 */
	protected Point panCurrent;
	protected boolean horizontalPanEnabled;
	protected boolean verticalPanEnabled;

	/**
	 * Pan listeners; the fire methods lock this list while iterating, since iterating a
	 * synchronized list is not itself synchronized.
	 */
	private List listeners = Collections.synchronizedList(new ArrayList());

	public ChartModeHandler(BaseChart view) {
		super(view);

		// By default only the x axis pans.
		horizontalPanEnabled = true;
		verticalPanEnabled = false;
	}

	@Override
	protected void attachListeners(ZoomableComponent c) {
		// Components that are not charts get none of the listeners, including the superclass's.
		if (!(c instanceof Chart)) {
			return;
		}

		super.attachListeners(c);

		if (c != null) {
			if (c instanceof GraphicalComponent) {
				addZoomListener((GraphicalComponent)c);
			}

			if (c instanceof ScrollableViewport) {
				addSelectListener((ScrollableViewport)c);
			}

			if (c instanceof MouseEventTarget) {
				addListener((MouseEventTarget)c);
			}
		}
	}

	protected void detachListeners(ZoomableComponent c) {
		// Mirrors attachListeners, so only charts have anything removed.
		if (!(c instanceof Chart)) {
			return;
		}

		super.detachListeners(c);

		if (c != null) {
			if (c instanceof GraphicalComponent) {
				removeZoomListener((GraphicalComponent)c);
			}

			if (c instanceof ScrollableViewport) {
				removeSelectListener((ScrollableViewport)c);
			}

			if (c instanceof MouseEventTarget) {
				removeListener((MouseEventTarget)c);
			}
		}
	}

	private List getListeners() {
		if (listeners == null) {
			listeners = Collections.synchronizedList(new ArrayList());
		}
		return listeners;
	}

	// Panning
	public void setPanEnabled(boolean horizontalPanEnabled, boolean verticalPanEnabled) {
		this.horizontalPanEnabled = horizontalPanEnabled;
		this.verticalPanEnabled = verticalPanEnabled;
	}

	/**
	 * The cursor for the mouse position in multi mode: the move cursor while a pan is under way,
	 * the default one otherwise.
	 */
	public int getCursorType(MouseEvent e) {
		return (panStart != null && panCurrent != null) ? Cursor.MOVE_CURSOR : Cursor.DEFAULT_CURSOR;
	}

	public boolean isHorizontalPan() {
		return horizontalPanEnabled;
	}

	public boolean isVerticalPan() {
		return verticalPanEnabled;
	}

	// GraphicalText
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);

		if (SwingUtilities.isLeftMouseButton(e)) {
			Captioned o = view.getActiveBaseTab().getMode();
			if (o instanceof InteractionMode) {
				InteractionMode mode = (InteractionMode)o;
				startPoint = new Point(e.getX(), e.getY());

				// Other interaction modes leave the gesture state unchanged.
				switch (mode) {
				case ZOOM_AREA_MODE:
					beginGesture(e, 1);
					break;

				case SELECT_AREA_MODE:
					beginGesture(e, 2);
					break;
				}
			}
		} else if (SwingUtilities.isMiddleMouseButton(e)) {
			// A new pan restarts from this point; clearing panCurrent makes the first drag fire
			// panStarted.
			panStart = e.getPoint();
			panCurrent = null;
		}
	}

	public void mouseDragged(MouseEvent e) {
		super.mouseDragged(e);

		if (SwingUtilities.isLeftMouseButton(e)) {
			// mode is the inherited gesture state: 1 zoom area, 2 select area, 3 zoom drag; in
			// state 0 no gesture has begun, so the first left drag starts gesture 3.
			switch (mode) {
			case 0:
				beginGesture(e, 3);
				break;

			case 1:
			case 2:
			case 3:
				updateDrag(e);
				break;
			}
		} else if (SwingUtilities.isMiddleMouseButton(e) && (horizontalPanEnabled || verticalPanEnabled)) {
			pan(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			switch (mode) {
			case 0:
				endPoint = new Point(e.getX(), e.getY());
				// A click without a drag selects the point; the second argument is false while
				// Ctrl is held.
				fireSelectPoint(endPoint, !e.isControlDown());
				reset();
				break;

			case 1:
				finishZoomArea(e);
				break;

			case 2:
				finishSelectArea(e);
				break;

			case 3:
				finishZoomDrag(e);
				break;
			}
		} else if (SwingUtilities.isMiddleMouseButton(e)) {
			// panEnded is fired even if no pan step was applied.
			panStart = null;
			fireEnd();
		} else if (SwingUtilities.isRightMouseButton(e) && e.isPopupTrigger()) {
			view.showPopupMenu(e);
		}

		// Runs for every button, after the gesture state has been updated.
		mouseMoved(e);
	}

	public void keyPressed(KeyEvent e) {
		// Escape ends the running gesture with a null event instead of forwarding the key; other
		// keys go to the superclass.
		if (SwingUtils.isEscapeKeyEvent(e)) {
			switch (mode) {
			case 0:
				reset();
				break;

			case 1:	//Dragging rubberband
				finishZoomArea((MouseEvent)null);
				break;
			
			case 2:	//Dragging rubberband
				finishSelectArea((MouseEvent)null);
				break;

			case 3:	//Selecting ZoomViewport
				finishZoomDrag((MouseEvent)null);
				break;
			}
		} else {
			super.keyPressed(e);
		}
	}

	protected void pan(MouseEvent e) {
		if (panStart == null) {
			return;
		}

		if (panCurrent == null) {
			fireStart();
		}

		panCurrent = e.getPoint();

		BaseChart view = (BaseChart)this.view;
		view.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		
		// Both points are converted to user units so the offset is in axis values, not pixels.
		Point2D p1 = view.calculateUserPoint(panStart);
		Point2D p2 = view.calculateUserPoint(panCurrent);

		// If either conversion fails nothing moves and panStart keeps its old value, so the next
		// step covers the whole distance since then.
		if (p1 != null && p2 != null) {
			double xOffset = p2.getX() - p1.getX();
			double yOffset = p2.getY() - p1.getY();

			Axis xAxis = view.getXAxis();
			Axis yAxis = view.getYAxis();

			Range xRange = xAxis.getRange();
			Range yRange = yAxis.getRange();

			if (horizontalPanEnabled) {
				Range xNewRange;
				// Subtracting the offset moves the view with the mouse: dragging from x 10 to x 12
				// turns a range of 0 to 100 into -2 to 98. Time ranges are cast to long, dropping
				// any fractional part.
				if (xRange instanceof TimeRange) {
					xNewRange = new TimeRange((long)(xRange.minimum() - xOffset), (long)(xRange.maximum() - xOffset));
				} else {
					xNewRange = new NumericRange(xRange.minimum() - xOffset, xRange.maximum() - xOffset);
				}
				xAxis.setRange(xNewRange);				
			}

			if (verticalPanEnabled) {
				Range yNewRange;
				if (yRange instanceof TimeRange) {
					yNewRange = new TimeRange((long)(yRange.minimum() - yOffset), (long)(yRange.maximum() - yOffset));
				} else {
					yNewRange = new NumericRange(yRange.minimum() - yOffset, yRange.maximum() - yOffset);
				}
				yAxis.setRange(yNewRange);				
			}

			//Set panStart to panCurrent for next increment
			panStart = panCurrent;
			// Listeners hear of a step only after the ranges were changed.
			fireDrag();
		}
	}

	public void dragEnter(DropTargetDragEvent e) {
		// Drops are refused on the chart; dragOver also refuses and then passes the event to the
		// superclass.
		e.rejectDrag();
	}

	public void dragOver(DropTargetDragEvent e) {
		e.rejectDrag();
		super.dragOver(e);
	}

	protected void fireStart() {
		// Each fire method hands every listener a new GraphicalItem wrapping this handler.
		GraphicalItem o = new GraphicalItem(this);
		List listeners = getListeners();
		synchronized (listeners) {
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MouseEventTarget listener = (MouseEventTarget)iter.next();
				listener.panStarted(o);
			}
		}
	}

	protected void fireDrag() {
		GraphicalItem o = new GraphicalItem(this);
		List listeners = getListeners();
		synchronized (listeners) {
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MouseEventTarget listener = (MouseEventTarget)iter.next();
				listener.panDragged(o);
			}
		}
	}

	protected void fireEnd() {
		GraphicalItem o = new GraphicalItem(this);
		List listeners = getListeners();
		synchronized (listeners) {
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				MouseEventTarget listener = (MouseEventTarget)iter.next();
				listener.panEnded(o);
			}
		}
	}

	/**
	 * Duplicates are allowed, so a listener added twice gets each event twice; remove drops one
	 * copy.
	 */
	public void addListener(MouseEventTarget listener) {
		getListeners().add(listener);
	}

	public void removeListener(MouseEventTarget listener) {
		getListeners().remove(listener);
	}
}
