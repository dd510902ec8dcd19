/*
 * Drives dragging a NoC cell onto a floorplan site. A cell is armed either by a press on an
 * already-selected chart value or from the current selection; each pointer move then re-validates
 * the site under the cursor, and a commit places the cell's mapped hierarchical instance through
 * PlaceCommands. State lives in the moving cell, the validated target site, the last point and the
 * status text, which callers read between calls. The NoC solution fetched at construction maps
 * chart values to hierarchical instances, BELs and sites.
 */
package ui.views.noc;

import java.awt.Point;
import java.util.ArrayList;

import ui.cmd.PlaceCommands;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.noc.ChartFrame;
import ui.data.noc.ChartValue;
import ui.data.noc.ObjectKind;
import ui.data.noc.NocSolution;
import ui.views.ViewContext2;

/**
 * Handle placing a cell onto a floorplan site.
 * Call tryPickCell from mousePressed
 * Call selectCellFromSelection followed by checkSiteValid
 *    when dragging an object
 * Call checkSiteValid during mouseDragged events
 * REQUIRES: Call clearPlacement to clear
 */
public class CellPlacer {
  /**
   * Last point passed to tryPickCell or checkSiteValid, returned by getPoint.
   */
  private Point pendingPoint;
  /**
   * Cell being dragged; a non-null value arms placement for the mouse handler, and only
   * selectCellFromSelection, tryPickCell and clearPlacement change it.
   */
  private ChartValue movingCell;
  /**
   * Set only when checkSiteValid accepts the site under the point, and reset to null at the start
   * of every check.
   */
  private ChartFrame targetSite;
  private ChartFrame lastSite;
  private SelectionModel m_selection;
  private GraphCanvas editor;
  /**
   * Stays null when the base tab had no floorplan at construction.
   */
  private NocSolution siteMapper;
  private String statusText;

  public CellPlacer(GraphCanvas editor) {
    this.editor = editor;
    ViewContext2 baseTab = (ViewContext2) editor.getBaseTab();
    m_selection = baseTab.getSelection();
    Floorplan floorplan = baseTab.getFloorplan();
    if (floorplan != null) {
      siteMapper = floorplan.getFloorplanApi().getNocSolution();
    }
  }

  /**
   * Is the current selection a cell that can be placed?
   */
  public boolean hasPlaceableSelection() {
    // either a ChartValue or a HierInstance
    boolean hasPickable = false;
    Selectable cursor = m_selection.getCursor();
    // Placeable only if the editor shows a floorplan and the cursor object is of one of those two
    // kinds.
    if ((editor.getFloorplan() != null) && 
        (cursor != null) && 
        ((cursor instanceof ChartValue) || 
         (cursor instanceof HierInstance))) {
      hasPickable = true;
    }
    return hasPickable;
  }

  /**
   * If we have a selection, use it on mousePress
   */
  public boolean tryPickCell(java.awt.Point point) {
    boolean found = false;
    ArrayList siteArray = new ArrayList();
    Floorplan floorplan = editor.getFloorplan();
    // Without a floorplan nothing is picked, and the previous point and status text are kept.
    if (floorplan == null) return false;
    statusText = "";
    pendingPoint = point;
    Selectable obj = editor.findObject(point, siteArray);
    if (obj instanceof ChartValue) {
      ChartValue newCell = (ChartValue) obj;
      // A press on an unselected chart value does not arm a move, so the caller can start a normal
      // selection instead.
      if (m_selection.contains(obj)) {
        movingCell = newCell;
        found = true;
      }
    }
    return found;
  }

  /**
   * Take the cell to move from the current selection
   */
  public void selectCellFromSelection() {
    Selectable cursor = m_selection.getCursor();
    if (cursor instanceof ChartValue) {
      ChartValue newCell = (ChartValue) cursor;
      movingCell = newCell;
    } else if (cursor instanceof HierInstance) {
      HierInstance hinst = (HierInstance) cursor;
      // The mapping may yield null, leaving nothing to move; a cursor of any other kind keeps the
      // previous moving cell.
      movingCell = siteMapper.getTrafficInstForLhInstance(hinst);
    }
  }
  
  /**
   * While we have a movingCell, determine if it can be placed there
   */
  public boolean checkSiteValid(java.awt.Point point) {
    // clear position
    targetSite = null;
    pendingPoint = point;
    statusText = "";
    
    // With no cell armed, the status stays empty and no site lookup happens.
    if (movingCell == null) return false;

    boolean rc = false;

    statusText = "Place cell '" + movingCell.getName() + "'";
    ArrayList siteArray = new ArrayList();
    Floorplan floorplan = editor.getFloorplan();
    Selectable obj = editor.findObject(point, siteArray);
    StringBuilder message = new StringBuilder();
    // Clears the status bar before a possible diagnostic replaces it.
    editor.getView().getMainWindow().displayStatus("");

    if ((obj != null) && (obj instanceof ChartFrame)) {
      ChartFrame newSite = (ChartFrame) obj;

      if (floorplan != null) {
        ObjectKind objKind = movingCell.getComponentType();
        HierInstance virtualHinst = siteMapper.getLhInstanceForTrafficInst(movingCell);
        // Cells whose kind reports isMeInterface go onto a BEL found for the site; all other kinds
        // go onto the whole hard site.
        if (objKind.isMeInterface()) {
          // BEL
          Bel2 bel = siteMapper.findPlacementForComponent(floorplan, newSite);
          if ((bel != null) && 
              floorplan.getFloorplanApi().canPlaceAt(virtualHinst, bel, message)) {
            rc = true;
            targetSite = newSite;
            statusText += " at '" + targetSite.getName() + "'";
          }
        } else {
          // Hard Site
          Site site = siteMapper.getSiteForComponent(newSite);
          // This check gathers no message, so on failure the status bar gets an empty string.
          if ((site != null) && floorplan.getFloorplanApi().canPlaceAt(virtualHinst, new Bel2(site))) {
            rc = true;
            targetSite = newSite;
            statusText += " at '" + targetSite.getName() + "'";
          }
        }
      }
      
      if (!rc) {
        // For example, a cell 'm0' that fails over site 'S1' gives "S1: Invalid location for cell
        // 'm0'", while success gives "Place cell 'm0' at 'S1'".
        statusText = newSite.getName() + ": Invalid location for cell '" + movingCell.getName() + "'";
        editor.getView().getMainWindow().displayStatus(message.toString());
      }
    } else {
      // Pointer not over a site: the status bar is cleared, and false is returned with statusText
      // still naming the cell.
      editor.getView().getMainWindow().displayStatus(message.toString());
    }
    return rc;
  }
  
  public boolean commitPlacement(java.awt.Point point) {
    // Revalidates at this point, which also refreshes the targetSite used below.
    boolean rc = checkSiteValid(point);
    if (rc) {
      if (siteMapper != null) {
        PAFloorplan floorplan = editor.getFloorplan();
        // Branches on the moving cell's kind, as the check above did.
        if (movingCell.getComponentType().isMeInterface()) {
          Bel2 bel = siteMapper.findPlacementForComponent(floorplan, targetSite);
          HierInstance rtlInstance = siteMapper.getLhInstanceForTrafficInst(movingCell);
          // Places the instance on the BEL's own site together with that BEL; the hard-site branch
          // passes a null BEL instead.
          PlaceCommands.placeInstanceOnSite(floorplan, rtlInstance, bel.getSite(), bel, true);
        } else {
          Site site = siteMapper.getSiteForComponent(targetSite);
          HierInstance rtlInstance = siteMapper.getLhInstanceForTrafficInst(movingCell);
          PlaceCommands.placeInstanceOnSite(floorplan, rtlInstance, site, null, true);
        }
      }
      // Placement state is cleared whether or not the site was valid, so a failed commit also
      // disarms the move.
      clearPlacement();
    } else {
      clearPlacement();
    }
    return rc;
  }
  
  public ChartFrame getTargetSite() {
    return targetSite;
  }
  
  public java.awt.Point getPoint() {
    return pendingPoint;
  }
  
  public String getStatusText() {
    return statusText;
  }
  
  public ChartValue getMovingCell() {
    return movingCell;
  }
  
  /**
   * Resets the cell and target but keeps the last point and status text.
   */
  public void clearPlacement() {
    targetSite = null;
    movingCell = null;
  }

};
