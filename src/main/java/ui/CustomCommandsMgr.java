/*
 * Keeps the user's custom commands in a singleton that is created lazily, and moves them between
 * memory and storage. sharedInstance builds the manager and loads it once. load reads either from
 * the XML-backed CustomCommandMgr or from a local properties file, depending on a project setting,
 * and store writes back through the same choice. Loading and add put each command into
 * commandsByPosition and into the CustomCommandItemList together, and clear empties both, so the
 * two stay in step. runCustomButton looks up a command and either executes its command string,
 * after asking for arguments, or sources its Tcl file. A separate static table maps action names
 * to Swing Actions whose accelerators come from the shortcut manager.
 */
package ui;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Action;

import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.cmdargs.CustomArgsEntryDialog;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.customcmd.CustomCommand;
import ui.frmwork.customcmd.ArgumentList;
import ui.frmwork.customcmd.CustomCommandArg;
import ui.frmwork.customcmd.CommandArgument;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.customcmd.CommandItem;
import ui.frmwork.customcmd.CustomCommandItemList;
import ui.frmwork.customcmd.CustomCommandMgr;
import ui.frmwork.customcmd.CustomCommandArgIter;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseTab;
import ui.views.commands.RunScriptHandler;

/**
 * Holds the custom commands twice: as CommandItem entries keyed by menu position and as
 * CommandInfo entries in a CustomCommandItemList. Both views are filled and cleared together.
 */
public class CustomCommandsMgr {
    /**
     * Reserved property key that holds the file format version. store(String) writes it first, and
     * load(String) removes it before it parses the remaining keys as menu positions.
     */
    private static final String VERSION_KEY = "VERSION";
    /**
     * Version written by store(String). load(String) treats a file without the key as version 0
     * and passes the version it reads to CommandItem.deserialize.
     */
    public static final int VERSION = 2;

    /**
     * Created and loaded by the first call to sharedInstance.
     */
    protected static CustomCommandsMgr ms_customCommandMgr = null;
    /**
     * Created lazily by getCustomCommands, so read it through that method to avoid a null field.
     */
    protected CustomCommandItemList ms_customCommands;

    public static final String CUSTOM_COMMANDS_FILE_NAME = "customcommands.paini";

    /**
     * Keys are Integer menu positions and values are CommandItem. A second command with the same
     * position replaces the first.
     */
    private HashMap commandsByPosition = new HashMap();

    public static synchronized CustomCommandsMgr sharedInstance() {
        if (ms_customCommandMgr == null){
            ms_customCommandMgr = new CustomCommandsMgr();
            // load runs inside the synchronized method, so a caller of sharedInstance gets the
            // instance only after it has been filled.
            ms_customCommandMgr.load();
        }
        return ms_customCommandMgr;
    }

    public synchronized CustomCommandItemList getCustomCommands() {
       if (ms_customCommands == null) {
           ms_customCommands = new CustomCommandItemList();
       }

       return ms_customCommands;
    }

    /**
     * Empties both command views and reads them again from storage, which discards any in-memory
     * changes that were not stored.
     */
    public synchronized void resetCustomCommands() {
        clear();
        load();
    }

    /**
     * Each entry goes through add in turn, so a later entry with a repeated position replaces the
     * earlier one in the position map.
     */
    public void addCustomCommands(CustomCommandItemList commands) {
        for (CommandInfo cd : (Collection<CommandInfo>) commands.getItems()) {
            add(cd);
        }
    }

    /**
     * Copies the CommandInfo fields into a CommandItem keyed by its position, then adds the
     * original to the command set.
     */
    public void add(CommandInfo cd) {
         commandsByPosition.put(cd.getPosition(), new CommandItem(cd.getPosition(), cd.getCommandName(),
                 cd.getDisplayName(), cd.getGroup(), cd.getTclFilePath(), cd.getIconFilePath(), cd.getTooltip(),
                 cd.getHelpLink(), cd.isEnabled(), cd.getMnemonic(),
                 cd.getShortcut(), cd.getRunProc(), cd.getAppName(), cd.getLastModified(), cd.getArgs()));
        getCustomCommands().add(cd);
    }

    public void runCustomButton(Component cmp, BaseTab tab) {
        String methodName = cmp.getName();
        // The component's name is the lookup key. If no command matches, a dialog is shown and
        // nothing runs.
        CommandInfo commandData = getCustomCommands().findItem(methodName,true);
        if (commandData != null) {
            runCustomButton(commandData, tab);
        }else {
            MessageDialogs.showMessage(cmp, "Command '" + methodName + "' not found.", "Custom Command", 1);
        }
    }

    /**
     * There are two modes. When getRunProc is true, the group string is executed as a command
     * line. Otherwise the Tcl file path is sourced through the tab's run-script handler. A null
     * command, an empty path or a missing file each end in a message dialog.
     */
    public void runCustomButton(CommandInfo commandData, BaseTab tab) {
        if (commandData != null){
            if (commandData.getRunProc()) {
                // Execute the command
                StringBuilder cmdString = new StringBuilder(commandData.getGroup());
                ArgumentList args = commandData.getArgs();
                if (args.size() > 0){
                    CustomArgsEntryDialog td =
                        new CustomArgsEntryDialog(tab.getTopLevelFrame(), commandData);
                    td.showDialog();
                    // If the argument dialog is cancelled, nothing is executed.
                    if (td.isOK()){
                        Collection vals = td.getValues();
                        for (Iterator it = vals.iterator(); it.hasNext(); ) {
                            String a = (String) it.next();
                            cmdString.append(" \"" + a + "\" ");
                        }
                        CommandsProcessor.sharedInstance().executeCmdLine(tab.getTopLevelFrame(), cmdString.toString(), null);
                    }
                } else {
                    // With no arguments the bare group string is executed and no dialog is shown.
                    CommandsProcessor.sharedInstance().executeCmdLine(tab.getTopLevelFrame(), cmdString.toString(), null);
                }
            } else {
                // Source the file
                String tclScriptName = commandData.getTclFilePath();

                // An empty path is reported to the user instead of being turned into a File.
                if (tclScriptName.isEmpty()) {
                    MessageDialogs.showMessage(tab.getTopLevelFrame(), "No file specified.", "Custom Command", 1);
                }else{
                    File hs = new File(tclScriptName);
                    if (hs.exists()) {
                        // The cast expects the tab to register a RunScriptHandler under
                        // RUN_SCRIPT.
                        RunScriptHandler handler =(RunScriptHandler) tab.findCommand (WorkspaceCommand.RUN_SCRIPT);
                        handler.sourceScript(tclScriptName);
                    }else {
                        // The path is shortened from the front with a limit of 80 so that it fits
                        // in the message.
                        String msg = "File '" + Strings.truncatePathFromFront(hs,null,80,true) + "' not found.";
                        MessageDialogs.showMessage(tab.getTopLevelFrame(), msg, "Custom Command", 1);
                    }
                }
            }
        } else {
            MessageDialogs.showMessage(tab.getTopLevelFrame(), "Command not found.", "Custom Command", 1);
        }
    }

    /**
     * Static registry from action name to Swing Action, shared across the class. Hashtable rejects
     * null keys and values, so putAction with a null argument throws NullPointerException.
     */
    protected static Hashtable ACTIONS = new Hashtable();
    public static Enumeration getActions(){
       return ACTIONS.keys();
    }
    /**
     * Call this after the actions are registered with putAction. An action added later gets no
     * accelerator until updateDelegateShortcuts runs for its name.
     */
    public static void initKeyBindings(){
        Enumeration actionNamesEnum = getActions();
        while (actionNamesEnum.hasMoreElements()) {
            String actionName = (String) actionNamesEnum.nextElement();
            updateDelegateShortcuts(actionName);
        }
    }
    /**
     * A name with no registered action is skipped. Otherwise the accelerator is replaced with
     * whatever the shortcut manager returns for that name.
     */
    protected static void updateDelegateShortcuts(String actionName){
        Action a = getAction(actionName);
        if (a != null){
            a.putValue (Action.ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator(actionName));
        }
    }

    public static void clearActions() {
        ACTIONS.clear();
    }
    public static void putAction(String actionName, Action a) {
        ACTIONS.put(actionName, a);
    }
    public static Action getAction(String actionName) {
        return ((Action) ACTIONS.get(actionName));
    }

    /**
     * Hook called from the private constructor, before sharedInstance calls load; it does nothing
     * here.
     */
    protected void initCommands() {
    }

    public void clear() {
         commandsByPosition.clear();
         getCustomCommands().clear();
    }

    /**
     * Scans the position map values in HashMap order, which is unspecified. When two items share a
     * name, which one is returned is therefore not defined. It compares the internal name, or the
     * display name when isDisplayName is true, and returns null when nothing matches.
     */
    public CommandItem findCmd(String menuId, boolean isDisplayName) {
        Collection values = commandsByPosition.values();
        for(Iterator it = values.iterator(); it.hasNext();) {
            CommandItem cmdInfo = (CommandItem)(it.next());
            if (!isDisplayName) {
                if (cmdInfo.getName().equals(menuId))
                    return cmdInfo;
            } else {
                if (cmdInfo.getDisplayName().equals(menuId))
                    return cmdInfo;
            }
        }
        return null;
    }

    /**
     * Direct lookup; the int is boxed to match the Integer keys, and null means no command is at
     * that position.
     */
    public CommandItem findCmd(int menuPosition) {
        return (CommandItem) commandsByPosition.get(menuPosition);
    }

    /**
     * Private so that instances come only from sharedInstance.
     */
    private CustomCommandsMgr() {
        initCommands();
    }

    /**
     * The same path serves load and store in the properties-file flow.
     */
    public static String getLocalCustomCommandsFileName() {
        return ui.utils.jide.JideHelper.getCommandsFilePath(false);
    }

    /**
     * Empty hook that loadXML and storeXML call with the XML manager.
     */
    public void dumpXML(CustomCommandMgr sce) {}


    /**
     * Rebuilds the position map from the XML manager. The field mapping is deliberate: the Tcl
     * path goes into the small icon path, the icon path into the large icon path, the source name
     * into last modified, run-proc into enabled and show-on-toolbar into visible. storeXML
     * reverses exactly this mapping, so change both together.
     */
    public void loadXML() {
         CustomCommandMgr sce = CustomCommandMgr.getInstance();
         sce.init();
         dumpXML(sce);
         CommandItem acInfo = null;
         ArgumentList argList;
         // Only the position map is cleared here. The command list is appended to, which is why
         // resetCustomCommands calls clear first.
         commandsByPosition.clear();

         long scGrph = sce.getCustomCmdNames(false);
         // A result of zero means there are no names and skips the loop.
         if (scGrph != 0L) {
             StringVector customCommandList = new StringVector(scGrph,false);
             for (StringIterator iter = customCommandList.createIter(); iter.hasNext(); ) {
                 CustomCommand scObj = sce.getCustomCmd(iter.next());
                 // Names that resolve to no command are skipped.
                 if (scObj != null) {
                     acInfo  = new CommandItem();

                     int menuPosition = scObj.getPosition();
                     acInfo.setPosition(menuPosition);
                     acInfo.setName(scObj.getName());
                     acInfo.setDisplayName(scObj.getMenuName());
                     acInfo.setGroup(scObj.getCommand());
                     acInfo.setSmallIconPath(scObj.getTclFilePath());
                     acInfo.setLargeIconPath(scObj.getIconFilePath());
                     acInfo.setTooltip(scObj.getTooltip());
                     acInfo.setShortcutKeys(scObj.getShortcut());
                     acInfo.setAppName(scObj.getAppName());
                     acInfo.setLastModified(scObj.getSourceName());
                     acInfo.setEnabled(scObj.getRunProc());
                     acInfo.setVisible(scObj.getShowOnToolbar());

                     // Arguments are copied in order into the item's own parameter list.
                     CustomCommandArgIter scArgs = scObj.getCmdArgs();
                     if (scArgs != null) {
                         argList = acInfo.getParameters();
                         while (scArgs.hasNext()){
                             CustomCommandArg scArgSpec = scArgs.nextCmdArg();
                             String newArgName = scArgSpec.getName();
                             CommandArgument cArg = new CommandArgument(newArgName);
                             cArg.setComment(scArgSpec.getComment());
                             cArg.setDefault(scArgSpec.getDefault());
                             cArg.setOptional(scArgSpec.getOptional());
                             argList.addArg(cArg);
                         }
                     }

                     // A later command at the same position replaces the earlier one in the map,
                     // but the command list still gets an entry for each command read.
                     commandsByPosition.put(menuPosition, acInfo);
                     String menuId = ((CommandItem)commandsByPosition.get(menuPosition)).getName();
                     // The list entry carries only the name, which is read back from the stored
                     // item.
                     CommandInfo cd = new CommandInfo(menuId);
                     getCustomCommands().add(cd);
                 }
             }
         }
    }

    public void load() {
        HSystem.getUserName();
        // Without the XML flow, a missing local file leaves both views as they were.
        if (ProjectSettings.isEnableGuiCustomCmdFlow()) {
          loadXML();
        } else {      
          String filename = getLocalCustomCommandsFileName();
          File file = new File(filename);
          
          if (file.exists())
              load(filename);
        } 
    }

    /**
     * Reads a properties file whose keys are menu positions and whose values are serialized
     * CommandItem entries, fills both views and returns true. An IOException is logged and false
     * is returned. A non-integer version or key makes parseInt throw NumberFormatException, which
     * is not caught here.
     */
    public boolean load(String fileName) {
        try {
            // Read the file
            File f = new File(fileName);
            Properties props = ui.utils.PropertiesUtils.loadPropertiesWithCharset(f, ui.utils.Encodings.FILE_ENCODING);
            String value;
            int version = 0; // default to version 0

            value = props.getProperty(VERSION_KEY);
            if (value != null) {
                version = Integer.parseInt(value);

                // Remove the version entry so that it is not read as a command
                props.remove(VERSION_KEY);
            }

            // Only the position map is cleared; the command list is appended to.
            commandsByPosition.clear();

            // Keys are sorted with NumericStringComparator before they are read, so entries are
            // added to the command list in that order.
            Collection sortedKeys = sortPropertyKeys(props.keySet());
                for (Iterator it = sortedKeys.iterator(); it.hasNext(); ) {
                Object next = it.next();
                value = props.getProperty((String)next);

                // Entries with a non-String key or a missing value are skipped.
                if ((next instanceof String) && (value != null)) {
                    String key = CommandItem.decode((String)next);
                    CommandItem acInfo = new CommandItem();
                    // Only version 1 takes its position from the key; for other versions
                    // setPosition is not called here.
                    if (version == 1) {
                        acInfo.setPosition(Integer.parseInt(key));
                    }
                    acInfo.deserialize(value, version);
                    // The map key is always the parsed key, whatever position deserialize stored
                    // in the item.
                    commandsByPosition.put(Integer.parseInt(key), acInfo);
                    String menuId = ((CommandItem)commandsByPosition.get(Integer.parseInt(key))).getName();
                    CommandInfo cd = new CommandInfo(menuId);
                    getCustomCommands().add(cd);
                }
            }
            return true;
        } catch (IOException ex) {
            // Not treated as an error: log a message and proceed
            HSystem.out("Failed to load preferences file: " + ex.getMessage());
            return false;
        }
    }

    private Collection sortPropertyKeys(Collection keys) {
        ArrayList ret = new ArrayList(keys);
        Collections.sort(ret, new NumericStringComparator(this));
        return ret;
    }

    /**
     * Removes every command now held by the XML manager, recreates one per map entry in ascending
     * position order, then saves. The position itself is not set on the new command; only the
     * order of creation follows it.
     */
    public void storeXML() {
         CustomCommandMgr sce = CustomCommandMgr.getInstance();
         long scGrph = sce.getCustomCmdNames(false);
         for (StringIterator names = new StringVector(scGrph,false).createIter(); names.hasNext(); ) {
             // Each listed name is looked up again and removed through its native pointer, which
             // expects every name to resolve to a command.
             sce.removeCustomCmd(sce.getCustomCmd(names.next()).getCPtr());
         }
         dumpXML(sce);
         Iterator it = sortPositions(commandsByPosition.keySet()).iterator();
         while (it.hasNext()){
             Integer position =  (Integer) it.next();
             CommandItem acInfo = (CommandItem)commandsByPosition.get(position);
             // A null value at a key is skipped.
             if (acInfo != null) {
                 CustomCommand scVObj = sce.createCustomCmd (acInfo.getName());
                 // If the manager cannot create the command, that command and its arguments are
                 // skipped.
                 if (scVObj != null) {
                     scVObj.setMenuName(acInfo.getDisplayName());
                     scVObj.setCommand(acInfo.getGroup());
                     scVObj.setTclFilePath(acInfo.getSmallIconPath());
                     scVObj.setIconFilePath(acInfo.getLargeIconPath());
                     scVObj.setTooltip(acInfo.getTooltip());
                     scVObj.setShowOnToolbar(acInfo.isVisible());
                     scVObj.setRunProc(acInfo.isEnabled());
                     scVObj.setShortcut(acInfo.getShortcut());
                     scVObj.setAppName(acInfo.getAppName());
                     scVObj.setSourceName(acInfo.getLastModified());
                     // Arguments are created on the new command in the order of the item's list.
                     for(Iterator argItr = acInfo.getParameters().getArgCollection().iterator(); argItr.hasNext();) {
                         CommandArgument arg = (CommandArgument) argItr.next();
                         CustomCommandArg al = scVObj.createCmdArg (arg.getName());
                         al.setComment(arg.getComment());
                         al.setDefault(arg.getDefault());
                         al.setOptional(arg.getOptional());
                     }
                }
            }
        }
        
        sce.save();
    }

    /**
     * Does nothing in regression or robot mode. Otherwise it writes through the XML manager, or to
     * the local file once the app data directory exists and the overwrite check passes.
     */
    public void store() {
        if (HSystem.isRegressionOrRobotMode())
            return;

        HSystem.getUserName();
        if (ProjectSettings.isEnableGuiCustomCmdFlow()) {
          storeXML();
        } else {      

            String appSettingDirName = HSystem.getEnvUtils().getHDIAppDataDir();
            File userPrefsDir = new File(appSettingDirName);
            if (!userPrefsDir.exists()) {
                // If the directory cannot be created, the save is abandoned with only a log
                // message.
                if (!userPrefsDir.mkdirs()) {
                    HSystem.out("Failed to create directory: '" + appSettingDirName + "'");
                    return;
                }
            }
    
            // The active main window is the parent for the check, and a false result skips the
            // write.
            if (HFileUtils.validateOKToSaveFile(PlanAhead.sharedInstance().getActiveMainWindow(),"Custom Commands",getLocalCustomCommandsFileName(),null)) {
                store(getLocalCustomCommandsFileName());
            }
        }
    }

    /**
     * Writes VERSION first, then one line of the form position=serialized item for each command,
     * in ascending position order. For example, VERSION=2 followed by 3=... and then 7=....
     * IOExceptions are logged, not thrown.
     */
    public void store(String fileName) {
        FileOutputStream out = null;
        OutputStreamWriter outPut = null;
        BufferedWriter bufferedOut = null;
        try {
            out = new FileOutputStream(fileName);
            outPut = new OutputStreamWriter(out, ui.utils.Encodings.FILE_ENCODING);
            bufferedOut = new BufferedWriter(outPut);

            bufferedOut.write(VERSION_KEY + "=" + VERSION);
            bufferedOut.newLine();

            Collection sortedKeys = sortPositions(commandsByPosition.keySet());
            for ( Iterator it = sortedKeys.iterator(); it.hasNext(); ) {
                Integer key = (Integer)it.next();
                String value = ((CommandItem)commandsByPosition.get(key)).toString();

                bufferedOut.write(key.toString() + "=" + value);
                 bufferedOut.newLine();
            }
        } catch (IOException ex) {
            HSystem.out("Failed to save the " + "vivado" + " user preferences file: " + ex.getMessage());
        } finally {
            // Each flush and close is guarded on its own, so one failure does not stop the
            // remaining closes.
            if (bufferedOut != null) {
                try {
                    bufferedOut.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    bufferedOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outPut != null) {
                try {
                    outPut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sorts the Integer keys in natural ascending order; for example, 7, 2, 10 become 2, 7, 10.
     */
    private Collection sortPositions(Collection keys) {
        ArrayList ret = new ArrayList(keys);
        Collections.sort(ret);
        return ret;
    }
}
