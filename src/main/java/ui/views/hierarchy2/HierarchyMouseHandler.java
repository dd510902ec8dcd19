/*
 * Routes mouse gestures in the netlist editor. A left press starts a drag state chosen from the
 * active tab's interaction mode, drags update that state, and the release completes it; a double
 * click instead opens the instance under the pointer. The inherited mode field decides which step
 * runs, and drags entering or moving over the view are rejected.
 */
package ui.views.hierarchy2;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.Captioned;
import ui.utils.InteractionMode;

public class HierarchyMouseHandler extends ViewInteractionTool {
  private NetlistEditor view;
  private Point pressPoint; // Where the last plain left press happened

  public HierarchyMouseHandler(NetlistEditor view) {
    super(view);
    this.view = view;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    super.mousePressed(e);

    if (SwingUtilities.isLeftMouseButton(e)) {
      Captioned activeMode = view.getActiveBaseTab().getMode();
      dragStartEvent = e;

      // The zoom-area mode starts a selection box and the select-area mode starts panning; any
      // other mode only records where the press happened.
      if (activeMode == InteractionMode.ZOOM_AREA_MODE) startSelection(e);
      else if (activeMode == InteractionMode.SELECT_AREA_MODE) startPanning(e);
      else pressPoint = new Point(e.getX(), e.getY());
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // In mode 4 only the base release handling runs; none of the selecting, panning or opening
    // below applies.
    if (getMode() == 4) {
      super.mouseReleased(e);
      return;
    }

    super.mouseReleased(e);

    if (!SwingUtilities.isLeftMouseButton(e)) return;

    NetlistEditor gen_view = view;

    // A double click opens the clicked object only when it is an instance the editor allows
    // entering, then refreshes the toolbar for the new level.
    if (e.getClickCount() == 2) {
      Selectable obj = view.findObject(e, null);
      if (obj == null) return;
      if (obj.getKind() == ObjectType.INSTANCE) {
        HierInstance inst = (HierInstance) obj;

        if (view.canEnterInstance(inst)) {
          view.openInstance(inst);
          view.updateToolbar();
        }
      }

    } else {
      switch (mode) {
        case 0:
          gen_view.selectObject(e);
          break;
        case 1:
          finishPanning(e);
          break;
        case 2:
          dragSelection(e);
          break;
        case 3:
          selectWithinRect(e);
          break;
      }

      // Re-runs hover handling at the release position so hover state matches where the pointer
      // ended.
      mouseMoved(e);
    }
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    super.mouseDragged(e);

    if (mode == 4) return;

    view.updateStatusInfo(e);

    if (SwingUtilities.isLeftMouseButton(e)) {

      // Computed before the switch: in mode 0 a drag over a hovered object starts dragging it, and
      // over empty space starts a multi-selection.
      boolean operatedOn = mode != 0;

      switch (mode) {
        case 1:
          updatePanning(e);
          break;
        case 2:
          startDragging(e);
          break;
        case 3:
          updateRubberBand(e);
          break;
        default:
          if (view.getHoveredObject() != null) {
            view.beginDrag(e);
          } else if (!operatedOn) {
            startMultiSelect(e);
          }

      }

      // Auto-scrolls near the view edge only for drags in a non-zero mode that are not resizing.
      if (operatedOn) if (!isResizable(e)) edgeAutoScroll(e);
    }
  }

  @Override
  public void dragEnter(DropTargetDragEvent e) {
    e.rejectDrag();
  }

  @Override
  public void dragOver(DropTargetDragEvent e) {
    e.rejectDrag();
    super.dragOver(e);
  }

  /**
   * Ends drag state 1, the zoom-area box started in ZOOM_AREA_MODE, by zooming to the box.
   */
  private void finishPanning(MouseEvent e) {
    finishZoomBox(e);
  }

  /**
   * Resizes the zoom-area box of drag state 1 as the pointer moves.
   */
  private void updatePanning(MouseEvent e) {
    updateSelection(e);
  }

  /**
   * Resizes the area-selection rectangle of drag state 2, started in SELECT_AREA_MODE.
   */
  private void startDragging(MouseEvent e) {
    updateSelection(e);
  }

  /**
   * Overriden to de-select the SELECT_AREA button.
   */
  @Override
  public void dragSelection(MouseEvent e) {
    super.dragSelection(e);
    view.getSelectAreaButton().setSelected(false);
  }
}
