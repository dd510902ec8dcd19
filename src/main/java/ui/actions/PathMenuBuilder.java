/*
 * Builds the right-click menu items and submenus that act on the selected timing paths:
 * highlighting, selecting nets, deleting pblocks, reporting timing, and setting false path,
 * multicycle, maximum delay and bus skew constraints. Each constraint item is created once, gets a
 * small listener class that calls back into one of the run methods, and has its enabled state
 * recomputed on every request. The run methods look up the constraint handler for their command
 * and pass it two strings. These strings come either from clockArgs, built from source and
 * destination clocks, or from selectionArgs, built from path start and end objects.
 */
package ui.actions;

import com.jidesoft.utils.StringUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.timing.DefaultLimits;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.validation.NameValidator;
import ui.icon.HIcon;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.xdc.ConstraintsEditor;
import ui.views.floorplan.FloorplanItem;
import ui.views.timing.PathSelectionHandler;
import ui.views.objects.PropertyListProvider;
import ui.views.schematic.SelectionGroup;
import ui.views.timing.constraints.SetBusSkewHandler;
import ui.views.timing.constraints.SetMulticyclePathHandler;

public class PathMenuBuilder extends PrimitiveSelectionMenu 
{
 // Timing paths menu items:
  private MenuItem              reportTimingItem;
  /**
   * Each item field starts null and is built by its accessor on first request, so its listener is
   * attached only once per builder; later requests only recompute the enabled state.
   */
  private MenuItem              falsePathStartEndItem;
  private MenuItem              falsePathClockItem;
  private MenuItem              multicycleStartEndItem;
  private MenuItem              multicycleClockItem;
  private MenuItem              maxDelayStartEndItem;
  private MenuItem              maxDelayClockItem;
  private MenuItem              busSkewStartEndItem;
  private MenuItem              busSkewClockItem;
  
  /**
   * Uses the view's current selection as the menu data.
   */
  public PathMenuBuilder(ViewContext2 viewContext)
  {
    super(viewContext, viewContext.getNetlist(), viewContext.getSelection().getSelectedObjects());
  } 
  
  /**
   * Wraps a single timing path as the menu data, with the netlist taken from the given floorplan.
   */
  public PathMenuBuilder(Floorplan floorplan, ViewContext2 viewContext, TimingPath timingPath)
  {
    super(viewContext, floorplan.getNetlist(), timingPath);
  }

  /**
   * Uses an explicit selection collection with the floorplan's netlist.
   */
  public PathMenuBuilder(Floorplan floorplan, ViewContext2 viewContext, Collection selection)
  {
    super(viewContext, floorplan.getNetlist(), selection);
  }

  /**
   * Returns true as soon as any element of any selected timing path has IS_REUSED false; a null
   * collection, or one without timing paths, gives false.
   */
  public boolean containsNonReused(Collection pathList)
  {
    if (pathList != null)
    {
      // One property provider serves every lookup below; each looked-up value is cast to Boolean
      // and unboxed.
      PropertyListProvider plp = new PropertyListProvider(wp.getFloorplan().getDesign());
      for (Iterator sItr = pathList.iterator(); sItr.hasNext();)
      {
        Selectable sel = (Selectable)sItr.next();
        if (sel instanceof TimingPath)
        {
          // Three groups per path are checked in turn (net list entries cast to HierInstance,
          // hierarchical signals, then floorplan items), and the first false value ends the scan.
          for (Iterator rItr = ((TimingPath)sel).getNetsList().iterator(); rItr.hasNext();)
          {
            if (!((Boolean)plp.getValue((HierInstance)rItr.next(), "IS_REUSED")).booleanValue()) return true;
          }

          for (Iterator rItr = ((TimingPath)sel).getHierSignals().iterator(); rItr.hasNext();)
          {
            if (!((Boolean)plp.getValue((AHNet)rItr.next(), "IS_REUSED")).booleanValue()) return true;
          }

          for (Iterator rItr = ((TimingPath)sel).getFloorplanItems(wp.getNetlist().getFloorplanView()).iterator(); rItr.hasNext();)
          {
            if (!((Boolean)plp.getValue((FloorplanItem)rItr.next(), "IS_REUSED")).booleanValue()) return true;
          }
        }
      }
    }
    return false;
  }
  
  /**
   * The Floorplanning submenu is enabled when its Assign to Pblock item is.
   */
  public boolean isFloorplanEnabled()
  {
    return floorplan != null && getAssignToPblockItem().isEnabled();
  }

  /**
   * The Floorplanning submenu is shown only with a floorplan, which its items need.
   */
  public boolean isFloorplanVisible()
  {
    return floorplan != null;
  }

  public void populateMenu(JPopupMenu popupMenu)
  {
    SubMenu subMenu = new SubMenu("Highlight Non-Reused", ui.resource.PAResourceKey2.PathMenu_HIGHLIGHT_NON_REUSED);
    subMenu.setIcon(MenuItem.getIcon(HIcon.HIGHLIGHT));
    // The submenu is enabled only in the incremental flow, with highlighting on, and when the
    // selection holds a non-reused path element.
    subMenu.setEnabled(wp.getFloorplan().isIncrFlow() && wp.isHighlightEnabled() && containsNonReused(wp.getSelection().getSelectedObjects()));
    // The child items come from the superclass and are added even when the submenu is disabled.
    for (Iterator mItr = getNonReusedCycleItems(null); mItr.hasNext();)
    {
      subMenu.add((JMenuItem)mItr.next());
    }
    popupMenu.add(subMenu);
  }
  
  /**
   * @return the item that highlights the menu's timing paths
   */
  public MenuItem getHighlightPathItem()
  {
    MenuItem item = new MenuItem("Highlight Path", HIcon.HIGHLIGHT, (ui.frmwork.resource.HResource)null);
    // The data is read when the item is clicked, not when the item is built.
    item.addActionListener(e -> wp.highlightObjects(getData()));
    // Disabled when there are no paths or highlighting is off.
    item.setEnabled(!getData().isEmpty() && wp.isHighlightEnabled());
    return item;
  }

  /**
   * @return the item that removes the menu's timing paths from the highlight
   */
  public MenuItem getUnhighlightPathItem()
  {
    MenuItem item = new MenuItem("Unhighlight Path", (ui.frmwork.resource.HResource)null);
    item.addActionListener(e -> wp.getHighlight().removeSelected(getData()));
    item.setEnabled(!getData().isEmpty());
    return item;
  }

  /**
   * @return the item that selects the nets on the menu's timing paths
   */
  public MenuItem createShowNetsItem()
  {
    MenuItem item = new MenuItem("Select Nets", (ui.frmwork.resource.HResource)null);
    item.addActionListener(e -> {
      // A LinkedHashSet drops signals shared by several paths and keeps them in the order first
      // seen.
      Set nets = new java.util.LinkedHashSet();
      for (Iterator pItr = getData().iterator(); pItr.hasNext();)
      {
        Object sel = pItr.next();
        if (sel instanceof TimingPath) nets.addAll(((TimingPath)sel).getHierSignals());
      }
      // Passing this builder as the selection source marks where the change came from.
      wp.getSelection().setSelection(nets.iterator(), this);
    });
    item.setEnabled(!getData().isEmpty());
    return item;
  }

  /**
   * @return the item that deletes the pblocks the cells of the menu's timing paths are assigned to
   */
  public MenuItem getDeletePblockItem()
  {
    MenuItem item = new MenuItem("Delete Pblock", (ui.frmwork.resource.HResource)null);
    item.addActionListener(e -> {
      // The contains check keeps each pblock once, even when several cells on the selected paths
      // share it.
      java.util.ArrayList pblocks = new java.util.ArrayList();
      for (Iterator pItr = getData().iterator(); pItr.hasNext();)
      {
        Object sel = pItr.next();
        if (!(sel instanceof TimingPath)) continue;
        for (Iterator iItr = ((TimingPath)sel).getNetsList().iterator(); iItr.hasNext();)
        {
          // Cells with no pblock give null and are skipped.
          Object pblock = floorplan.getBlockForInstance((HierInstance)iItr.next(), true);
          if (pblock != null && !pblocks.contains(pblock)) pblocks.add(pblock);
        }
      }
      ui.cmd.PblockCommands2.deletePblocks(floorplan, pblocks, false);
    });
    // Requires a floorplan, because the listener reads pblocks from it.
    item.setEnabled(floorplan != null && !getData().isEmpty());
    return item;
  }

  /**
   * @return the "Report Timing..." item
   */
  public MenuItem createTimingItem()
  {
    return createCommandItem(ActionCommand.REPORT_TIMING);
  }

  /**
   * The limits passed on the first call are bound into the listener; limits passed on later calls
   * are ignored, because the cached item is reused.
   */
  public MenuItem reportTimingItem(DefaultLimits timingPathInfo)
  {
    if (reportTimingItem == null)
    {
      reportTimingItem = new MenuItem("Report Timing on Source to Destination...", ui.resource.PAResourceKey2.PathMenu_REPORT_TIMING_ON_SOURCE_TO_DESTINATION);
      reportTimingItem.addActionListener(new ReportTimingAction(this, timingPathInfo));
    }
    Collection paths = getData();
    // Enabled when there is at least one selected object.
    reportTimingItem.setEnabled(paths != null && paths.size() > 0);

    return reportTimingItem;
  }
  
  final void runReportTiming(DefaultLimits timingPathInfo)
  {
    CommandHandler handler = wp.findCommand(ActionCommand.REPORT_TIMING);
    // Does nothing unless the handler found is the report timing type.
    if (handler == null || !(handler instanceof ui.views.reports.handlers.ReportTimingAction)) return;

    // selectionArgs always returns two entries, so indexing 0 and 1 is safe; either entry may be
    // empty.
    String[] objects = selectionArgs();
    ((ui.views.reports.handlers.ReportTimingAction)handler).runWithBraces(false, objects[0], objects[1], timingPathInfo);
  }

  public SubMenu falsePathMenu(boolean empty)
  {
    // Writes a shared static text just before the submenu is built, so keep it ahead of the
    // constructor that may read it.
    HResourceUtils.ms_tipUseCaption = "Set false path based on path startpoint/endpoint or source/destination clock";
    SubMenu subMenu = new SubMenu("Set False Path", ui.resource.PAResourceKey2.PathMenu_SET_FALSE_PATH);
    // When empty, the submenu is shown disabled and gets no children.
    subMenu.setEnabled(!empty);
    if (!empty)
    {
      subMenu.add(falsePathStartEndItem());
      subMenu.add(falsePathClockItem());
    }
    return subMenu;
  }
  
  public MenuItem falsePathStartEndItem()
  {
    if (falsePathStartEndItem == null)
    {
      // The shared static text is set only when the item is first created.
      HResourceUtils.ms_tipUseCaption = "Set false path from startpoint(s) to endpoint(s)";
      falsePathStartEndItem = new MenuItem("Startpoint to Endpoint...", ui.resource.PAResourceKey2.PathMenu_STARTPOINT_TO_ENDPOINT);
      falsePathStartEndItem.addActionListener(new SetFalsePathStartEndAction(this));
    }
    Collection paths = getData();
    falsePathStartEndItem.setEnabled(paths != null && paths.size() > 0);
  
    return falsePathStartEndItem;
  }
  
  final void runFalsePathStartEnd()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_FALSE_PATH);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof ui.views.timing.constraints.SetFalsePathAction)) return;

    String[] objects = selectionArgs();
    // Returns without action if there are not exactly two arguments.
    if (objects == null || objects.length != 2) return;

    ((ui.views.timing.constraints.SetFalsePathAction)handler).applyValues(objects[0], objects[1]);
  }

  public MenuItem falsePathClockItem()
  {
    if (falsePathClockItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set false path from source clock to destination clock";
      falsePathClockItem = new MenuItem("Source Clock to Destination Clock...", ui.resource.PAResourceKey2.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      falsePathClockItem.addActionListener(new SetFalsePathClockAction(this));
    }
    Collection paths = getData();
    falsePathClockItem.setEnabled(paths != null && paths.size() > 0);
  
    return falsePathClockItem;
  }
  
  final void runFalsePathClock()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_FALSE_PATH);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof ui.views.timing.constraints.SetFalsePathAction)) return;

    // Clock arguments may hold null entries, for example when a single path has no usable source
    // clock, and these are passed on unchanged.
    String[] clocks = clockArgs();
    if (clocks == null || clocks.length != 2) return;

    ((ui.views.timing.constraints.SetFalsePathAction)handler).applyValues(clocks[0], clocks[1]);
  }
  
  /**
   * Same pattern as the false path submenu: disabled and childless when empty.
   */
  public SubMenu multicycleMenu(boolean empty)
  {
    HResourceUtils.ms_tipUseCaption = "Set multicycle path based on path startpoint/endpoint or source/destination clock";
    SubMenu subMenu = new SubMenu("Set Multicycle Path", ui.resource.PAResourceKey2.PathMenu_SET_MULTICYCLE_PATH);
    subMenu.setEnabled(!empty);
    if (!empty)
    {
      subMenu.add(multicycleStartEndItem());
      subMenu.add(multicycleClockItem());
    }
    return subMenu;
  }
  
  public MenuItem multicycleStartEndItem()
  {
    if (multicycleStartEndItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set multicycle path from startpoint(s) to endpoint(s)";
      multicycleStartEndItem = new MenuItem("Startpoint to Endpoint...", ui.resource.PAResourceKey2.PathMenu_STARTPOINT_TO_ENDPOINT);
      multicycleStartEndItem.addActionListener(new SetMulticyclePathStartEndAction(this));
    }
    Collection paths = getData();
    multicycleStartEndItem.setEnabled(paths != null && paths.size() > 0);
  
    return multicycleStartEndItem;
  }
  
  final void runMulticycleStartEnd()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MULTICYCLE_PATH);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof SetMulticyclePathHandler)) return;

    String[] objects = selectionArgs();
    if (objects == null || objects.length != 2) return;

    ((SetMulticyclePathHandler)handler).applyValues(objects[0], objects[1]);
  }

  public MenuItem multicycleClockItem()
  {
    if (multicycleClockItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set multicycle path from source clock to destination clock";
      multicycleClockItem = new MenuItem("Source Clock to Destination Clock...", ui.resource.PAResourceKey2.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      multicycleClockItem.addActionListener(new SetMulticyclePathClockAction(this));
    }
    Collection paths = getData();
    multicycleClockItem.setEnabled(paths != null && paths.size() > 0);
  
    return multicycleClockItem;
  }
  
  final void runMulticycleClock()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MULTICYCLE_PATH);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof SetMulticyclePathHandler)) return;

    String[] clocks = clockArgs();
    if (clocks == null || clocks.length != 2) return;

    ((SetMulticyclePathHandler)handler).applyValues(clocks[0], clocks[1]);
  }
  
  /**
   * Same pattern as the false path submenu, with handlers for the maximum delay command.
   */
  public SubMenu maxDelayMenu(boolean empty)
  {
    HResourceUtils.ms_tipUseCaption = "Set maximum delay based on path startpoint/endpoint or source/destination clock";
    SubMenu subMenu = new SubMenu("Set Maximum Delay", ui.resource.PAResourceKey2.PathMenu_SET_MAXIMUM_DELAY);
    subMenu.setEnabled(!empty);
    if (!empty)
    {
      subMenu.add(maxDelayStartEndItem());
      subMenu.add(maxDelayClockItem());
    }
    return subMenu;
  }
  
  public MenuItem maxDelayStartEndItem()
  {
    if (maxDelayStartEndItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set maximum delay from startpoint(s) to endpoint(s)";
      maxDelayStartEndItem = new MenuItem("Startpoint to Endpoint...", ui.resource.PAResourceKey2.PathMenu_STARTPOINT_TO_ENDPOINT);
      maxDelayStartEndItem.addActionListener(new SetMaxDelayStartEndAction(this));
    }
    Collection paths = getData();
    maxDelayStartEndItem.setEnabled(paths != null && paths.size() > 0);
  
    return maxDelayStartEndItem;
  }
  
  protected void runMaxDelayStartEnd()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof ui.views.timing.constraints.SetMaximumDelayAction)) return;

    String[] objects = selectionArgs();
    if (objects == null || objects.length != 2) return;

    ((ui.views.timing.constraints.SetMaximumDelayAction)handler).applyValues(objects[0], objects[1]);
  }

  public MenuItem maxDelayClockItem()
  {
    if (maxDelayClockItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set maximum delay from source clock to destination clock";
      maxDelayClockItem = new MenuItem("Source Clock to Destination Clock...", ui.resource.PAResourceKey2.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      maxDelayClockItem.addActionListener(new SetMaxDelayClockAction(this));
    }
    Collection paths = getData();
    maxDelayClockItem.setEnabled(paths != null && paths.size() > 0);
  
    return maxDelayClockItem;
  }
  
  protected void runMaxDelayClock()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_MAX_DELAY);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof ui.views.timing.constraints.SetMaximumDelayAction)) return;

    String[] clocks = clockArgs();
    if (clocks == null || clocks.length != 2) return;

    ((ui.views.timing.constraints.SetMaximumDelayAction)handler).applyValues(clocks[0], clocks[1]);
  }

  /**
   * Here the flag enables the submenu, which is the opposite sense of the empty flag used by the
   * other three.
   */
  public SubMenu busSkewMenu(boolean timingInfoAvaliable)
  {
    HResourceUtils.ms_tipUseCaption = "Set bus skew based on path startpoint/endpoint or source/destination clock";
    SubMenu subMenu = new SubMenu("Set Bus Skew", ui.resource.PAResourceKey2.PathMenu_SET_BUS_SKEW);
    subMenu.setEnabled(timingInfoAvaliable);
    if (timingInfoAvaliable)
    {
      subMenu.add(busSkewStartEndItem());
      subMenu.add(busSkewClockItem());
    }
    return subMenu;
  }

  public MenuItem busSkewStartEndItem()
  {
    if (busSkewStartEndItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set bus skew from startpoint(s) to endpoint(s)";
      busSkewStartEndItem = new MenuItem("Startpoint to Endpoint...", ui.resource.PAResourceKey2.PathMenu_STARTPOINT_TO_ENDPOINT);
      busSkewStartEndItem.addActionListener(new SetBusSkewStartEndAction(this));
    }
    // Counts timing paths in the live selection list rather than in the menu data; at least two
    // are needed, so a single path leaves the item disabled.
    int counter = 0;
    for (Selectable sel : (List<Selectable>)wp.getSelection().getSelectionList())
    {
      if (sel instanceof TimingPath) counter++;
    }
    busSkewStartEndItem.setEnabled(counter > 1);

    return busSkewStartEndItem;
  }

  final void runBusSkewStartEnd()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_BUS_SKEW);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof SetBusSkewHandler)) return;

    String[] objects = selectionArgs();
    if (objects == null || objects.length != 2) return;

    ((SetBusSkewHandler)handler).applyValues(objects[0], objects[1]);
  }

  public MenuItem busSkewClockItem()
  {
    if (busSkewClockItem == null)
    {
      HResourceUtils.ms_tipUseCaption = "Set bus skew from source clock to destination clock";
      busSkewClockItem = new MenuItem("Source Clock to Destination Clock...", ui.resource.PAResourceKey2.PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK);
      busSkewClockItem.addActionListener(new SetBusSkewClockAction(this));
    }
    Collection paths = getData();
    busSkewClockItem.setEnabled(paths != null && paths.size() > 0);

    return busSkewClockItem;
  }

  final void runBusSkewClock()
  {
    ActionCommand command = ConstraintsEditor.toCommand(SdcCommand.SET_BUS_SKEW);
    CommandHandler handler = wp.findCommand(command);
    if (handler == null || !(handler instanceof SetBusSkewHandler)) return;

    String[] clocks = clockArgs();
    if (clocks == null || clocks.length != 2) return;

    ((SetBusSkewHandler)handler).applyValues(clocks[0], clocks[1]);
  }

  /**
   * A single selected object gets full clock commands from fillPathArgs; any other count merges
   * clock names across all paths into get_clocks lists.
   */
  protected String[] clockArgs()
  {
    // take clock selection directly from the timing path
    TimingPath path = null;
    String[] clocks = new String[2];
    Collection collection = getData();
    // With zero objects the else branch runs and both sets stay empty, so both results are "".
    if (getData().size() == 1)
    {
      Selectable sel = (Selectable)collection.iterator().next();
      if (sel instanceof TimingPath)
      {
        path = (TimingPath)sel;
      }
      else if (sel instanceof SelectionGroup)
      {
        // A selection group uses only its first node, which is cast to TimingPath.
        path = (TimingPath)((SelectionGroup)sel).getNodes().iterator().next();
      }
      else
      {
        // Any other single object returns the array with both entries still null.
        return clocks;
      }
      fillPathArgs(path, clocks);
    }
    else
    {
      // Sets drop repeated names, so three paths all clocked by one clock give a single name.
      Set srcClocks = new HashSet();
      Set dstClocks = new HashSet();

      for (Iterator pItr = collection.iterator(); pItr.hasNext();)
      {
        Selectable sel = (Selectable)pItr.next();

        if (!(sel instanceof TimingPath)) continue;

        path = (TimingPath)sel;

        String srcClock = path.getSrcClockName();
        // Source clocks equal to NO_CLOCK are left out; destination clocks are checked only with
        // Strings.isValid.
        if (Strings.isValid(srcClock) && !srcClock.equals(TimingPath.NO_CLOCK))
        {
          srcClocks.add(srcClock);
        }

        String dstClock = path.getDstClockName();
        if (Strings.isValid(dstClock))
        {
          dstClocks.add(dstClock);
        }
      }
      // An empty set gives "" rather than an empty get_clocks command.
      clocks[0] = srcClocks.isEmpty() ? "" : "[get_clocks " + NameValidator.brace(StringUtils.stringList("", "", " ", srcClocks.toArray())) + "]";
      clocks[1] = dstClocks.isEmpty() ? "" : "[get_clocks " + NameValidator.brace(StringUtils.stringList("", "", " ", dstClocks.toArray())) + "]";
    }

    return clocks;
  }

  private void fillPathArgs(TimingPath path, String[] clocks)
  {
    // The source clock fills slot 0 and the destination clock fills slot 1; a skipped clock
    // leaves its slot null.
    int i = 0;
    String srcClock = path.getSrcClockName();
    if (Strings.isValid(srcClock) && !srcClock.equals(TimingPath.NO_CLOCK))
    {
      // Whether the name is a clock object decides the form built by buildClockCommand.
      boolean isPorts = PathSelectionHandler.isClockObject(wp, srcClock);
      String clock = PathSelectionHandler.buildClockCommand(wp, srcClock, isPorts);
      clocks[i++] = clock;
    }

    String dstClock = path.getDstClockName();
    if (Strings.isValid(dstClock))
    {
      boolean isPorts = PathSelectionHandler.isClockObject(wp, dstClock);
      clocks[1] = PathSelectionHandler.buildClockCommand(wp, dstClock, isPorts);
    }
  }

  public String[] selectionArgs()
  {
    return argsForSelection(getData());
  }

  /**
   * Gathers distinct start and end objects from timing paths and from every node of selection
   * groups, then formats each side as one object list; other objects are ignored.
   */
  public static String[] argsForSelection(Collection collection)
  {
    Set startObjects = new HashSet();
    Set endObjects = new HashSet();
    for (Iterator sItr = collection.iterator(); sItr.hasNext();)
    {
      Selectable sel = (Selectable)sItr.next();
      TimingObject source, dest;
      if (sel instanceof TimingPath)
      {
        source = ((TimingPath)sel).getSrcElement();
        if (source != null) startObjects.add(source);
        
        dest = ((TimingPath)sel).getDstElement();
        if (dest != null) endObjects.add(dest);
      }
      // Not an else branch: an object that is both a path and a group contributes twice, though
      // the sets drop duplicates.
      if (sel instanceof SelectionGroup)
      {
        for (Iterator pItr = ((SelectionGroup)sel).getNodes().iterator(); pItr.hasNext();)
        {
          TimingPath path = (TimingPath)pItr.next();
          source = path.getSrcElement();
          if (source != null) startObjects.add(source);

          dest = path.getDstElement();
          if (dest != null) endObjects.add(dest);
        }
      }
    }
    // Slot 0 holds start objects and slot 1 end objects; an empty side gives "".
    String[] clocks = new String[2];
    clocks[0] = startObjects.isEmpty() ? "" : formatObjectList(startObjects);
    clocks[1] = endObjects.isEmpty() ? "" : formatObjectList(endObjects);
    return clocks;
  }
  
  /**
   * Sorts objects into pins, ports, cells and nets and emits one get_ command for each non-empty
   * kind, in that fixed order.
   */
  private static String formatObjectList(Set objects)
  {
    StringBuilder text = new StringBuilder();

    Vector pins = new Vector();
    Vector ports = new Vector();
    Vector cells = new Vector();
    Vector nets = new Vector();
    for (Iterator oItr = objects.iterator(); oItr.hasNext();)
    {
      TimingObject obj = (TimingObject)oItr.next();
      // Each object lands in the first category whose test it passes, so an object with an
      // instance terminal always counts as a pin.
      if (obj.hasInstTerm())
      {
        if (!pins.contains(obj.getName())) pins.add(obj.getName());
      }
      else if (obj.isTerminal() && !ports.contains(obj.getName()))
      {
        ports.add(obj.getName());
      }
      else if (obj.hasInstance() && !cells.contains(obj.getName()))
      {
        cells.add(obj.getName());
      }
      else if (obj.hasNet() && !nets.contains(obj.getName()))
      {
        nets.add(obj.getName());
      }
    }
    
    // Counts the non-empty kinds; for example, two pins and one port give 2.
    int sections = 0;
    if (pins.size() > 0)  sections++;
    if (ports.size() > 0) sections++;
    if (cells.size() > 0) sections++;
    if (nets.size() > 0)  sections++;
    // With more than one kind, the commands are wrapped in a list, giving "[list [get_pins ...]
    // [get_ports ...]  ]"; a single kind is left bare.
    if (sections > 1) text.append("[list ");

    if (!pins.isEmpty())
    {
      text.append("[get_pins ").append(NameValidator.brace(StringUtils.stringList("", "", " ", pins.toArray()))).append("] ");
    }
    if (!ports.isEmpty())
    {
      text.append("[get_ports ").append(NameValidator.brace(StringUtils.stringList("", "", " ", ports.toArray()))).append("] ");
    }
    if (!cells.isEmpty())
    {
      text.append("[get_cells ").append(NameValidator.brace(StringUtils.stringList("", "", " ", cells.toArray()))).append("] ");
    }
    if (!nets.isEmpty())
    {
      // Unlike the others, the nets command has no trailing space, so the closing " ]" supplies
      // it.
      text.append("[get_nets ").append(NameValidator.brace(StringUtils.stringList("", "", " ", nets.toArray()))).append("]");
    }
    if (sections > 1) text.append(" ]");
    
    return text.toString();
  }

}
