package ui.views.neighborroute;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ui.data.ahier.AHNet;
import ui.data.device.collections.RouteSolderVector;
import ui.data.device.collections.RouteSolderVectorVector;
import ui.data.device.nodes.Node2;
import ui.data.netlist.InstTerm;
import ui.data.physdb.RouteSolder;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.fed.util.FedColors;
import ui.views.fed.util.FedUtils;
import ui.views.fededitor.FedEditor;
import ui.views.netgap.NetGapView;
import ui.views.assignrouting.dialog.TargetLoadPinDialog;
import ui.views.assignrouting.dialog.AutoRouteTask;

/**
 * Controller of the neighbor route selection shown in the graph view.
 *
 */
public class NeighborRouteController {

  private static final int panelWidth = SwingUtils.scaleSize(350.0F);

  /**
   * graph view handle.
   */
  public FedEditor graphView;

  /**
   * The parent view.
   */
  public NetGapView parent;

  /**
   * The neighbors of the selected route solder.
   */
  protected RouteSolderVectorVector neighborSet;
  
  /**
   * The selected route solders.
   */
  private ArrayList solders;
  
  /**
   * The selected index.
   */
  public int selectedIndex;

  private AHNet selectedHierItem;
  
  private InstTerm netlist;

  private int dividerLocation = -1;

  private boolean lastRoutable;
  
  private HashMap pairCache;
  
  /**
   * Constructor.
   * 
   * @param parent the parent view
   */
  public NeighborRouteController(NetGapView parent) {
    selectedIndex = -1;
    solders = new ArrayList();
    this.parent = parent;
    this.graphView = parent.owner;
  }

  //------------------------------------------
  // selection handling
  //------------------------------------------

  public boolean hasSelectedHierItem() {
    return selectedHierItem != null;
  }

  public AHNet getSelectedHierItem() {
    return selectedHierItem;
  }

  private void showDetailDialog(AHNet hierItem) {
    selectedHierItem = hierItem;
    
    new TargetLoadPinDialog(this, hierItem).showDialog();
  }

  /**
   * Selects a route.
   * 
   * @param point the given location
   * @return route solder or null if fails
   */
  public Pair selectAtPoint(Point point) {
    // Both a hierarchical item and a neighbor set are needed; otherwise there is nothing to pick
    // from.
    if (selectedHierItem == null || neighborSet == null) {
      return null;
    }

    Pair pair = hitTestRoute(point);
    if (pair == null) {
      return null;
    }

    // The picked neighbor's route is appended after the current selection, which also moves the
    // selection to that neighbor.
    appendRouteFrom(FedUtils.solderVectorOf(neighborSet, (RouteSolder) pair.getObj1()),
        ((RouteSolder) pair.getObj1()).getNode(), -1);

    return pair;
  }

  public RouteSolder findSoldierFor(ArrayList hierPinLeaf) {
    ArrayList nodes = FedUtils.nodesFromCollection(hierPinLeaf, true);
    for (Iterator nodeIt = nodes.iterator(); nodeIt.hasNext();) {
      Node2 node = (Node2) nodeIt.next();
      for (Iterator solderIt = solders.iterator(); solderIt.hasNext();) {
        RouteSolder solder = (RouteSolder) solderIt.next();
        if (solder.getNode() != null && solder.getNode().equals(node)) {
          return solder;
        }
      }
    }
    return null;
  }

  /**
   * A midpoint used to hit test against neighbor routes only.
   * 
   * @param point the midpoint
   * @return Floorplan.Pair
   */
  public Pair hitTestNeighbor(Point point) {
    if (neighborSet == null) {
      return null;
    }

    RouteSolder soldier = getSelectedSoldier();
    RouteSolder neighbor = getSoldierAt(selectedIndex - 1);
    boolean hitGapOnly = (neighbor != null && neighbor.isGapNode());
    boolean hitText = graphView.displayState.textVisible;
    
    // Same priority as hitTestRoute, but shapes are computed on each call instead of read from
    // pairCache.
    if (hitGapOnly) {
      Pair pair = graphView.floorplanModel.findRouteInList(soldier, neighborSet.getFirstPins(), point, hitText);
      if (pair != null) {
        return pair;
      }
    }
    return graphView.floorplanModel.findRouteInList(null, neighborSet.getSolders(), point, hitText);
  }

  /**
   * Hit test against all route solders including gap.
   * 
   * @param point the midpoint
   * @return Floorplan.Pair
   */
  public Pair hitTestRoute(Point point) {
    if (neighborSet == null) {
      return null;
    }

    // The cache is built lazily and is cleared whenever neighborSet changes, so it is rebuilt on
    // the next hit test or paint.
    if (pairCache == null) {
      cacheNeighborPairs();
    }

    RouteSolder soldier = getSelectedSoldier();
    RouteSolder neighbor = getSoldierAt(selectedIndex - 1);
    boolean hitGapOnly = (neighbor != null && neighbor.isGapNode());

    boolean hitText = graphView.displayState.textVisible;
    
    // After a gap node the first pins are hit tested against the selected solder first; a miss
    // falls back to testing all cached pairs with no reference solder.
    if (hitGapOnly) {
      Pair pair = graphView.floorplanModel.findRouteInMap(soldier, pairCache, point, hitText);
      if (pair != null) {
        return pair;
      }
    }
    
    return graphView.floorplanModel.findRouteInMap(null, pairCache, point, hitText);
  }

  /**
   * Hit test against the selected pins.
   * 
   * @param point the midpoint
   * @return Floorplan.Pair
   */
  public Pair hitTestSolders(Point point) {
    return graphView.floorplanModel.findRouteInList(null, solders, point, true);
  }

  /**
   * Paints the selected route solders.
   * 
   * @param g graphics
   */
  public void paintSelectedSolders(Graphics2D g) {
    if (selectedHierItem == null) {
      return;
    }
    // draw selected node
    graphView.saveGraphicsContext(g);
    g.setColor(FedColors.selectionColor);
    // The selected item is drawn here only when the selection manager has not already drawn it.
    if (!FedUtils.isSelectedOrHighlighted(graphView.floorplan, selectedHierItem)) {
      ArrayList nodes = new ArrayList();
      nodes.add(selectedHierItem);
      graphView.floorplanModel.painter.drawNets(g, nodes, new ArrayList());
    }

    g.setStroke(createRouteStroke());

    Color rin = FedUtils.getFixedInstanceColor();
    Color rvn = FedUtils.getConflictNetColor();

    for (Iterator j = solders.iterator(); j.hasNext();) {
      RouteSolder soldier = null;
      
      RouteSolder rs = (RouteSolder) j.next();
      // Gap nodes have no route shape of their own and are skipped.
      if (!rs.isGapNode()) {
        soldier = rs;
      } else {
        continue;
      }
      
      Shape ms = graphView.floorplanModel.getRouteShape(soldier, null,
          graphView.displayState.selectedTextVisible, false);
      if (ms != null) {
        Rectangle r = GeometryUtils.getBounds(ms);
        if (GeometryUtils.intersects(r, graphView.m_viewableAndDamaged)) {
          g.setColor(FedUtils.isSelectedOrHighlighted(graphView.floorplan, soldier) ? FedUtils
              .highlightColorOf(graphView.floorplan, soldier) : rin);
          graphView.floorplanModel.xgd.m_mgr.drawShape(g, ms);
          
          // draw conflict nets if any
          RouteSolder rs2 = soldier;
          // Conflicting nets of a visible selected solder are overlaid in the conflict color.
          if (graphView.routeApi.hasConflicts(rs2.getNode())) {
            ArrayList ids = graphView.routeApi.getConflictNetIds(rs2.getNode());
            if (!ids.isEmpty()) {
              g.setColor(rvn);
              for (Iterator idIt = ids.iterator(); idIt.hasNext();) {
                Long netId = (Long) idIt.next();
                Shape path = graphView.floorplanModel.getNetShape(netId.longValue(), false);
                if (path != null) {
                  graphView.floorplanModel.xgd.m_mgr.drawShape(g, path);
                }
              }
            }
          }
        }
      }
    }
    
    graphView.restoreGraphicsContext(g);
  }

  /**
   * Renders all neighbors.
   * 
   * @param g graphics
   */
  public void paintNeighborRoutes(Graphics2D g) {
    if (neighborSet == null) {
      return;
    }
    if (pairCache == null) {
      cacheNeighborPairs();
    }

    long t = XgdRenderUtils.now();
    graphView.saveGraphicsContext(g);

    // apply viewable effects
    boolean zoomed = graphView.displayState.zoomFactor < 2;
    // TEXT
    BasicStroke btext = zoomed ? (BasicStroke) g.getStroke() : createRouteStroke();
    BasicStroke bwire = StrokeFactory.scaled(zoomed ? (BasicStroke) g.getStroke() : graphView.wireStroke,
        graphView.floorplanModel.getScaleFactor());

    RouteSolder selected = getSelectedSoldier();

    // draw pins of neighbor first if the previous solder is a gap node
    RouteSolder neighbor = getSoldierAt(selectedIndex - 1);
    boolean hitGapOnly = (neighbor != null && neighbor.isGapNode());
    boolean hitText = graphView.displayState.textVisible;
    
    Rectangle rect = graphView.m_viewableAndDamaged;
    
    if (hitGapOnly) {
      for (Iterator j = neighborSet.getFirstPins().iterator(); j.hasNext();) {
        RouteSolder soldier = (RouteSolder) j.next();
        // text over wire
        if (FedUtils.isSelectedDeep(graphView.floorplan, soldier)) {
          g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
          g.setStroke(btext);
          // Once a selected or highlighted solder is met, hitText stays true for every later
          // solder in this paint, so their text is drawn too.
          hitText = true;
        } else if (FedUtils.isHighlightedDeep(graphView.floorplan, soldier)) {
          g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
          g.setStroke(bwire);
          hitText = true;
        } else {
          g.setColor(Color.WHITE);
          g.setStroke(bwire);
        }
  
        Pair pair = (Pair) pairCache.get(soldier);
        if (pair != null) {
          
          boolean drawable = false;
          // check both segments and text
          Rectangle r = null;
          r = GeometryUtils.getBounds((Shape) pair.getObj1());
          
          // Only the first-pin loop checks text bounds; the main neighbor loop culls on the
          // segment bounds alone.
          if (GeometryUtils.intersects(r, rect)) {
            drawable = true;
          } else {
            // A segment outside the visible area is still drawn when its text bounds intersect it,
            // but only at zoom factor 3 or more.
            if (graphView.displayState.zoomFactor >= 3.0f) {
              r = GeometryUtils.getBounds((Shape) pair.getObj2());
              if (GeometryUtils.intersects(r, rect)) {
                drawable = true;
              }
            }
          }
          if (drawable) {
            graphView.floorplanModel.xgd.m_mgr.drawShape(g, (Shape) pair.getObj1());
            if (hitText && pair.hasObj2()) {
              graphView.floorplanModel.xgd.m_mgr.drawShape(g, (Shape) pair.getObj2());
            }
          }
        }
      }
    }

    for (Iterator j = neighborSet.getSolders().iterator(); j.hasNext();) {
      RouteSolder soldier = (RouteSolder) j.next();
      // text over wire
      if (FedUtils.isSelectedDeep(graphView.floorplan, soldier)) {
        g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
        g.setStroke(btext);
        hitText = true;
      } else if (FedUtils.isHighlightedDeep(graphView.floorplan, soldier)) {
        g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
        g.setStroke(bwire);
        hitText = true;
      } else {
        g.setColor(Color.WHITE);
        g.setStroke(bwire);
      }

      Pair pair = (Pair) pairCache.get(soldier);
      if (pair != null) {
        
        Rectangle r = null;
        r = GeometryUtils.getBounds((Shape) pair.getObj1());
        
        if (GeometryUtils.intersects(r, graphView.m_viewableAndDamaged)) {
          graphView.floorplanModel.xgd.m_mgr.drawShape(g, (Shape) pair.getObj1());
          if (hitText && pair.hasObj2()) {
            graphView.floorplanModel.xgd.m_mgr.drawShape(g, (Shape) pair.getObj2());
          }
        }
      }
    }
    
    graphView.restoreGraphicsContext(g);
    // Logs the paint time against a 0.150 threshold.
    XgdRenderUtils.debugIfSlow("GUI.FedAssignRouting.drawAllNeighborRouteSolders", t, 0.150f);
  }
  
  /**
   * The cache starts as a copy of the route model's pairs and is then overlaid with shapes for the
   * neighbors, keyed by RouteSolder; gap nodes are skipped and get no entry.
   */
  private void cacheNeighborPairs() {
    if (neighborSet == null) {
      return;
    }
    long t = XgdRenderUtils.now();
    pairCache = new HashMap(getRouteModel().getMaxNeighbors());
    RouteSolder selected = getSelectedSoldier();
    RouteSolder neighbor = getSoldierAt(selectedIndex - 1);
    boolean hitGapOnly = (neighbor != null && neighbor.isGapNode());
    // When the solder before the selection is a gap node, the neighbor's first pins are cached
    // with shapes relative to the selected solder; ordinary neighbors are cached afterwards with
    // no reference, so a solder in both lists ends with the second shape.
    if (hitGapOnly) {
      for (Iterator j = neighborSet.getFirstPins().iterator(); j.hasNext();) {
        RouteSolder soldier = (RouteSolder) j.next();
        if (soldier.isGapNode()) {
          continue;
        }
        
        Pair pair = graphView.floorplanModel.getRouteShapePair(soldier, selected);
        if (pair != null) {
          pairCache.put(soldier, pair);
        }
      }
    }
    for (Iterator j = neighborSet.getSolders().iterator(); j.hasNext();) {
      RouteSolder soldier = (RouteSolder) j.next();
      if (soldier.isGapNode()) {
        continue;
      }
      Pair pair = graphView.floorplanModel.getRouteShapePair(soldier, null);
      if (pair != null) {
        pairCache.put(soldier, pair);
      }
    }
    XgdRenderUtils.debugIfSlow("GUI.FedAssignRouting._cacheAllNeighborRouteSolders", t, 0.150f);
  }

  /**
   * Renders all neighbors without the shape cache.
   * 
   * @param g graphics
   */
  public void paintNeighborRoutesPlain(Graphics2D g) {
    if (neighborSet == null) {
      return;
    }
    long t = XgdRenderUtils.now();
    graphView.saveGraphicsContext(g);

    // apply viewable effects
    boolean zoomed = graphView.displayState.zoomFactor < 2;
    // TEXT
    BasicStroke btext = zoomed ? (BasicStroke) g.getStroke() : createRouteStroke();
    BasicStroke bwire = StrokeFactory.scaled(zoomed ? (BasicStroke) g.getStroke() : graphView.wireStroke,
        graphView.floorplanModel.getScaleFactor());

    // draw route of the selected node/vertex
    RouteSolder selected = getSelectedSoldier();

    // draw pins of neighbor first if the previous solder is a gap node
    RouteSolder neighbor = getSoldierAt(selectedIndex - 1);
    boolean hitGapOnly = (neighbor != null && neighbor.isGapNode());
    boolean hitText = graphView.displayState.textVisible;
    if (hitGapOnly) {
      for (Iterator j = neighborSet.getFirstPins().iterator(); j.hasNext();) {
        RouteSolder soldier = (RouteSolder) j.next();
        // text over wire
        if (FedUtils.isSelectedDeep(graphView.floorplan, soldier)) {
          g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
          g.setStroke(btext);
          hitText = true;
        } else if (FedUtils.isHighlightedDeep(graphView.floorplan, soldier)) {
          g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
          g.setStroke(bwire);
          hitText = true;
        } else {
          g.setColor(Color.WHITE);
          g.setStroke(bwire);
        }
  
        Shape ms = graphView.floorplanModel.getRouteShape(soldier, selected, hitText, false);
        if (ms != null) {
          Rectangle r = GeometryUtils.getBounds(ms);
          if (GeometryUtils.intersects(r, graphView.m_viewableAndDamaged)) {
            graphView.floorplanModel.xgd.m_mgr.drawShape(g, ms);
          }
        }
      }
    }

    for (Iterator j = neighborSet.getSolders().iterator(); j.hasNext();) {
      RouteSolder soldier = (RouteSolder) j.next();
      // text over wire
      if (FedUtils.isSelectedDeep(graphView.floorplan, soldier)) {
        g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
        g.setStroke(btext);
        hitText = true;
      } else if (FedUtils.isHighlightedDeep(graphView.floorplan, soldier)) {
        g.setColor(FedUtils.highlightColorOf(graphView.floorplan, soldier));
        g.setStroke(bwire);
        hitText = true;
      } else {
        g.setColor(Color.WHITE);
        g.setStroke(bwire);
      }
      
      Shape ms = graphView.floorplanModel.getRouteShape(soldier, null, hitText, false);
      if (ms != null) {
        Rectangle r = GeometryUtils.getBounds(ms);
        if (GeometryUtils.intersects(r, graphView.m_viewableAndDamaged)) {
          graphView.floorplanModel.xgd.m_mgr.drawShape(g, ms);
        }
      }
    }
    graphView.restoreGraphicsContext(g);
    XgdRenderUtils.debugIfSlow("GUI.FedAssignRouting.drawAllNeighborRouteSolders", t, 0.150f);
  }

  /**
   * Determines whether there are selected neighbors.
   * 
   * @return true selected, otherwise false
   */
  public boolean isSelectionActive() {
    return hasSelectedHierItem();
  }

  /**
   * Select native graph view item: device or hierarchical.
   * 
   * @param src element node
   */
  public void selectNode(AHNet src) {
    resetState(false);
    // show the detail dialog
    showDetailDialog(src);
  }

  /**
   * Sets the selected object list for neighbor display.
   * 
   * @param obj the ah net
   * @param ahInst the ah instance node
   * @param soldier the route node
   */
  public void showSelection(AHNet obj, InstTerm ahInst, RouteSolder soldier) {
    ArrayList objects = graphView.routeApi.getRouteSolderList(obj, ahInst, soldier);
    
    selectedHierItem = obj;

    this.netlist = ahInst;

    if (!objects.isEmpty()) {
      // Collected solders are appended, not replacing; callers such as selectNode clear the list
      // first through resetState.
      solders.addAll(objects);
      // Without an instance terminal the last collected solder becomes the selection and its
      // neighbors are searched directly; with one, routing is refreshed through the routing panel
      // instead.
      if (netlist == null) {
        // sync neighbors
        int index = objects.size() - 1;
        selectedIndex = index;
        RouteSolder s = (RouteSolder) objects.get(index);
        neighborSet = (RouteSolderVectorVector) graphView.routeApi.getNeighborRouteSolders(
                s, 1, 1000, true, null, "", solders).getObj1();
        pairCache = null;
        syncSelection();
      } else {
        FedUtils.updateRouting(graphView.routingPanel, true);
      }
      Rectangle rect = graphView.displayState.getBounds(solders);
      if (rect != null && graphView.getDeviceView().isAutoFitSelection()) {
        graphView.fitViewableArea(rect, false);
      }
      refreshViews(true, true);
    }

    AssignRoutingPanel helper = graphView.getOverlayHelper();
    JSplitPane pane = graphView.getOverlayPanel();
    helper.setVisible(true);
    if (dividerLocation == -1) {
      // On first show the divider is placed so the right pane gets panelWidth pixels, and that
      // position is remembered in dividerLocation; later shows reuse the remembered position
      // instead of recomputing it.
      pane.setDividerLocation(dividerLocation = pane.getLeftComponent().getWidth()
          - panelWidth);
      pane.getRightComponent().revalidate();
    } else {
      pane.setDividerLocation(dividerLocation);
    }
    pane.setDividerSize(HSystem.isWindows() ? 5 : 6); 
  }

  /**
   * Sets the selected ah hierarchical item for neighbor display.
   * 
   * @param obj the ah net
   */
  public void setSelectedNode(AHNet obj) {
    // Passing null also clears the routing of the selection source; a non-null item is selected
    // later on the event thread.
    resetState(obj == null);
    if (obj != null) {
      FedUtils.updateRouting(graphView.selectionSource, false);
      SwingUtilities.invokeLater(() -> graphView.floorplan.getSelection().setSelection(obj,
          graphView.selectionSource));
    }

    AssignRoutingPanel helper = graphView.getOverlayHelper();
    // When the overlay is not showing there is nothing to collapse, and dividerLocation must keep
    // its earlier value rather than be overwritten.
    if (!helper.isShowing()) {
      return;
    }
    helper.clear();
    helper.setVisible(false);
    JSplitPane pane = graphView.getOverlayPanel();
    // The current divider position is saved before hiding so the next showSelection restores the
    // width the user left; pushing the divider to Integer.MAX_VALUE with size 0 collapses the
    // right pane fully.
    dividerLocation = pane.getDividerLocation();
    pane.setDividerLocation(Integer.MAX_VALUE);
    pane.setDividerSize(0);
  }

  /**
   * Captures the current state: hier item, instance terminal, selection list and neighbor set.
   * 
   * @param shouldClone true for clone selection list
   * 
   * @return Floorplan.Quadruplet
   */
  public Quadruplet captureState(boolean shouldClone) {
    // Without cloning, the returned list is the live solders list and reflects later changes to
    // this controller.
    return new Quadruplet(getSelectedHierItem(), netlist,
        shouldClone ? new ArrayList(solders) : solders, neighborSet);
  }

  /**
   * Opens the wait dialog running the given task.
   * 
   * @param analogOrDigital
   * @param aCombineToOne
   * @param aTitle
   */
  public void showWaitDialog(final int analogOrDigital, final boolean aCombineToOne,
      final String aTitle) {
    final AutoRouteTask task = new AutoRouteTask(this, analogOrDigital, aCombineToOne, aTitle);
    final TaskDialog dlg = new TaskDialog(graphView.getTopLevelFrame(), task);
    dlg.setInitDelay(2000);
    dlg.startLongTask();
  }

  //-------------------------------------------------------------------
  // set/refresh neighbor selection
  //-------------------------------------------------------------------

  private void refreshRouteAt(int variant, int coord) {
    setSelectedList(graphView.routeApi.removeRouteSolders(variant, coord, solders), true, false);
    // A new route variant replaces the list, so the old index and neighbors no longer apply.
    selectedIndex = -1;
    clearRoutes();
    graphView.repaintAll();
  }

  /**
   * Sets routing variant at the given setting.
   * 
   * @param variant settings
   * @param coord the coordinate setting
   */
  public void refreshRoute(int variant, int coord) {
    refreshRouteAt(variant, coord);
  }

  /**
   * Appends neighbor routes from a given origin.
   * 
   * @param routes new neighbors
   * @param target the selected device node
   * @param neighborDepth the search depth for neighbors
   */
  public void appendRouteFrom(RouteSolderVector routes, Node2 target, int neighborDepth) {
    if (routes == null) {
      return;
    }
    
    // A neighborDepth of -1 means insert at the current selection.
    ArrayList s = graphView.routeApi.addRouteSolderPath(routes,
        neighborDepth != -1 ? neighborDepth : selectedIndex, solders);
    setSelectedList(s, true, false);
    
    // The selection advances one step past the insertion point, clamped to the last element.
    // Example: selectedIndex 2 with 3 solders after insertion gives min(3, 2) = 2.
    selectedIndex = Math.min(selectedIndex + 1, s.size() - 1);
    // setSelectedDevice resets selectedIndex from the target, so the clamped value above only
    // survives when the target is a pin node or absent.
    setSelectedDevice(target, selectedIndex);
    
    graphView.repaintAll();
  }

  /**
   * Sets the selected object list.
   * 
   * @param obj the selected object list
   * @param refreshSoldiers boolean
   * @param refreshState boolean
   */
  public void setSelectedList(ArrayList obj, boolean refreshSoldiers, boolean refreshState) {
    solders.clear();
    solders.addAll(obj);
    refreshViews(refreshSoldiers, refreshState);
  }

  /**
   * Determines whether a device node can be validated from the selected or neighbors.
   * 
   * @param target the target node
   * @return true if found, otherwise false
   */
  public boolean containsDevice(Node2 target) {
    return (isInSolders(target) || isInNeighbors(target));
  }

  /**
   * Finds if the given device node is among the selected route solders.
   * 
   * @param target the target device node
   * @return true if found, otherwise false
   */
  public boolean isInSolders(Node2 target) {
    return FedUtils.findSolder(solders, target) != null;
  }

  /**
   * Finds if the given device node is among the neighbors.
   * 
   * @param target the target device node
   * @return true if found, otherwise false
   */
  public boolean isInNeighbors(Node2 target) {
    return neighborSet != null && FedUtils.findSolder(neighborSet.getSolders(), target) != null;
  }

  /**
   * Selects a neighbor by walking all neighbors from the selected device node.
   * 
   * @param target the target node
   */
  public void selectDevice(Node2 target) {
    RouteSolder s = getSelectedSoldier();
    if (s != null && s.isGapNode() && !containsDevice(target)) {
      appendRouteFrom(RouteSolder.createWrapper(target, null, null), target, -1);
    } else {
      appendRouteFrom(FedUtils.solderVectorForNode(neighborSet, target), target, -1);
    }
  }

  /**
   * Selects a neighbor by walking all neighbors from the selected device node.
   * 
   * @param target the target node
   * @param start the step to start walking
   * @return int the index of current selection
   */
  public int setSelectedDevice(Node2 target, int start) {
    ExtendedTable table = graphView.getOverlayHelper().getAssignedTable().getTable();
    Cursor prevCursor = table.getCursor();
    SwingUtils.setWaitCursor(table);

    // must reset before checking
    this.selectedIndex = solders.indexOf(FedUtils.findSolder(solders, target));
    
    // Neighbors and cached shapes belong to the previous selection, so both are dropped before
    // being rebuilt or left empty.
    this.neighborSet = null;
    pairCache = null;
    if (target != null && !target.isPinNode()) {
      Pair pair = graphView.routeApi.getNeighborRouteSolders(getSelectedSoldier(),
          getRouteModel().getHopCount(), getRouteModel().getMaxNeighbors(),
          getRouteModel().isOverlapAllowed(),
          netlist, getRouteModel().getNodeFilterText(), solders);
      neighborSet = (RouteSolderVectorVector) pair.getObj1();
      lastRoutable = (Boolean) pair.getObj2();
    } else {
      // For a pin node or null target no neighbors are computed; the caller's start index is used
      // as the selection when it is not -1.
      if (start != -1) {
        selectedIndex = start;
      }
    }
    refreshViews(false, true);
    graphView.repaintAll();

    // The table's previous cursor is restored only on normal return; an exception from
    // computeNeighbors leaves the wait cursor in place.
    table.setCursor(prevCursor);
    
    return selectedIndex;
  }

  /**
   * Reselect current device selection.
   * 
   * @return the selected index
   */
  public int reselectCurrent() {
    if (selectedIndex == -1) {
      return selectedIndex;
    }
    // Re-running setSelectedDevice on the same node recomputes its neighbors and refreshes the
    // views.
    return setSelectedDevice(((RouteSolder) solders.get(selectedIndex)).getNode(), selectedIndex);
  }
  /**
   * Clears all neighbors and routes.
   */
  public void clearRoutes() {
    neighborSet = null;
    pairCache = null;
    refreshViews(false, true);
    graphView.repaintAll();
  }

  /**
   * Refreshes dependent views.
   * 
   * @param refreshSoldiers boolean
   * @param refreshState boolean
   */
  private void refreshViews(boolean refreshSoldiers, boolean refreshState) {
    if (!refreshSoldiers && !refreshState) {
      return;
    }
    AssignRoutingPanel helper = graphView.getOverlayHelper();
    if (helper == null) {
      return;
    }
    if (refreshSoldiers) {
      helper.refreshAssignedTable();
    }
    if (refreshState) {
      helper.refreshNeighborTable();
    }
  }

  /**
   * Sync selection for the selected node.
   */
  private void syncSelection() {
    if (solders.isEmpty()) {
      return;
    }
    // The bounds check keeps a stale index from reaching solders.get.
    if (selectedIndex != -1 && selectedIndex + 1 <= solders.size()) {
      RouteSolder route = (RouteSolder) solders.get(selectedIndex);
      graphView.floorplan.getSelection().setSelection(route.getNode(), graphView.selectionSource);
    }
  }

  /**
   * Gets the route solder at the selected index.
   * 
   * @return the selected route solder
   */
  public RouteSolder getSelectedSoldier() {
    // Assumes selectedIndex is -1 or a valid index; an index past the end throws.
    return selectedIndex == -1 || solders.isEmpty() ? null :
      (RouteSolder) solders.get(selectedIndex);
  }

  /**
   * Gets the solder at index.
   * 
   * @param index the array index
   * @return Route Solder
   */
  public RouteSolder getSoldierAt(int index) {
    // Returns null for -1 and out-of-range indices, so selectedIndex - 1 is safe to pass when
    // nothing or the first item is selected.
    if (index > -1 && index < solders.size()) {
      return (RouteSolder) solders.get(index);
    }
    return null;
  }

  /**
   * Gets solders.
   * 
   * @return the solders
   */
  public ArrayList getSolders() {
    return solders;
  }

  /**
   * Gets soldier count.
   * 
   * @return int the number of selected items
   */
  public int getSoldierCount() {
    return solders.size();
  }

  public boolean getLastRoutable() {
    return lastRoutable;
  }

  private AssignRoutingPanel getRouteModel() {
    return graphView.getOverlayHelper();
  }
  
  private BasicStroke createRouteStroke() {
    // Width is 3.5 divided by the scale factor, never below 3. Example: scale 0.5 gives 7; scale 2
    // gives 1.75, raised to 3.
    return StrokeFactory.ofWidth(
        Math.max(3, (float) (3.5 / graphView.m_multiModeSupport.getScaleFactor())));
  }
  
  /**
   * Releases all resources.
   */
  public final void cleanup() {
    // resetState runs before the fields are nulled, since it clears solders; it is called with
    // false so graphView is not used.
    resetState(false);
    parent = null;
    graphView = null;
    solders = null;
    neighborSet = null;
    pairCache = null;
  }

  private void resetState(boolean clearSelection) {
    selectedIndex = -1;
    // solders is null after cleanup, so a reset after cleanup must not touch it.
    if (solders != null) {
      solders.clear();
    }
    
    neighborSet = null;
    pairCache = null;
    selectedHierItem = null;
    netlist = null;
    
    if (clearSelection) {
      FedUtils.updateRouting(graphView.selectionSource, true);
    }
  }

}
