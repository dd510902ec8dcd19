/*
 * Pointer and drag-and-drop tool for the NoC graph canvas that lets a user move a cell onto a
 * site, handing all placement state to one CellPlacer. A left press on a selected chart value arms
 * the placer, drags re-validate the site under the pointer and repaint, and release commits. Drops
 * from outside follow the same path: dragEnter arms from the selection, dragOver validates, drop
 * commits and dragExit disarms. Zoom, area-select and rubber-band modes use the base tool's
 * helpers.
 */
package ui.views.noc;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.data.noc.ChartFrame;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.Captioned;
import ui.utils.InteractionMode;


public class PlacementMouseHandler extends ViewInteractionTool {

  private CellPlacer placer;
  private GraphCanvas editor;

  public PlacementMouseHandler(GraphCanvas editor) {
    super(editor);
    placer = new CellPlacer(editor);
    this.editor = editor;
  }

  public CellPlacer getPlacer() {
    return placer;
  }

  @Override
  public void mousePressed(MouseEvent event) {
    super.mousePressed(event);
    if (SwingUtilities.isLeftMouseButton(event)) {
      // Zoom-area mode begins a selection box and select-area mode begins panning; any other mode
      // tries a cell pick.
      Captioned mode = view.getActiveBaseTab().getMode();
      dragStartEvent = event;
      if (mode == InteractionMode.ZOOM_AREA_MODE) {
        startSelection(event);
      } else if (mode == InteractionMode.SELECT_AREA_MODE) {
        startPanning(event);
      } else {
        // notify placer that a potential pick
        if (placer.tryPickCell(event.getPoint())) {
        // a cell was picked so don't start multi select
        // that aspect will be handled in mouseReleased or mouseDragged
        } else {
          startPoint = new Point(event.getX(), event.getY());
        }
      }
    }
  }


  @Override
  public void mouseReleased(MouseEvent event) {
    // Mode 4 is handled wholly by the base class, with no placement or selection here.
    if (getMode() == 4) {
      super.mouseReleased(event);
      return;
    }
    super.mouseReleased(event);

    if (SwingUtilities.isLeftMouseButton(event)) {
      GraphCanvas canvas = (GraphCanvas) view;
      // A double click ends handling without placing or selecting.
      if (event.getClickCount() == 2) {
        return;
      }
      switch (mode) {
        case 1:
          finishZoomBox(event);
          break;

        case 2:
          selectWithinRect(event);
          break;

        case 3:
          finishGesture(event);
          break;

        default: {
          // Validates before committing, then clears and repaints either way, so an invalid
          // release also drops the armed cell.
          if (placer.getMovingCell() != null) {
            if (placer.checkSiteValid(event.getPoint())) {
              placer.commitPlacement(event.getPoint());
            }
            placer.clearPlacement();
            editor.repaintAll();
          } else if (mode == 0) {
            // Search Site and select
            canvas.selectObject(event);
            // Reset Pointer Tool
            setMode(0);
          }
        }
        break;
      }
      // Passes the release event to mouseMoved so that pointer-move handling runs at the final
      // position.
      mouseMoved(event);
    }
  }

  @Override
  public void mouseDragged(MouseEvent event) {
    super.mouseDragged(event);
    // Mode 4 drags get only the base handling, with no status update.
    if (mode == 4) {
      return;
    }
    view.updateStatusInfo(event);
    if (SwingUtilities.isLeftMouseButton(event)) {
      // Edge auto-scroll applies in every mode except 0; in mode 0, a drag with no armed cell
      // starts multi-select.
      boolean auto_scroll = (mode != 0);
      switch (mode) {
        case 1:
          updateSelection(event);
          break;

        case 2:
          dragSelection(event);
          break;

        case 3:
          updateRubberBand(event);
          break;

        default:
          if (placer.getMovingCell() != null) {
            //  check to see if the cell can be placed here
            placer.checkSiteValid(event.getPoint());
            // Repaints after each check so the canvas follows the changing target site.
            editor.repaintAll();
          } else if (!auto_scroll) {
            startMultiSelect(event);
          }
          break;
      }
      // Skipped when isResizable reports the pointer is on a resize spot.
      if (auto_scroll && !isResizable(event)) {
        edgeAutoScroll(event);
      }
    }
  }

  /**
   * Drop Target API
   */

  @Override
  public void dragEnter(DropTargetDragEvent event) {
    // Rejected unless the selection is placeable and resolves to a cell; a HierInstance with no
    // mapped traffic instance resolves to none.
    if (placer.hasPlaceableSelection()) {
      placer.selectCellFromSelection();
      if (placer.getMovingCell() != null) {
        event.acceptDrag(DnDConstants.ACTION_COPY);
      } else {
        event.rejectDrag();
      }
    } else {
      event.rejectDrag();
    }
  }

  @Override
  public void dragOver(DropTargetDragEvent event) {
    // Target from the previous check, compared after revalidating to spot a change of site.
    ChartFrame target_site = placer.getTargetSite();

    if (!placer.checkSiteValid(event.getLocation())) {
      // An invalid spot rejects the drag only if a site was valid before; otherwise neither accept
      // nor reject is called here.
      if (target_site != null) {
        event.rejectDrag();
      }
    } else {
      // Repaints at once when the valid site is new or differs from the previous one.
      if ((target_site == null) || !(target_site.equals(placer.getTargetSite()))) {
        editor.repaintAll();
      }
      event.acceptDrag(DnDConstants.ACTION_COPY);
    }
    
    onDropDrag(event);
    
    editor.repaintAll();

    super.dragOver(event);
  }

  @Override
  public void dragExit(DropTargetEvent event) {
    editor.repaintAll();
    // Leaving the canvas disarms the placer, so a later drag starts fresh.
    placer.clearPlacement();
    super.dragExit(event);
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    // commitPlacement validates, places and clears, so the drop is accepted only when the cell was
    // placed.
    if (!placer.commitPlacement(event.getLocation())) {
      event.rejectDrop();
    } else {
      event.acceptDrop(DnDConstants.ACTION_COPY);
    }
    editor.repaintAll();
    super.drop(event);
  }

  @Override
  public void selectWithinRect(MouseEvent event) {
    super.selectWithinRect(event);
    // Unpresses the select-area button once the area selection is made.
    editor.getSelectAreaButton().setSelected(false);
  }
};
