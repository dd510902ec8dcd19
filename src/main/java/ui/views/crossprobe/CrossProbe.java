package ui.views.crossprobe;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.fed.FedCommands;
import ui.data.device.DeviceModel;
import ui.data.model.RsbDiagramTree;
import ui.data.netlist.collections.InstTermVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.DisplayPage;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Task;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.debug.MetaEntry;
import ui.frmwork.debug.MetaType;
import ui.frmwork.debug.MessageLink;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.debug.RuleParser;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ProjectFiles;
import ui.views.ViewContext2;
import ui.views.commands.ToolsSettingsAction;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.floorplan.netutilsi;
import ui.views.save.DesignOpener;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

/**
 * Utility class that provides methods for generating formatted messages,
 * as well as handlers and selection methods for double-clicking on 
 * hyperlinks that originate from a message.
 */
public class CrossProbe {

    public static int maxMessageLength = 10000;
    public static String truncationNoticeMultiline = "...\nMessage is truncated.";
    public static String truncationNotice = "... Message is truncated.";

    private static HashSet missingPaths = new HashSet();

    private static boolean refreshing = false;
    private static boolean selectionSuppressed = false;


    /**
     * Generate hyperlinked HTML text containing message details in a panel
     * The returned String will contain hyperlinks to the design context
     * (or elsewhere, in the case of Tcl command items) obtained 
     * from the actual information contained in the message.
     * 
     * NOTE: newlines in messages currently lead to behavior that is possibly 
     * more suitable for an HTML-oriented display than just a text panel. 
     * 
     * @param messageLink link for the category/header of the message, provided in MessageLink format
     * @param items ArrayList of the individual messageLink's items to be converted to text
     * @param handleFileLinks set to true if file/line entries are to be shown with their location text
     * @param stripNewlines set to true if newlines in the data text should be converted to spaces
     * @param tab the tab used to check whether files and objects can be linked
     * @return text and hyperlinks as a String in normal HTML format
     */
    public static String formatMessage(MessageLink messageLink, ArrayList items, 
	    boolean handleFileLinks, boolean stripNewlines, PlanAheadTab tab) {


	String category = messageLink.getID();
	//make the category into a link if it also has extra bracketed info
	if ((messageLink.hasDetailedMsg() || messageLink.hasResolution()) && messageLink.hasId()) {
	    // Only the text between the first '[' and the first ']' becomes a link. If ']' comes
	    // before '[', substring throws.
	    int bracketLeft = category.indexOf("[");
	    int bracketRight = category.indexOf("]");
	    if (bracketLeft > -1 && bracketRight > -1) {

		//make the info showing the rule of the message linkable
		String guts = category.substring(bracketLeft+1, bracketRight);
		String linkedGuts = hyperlink(guts, messageLink.serializeHeader());
		category = category.substring(0, bracketLeft+1) 
		+ linkedGuts 
		+ category.substring(bracketRight, category.length());
	    }
	}
	// With no items, only the category and the escaped result of joinRules on the empty list are
	// returned.
	if (items.size() == 0) {
	    return category + " " 
	    + escapeText(RuleParser.joinRules(items), stripNewlines);
	}
	//loop through the message's items
	int off = 0;
	MetaEntry itp;
	boolean canHandleFile = false;
	boolean lineOpt = messageLink.hasLines();
	String rawFileNameCurrent = "", rawFileLocCurrent = "";
	boolean cutOff = false;
	//text assembled so far, and the pending text of the current file/line unit
	String message = "";
	String unitText = "";
	int unitLines = 0;
	for (off = 0; off < items.size(); off++) {
	    itp = (MetaEntry)items.get(off);

	    //process file name & location paths (if lineOpt true, they appear on successive lines )       
	    if ((itp.getType() == MetaType.HD_FILE)
		    || (itp.getType() == MetaType.HD_LINE)) {

		//remember the file and whether it can be linked
		if ((itp.getType() == MetaType.HD_FILE)
			&& (Strings.isValid(itp.getData()))) {
		    File file = new File(itp.getData());
		    rawFileNameCurrent = file.getAbsolutePath();
		    // A file found under a path recorded as missing is never hyperlinked. This avoids
		    // repeated access errors for the same missing location.
		    canHandleFile = isPathUsable(tab, file);
		}

		if (handleFileLinks && !messageLink.isFileOnly()) {
		    if (itp.getType() == MetaType.HD_FILE) {
			//check for a "file name\nLine:" pattern
			if ((off+2 < items.size()) && (((MetaEntry)items.get(off + 1)).isColon())
				&& (((MetaEntry)items.get(off + 2)).getType() == MetaType.HD_LINE)) { 
			    //insert the word 'Line' before the value of the line-number entry
			    unitText += "Line";
			}
		    } else {
			rawFileLocCurrent = itp.getData();
			unitText += escapeText(rawFileLocCurrent, stripNewlines);
		    }
		} else if ((itp.getType() == MetaType.HD_FILE) && (Strings.isValid(itp.getData()))) {
		    //show only the file name if the file can be linked
		    unitText += escapeText(canHandleFile ? new File(itp.getData()).getName() : itp.getData(), stripNewlines);
		} else {
		    rawFileLocCurrent = itp.getData();
		    unitText += escapeText(rawFileLocCurrent, stripNewlines);
		}

		unitLines++;

		//last (or next-to-last) line portion of a message unit
		if (lineOpt && unitLines > 1 || !lineOpt) {

		    //turn unit string into hyperlink
		    if (canHandleFile) {
			message += hyperlink(unitText, messageLink.serializeLocation(rawFileNameCurrent, rawFileLocCurrent));
		    } else {
			message += unitText;
		    }

		    //clear the unit
		    unitText = "";
		    unitLines = 0;
		    rawFileNameCurrent = "";
		    rawFileLocCurrent = "";

		    //clear the file-handling promise
		    canHandleFile = false;
		}

		//non-file part of message to be displayed
	    } else {
		//check for a linkable HDL object or Tcl command
		if (ProjectSettings.isSchematicHierarchyEnabled() 
			&& MetaType.getDisplayTypes().contains(itp.getType())) {
		    String targetName = (Strings.isValid(itp.getValue()))?(itp.getValue()):(itp.getData());
		    String container = itp.getContext();
		    ProcessGroup group = itp.getKind();
		    String text = itp.getData();
		    if (itp.getType().equals(MetaType.META_TCL) || isSelectable(tab, itp.getType(), targetName, container, group)) {
			// Pending unit text is prepended to the object link and cleared, so it is not emitted
			// a second time when the unit flushes.
			message +=  hyperlink(unitText + escapeText(text, stripNewlines),
				messageLink.serializeType(itp.getType(), targetName, container, group));
			unitText = "";
		    } else {
			message += escapeText(text, stripNewlines);
		    }
		} else {
		    //text inside a pending file/line unit belongs to that unit
		    if (unitLines > 0) {
			unitText += escapeText(itp.getData(), stripNewlines);
		    } else {
			int len = message.length(); 
			message += escapeText(itp.getData(), stripNewlines);
			
			if (message.length() > maxMessageLength) {
			    // Cuts at the longer of the text length before this item and the limit, so text
			    // already accepted is never cut, even when it alone exceeded the limit. Once cut,
			    // the loop stops and no later item or pending unit is appended.
			    message = message.substring(0, Math.max(len, maxMessageLength)) + "... ";
			    if (stripNewlines) message += truncationNotice;
			    else                message += truncationNoticeMultiline;
			    cutOff = true;
			    break;
			}
		    }
		}
	    }
	}

	//last line portion of the message might remain
	if ((!cutOff) && (Strings.isValid(unitText))) {
	    if (canHandleFile) {
		message += 
		    hyperlink(unitText, messageLink.serializeLocation(rawFileNameCurrent, rawFileLocCurrent));
	    } else {
		message += unitText;
	    }
	}
	//remove trailing newline if present
	if (message.endsWith("\n")) {
	    message = message.substring(0, message.length() - 1);
	}
	return category + " " + message;
    }

    /**
     * Generates hyperlinked HTML text String
     * 
     * @param text text to use for the displayed String of the link
     * @param link information to pass to the hyperlink handlers
     * @return hyperlinked String formatted in normal HTML format
     */
    public static String hyperlink(String text, String link) {
	String targetObject = HTMLUtils.replaceSpecialNonHTMLTagChars(link);
	return HTMLUtils.createHyperLink(text, targetObject);
    }


    /**
     * Returns encoded text String to be compatible with HTML formatting
     * 
     * @param text text to be displayed
     * @param stripNewlines if true, newlines are replaced with spaces
     * @return the escaped text
     */
    private static String escapeText(String text, boolean stripNewlines) {
	if (stripNewlines) text = text.replaceAll("\n", " ");
	return HTMLUtils.replaceAllSpecialChars(text);
    }


    //CONTROL FLAGS

    public static void setRefreshing(boolean refreshing) {
	CrossProbe.refreshing = refreshing;
    }

    public static boolean isRefreshing() {
	return CrossProbe.refreshing;
    }

    public static void setSelectionSuppressed(boolean selectionSuppressed) {
	CrossProbe.selectionSuppressed = selectionSuppressed;
    }

    public static boolean isSelectionSuppressed() {
	return CrossProbe.selectionSuppressed;
    }


    /**
     * Check whether the path specified by the File or any of its parents
     * is already known to be missing, to avoid repeated error messages
     * 
     * @param tab the tab the file belongs to
     * @param file the File object to be tested
     * @return false if the path or one of its parents is known to be missing; true otherwise
     */
    public static boolean isPathUsable(PlanAheadTab tab, File file) {
	String currPath = file.getAbsolutePath();
	// Walks from the file up through each parent until the path runs out. An empty set skips the
	// walk. A hit also records the file's own path, so the next check matches on the first step.
	while (Strings.isValid(currPath) && (missingPaths.size() > 0)) {
	    if (missingPaths.contains(currPath)) {
		// Only the file's own path is recorded; the ancestor that matched is already in the set.
		missingPaths.add(file.getAbsolutePath());
		return false;
	    }
	    File currFile = new File(currPath);
	    currPath = currFile.getParent();      
	}
	return true;
    }

    /**
     * Parses the command text for a hyperlink and performs the action requested 
     * 
     * @param panel the messagePanel where the hyperlink double-click occurred
     * @param command the text of the link, encoded in a way that helps us figure out how to proceed
     * @param useOtherTab set to true if this file or block should be opened in "other" view
     */
    public static void handleCommand(MessagePanel panel, String command, boolean useOtherTab) {
	MessageLink link = new MessageLink(command);
	if (!(panel.getBaseTab() instanceof PlanAheadTab)) {
	    return;
	}
	PlanAheadTab tab = (PlanAheadTab)panel.getBaseTab();

	//FILE HYPERLINK CASE
	if (link.hasFiles()) {
	    if (!openOrReportFile(tab, link.getFirstFile(), 
		    ((link.hasLines())?link.getFirstLine():1),
		    useOtherTab)) {
		// Refreshing is wrapped in the flag so listeners can tell a refresh from a user action.
		// The panel is only refreshed when the file was not found.
		SwingUtilities.invokeLater(
			new Runnable() { public void run() {
			    setRefreshing(true);
			    panel.refresh();
			    setRefreshing(false);
			}});
	    }
	    
	    //NAME HYPERLINK CASES
	} else if (link.hasAnyType()) {
	    //dispatch the items of each kind

	    ArrayList keys = link.getTypeKeys();
	    for(Iterator typeIt = keys.iterator(); typeIt.hasNext();) {
		String type = (String) typeIt.next();
		ArrayList entries = link.getEntries(type);
		// A Tcl group with exactly one item runs as a command. Any other count is passed to
		// selectObjects like other kinds.
		if(MetaType.META_TCL.equals(MetaType.forName(type)) && entries.size() == 1) {                  
		    runTclCommand(tab, (String)((Pair)entries.get(0)).getFirst());
		} else {                  
		    selectObjects(tab, type, entries, link.getKind(), panel, useOtherTab);
		}
	    }

	    //SETTINGS HYPERLINK CASE
	} else if (link.hasMsgLimit()) {
	    if (HSystem.showMergedSettings()) {
		ToolsSettingsAction action = (ToolsSettingsAction) tab.findCommand(WorkspaceCommand.SETTINGS);
		if (action != null && action.canRunCommand()) { 
		    // In regression mode the dialog is shown modeless, presumably so execution continues
		    // past showDialog.
		    if(HSystem.isRegressionMode()){
			SettingsDialog d = action.getSettingsDialog(true);
			d.setModal(false);
			d.showDialog();
		    } else {
			action.runCommand();
		    }
		    // The Display page is picked only when a dialog already exists and is visible.
		    // focusMessageLimit is deferred until the page switch has been handled.
		    SettingsDialog dialog = action.getSettingsDialog(false);
		    if (dialog != null && dialog.isVisible()) {
			final DisplayPage dp = (DisplayPage) dialog.findPageByName("Display");
			dialog.revealPage(dp);
			SwingUtilities.invokeLater(new Runnable() { public void run() { dp.focusMessageLimit(); }});
		    }
		}
	    } else {
		ArrayList dialogs = SwingUtils.getAllVisibleDialogs(tab.getMainWindow().getFrame());
		for(Iterator it = dialogs.iterator(); it.hasNext();) {
		    Dialog dl = (Dialog)it.next();
		    if(dl instanceof HostSettingsDialog) {
			HostSettingsDialog.refreshPages();
			dl.toFront();
			// Reuses the first visible HostSettingsDialog instead of opening a second one.
			return;
		    }
		}
		//only way to get here is if there's no visible instance of hsd
		HostSettingsDialog d = new HostSettingsDialog(tab.getMainWindow());
		// Persistence is off while the dialog is shown and reloaded, then turned back on.
		d.setPersistent(false);
		d.showDialog();
		HostSettingsDialog.refreshPages();
		d.setPersistent(true);
	    }
	    //"EXPANSION LINK" CASE
	} else if (link.hasShowAllMsg()) {
	    panel.getTable().setExpansionCollapsed(true);
	}
    }

    /**
     * Wrapper that converts a command request to async if required;
     * the asynch wrapper is necessary when calling from a non-GUI thread
     *  
     * @param panel the messagePanel where the hyperlink double-click occurred
     * @param command the text of the link, encoded in a way that helps us figure out how to proceed
     * @param useOtherTab set to true if this file or block should be opened in "other" view
     * @param async if true, put command request onto a GUI queue
     */
    public static void handleCommandMaybeAsync(final MessagePanel panel, final String command,
	    final boolean useOtherTab, boolean async) {
	// Waits for the event thread to finish before returning. Exceptions from invokeAndWait are
	// discarded.
	if(async && !SwingUtilities.isEventDispatchThread()) {
	    try {
		SwingUtilities.invokeAndWait(new Runnable() {                     
		    public void run() {
			handleCommand(panel, command, useOtherTab);
		    }
		});
	    } catch(Exception x){}
	    return;
	}
	handleCommand(panel, command, useOtherTab);
    }


    private static void runTclCommand(PlanAheadTab tab, String command) {
	// Does nothing while a background progress bar is active.
	if (tab.checkBackgroundProgressBar()) return;
	TclCommandTask task = new TclCommandTask(command);
	(new TaskDialog(tab.getTopLevelFrame(), task)).startLongTask();
    }

    /**
     * Given a file path, attempt to open the file
     * If the file doesn't exist or if it can't be read, report that fact to the user
     * 
     * @param tab the tab in which the file is opened
     * @param file the File object to be opened
     * @param lineNumber optional line number to which the view should navigate once the file is opened
     * @param useOtherTab set to true if this file or block should be opened in "other" view
     * @return true if the file exists or belongs to the design sources; false otherwise
     */
    public static boolean openOrReportFile(PlanAheadTab tab, File file, int lineNumber, boolean useOtherTab) {
	boolean isExit = false;

	//first, look up the file to see if it is declared in "sources"
	SourceFile sourceFile = tab.getProject().getDesignMgr().findSourceFile(file);

	//if sources file is available and active then skip other checks because
	//the file belongs to the design
	boolean looksLinkable = ((sourceFile != null) && sourceFile.isAvailable(true)); 

	//now proceed with checks
	isExit = looksLinkable || file.exists();
	boolean isRead = looksLinkable || file.canRead();

	if (isRead && isExit) {
	    ProjectFiles.openFile(tab, file, lineNumber, useOtherTab);
	} else {
	    //keep track of files that we cannot find so that we can avoid
	    //reporting additional accesses of these paths
	    if (!isExit) {
		// Only nonexistent paths are recorded; a path that exists but is unreadable is reported
		// each time.
		markMissingPath(file);
	    } 
	    final boolean fExit = isExit;
	    final boolean fRead = isRead; 
	    // The report is queued to run later, so this method returns to its caller first.
	    SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    ProjectSettingsAction.showCannotOpen(tab.getTopLevelFrame(), file.getName(), 
			    fExit, HFileUtils.pathExists(file), false, true, fRead, new File(file.getParent()));
		}
	    });
	} 
	// Returns existence only; a file that exists but is unreadable still returns true.
	return isExit;
    }

    private static void markMissingPath(File file) {
	//track the missing location 
	missingPaths.add(file.getAbsolutePath());
	//also track the parent folders that are missing
	String parPath = file.getParent();
	// Records each missing ancestor and stops at the first folder that exists. For a missing file
	// /a/b/c.v under an existing /a, the set gets /a/b/c.v and /a/b.
	while (Strings.isValid(parPath)) {
	    File parFile = new File(parPath);
	    if (parFile.exists()) {
		return;
	    }
	    missingPaths.add(parFile.getAbsolutePath());
	    parPath = parFile.getParent();
	}
    }

    //returns true if an object of the given kind can be selected for its group or block design container
    //returns false if the kind of object is unknown
    private static boolean isSelectable(PlanAheadTab tab, MetaType kind, String targetName, String container, ProcessGroup group) {
	//first check non-block objects
	if (isNetlistObjectType(kind)) {
	    // Netlist objects are linkable only when the tab mapped from the message group is ready.
	    return isTabReady(tab, tabForGroup(group));
	} else {
	    if (isBlockDesignObjectType(kind)) {
		ArrayList sources = tab.getProject().getDesignMgr().getAllSources();
		for (Iterator it = sources.iterator(); it.hasNext(); ) {
		    SourceFile sf = (SourceFile) it.next();      
		    // Block design objects are linkable only when an enabled source file's base name
		    // equals the container name.
		    if (sf.isEnabled() && HFileUtils.getNameWithoutExtension(sf.getFile()).equals(container)) {
			return true;
		    }
		}
	    }
	}
	return false;
    }    

    /**
     * Dispatch a selection of objects, given a kind, and an arraylist of items with their parts
     * If no object of the specified kind is found, report that fact to the user
     * 
     * @param tab the tab in which the objects are selected
     * @param kindName name of the kind of the objects
     * @param items an arraylist of items that identify selectable objects
     * @param group the process group of the message
     * @param reporter the object (typically a messagePanel) whose message item was clicked
     * @param useOtherTab set to true if this file or block should be opened in "other" view 
     */
    public static void selectObjects(PlanAheadTab tab, String kindName, 
	    ArrayList items, ProcessGroup group, Object reporter, boolean useOtherTab) {
	if (FedCommands.isNetlistChanging()) {
	    MessageDialogs.showMessage(tab.getMainWindow(), 
		    "Cross-probing will be available as soon as the netlist changes are done.",
		    "Select Object", JOptionPane.WARNING_MESSAGE);
	    return;
	}
	MetaType kind = MetaType.forName(kindName);
	selectInTab(tab, kind, items, group,
		new ObjectSelectionTask(kind, tab, items, useOtherTab, reporter, group));
    }

    private static boolean isNetlistObjectType(MetaType kind) {
	return (    (kind.equals(MetaType.PIN))
		|| (kind.equals(MetaType.BLOCK)) 
		|| (kind.equals(MetaType.INSTANCE)) 
		|| (kind.equals(MetaType.NET)) 
		|| (kind.equals(MetaType.IO_PORT))
		|| (kind.equals(MetaType.SITE))
		|| (kind.equals(MetaType.META_HDDMPIN))
		|| (kind.equals(MetaType.META_NODE))
		|| (kind.equals(MetaType.META_TILE))
		|| (kind.equals(MetaType.META_BANK))
		|| (kind.equals(MetaType.META_PHBLOCK))
		|| (kind.equals(MetaType.META_PKGPIN)));
    }

    private static boolean isBlockDesignObjectType(MetaType kind) {
	return ((kind.equals(MetaType.BD_EXTBLK))
		|| (kind.equals(MetaType.BD_EXTPORT))
		|| (kind.equals(MetaType.BD_NET))
		|| (kind.equals(MetaType.BD_BIFCONN))
		|| (kind.equals(MetaType.BD_BLKPORT))
		|| (kind.equals(MetaType.BD_EXTBIF))
		|| (kind.equals(MetaType.BD_BLKBIF))
		|| (kind.equals(MetaType.BD_ADDR_SPACE))
		|| (kind.equals(MetaType.BD_ADDR_SEGMENT))
		|| (kind.equals(MetaType.BD_ADDR_BLK))
	);
    }

    private static void selectInTab(PlanAheadTab tab, MetaType kind, ArrayList items, ProcessGroup group, Task task) {

	if(items == null || items.size() == 0) {
	    return;
	}     
	String reason = "Unable to select object.";

	//select in the matching design, or open it; otherwise report why selection failed
	if (isNetlistObjectType(kind)) {
	    // A design that is not a dummy is netlist-backed, so selection runs there directly. A
	    // dummy design requires finding or opening a suitable tab.
	    if (!tab.getActiveProjectTab().getDesign().isDummy()) {
		runTaskDialog(tab, task);
		return;
	    } else {
		//check if we can find the tab or if we should go ahead and open one
		if (selectInTabOrOpen(tab, tabForGroup(group), true, task)) return;
		reason = "No design available.";
	    }
	} else if (isBlockDesignObjectType(kind)) {
	    // Block design items carry the design name as the second element of each pair; only the
	    // first item's name is used.
	    String bdName = (String) ((Pair)items.get(0)).getSecond();
	    ViewContext2 active = tab.getActiveProjectTab();
	    if (active instanceof BlockDesignWindow
		    && ((BlockDesignWindow) active).getBlockDesign().getName().equals(bdName)) {
		runTaskDialog(tab, task);
		return;
	    } else {
		ArrayList sources = tab.getProject().getDesignMgr().getAllSources();
		for (Iterator it = sources.iterator(); it.hasNext(); ) {
		    SourceFile sf = (SourceFile) it.next();      
		    if (!sf.isEnabled()) {
			continue;
		    }

		    String designName = HFileUtils.getNameWithoutExtension(sf.getFile());
		    if (designName.equals(bdName)) {
			for (Iterator i = tab.findTab(DesignTask.IP_INTEGRATOR).getTabs().iterator(); i.hasNext(); ) {
			    ViewContext2 projectTab = (ViewContext2) i.next(); //i.e. a BlockDesignWindow
			    Design design = projectTab.getDesign(); //part of the canvas containing the selected object
			    if (design.getName().equals(bdName)) {
				//activate the design associated with the canvas
				tab.activateDesign(design); 
				runTaskDialog(tab, task);
				return;
			    }
			}
			//offer to open the design

			if( confirmOpenDesign(tab, designName + " design")) {
			    ProjectSettingsAction.openDesign(tab, sf, task);
			}
			// Returns once the first matching source is found, whether or not the user opens it,
			// so no warning is shown.
			return;
		    }
		}
	    }
	    reason = "Couldn't find matching block design.";
	}
	MessageDialogs.showMessage(tab.getMainWindow(),
		reason, "Select Object", JOptionPane.WARNING_MESSAGE);
    }

    //helper method
    //if a  nearby tab has the indicated kind of information, then display it and run the task.
    //otherwise if the design is ready to be opened, prompt to see if the user wishes to
    //open the selected design type
    private static boolean selectInTabOrOpen(PlanAheadTab tab, DesignTask designTask, boolean prompt, Task task) {
	boolean exit = false;
	if (tabHasItems(tab, designTask)) {
	    //can show the tab right now if tab has items needed
	    tab.showTask(designTask);
	    runTaskDialog(tab, task);
	    exit = true;
	} else if(isTabReady(tab, designTask)) {
	    // Opening is deferred to the event queue and abandoned if a long task is running by then.
	    // exit is true whenever the tab is ready, even when the user declines, which suppresses
	    // the warning.
	    if( !prompt || ( prompt && confirmOpenDesign(tab, designTask.getDesignName()))) {
		//confirm and open design if we should be prompting and get a yes response
		SwingUtilities.invokeLater(new Runnable() {       
		    public void run() {
			if (HSystem.checkLongTaskRunning(tab.getMainWindow())) return;
			new DesignOpener(tab, designTask, new ParametersMap(tab, task));
		    }
		});
	    }
	    exit = true;
	}
	return exit;
    }

    //return true if nearby tab has some (not necessarily correct) type of design
    private static boolean tabHasItems(PlanAheadTab tab, DesignTask designTask) {
	Collection items = tab.findTab(designTask).getTabs();
	return (items != null && items.size() > 0);
    }

    //helper method: gets the tab associated with a message group
    static DesignTask tabForGroup(ProcessGroup group) {
	DesignTask result; 
	// Both synthesis groups map to netlist planning, and the implementation groups to results
	// analysis. Unknown groups fall back to the project manager.
	switch (group) {
	case RSB_GROUP:
	    result = DesignTask.IP_INTEGRATOR;
	    break;
	case RTL_DESIGN_GROUP:
	    result = DesignTask.RTL_PLANNING;
	    break;
	case NETLIST_DESIGN_GROUP:
	    result = DesignTask.NETLIST_PLANNING;
	    break;
	case IMPL_DESIGN_GROUP:
	    result = DesignTask.RESULTS_ANALYSIS;
	    break;
	case IO_DESIGN_GROUP:
	    result = DesignTask.IO_EMPTY_PLANNING;
	    break;
	case VIVADO_SYNTH_GROUP:
	case SYNTH_GROUP:
	    result =  DesignTask.NETLIST_PLANNING;
	    break;
	case IMPL_GROUP:
	    result = DesignTask.RESULTS_ANALYSIS;
	    break;
	default:
	    result = DesignTask.PROJECT_MANAGER;
	    break;
	}
	return result;
    }

    private static void runTaskDialog(PlanAheadTab tab, Task task) {
	if (tab.checkBackgroundProgressBar()) return;
	(new TaskDialog(tab.getMainWindow(), task)).startLongTask();
    }

    //prompt user to decide if indicated design info should be displayed
    private static boolean confirmOpenDesign(PlanAheadTab tab, String designNameLabel) {
	if (HSystem.isRobotRunningMode()) {
	    return true;
	} else {
	    int yesNo = MessageDialogs.showConfirm(tab.getMainWindow(),
		    "To select this object you must open the " + designNameLabel + ". OK to open the design?",
		    "Select Object", JOptionPane.YES_NO_OPTION);

	    // Even after the user agrees, the answer turns into "no" when a long task is running. In
	    // robot mode the prompt is skipped and the answer is always yes.
	    if(yesNo == JOptionPane.OK_OPTION && HSystem.checkLongTaskRunning(tab.getMainWindow())) {
		return false;
	    } else {
		return (yesNo == JOptionPane.OK_OPTION);
	    }
	}
    }

    //returns true if the indicated design can be opened or used for the requested information
    private static boolean isTabReady(PlanAheadTab tab, DesignTask designTask) {
	Project prj = tab.getProject();
	if (designTask.equals(DesignTask.NETLIST_PLANNING)) {
	    // A busy project counts as ready, as does one without synthesis. Otherwise synthesis must
	    // be done.
	    return (prj.isBusy() || !prj.hasSynthesis() || (prj.hasSynthesis() && prj.getCurrentExperimentRun().isDone()));
	} else
	    if (designTask.equals(DesignTask.RESULTS_ANALYSIS) ) {
		return (prj.isBusy() || prj.getImplRun().isDone());
	    } else
		if (designTask.equals(DesignTask.RTL_PLANNING)) {
		    return (prj.hasSynthesis() && !prj.getDesignMgr().getRtlFiles().isEmpty());
		}
	//other design tasks are always ready
	return true;
    }

    //******DESIGN OBJECT OPERATION***********************************************************************************************

    public static ArrayList lookupObjects(PlanAheadTab tab, MetaType kind, ArrayList items) {
	ArrayList matchingObjects = new ArrayList();

	//block further cross-probing if the netlist is changing
	if (FedCommands.isNetlistChanging()) {
	    return matchingObjects;
	}

	ViewContext2 context = tab.getActiveProjectTab();
	//netlist-backed design case
	if (!context.getDesign().isDummy()) {
	    PAFloorplan floorplan = context.getDesign().getFloorplan();
	    DeviceModel deviceModel = floorplan.getDeviceModel();

	    for (Iterator it = items.iterator(); it.hasNext();) {
		Pair itemPair = (Pair) it.next();
		String part = (String)itemPair.getFirst();

		/* If the name search fails to find an object, skip it */
		NativeObject object = null;
		switch (kind) {	

		case PIN:                  
		    // Pins can match several objects, so all of them are added. The other kinds add at
		    // most one object per item.
		    InstTermVector pinVector = new InstTermVector();
		    netutilsi.HANUSdcNameLookup_findPinsMatching(context.getNetlist().getCPtr(), part, pinVector.getCPtr());
		    matchingObjects.addAll(pinVector.toList());
		    break;
		case BLOCK:
		case INSTANCE:
		    object = floorplan.findInstanceOrBlock(part, context.getNetlist().getTopView());
		    break;
		case NET:
		    object = floorplan.findNet(part, context.getNetlist().getTopView());
		    // Falls back to a bus net, or below a bus port, when no scalar object has the name.
		    if (object == null) {
			//check for a bus with the same name, then look again
			object = floorplan.findNetBus(part, context.getNetlist().getTopView());
		    }
		    break;
		case IO_PORT:
		    object = floorplan.getNetlist().getSigTree().getSignalByName(part);
		    if (object == null) {
			//check for a bus port with the same name, then look again
			object = floorplan.getNetlist().getSigTree().getSigBusByName(part);
		    }
		    break;
		case SITE:
		    object = deviceModel.findSite(part);
		    break;

		case META_NODE:
		    object = deviceModel.findTileByPath(part); 
		    break;
		case META_HDDMPIN:
		    object = deviceModel.findElementByPath3(part); 
		    if (object == null) {
			object = deviceModel.findSitePinByPath(part);
		    }
		    break;
		case META_TILE:
		    object = deviceModel.findTile(part, null); 
		    break;

		// Bank items are looked up as package pins.
		case META_BANK:
		    object = deviceModel.findPackagePin(part);
		    break;
		case META_PHBLOCK:
		    object = floorplan.findBlockByName(part);
		    break;
		case META_PKGPIN:
		    object = deviceModel.getDevicePackage().getPinByName(part); 
		    break;
		default:
		}
		if (object != null) {
		    matchingObjects.add(object);
		}
	    }
	    //block design case
	} else if (context instanceof BlockDesignWindow) {
	    RsbDiagramTree designElement = ((BlockDesignWindow) context).getBlockDesign(); 

	    for (Iterator it = items.iterator(); it.hasNext();) {
		Pair itemPair = (Pair) it.next();
		String path = (String)itemPair.getFirst();
		String design = (String)itemPair.getSecond();
		//force search to look in the indicated design tab item
		if (!designElement.getName().equals(design)) {
		    continue;
		}
		Object object = null;
		switch (kind) {	

		case BD_EXTBLK:
		    object = designElement.getBlockByPath(path);
		    break;
		case BD_EXTPORT:
		    object = designElement.getExtPortByPath(path);
		    break;
		case BD_NET:
		    object = designElement.getNetByPath(path);
		    break;	             
		case BD_BIFCONN:
		    object = designElement.getBifConnByPath(path);
		    break;
		case BD_BLKPORT:
		    object = designElement.getPortByPath(path);
		    break;
		case BD_EXTBIF:
		    object = designElement.getExtBifByPath(path);
		    break;
		case BD_BLKBIF:
		    object = designElement.getBifByPath(path);
		    break;	            
		case BD_ADDR_SPACE:
		    object = (Selectable) designElement.getAddrElmHolderByPath(path);
		    break;
		case BD_ADDR_SEGMENT:
		case BD_ADDR_BLK:
		    object = (Selectable) designElement.getAddrElementByPath(path);
		    break;
		default:
		}
		if (object != null) {
		    matchingObjects.add(object);
		}
	    }
	}
	return matchingObjects;
    }

    //special message-handler setup for block designs
    public static void prepareTabForSelection(PlanAheadTab tab, MetaType kind, boolean isFirstLoop) {
	ViewContext2 context = tab.getActiveProjectTab();
	// Search state is reset only on the first pass of a selection loop.
	if (isFirstLoop) {
	    tab.resetSearch();
	}
	if (context instanceof BlockDesignWindow) {
	    BlockDesignWindow rwp = (BlockDesignWindow)context;
	    switch (kind) {
	    case BD_EXTBLK:
	    case BD_EXTPORT:
	    case BD_NET:
	    case BD_BIFCONN:
	    case BD_BLKPORT:
	    case BD_EXTBIF:
	    case BD_BLKBIF:
		BlockCanvas c = rwp.getBlockWorkspace().getOrCreateSystemBuilder(rwp.getBlockDesign().getRootBlock());
		c.addListener(new BaseSegmentTreePanel(c));
		break;
	    case BD_ADDR_SPACE:
	    case BD_ADDR_SEGMENT:
	    case BD_ADDR_BLK:
		rwp.getBlockWorkspace().ensureAddressEditor(true);
		break;
	    default:
	    }
	}
    }
}
