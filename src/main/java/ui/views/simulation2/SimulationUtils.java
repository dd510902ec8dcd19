package ui.views.simulation2;

import com.google.protobuf.Message;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.ISortableTableModel.SortItem;

import java.awt.Component;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.actions.MenuItem;
import ui.actions.ResourceMenu;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.codec.MessageCodec;
import ui.data.design.DesignGroup;
import ui.data.simulation.ScopeInstance;
import ui.data.simulation.ScopeNode;
import ui.data.rsd.RSDStackFrameMessage;
import ui.data.rsd.ForceData;
import ui.data.rsd.RSDObjectTreeMessage;
import ui.data.rsd.RSDScopeTreeMessage;
import ui.data.rsd.RSDCallStackMessage;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.prjcmdsi;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.Project;
import ui.project.Simulator;
import ui.project.SimulatorIter;
import ui.resource.utils.HResourceUtils;
import ui.utils.GuiUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;
import ui.views.simulation3.SimulationView;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;

/**
 * Common helper functions for the simulation views.
 */
public class SimulationUtils 
{
    /**
     * Parse an encoded RSDScopeTreeMessage message. 
     * @param hex the encoded message.
     * @return the RSDScopeTreeMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static RSDScopeTreeMessage parseSimulationMessage(String hex)
    {
        Message.Builder builder = RSDScopeTreeMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // The last decoded byte is never handed to the parser; the range is offset 0 and
            // length data.length - 1. An empty decode gives a length of -1. An IOException is
            // logged and ends in the null return below.
            return (RSDScopeTreeMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse the Waveform Menu Protobuf message. 
     * @param hex the encoded message.
     * @return the WVMenu$WVMenuMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static WVMenu$WVMenuMessage parseWaveformMenuMessage(String hex)
    {
        Message.Builder builder = WVMenu$WVMenuMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // Like the RSDScopeTreeMessage parser, this drops the final decoded byte before merging.
            return (WVMenu$WVMenuMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse the Waveform Menu Protobuf message. 
     * @param hex the encoded message.
     * @return the WVMenu$WVMenuMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static WVMenu$WVMenuMessage parseWaveformMenuMessageAlt(String hex)
    {
        Message.Builder builder = WVMenu$WVMenuMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // Same body as parseWaveformMenuMessage; both must change together if the byte range
            // changes.
            return (WVMenu$WVMenuMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse an encoded RSDCallStackMessage message.
     * @param hex the encoded message.
     * @return the RSDCallStackMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static RSDCallStackMessage parseSimulationSettingsMessage(String hex)
    {
        Message.Builder builder = RSDCallStackMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // The method name says settings, but the bytes are parsed as a RSDCallStackMessage; callers rely
            // on that type, not the name.
            return (RSDCallStackMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse an encoded RSDStackFrameMessage message.
     * @param hex the encoded message.
     * @return the RSDStackFrameMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static RSDStackFrameMessage parseSimulationRunMessage(String hex)
    {
        Message.Builder builder = RSDStackFrameMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // The method name says run, but the bytes are parsed as RSDStackFrameMessage. The final byte
            // is excluded as in the other parsers.
            return (RSDStackFrameMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse an encoded RSDObjectTreeMessage message.
     * @param hex the encoded message.
     * @return the RSDObjectTreeMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static RSDObjectTreeMessage parseSimulationStatusMessage(String hex)
    {
        Message.Builder builder = RSDObjectTreeMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // The method name says status, but the bytes are parsed as RSDObjectTreeMessage.
            return (RSDObjectTreeMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse the Waveform Menu Protobuf message. 
     * @param hex the encoded message.
     * @return the WVMenu$WVMenuMessage object corresponding to the message, or null if it cannot be parsed
     */
    public static WVMenu$WVMenuMessage parseWaveformMenuMessageLegacy(String hex)
    {
        Message.Builder builder = WVMenu$WVMenuMessage.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // A third copy of the WVMenu$WVMenuMessage parser with the same range and null-on-failure
            // behaviour.
            return (WVMenu$WVMenuMessage) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Parse an encoded ForceData message.
     * @param hex the encoded message.
     * @return the ForceData object corresponding to the message, or null if it cannot be parsed
     */
    public static ForceData parseSimulationConfigMessage(String hex)
    {
        Message.Builder builder = ForceData.newBuilder();
        byte[] data = MessageCodec.decodeBytes(hex);
        try
        {
            // The method name says config, but the bytes are parsed as ForceData.
            return (ForceData) builder.mergeFrom(data, 0, data.length - 1).build();
        }
        catch(IOException e)
        {
            HSystem.debug(e);
        }
        return null;     
    }
    
    /**
     * Get the units for the simulation 
     * @return string units
     */
    public static String getRunForUnits()
    {
        // This key and SIMULATION_RUN_FOR_TIME are written together by setRunForTime. Defaults
        // "10" and "us" give a run of 10 us.
        return Preferences.getInstance().getPreference("SIMULATION_RUN_FOR_UNITS", "us");
    }
    
    /**
     * Set the units and time
     * @param time the time setting
     * @param units the units setting
     */
    public static void setRunForTime(String time, String units)
    {
        // Time and units are stored as two separate preferences. Readers see "us" or "10" only
        // while a key is unset.
        Preferences.getInstance().setPreference("SIMULATION_RUN_FOR_TIME", time);
        Preferences.getInstance().setPreference("SIMULATION_RUN_FOR_UNITS", units);
    }
    
    /**
     * Get the run-for time of the simulation
     * @return string time
     */
    public static String getRunForTime()
    {
        return Preferences.getInstance().getPreference("SIMULATION_RUN_FOR_TIME", "10");
    }
    
    /**
     * Install the short cut for the run for time 
     * @param svt handle to the simulation view
     */
    public static void installRunForTimeShortcut(SimulationView svt)
    {
        // The active tab must exist and the toolbar must already hold the run-for-time button, or
        // the cast or the calls below fail.
        ui.views.simulation.SimulationView sv = svt.getActiveSimulationTab();
        ResourceButton runForTimeButton = (ResourceButton) sv.getMainWindow().getToolbarMgr().getButton(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME);
        runForTimeButton.setToolTipText(HToolTipUtils.generateDetailedToolTipText(sv.getRunCaption(), ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME.getDescription()),true);
        ActionCommand allocRegionCommand = ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME;
        // The shortcut is registered against the main window's root pane under the command key.
        // The same key is then bound in that pane's ActionMap, so the two must stay equal.
        ShortcutTarget2 allocRegionTarget = new ShortcutTarget2(allocRegionCommand.getCaption(),allocRegionCommand.getKey(),SwingUtilities.getRootPane(sv.getMainWindow()));
        HShortcutManager.sharedInstance().registerShortcutTarget(allocRegionTarget);
        // A new binding replaces any earlier action under this key. Reinstalling for another tab
        // therefore retargets the shortcut.
        SwingUtilities.getRootPane(sv.getMainWindow()).getActionMap().put(allocRegionCommand.getKey(),new RunCommandAction(sv, allocRegionCommand));
    }
    
    /**
     * Reports the sort direction of a column, or Unsorted if the model does not sort it.
     */
    public static SortOrder getSortState(ISortableTableModel sortModel,int col)
    {
        List sortItemList = sortModel.getSortingColumns();
        if(!sortModel.isColumnSorted(col))
            return SortOrder.Unsorted;
        // The direction is read from the first sorting column, not from the column asked about.
        // With several sorted columns this can report another column's direction.
        if(((SortItem)sortItemList.get(0)).isAscending())
            return SortOrder.Ascending;
        return SortOrder.Descending;       
    }
    
    /**
     * For the input collection return a string list of the objects it contains.
     * @param objects a collection of selectable objects.
     * @return the names of the objects in the input collection
     */
    public static String toString(Collection objects)
    {
        StringBuilder b = new StringBuilder();
        if(objects != null)
        {
            // Every element must be a Selectable, or the cast throws. A null collection yields "".
            for(Iterator it = objects.iterator(); it.hasNext();)
            {
                Selectable e = (Selectable) it.next();
                // Scope objects and scopes give full names, one per line; other kinds are space
                // separated. The trim removes the trailing separator, so {a, b} scopes gives
                // "a\nb".
                if(e.getKind() == ObjectType.SIMULATION_OBJECT) 
                    b.append(((ScopeInstance)e).getFullName()).append("\n");
                else if(e.getKind() == ObjectType.SIMULATION_SCOPE) 
                    b.append(((ScopeNode)e).getFullName()).append("\n");
                else
                    b.append(e.toString()).append(" ");
            }
        }
        return b.toString().trim();
    }
    
    /**
     * Retrieve the image icon for the input key
     * @param key the name of the icon.
     * @return the small image icon corresponding to the key, or null if there is none.
     */
    public static ImageIcon getImageIcon(String key)
    {
        HIcon g = getIconByName(key);
        return g == null ? null : g.getSmallIcon();
    }

    /**
     * Retrieve the icon for the input key
     * @param key the name of the icon.
     * @return the icon corresponding to the key.
     */
    public static HIcon getIconByName(String key)
    {
        // Returns null when the key has no entry, which getImageIcon passes on as a null icon.
        return (HIcon) IconRegistry.iconMap.get(key);
    }
    
    /**
     * Add simulation menu items
     * @param menu popup menu to append menu items to.
     * @param context the view context
     * @param reset true for the reset actions, false for the run actions
     */
    public static void addRunMenuItems(JPopupMenu menu, ViewContext2 context, boolean reset)
    {
        // Run names are refreshed before items are created, so new items show the current
        // simulator wording.
        boolean isPostImplementationEnabled = context.getProject().isSimulationAvailable();
        updateRunResourceNames(isPostImplementationEnabled, context.getProject());
        // The behavioral entry and its separator appear only when the project has behavioral
        // simulation. The four post-synthesis and post-implementation items are always added.
        if(context.getProject().hasBehavioralSimulation()) 
        {
            menu.add(GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_BEHAVIORAL : ActionCommand.SIMULATION_RUN_BEHAVIORAL,context));
            menu.addSeparator();
        }    
        menu.add(GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL : ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL,context));
        menu.add(GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_SYNTHESIS_TIMING : ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_TIMING,context));
        menu.addSeparator();    
        menu.add(GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL : ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL,context));
        menu.add(GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_IMPLEMENTATION_TIMING : ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING,context));
    }
    
    /**
     *  Build a menu for the simulation run and reset actions
     * @param menu if not null an existing menu to append menu items to, otherwise a new menu created.
     * @param context the view context
     * @param ds the design group remembered when one of the items is chosen
     * @param reset true for the reset actions, false for the run actions
     * @return the menu containing the run or reset items
     */
    public static SubMenu buildRunMenu(SubMenu menu, ViewContext2 context, DesignGroup ds, boolean reset)
    {
        boolean isPostImplementationEnabled = context.getProject().isSimulationAvailable();
        updateRunResourceNames(isPostImplementationEnabled, context.getProject());
        MenuItem mi;
        // One listener is shared by every item. Whichever is chosen records the same design group
        // for the run or reset command.
        SimulationModeListener simulationModeListener = new SimulationModeListener(reset, ds);
        // When an existing menu is passed, its caption and icon are left as they are; only items
        // are appended.
        if(menu == null)
        {
            menu = new SubMenu(reset ? ActionCommand.SIMULATION_RESET.getCaption() : ActionCommand.SIMULATION_RUN.getCaption(),
                                      reset ? ActionCommand.SIMULATION_RESET.getResource() : ActionCommand.SIMULATION_RUN.getResource());
            menu.setIcon(reset ? ActionCommand.SIMULATION_RESET.getSmallIcon() : ActionCommand.SIMULATION_RUN.getSmallIcon());
        }
        if(context.getProject().hasBehavioralSimulation())
        {
            menu.add(mi = GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_BEHAVIORAL : ActionCommand.SIMULATION_RUN_BEHAVIORAL,context));
            mi.addActionListener(simulationModeListener);
            menu.addSeparator();
        }
        menu.add(mi = GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL : ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL,context));
        mi.addActionListener(simulationModeListener);
        menu.add(mi = GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_SYNTHESIS_TIMING : ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_TIMING,context));
        mi.addActionListener(simulationModeListener);
        menu.addSeparator();
        menu.add(mi = GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL : ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL,context));
        mi.addActionListener(simulationModeListener);
        menu.add(mi = GuiUtils.createMenuItem(reset ? ActionCommand.SIMULATION_RESET_POST_IMPLEMENTATION_TIMING : ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING,context));
        mi.addActionListener(simulationModeListener);
        return menu;
    }
    
    /**
     * Refresh the families listener of the input tab, if it has one.
     * @param simulationPanel
     */
    public static void refreshSimulationPanel(PlanAheadTab simulationPanel)
    {
        // A tab without a flow navigator is left untouched.
        simulationPanel.updateFlowNavigator();
    }

    /**
     * Check if any of the main windows has the simulation with the input id.
     * @return true if has the simulation, false otherwise
     */
    public static boolean isSimulationRunning(long id)
    {
        // Checks every open main window. A window whose simulation tab is absent is skipped.
        for(Iterator it = PlanAhead.sharedInstance().getAllMainWindows().iterator(); it.hasNext(); )
        {
            MainWindow mainWindow = (MainWindow) it.next();
            // The tab found under SIMULATION must be a SimulationView, or the cast throws.
            SimulationView sv = (SimulationView) mainWindow.getPlanAheadTab().getViewController(DesignTask.SIMULATION);
            if(sv != null && sv.hasSimulation(id)) 
               return true;
        }
        return false;
    }
    
    /**
     * Extract the second token value
     * @param node
     * @return 
     */
    public static String getTokenValueOne(String node)
    {
        // The node must split on ':' into at least two tokens, or get(1) throws. For "a:b:c" this
        // returns "b".
        List tokens = Strings.tokenizeString(node, ":");
        return (String) tokens.get(1);
    }
    
    /**
     * Extract the first token value and turn it into lower case
     * @param node
     * @return 
     */
    public static String getTokenValueZeroLower(String node)
    {
        // For "Top:x" this returns "top". An input with no tokens makes get(0) throw.
        List tokens = Strings.tokenizeString(node, ":");
        return ((String) tokens.get(0)).toLowerCase();
    }
    
    /**
     * Extract the third token value and turn it into lower case
     * @param node
     * @return 
     */
    public static String getTokenValueTwoLower(String node)
    {
        // Needs at least three ':' tokens; for "a:b:C" this returns "c".
        List tokens = Strings.tokenizeString(node, ":");
        return ((String) tokens.get(2)).toLowerCase();
    }
    
    /**
     * Extract the fourth token value and turn it into lower case
     * @param node
     * @return 
     */
    public static String getTokenValueThreeLower(String node)
    {
        // Needs at least four ':' tokens; for "a:b:c:D" this returns "d".
        List tokens = Strings.tokenizeString(node, ":");
        return ((String) tokens.get(3)).toLowerCase();
    }
    
    /**
     * Print a debug message to standard out if debug switch is set to true
     * @param msg message to print 
     */
    public static void debug(String msg)
    {
        // Prints nothing unless waveform debugging is on; msg must be non-null.
        if(HSystem.isDebugWaveform()) 
        {
           // Non-empty messages are made to end in one newline. An empty message stays empty and
           // is printed without a prefix.
           if(msg.length() > 0 && !msg.endsWith("\n")) 
              msg += "\n";
           // Lines starting with "----" and blank lines are printed without the prefix, which
           // keeps separator lines bare.
           if(!msg.startsWith("----") && msg.trim().length() != 0) 
              HSystem.out("Simulation Debug: " + msg, true);
           else
              HSystem.out(msg, true);
        }
    }
    
    /**
     * Returns the simulator object whose name is the simulator name of the project. 
     * @param project the project
     * @return the matching simulator or null if it cannot be found.
     */
    public static Simulator findProjectSimulator(Project project)
    {
        if(project == null) 
            return null;
        // The match on the simulator name is exact and case-sensitive. When several share the
        // name, the first one wins.
        SimulatorIter sit = project.getSimulationMgr().getSimulators();
        while(sit.hasNext())
        {
            Simulator sim = sit.nextSimulator();
            if(sim.getName().equals(project.getTargetSim())) 
                return sim;
        }
        return null;
    }
    
    /**
     * This method will determine the simulators installation path from the preferences.
     * @param project is the current project.
     * @return the installation path, empty if none is known
     */
    public static String getSimulatorInstallPath(Project project)
    {
        // Returns null for a null project, but "" when no simulator or preference is found.
        if(project == null) 
            return null;
        Simulator currentSimulator = null;
        SimulatorIter iter = project.getSimulationMgr().getSimulators();
        while(iter.hasNext())
        {
            // The variable is reset after each miss, so it is non-null after the loop only on an
            // exact name match.
            currentSimulator = iter.nextSimulator();
            if(currentSimulator.getName().equals(project.getTargetSim())) 
                break;
            currentSimulator = null;
        }
        
        if(currentSimulator != null)
        {
            // The match on the name is case-insensitive here, though the lookup above is exact.
            // Xcelium has a path key here but no library key below.
            if("VCS".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("VCSMX_INSTALL_PATH", "");
            }
            if("IES".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("IES_INSTALL_PATH", "");
            }
            if("Xcelium".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("XCELIUM_INSTALL_PATH", "");
            }
            if("ModelSim".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("MODELSIM_INSTALL_PATH", "");
            }
            if("Questa".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("QUESTASIM_INSTALL_PATH", "");
            }
            if("Riviera".equalsIgnoreCase(currentSimulator.getName()))
            {
                // Riviera and ActiveHDL fall back to the project settings path instead of "".
                return Preferences.getInstance().getPreference("RIVIERA_INSTALL_PATH", ProjectSettings.getRivieraInstallPath());
            }
            if("ActiveHDL".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("ACTIVEHDL_INSTALL_PATH", ProjectSettings.getActivehdlInstallPath());
            }
        }
        return "";
    }

    /**
     * Returns the compiled library directory if one can be found
     * @param project is the current project.
     * @return the library directory
     */
    public static String getCompiledLibraryDir(Project project)
    {
        if(project == null) 
           return null;
        // Riviera and ActiveHDL always give "", even with a compiled library set on the project.
        // The Riviera and ActiveHDL branches below are never reached.
        if(project.getTargetSim().equalsIgnoreCase("Riviera") || project.getTargetSim().equalsIgnoreCase("ActiveHDL"))
        {
            return "";
        }
        // A valid project-level library takes precedence over any simulator preference.
        if(Strings.isValid(project.getCompiledLibDirPath()))
           return project.getCompiledLibDirPath();
        Simulator currentSimulator = null;
        SimulatorIter iter = project.getSimulationMgr().getSimulators();
        while(iter.hasNext())
        {
           currentSimulator = iter.nextSimulator();
           if(currentSimulator.getName().equals(project.getTargetSim())) 
              break;
           currentSimulator = null;
        }
        if(currentSimulator != null)
        {
            if("VCS".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("VCS_COMPILED_LIBRARY_DIR", "");
            }
            if("IES".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("IES_COMPILED_LIBRARY_DIR", "");
            }
            if("ModelSim".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
            }
            if("Questa".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
            }
            if("Riviera".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
            }
            if("ActiveHDL".equalsIgnoreCase(currentSimulator.getName()))
            {
                return Preferences.getInstance().getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
            }
        }
        return "";
    }
    
    /**
     * This method will determine the setup file for the simulator with the input description, if one is found.
     * @param project is the current project.
     * @param description the description of the simulator.
     * @return the setup file name, empty if there is none
     */
    public static String getSimulatorSetupFile(Project project, String description)
    {
        if(project == null) 
           return null;
        Simulator currentSimulator = null;
        SimulatorIter iter = project.getSimulationMgr().getSimulators();
        while(iter.hasNext())
        {
           currentSimulator = iter.nextSimulator();
           // The simulator is found by its description, not by name. Only VCS, IES and ModelSim
           // have a setup file; any other gives "".
           if(currentSimulator.getDescription().equals(description))
              break;
           currentSimulator = null;
        }
        if(currentSimulator!= null)
        {
           if("VCS".equalsIgnoreCase(currentSimulator.getName()))
              return "synopsys_sim.setup";
           if("IES".equalsIgnoreCase(currentSimulator.getName()))
              return "cds.lib";
           if("ModelSim".equalsIgnoreCase(currentSimulator.getName()))
              return "Modelsim.ini";
        }
        return "";
    }

    /**
     * Get the specific simulator object corresponding to the description.
     * @param project handle to the project.
     * @param desc the description to used to extract the simulator object.
     * @return the simulator object corresponding to the description.
     */
    public static Simulator findSimulatorByDescription(Project project, String desc)
    {
        if(project == null) 
          return null;
        SimulatorIter iter = project.getSimulationMgr().getSimulators();
        while(iter.hasNext())
        {
            Simulator s = iter.nextSimulator();
            if(s.getDescription().equals(desc)) 
               return s;
        }
        return null;
    }
    
    /**
     * Get the unified simulators from the project commands.
     *
     * @return a vector of simulator pairs
     */
    public static UnifiedSimVector getUnifiedSimulators()
    {
        UnifiedSimVector ret = new UnifiedSimVector();
        // The native call fills the vector in place through its pointer. The vector owns that
        // memory.
        prjcmdsi.ProjectCmds_getUnifiedSimulators(ret.getCPtr());
        return ret;
    }
    /**
     * This method will change the simulation resource name based on the input parameter allowEdit.
     */
    public static void updateRunResourceNames(boolean allowEdit,Project project)
    {
        // This is for text menu items RUN....
        updateResourceDescription(ActionCommand.SIMULATION_RUN.getResource(),allowEdit,project);
        // Each listed run command's resource is rewritten. Every call uses the same project, which
        // must be non-null.
        updateResourceDescription(ActionCommand.SIMULATION_RUN_BEHAVIORAL.getResource(),allowEdit,project);
        updateResourceDescription(ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL.getResource(),allowEdit,project);
        updateResourceDescription(ActionCommand.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING.getResource(),allowEdit,project);
        updateResourceDescription(ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL.getResource(),allowEdit,project);
        updateResourceDescription(ActionCommand.SIMULATION_RUN_POST_SYNTHESIS_TIMING.getResource(),allowEdit,project);
    }

    /**
     * This method will change the description of all resource items in the provided
     * menu. If allowEdit is true then the words 'Vivado Simulator' are replaced with
     * 'QuestaSim/ModelSim', if the allowEdit parameter is false the reverse is done.
     */
    public static void updateMenuResourceNames(ResourceMenu menu, boolean allowEdit, Project project)
    {
        Component[] items = menu.getMenuComponents();
        for(int i = 0; i < items.length; ++i)
        {
            // Only components that hold a resource are touched; separators and other items are
            // skipped.
            if(items[i] instanceof ResourceHolder)
               updateResourceDescription(((ResourceHolder)items[i]).getResource(),allowEdit,project);
        }
    }
    
    /**
     * The description for the input resource is altered by a find and replace of the
     * existing text. If the project overrides the simulator, the description of that
     * simulator is used instead. If the allowEdit parameter is true then the string
     * 'Vivado Simulator' if found in the text is replaced with 'QuestaSim/ModelSim'. If
     * the allowEdit parameter is false then 'QuestaSim/ModelSim' is replaced with
     * 'Vivado Simulator'.
     * @param resource the resource whose name is to be edited
     * @param allowEdit allow edit or not.
     */
    private static void updateResourceDescription(HResource resource,boolean allowEdit,Project project)
    {
        if(resource == null) return;
        String newText = "";
       // An overridden project with a known simulator always shows that simulator's description,
       // whatever allowEdit says.
       if((project.isSimulatorOverridden()) && findProjectSimulator(project) != null)
        {
            HResourceUtils.setDescription(resource, findProjectSimulator(project).getDescription()); 
            return;
        }
        String menuText = HResourceUtils.getDescription(resource);
        if(allowEdit)
        {
            // The check uses resource.getDescription(), but the replace uses
            // HResourceUtils.getDescription(). Text lacking the source name is left unchanged, so
            // repeated calls cannot stack replacements.
            if(!resource.getDescription().contains(VIVADO_SIMULATOR_NAME)) return;
            newText = Strings.replaceString(menuText,VIVADO_SIMULATOR_NAME,QUESTA_MODELSIM_NAME);    
        }
        else
        {
             if(!resource.getDescription().contains(QUESTA_MODELSIM_NAME)) return;
             newText = Strings.replaceString(menuText,QUESTA_MODELSIM_NAME,VIVADO_SIMULATOR_NAME);
        }
        HResourceUtils.setDescription(resource,newText); 
    }
    
    /**
     * Check if the tab is in standalone simulation mode or holds an untouched
     * "New Project" with no design group members and only dummy or simulation designs.
     */
    public static boolean isDefaultSimulationProject(PlanAheadTab planAhead)
    {
       if(planAhead == null) return false;
       // Standalone simulation mode counts as default whatever the project holds. A null project
       // also gives true.
       if(planAhead.isSimulationStandaloneMode()) return true;
       Project project = planAhead.getProject();
       if(project != null)
       {
          if(!project.getName().equals("New Project")) return false;
          for(DesignGroup group : (Iterable<DesignGroup>) project.getDesignMgr().getDesignGroups())
          {
              // Any design group with members means the project has been used.
              if(!group.getSourceFiles().isEmpty()) return false;
          }
          final Iterator<Design> dit = project.getDesignSessions().iterator();
          while(dit.hasNext())
          {
              Design design = dit.next();
              // Only designs named "Dummy" or marked as simulation are allowed.
              if(!design.getName().equals("Dummy") && !design.isSimulation()) return false;
          }
       } 
       return true;
    }

    /**
     * Simulator names used in the run menu descriptions
     */
    public static final String QUESTA_MODELSIM_NAME = "QuestaSim/ModelSim";
    /**
     * These two strings are swapped by updateResourceDescription. Changing either one breaks
     * matching on descriptions that were already rewritten.
     */
    public static final String VIVADO_SIMULATOR_NAME = "Vivado Simulator";
}
