/*
 * Routes Tcl command text from the UI to the native task manager and tracks what is running. A
 * nesting counter, busyCount, is raised and lowered by direct evaluations and by broker events for
 * eval, command start/finish and progress dialogs. When that counter drops to zero, queued
 * messages are dispatched and busy listeners are told. sourceDepth counts nested "source" commands
 * so that command listeners get sourcingTclFinished only when the outermost one ends. A bounded
 * history list with a cursor backs console navigation, and the static instance set by the
 * constructor serves the static helpers.
 */
package ui;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;
import ui.frmwork.commandi;
import ui.frmwork.driveri;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.frmwork.event.TclEventTypeLookup;
import ui.frmwork.tcltasksi;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.dlg.common.CommandReferenceDialog;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.system.memory.HMemoryUtils;

public class CommandsProcessor implements HTclEventListener {
	/**
	 * Cap on stored history entries; adding the 51st entry drops the oldest one at index 0.
	 */
	private final static int HISTORY_LIMIT = 50;
	private Object source;
	public final static String SOURCE_CMD = "source ";
	/**
	 * Trimmed command strings, oldest first; if the newest entry was added as temporary, the next
	 * non-temporary add replaces it.
	 */
	private ArrayList commandHistory;
	private boolean lastCommandTemporary = false;
	String currentCommandName;
	/**
	 * Cursor into the history; a value equal to the size means "past the newest", so the first
	 * previous step yields the newest entry.
	 */
	private int historyIndex;
	private TaskStatus taskStatus;
	/**
	 * Overwritten by every constructor call, so the most recently constructed processor becomes
	 * the shared one.
	 */
	protected static CommandsProcessor ms_commandsProcessor = null;

	/**
	 * Copy-on-write so the notification loops iterate over a snapshot while listeners register or
	 * unregister during callbacks.
	 */
	private CopyOnWriteArrayList commandListeners = new CopyOnWriteArrayList();
	private ArrayList busyListeners = new ArrayList();

	/**
	 * Nesting count of running work; in regression non-robot mode it starts at 100, so it stays
	 * above zero unless 100 extra releases arrive.
	 */
	private int busyCount = 0;
	/**
	 * Number of nested source commands in progress; 1 marks the outermost one.
	 */
	private int sourceDepth = 0;

	/**
	 * True while a progress dialog opened its own source scope because nothing was being sourced
	 * at the time.
	 */
	private boolean progressDialogActive;

	private boolean exampleProjectFlag;

	public interface CommandListener {
		public void commandStarted(String name);

		public void commandFinished(String name);

		public void sourcingTclFinished();
	}

	public interface ToggleBusyFlagListener {
		public void toggleBusyFlag(boolean flag);
	}

	/**
	 * Publishes itself as the shared instance before registering for Tcl events, so static helpers
	 * reached from handlers see this object.
	 */
	public CommandsProcessor() {
		ms_commandsProcessor = this;
		commandHistory = new ArrayList();
		historyIndex = 1;
		if (HSystem.isRegressionNonRobotMode()) {
			busyCount = 100;
		}
		taskStatus = null;
		registerTclListeners();
	}

	public boolean isSourcingFile() {
		return sourceDepth > 0;
	}

	public boolean isRedirectingOutput() {
		return tcltasksi.task_manager_is_forwarding_output_to_file();
	}

	public boolean isBusy() {
		return busyCount > 0;
	}

	public void startCommandGroup() {
		// An already open native group is discarded by resetting the undo history, and then a
		// fresh group is started.
		if (this.isStartGroupPending()) {
			MessageManager.getInstance().warning(
					"Warning: command group already in progress: resetting Undo stack", "");
			initUndo(); // clear old and start a new group
		}
		commandi.startGroup();
	}

	/**
	 * The native object is ignored; this behaves exactly like the no-argument form.
	 */
	public void startCommandGroup(NativeObject nativeObject) {
		startCommandGroup();
	}

	public void finishCommandGroup() {
		// Exceptions from the native end are swallowed, so ending a group that was never started
		// does not propagate.
		try {
			commandi.endGroup();
		} catch (Exception ex) {
		}
	}

	public void addCommandToHistory(String x, boolean isTemporary) {
		// Only the newest temporary entry is replaced: "a" temporary then "b" normal leaves [b],
		// while two temporaries in a row both stay and only the second is removed.
		if (!isTemporary && lastCommandTemporary) {
			lastCommandTemporary = false;
			commandHistory.remove(commandHistory.size() - 1);
		}
		lastCommandTemporary = isTemporary;
		String trimmed = x.trim();
		commandHistory.add(trimmed);
		if (commandHistory.size() > HISTORY_LIMIT) {
			commandHistory.remove(0);
		}
		// Any add resets navigation to just past the newest entry.
		historyIndex = commandHistory.size();
	}

	public String getNextCommandHistory() {
		String result = "";
		// With size 3 and cursor 1, the cursor moves to 2 and entry 2 is returned; from cursor 2
		// the cursor goes to 3 and "" is returned, giving the console an empty line.
		if (historyIndex + 1 < commandHistory.size()) {
			historyIndex++;
			result = getCommandHistoryAt(historyIndex);
		} else {
			historyIndex = commandHistory.size();
		}
		return result;
	}

	public String getPrevCommandHistory() {
		String result = "";
		// From cursor 3 with size 3 this returns entry 2; at cursor 0 it returns "" and leaves the
		// cursor unchanged.
		if ((historyIndex - 1 >= 0) && (historyIndex - 1 < commandHistory.size())) {
			historyIndex--;
			result = getCommandHistoryAt(historyIndex);
		}
		return result;
	}

	public boolean hasPrevCommandHistory() {
		return !((historyIndex == 0) || (commandHistory.size() <= 0));
	}

	public boolean hasNextCommandHistory() {
		return !((historyIndex >= commandHistory.size()) || (commandHistory.size() <= 0));
	}

	public String getCommandHistoryAt(int index) {
		String result = "";
		if ((index >= 0) && (index < commandHistory.size())) {
			result = (String) commandHistory.get(index);
		}
		return result;
	}

	/**
	 * Returns the live list, so changes made by callers alter the stored history.
	 */
	public ArrayList getCommandsHistory() {
		return commandHistory;
	}

	public String getLastCommand() {
		return commandHistory.isEmpty() ? "" : (String) commandHistory.get(commandHistory.size() - 1);
	}

	public String getCurrentCommandName() {
		return currentCommandName;
	}

	public int executeCommand(String[] argv) throws IllegalAccessException {
		// Always throws; string commands go through processCommand or execTclCommand instead.
		throw new IllegalAccessException("Illegal call to executeCommand");
	}

	public int processCommand(String argv) {
		return execTclCommand(argv);
	}

	public void invalidateUndoStack() {
		initUndo();
	}

	protected void initUndo() {
		tcltasksi.history_manager_reset();
	}

	public boolean canUndo() {
		return tcltasksi.history_manager_can_undo();
	}

	public int undoSize() {
		return tcltasksi.history_manager_undo_size();
	}

	public int redoSize() {
		return tcltasksi.history_manager_redo_size();
	}

	public boolean canRedo() {
		return tcltasksi.history_manager_can_redo();
	}

	public int execTclCommand(String tclCommand) {
		HSystem.log("Tcl Command: '" + Strings.replaceString(tclCommand, "\n", "; ") + "'", false,
				HSystem.isRegressionOrRobotMode());
		int result = 0;
		// Busy is raised for the evaluation, and the finally block lowers it again even when the
		// native eval throws.
		updateBusy(true);
		try {
			tcltasksi.task_manager_eval_in_tcl_or_bad_alloc(tclCommand);
			String output = tcltasksi.task_manager_tcl_get_result();
			result = tcltasksi.task_manager_tcl_get_completion_code();
			// Output reaches the console only for completion code 0; error text stays in the Tcl
			// result, readable through getResult.
			if ((output.length() > 0) && (result == 0)) {
				MessageManager.getInstance().post("%s", output, Status.TCLCMD_OUTPUT);
				// A missing trailing newline is added so the next console output starts on a fresh
				// line.
				if (!output.endsWith("\n")) {
					MessageManager.getInstance().post("%s", "\n", Status.TCLCMD_OUTPUT);
				}
			}
		} finally {
			updateBusy(false);
		}
		return result;
	}

	public int execTclCommand(String tclCommand, boolean showInConsole) {
		if (showInConsole) {
			HSystem.out(tclCommand);
		}
		return execTclCommand(tclCommand);
	}

	public int execDontEchoTclCommand(String tclCommand) {
		HSystem.log("Tcl Command: '" + Strings.replaceString(tclCommand, "\n", "; ") + "'", false,
				HSystem.isRegressionOrRobotMode());
		// Like execTclCommand, the false call sits in a finally block, so an exception from the
		// eval cannot leave busyCount raised.
		int result;
		updateBusy(true);
		try {
			tcltasksi.eval_in_tcl_dont_echo(tclCommand);
			result = tcltasksi.task_manager_tcl_get_completion_code();
		} finally {
			updateBusy(false);
		}
		return result;
	}

	public static void setProperty(String objectSpecs, String property, String propertyValue) {
		// Example: objectSpecs "x", property "NAME", value "get_v" gives "set_property x NAME
		// [get_v]", so the value is evaluated as Tcl command substitution. An empty property
		// becomes "{}", and an invalid value omits the value word.
		String cmd;
		if (Strings.isEmpty(property)) {
			if (!Strings.isValid(propertyValue)) {
				cmd = "set_property " + objectSpecs + " {}";
			} else {
				cmd = "set_property " + objectSpecs + " {} [" + propertyValue + "]";
			}
		} else {
			if (!Strings.isValid(propertyValue)) {
				cmd = "set_property " + objectSpecs + " " + property;
			} else {
				cmd = "set_property " + objectSpecs + " " + property + " [" + propertyValue + "]";
			}
		}
		CommandsProcessor.sharedInstance().execTclCommand(cmd);
	}

	public static void setOfObjectProperty(String objectSpecs, String property, String propertyValue) {
		// Wraps the property in "{[...]}" unless parts are already present: "get_p" becomes
		// "{[get_p]}", and "[get_p]" becomes "{[get_p]}" because only "{" and "}" are added.
		// "{[get_p]}" is kept unchanged, since the closing "]" is found after the trailing "}" is
		// stripped.
		StringBuilder cmd = new StringBuilder();
		String value = property;
		boolean hasCurlyBrackets = false;
		boolean hasSquareBrackets = false;
		if (Strings.isValid(value)) {
			String trimmedValue = value.trim();
			hasCurlyBrackets = trimmedValue.startsWith("{");
			boolean endsWithCurlyBracket = trimmedValue.endsWith("}");
			if (!hasCurlyBrackets) {
				cmd.append("{");
				hasSquareBrackets = trimmedValue.startsWith("[");
			} else {
				hasSquareBrackets = trimmedValue.substring(1).trim().startsWith("[");
			}
			if (!hasSquareBrackets) {
				cmd.append("[");
			}
			cmd.append(value);
			if (endsWithCurlyBracket) {
				trimmedValue = trimmedValue.substring(0, trimmedValue.length() - 1).trim();
			}
			boolean endsWithSquareBracket = trimmedValue.endsWith("]");
			if (!hasSquareBrackets || !endsWithSquareBracket) {
				cmd.append("]");
			}
			if (!hasCurlyBrackets || !endsWithCurlyBracket) {
				cmd.append("}");
			}
			setProperty(objectSpecs, cmd.toString(), propertyValue);
		} else {
			setProperty(objectSpecs, property, propertyValue);
		}
	}

	public String getResult() {
		return tcltasksi.task_manager_tcl_get_result();
	}

	public TaskStatus startLongTask(String taskName) {
		// Replaces any earlier status, so only one long task is tracked at a time.
		taskStatus = new TaskStatus(taskName);
		taskStatus.setState(TaskStatus.RUNNING);
		taskStatus.setPercentComplete(0.0);
		return taskStatus;
	}

	public static TaskStatus getTaskStatus() {
		// When no task runs, a fresh status named after the product is returned but not stored.
		if (CommandsProcessor.sharedInstance().taskStatus == null) {
			return new TaskStatus(HSystem.getEnvUtils().getProductName());
		}
		return CommandsProcessor.sharedInstance().taskStatus;
	}

	public void endLongTask() {
		// Clears the status first, then runs a memory check.
		taskStatus = null;
		HMemoryUtils.checkMemory(true);
	}

	public boolean isStartGroupPending() {
		return tcltasksi.history_manager_is_in_group();
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	public void sourceTclFile(Component parentComponent, ArrayList commands, Runnable afterTask) {
		HSystem.log("Source Tcl File: '" + Strings.collectionToString(commands) + "'", false,
				HSystem.isRegressionOrRobotMode());
		// The commands run as a TclCommandTask inside a TaskDialog that shows its progress bar at
		// once.
		TclCommandTask task = new TclCommandTask(this, commands, afterTask);
		task.setShowProgressBarImmediately(true);
		new TaskDialog(parentComponent, task).startLongTask();
	}

	public void executeCmdLine(Component parentComponent, String tclCommand, Runnable afterTask) {
		// Only valid commands are logged, truncated to 300 characters with newlines shown as "; ".
		if (Strings.isValid(tclCommand)) {
			HSystem.log(
					"Tcl Command: '" + Strings.replaceString(Strings.truncate(tclCommand, 300), "\n", "; ") + "'",
					false, HSystem.isRegressionOrRobotMode());
		}
		TclCommandTask task = new TclCommandTask(this, tclCommand, afterTask);
		String command = tclCommand.trim();
		TaskDialog taskDia = new TaskDialog(parentComponent, task);
		// Source commands show progress immediately; stop_gui and set_param get a zero dialog
		// delay; every other command waits 2000 before the dialog appears.
		if (command.startsWith("source")) {
			task.setShowProgressBarImmediately(true);
		} else if (command.startsWith("stop_gui")) {
			taskDia.setInitDelay(0);
		} else if (command.startsWith("set_param")) {
			taskDia.setInitDelay(0);
		} else {
			taskDia.setInitDelay(2000);
		}
		taskDia.startLongTask();
	}

	public void executeCmdLine(Frame hostFrame, String copyright, String infoLinkHeader, boolean showSourceInfoLink,
			String tclCommand, Runnable afterTask) {
		HSystem.log("Tcl Command: '" + Strings.replaceString(tclCommand, "\n", "; ") + "'", false,
				HSystem.isRegressionOrRobotMode());
		TclCommandTask task = new TclCommandTask(this, copyright, infoLinkHeader, showSourceInfoLink, tclCommand,
				afterTask);
		String command = tclCommand.trim();
		TaskDialog taskDia = new TaskDialog(hostFrame, task);
		if (command.startsWith("source")) {
			task.setShowProgressBarImmediately(true);
		} else if (command.startsWith("stop_gui")) {
			taskDia.setInitDelay(0);
		} else if (command.startsWith("set_param")) {
			taskDia.setInitDelay(0);
		} else {
			taskDia.setInitDelay(2000);
		}
		taskDia.startLongTask();
	}

	public void executeCmdLine(String tclCommand) {
		// On the event dispatch thread the command runs through a task dialog with a NoOpTask
		// follow-up and the null frame from getParentFrame; on other threads it is evaluated
		// synchronously.
		if (SwingUtilities.isEventDispatchThread()) {
			NoOpTask noop = new NoOpTask(this);
			executeCmdLine(getParentFrame(), tclCommand, noop);
		} else {
			execTclCommand(tclCommand);
		}
	}

	public void showHelpDialog(String cmdOrView, Component parent) {
		String cmd = cmdOrView;
		if (Strings.isValid(cmd)) {
			// Runs "<cmd> -help" without echo and shows the Tcl result in a reference dialog.
			CommandsProcessor.sharedInstance().execDontEchoTclCommand(cmd + " -help");
			String result = CommandsProcessor.sharedInstance().getResult();
			new CommandReferenceDialog(parent, cmd, result).showDialog();
		}
	}

	public void showHelpDialog(List cmdsOrViews, Component parent) {
		StringBuilder sb = new StringBuilder();
		StringBuilder cmdOrView = new StringBuilder();
		String delim = "";
		for (Iterator i = cmdsOrViews.iterator(); i.hasNext();) {
			String cmd = (String) i.next();
			if (Strings.isValid(cmd)) {
				CommandsProcessor.sharedInstance().execDontEchoTclCommand(cmd + " -help");
				String result = CommandsProcessor.sharedInstance().getResult();
				// Help texts are separated by blank lines, and the title joins the valid names
				// with ", ".
				sb.append(result).append("\n\n");
				cmdOrView.append(delim).append(cmd);
				delim = ", ";
			}
		}
		// No dialog opens when the list holds no valid name.
		if (!cmdOrView.toString().trim().isEmpty()) {
			new CommandReferenceDialog(parent, cmdOrView.toString().trim(), sb.toString().trim()).showDialog();
		}
	}

	private Frame getParentFrame() {
		return null;
	}

	public void updateBusy(boolean busy) {
		int oldBusyCount = busyCount;
		if (busy) {
			busyCount++;
		} else {
			busyCount--;
		}
		// The count never goes below zero, so extra releases do nothing to it.
		if (busyCount < 0) { // just in case
			busyCount = 0;
		}
		// Queued messages are dispatched only once all nested work is done and the GUI is not
		// stopping.
		if (busyCount == 0) { // OK to update messages now
			MessageManager mm = MessageManager.getInstance();
			if ((mm != null) && !HSystem.isStopGui()) {
				mm.dispatchMessages();
			}
		}
		HSystem.setCommandRunning(busyCount > 0);
		// Listeners hear true on 0→1 and false whenever a call leaves the count at 0: 0→1 sends
		// true, 1→2 and 2→1 send nothing, 1→0 sends false. A release already at 0 sends false
		// again.
		if (busyCount == 0 || (oldBusyCount == 0 && busyCount == 1)) {
			if (busyListeners.size() > 0) {
				// The clone lets listeners unregister inside toggleBusyFlag without disturbing
				// this loop.
				ArrayList listeners = (ArrayList) busyListeners.clone();
				for (Iterator i = listeners.iterator(); i.hasNext();) {
					ToggleBusyFlagListener listener = (ToggleBusyFlagListener) i.next();
					listener.toggleBusyFlag(busyCount == 1);
				}
			}
		}
	}

	public void startProgressDialog() {
		// A script that is already sourcing keeps its own scope, so the dialog adds no nested
		// source level.
		progressDialogActive = !isSourcingFile();
		if (progressDialogActive) {
			startSourceCommand();
		}
	}

	public void finishProgressDialog() {
		// Closes the scope opened by startProgressDialog only when it is still the outermost one.
		if (isSourceProgressDialog()) {
			finishSourceCommand();
		}
		progressDialogActive = false;
		// Without a running Tcl event loop, leftover depth is forced to 1 and closed, so listeners
		// still get sourcingTclFinished and the depth returns to 0.
		if (!driveri.isTclEventLoopRunning()) {
			if (sourceDepth > 0) {
				sourceDepth = 1;
				finishSourceCommand();
			}
		}
	}

	public boolean isSourceProgressDialog() {
		return progressDialogActive && sourceDepth == 1;
	}

	public void setExampleProjectDetected(boolean detected) {
		exampleProjectFlag = detected;
	}

	public boolean isExampleProjectDetected() {
		return exampleProjectFlag;
	}

	public boolean isTclEventLoopRunning() {
		return driveri.isTclEventLoopRunning();
	}

	public void startSourceCommand() {
		startCommand("source");
	}

	public void finishSourceCommand() {
		finishCommand("source");
	}

	public void startCommand(String name) {
		// Busy and depth are raised before listeners run, so they already see isBusy and
		// isSourcingFile as true.
		currentCommandName = name;
		updateBusy(true);
		if (name.equals("source")) {
			sourceDepth++;
		} else if (name.equals("open_example_project")) {
			// The example-project flag is set here and never cleared by this class.
			setExampleProjectDetected(true);
		}
		List listenersCopy = getListeners();
		for (Iterator i = listenersCopy.iterator(); i.hasNext();) {
			CommandListener listener = (CommandListener) i.next();
			// A listener removed by an earlier callback in this pass is skipped even though the
			// snapshot still holds it.
			if (!commandListeners.contains(listener)) {
				continue; // skip listeners unregistered during iteration
			}
			listener.commandStarted(name);
		}
	}

	private List getListeners() {
		// Returns the live copy-on-write list; iterating it yields a snapshot.
		return commandListeners;
	}

	public void finishCommand(String name) {
		// Busy is lowered before listeners are notified, so the busy listeners hear about the drop
		// first.
		updateBusy(false);
		List listenersCopy = getListeners();
		for (Iterator i = listenersCopy.iterator(); i.hasNext();) {
			CommandListener listener = (CommandListener) i.next();
			if (!commandListeners.contains(listener)) {
				continue; // skip listeners unregistered during iteration
			}
			listener.commandFinished(name);
			// While sourceDepth is still 1, the outermost source ending triggers
			// sourcingTclFinished after commandFinished for each listener.
			if ((sourceDepth == 1) && name.equals("source")) {
				listener.sourcingTclFinished();
			}
		}
		// Depth drops only after the loop, so listeners still see the file as being sourced.
		if (name.equals("source")) {
			sourceDepth--;
		}
		if (sourceDepth < 0) {
			sourceDepth = 0;
		}
		// Cleared on every finish, so after a nested command ends the outer command's name is no
		// longer reported.
		currentCommandName = null;
	}

	public void registerCommandListener(CommandListener listener) {
		// Duplicates are ignored, so each listener is notified once per event.
		if (!commandListeners.contains(listener)) {
			commandListeners.add(listener);
		}
	}

	public void unregisterCommandListener(CommandListener listener) {
		commandListeners.remove(listener);
	}

	public void registerBusyListener(ToggleBusyFlagListener listener) {
		// Duplicates are ignored; busy listeners live in a plain list that updateBusy clones
		// before iterating.
		if (!busyListeners.contains(listener)) {
			busyListeners.add(listener);
		}
	}

	public void unregisterBusyListener(ToggleBusyFlagListener listener) {
		busyListeners.remove(listener);
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		TclEventIdentifier eventType = event.getType();
		// Before-eval events raise busy and after-eval events lower it, pairing like
		// execTclCommand does.
		if (eventType == TclEventTypeLookup.EVAL_IN_TCL) {
			updateBusy(event.isBefore());
		} else if (eventType == TclEventTypeLookup.COMMAND_START) {
			// The command name is read from the native task pointer carried by the event.
			String cmdName = tcltasksi.get_task_name(event.getDataCPtr());
			startCommand(cmdName);
		} else if (eventType == TclEventTypeLookup.COMMAND_FINISH) {
			String cmdName = tcltasksi.get_task_name(event.getDataCPtr());
			finishCommand(cmdName);
		} else if (eventType == RDITclEventType.START_PROGRESS_DIALOG) {
			startProgressDialog();
		} else if (eventType == RDITclEventType.STOP_PROGRESS_DIALOG) {
			finishProgressDialog();
		}
	}

	private void registerTclListeners() {
		HTclEventBroker tclEventBroker = HTclEventBroker.sharedInstance();
		tclEventBroker.addListener(TclEventTypeLookup.COMMAND_START, null, this, false);
		tclEventBroker.addListener(TclEventTypeLookup.COMMAND_FINISH, null, this, false);
		tclEventBroker.addListener(TclEventTypeLookup.EVAL_IN_TCL, null, this);
		tclEventBroker.addListener(RDITclEventType.START_PROGRESS_DIALOG, null, this);
		tclEventBroker.addListener(RDITclEventType.STOP_PROGRESS_DIALOG, null, this);
	}

	public static CommandsProcessor sharedInstance() {
		// Constructs lazily; the constructor stores itself in the static field, which is then
		// returned.
		if (ms_commandsProcessor == null) {
			new CommandsProcessor();
		}
		return ms_commandsProcessor;
	}

	public static void setGlobal(CommandsProcessor obj) {
		// Replaces the shared instance; passing null makes the next sharedInstance call construct
		// a new processor.
		ms_commandsProcessor = obj;
	}
}
