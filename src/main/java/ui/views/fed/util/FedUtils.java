/*
 * Gathers static helpers for the device editor views. They read display preferences and colors,
 * pack and unpack the int and long tags that name device objects in the drawing (tiles, sites,
 * bels, wires, arcs, clock regions), and resolve those tags back into objects through the route
 * API, a cached view or the device model. They also filter selections and highlight groups by
 * object type and build the HTML tooltip text for any selectable object, one indented line at a
 * time. Routing helpers bring the route storage up to date, either inline or through a task
 * dialog, and copy routing display flags into an editor's design state in a set order. Zoom and
 * net count thresholds decide low detail mode, heavy loads, stub and route limits, and static
 * flags make the high net count and incomplete display warnings appear at most once.
 */
package ui.views.fed.util;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.PABaseTab;
import ui.data.ColorGroup;
import ui.data.ColorHighlight;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.SelectableUtils;
import ui.data.SelectionModel;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.device.Arc2;
import ui.data.device.ClockRegion;
import ui.data.device.ConnboxPort;
import ui.data.device.ConnectivityBox;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.DeviceOracle;
import ui.data.device.DeviceResources;
import ui.data.device.IoBank;
import ui.data.device.NodePair;
import ui.data.device.PackagePin;
import ui.data.device.PipJunction;
import ui.data.device.Chip;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.TileType;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPinDef;
import ui.data.device.bel.ElementPin;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.RouteSolderVector;
import ui.data.device.collections.RouteSolderVectorVector;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.SiteTypeConnInstance;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteType;
import ui.data.device.site.SiteTypeNet;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.fed.FedCommands;
import ui.data.fed.SpeedFormat;
import ui.data.fed.RouteApi;
import ui.data.fed.proto.FaninMode;
import ui.data.fed.proto.RouteBelRef;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.RouteLocation;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.range.PblockRangeFormatter;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.solinst.SolInstance;
import ui.data.physdb.NetProxy;
import ui.data.physdb.NetRouting;
import ui.data.physdb.RouteSolder;
import ui.data.place.PlaceApi;
import ui.data.signal.Signal;
import ui.data.timing.TimingPath;
import ui.data.xgd.model.PairVectorVector;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.data.xgd.utils.XgdLoadUtils;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.BackgroundProgressDisplayer;
import ui.resource.MessageIds;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.AbstractGraphicalView;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.TabCommand;
import ui.views.save.DesignTask;
import ui.views.device.DeviceViewBase;
import ui.views.enummap.CachedView;
import ui.views.fededitor.FedEditor;
import ui.views.floorplan.FloorplanItem;

/**
   Utility methods for the device editor views.
*/
public final class FedUtils {
  // Consts

  private static final boolean debugFed = HSystem.isDebugFed();
  /**
   * Like debugFed above, this system flag is read once, when the class loads; isDebugFed and
   * isFedDisplayCoords return the cached values, so a later change to the system setting is not
   * seen by this class.
   */
  private static final boolean fedDisplayCoords = HSystem.isFedDisplayCoords();

  // Prefs

  private static final Preferences preferences = Preferences.sharedInstance();
  /**
   * An HTML line break followed by three non-breaking spaces. appendLine puts it before every
   * tooltip line, and wrapped lists have their newlines replaced by it, so each line of
   * describeObject's text starts on a new, indented line.
   */
  private static final String TOOLTIP_INDENT = "<br>&nbsp;&nbsp;&nbsp;";
  /**
   * The composites are built once from HColorUtils.createComposite levels and shared; the getters
   * near the end of the class hand out these same instances instead of making new ones per paint.
   */
  private static final AlphaComposite dimmedComposite = HColorUtils.createComposite(7);
  private static final AlphaComposite hoverComposite = HColorUtils.createComposite(8);
  private static final AlphaComposite routedComposite = HColorUtils.createComposite(3);
  private static final AlphaComposite selectedComposite = HColorUtils.createComposite(7);
  private static final AlphaComposite unroutedComposite = HColorUtils.createComposite(1);

  /**
   * Two pairs switched on zoom: compositeForLowZoom and getHighlightComposite pick the high zoom
   * member when the arc settings' zoomFactor is above 4.0 and the low zoom member at 4.0 or below.
   */
  private static final AlphaComposite lowZoomComposite = HColorUtils.createComposite(3);
  private static final AlphaComposite highZoomComposite = HColorUtils.createComposite(2);
  private static final AlphaComposite lowZoomHighlightComposite = HColorUtils.createComposite(4);
  private static final AlphaComposite highZoomHighlightComposite = HColorUtils.createComposite(3);

  /**
   * Returned as it is by getBusComposite.
   */
  private static final AlphaComposite busComposite = HColorUtils.createComposite(10);
  // Net overlays drawn faded: lightly, strongly, and in the world overview.
  private static final AlphaComposite normalComposite = HColorUtils.createComposite(2);
  private static final AlphaComposite fadedComposite = HColorUtils.createComposite(4);
  private static final AlphaComposite worldComposite = HColorUtils.createComposite(3);

  // Statics

  public static boolean routeDisplayed = false;

  /** Whether hidden site pins are shown (and can be selected); off by default. */
  public static boolean showHiddenPins() {
    // Read through Preferences.getInstance on each call, so a changed preference is seen at once;
    // nothing is cached in this class.
    return Preferences.getInstance().getPreference("SHOW_HIDDEN_PINS", false);
  }

  /** Whether the debug layer (the hatched tile fills of the abstract view) is painted; off by default. */
  public static boolean isDebugLayerVisible() {
    return preferences.getPreference("DEBUG_LAYER_VISIBLE", false);
  }

  /** The margin, in logical units at the editor's zoom, that widens the per-tile instance bars; kept in pixels, none by default. */
  public static int getTileMargin(FedEditor editor) {
    // The default of 0 pixels leaves the tile bars unwidened at every zoom; any other value is
    // converted by editor.getPixels for the editor's current zoom.
    return editor.getPixels(preferences.getPreference("TILE_MARGIN", 0));
  }

  /** The margin, in logical units at the editor's zoom, that widens the per-site instance bars; kept in pixels, none by default. */
  public static int getSiteMargin(FedEditor editor) {
    // Same conversion as getTileMargin, from a separate preference, so tile and site bars can be
    // widened independently.
    return editor.getPixels(preferences.getPreference("SITE_MARGIN", 0));
  }

  // Dialogs

  private static PreferenceConfirmDialog incompleteDialog;
  /**
   * Set true by showHighNetCountDialog and showIncompleteDialog and never cleared in this class,
   * so each warning appears at most once while the class stays loaded, whichever editor triggers
   * it; incompleteDialog above keeps the last incomplete-display dialog for getIncompleteDialog.
   */
  private static boolean highNetsWarned;
  private static boolean incompleteWarned;

  // Routines

  public static BasicStroke createStroke(int scaleLabelIndex, double base2ZoomFactor) {
    // The dot size grows linearly with the scale label index: index 0 gives 0.65 and index 8 gives
    // (1.3 + 1.1 * 2) / 2 = 1.75. The next line clamps it into 1.5 to 5, so indexes up to 3 all
    // give 1.5 and index 32 or more gives 5.
    float dotSize = (1.3f + 1.1f * (scaleLabelIndex / 4.0f)) / 2f;
    dotSize = Math.max(1.5f, Math.min(5.0f, dotSize));
    return createStrokeForWidth(dotSize, base2ZoomFactor);
  }

  public static BasicStroke createStrokeForWidth(float width, double base2ZoomFactor) {
    // A zero width maps to the one-unit cached stroke without dividing by the zoom factor.
    if (width == 0F) {
      return StrokeFactory.getCachedStroke(1);
    } else {
      // The width is divided by the zoom factor and the cast truncates toward zero. Example: width
      // 1.75 at base2ZoomFactor 0.5 gives 3.5, so the cached stroke of width 3 is returned;
      // StrokeFactory keeps one stroke per width.
      return StrokeFactory.getCachedStroke((int)(width / base2ZoomFactor));
    }
  }

  /** The selected net proxies. */
  public static ArrayList getSelectedProxies(SelectionModel selection) {
    // Each of these three getters returns findObjects' list for one object type;
    // getGroupCollections further down is the counterpart of getSelectedPaths for a highlight
    // group.
    return selection.findObjects(ObjectType.NET_PROXY);
  }

  /** The selected net paths. */
  public static ArrayList getSelectedPaths(SelectionModel selection) {
    return selection.findObjects(ObjectType.NETPATH);
  }

  /** The selected net segments. */
  public static ArrayList getSelectedSegments(SelectionModel selection) {
    return selection.findObjects(ObjectType.NET_SEGMENT);
  }

  /**
   * The device view level of a scale factor: the scale relative to the fit scale (scaleLimit,
   * not known yet while -1), so the fitted device is level 1. Outside auxiliary mode the level
   * never goes below 1; an auxiliary view keeps the plain ratio.
   */
  public static float clampZoom(double level, double scaleLimit, boolean auxiliaryMode) {
    // Any scaleLimit of 0 or less counts as unknown and the level is used unchanged. Example:
    // level 3 with scaleLimit 2 gives 1.5; level 1 with scaleLimit 2 gives 0.5, which a primary
    // view raises to 1 while an auxiliary view keeps 0.5.
    double ratio = (scaleLimit > 0) ? level / scaleLimit : level;
    return (float) (auxiliaryMode ? ratio : Math.max(1.0, ratio));
  }

  // Updates routing after a database change; the editor is optional.
  public static void updateRouting(ViewContext activeContext) {
    // With no editor the inline path repaints nothing, and the task dialog path is owned by the
    // active top-level window.
    updateRoutingForView(activeContext, null);
  }

  /**
   * Updates routing after a database change; with repaint set the tab's device views are then
   * repainted.
   */
  public static void updateRouting(ViewContext activeContext, boolean repaint) {
    // With repaint set, refreshView both brings the routing up to date (through the one-argument
    // updateRouting) and repaints, so neither branch runs the update twice.
    if (repaint) {
      refreshView(activeContext, true);
    } else {
      updateRouting(activeContext);
    }
  }

  /**
   * Runs the route storage update for the context's route API.
   */
  public static void updateRoutingForView(ViewContext activeContext, FedEditor editor) {
    RouteApi routeApi = activeContext.getRouteApi();

    // Nothing happens without a route API, while its storage is still being initialized, or when
    // the API reports that no update is needed; callers may therefore call this freely after any
    // database change.
    if (routeApi == null || routeApi.isRouteStorageInitRunning() || !routeApi.requiresUpdate()) {
      return;
    }

    // The inline path is taken while a Tcl file or regression is being sourced or another long
    // task already runs, so no second dialog is opened on top of it; during a long task the task
    // status line is first changed to say that routing is being updated.
    if (HSystem.isSourcingTclFileOrRegressionMode() || HSystem.isLongTaskRunning()) {
      if (HSystem.isLongTaskRunning()) {
        TaskStatus status = CommandsProcessor.getTaskStatus();

        if (status != null) {
          status.changeStatus("Updating Design Routing...");
        }
      }

      // The background progress display is suspended just around the storage update and resumed
      // right after it.
      BackgroundProgressDisplayer.setSuspended(true);
      routeApi.updateRouteStorage();
      BackgroundProgressDisplayer.setSuspended(false);

      if (editor != null) {
        // With an editor, its current index is reset to -1 and all of it repainted once the
        // storage has been updated; then the selection is reset silently whether or not an editor
        // was given.
        editor.setCurrentIndex(-1);
        editor.repaintAll();
      }

      activeContext.getSelection().resetSilently(activeContext);
    } else {
      // Otherwise the update runs as a RouteUpdateTask with the same context and editor; the task
      // dialog is owned by the editor's top-level frame, or by the active top-level window when no
      // editor was given.
      RouteUpdateTask task = new RouteUpdateTask(activeContext, editor);
      new TaskDialog(editor != null ? editor.getTopLevelFrame()
          : HSystem.getActiveTopLevelWindow(), task).startLongTask();
    }
  }

  /**
   * Brings the routing up to date before a dialog reads routing data. True when the routing cannot
   * be read yet because the resource load is still running (the message is shown over view).
   */
  public static boolean updateRoutingForView(Component view, RouteApi routeApi) {
    // True means the caller must not read routing: either there is no route API, or its storage is
    // still initializing, in which case showUnsupportedMessage has already warned the user over
    // view.
    if (routeApi == null || showUnsupportedMessage(view, routeApi)) {
      return true;
    }
    // The update runs inline, with the background progress display suspended around it, only when
    // the API asks for one; false then tells the caller the routing can be read.
    if (routeApi.requiresUpdate()) {
      BackgroundProgressDisplayer.setSuspended(true);
      routeApi.updateRouteStorage();
      BackgroundProgressDisplayer.setSuspended(false);
    }
    return false;
  }

  /** Repaints the tab's device views; with updateRouting set, routing is brought up to date first. */
  public static void refreshView(ViewContext activeContext, boolean updateRouting) {
    // Updating first lets the repaints below draw the routing as the update leaves it.
    if (updateRouting) {
      updateRouting(activeContext);
    }

    // Every device view of the context has its base canvas repainted in full; the list is expected
    // to hold only DeviceViewBase objects, as the cast requires.
    for (Iterator it = activeContext.getDeviceViews().iterator(); it.hasNext(); ) {
      ((DeviceViewBase) it.next()).getBaseCanvas().repaintAll();
    }
  }

  /** True when the tab's active view is a device view that shows routing resources. */
  public static boolean isRoutingResourcesVisible(ViewContext2 tab) {
    // A null tab, an active view that is not a device view, or a canvas with no editor state all
    // give false; otherwise the state's routingMode flag is the answer.
    BaseView view = tab == null ? null : tab.getActiveView();
    return view instanceof DeviceViewBase && ((DeviceViewBase) view).getBaseCanvas().getEditorState() != null
        && ((DeviceViewBase) view).getBaseCanvas().getEditorState().routingMode;
  }

  /**
   * The preference key of the tab's routing resources toggle, one key per design kind, built like
   * the layout keys (spaces and slashes become underscores).
   */
  public static String getRoutingResourcesKey(ViewContext2 tab) {
    // Example: a design kind caption "A B/C" gives the key ROUTING_RESOURCES_FOR_A_B_C. The tab's
    // design and its kind are dereferenced, so both must be set.
    return "ROUTING_RESOURCES_FOR_" + tab.getDesign().getDesignKind().getCaption().replace(" ", "_").replace("/", "_");
  }

  /**
   * True when the tab's routing resources toggle is on: the preference its toolbar button writes
   * before the toggle command runs.
   */
  public static boolean isRoutingEnabled(ViewContext2 tab) {
    // Defaults to false when the toggle was never written for this design kind.
    return Preferences.getInstance().getPreference(getRoutingResourcesKey(tab), false);
  }

  /** True when the site lies in the scope the device is shown in; the engine knows the scope. */
  public static boolean isSiteInScope(Site site, DeviceModel device) {
    // Both objects are passed to the native helper by their C pointers, so the answer comes from
    // the engine's notion of scope rather than from any Java field.
    return fedutili.isSiteInScope(site.getCPtr(), device.getCPtr());
  }

  /** True when the bank is shown: some of its tiles pass the device's site type filter. */
  public static boolean isIoBankVisible(IoBank bank, DeviceModel device) {
    // A bank whose filtered site count is 0 for this device is hidden; any positive count shows
    // it.
    return bank.countFilteredSites(device) > 0;
  }

  /** The pips the routes of the nets use, net after net. */
  public static ArrayList getRoutePips(ArrayList nets) {
    // Each net must be a NativeObject. Its pointer and a fresh ArcInstanceVector's pointer go to
    // the native helper, which fills the vector; the vector is copied out with toList and the pips
    // of all nets are appended in net order, with duplicates between nets kept.
    ArrayList pips = new ArrayList();
    for (Object net : nets) {
      ui.data.device.collections.ArcInstanceVector arcs = new ui.data.device.collections.ArcInstanceVector();
      fedutili.getRoutePips(((ui.data.common.NativeObject) net).getCPtr(), arcs.getCPtr());
      pips.addAll(arcs.toList());
    }
    return pips;
  }

  /** The wires the routes of the nets use, net after net. */
  public static ArrayList getRouteWires(ArrayList nets) {
    // Same scheme as getRoutePips, with a fresh NodeVector filled per net and its nodes appended
    // in net order.
    ArrayList wires = new ArrayList();
    for (Object net : nets) {
      ui.data.device.collections.NodeVector nodes = new ui.data.device.collections.NodeVector();
      fedutili.getRouteWires(((ui.data.common.NativeObject) net).getCPtr(), nodes.getCPtr());
      wires.addAll(nodes.toList());
    }
    return wires;
  }

  /**
   * True when the site is not shown for the view state: the site itself is hidden, or it lies
   * outside the scope of the state's device.
   */
  public static boolean isSiteHidden(Site site, ArcSet state) {
    // The hidden flag is tested first, so the native scope query runs only for sites that are not
    // hidden.
    return site.isHidden() || !isSiteInScope(site, state.getDeviceModel());
  }

  /** Shows or hides routing resources in the tab's active device view. */
  public static void updateRoutingForView(boolean show, ViewContext2 tab) {
    // toggleRoutingResources flips the current state, so it is called only when the wanted state
    // differs from the one shown; calling it when they already agree would turn off what should
    // stay on, or the reverse.
    if (show != isRoutingResourcesVisible(tab) && tab.getActiveView() instanceof DeviceViewBase) {
      ((DeviceViewBase) tab.getActiveView()).getBaseCanvas().toggleRoutingResources();
    }
  }

  /** True when the editor draws the device in detail: neither the low detail view nor the world overview. */
  /** True for the main device view, false for an auxiliary (overview) view. */
  public static boolean isPrimaryView(FedEditor editor) {
    return !editor.floorplanModel.auxiliaryMode;
  }

  public static boolean isDetailedView(FedEditor editor) {
    // Either low detail mode or drawing the world gives false; only when both are off is the view
    // detailed.
    return !editor.designState.isLowDetail() && !editor.m_isDrawWorld;
  }

  /** Brings the editor's routing overlay flag in line with its state: drawn only in routing mode with an active overlay. */
  public static void applyRoutingMode(FedEditor editor) {
    // hasRoutingOverlay is evaluated now and copied into the state flag, so the flag follows later
    // overlay changes only when this is called again, as refreshRouteState and applyViewSettings
    // do.
    editor.designState.routingOverlayVisible = editor.hasRoutingOverlay();
  }

  /**
   * Applies the routing display preferences to the editor's state: a category of nets is shown
   * only in routing mode, when the design has such nets and its preference is on.
   */
  public static void applyRoutingStyle(FedEditor editor) {
    // Each flag needs all three conditions together. Example: in routing mode with hasUnrouted
    // true but the unrouted preference off, unroutedVisible becomes false; outside routing mode
    // all three flags are false whatever the preferences say.
    DesignState state = editor.designState;
    state.fullyRoutedVisible = state.routingMode && state.hasFullyRouted && isFullyRoutedVisible();
    state.unroutedVisible = state.routingMode && state.hasUnrouted && isUnroutedVisible();
    state.partialVisible = state.routingMode && state.hasPartial && isPartiallyRoutedVisible();
  }

  /**
   * Brings the editor's routing state up to date after the design changed: the net counts are
   * read again from the route API in routing mode, the routing display is applied and the
   * routing overlay refreshed.
   */
  public static void refreshRouteState(FedEditor editor) {
    DesignState state = editor.designState;
    // Routing mode follows the state's lock. When it is off, the counts and has-flags keep their
    // previous values, but applyRoutingStyle still clears all three visibility flags because
    // routingMode is false.
    state.routingMode = state.isLocked();
    if (state.routingMode) {
      // The net count from the route API is narrowed to int for the state.
      state.netCount = (int) editor.routeApi.getNumNets();
      state.hasFullyRouted = editor.routeApi.hasFullyRoutedNets();
      state.hasUnrouted = editor.routeApi.hasUnroutedNets();
      state.hasPartial = editor.routeApi.hasAnyPartialNets();
    }
    // Order matters: applyRoutingStyle needs the has-flags just read, and refreshRouting runs last
    // so it sees both the style flags and the overlay flag.
    applyRoutingStyle(editor);
    applyRoutingMode(editor);
    editor.refreshRouting();
  }

  /**
   * After the zoom changed: the arc layers are hidden for the moment below the zoom they show at,
   * and the editor's state takes whether arcs are drawn.
   */
  public static void updateArcVisibility(FedEditor editor) {
    DesignState state = editor.designState;
    // Either layer may be null, hence the checks. The arc layer follows isArcOrPipVisible while
    // the direction layer follows only isPipVisible, so arcs can be drawn without their direction
    // marks.
    if (DeviceTreeIcons.ARCS_LAYER != null)
      DeviceTreeIcons.ARCS_LAYER.setHiddenTemporary(!state.isArcOrPipVisible());
    if (DeviceTreeIcons.ARC_DIRECTION_LAYER != null)
      DeviceTreeIcons.ARC_DIRECTION_LAYER.setHiddenTemporary(!state.isPipVisible());
    // arcsEnabled is false whenever the arc layer is missing, whatever
    // DeviceTreeIcons.isArcsEnabled reports.
    state.arcsEnabled = DeviceTreeIcons.ARCS_LAYER != null && DeviceTreeIcons.isArcsEnabled();
    editor.repaintAll();
  }

  /** Markers are drawn from cached points: those are dropped and the editor repainted. */
  public static void refreshMarkers(FedEditor editor) {
    editor.displayState.clearPathLists();
    editor.displayState.resetInstanceCaches();
    editor.repaintAll();
  }

  /** True when the route data of the arc set is loaded and holds routing inside the site. */
  public static boolean isRoutedSite(Site site, ArcSet arcSet) {
    RouteApi routeApi = arcSet.getRouteApi();
    // The route API must exist and its route data be loaded for the arc set before the site query
    // is asked; otherwise the site reads as not routed.
    return routeApi != null && arcSet.isRouteDataLoaded() && routeApi.hasValidRoutedSite(site);
  }

  /** Applies changed view settings to the editor: caches dropped, draw flags and routing display read again. */
  public static void applyViewSettings(FedEditor editor) {
    // The caches are dropped with -1 before the draw flags are read, and the routing mode is
    // applied before the style, so every flag is computed from the editor's current state.
    editor.resetCaches(-1);
    editor.updateDrawFlags();
    applyRoutingMode(editor);
    applyRoutingStyle(editor);
  }

  /**
   * Asks whether the pending routing update should run now; when the user agrees, the routing is
   * brought up to date for the editor.
   */
  public static void promptRouting(ViewContext2 tab, FedEditor editor) {
    // Any answer other than Yes, including closing the dialog, leaves the routing out of date.
    int answer = MessageDialogs.showOptionsDialog(tab.getTopLevelFrame(), "The routing is out of date. Update it now?",
        "Update Routing", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (answer == JOptionPane.YES_OPTION) {
      // Uses the editor's own view context rather than the tab passed in, so the update and the
      // repaint that follows target this editor.
      updateRoutingForView(editor.getViewContext(), editor);
    }
  }

  // This method determines if the device display is in Low Detail mode.
  public static boolean isLowDetailMode(
      boolean enableLowDetailsModeInDevice,
      float currentAbsoluteZoomFactor, long totalResourceCount) {
    // An explicit low detail setting for the device wins; the thresholds below apply only when it
    // is off.
    if (enableLowDetailsModeInDevice) {
      return true;
    }

    boolean returnValue = false;

    // Set the low detail flag if the number of resources
    // is high and the zoom factor is low.
    if (currentAbsoluteZoomFactor < 0.5f) {
      returnValue = true;
    } else if (totalResourceCount > 10000 && currentAbsoluteZoomFactor < 1.1f) {
      returnValue = true;
    } else if (totalResourceCount > 5000 && currentAbsoluteZoomFactor < 0.8f) {
      returnValue = true;
    }

    return returnValue;
  }

  // Methods to convert between device objects and tags.

  public static int tileTag(Tile tile) {
    // The tile index is narrowed to int and encoded with encodeTileIndex as an XGD_TILE key;
    // tileTags, findFirstTileTag and tagOfTile all build their tile tags this way.
    return encodeTileIndex((int)tile.getTileIndex());
  }

  /** The tag of the tile macro call of the hit, or -1 when the hit has none. */
  public static int tileIndexOfHit(HitResult hit) {
    // A missing hit or a hit without macro calls gives -1, the same "no tile" value the tag
    // resolvers accept.
    if (hit == null || hit.getMacroCalls() == null) {
      return -1;
    }
    // Each macro call is a Triplet holding the tag as an Integer in its first slot and a layer id
    // as a Short in its third; the first call whose layer definition is of tile type wins, and
    // calls whose layer id has no definition are skipped.
    for (Iterator it = hit.getMacroCalls().iterator(); it.hasNext(); ) {
      Triplet call = (Triplet)it.next();
      LayerDef def = XgdLayerUtils.getDef(((Short)call.getObj3()).shortValue());
      if (def != null && def.getXgdType() == XgdType.XGD_TILE) {
        return ((Integer)call.getObj1()).intValue();
      }
    }
    return -1;
  }

  public static ArrayList tileTags(Collection tiles) {
    // One tag per tile, boxed as Integers, in the collection's iteration order.
    ArrayList tags = new ArrayList(tiles.size());

    for (Iterator it = tiles.iterator(); it.hasNext(); ) {
      Tile tile = (Tile)it.next();
      tags.add(tileTag(tile));
    }

    return tags;
  }

  public static ArrayList wireTags(ArrayList wires) {
    // Same as tileTags for wires, one wireTag per WireInstance in list order.
    ArrayList tags = new ArrayList(wires.size());

    for (Iterator it = wires.iterator(); it.hasNext(); ) {
      WireInstance wire = (WireInstance)it.next();
      tags.add(wireTag(wire));
    }
    return tags;
  }

  // Given List<Selectable>, returns first tile tag or -1.
  public static int findFirstTileTag(ArrayList selectables) {
    // Every element must be a Selectable for the cast; only the first TILE in list order is used.
    for (Iterator it = selectables.iterator(); it.hasNext(); ) {
      Selectable nextObject = (Selectable)it.next();
      if (nextObject.getObjectType() == ObjectType.TILE) {
        return tileTag((Tile)nextObject);
      }
    }
    return -1;
  }

  // Returns list of tags for tiles in clock region.
  public static ArrayList tileTagsIn(
      ClockRegion region, DeviceModel deviceModel) {
    // The region's tiles are asked for with the given device model, then tagged in the order
    // getTilesFor returns them.
    return tileTags(region.getTilesFor(deviceModel));
  }

  // Returns list of tags for tiles in node.
  public static ArrayList nodeTileTags(Node2 node) {
    return tileTags(node.getTileSet());
  }

  public static NetProxy physObjectFromTag(long tag) {
    // Tag 0 gives null without building a NetRouting; addTagProxy skips 0 for the same reason. Any
    // other tag is wrapped in a NetRouting to reach its proxy.
    if (tag == 0) {
      return null;
    }
    NetRouting netRouting = new NetRouting(tag);
    return netRouting.getNetProxy();
  }

  public static int tagHigh(long tag) {
    // The upper 32 bits, the upper argument of packTag, returned signed.
    return (int)(tag >> 32);
  }

  public static int tagLow(long tag) {
    // The lower 32 bits, the lower argument of packTag; tagLowAgain computes the same value.
    return (int)(tag & 0xffffffffL);
  }

  public static int tagMiddle(long tag) {
    // Bits 8 to 20 (13 bits) of the tag. For a siteTag this is the site type index, as long as
    // that index is below 8192. Example: 0x40050F gives 0x005, the type index 5.
    return ((int)(tag >>> 8) & 0x1fff);
  }

  public static int tagLowAgain(long tag) {
    return (int)(tag & 0xffffffffL);
  }

  public static BigInteger packIds(int id1, int id2, int id3, int id4) {
    // Pack the IDs into the set ID as a 128 bit value
    BigInteger setId = BigInteger.valueOf(id1).shiftLeft(96);

    if (id2 != -1) {
      setId = setId.or(BigInteger.valueOf(id2).shiftLeft(64));

      if (id3 != -1) {
        setId = setId.or(BigInteger.valueOf(id3).shiftLeft(32));

        if (id4 != -1) {
          setId = setId.or(BigInteger.valueOf(id4));
        }
      }
    }

    return setId;
  }

  public static long packedTileTag(Tile tile, int index) {
    // The tile's XGD_TILE key goes into the upper half of the long and the index into the lower
    // half; tagHigh and tagLow read them back.
    return packTag(XgdTypeMapping.encodeKey(XgdType.XGD_TILE,
                                       tile.getTileIndex()),
                   index);
  }

  public static long packTag(int upper, int lower) {
    // Upper is cast to long before the shift, so all 32 of its bits survive. Lower is widened with
    // sign extension, so it must be non-negative or its ones cover the upper half. Example:
    // packTag(3, 7) is 0x0000000300000007.
    return ((long)upper << 32) | lower;
  }

  public static int tagToIndex(int tag) {
    // Drops the low 8 bits, exactly as getIndex does.
    return tag >>> 8;
  }

  public static int combineTags(int accum, int add) {
    // -1 means nothing has been accumulated yet, so the first tag is taken as it is. Otherwise the
    // accumulated tag's index (tag >>> 8) moves to bits 24 and up and is ORed with the new tag.
    // Example: accum 0x0305 and add 0x42 give 0x03000042. Index bits above 7 are shifted out, and
    // bits of add from 24 up mix with the index.
    if (accum == -1) {
      return add;
    } else {
      return (tagToIndex(accum) << 24) | add;
    }
  }

  public static int siteTag(Site site, SiteType type) {
    // Layout: site index within the tile from bit 21 (read back as 10 bits by siteFromTag and
    // siteOfTile), site type index from bit 8 (13 bits, read back by tagMiddle), and the constant
    // 15 in the low 8 bits. Example: site 2 of type 5 gives (2<<21)|(5<<8)|15 = 0x40050F.
    return (site.getIndexInTile() << 21) | (type.getIndex() << 8) | 15;
  }

  public static int siteTypeNetTag(SiteTypeNet net) {
    // This tag and most that follow are built by XgdTypeMapping.encodeKey from an object type and
    // an index; the resolvers further down take the index back with getIndex, that is tag >>> 8.
    return XgdTypeMapping.encodeKey(XgdType.XGD_SITE_TYPE_NET, net.getIndex());
  }

  public static int connInstanceTag(SiteTypeConnInstance instance) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_SITE_TYPE_CONN, instance.getId());
  }

  public static int sitePinTag(SitePin pin) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_SITE_PIN, pin.getIndex());
  }

  public static int clockRegionTag(ClockRegion region) {
    // Row from bit 16 and column from bit 8, each read back as 8 bits by clockRegionFromTag, with
    // the constant 28 in the low byte. Example: row 2 and column 3 give 0x2031C.
    return (region.getRowIdx() << 16) | (region.getColumnIdx() << 8) | 28;
  }

  public static int ioBankTag(IoBank bank) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_IO_BANK, bank.getId());
  }

  public static int belTag(BelElement elem) {
    // Uses the bel's index within its site, so the tag names a bel only together with a site;
    // belLocFromSite resolves it that way.
    return XgdTypeMapping.encodeKey(XgdType.XGD_BEL, elem.getIndexInSite());
  }

  public static int belPinTag(ElementPin pin) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_BEL_PIN, pin.getIndex());
  }

  public static int belPinDefTag(BelPinDef pin) {
    // A pin definition uses its index within the bel, under the same XGD_BEL_PIN type that
    // belPinTag uses for element pins.
    return XgdTypeMapping.encodeKey(XgdType.XGD_BEL_PIN, pin.getIndexInBel());
  }

  public static int belLocTag(Bel2 loc) {
    // Bel2 locations and Bel objects tag through their element, so a location and the bel it
    // stands for share one tag.
    return belTag(loc.getElement());
  }

  public static int belTag(Bel bel) {
    return belTag(bel.getElement());
  }

  public static int belPinTagOf(BelPin belPin) {
    return belPinTag(belPin.getPin());
  }

  public static int slrTag(Chip slr) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_SLR, slr.getIndex());
  }

  public static int wireTag(WireInstance wire) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_WIRE, wire.getIndex());
  }

  /** The tag of the wire the arc drives: the wire that connects the device the arc places. */
  public static int wireTag(Arc2 arc) {
    // The arc's to-node is taken as a WireInstance and tagged like any wire.
    return wireTag(arc.getToNode());
  }

  public static int arcTag(Arc2 arc) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_ARC, arc.getIndex());
  }

  public static int switchboxTag(Switchbox switchbox) {
    // A switchbox's tag is its bare index, with no encodeKey type added.
    return switchbox.getIndex();
  }

  public static boolean allPairsEqual(int accum0, int add0,
                                      int accum1, int add1,
                                      int accum2, int add2) {
    return ((accum0 == add0) &&
            (accum1 == add1) &&
            (accum2 == add2));
  }

  public static Tile tileFromTag(int tag, RouteApi routeApi) {
    // -1 is the "no tile" tag that findFirstTileTag and tileIndexOfHit produce; it gives null
    // without asking the route API.
    if (tag == -1) {
      return null;
    }

    Tile result = routeApi.getTileFromTag(tag);

    // A tag the route API cannot resolve is logged through the XGD debug output and null is
    // returned.
    if (result == null) {
      XgdRenderUtils.debug("Can't get Tile object from tile tag: " + tag);
    }

    return result;
  }

  public static Tile tileFromTag(int tag, CachedView view) {
    // Resolves through the cached view's column count and device model rather than through the
    // route API.
    return tileFromTagAt(tag, view.columnCount, view.getDeviceModel());
  }

  public static int tagOfFed(int tag, FedCommands fedCommands) {
    // The fed commands map a packed tile tag to a packed tile type index.
    return fedCommands.getTileTypeIndexPacked(tag);
  }

  public static int tagOfTile(Tile tile, FedCommands fedCommands) {
    return tagOfFed(tileTag(tile), fedCommands);
  }

  // Looks the tile up in the device model by its row and column.
  public static Tile tileFromTagAt(int tag, int numColumns, DeviceModel model) {
    Tile result = null;

    if (tag != -1) {
      // The tag's index is read as a row-major linear index: row = index / numColumns, column =
      // index % numColumns, so numColumns must be positive. Example: with 100 columns, index 250
      // gives row 2 and column 50.
      int tileIndex = getIndex(tag);
      int row = tileIndex / numColumns;
      int column = tileIndex % numColumns;
      result = model.getTileAt(column, row);

      // A tile the model returns but that reports itself invalid is turned into null, as for tag
      // -1.
      if (!result.isValid()) {
        result = null;
      }
    }

    return result;
  }

  public static ArrayList tilesFromTags(ArrayList tags, RouteApi routeApi) {
    // An empty list gets a fresh empty result. Otherwise the result has one entry per tag, in
    // order, with null where a tag did not resolve, so positions line up with the input; the tags
    // must be Integers.
    if (tags.isEmpty()) {
      return new ArrayList();
    } else {
      ArrayList result = new ArrayList(tags.size());

      for (Iterator it = tags.iterator(); it.hasNext(); ) {
        result.add(tileFromTag(((Integer)it.next()).intValue(), routeApi));
      }

      return result;
    }
  }

  public static Site siteFromTag(int tileTag, int siteTag, CachedView view) {
    // Bits 21 to 30 of the site tag give the site's index within the tile, as siteTag packs it;
    // the tile tag must resolve to a tile here, since its tile is used directly.
    return tileFromTag(tileTag, view.routeApi).getSiteFor((siteTag >> 21) & 0x3ff,
                                                      view.m_deviceModel);
  }

  public static Site siteOfTile(Tile tile, int siteTag, DeviceModel model) {
    return tile.getSiteFor((siteTag >> 21) & 0x3ff, model);
  }

  public static Bel2 belLocFromTile(Tile tile, int siteTag, int belTag, CachedView view) {
    // Same site extraction as siteFromTag, starting from a tile the caller already holds.
    Site site = siteOfTile(tile, siteTag, view.m_deviceModel);
    return belLocFromSite(site, belTag, view);
  }

  public static Bel2 belLocFromTag(int tileTag, int siteTag, int belTag, CachedView view) {
    Site site = siteFromTag(tileTag, siteTag, view);
    return belLocFromSite(site, belTag, view);
  }

  public static Bel2 belLocFromSite(Site site, int belTag, CachedView view) {
    // The bel tag's index is an element position within the site type that the view resolves for
    // the site, which is not necessarily the site's stored type; the element at that position and
    // the site form the Bel2.
    belTag = getIndex(belTag);
    BelElement belElement = view.resolveSiteType(site).getElementAt(belTag);
    return new Bel2(site, belElement);
  }

  public static Bel2 belLocOf(Selectable obj) {
    // A PLACE_LOC object is already a Bel2; any other object is cast to Bel and gives its
    // site/element pair. toBel converts in the other direction.
    if (obj.getObjectType() == ObjectType.PLACE_LOC)
      return (Bel2)obj;

    return ((Bel)obj).getSiteElementPair();

  }

  /** The selected bels: BEL objects as they are, PLACE_LOC objects as their site bel (toBel). */
  public static ArrayList getSelectedBels(Collection selectables) {
    ArrayList bels = new ArrayList();
    for (Iterator it = selectables.iterator(); it.hasNext(); ) {
      Selectable obj = (Selectable)it.next();
      if (obj.getObjectType() == ObjectType.BEL || obj.getObjectType() == ObjectType.PLACE_LOC) {
        bels.add(toBel(obj));
      }
    }
    return bels;
  }

  /**
   * The Bel of a BEL or PLACE_LOC object; the counterpart of belLocOf.
   */
  public static Bel toBel(Selectable obj) {
    if (obj.getObjectType() == ObjectType.PLACE_LOC)
      return ((Bel2)obj).getSiteBel();

    return (Bel)obj;
  }

  public static BelPin belPinFromLoc(Bel2 loc, int portTag) {
    // The port tag's index picks the pin of the location's element, and the pin is placed at the
    // location's site.
    return new BelPin(loc.getSite(), loc, loc.getElement().getPin(getIndex(portTag)));
  }

  public static SitePin sitePinFromSite(Site site, SiteType siteType, int sitePinTag) {
    // The pin is looked up by index together with the site type, so one tag can name different
    // pins under different site types.
    int globalIndex = getIndex(sitePinTag);
    return site.getSitePinAt(siteType, globalIndex);
  }

  public static SiteTypeNet siteTypeNetFromSite(Site site, SiteType siteType, int netTag) {
    int index = getIndex(netTag);
    return siteType.getNet(index);
  }

  public static SiteTypeConnInstance connInstanceFromSite(Site site, SiteType siteType, int connTag) {
    int index = getIndex(connTag);
    // Connection instances need the site as well as the index, unlike type nets, which come from
    // the site type alone.
    return siteType.getConnInstance(site, index);
  }

  public static IoBank ioBankFromTag(int tag, DeviceModel deviceModel) {
    int index = getIndex(tag);
    return deviceModel.getDevicePackage().getAnyBank(index);
  }

  public static WireInstance wireFromTags(int tileTag, int wireTag, RouteApi routeApi) {
    // The wire index is looked up in the tile's own type, so one wire tag names different wires in
    // tiles of different types; the tile tag must resolve.
    Tile tile = tileFromTag(tileTag, routeApi);
    TileType type = tile.getTileType();

    wireTag = getIndex(wireTag);
    return new WireInstance(tile, type.getWire(wireTag));
  }

  public static WireInstance wireFromTile(Tile tile, int wireTag) {
    return wireOfTile(tile, tile.getTileType(), wireTag);
  }

  public static WireInstance wireOfTile(Tile tile, TileType type, int wireTag) {
    wireTag = getIndex(wireTag);
    // Same lookup as wireFromTags for a tile and type the caller already has.
    return new WireInstance(tile, type.getWire(wireTag));
  }

  public static Arc2 arcFromTag(int tileTag, Switchbox switchbox, int arcTag, RouteApi routeApi) {
    Tile tile = tileFromTag(tileTag, routeApi);

    arcTag = getIndex(arcTag);
    // findArc is given the tile and switchbox as well as the index, so the index is looked up
    // within that switchbox of that tile.
    return tile.getTileType().findArc(tile, switchbox, arcTag);
  }

  // Return the arc of the tile with the given index.
  public static Arc2 arcOfSwitchbox(Tile tile, Switchbox switchbox, int arcTag) {
    return tile.getTileType().findArc(tile, switchbox, getIndex(arcTag));
  }

  public static PipJunction pipJunctionOf(Tile tile, Switchbox switchbox, int pipJunctionTag) {
    TileType type = tile.getTileType();
    // The junction's wire comes from the tag's index in the tile type, while the full tag is kept
    // in the PipJunction.
    WireInstance wire = new WireInstance(tile, type.getWire(getIndex(pipJunctionTag)));
    return new PipJunction(switchbox, wire, pipJunctionTag);
  }

  public static Switchbox switchboxOf(Tile tile, int siteIndex, int switchboxIndex, String switchboxName) {
    return new Switchbox(tile, siteIndex, switchboxIndex, switchboxName);
  }

  public static ConnectivityBox connectivityBoxOf(Tile tile, int siteIndex, int connboxTag, String name) {
    return new ConnectivityBox(tile, siteIndex, connboxTag, name);
  }

  public static ConnboxPort connboxPortOf(Tile tile, ConnectivityBox connectivityBox, int nodeTag) {
    TileType type = tile.getTileType();
    // Built like a pip junction: the wire from the tag's index, with the full tag kept in the
    // port.
    WireInstance wire = new WireInstance(tile, type.getWire(getIndex(nodeTag)));
    return new ConnboxPort(connectivityBox, wire, nodeTag);
  }

  public static ClockRegion clockRegionFromTag(int tag, DeviceModel deviceModel) {
    int index = getIndex(tag);
    // Inverse of clockRegionTag: after getIndex drops the low byte, bits 8 to 15 of the index are
    // the row (cY) and bits 0 to 7 the column (cX). Example: tag 0x2031C gives index 0x203, so cY
    // is 2 and cX is 3.
    int cY = (index >>> 8) & 0xff;
    int cX = index & 0xff;
    return deviceModel.getClockManager().getRegion(cX, cY);
  }

  public static boolean isIoBankInPackage(IoBank ioBank, DeviceModel deviceModel) {
    // The bank's id serves as the tag, so banks and package tags share one id space.
    return isPackageTag(ioBank.getId(), deviceModel);
  }

  public static boolean isPackageTag(int tag, DeviceModel deviceModel) {
    return deviceModel.getDevicePackage().hasAnyBank(tag);
  }

  public static boolean isSiteInPackage(Site site, ArcSet settings) {
    // The arc set's normalPinsOnly flag decides whether unbonded sites count, as isSiteUsable
    // explains.
    boolean normalPinsOnly = settings.normalPinsOnly;
    return isSiteUsable(site, normalPinsOnly);
  }

  public static boolean isSiteUsable(Site site, boolean normalPinsOnly) {
    // Reserved sites are always usable in this sense; with normalPinsOnly set, sites that are not
    // bonded are too.
    if (normalPinsOnly) {
      return site.isReserved() || site.isNotBonded();
    }

    return site.isReserved();
  }

  public static int getIndex(int tag) {
    // Every resolver in this class reads an object index this way, dropping the low 8 bits.
    // Example: 0x40050F gives 0x4005.
    return tag >>> 8;
  }

  public static Tile firstTile(ArrayList obsInMyCreation) {
    // First TILE in list order, or null when the list holds none.
    for (Iterator it = obsInMyCreation.iterator(); it.hasNext(); ) {
      Selectable nextObject = (Selectable)it.next();
      if (nextObject.getObjectType() == ObjectType.TILE) {
        return (Tile)nextObject;
      }
    }

    return null;
  }

  public static int firstTriplet(PairVectorVector hopsVector) {
    // The triplets are scanned in order; the first whose third slot, a Short, is 0 gives its first
    // slot, and -1 means none had 0.
    Iterator s1 = hopsVector.getTriplets().iterator();

    while (s1.hasNext()) {
      Triplet triplet = (Triplet)s1.next();
      if (((Short)triplet.getObj3()).shortValue() == 0) {
        return (Integer)triplet.getObj1();
      }
    }

    return -1;
  }

  public static int tagToIndexCopy(int tag) {
    return tag >>> 8;
  }

  public static int encodeTileIndex(int index) {
    return XgdTypeMapping.encodeKey(XgdType.XGD_TILE, index);
  }

  public static String tileTypeName(Tile tile) {
    return tile.getTileType().getName();
  }

  public static int tileTypeIndex(Tile tile) {
    return tile.getTileType().getIndex();
  }

  public static int quotient(int left, int right) {
    return left / right;
  }

  public static int remainder(int left, int right) {
    return left % right;
  }

  public static int linearIndex(int col, int row, int width) {
    // col * width + row. Example: width 100, column 2 and row 50 give 250; the row must stay below
    // width for different pairs to give different results.
    return col * width + row;
  }

  public static int linearIndexCopy(int col, int row, int width) {
    return linearIndex(col, row, width);
  }

  public static Pair pairOf(int a, int b) {
    // Splits a into (a % b, a / b). Example: pairOf(250, 100) gives (50, 2); b must not be 0.
    return new Pair(FedUtils.remainder(a, b), FedUtils.quotient(a, b));
  }

  public static Pair pairOfTag(int index, int width) {
    // The tag's index (tag >>> 8) is split by width the same way pairOf splits a plain number.
    return pairOf(tagToIndexCopy(index), width);
  }

  // Given selected objects, orders bank before tile.
  public static void orderTileBeforeBank(ArrayList selectedObjs) {
    // Only a list of at least two objects that holds both an I/O bank and a tile is touched, and
    // only when the tile comes first and the bank second: those two swap so the bank leads. Every
    // other order is left as it is.
    if ((selectedObjs.size() >= 2) &&
        SelectableUtils.containsInstanceOf(selectedObjs, IoBank.class) &&
        SelectableUtils.containsInstanceOf(selectedObjs, Tile.class)) {
      if (((Selectable)selectedObjs.get(0)).getObjectType() ==
          ObjectType.TILE &&
          ((Selectable)selectedObjs.get(1)).getObjectType() ==
          ObjectType.IOBANK) {
        Collections.swap(selectedObjs, 0, 1);
      }
    }
  }

  // Checks whether the device file contains a detail xgd.
  public static boolean hasDetailXgd(DeviceModel deviceModel) {
    DeviceOracle deviceOracle = deviceModel.getDeviceOracle();
    File device = deviceOracle.getXgdFile();

    // The device's XGD file is opened as a zip and checked for an entry named after the file's
    // base name with _detail added and the xgd extension appended.
    boolean hasDetailXgd = HFileUtils.containsZipEntry(device, HFileUtils.appendExtension(
        HFileUtils.getNameWithoutExtension(device) + "_detail", "xgd"));

    return hasDetailXgd;
  }

  // Check whether to display routing resources planning layer.
  public static boolean shouldShowResourcesPlanning(ViewContext2 context) {
    if (context == null || context.getDeviceModel() == null) {
      // Without a context or device model only the planning preference is read, defaulting to on
      // in non-robot regression mode; with them the key depends on whether the task is results
      // analysis, and the device resources must be loaded as well.
      return preferences.getPreference("SHOW_ROUTING_RESOURCES_PLANNING", HSystem.isRegressionNonRobotMode());
    } else {
      return isResourcesEnabled(DesignTask.isResultsAnalysis(context), context.getDeviceOracle());
    }
  }

  // Returns true if the resources preference is set and the device resources are loaded.
  public static boolean isResourcesEnabled(boolean routings, DeviceOracle deviceOracle) {
    // Both parts must hold: the preference for the chosen key, with the regression default, and
    // the device oracle reporting its resources loaded.
    return preferences.getPreference(resourcesPreferenceKey(routings), HSystem.isRegressionNonRobotMode()) && deviceOracle.areResourcesLoaded();
  }

  public static String resourcesPreferenceKeyFor(ViewContext2 context) {
    return resourcesPreferenceKey(DesignTask.isResultsAnalysis(context));
  }

  public static String resourcesPreferenceKey(boolean routings) {
    // Results analysis and planning keep separate toggles, so switching one leaves the other as it
    // was.
    return routings ? "SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS" :
           "SHOW_ROUTING_RESOURCES_PLANNING";
  }

  // Stores whether routing resources should be shown.
  public static void setResourcesEnabled(boolean enable, ViewContext2 context) {
    // Writes the key that resourcesPreferenceKeyFor picks for this context, so isResourcesEnabled
    // reads the value back for the same kind of task.
    preferences.setPreference(resourcesPreferenceKeyFor(context), enable);
  }

  /**
   * True when the device package holds the I/O bank with this number and the bank has package
   * pins; banks of the device that the package leaves out are unbonded.
   */
  public static boolean isBondedBank(short bankIndex, DeviceModel model) {
    // A device without a package, a package without a bank of that number, or a bank with no
    // package pins all give false.
    IoBank bank = (model.getDevicePackage() != null) ? model.getDevicePackage().getAnyBank(bankIndex) : null;
    return (bank != null) && (bank.getPinCount() > 0);
  }

  public static Color getUsedStubColor() {
    return preferences.getColor(RenderElement.USED_STUB);
  }

  public static Color getConflictNetColor() {
    return preferences.getColor(RenderElement.CONFLICT_NET);
  }

  public static Color getFixedInstanceColor() {
    return preferences.getColor(RenderElement.FIXED_INSTANCE);
  }

  public static boolean isUsedStubVisible() {
    return preferences.isVisible(RenderElement.USED_STUB);
  }

  public static Color getPartitionPinColor() {
    return preferences.getColor(RenderElement.PARTITION_PIN);
  }

  public static boolean isPartitionPinColorSet() {
    return preferences.isVisible(RenderElement.PARTITION_PIN);
  }

  // Returns unrouted net rendering parameters.
  public static boolean isUnroutedVisible() {
    // These visibility getters feed applyRoutingStyle and the high net count checks; a change in
    // Device Options is seen by the next call.
    return preferences.isVisible(RenderElement.UNROUTED_NET);
  }

  public static Color getUnroutedColor() {
    return preferences.getColor(RenderElement.UNROUTED_NET);
  }

  // Returns partially routed rendering parameters.
  public static boolean isPartiallyRoutedVisible() {
    return preferences.isVisible(RenderElement.PARTIALLY_ROUTED_NET);
  }

  public static Color getPartiallyRoutedColor() {
    return preferences.getColor(RenderElement.PARTIALLY_ROUTED_NET);
  }

  // Returns fully routed rendering parameters.
  public static boolean isFullyRoutedVisible() {
    return preferences.isVisible(RenderElement.FULLY_ROUTED_NET);
  }

  public static Color getFullyRoutedColor() {
    return preferences.getColor(RenderElement.FULLY_ROUTED_NET);
  }

  public static boolean showInputConnections() {
    // Both connection kinds need FED_MAX_SELECTED_CELLS_FOR_CONNECTION above 0 (1000 by default),
    // so setting it to 0 hides input and output connections alike; each kind then has its own
    // switch, off by default.
    return (preferences.getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000) > 0) &&
        preferences.getPreference("SHOW_INSTANCE_INPUT_CONNECTIONS", false);
  }

  public static boolean showOutputConnections() {
    return (preferences.getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000) > 0) &&
           preferences.getPreference("SHOW_INSTANCE_OUTPUT_CONNECTIONS", false);
  }

  /**
   * Whether connections are drawn between the terms of a net (kept in the preferences; on by
   * default, so that showing connections draws them).
   */
  public static boolean isNetConnectionMode() {
    return preferences.getPreference("NET_CONNECTION_MODE", true);
  }

  /** Whether connections are drawn from pin to pin (kept in the preferences; off by default). */
  public static boolean isPinConnectionMode() {
    return preferences.getPreference("PIN_CONNECTION_MODE", false);
  }

  public static FaninMode connectionDisplayMode() {
    // Starts from fan-out plus selected-cell fan-in. Example: inputs off gives FANOUT_ONLY
    // whatever the outputs say; inputs on with outputs off gives SELECTED_CELL_FANIN_ONLY; both on
    // keeps the starting mode.
    FaninMode result = FaninMode.FANOUT_AND_SELECTED_CELL_FANIN;

    if (!showInputConnections()) {
      result = FaninMode.FANOUT_ONLY;
    } else if (!showOutputConnections()) {
      result = FaninMode.SELECTED_CELL_FANIN_ONLY;
    }

    return result;
  }

  public static Color ioNetColor() {
    return preferences.getColor(RenderElement.IO_NET);
  }

  public static boolean isUnrouteOnPlaceChange() {
    // Both tests read FED_ON_PLACE_CHANGE_MODE, so at most one of them is true; when the
    // preference is unset it reads as the empty string and both are false.
    return preferences.getPreference("FED_ON_PLACE_CHANGE_MODE", "").equals("UNROUTE_PINS");
  }

  public static boolean isRerouteOnPlaceChange() {
    return preferences.getPreference("FED_ON_PLACE_CHANGE_MODE", "").equals("REROUTE_PINS");
  }

  // Returns the location on the given site that the settings contain, if any.
  public static Bel2 findLocForSite(ArcSet arcSet, Site site, Bel2 loc) {
    // Only the element of loc is used. For each site type that element can be placed in, the first
    // element of that type is tried on the given site, and the first such Bel2 the arc set
    // contains is returned; null when none is contained or no type has a first element.
    DeviceModel deviceModel = arcSet.getDeviceModel();

    for (Iterator it = loc.getElement().getSiteTypeListFor(deviceModel).iterator(); it.hasNext(); ) {
      SiteType type = (SiteType)it.next();
      BelElement belElement = type.getFirstElement();
      if (belElement != null) {
        Bel2 phyCons = new Bel2(site, belElement);
        if (arcSet.contains(phyCons)) {
          return phyCons;
        }
      }
    }

    return null;
  }

  public static ArrayList netsOfGroup(
      ColorGroup group, Netlist netlist) {
    // Nets become their roots when a netlist is given, then each is kept once in first-seen order;
    // the HashSet only answers the duplicate test, so two bits with one root give one entry.
    ArrayList nets = new ArrayList();
    HashSet unique = new HashSet();

    for (Selectable nextObject : (Iterable<Selectable>)group) {
      if (nextObject.getObjectType() == ObjectType.NET) {
        AHNet net = (AHNet)nextObject;
        if (netlist != null) {
          net = net.getRoot(netlist);
        }

        if (unique.contains(net)) {
          // Don't include duplicates.
          continue;
        }

        unique.add(net);
        nets.add(net);
      }
    }

    return nets;
  }

  public static ArrayList netProxiesOfGroup(ColorGroup group) {
    // Only NET_PROXY objects, in group order, with duplicates kept.
    ArrayList netProxies = new ArrayList();

    for (Selectable nextObject : (Iterable<Selectable>)group) {
      if (nextObject.getObjectType() == ObjectType.NET_PROXY) {
        netProxies.add((NetProxy)nextObject);
      }
    }

    return netProxies;
  }

  public static ArrayList belLocsIn(Collection locs) {
    // Same conversion as belLocOf: PLACE_LOC objects as they are, BEL objects as their
    // site/element pairs; any other type is dropped.
    ArrayList bels = new ArrayList();

    for (Iterator it = locs.iterator(); it.hasNext(); ) {
      Selectable nextObject = (Selectable)it.next();
      if (nextObject.getObjectType() == ObjectType.PLACE_LOC) {
        bels.add((Bel2)nextObject);
      } else if (nextObject.getObjectType() == ObjectType.BEL) {
        bels.add(((Bel)nextObject).getSiteElementPair());
      }
    }

    return bels;
  }

  // Obtains list of Nets from list of NetProxies.
  public static ArrayList netsFromProxies(ArrayList proxies) {
    // Proxies whose logical net is null are skipped, so the result can be shorter than the input
    // and its positions need not line up with it.
    ArrayList nets = new ArrayList(proxies.size());

    for (Iterator it = proxies.iterator(); it.hasNext(); ) {
      NetProxy netProxy = (NetProxy)it.next();
      Net net = netProxy.getLHNet();
      if (net != null) {
        nets.add(net);
      }
    }

    return nets;
  }

  // Returns netProxies from proxies with route.
  public static ArrayList proxiesWithBusy(ArrayList proxies) {
    // Only proxies that report isRouted are kept, in input order.
    ArrayList busyProxies = new ArrayList(proxies.size());

    for (Iterator it = proxies.iterator(); it.hasNext(); ) {
      NetProxy netProxy = (NetProxy)it.next();
      if (netProxy.isRouted()) {
        busyProxies.add(netProxy);
      }
    }

    return busyProxies;
  }

  public static ArrayList arcsOfTile(ColorHighlight highlight) {
    ArrayList arcs = new ArrayList();

    // Every ARC object of every group in the highlight, group by group, with duplicates across
    // groups kept; a highlight without groups gives an empty list.
    if (!highlight.hasGroups()) {
      return arcs;
    }

    for (Iterator r1 = highlight.groupIterator();
         r1.hasNext();
          ) {
      ColorGroup group = (ColorGroup)r1.next();

      for (Iterator o1 = group.iterator();
           o1.hasNext();
            ) {
        Selectable object = (Selectable)o1.next();

        if (object.getObjectType() == ObjectType.ARC) {
          arcs.add((Arc2)object);
        }
      }
    }

    return arcs;
  }

  public static ArrayList pipJunctionsOfTile(ColorHighlight highlight) {
    ArrayList pipJunctions = new ArrayList();

    // Same walk as arcsOfTile, keeping PIP_JUNCTION objects.
    if (!highlight.hasGroups()) {
      return pipJunctions;
    }

    for (Iterator r1 = highlight.groupIterator();
         r1.hasNext();
          ) {
      ColorGroup group = (ColorGroup)r1.next();

      for (Iterator o1 = group.iterator();
           o1.hasNext();
            ) {
        Selectable object = (Selectable)o1.next();

        if (object.getObjectType() == ObjectType.PIP_JUNCTION) {
          pipJunctions.add((PipJunction)object);
        }
      }
    }

    return pipJunctions;
  }

  public static void removeSelectedNets(SelectionModel selection) {
    // The type test lets a selection without nets return before any scan.
    if (!selection.containsType(ObjectType.NET)) {
      return;
    }

    ArrayList selectedNets = new ArrayList();

    // Nets are gathered first and removed in a second loop, so the selection list is not changed
    // while it is being iterated.
    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NET) {
        AHNet net = (AHNet)object;

        selectedNets.add(net);
      }
    }

    if (selectedNets.isEmpty()) {
      return;
    }

    for (Iterator it = selectedNets.iterator(); it.hasNext(); ) {
      AHNet net = (AHNet)it.next();

      // Each net is removed from the list getSelectionList returns, matched by equals.
      selection.getSelectionList().remove(net);
    }
  }

  public static AHNet singleNet(SelectionModel selection, boolean onlyIfSingle) {
    // Nets are taken without root mapping. With onlyIfSingle, exactly one distinct net and a
    // selection size2 of 1 are required, so a net selected with a cell gives null; without it one
    // of the nets is returned in HashSet order, not necessarily the first selected.
    ArrayList selectedNets = netsInSelection(selection, null);

    if (selectedNets.isEmpty()) {
      return null;
    }

    if (onlyIfSingle &&
        ((selectedNets.size() != 1) || (selection.size2() != 1))) {
      return null;
    }

    return (AHNet)selectedNets.get(0);
  }

  public static ArrayList netsInSelection(
      SelectionModel selection, Netlist netlist) {
    // Distinct nets, roots when a netlist is given, are gathered in a HashSet, so the returned
    // list follows the set's order rather than the selection's.
    HashSet selectedNets = new HashSet();

    if (!selection.containsType(ObjectType.NET)) {
      return new ArrayList();
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NET) {
        AHNet net = (AHNet)object;
        if (netlist != null) {
          net = net.getRoot(netlist);
        }

        if (selectedNets.contains(net)) {
          continue;
        }

        selectedNets.add(net);
      }
    }

    ArrayList netList = new ArrayList();
    netList.addAll(selectedNets);
    return netList;
  }

  public static ArrayList netProxiesInSelection(
      SelectionModel selection) {
    ArrayList selectedNets = new ArrayList();

    if (!selection.containsType(ObjectType.NET_PROXY)) {
      return selectedNets;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NET_PROXY) {
        selectedNets.add((NetProxy)object);
      }
    }

    return selectedNets;
  }

  public static void addTagProxy(
      long tag, ArrayList netProxies, HashSet physDbIdSet) {
    // Tag 0 is skipped because physObjectFromTag gives null for it. The set of seen tags keeps
    // each proxy in the list once, so one set must be shared by all calls that fill the same list.
    if (tag == 0) {
      // Skip invalid tags.
      return;
    }

    if (physDbIdSet.contains(tag)) {
      // Don't include duplicates.
      return;
    }

    netProxies.add(physObjectFromTag(tag));
    physDbIdSet.add(tag);
  }

  // Obtains NetProxy from tag caching results.
  public static NetProxy proxyCached(
      long tag, HashMap tagMap) {
    // Use cache to avoid repeat database searches.
    NetProxy netProxy = (NetProxy)tagMap.get(tag);
    // A hit returns the cached proxy. A null result is stored too, but reads back like a miss, so
    // such a tag is looked up again on each call.
    if (netProxy != null) {
      return netProxy;
    }

    netProxy = physObjectFromTag(tag);

    tagMap.put(tag, netProxy);
    return netProxy;
  }

  // Returns the selected objects of the given type, in selection order; all of them when type is
  // null.
  public static ArrayList getSelectables(SelectionModel selection, ObjectType type) {
    ArrayList selectables = new ArrayList();

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (type == null || object.getObjectType() == type) {
        selectables.add(object);
      }
    }

    return selectables;
  }

  // Returns list of nodes in selection.
  public static ArrayList nodesInSelection(SelectionModel selection) {
    ArrayList selectedNodes = new ArrayList();

    // The type test lets a selection without nodes return an empty list before any scan.
    if (!selection.containsType(ObjectType.NODE)) {
      return selectedNodes;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NODE) {
        selectedNodes.add((Node2)object);
      }
    }

    return selectedNodes;
  }

  // Returns true if the list contains the node.
  public static boolean containsNode(ArrayList nodes, Node2 node) {
    // Only NODE entries are compared, by equals; entries of other types never match.
    for (Iterator it = nodes.iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NODE) {
        if (object.equals(node)) {
          return true;
        }
      }
    }

    return false;
  }

  public static boolean containsArc(ArrayList arcs, Arc2 arc) {
    for (Iterator it = arcs.iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.ARC) {
        if (object.equals(arc)) {
          return true;
        }
      }
    }

    return false;
  }

  public static void removeNode(ArrayList selectables, Node2 node) {
    // Only the first matching NODE entry is removed; returning right after the removal also keeps
    // the index loop from stepping past the element that moves into slot i.
    for (int i = 0; i < selectables.size(); i++) {
      Selectable object = (Selectable)selectables.get(i);
      if (object.getObjectType() == ObjectType.NODE) {

        if (object.equals(node)) {
          selectables.remove(i);
          return;
        }
      }
    }
  }

  // Returns RouteSolderVector containing route solder.
  public static RouteSolderVector solderVectorOf(RouteSolderVectorVector routeSolderVectors, RouteSolder routeSolder) {
    // The solder's node is the search key; a solder without a node makes solderVectorForNode
    // return null.
    Node2 node = routeSolder.getNode();

    return solderVectorForNode(routeSolderVectors, node);
  }

  // The bel at the given index within the site, in the order the device lists the site's bels;
  // null when the index is out of range.
  public static Bel2 findBel(Site site, int belIndex, CachedView view) {
    ArrayList bels = site.getBelLocations(view.getDeviceModel());
    if (belIndex < 0 || belIndex >= bels.size()) {
      return null;
    }
    return (Bel2) bels.get(belIndex);
  }

  public static boolean hasSolderForNode(RouteSolderVectorVector routeSolderVectors, Node2 node) {
    return solderVectorForNode(routeSolderVectors, node) != null;
  }

  // Return route solder vector for given node.
  public static RouteSolderVector solderVectorForNode(RouteSolderVectorVector routeSolderVectors, Node2 node) {
    // Returns the first route, in order, in which any solder's node equals the node; a null
    // argument or an empty vector gives null.
    if (routeSolderVectors == null || node == null || routeSolderVectors.isEmpty()) {
      return null;
    }

    for (Iterator it = routeSolderVectors.getRoutes().iterator(); it.hasNext(); ) {
      RouteSolderVector routeSolderVector = (RouteSolderVector)it.next();

      for (Iterator solderIt = routeSolderVector.getSolders().iterator(); solderIt.hasNext(); ) {
        RouteSolder routeSolder = (RouteSolder)solderIt.next();

        Node2 routeNode = routeSolder.getNode();
        if (routeNode != null && routeNode.equals(node)) {
          return routeSolderVector;
        }
      }
    }

    return null;
  }

  // Returns route solder assigned to given node within Route Solder Vectors.
  public static RouteSolder solderInVectors(RouteSolderVectorVector routeSolderVectors, Node2 node) {
    if (routeSolderVectors == null || node == null || routeSolderVectors.isEmpty()) {
      return null;
    }

    // Hands all solders of all routes to findSolder, so gap solders without a node are matched to
    // pin nodes here as well.
    return findSolder(routeSolderVectors.getSolders(), node);
  }

  // Check if node has assigned route solder.
  public static boolean containsSolderNode(ArrayList algorithmSolders, Node2 node) {
    return findSolder(algorithmSolders, node) != null;
  }

  // Returns number of hops for the node within the solder vector containing it.
  public static int hopCount(RouteSolderVectorVector solderVectors, Node2 hyperNode) {
    // Gives 0 for missing input and -1 when no route yields the node. Otherwise it is the 1-based
    // position of the first solder with that node, in the first route whose contains accepts it.
    // Example: a node on the third solder gives 3. A route whose contains accepts the node but
    // whose solders never equal it is passed over.
    if (solderVectors == null || hyperNode == null || solderVectors.isEmpty()) {
      return 0;
    }

    for (Iterator it = solderVectors.getRoutes().iterator(); it.hasNext(); ) {
      RouteSolderVector routeSolderVector = (RouteSolderVector)it.next();

      if (!routeSolderVector.contains(hyperNode)) {
        continue;
      }

      int hopCount = 0;

      // Found selected solder vector
      for (Iterator solderIt = routeSolderVector.getSolders().iterator(); solderIt.hasNext(); ) {
        RouteSolder routeSolder = (RouteSolder)solderIt.next();

        Node2 routeNode = routeSolder.getNode();
        hopCount++;

        if (routeNode != null && routeNode.equals(hyperNode)) {
          return hopCount;
        }
      }
    }

    return -1;
  }

  // Obtain hop count for objects using route solder vectors.
  public static HashMap hopCounts(RouteSolderVectorVector routeSolderVectors, ArrayList searchObjects) {
    // The map gets every search object with its hop count, including -1 for nodes on no route,
    // unless the early return below hands back the empty map. Search objects must be Node2s, and
    // the elapsed time is reported through debugIfSlow with a 1.0 threshold.
    long start = XgdRenderUtils.now();
    HashMap hopMap = new HashMap(searchObjects.size());

    if (routeSolderVectors == null || searchObjects.isEmpty() || routeSolderVectors.isEmpty()) {
      return hopMap;
    }

    for (Iterator it = searchObjects.iterator(); it.hasNext(); ) {
      Node2 hyperNode = (Node2)it.next();

      hopMap.put(hyperNode, Integer.valueOf(FedUtils.hopCount(routeSolderVectors, hyperNode)));
    }

    XgdRenderUtils.debugIfSlow("GUI.FedUtils.getNumberOfHopsHM", start, 1.0f);
    return hopMap;
  }

  // Returns assigned route solder for given node within list of algorithm route solders.
  public static RouteSolder findSolder(ArrayList algorithmSolders, Node2 node) {
    // Two kinds of match. A solder with a node matches when that node equals the one asked for. A
    // solder without a node counts only when it is a gap node and the node asked for is a pin
    // node; such solders are numbered 0, 1, 2 in order and the pin node, cast to NodePair, matches
    // the one whose number equals its index, the numbering nodePairsOf gives its NodePairs.
    if (algorithmSolders == null || node == null || algorithmSolders.isEmpty()) {
      return null;
    }

    int nodePairIndex = 0;

    for (Iterator it = algorithmSolders.iterator(); it.hasNext(); ) {
      RouteSolder algorithmSolder = (RouteSolder)it.next();
      Node2 base = algorithmSolder.getNode();

      if (base == null) {
        if (!node.isPinNode() || !algorithmSolder.isGapNode()) {
          continue;
        }

        // The counter advances, after the comparison, only on gap solders without a node. Example:
        // a NodePair with index 1 matches the second of them.
        if (((NodePair)node).getIndex() == nodePairIndex++) {
          return algorithmSolder;
        }
      } else if (base.equals(node)) {
        return algorithmSolder;
      }
    }

    return null;
  }

  /**
   * Turns a route's solders into display objects in order. Each gap solder becomes a NodePair
   * numbered from 0, carrying its neighbours (null at either end of the list) and the net; each
   * other solder with a node contributes that node; solders with neither are dropped.
   */
  public static ArrayList nodePairsOf(ArrayList algorithmSolders, AHNet net) {
    ArrayList appSolders = new ArrayList();
    int index = 0;

    for (int i = 0; i < algorithmSolders.size(); i++) {
      RouteSolder algorithmSolder = (RouteSolder)algorithmSolders.get(i);
      if (algorithmSolder.isGapNode()) {

        // Pass the neighbouring solders along with the node pair.
        RouteSolder previousSolder = null;
        RouteSolder nextSolder = null;

        if (i != 0) {
          previousSolder = (RouteSolder)algorithmSolders.get(i - 1);
        }

        if (i + 1 < algorithmSolders.size()) {
          nextSolder = (RouteSolder)algorithmSolders.get(i + 1);
        }

        appSolders.add(new NodePair(index++, algorithmSolder, previousSolder,
                                    nextSolder, net));
      } else if (algorithmSolder.hasNode()) {
        // Obtain explicitly described node.
        appSolders.add(algorithmSolder.getNode());
      }
    }

    return appSolders;
  }

  /**
   * Nodes come from NODE objects, from the nodes of ROUTE_SOLDER objects and, only when alsoWires
   * is set, from the nodes of WIRE objects. Null nodes are skipped and each node is kept once, in
   * first-seen order.
   */
  public static ArrayList nodesFromCollection(Collection selectables, boolean alsoWires) {
    ArrayList nodes = new ArrayList();
    for (Iterator it = selectables.iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NODE) {
        Node2 node = (Node2)object;
        if (!nodes.contains(node)) {
          nodes.add(node);
        }
      } else if (alsoWires && (object.getObjectType() == ObjectType.WIRE)) {
        Node2 wireNode = ((WireInstance)object).getNode();

        if ((wireNode != null) && (!nodes.contains(wireNode))) {
          nodes.add(wireNode);
        }
      } else if (object.getObjectType() == ObjectType.ROUTE_SOLDER) {
        Node2 wireNode = ((RouteSolder)object).getNode();

        if ((wireNode != null) && (!nodes.contains(wireNode))) {
          nodes.add(wireNode);
        }
      }
    }

    return nodes;
  }

  public static ArrayList nodesOfProxies(ArrayList proxies) {
    return Node2.collectNodes(proxies);
  }

  public static ArrayList tagPairsOf(ArcSet arcSet, Tile tile) {
    ArrayList tagPairs = new ArrayList();

    // Find entries corresponding to the given tile.
    List entries = arcSet.routeApi.getBelRefs(
        tileTag(tile), arcSet);
    // The route API is asked for the bel references of this tile's tag in the arc set; no
    // references give an empty list.
    if (entries.isEmpty()) {
      return tagPairs;
    }

    for (Iterator it = entries.iterator(); it.hasNext(); ) {
      RouteBelRef ref = (RouteBelRef)it.next();
      RouteLocation belLocation = ref.getLocation();

      for (Iterator itArc = ref.getWireTagList().iterator(); itArc.hasNext(); ) {
        int arcTag = ((Integer)itArc.next()).intValue();
        // Each wire tag of a reference becomes a pair of the wire in this tile and the reference's
        // bel location, so one location appears once per wire tag.
        tagPairs.add(new Pair(wireFromTile(tile, arcTag), belLocation));
      }
    }

    return tagPairs;
  }

  // Returns the route solder corresponding to the given selection (or null if
  // it corresponds to no solder).
  public static RouteSolder findSolderForSelection(
      Collection selectable, ArrayList routeSolders) {
    // The selection is scanned in order and the first NODE or ARC that some solder matches wins: a
    // node against a solder's node by equals, an arc against the arc instance getArcInstance(true)
    // gives for solders that have an arc. Other object types are skipped.
    for (Iterator it = selectable.iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NODE) {
        Node2 node = (Node2)object;

        // Look for it among route solders.
        for (Iterator solderIt = routeSolders.iterator(); solderIt.hasNext(); ) {
          RouteSolder routeSolder = (RouteSolder)solderIt.next();

          if (routeSolder.getNode() != null && routeSolder.getNode().equals(node)) {
            return routeSolder;
          }
        }
      } else if (object.getObjectType() == ObjectType.ARC) {
        Arc2 arc = (Arc2)object;

        // Look for it among route solders.
        for (Iterator solderIt = routeSolders.iterator(); solderIt.hasNext(); ) {
          RouteSolder routeSolder = (RouteSolder)solderIt.next();

          if (routeSolder.hasArc() &&
              routeSolder.getArcInstance(true)
              .equals(arc)) {
            return routeSolder;
          }
        }
      }
    }

    return null;
  }

  /**
   * Orders the picked selectables by their level, innermost first, as SelectableUtils.indexOfLevel
   * expects; objects of the same level keep their order.
   */
  public static void sortByLayer(ArrayList selectables) {
    Collections.sort(selectables, (a, b) -> SelectableUtils.compareLevels(
        (ObjectType)((Selectable)a).getKind(), (ObjectType)((Selectable)b).getKind()));
  }

  public static ArrayList pipJunctionsIn(Collection objects) {
    ArrayList pipJunctions = new ArrayList();
    for (Iterator it = objects.iterator(); it.hasNext(); ) {
      Selectable obj = (Selectable)it.next();

      // Only PIP_JUNCTION objects, in collection order; arcsIn below does the same for ARC
      // objects.
      if (obj.getObjectType() == ObjectType.PIP_JUNCTION) {
        pipJunctions.add((PipJunction)obj);
      }
    }

    return pipJunctions;
  }

  public static ArrayList arcsIn(Collection objects) {
    ArrayList arcs = new ArrayList();

    for (Iterator it = objects.iterator(); it.hasNext(); ) {
      Selectable obj = (Selectable)it.next();

      if (obj.getObjectType() == ObjectType.ARC) {
        arcs.add((Arc2)obj);
      }
    }

    return arcs;
  }

  public static ArrayList arcsInSelection(SelectionModel selection) {
    ArrayList selectedArcs = new ArrayList();

    // The containsType test returns an empty list early; the scan then keeps selection order. The
    // other selection filters below follow the same pattern.
    if (!selection.containsType(ObjectType.ARC)) {
      return selectedArcs;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.ARC) {
        selectedArcs.add((Arc2)object);
      }
    }

    return selectedArcs;
  }

  public static ArrayList locsInSelection(SelectionModel selection) {
    ArrayList selectedLocations = new ArrayList();

    // A PLACE_LOC or a BEL in the selection lets the scan run; BEL objects are converted to their
    // site/element pairs, so the result holds Bel2 objects only.
    if (!selection.containsType(ObjectType.PLACE_LOC) &&
        !selection.containsType(ObjectType.BEL)) {
      return selectedLocations;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.PLACE_LOC) {
        selectedLocations.add((Bel2)object);
      } else if (object.getObjectType() == ObjectType.BEL) {
        selectedLocations.add(((Bel)object).getSiteElementPair());
      }
    }

    return selectedLocations;
  }

  public static ArrayList pinsInSelection(SelectionModel selection) {
    ArrayList selectedLocations = new ArrayList();

    if (!selection.containsType(ObjectType.PLACE_LOC_PIN)) {
      return selectedLocations;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.PLACE_LOC_PIN) {
        selectedLocations.add((BelPin)object);
      }
    }

    return selectedLocations;
  }

  public static ArrayList pathsOfGroup(ColorGroup group) {
    ArrayList paths = new ArrayList();

    for (Selectable obj : (Iterable<Selectable>)group) {
      if (obj.getObjectType() == ObjectType.PATH) {
        paths.add((TimingPath)obj);
      }
    }

    return paths;
  }

  public static ArrayList segmentsOfGroup(
      ColorGroup group) {
    ArrayList nets = new ArrayList();

    for (Selectable nextObject : (Iterable<Selectable>)group) {
      if (nextObject.getObjectType() == ObjectType.NET_SEGMENT) {
        nets.add((FloorplanItem)nextObject);
      }
    }

    return nets;
  }

  // The net paths of the group: the path collections the view draws with their routes, as
  // getSelectedPaths gives them for the selection.
  public static ArrayList getGroupCollections(ColorGroup group) {
    ArrayList collections = new ArrayList();

    for (Selectable obj : (Iterable<Selectable>)group) {
      if (obj.getObjectType() == ObjectType.NETPATH) {
        collections.add(obj);
      }
    }

    return collections;
  }

  public static ArrayList pathsInSelection(SelectionModel selection) {
    ArrayList selectedPaths = new ArrayList();

    if (!selection.containsType(ObjectType.PATH)) {
      return selectedPaths;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.PATH) {
        selectedPaths.add((TimingPath)object);
      }
    }

    return selectedPaths;
  }

  public static ArrayList segmentsInSelection(SelectionModel selection) {
    ArrayList selectedSegments = new ArrayList();

    if (!selection.containsType(ObjectType.NET_SEGMENT)) {
      return selectedSegments;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.NET_SEGMENT) {
        selectedSegments.add((FloorplanItem)object);
      }
    }

    return selectedSegments;
  }

  public static ArrayList instancesInSelection(SelectionModel selection) {
    ArrayList instances = new ArrayList();

    if (!selection.containsType(ObjectType.INSTANCE)) {
      return instances;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable obj = (Selectable)it.next();
      if (obj.getObjectType() == ObjectType.INSTANCE) {
        instances.add((HierInstance)obj);
      }
    }

    return instances;
  }

  // Scans current selection, looking for a single instance. Returns it,
  // or null if none found. Caller can indicate if they want only a single
  // instance selected.
  public static HierInstance singleInstance(
      SelectionModel selection, boolean onlyIfSingle) {
    // Same rule as singleNet: with onlyIfSingle, exactly one instance and a selection size2 of 1;
    // otherwise the first instance in selection order.
    ArrayList selectedInstances = instancesInSelection(selection);
    if (selectedInstances.isEmpty()) {
      return null;
    }

    if (onlyIfSingle &&
        ((selectedInstances.size() != 1) ||
         (selection.size2() != 1))) {
      return null;
    }

    return (HierInstance)selectedInstances.get(0);
  }

  public static ArrayList instTermsOf(Floorplan floorplan) {
    List selection = floorplan.getSelection().getSelectionList();
    // filterByClass works on the floorplan's selection list, and its result is copied into a new
    // ArrayList for the caller.
    return new ArrayList(SelectionModel.filterByClass(selection, InstTerm.class));
  }

  public static ArrayList terminalsInSelection(SelectionModel selection) {
    ArrayList selectedTerms = new ArrayList();

    // Terminals are added as they are; PORT objects contribute their signal's getTerm, so the two
    // kinds end up in one list.
    if (!selection.containsType(ObjectType.TERMINAL) &&
        !selection.containsType(ObjectType.PORT)) {
      return selectedTerms;
    }

    for (Iterator it = selection.getSelectionList().iterator(); it.hasNext(); ) {
      Selectable object = (Selectable)it.next();

      if (object.getObjectType() == ObjectType.TERMINAL) {
        selectedTerms.add((TerminalObject)object);
      } else if (object.getObjectType() == ObjectType.PORT) {
        selectedTerms.add(((Signal)object).getTerm());
      }
    }

    return selectedTerms;
  }

  public static boolean canRunFedTab(
      TabCommand cmd, boolean testSelection, boolean testDeviceDisplay,
      boolean sparseDevEnabled) {
    boolean result = true;

    // The sparse device check comes first: when requested, the command needs a debug license or
    // the sparse device setting.
    if (sparseDevEnabled &&
        !HSystem.isDebugLicensed() &&
        !FedSettings.isSparseDeviceEnabled()) {
      return false;
    }

    // See if Floorplan's routeApi is OK.
    ViewContext viewContext = (ViewContext)cmd.getBaseTab();

    Floorplan floorplan = viewContext.getFloorplan();
    RouteApi routeApi;
    // A missing floorplan, a dead route API or a suspended one disables the command.
    if ((floorplan == null) || (floorplan.getRouteApi().isDead())) {
      return false;
    } else {
      routeApi = floorplan.getRouteApi();

      if (routeApi.isSuspended()) {
        return false;
      }
    }

    // Restricted or partial projects never run these commands.
    if (viewContext.getProject().isRestricted() ||
        viewContext.getProject().isPartial()) {
      return false;
    }

    if (testDeviceDisplay) {
      BaseView baseView = cmd.getActiveView();
      // The device display test requires an active view of type DEVICE; the selection test,
      // checked last, requires a non-empty floorplan selection.
      if ((baseView == null) ||
          (baseView.getViewType() != ViewType.DEVICE)) {
        return false;
      }
    }

    if (testSelection) {
      result = viewContext.getFloorplan().getSelection().hasSelection();
    }

    return result;
  }

  /**
   * Builds the HTML tooltip body for one object. appendLine adds each line after TOOLTIP_INDENT,
   * appendSegment adds a suffix to the current line, and names pass through
   * HTMLUtils.replaceAllSpecialChars before entering the markup; object types without a case give
   * an empty string.
   */
  public static String describeObject(
      Selectable obj, PABaseTab baseTab, AbstractGraphicalView hostView) {
    ObjectType type = (ObjectType)obj.getObjectType();

    Floorplan floorplan = baseTab.getFloorplan();
    DeviceInfo2 deviceInfo = floorplan.getDeviceInfo();
    DeviceModel deviceModel = floorplan.getDeviceModel();
    // Either API may be null; each case leaves out the lines that need a missing API.
    RouteApi routeApi = (floorplan != null) ? floorplan.getRouteApi() : null;
    PlaceApi placeApi = (floorplan != null) ? floorplan.getPlaceApi() : null;

    String info = "";
    Site site;
    Arc2 arc;
    Switchbox arcSwitchbox;

    switch (type) {
      case ME_SOLUTION_INST :
        // Reserved-memory instances read as Reserved, all others as Data; offset and size come
        // from the floorplan's solution API.
        info = appendLine(info, "Type: " +
                          ((floorplan.getSolApi().isReservedMemory((SolInstance)obj)) ? "Reserved" : "Data"));
        info = appendLine(info, "Offset: " +
                          floorplan.getSolApi().getOffset((SolInstance)obj));
        info = appendLine(info, "Size: " +
                          floorplan.getSolApi().getSize((SolInstance)obj));
        break;

      case BEL :
      case PLACE_LOC :
        Bel2 locOfBel = belLocOf(obj);

        if (placeApi != null) {
          // The type line uses describeWithNet with the place API, and pads get an (IOB) suffix.
          String belTypeName = locOfBel.describeWithNet(true, placeApi);

          if (locOfBel.isPad()) {
            belTypeName += " (IOB)";
          }

          info = appendLine(info,  "Type: " + HTMLUtils.replaceAllSpecialChars(belTypeName));
        }

        if ((routeApi != null) && (locOfBel.hasCellEquation(routeApi))) {
          info = appendLine(info,  "Physical cell equation: " + HTMLUtils.replaceAllSpecialChars(locOfBel.getCellEquation(routeApi)));
        }

        info = appendLine(info,  "Site: " + HTMLUtils.replaceAllSpecialChars(locOfBel.getSite().getSiteName(deviceInfo)));
        info = appendLine(info,  "Tile: " + HTMLUtils.replaceAllSpecialChars(locOfBel.getTile().getName()));

        if (locOfBel.isPad()) {
          // For pads, the package pin found through the floorplan's package adds the IOB alias,
          // and the I/O bank line is added only when that pin was found.
          PackagePin extraPin =
              (floorplan != null) ? locOfBel.resolveDeviceInstance(floorplan
              .getDevicePackage()) : null;

          if (extraPin != null) {
            info = appendLine(info,  "IOB alias: " + HTMLUtils
                              .replaceAllSpecialChars(extraPin.getIOBAlias()));

            IoBank ioBank = locOfBel.getSiteAccess(floorplan);
            if (ioBank != null) {
              info = appendLine(info, "I/O bank: " + HTMLUtils
                                .replaceAllSpecialChars(ioBank.getName()));
            }
          }
        }

        // Reserved bels get a note, worded for a test bel when isBelTest holds.
        if (locOfBel.isReserved()) {
          if (locOfBel.isBelTest()) {
            info = appendLine(info, "<i><b>Note: This is a 'test' BEL");
          } else {
            info = appendLine(info, "<i><b>Note: This is a 'reserved' BEL");
          }
        }
        break;

      case INSTANCE :
        HierInstance inst = (HierInstance)obj;
        // The reference name is shown only when the netlist does not hide the instance.
        if (!baseTab.getNetlist().isHidden(
            (Element2)inst)) {
          info = appendLine(info,  "Reference name: " + inst.getMasterCellName());
        }

        if (floorplan != null) {
          info = appendLine(info, "Type: " + floorplan.getCellTypeName(inst));
        }

        Bel2 loc =
            placeApi != null ? placeApi.getInstLoc(inst) : null;
        // Placement lines need a location with an element; (fixed) is appended to the BEL line
        // when the floorplan API reports the location fixed.
        if ((loc != null) && (loc.getElement() != null)) {
          info = appendLine(info, "BEL: " + HTMLUtils.replaceAllSpecialChars(loc.getName()));
          if (floorplan.getFloorplanApi().isLocFixedPlaced(inst)) {
            info = appendSegment(info, " (fixed)", false);
          }

          info = appendLine(info, "Site: " + HTMLUtils.replaceAllSpecialChars(loc.getSite().getSiteName(deviceInfo)));
        }
        break;

      case ARC :
        arc = (Arc2)obj;
        info = appendLine(info,  "Speed index: " + arc.getArcIndex());
        info = appendLine(info,  "Speed model: " + HTMLUtils
                          .replaceAllSpecialChars(arc.getFedName(floorplan)));
        // Pip junctions are listed when the arc has a junction pair, otherwise its two nodes; a
        // missing end leaves its line out.
        Pair connectedPips = arc.getJunctionPair();
        if (connectedPips != null) {
          if (connectedPips.getFirst() != null) {
            info = appendLine(info, "First pip junction: " +
                              HTMLUtils.replaceAllSpecialChars(((PipJunction)connectedPips.getFirst()).getName()));
          }

          if (connectedPips.getSecond() != null) {
            info = appendLine(info, "Second pip junction: " +
                              HTMLUtils.replaceAllSpecialChars(((PipJunction)connectedPips.getSecond()).getName()));
          }
        } else {
          Pair connectedWires = arc.getJunctions();

          if (connectedWires.getFirst() != null) {
            info = appendLine(info,  "First node: " + HTMLUtils
                              .replaceAllSpecialChars(((Node2)connectedWires.getFirst()).getName()));
          }

          if (connectedWires.getSecond() != null) {
            info = appendLine(info,  "Second node: " + HTMLUtils
                              .replaceAllSpecialChars(((Node2)connectedWires.getSecond()).getName()));
          }
        }

        // An arc's getNet returns its switchbox, which gets its own line.
        arcSwitchbox = arc.getNet();
        if (arcSwitchbox != null) {
          info = appendLine(info,  "Switchbox: " + HTMLUtils
                            .replaceAllSpecialChars(arcSwitchbox.getName()));
        }

        Tile arcTile = arc.getTile();
        if (arcTile != null) {
          info = appendLine(info,
                            "Tile: " + HTMLUtils
                              .replaceAllSpecialChars(arcTile.getName()));
        }
        break;

      case PIP_JUNCTION :
        PipJunction pipJunction = (PipJunction)obj;

        Node2 pipNode = pipJunction.getPipInfo();
        if (pipNode != null) {
          // The pip line appears only for a junction with exactly one node, and the node line only
          // when getPipInfo gives a node; the tile line always appears.
          if (pipJunction.getNodes().size() == 1) {
            arc = pipJunction.getFirstNode();
            if (arc != null) {
              info = appendLine(info,  "Pip: " + arc.getName());
            }
          }

          info = appendLine(info, "Node: " + HTMLUtils
                            .replaceAllSpecialChars(pipNode.getName()));
        }

        info = appendLine(info,  "Tile: " + HTMLUtils
                          .replaceAllSpecialChars(pipJunction.getTile()
                                                    .getName()));
        break;

      case NODE :
        Node2 node = (Node2)obj;
        SitePin nodeSitePin =
            (floorplan != null) ? node
            .getSitePinIn(floorplan.getDeviceInfo()) : null;
        if (nodeSitePin != null) {
          info = appendLine(info, "Site pin: " + HTMLUtils
              .replaceAllSpecialChars(nodeSitePin.getName()));
          info = appendLine(info, "Site pin direction: " + ((node.isInputPin()) ?
              "Input" : "Output"));
        }

        // Devices using intent codes label the code that way; without a floorplan the label is
        // Cost code and the name line is left out.
        String costCodePrefix =
            (floorplan != null) ? (deviceModel.usesIntentCodes() ? "Intent code" : "Cost code") : "Cost code";
        info = appendLine(info, costCodePrefix + ": " + node.getCostOrIntentCode());
        if (floorplan != null) {
          info = appendLine(info, costCodePrefix + " name: " + HTMLUtils
              .replaceAllSpecialChars(node.getCostString(floorplan)));
        }

        // The route API returns the routes through this node as proxies. The Net line shows the
        // logical net of the first proxy that has one, and the Physical net line the first proxy's
        // name when any proxy is routed.
        ArrayList nets = (routeApi != null) ? routeApi
            .getRoutesFromNode(node) :
                         new ArrayList();
        if (!nets.isEmpty()) {
          ArrayList nodeNets = netsFromProxies(nets);
          ArrayList busyProxies = proxiesWithBusy(nets);

          if (!nodeNets.isEmpty()) {
            info = appendLine(info, "Net: " +
                              ((AHNet)nodeNets.get(0)).getName());
          }

          if (!busyProxies.isEmpty()) {
            info = appendLine(info, "Physical net: " +
                              ((NetProxy)nets.get(0)).getName());
          }
        }

        info = appendLine(info, "Base tile: " + HTMLUtils
            .replaceAllSpecialChars(node.getBaseTile().getName()));
        // A coordinate holder exists only for a ViewContext tab; it is passed to getFirstLinkIn to
        // choose the base tile's clock region.
        ArcSet nodeSettings = (baseTab instanceof ViewContext) ?
            ((ViewContext)baseTab).getCoordHolderFor(node) : null;
        ClockRegion clockRegion = floorplan != null ? node
            .getBaseTile().getFirstLinkIn(deviceModel, nodeSettings) :
                                  null;
        if (clockRegion != null) {
          info = appendLine(info,
                            "Base clock region: " + HTMLUtils
                              .replaceAllSpecialChars(clockRegion.getName()));
        }

        // Check if assign routing is under way.
        if ((hostView != null) &&
            (hostView instanceof FedEditor) &&
            ((FedEditor)hostView).hasRoutingOverlay()) {
          // During assign routing, the routing quad's third slot holds the assigned solders and
          // its fourth the solder vectors. A node among the assigned solders gets the assigned
          // note; otherwise a node on a solder vector gets its hop count, spelled out by
          // Strings.wordifyNumber.
          FedEditor fedEditor = ((FedEditor)hostView);
          Quadruplet routePromptInfo =
              fedEditor.getRoutingQuad(false);
          // Check for this node being in algorithm's solder list.
          if (containsSolderNode((ArrayList)routePromptInfo.getObj3(),
              node)) {
            info = appendLine(info, "<i><b>Note: this node is in the 'assign routing' assigned node list");
          } else if (hasSolderForNode((RouteSolderVectorVector)routePromptInfo.getObj4(),
              node)) {
            // Find hop count.
            int hopCount = hopCount((RouteSolderVectorVector)routePromptInfo.getObj4(), node);
            // A count of 1, the first solder of its vector, uses the fixed one-hop wording.
            if (hopCount > 1) {
              info = appendLine(info,
                                "<i><b>Note: this node is " + Strings.wordifyNumber(hopCount, false) +
                                " hops from selected assigned node");
            } else {
              info = appendLine(info,
                                "<i><b>Note: this node is one hop from selected assigned node");
            }
          }
        }
        break;

      case WIRE :
        WireInstance wire = (WireInstance)obj;

        Node2 wireNode = wire.getNode();
        if (wireNode != null) {
          info = appendLine(info,  "Node: " + HTMLUtils
                            .replaceAllSpecialChars(wireNode.getName()));
        }

        info = appendLine(info,
                          "Tile: " + HTMLUtils
                            .replaceAllSpecialChars(wire.getTile().getName()));
        break;

      case TILE :
        Tile tile = (Tile)obj;

        info = appendLine(info, "Row: " + tile.getRowIndex());
        info = appendLine(info, "Column: " + tile.getColumnIndex());

        String sites =
            (floorplan != null) ? tile.describeSites(deviceModel) : null;

        // The site list is escaped, passed through Strings.insertNewLines with 50 and a space, and
        // each newline it inserts replaced by TOOLTIP_INDENT, so a long list continues on indented
        // lines; a comma in the result makes the label plural.
        if (Strings.isValid(sites)) {
          sites = Strings.replaceString(Strings
              .insertNewLines(HTMLUtils.replaceAllSpecialChars(sites), 50,
                              -1, " "), "\n", TOOLTIP_INDENT);

          if (sites.contains(",")) {
            info = appendLine(info, "Sites: " + sites);
          } else {
            info = appendLine(info, "Site: " + sites);
          }
        }

        // Obtain clock regions involved.
        ArcSet settings = (baseTab instanceof ViewContext) ?
            ((ViewContext)baseTab).getCoordHolderFor(tile) : null;
        // Only the first clock region the tile links to is shown.
        ArrayList clockRegions =
            (floorplan != null) ? tile.getLinksIn(deviceModel, settings) :
            new ArrayList();
        if (!clockRegions.isEmpty()) {
          info = appendLine(info, "Clock region: " + HTMLUtils
                            .replaceAllSpecialChars(((ClockRegion)clockRegions.get(
                                      0))
                                                    .getName()));
        }

        if (tile.isNullTile()) {
          info = appendLine(info, "<i><b>Note: this is a 'NULL' tile");
        }
        break;

      case SITE :
        site = (Site)obj;
        SiteType siteType = site.getSiteTypeObject();
        // In a device editor the site type comes from the floorplan model's resolveSiteType, which
        // can differ from the type stored on the site.
        if ((hostView != null) && (hostView instanceof FedEditor)){
          siteType = ((FedEditor)hostView).floorplanModel.resolveSiteType(site);
        }

        String siteTypeString = siteType.getName();

        if (site.isIo()) {
          siteTypeString += " (IOB)";
        }

        info = appendLine(info, "Type: " + HTMLUtils.replaceAllSpecialChars(siteTypeString));
        if (site.isIo()) {
          // IO sites add the package pin's alias and name and the bank, but only when the
          // floorplan yields a package pin.
          PackagePin extraPin =
              (floorplan != null) ?
              site.getPackagePin(floorplan) :
              null;
          if (extraPin != null) {
            info = appendLine(info, "IOB alias: " + extraPin.getIOBAlias());

            info = appendLine(info, "Pin name: " + extraPin.getName());

            IoBank ioBank = site.getIoBank(floorplan);
            if (ioBank != null) {
              info = appendLine(info, "I/O bank: " + HTMLUtils
                                .replaceAllSpecialChars(ioBank.getName()));
            }
          }
        }

        info = appendLine(info, "Tile: " + HTMLUtils.replaceAllSpecialChars(site.getTile().getName()));

        // Obtain clock regions involved.
        ArcSet sett = (baseTab instanceof ViewContext) ?
            ((ViewContext)baseTab).getCoordHolderFor(site) : null;
        clockRegion =
            (floorplan != null) ? site.getClockRegion(deviceModel, sett) :
            null;
        if (clockRegion != null) {
          info = appendLine(info, "Clock region: " + HTMLUtils
                            .replaceAllSpecialChars(clockRegion.getName()));
        }

        // A site the route API does not accept as validly routed gets an invalid programming note.
        if ((routeApi != null) && !routeApi.hasValidRoutedSite(site)) {
          info = appendLine(info, "<i><b>Note: This site contains invalid programming");
        }

        // The reserved or test note appears for reserved sites, and also for unbonded ones when
        // there is no floorplan or the package shows unbonded sites.
        if (isSiteUsable(site, ((floorplan == null) || (floorplan.
            getDevicePackage().showsUnbondedSites())))) {
          if (site.isTest()) {
            info = appendLine(info, "<i><b>Note: This is a 'test' site");
          } else {
            info = appendLine(info, "<i><b>Note: This is a 'reserved' site");
          }
        }
        break;

      case SITE_PIN :
        SitePin sitePin = (SitePin)obj;
        String direction = sitePin.getDirectionName();
        info = appendLine(info, "Direction: " + HTMLUtils
                          .replaceAllSpecialChars(direction));
        info = appendLine(info, "Speed index: " + sitePin.getSpeedIdx());

        info = appendLine(info, "Site: " + HTMLUtils
                          .replaceAllSpecialChars(sitePin.getSite()
                                                    .getSiteName(deviceInfo)));

        // The site wire and node lines appear only when the pin has them; the tile line always
        // does.
        DeviceSiteTypeNet siteTypeNet = sitePin.getSiteNet();
        if (siteTypeNet != null) {
          info = appendLine(info, "Site wire: " + HTMLUtils
                            .replaceAllSpecialChars(siteTypeNet.getName()));
        }

        Node2 sitepinNode = sitePin.getNode();
        if (sitepinNode != null) {
          info = appendLine(info, "Node: " + HTMLUtils
                            .replaceAllSpecialChars(sitepinNode.getName()));
        }

        info = appendLine(info,  "Tile: " + HTMLUtils
                          .replaceAllSpecialChars(sitePin.getTile()
                                                    .getName()));
        break;

      case PLACE_LOC_PIN :
        BelPin belPin = (BelPin)obj;

        direction = belPin.getDirectionLabel();
        info = appendLine(info, "Direction: " + HTMLUtils
                          .replaceAllSpecialChars(direction));

        // The cell pin line needs the place API to map the bel pin back to its netlist terminal.
        InstTerm instTerm = placeApi != null ? belPin.getNetlistEntry(placeApi) : null;
        if (instTerm != null) {
          info = appendLine(info,  "Cell pin: " + instTerm.getName());
        }

        info = appendLine(info, "BEL: " + HTMLUtils
                          .replaceAllSpecialChars(belPin.getParentElement().getName()));

        info = appendLine(info, "Site: " + HTMLUtils
                          .replaceAllSpecialChars(belPin.getSite()
                                                    .getSiteName(deviceInfo)));

        siteTypeNet = belPin.getPinLocation();
        if (siteTypeNet != null) {
          info = appendLine(info, "Site wire: " + HTMLUtils
                            .replaceAllSpecialChars(siteTypeNet.getName()));
        }
        break;

      case SWITCHBOX :
        Switchbox switchbox = (Switchbox)obj;

        // A coordinate holder for the switchbox's tile exists only for a ViewContext tab and picks
        // the clock region shown.
        ArcSet parameters = (baseTab instanceof ViewContext) ?
            ((ViewContext)baseTab).getCoordHolderFor(switchbox.getTile()) :
            null;

        info = appendLine(info, "Tile: " + HTMLUtils.replaceAllSpecialChars(switchbox.
            getTile().getName()));
        clockRegion =
            (floorplan != null) ? switchbox.getTile().getFirstLinkIn(deviceModel, parameters) :
            null;
        if (clockRegion != null) {
          info = appendLine(info, "Clock region: " + HTMLUtils.replaceAllSpecialChars(
            clockRegion.getName()));
        }
        break;

      case CONNBOX :
        ConnectivityBox connbox = (ConnectivityBox)obj;

        // The Tile line, the clock region and the SLR all come from the box's getNode.
        info = appendLine(info, "Tile: " + HTMLUtils.replaceAllSpecialChars(connbox.
            getNode().getName()));
        clockRegion = connbox.getNode().getFirstLink(deviceModel);
        Chip slr = connbox.getNode().getChip();
        if (clockRegion != null) {
          info = appendLine(info, "Clock Region: " + HTMLUtils.replaceAllSpecialChars(
              clockRegion.getName()));
        }
        if (slr != null) {
          info = appendLine(info, "SLR: " + HTMLUtils.replaceAllSpecialChars(slr.getName()));
        }
        break;

      case CONNBOX_PORT :
        ConnboxPort port = (ConnboxPort)obj;

        info = appendLine(info, "Connbox: " + HTMLUtils.replaceAllSpecialChars(
            port.getBox().getName()));

        // The node line appears only when the port has a node; the Tile line uses the port's
        // getNode.
        if (port.hasNode()) {
          info = appendLine(info, "Node: " + HTMLUtils.replaceAllSpecialChars(
            port.getPortNode().getName()));
        }

        info = appendLine(info,  "Tile: " + HTMLUtils
                          .replaceAllSpecialChars(port.getNode().getName()));
        break;

      case SITE_TYPE_NET :
        DeviceSiteTypeNet net = (DeviceSiteTypeNet)obj;

        // The driver pin name is held in the direction variable reused from the earlier cases; the
        // Tile line comes from the net's getDevice.
        direction = net.getSiteTypeNet().getDriverPinName();
        info = appendLine(info, "Driver pin: " + HTMLUtils
                          .replaceAllSpecialChars(direction));
        info = appendLine(info, "Site: " + HTMLUtils
                          .replaceAllSpecialChars(net.getSite().getSiteName(deviceInfo)));

        info = appendLine(info, "Tile: " + HTMLUtils
                          .replaceAllSpecialChars(net.getDevice().getName()));
        break;

      case INST_TERM :
        InstTerm it = (InstTerm)obj;

        info = appendLine(info,  "Type: " + HTMLUtils.replaceAllSpecialChars(it.getTypeName()));

        // Partition pin, inverted and driver suffixes all go on the Type line; the driver test
        // runs only when the route API is available and the floorplan is not restricted.
        if ((floorplan != null) && floorplan.getDeviceBuilder().isPartPinForInstTerm(it)) {
          info = appendSegment(info, " (partition pin)", false);
        }

        if ((placeApi != null) && it.isInverted(placeApi)) {
          info = appendSegment(info, " (inverted)", false);
        }

        boolean routeApiAvailable = isRouteApiAvailable(floorplan, true);
        if (routeApiAvailable && SpeedFormat.isDriverInstTerm(it)) {
          info = appendSegment(info, " (driver)", false);
        }

        // A hidden instance drops the cell name line and shows its net as <hidden>.
        boolean instanceIsHidden = baseTab.getNetlist().isHidden(it);

        if (!instanceIsHidden) {
          info = appendLine(info,  "Cell name: " + HTMLUtils
                            .replaceAllSpecialChars(it.getInstance()
                                                      .getName()));
        }

        BelPin termPin =
            placeApi != null ? it.getFirstPhyPin(placeApi) : null;
        if (termPin != null) {
          String pinList = null;
          // When the terminal maps to more than one bel pin, the place API's name list is shown,
          // wrapped like the site lists; with one pin, or an empty list, only the first pin's name
          // is shown.
          if (it.countPhyPins(placeApi) > 1) {
            pinList = placeApi.getPinNames(it);
            if (Strings.isValid(pinList)) {
              pinList = Strings.replaceString(Strings
                  .insertNewLines(HTMLUtils.replaceAllSpecialChars(pinList), 50,
                                  -1, " "), "\n", TOOLTIP_INDENT);
            }
          }

          if (Strings.isValid(pinList)) {
            info = appendLine(info,  "BEL pins: " + pinList);
          } else {
            info = appendLine(info,  "BEL pin: " + HTMLUtils
                              .replaceAllSpecialChars(termPin.getName()));
          }
        }

        AHNet instNet = it.getNet();
        // The net and delay lines need the route API available; the delay is read only once the
        // delay mediator is ready and is printed with a ps suffix.
        if ((instNet != null) && routeApiAvailable) {
          info = appendLine(info,
                            "Net: " + (instanceIsHidden ? "<hidden>" :
                                       HTMLUtils.replaceAllSpecialChars(instNet.getName
                         ())));

          // Append delay from port (driver) to terminal (load).
          if ((routeApi != null) && routeApi.isDelayMediatorReady()) {
            info = appendLine(info, "Net load delay: " +
                              routeApi.getNetLoadDelay(instNet, it)
                              + "ps");
          }
        }

        // Indicate whether this pin is routed.
        if ((routeApi != null) && routeApiAvailable) {
          info = appendLine(info, "Route status: " +
                            (routeApi.isRouted(it) ?
                             "Routed" : "Unrouted"));
        }

        if (it.getNet() == null) {
          info = appendLine(info,  "This cell pin is not connected to net.");
        }

        // Find placement of the given terminal.
        if ((floorplan != null) && (placeApi != null)) {
          Bel2 locOfTerm = placeApi.getTermLoc(it);
          Site connectedSite = it.getSite(placeApi);

          // Get tile.
          Tile connectedTile = it.getTile(placeApi);
          Tile extraTile = null;
          Node2 driverNode = null;
          // Placement comes from the place API; when it yields no tile, the device builder
          // supplies an interconnect tile and the first partition pin node instead, shown as
          // Interconnect tile and Node.
          if (connectedTile == null) {
            extraTile = it.getTile(floorplan.getDeviceBuilder(), true);
            driverNode = it.getFirstPartPinNode(floorplan.getDeviceBuilder());
          }

          if ((locOfTerm != null) && (locOfTerm.getElement() != null)) {
            info = appendLine(info,  "BEL: " + HTMLUtils
                              .replaceAllSpecialChars(locOfTerm.getName()));
          }

          if (connectedSite != null) {
            info = appendLine(info,  "Site: " + HTMLUtils
                              .replaceAllSpecialChars(connectedSite
                                                        .getSiteName(deviceInfo)));
          }

          if (connectedTile != null) {
            info = appendLine(info, "Tile: " + HTMLUtils
                              .replaceAllSpecialChars(connectedTile
                                                        .getName()));
          } else if (extraTile != null) {
            info = appendLine(info,  "Interconnect tile: " + HTMLUtils
                              .replaceAllSpecialChars(extraTile.getName()));

            if (driverNode != null) {
              info = appendLine(info,  "Node: " + HTMLUtils
                                .replaceAllSpecialChars(driverNode.getName()));
            }
          }
        }
        break;

      case BUS_PIN :
        BusInstTerm bp = (BusInstTerm)obj;

        info = appendLine(info,  "Type: " + HTMLUtils.replaceAllSpecialChars(bp.getTypeName()));
        // A bus pin without a connected bit says so; otherwise only its type is shown.
        if (!bp.hasConnectedBit()) {
          info = appendLine(info,  "This pin is not connected to net.");
        }
        break;

      case TERMINAL :
        TerminalObject tobj = (TerminalObject)obj;

        info = appendLine(info,  "Type: " + HTMLUtils.replaceAllSpecialChars(tobj.getTypeName()));
        if ((floorplan != null) && floorplan.getDeviceBuilder().isPartPinForTerminal(tobj)) {
          info = appendSegment(info, " (partition pin)", false);
        }

        routeApiAvailable = isRouteApiAvailable(floorplan, true);
        if (routeApiAvailable &&
            SpeedFormat.isDriverTerm(tobj)) {
          info = appendSegment(info, " (driver)", false);
        }

        AHNet tobjNet = tobj.getNet();
        if (tobjNet != null) {
          info = appendLine(info,
                            "Net: " +
                              HTMLUtils.replaceAllSpecialChars(tobjNet.getName()));
        }

        // Find placement of the given terminal.
        if ((floorplan != null) && (placeApi != null)) {
          // Same layout as the INST_TERM case, with placement read through the terminal calls of
          // the place and floorplan APIs and the device builder.
          Bel2 locOfTerm = placeApi.getTermLocation(tobj);
          Site connectedSite = tobj.getSite(floorplan.getFloorplanApi());

          // Get tile.
          Tile connectedTile = placeApi.getTermTile(tobj);
          Tile extraTile = null;
          Node2 driverNode = null;
          if (connectedTile == null) {
            extraTile = tobj.getPlacementFor(floorplan.getDeviceBuilder(), true);
            driverNode = tobj.getDeviceElement(floorplan.getDeviceBuilder());
          }

          if ((locOfTerm != null) && (locOfTerm.getElement() != null)) {
            info = appendLine(info,  "BEL: " + HTMLUtils
                              .replaceAllSpecialChars(locOfTerm.getName()));
          }

          if (connectedSite != null) {
            info = appendLine(info,  "Site: " + HTMLUtils
                              .replaceAllSpecialChars(connectedSite
                                                        .getSiteName(deviceInfo)));
          }

          if (connectedTile != null) {
            info = appendLine(info, "Tile: " + HTMLUtils
                              .replaceAllSpecialChars(connectedTile
                                                        .getName()));
          } else if (extraTile != null) {
            info = appendLine(info,  "Interconnect tile: " + HTMLUtils
                              .replaceAllSpecialChars(extraTile.getName()));

            if (driverNode != null) {
              info = appendLine(info,  "Node: " + HTMLUtils
                                .replaceAllSpecialChars(driverNode.getName()));
            }
          }
        }
        break;

      case PORT :
        Signal signal = (Signal)obj;

        info = appendLine(info,  "Direction: " + HTMLUtils.replaceAllSpecialChars(signal
            .getTypeName()));

        if ((floorplan != null) && floorplan.getDeviceBuilder().isPartPinForPort(signal)) {
          info = appendSegment(info, " (partition pin)", false);
        }

        AHNet signalNet = signal.getNetlistObject();
        if (signalNet != null) {
          info = appendLine(info,  "Net: " + HTMLUtils.replaceAllSpecialChars(signalNet
              .getName()));
        }

        // Find placement of the given terminal.
        if ((floorplan != null) && (placeApi != null)) {
          Bel2 locOfTerm = placeApi.getSignalLoc(signal);
          Site connectedSite = signal.getSite(placeApi);

          // Get tile.
          Tile connectedTile = placeApi.getSignalTile(signal);
          // The package pin found for the signal names both the Site type line, under a placed
          // site, and the Package pin line.
          PackagePin extraPin =
              signal.findNetObject(floorplan);
          Tile extraTile = null;
          Node2 driverNode = null;
          if (connectedTile == null) {
            extraTile = signal.getInfoFor(floorplan.getDeviceBuilder(), true);
            driverNode = signal.getBinding(floorplan.getDeviceBuilder());
          }

          if ((locOfTerm != null) && (locOfTerm.getElement() != null)) {
            info = appendLine(info,  "BEL: " + HTMLUtils
                              .replaceAllSpecialChars(locOfTerm.getName()));
          }

          if (connectedSite != null) {
            info = appendLine(info,  "Site: " + HTMLUtils
                              .replaceAllSpecialChars(connectedSite
                                                        .getSiteName(deviceInfo)));

            // (fixed) is appended to the Site line when the floorplan API reports the signal's
            // term fixed.
            if (floorplan.getFloorplanApi()
                  .isFixedTerm(signal.getTerm())) {
              info = appendSegment(info, " (fixed)", false);
            }

            if (extraPin != null) {
              info = appendLine(info,  "Site type: " + HTMLUtils
                                .replaceAllSpecialChars(extraPin.getName()));
            }
          }

          if (connectedTile != null) {
            info = appendLine(info, "Tile: " + HTMLUtils
                              .replaceAllSpecialChars(connectedTile
                                                        .getName()));
          } else if (extraTile != null) {
            info = appendLine(info,  "Interconnect tile: " + HTMLUtils
                              .replaceAllSpecialChars(extraTile.getName()));

            if (driverNode != null) {
              info = appendLine(info,  "Node: " + HTMLUtils
                                .replaceAllSpecialChars(driverNode.getName()));
            }
          }

          if (extraPin != null) {
            info = appendLine(info, "Package pin: " + HTMLUtils
                              .replaceAllSpecialChars(extraPin.getName()));
          }

          IoBank ioBank = signal.getDeviceFor(floorplan);
          if (ioBank != null) {
            info = appendLine(info, "I/O Bank: " + HTMLUtils
                              .replaceAllSpecialChars(ioBank.getName()));
          }
        }
        break;

      case NET :
        // Only AHNet objects are described here; other objects of this type give no lines.
        if (!(obj instanceof AHNet)) {
          break;
        }

        AHNet hierNet = (AHNet)obj;
        info = appendLine(info,  "Type: " + HTMLUtils.replaceAllSpecialChars(hierNet.getTypeName()));
        routeApiAvailable = isRouteApiAvailable(floorplan, true);
        if (routeApiAvailable) {
          // I/O takes precedence over clock in the suffix, so an I/O clock net reads (I/O).
          if ((floorplan != null) && floorplan.getRouteApi().isIONet(hierNet)) {
            info = appendSegment(info, " (I/O)", false);
          } else if (SpeedFormat.isClockNet(hierNet)) {
            info = appendSegment(info, " (clock)", false);
          }
        }

        if (AHNet.isBusBit(hierNet)) {
          info = appendLine(info,  "Bus net: " + AHNet.getBusNet(hierNet)
                            .getName());
        }

        if ((routeApi != null) && routeApiAvailable) {
          // The route status is the route API's state text, marked (fixed) when the fed commands
          // report a fixed route.
          boolean isFixed =
              baseTab.getFedCmds().isRouteFixed(hierNet);
          info = appendLine(info,
                            "Route status: " + routeApi.getNetRoutingStateText(hierNet)
                            + ((isFixed) ? " (fixed)" : ""));
        }
        break;

      case NET_PROXY :
        if (!(obj instanceof NetProxy)) {
          break;
        }

        NetProxy netProxy = (NetProxy)obj;
        info = appendLine(info,  "Type: " + netProxy.getTypeName());

        // Indicate whether this net is routed.
        if ((routeApi != null) && isRouteApiAvailable(floorplan, true)) {
          // The proxy's route status needs the route API available and the floorplan not
          // restricted.
          info = appendLine(info,
                            "Route status: " + routeApi.getNetProxyRoutingStateText(netProxy));
        }
        break;

      case BUS_NET :
        BusNet bnet = (BusNet)obj;
        info = appendLine(info,  "Width: " + bnet.getBitCount());
        break;

      case NET_SEGMENT :
        FloorplanItem fitem = (FloorplanItem)obj;
        // Source, destination and path lines are always added, so a segment must have both ends
        // and a timing path.
        info = appendLine(info,
                          "Source: " +
                            HTMLUtils.replaceAllSpecialChars(fitem.getStartSelectable().getName
              ()));

        info = appendLine(info,
                          "Destination: " +
                            HTMLUtils.replaceAllSpecialChars(fitem.getEndSelectable().getName
              ()));

        info = appendLine(info,  "Path: " + HTMLUtils.replaceAllSpecialChars(fitem
            .getTiming().getName()));

        if (fitem.getNet() != null) {
          info = appendLine(info,  "Net: " + HTMLUtils.replaceAllSpecialChars(fitem.getNet()
              .getName()));
        }
        break;

      case IOBANK :
        IoBank bank = (IoBank)obj;
        if (floorplan != null) {
          // The SLR line appears only on devices with several SLRs and when the bank lies in a
          // single one; the bank's placed-cell text is wrapped like other lists and labelled
          // plural when it holds a comma.
          if (floorplan.getDeviceModel()
                .hasMultipleSlrs()) {
            Chip bankSlr = bank.getSingleSlr();
            if (bankSlr != null) {
              info = appendLine(info,  "" + bankSlr);
            }
          }

          String bankRegions =
              bank.describePlacedCells(deviceInfo);

          if (Strings.isValid(bankRegions)) {
            bankRegions =
                Strings
                    .replaceString(Strings.insertNewLines(HTMLUtils.replaceAllSpecialChars(
                            bankRegions), 50, -1, " "), "\n", TOOLTIP_INDENT);

            if (bankRegions.contains(",")) {
              info = appendLine(info, "Clock Regions: " + bankRegions);
            } else {
              info = appendLine(info, "Clock Region: " + bankRegions);
            }
          }
        }
        break;

      case CLOCK_REGION :
        ClockRegion region = (ClockRegion)obj;

        // The region's low and high X and Y bounds, as the region reports them.
        info = appendLine(info,  "X left: " + region.getLowX());
        info = appendLine(info,  "Y top: " + region.getLowY());
        info = appendLine(info,  "X right: " + region.getHighX());
        info = appendLine(info,  "Y bottom: " + region.getHighY());

        if (floorplan != null) {
          if (floorplan.getDeviceModel()
                .hasMultipleSlrs()) {
            Chip slRegion = region.getChip();
            if (slRegion != null) {
              info = appendLine(info,  "" + slRegion);
            }
          }
        }
        break;

      case PHY_BLOCK :
        PhyBlock pblock = (PhyBlock)obj;

        int numCells = pblock.getCellCount();
        // Cell and pin counts appear only for a block with at least one cell, formatted by
        // Strings.commafyNumber.
        if (numCells > 0) {
          info = appendLine(info,  "Number of assigned cells: " +
                            Strings.commafyNumber(pblock.getCellCount()));
          info = appendLine(info,  "Number of assigned cells pins: " +
                            Strings.commafyNumber(pblock.getCellPinCount()));
        }

        PblockRangeFormatter rangeFormatter = new PblockRangeFormatter();
        String pblockRange =
            floorplan != null ? rangeFormatter
            .format(pblock, floorplan) : null;
        if (Strings.isValid(pblockRange)) {
          // The range text is escaped with replaceSpecialNonHTMLTagChars, wrapped like the lists
          // and added after TOOLTIP_INDENT; with no counts shown, info is still empty, so the text
          // starts from the indent alone.
          pblockRange =
              Strings
                  .replaceString(Strings.insertNewLines(HTMLUtils.replaceSpecialNonHTMLTagChars(
                          pblockRange), 50, -1, " "), "\n", TOOLTIP_INDENT);

          info = ((numCells > 0) ? (info + TOOLTIP_INDENT) : TOOLTIP_INDENT) + "Grid range: " +
              pblockRange;
        }
        break;

      default:
        break;
    }

    return info;
  }

  public static String appendLine(String clipped, String label) {
    // appendLine starts a new indented line; appendSegment with basic false continues the current
    // line, as the (fixed), (driver) and similar suffixes do.
    return appendSegment(clipped, label, true);
  }

  private static String appendSegment(String clipped, String label, boolean basic) {

    // A label that Strings.isValid rejects leaves the text unchanged.
    if (!Strings.isValid(label)) {
      return clipped;
    }

    // If the label is too long, truncate it and append ellipsis.
    if ((label.length() > 90) && !label.contains("<br>")) {
      // Labels over 90 characters are cut to their first 90 plus an ellipsis, unless they contain
      // <br>; wrapped lists hold TOOLTIP_INDENT, which contains <br>, so they are kept whole.
      // Example: a 120-character name becomes 90 characters and "...".
      label = label.substring(0, 90) + "...";
    }

    clipped += (basic ? TOOLTIP_INDENT : "");
    clipped += label;
    return clipped;
  }

  /** True when the route data holds exactly one node, as for a net routed through a single node. */
  public static boolean isSingleNode(RouteData routeData) {
    return routeData.getNodeCptrsCount() == 1;
  }

  /** The one node of route data for which isSingleNode holds; the native node is not owned. */
  public static Node2 singleNodeOf(RouteData routeData) {
    return new Node2(routeData.getNodeCptrs(0), false);
  }

  public static int routeCount(RouteData routeData, boolean loadOption) {
    // With loadOption the count is loads plus stubs; otherwise routed, unrouted and partially
    // routed resources are added. Example: 4 routed, 2 unrouted and 1 partial give 7.
    if (loadOption) {
      return RouteApi.getLoadCount(routeData) + RouteApi.getStubCount(routeData);
    } else {
      return routeData.getResourceCount().getRouted() + routeData.getResourceCount().getUnrouted() +
          routeData.getResourceCount().getPartiallyRouted();
    }
  }

  // Method that processes the last command issued by the user and does
  // specific things to the Device display based on the command text.
  public static void processLastCommand(FedEditor fedEditor) {
    // The command is lower-cased and trimmed, so the tests below are case-insensitive substring
    // matches anywhere in the text.
    String lastCommand = CommandsProcessor.sharedInstance().getLastCommand().toLowerCase().trim();

    if (!Strings.isValid(lastCommand)) {
      // Nothing to do for an empty command
      return;
    }

    if (lastCommand.contains("set_param")) {
      // Refresh the settings.

      FedSettings.reloadParams();
      // A command mentioning set_param reloads, in this order, the fed params, limits and
      // thresholds, the primary and secondary modes from the project settings, then the project's
      // route, place and display params.
      FedSettings.reloadLimits();
      FedSettings.reloadThresholds();
      FedSettings.setPrimaryMode(ProjectSettings
          .getPrimaryMode());
      FedSettings.setSecondaryMode(ProjectSettings
          .getSecondaryMode());
      ProjectSettings.reloadRouteParams();
      ProjectSettings.reloadPlaceParams();
      ProjectSettings.reloadDisplayParams();
    }

    // Any command text containing device or fed, even inside a longer word, resets the selection
    // silently. Example: "set_param fed.x 1" both reloads the settings and resets the selection.
    if (lastCommand.contains("device") || lastCommand.contains("fed")) {

      // After a "device" or "fed" command is executed the selection
      // is reset.
      fedEditor.context.getSelection()
          .resetSilently(fedEditor.designContext);
    }
  }

  public static boolean showUnsupportedMessage(Component view, RouteApi routeApi) {

    // Check if route api is incomplete
    if (routeApi.isRouteStorageInitRunning()) {
      // Only the initializing state counts here; the warning is shown over view and true tells the
      // caller to stop.
      MessageDialogs.showMessage(view, "Device display incomplete. Nets/Routes will appear when resource load completes.", "Device",
                                 JOptionPane.WARNING_MESSAGE);
      return true;
    }

    return false;
  }

  // Check and display message if there are too many unrouted or partially
  // routed nets, in which case their layers get disabled.
  public static void checkHighNetCount(FedEditor fedEditor) {
    // Skip restricted projects, non-device views, incomplete resource loads
    // and regression mode.
    if (fedEditor.context.getProject()
          .isRestricted() || !fedEditor.designState.isDeviceView ||
          fedEditor.routeApi.isRouteStorageInitRunning() ||
          HSystem.isRegressionNonRobotMode()) {
      return;
    }

    // A warning is queued only when a count above 100,000 meets a layer that is visible, so a
    // layer already hidden never triggers it.
    long unroutedCount = fedEditor.routeApi.getNumUnroutedNets();
    long partialCount = fedEditor.routeApi.getNumAnyPartialNets();

    if (((unroutedCount > 100000) && isUnroutedVisible()) || ((partialCount > 100000) && isPartiallyRoutedVisible())) {

      // Show the warning later on the event thread.
      final FedEditor theFedEditor = fedEditor;
      final long unrouted = unroutedCount;
      final long partial = partialCount;

      // The dialog is posted with invokeLater so it opens on the event thread after the current
      // work; the counts are copied into finals for the runnable.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          showHighNetCountDialog(theFedEditor, unrouted, partial);
        }
      });
    }
  }

  // Display dialog for unrouted/partially routed nets.
  private static void showHighNetCountDialog(FedEditor fedEditor, long unroutedCount, long partialCount) {
    // The editor may have closed before the runnable ran, hence the dead check; highNetsWarned
    // stops any second dialog.
    if (fedEditor == null || fedEditor.isDead()) {
      return;
    } else if (highNetsWarned) {
      return;
    }

    String message;
    MessageIds summary;

    // The message is chosen from the counts alone. Example: 150,000 unrouted and 50,000 partial
    // nets disable only the unrouted layer.
    if ((unroutedCount > 100000) && (partialCount > 100000)) {
      // Both conditions exist, use a cumulative message.
      message =
          "More than 100,000 unrouted and partially routed nets exist in this design. A high number of nets can cause long runtimes, so the unrouted and partially routed net layers have been disabled. You can re-enable the layers through the Design Layers in Device Options.";

      // The preference change is what turns the layers off; the dialog only informs.
      preferences.setVisible(RenderElement.UNROUTED_NET, false, true);
      preferences.setVisible(RenderElement.PARTIALLY_ROUTED_NET, false, true);
      summary = MessageIds.FedUtils_MORE_THAN_100_000_UNROUTED_AND_PARTIALLY;

      highNetsWarned = true;
    } else if (unroutedCount > 100000) {
      message =
          "More than 100,000 unrouted nets exist in this design. A high number of unrouted nets can cause long runtimes, so the unrouted net layer has been disabled. You can re-enable the layer through the Design Layers in Device Options.";
      preferences.setVisible(RenderElement.UNROUTED_NET, false, true);
      summary = MessageIds.FedUtils_MORE_THAN_100_000_UNROUTED_NETS_EXIST;

      highNetsWarned = true;
    } else if (partialCount > 100000) {
      message =
          "More than 100,000 partially routed nets exist in this design. A high number of partially routed nets can cause long runtimes, so the partially routed net layer has been disabled. You can re-enable the layer through the Design Layers in Device Options.";

      preferences.setVisible(RenderElement.PARTIALLY_ROUTED_NET, false, true);
      summary = MessageIds.FedUtils_MORE_THAN_100_000_PARTIALLY_ROUTED_NETS;

      highNetsWarned = true;
    } else {
      return;
    }

    // show the selected dialog
    PreferenceConfirmDialog preferenceConfirmDialog =
        new PreferenceConfirmDialog(fedEditor.getTopLevelFrame(),
                                    1, message,
                                    "FED_SHOW_HIGH_NUMBER_NETS_MSG",
                                    "High Number of Nets", true, false, summary);

    // The dialog is keyed by FED_SHOW_HIGH_NUMBER_NETS_MSG and has no cancel button; once
    // showDialog returns the editor is repainted so the disabled layers drop out.
    preferenceConfirmDialog.hideCancelButton();
    preferenceConfirmDialog.showDialog();
    fedEditor.repaintAll();
  }

  public static void checkUnrouteBranches(final FedEditor fedEditor) {
    // Skip restricted projects.
    if (fedEditor.context.getProject()
          .isRestricted()) {
      return;
    }

    // Nothing is shown while a Tcl file is sourced, or when the place-change mode is neither
    // unroute nor reroute.
    if (HSystem.isSourcingTclFile() || !(isRerouteOnPlaceChange() || isUnrouteOnPlaceChange())) {
      // No need to display message
      return;
    }

    // Built on the event thread: the reroute mode gets the combined message and the unroute mode
    // the shorter one, while both dialogs share one preference key.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        String msgUnrouteReroute =
            "Unroute and reroute branches is currently enabled in Device Options (General > Routing). There will be additional runtime moving placement with this option enabled.";
        String msgUnroute =
            "Unroute branches is currently enabled in Device Options (General > Routing). There will be additional runtime moving placement with this option enabled.";

        PreferenceConfirmDialog dialog;
        String msg = msgUnrouteReroute;

        // Show the appropriate message
        if (isRerouteOnPlaceChange()) {
          msg = msgUnrouteReroute;
          dialog = new RouteProgressDialog(fedEditor.getTopLevelFrame(),
                                            1,
                                            msg,
                                            "FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG",
                                            "Unroute and Reroute Branches",
                                            true, false,
                                            MessageIds.FedUtils_UNROUTE_AND_REROUTE_BRANCHES_CURRENTLY);
        } else {
          msg = msgUnroute;

          dialog = new RouteProgressDialogAlt(fedEditor.getTopLevelFrame(),
                                     1,
                                     msg,
                                     "FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG",
                                     "Unroute Branches",
                                     true, false,
                                     MessageIds.FedUtils_UNROUTE_BRANCHES_CURRENTLY_ENABLED);
        }

        dialog.hideCancelButton();
        dialog.showDialog();
      }
    });
  }

  // Starts a timer that shows the incomplete-display message.
  public static void startIncompleteTimer(final FedEditor fedEditor) {
    // Guards in order: missing or dead editor, non-device view, already warned, restricted
    // project.
    if ((fedEditor == null) ||
        (fedEditor.isDead())) {
      return;
    }

    if (!fedEditor.designState.isDeviceView) {
      return;
    } else if (incompleteWarned) {
      return;
    } else if (fedEditor.context.getProject()
                 .isRestricted()) {
      return;
    }

    if (fedEditor.routeApi.isRouteStorageInitRunning()) {
      // The timer is made only while the route storage still initializes; it is built with 5000, a
      // repeat flag, a name and the editor, and no reference to it is kept here.
      new IncompleteMessageTimer(5000, true,
                                 "FedUtils Device Display Incomplete Message Timer",
                                 fedEditor);
    }
  }

  // Displays the incomplete-display message once while resources are loading.
  static void showIncompleteDialog(FedEditor fedEditor) {
    // Same guards as startIncompleteTimer apart from the view type; the message appears only while
    // the storage still initializes.
    if ((fedEditor == null) ||
        (fedEditor.isDead())) {
      return;
    }

    if (incompleteWarned) {
      return;
    }

    if (fedEditor.context.getProject()
          .isRestricted()) {
      return;
    }

    String msg;
    if (fedEditor.routeApi.isRouteStorageInitRunning()) {
      msg =
          "Device display incomplete. Nets/Routes will appear when resource load completes.";

      incompleteDialog =
          new PreferenceConfirmDialog(fedEditor.getTopLevelFrame(),
                                      1, msg,
                                      "FED_ROUTING_RESOURCES_STILL_LOADING_MSG",
                                      "Device Display Incomplete", true, MessageIds.
          FedUtils_DEVICE_DISPLAY_INCOMPLETE_NETS_ROUTES);

      // The flag is set before showing. The dialog is non-modal, so the editor stays usable while
      // resources load, and getIncompleteDialog hands it out.
      incompleteWarned = true;

      incompleteDialog.setModal(false);
      incompleteDialog.hideCancelButton();
      incompleteDialog.setCheckBackgroundProgressBar(false);
      incompleteDialog.showDialog();
    }
  }

  public static PreferenceConfirmDialog getIncompleteDialog() {
    return incompleteDialog;
  }

  public static int[] findRange(int[][] pairs, int index) {
    int[] result;
    // Pairs are inclusive low-high ranges. Up to 6 are scanned in order; more are binary searched,
    // which needs them sorted ascending and not overlapping. Null means the index lies in no
    // range.
    if (pairs.length <= 6) {
      result = findRangeLinear(pairs, index);
    } else {
      result = findRangeBinary(pairs, index);
    }
    return result;
  }

  private static int[] findRangeLinear(int[][] pairs, int index) {
    for (int p[] : pairs) {
      if (index >= p[0] && index <= p[1]) {
        return p;
      }
    }
    return null;
  }

  private static int[] findRangeBinary(int[][] pairs, int index) {
    int start = 0;
    int end = pairs.length - 1;
    while (start <= end) {
      // The unsigned shift keeps the midpoint right even if start + end overflows. Example: ranges
      // {0,3},{5,9},{12,20} and index 7: mid 1 is {5,9}, which holds 7. Index 4 narrows to mid 0,
      // then start passes end and null is returned.
      int mid = (start + end) >>> 1;
      int[] p = pairs[mid];
      if (index > p[1]) {
        start = mid + 1;
      } else if (index < p[0]) {
        end = mid - 1;
      } else {
        return p;
      }
    }
    return null;
  }

  public static boolean isDebugFed() {
    return debugFed;
  }

  public static boolean isFedDisplayCoords() {
    return fedDisplayCoords;
  }

  public static void loadLayerDefs() {
    // Read layer definitions if available.
    if (hasLayerDefsFile()) {
      File layerDefsXgdFile =
          new File(DeviceResources.getPath("layerdefs.xgd"));
      XgdLoadUtils.loadXgdLayerDefsFile(layerDefsXgdFile, true);
    }

    return;
  }

  // Is the layer definitions file readable?
  public static boolean hasLayerDefsFile() {
    // Checks the path DeviceResources gives for layerdefs.xgd, the same path loadLayerDefs reads.
    File layerDefsDir = new File(DeviceResources.getPath("layerdefs.xgd"));

    return layerDefsDir.exists() && layerDefsDir.canRead();
  }

  public static float zoomExponent(
      double zoomFactor, double base, boolean preferSimplest) {
    // The logarithm of zoomFactor / base, to base 6.25 with preferSimplest and to base 4
    // otherwise, clamped at 0. Example: zoom 16 at base 1 gives 2 with base 4 and about 1.51 with
    // base 6.25; any zoom below base gives 0.
    return (float)Math.max(0.0, Math.log(zoomFactor / base) /
                           Math.log(preferSimplest ? 6.25 : 4.0));
  }

  public static boolean shouldDisableUnroutedNets(FedEditor fedEditor) {
    boolean disableUnroutedNets;
    // While the route storage still initializes, a fixed zoom limit applies outside coarse mode:
    // above 800 in the device view and above 7500 in other views. Once loaded, the route API
    // decides from the state and the current view bounds.
    if (fedEditor.designState.isDeviceView) {
      if (fedEditor.routeApi.isRouteStorageInitRunning()) {
        disableUnroutedNets = !(fedEditor.designState.coarseMode) &&
            (fedEditor.designState.zoomScale > 800);
      } else {
        disableUnroutedNets =
            fedEditor.routeApi.exceedsNetLimit(fedEditor.designState,
                                               fedEditor.floorplanModel
                                                 .xgd.m_mgr.viewBounds);
      }
    } else {
      if (fedEditor.routeApi.isRouteStorageInitRunning()) {
        disableUnroutedNets = !(fedEditor.designState.coarseMode) &&
            (fedEditor.designState.zoomScale > 7500);
      } else {
        disableUnroutedNets =
            fedEditor.routeApi.exceedsNetLimit(fedEditor.designState,
                                               fedEditor.floorplanModel
                                                 .xgd.m_mgr.viewBounds);
      }
    }

    return disableUnroutedNets;
  }

  // Decides whether the net load is too heavy for the current view.
  public static boolean isHeavyLoad(FedEditor fedEditor) {
    // Tests in order: only device views with at least 500 unrouted nets can be heavy; the world or
    // full view always is; a zoom above 11,000 always is and below 600 never. Between those, more
    // than 250,000 nets are heavy above zoom 700, 90,000 above 1,000, and 40,000 above 7,000.
    // Example: 100,000 nets at zoom 1,500 are heavy, 50,000 are not.
    if (fedEditor.designState.isDeviceView == false) {
      return false;
    }

    if (fedEditor.designState.unroutedNetCount < 500) {
      return false;
    }

    if (fedEditor.m_isDrawWorld || fedEditor.designState.fullView) {
      return true;
    }

    int zoomScale = fedEditor.designState.zoomScale;

    if (zoomScale > 11000) {
      return true;
    }

    if (zoomScale < 600) {
      return false;
    }

    // In intermediate range the limit depends on the net count.
    if (fedEditor.designState.unroutedNetCount > 250000 &&
        zoomScale > 700) {
      return true;
    } else if (fedEditor.designState.unroutedNetCount > 90000 &&
               zoomScale > 1000) {
      return true;
    } else if (fedEditor.designState.unroutedNetCount > 40000 &&
               zoomScale > 7000) {
      return true;
    }

    return false;
  }

  // Decides whether to display stubs for the current zoom level.
  public static boolean shouldShowStubs(FedEditor fedEditor) {
    if (fedEditor.designState.isDeviceView == false) {
      return false;
    }

    // Stubs need a device view, some selected cells or nets, and a view that is neither world nor
    // low detail. The zoom ceiling is 10,000 with more than 100,000 unrouted nets and 30,000
    // otherwise. Example: 120,000 nets at zoom 15,000 show no stubs; 50,000 nets at that zoom do.
    if (!fedEditor.designState.hasSelectedCells && !fedEditor.designState.hasSelectedNets) {
      return false;
    }

    if (fedEditor.m_isDrawWorld || fedEditor.designState.isLowDetail()) {
      return false;
    }

    // Use a lower zoom limit when there are many nets.
    if (fedEditor.designState.unroutedNetCount > 100000) {
      return (fedEditor.designState.zoomScale < 10000);
    } else {
      return (fedEditor.designState.zoomScale < 30000);
    }
  }

  public static boolean hasAnyRouteData(RouteData routeData) {
    return hasStubData(routeData) || hasBranchData(routeData);
  }

  // Abstract routed lines of fully and partially routed nets.
  public static boolean hasRoutedLines(RouteData routeData) {
    return routeData.getAbstractRoutedLinesCount() != 0 ||
        routeData.getPartiallyRouted().getAbstractRoutedLinesCount() != 0;
  }

  public static boolean hasUnrouted(RouteData routeData) {
    return hasPartialUnrouted(routeData) || hasTileSegments(routeData);
  }

  // Abstract unrouted connections of partially routed nets.
  public static boolean hasPartialUnrouted(RouteData routeData) {
    return routeData.getPartiallyRouted().getAbstractUnroutedCount() != 0;
  }

  public static boolean hasDetailedRouted(RouteData routeData) {
    // Detailed routing means routed or partially routed resources; hasPipRoutes and hasNetRoutes
    // read the unrouted and partially routed counts of the same resource count.
    return hasFullyRouted(routeData) || hasNetRoutes(routeData);
  }

  public static boolean hasFullyRouted(RouteData routeData) {
    return routeData.getResourceCount().getRouted() != 0;
  }

  // A one-pixel stroke is used when the whole world is drawn or the item count is past the
  // threshold.
  public static boolean shouldUseThinStroke(boolean drawWorld, int threshold, int count) {
    return drawWorld || (count > threshold);
  }

  public static boolean hasTileSegments(RouteData routeData) {
    return routeData.getAbstractUnroutedCount() != 0;
  }

  public static boolean hasPipRoutes(RouteData routeData) {
    return routeData.getResourceCount().getUnrouted() != 0;
  }

  public static boolean hasNetRoutes(RouteData routeData) {
    return routeData.getResourceCount().getPartiallyRouted() != 0;
  }

  // Feedthru wire segments of the route data.
  public static boolean hasSegments(RouteData routeData) {
    return routeData.getFeedthruWireCount() != 0;
  }

  // BEL references (net segments) of the route data, as the engine reads them from it.
  public static boolean hasNetSegments(RouteData routeData) {
    return !RouteApi.getBelRefs(routeData).isEmpty();
  }

  public static boolean hasStubData(RouteData routeData) {
    return RouteApi.getStubCount(routeData) != 0;
  }

  public static boolean hasBranchData(RouteData routeData) {
    return RouteApi.getBranchStubCount(routeData) != 0;
  }

  public static boolean hasLoadData(RouteData routeData) {
    return RouteApi.getLoadCount(routeData) != 0;
  }

  public static boolean hasBranchLoadData(RouteData routeData) {
    return RouteApi.getBranchLoadCount(routeData) != 0;
  }

  public static boolean hasAltStubData(RouteData routeData) {
    return RouteApi.getAltStubCount(routeData) != 0;
  }

  public static boolean hasBranchAltData(RouteData routeData) {
    return RouteApi.getBranchAltCount(routeData) != 0;
  }

  public static boolean hasQuadData(RouteData routeData) {
    return RouteApi.getQuadCount(routeData) != 0;
  }

  public static boolean hasQuadIData(RouteData routeData) {
    return RouteApi.getQuadICount(routeData) != 0;
  }

  public static boolean hasAltOrBranchAlt(RouteData routeData) {
    return hasAltStubData(routeData) || hasBranchAltData(routeData);
  }

  public static boolean hasLoadOrBranchLoad(RouteData routeData) {
    return hasLoadData(routeData) || hasBranchLoadData(routeData);
  }

  public static boolean hasQuadOrQuadI(RouteData routeData) {
    return hasQuadData(routeData) || hasQuadIData(routeData);
  }

  public static boolean hasNaData(RouteData routeData) {
    return RouteApi.getNaCount(routeData) != 0;
  }

  public static boolean hasMiscData(RouteData routeData) {
    return RouteApi.getMiscCount(routeData) != 0;
  }

  public static int stubLimit(FedEditor fedEditor) {
    // A detailed view at zoom 15,000 or below gives 0; otherwise the state's routeLimit, divided
    // by 3 outside the device view. Example: routeLimit 3,000 in low detail gives 3,000 in the
    // device view and 1,000 elsewhere.
    return ((!(fedEditor.designState.isLowDetail()) &&
        (fedEditor.designState.zoomScale <= 15000)) ?
        0 :
            fedEditor.designState.routeLimit /
            (fedEditor.designState.isDeviceView ? 1 : 3));
  }

  public static int routeLimit(FedEditor fedEditor) {
    // The limit applies when the full view is past zoom 8,000 or fewer than 10,000 nets are
    // visible; it is divided by 3 outside the device view and capped at 10,000, and 0 otherwise.
    // Example: routeLimit 24,000 with 5,000 visible nets gives 10,000 in the device view and 8,000
    // elsewhere.
    return Math.min(10000,
                    (((fedEditor.designState.fullView &&
                    (fedEditor.designState.zoomScale > 8000)) ||
                    (fedEditor.designState.visibleNetCount <
                    10000)) ?
                        fedEditor.designState.routeLimit /
                        (fedEditor.designState.isDeviceView ? 1 : 3) :
                         0));
  }

  public static boolean isPairVisible(FedCommands fedCommands, Pair objectsAndLocations) {
    // The pair holds the net first and the collection of locations second.
    return fedCommands.isVisible((AHNet)objectsAndLocations.getObj1(),
        (Collection)objectsAndLocations.getObj2());
  }

  public static void setRouteVisible(ViewContext2 context, boolean visible) {
    // A null context is ignored; otherwise the wanted state goes through updateRoutingForView,
    // which toggles only when the shown state differs.
    if (context == null) {
      return;
    }

    updateRoutingForView(visible, context);
  }

  public static void setRouteVisibleAlt(ViewContext2 context, boolean visible) {
    // Same behaviour as setRouteVisible.
    if (context == null) {
      return;
    }

    updateRoutingForView(visible, context);
  }

  public static void setDeviceFlag(ViewContext2 context, boolean value) {
    // A null context is ignored; otherwise the flag is handed to the context as it is.
    if (context == null) {
      return;
    }

    context.setDeviceFlag(value);
  }

  public static void setDeviceFlagAlt(ViewContext2 context, boolean value) {
    if (context == null) {
      return;
    }

    context.setDeviceFlag(value);
  }

  public static boolean isSelectedDeep(Floorplan floorplan, Selectable object) {
    if (object == null) {
      return false;
    }

    // A route solder counts as selected when its node is; a solder without a node reaches the null
    // test and gives false.
    if (object.getObjectType() == ObjectType.ROUTE_SOLDER) {
      RouteSolder routeSolder = (RouteSolder)object;

      return isSelectedDeep(floorplan, routeSolder.getNode());
    } else {
      return floorplan.getSelection().isSelected(object);
    }
  }

  public static boolean isHighlightedDeep(Floorplan floorplan, Selectable object) {
    if (object == null) {
      return false;
    }

    // Same look-through as isSelectedDeep, asking the highlight instead of the selection.
    if (object.getObjectType() == ObjectType.ROUTE_SOLDER) {
      RouteSolder routeSolder = (RouteSolder)object;

      return isHighlightedDeep(floorplan, routeSolder.getNode());
    } else {
      return floorplan.getHighlight().isHighlighted(object);
    }
  }

  public static boolean isSelectedOrHighlighted(Floorplan floorplan, Selectable object) {
    if (object == null) {
      return false;
    }

    // Selection is tested first, then highlight, each looking through route solders to their
    // nodes.
    return isSelectedDeep(floorplan, object) ||
           isHighlightedDeep(floorplan, object);
  }

  public static Color highlightColorOf(
      Floorplan floorplan, Selectable object) {
    if (object == null) {
      return null;
    }

    Color color;
    // A route solder takes its node's highlight color, and an object with no highlight color falls
    // back to the selection color.
    if (object.getObjectType() == ObjectType.ROUTE_SOLDER) {
      color = floorplan.getHighlight().getColorOf(((RouteSolder)object).getNode());
    } else {
      color = floorplan.getHighlight().getColorOf(object);
    }

    return (color != null) ?
        color :
            FedUtils.getSelectionColor();
  }

  public static void setRoutingFilter(
      ViewContext activeAbstractContext, boolean showRoutingHovered,
      boolean focus, boolean deepZoom) {
    // The static routeDisplayed flag is set on every call, focused or not.
    routeDisplayed = showRoutingHovered;

    // With focus, the deep zoom goes to the first editor whose state is a device view and stops
    // there; if none is, the first view's editor gets it, and an empty view list changes nothing.
    if (focus) {
      ArrayList views = activeAbstractContext.getDeviceViews();
      for (Iterator viewIt = views.iterator(); viewIt.hasNext(); ) {
        DeviceViewBase deviceView = (DeviceViewBase)viewIt.next();
        FedEditor editor = deviceView.getBaseCanvas();
        if (editor.designState.isDeviceView) {
          editor.setDeepZoom(deepZoom);
          return;
        }
      }

      if (!views.isEmpty()) {
        DeviceViewBase deviceView = (DeviceViewBase)views.get(0);

        deviceView.getBaseCanvas().setDeepZoom(deepZoom);
      }
    }
  }

  public static boolean isDetailShown() {
    return DeviceTreeIcons.isDetailShown();
  }

  public static boolean isOverlayShown() {
    return DeviceTreeIcons.isOverlayShown();
  }

  // interactive render

  public static boolean isVisible(RenderElement element) {
    // The render getters read the shared Preferences on each call: RenderElement values by
    // element, Link values through the link methods.
    return preferences.isVisible(element);
  }

  public static boolean isLinkVisible(Link element) {
    return preferences.isDisplayed(element);
  }

  public static boolean isSecondaryEnabled(RenderElement element) {
    return preferences.isSecondaryEnabled(element);
  }

  public static boolean isLinkSecondaryEnabled(Link element) {
    return preferences.isLinkSecondaryEnabled(element);
  }

  public static boolean isTertiaryEnabled(RenderElement element) {
    return preferences.isTertiaryEnabled(element);
  }

  public static boolean isLinkTertiaryEnabled(Link element) {
    return preferences.isLinkTertiaryEnabled(element);
  }

  public static Color getAlternateColor(RenderElement element) {
    return preferences.getAlternateColor(element);
  }

  public static Color getLinkAlternateColor(Link element) {
    return preferences.getLinkAlternateColor(element);
  }

  public static Color getColor(RenderElement element) {
    return preferences.getColor(element);
  }

  public static Color getLinkColor(Link element) {
    return preferences.getFrameColor(element);
  }

  public static boolean isBundleNetVisible() {
    return FedUtils.isVisible(RenderElement.BUNDLE_NET);
  }

  // visual render

  public static Color getDefaultLinkColor() {
    // DeviceTreeIcons.defaultLink decides which link's frame color serves as the default.
    return FedUtils.getLinkColor(DeviceTreeIcons.defaultLink);
  }

  public static Color getBackgroundColor() {
    // These device colors come from getBaseColor rather than getColor.
    return preferences.getBaseColor(RenderElement.DEVICE_BACKGROUND);
  }

  public static Color getForegroundColor() {
    return preferences.getBaseColor(RenderElement.DEVICE_FOREGROUND);
  }

  public static Color getSelectionColor() {
    return preferences.getBaseColor(RenderElement.DEVICE_SELECTION);
  }

  public static Color getMarkerColor() {
    return preferences.getBaseColor(RenderElement.DEVICE_MARKERS);
  }

  public static AlphaComposite getDimmedComposite() {
    return selectedComposite;
  }

  public static AlphaComposite getRoutedComposite() {
    return routedComposite;
  }

  public static AlphaComposite getUnroutedComposite() {
    return unroutedComposite;
  }

  public static AlphaComposite getSelectedComposite() {
    return dimmedComposite;
  }

  public static AlphaComposite getHoverComposite() {
    return hoverComposite;
  }

  public static AlphaComposite compositeForLowZoom(ArcSet arcSettings) {
    return ((arcSettings.zoomFactor > 4.0f) ?
        highZoomComposite : lowZoomComposite);
  }

  public static AlphaComposite getHighlightComposite(ArcSet arcSettings) {
    return ((arcSettings.zoomFactor > 4.0f) ?
        highZoomHighlightComposite : lowZoomHighlightComposite);
  }

  public static AlphaComposite getNormalComposite() {
    return normalComposite;
  }

  public static AlphaComposite getFadedComposite() {
    return fadedComposite;
  }

  public static AlphaComposite getWorldComposite() {
    return worldComposite;
  }

  public static AlphaComposite getBusComposite() {
    return busComposite;
  }

  // Utilities

  public static boolean isRouteApiAvailable(Floorplan floorplan,
                                            boolean requireNotSparse) {
    // Needs a floorplan whose route API exists and is not suspended; with requireNotSparse the
    // floorplan must also not be restricted, as every describeObject call requires.
    return ((floorplan != null) &&
        (floorplan.getRouteApi() != null) &&
        !floorplan.getRouteApi().isSuspended() &&
        (!requireNotSparse || !floorplan.isRestricted()));
  }
}
