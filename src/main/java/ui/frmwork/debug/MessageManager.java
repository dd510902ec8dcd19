/*
 * Collects messages from native message-source handles and hands them to registered MessageWriter
 * objects, and wraps the native rule API for suppress and change-severity rules. The single
 * instance is built lazily by getInstance, and its constructor starts a MessagePollWorker that
 * calls dispatchMessages every 500 ms. The handle list and writer list are shared between that
 * worker thread and callers, so the methods that touch them are synchronized on the instance.
 * Rules come back from the native side as space-separated strings, and the static helpers near the
 * end take their id, -id, -string, -severity and other flag values apart by token.
 */
package ui.frmwork.debug;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.common.collections.IntVector;
import ui.data.common.collections.StringVector;
import ui.data.msgmgr.messagemanageri;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.debug.HDebugUtils;

public class MessageManager {

	// vars
	private static final String logPrefix = "---MSGMGR: "; //NON-NLS
	/**
	 * Static, so it outlives any single instance until cleanup sets it back to null;
	 * ensureRootHandle then builds a new wrapper from the native root pointer.
	 */
	private static MessageSourceHandle rootHandle;
	/**
	 * Each entry is a Pair of a MessageSourceHandle and the filter string that dispatchMessages
	 * passes as the flags argument of pollMessages; the root handle's entry uses an empty string.
	 */
	private List handles = new ArrayList();
	/**
	 * MessageWriter objects that receive every dispatched buffer; addWriter keeps each writer at
	 * most once.
	 */
	private List writers = new ArrayList();
	private HSwingWorker pollWorker;

	// SINGLETON
	public static MessageManager instance;
	/**
	 * The first call also runs the constructor, which registers the exception listener and starts
	 * the polling thread.
	 */
	public static MessageManager getInstance() {
		if (instance == null)
			instance = new MessageManager();
		return instance;
	}

	public static MessageSourceHandle getRootHandle() {
		return getInstance().ensureRootHandle();
	}

	private MessageSourceHandle ensureRootHandle() {
		if (rootHandle == null)
			rootHandle = new MessageSourceHandle(messagemanageri.getRootMsgSrcHandlePtr());
		return rootHandle;
	}

	/**
	 * Interval defining how often this class checks for messages to be handled.
	 */
	final long getPollInterval() {return 500;}

	/** private ctor */
	private MessageManager() {
		// register handler for exceptions
		HDebugUtils.registerExceptionListener(new ExceptionHandler(this));

		// add new message handle to trace all messages from the kernel
		handles.add(new Pair(ensureRootHandle(), ""));

		// start worker
		pollWorker = new MessagePollWorker(this, "Process Messages");
		// From here on the worker may call dispatchMessages, which returns at once until at least
		// one writer has been added.
		pollWorker.start(1);
	}

	/**
	 * The fileName is kept next to the handle and later passed as the flags filter each time this
	 * handle is polled.
	 */
	public synchronized void addHandle(MessageSourceHandle handle, String fileName) {
		if(isDebugLogging())
			HSystem.out(logPrefix + " ADD HANDLE " + describeHandle(handle));//NON-NLS
		handles.add(new Pair(handle, fileName));
	}

	public synchronized void removeHandle(MessageSourceHandle handle) {
		// Pending messages are delivered before the handle is dropped, so nothing already queued
		// on it is lost.
		dispatchMessages();
		if(isDebugLogging())
			HSystem.out(logPrefix + " REMOVE HANDLE " + describeHandle(handle));//NON-NLS

		for (Iterator i = handles.iterator(); i.hasNext(); ) {
			Pair p = (Pair)i.next();
			// Only the first Pair whose handle equals the argument is removed; the loop stops
			// right after the removal.
			if (((MessageSourceHandle)p.getFirst()).equals(handle)) {
				handles.remove(p);
				break;
			}
		}
	}

	/**
	 * Returns a new list holding only the handles, without their filter strings.
	 */
	public List getHandles() {
		List l = new ArrayList();
		for (Iterator i = handles.iterator(); i.hasNext(); )
			l.add(((Pair)i.next()).getFirst());
		return l;
	}

	public synchronized void addWriter(MessageWriter mw) {
		if (!writers.contains(mw))
			writers.add(mw);
	}

	public synchronized void removeWriter(MessageWriter mw) {
		writers.remove(mw);
	}

	/**
	 * Returns the live list itself, not a copy, so changes made through it affect dispatching.
	 */
	public synchronized List getWriters() {
		return writers;
	}

	/**
	 * Keeps only the writers that are TaskDialog instances, in the order they were added.
	 */
	public synchronized List getDialogWriters() {
		List res = new ArrayList(writers.size());
		for (Iterator i = writers.iterator(); i.hasNext(); ) {
			MessageWriter wtr = (MessageWriter)i.next();
			if (wtr instanceof TaskDialog)
				res.add((TaskDialog)wtr);
		}
		return res;
	}

	public synchronized List findDialogsFor(Component parent) {
		List l = getDialogWriters();
		List res = new ArrayList(l.size());
		for (Iterator i = l.iterator(); i.hasNext(); ) {
			TaskDialog dlg = (TaskDialog)i.next();
			// A dialog matches only when its parent equals the given component.
			if (dlg.getParent().equals(parent))
				res.add(dlg);
		}
		return res;
	}

	// --------------------------------------------------------------------
	// MESSAGING

	/**
	 * Sends a raw message string to the message manager.
	 */
	public void sendMessage(String msg) {
		messagemanageri.sendMessage__SWIG_1(msg, true);
	}

	public void error(String source, String n) {
		post(source, n, Status.ERROR);
	}

	public void warning(String source, String n) {
		post(source, n, Status.WARNING);
	}

	/**
	 * Wraps the three values in a native Message and hands over its pointer; error and warning
	 * call this with their fixed Status.
	 */
	public void post(String source, String message, Status type) {
		Message m = new Message(type, source, message);
		messagemanageri.sendMessage__SWIG_0(m.getCPtr());
	}

	// --------------------------------------------------------------------
	// ROUTINES

	/** Empty initialization hook. */
	public void onInit() {}

	/** Empty hook called at the start of cleanup. */
	public void onCleanup() {}

	/** Stops the worker and releases all handles and writers */
	public synchronized void cleanup() {
		// The hook runs first, while the worker, handles and writers still exist.
		onCleanup();
		pollWorker.interrupt();
		pollWorker = null;

		// After the lists are set to null, dispatchMessages returns at once, so a late call from
		// the worker does nothing.
		handles.clear();
		handles = null;

		writers.clear();
		writers = null;

		rootHandle = null;

		// Clearing the singleton means the next getInstance builds a new manager with a new root
		// handle and a new worker.
		instance = null;
	}

	/**
	 * Tells if handle activity is logged via System.out
	 */
	public static boolean isDebugLogging() {return false;}

	/**
	 * Performs message dispatching to the message writers
	 */
	public synchronized void dispatchMessages() {
		// return at once if i'm not yet initialized or I was terminated
		if (writers == null || handles == null || writers.size() <= 0)
			return;//

		// For each handle, messages are polled repeatedly and the batches are collected into one
		// buffer. Every writer then receives that buffer once, as a list of MessageVector batches
		// rather than single messages.
		for (Iterator ih = handles.iterator(); ih.hasNext(); ) {
			Pair p = (Pair)ih.next();
			MessageSourceHandle handle = (MessageSourceHandle)p.getFirst();

			// pollMessages returns an empty vector when another handle holds the shared lock, so
			// in that case this handle's turn ends and it is polled again on the next pass.
			MessageVector msgList = handle.pollMessages(Status.ALL, true, false, (String)p.getSecond());
			if (msgList.size() > 0 && isDebugLogging()) {
				HSystem.out(logPrefix +
						describeHandle(handle) +
						" COUNT: " +  //NON-NLS
						handle.getMessageCount(Status.ALL));
			}

			// Counts the 200 ms waits; off the event thread at most 25 batches are gathered per
			// handle, about 5 s of sleeping, before the buffer is sent.
			int inc = 0;
			List msgBuffer = new ArrayList();
			while (msgList.size() > 0) {
				msgBuffer.add(msgList);

				// If we are in GUI thread at least one loop
				// to be displayed !!!
				if (SwingUtilities.isEventDispatchThread())
					break;

				try {
					Thread.sleep(200);
					inc++;
					if (inc == 25)
						break;
				} catch (InterruptedException ei) {
					// An interrupt ends the whole dispatch: batches already gathered for this
					// handle are not written and later handles are skipped.
					return;
				}
				msgList = handle.pollMessages(Status.ALL, true, false, (String)p.getSecond());
			}
			// Each writer gets the same buffer, a list of MessageVector batches, once per handle
			// that produced messages.
			if (msgBuffer.size() > 0){
				Iterator it2 = writers.iterator();
				while (it2.hasNext()) {
					MessageWriter mw = (MessageWriter)it2.next();
					mw.writeMessage(msgBuffer);
				}
			}
		}
	}

	public static void setSeverity(String msgId, Status newSeverity) {
		messagemanageri.setMsgSeverityCmd(msgId, newSeverity.getID(), "");//NON-NLS
	}


	public static void removeChangeSeverityRules(String msgId) {
		// An empty id list with Status.ANY removes the change-severity rules for this message id.
		removeRules(new ArrayList(), msgId, Status.ANY, RuleType.CHANGE_SEVERITY_RULE);
	}

	public static void removeAllChangeSeverityRules() {
		// Same as the call above, but an empty message id is passed as well.
		removeRules(new ArrayList(), "", Status.ANY, RuleType.CHANGE_SEVERITY_RULE);
	}

	public static boolean hasAllowedSeverities(Status severity) {
		return (!getAllowedSeverities(severity).isEmpty());
	}

	/**
	 * The native call fills an IntVector of severity ids, and each id is turned into a Status
	 * through Status.fromId.
	 */
	public static ArrayList getAllowedSeverities(Status severity) {
		IntVector iVec = new IntVector();
		messagemanageri.getAllowedSeverities(severity.getID(), iVec.getCPtr());
		ArrayList severities = new ArrayList(iVec.size());
		Iterator iVecIt = iVec.toList().iterator();
		while (iVecIt.hasNext()) {
			int i = ((Integer)iVecIt.next()).intValue();
			severities.add(Status.fromId(i));
		}
		return severities;
	}

	public static void addSuppressRule(String msgId, ArrayList strings, boolean ignoreFilters, boolean strict, boolean antiRule) {
		// The rule applies to all severities and to the root handle; ignoreFilters picks the
		// source, GUI_CREATED_FROM_MSG when true and GUI_CREATED_FROM_RULE when false, which
		// decides which branch of getRules later returns it.
		messagemanageri.addSuppressRuleCmd(msgId, new StringVector(strings).getCPtr(), strict, Status.ANY.getID(), getRootHandle().getCPtr(), antiRule, ignoreFilters ? MessageSource.GUI_CREATED_FROM_MSG.getID() : MessageSource.GUI_CREATED_FROM_RULE.getID(), "");//NON-NLS
	}

	public static void addSuppressRuleForSeverity(Status severity) {
		// Adds a strict anti-rule with an empty id and no strings for one severity, recorded as
		// GUI_CREATED_FROM_RULE.
		messagemanageri.addSuppressRuleCmd("", new StringVector().getCPtr(), true, severity.getID(), getRootHandle().getCPtr(), true, MessageSource.GUI_CREATED_FROM_RULE.getID(), "");//NON-NLS
	}


	public static void deleteSuppressRule(String msgId, String string) {
		messagemanageri.deleteSuppressRuleByRuleIdCmd(msgId, string);
	}

	public static boolean hasRules(String msgId) {
		return hasChangeSeverityRules(msgId) || hasSuppressRules(msgId);
	}

	public static boolean hasChangeSeverityRules(String msgId) {
		return (countChangeSeverityRules(msgId) > 0);
	}

	public static boolean hasSuppressRules(String msgId) {
		return (countSuppressRules(msgId) > 0);
	}

	public static int countChangeSeverityRules(String msgId) {
		return messagemanageri.getNumberOfChangeSeverityRules(msgId);
	}

	public static int countSuppressRules(String msgId) {
		return messagemanageri.getNumberOfSuppressRules(msgId);
	}

	public static ArrayList getRules(boolean getTclCreatedRules, boolean getGuiCreatedRules, String flags) {
		// Both flags set: one unfiltered query; Tcl only: rules from CREATED_FROM_TCL,
		// GUI_CREATED_FROM_RULE and CREATED_FROM_INTERNAL_CLIENT, in that order; GUI only:
		// GUI_CREATED_FROM_MSG; neither: an empty list.
		if (getTclCreatedRules || getGuiCreatedRules) { // no sense to call when both are unset
			if (getTclCreatedRules && getGuiCreatedRules) { // get unfiltered list to avoid unneccessary duplication of vector content
				return getSuppressRulesFromAnySource(flags);
			} else if (getTclCreatedRules) { // get tcl created suppress rules
				ArrayList rules = getRulesFromSource(MessageSource.CREATED_FROM_TCL, flags);
				rules.addAll(getRulesFromSource(MessageSource.GUI_CREATED_FROM_RULE, flags));
				rules.addAll(getRulesFromSource(MessageSource.CREATED_FROM_INTERNAL_CLIENT, flags));
				return rules;
			} else { // get gui created suppress rules
				return getRulesFromSource(MessageSource.GUI_CREATED_FROM_MSG, flags);
			}
		} else {
			return new ArrayList();
		}
	}


	public static ArrayList getRulesFromSource(MessageSource source, String flags) {
		StringVector vec = new StringVector();
		messagemanageri.getSuppressRules(vec.getCPtr(), source.getID(), flags);
		return vec.toList();
	}

	public static ArrayList getSuppressRulesFromAnySource(String flags) {
		StringVector vec = new StringVector();
		messagemanageri.getSuppressRules(vec.getCPtr(), MessageSource.FROM_ANY_SOURCE.getID(), flags);
		return vec.toList();
	}

	public static ArrayList getApplicableRules(Message msg, String flags) {
		StringVector vec = new StringVector();
		messagemanageri.whichSuppressRulesApply(msg.getCPtr(), vec.getCPtr(), MessageSource.FROM_ANY_SOURCE.getID(), flags);
		return vec.toList();
	}

	public static boolean isSuppressed(Message msg, String flags) {
		// True only when the message is enabled and at least one suppress rule from any source
		// applies to it.
		return (isEnabled(msg) && !getApplicableRules(msg, flags).isEmpty());
	}


	public static void removeRules(Collection ruleIdsToDelete, String msgId, Status severity, RuleType type) {
		messagemanageri.removeMsgControlRule(new StringVector(ruleIdsToDelete).getCPtr(), msgId, severity.getID(), type.getID());
	}

	/**
	 * The rule id is the first space-separated token, so "r12 -id {X} -severity info" gives "r12";
	 * null or invalid input gives null.
	 */
	public static String getRuleId(String rule) {
		if (!Strings.isValid(rule))
			return null;
		ArrayList tokens = Strings.tokenizeString(rule, " ");//NON-NLS
		return (String)tokens.get(0);
	}

	public static String findSuppressRule(String ruleId, String flags) {
		if (!Strings.isValid(ruleId))
			return null;

		// Searches rules from all sources and returns the full text of the first one whose leading
		// token equals ruleId.
		ArrayList rules = getSuppressRulesFromAnySource(flags);
		Iterator ruleIt = rules.iterator();
		while (ruleIt.hasNext()) {
			final String rule = (String)ruleIt.next();
			if (getRuleId(rule).equals(ruleId))
				return rule;
		}
		return null;
	}

	public static boolean hasSuppressRuleWithId(String id, String flags) {
		// Only GUI_CREATED_FROM_MSG rules are searched, so rules added by addSuppressRule with
		// ignoreFilters false are not found here.
		ArrayList rules = getRules(false, true, flags); // get all suppress rules from gui sources
		if (rules.isEmpty())
			return false;

		Iterator it = rules.iterator();
		while (it.hasNext()) {
			final String rule = (String)it.next();
			if (id.equals(getRuleId(rule)))
				return true;
		}
		return false;
	}

	public static String getFlagValue(String rule, String flag) {
		if (!Strings.isValid(rule))
			return "";//NON-NLS

		ArrayList tokenized = Strings.tokenizeString(rule, " "); //NON-NLS
		// The value is the run of tokens after the flag up to the next token starting with '-'; a
		// missing flag or a flag in last position gives "".
		int pos = tokenized.indexOf(flag);

		// return if there is no value
		if (pos == -1 || pos + 1 == tokenized.size())
			return "";

		StringBuilder builder = new StringBuilder();
		for (int i = pos + 1; i < tokenized.size(); i++) {
			String next = (String)tokenized.get(i);
			if (next.startsWith("-")) //NON-NLS
				break;
			builder.append(next);
			builder.append(" ");
		}
		// Example: for flag -string in "r1 -string {{a b}} -severity error" the joined value is
		// "{{a b}}"; one '{' and one '}' are cut to give "{a b}", which now holds a single '{', so
		// both braces are stripped.
		String value = builder.toString().trim();

		// strip enclosing {
		if (value.startsWith("{{"))
			value = value.substring(1);

		if (value.endsWith("}}"))
			value = value.substring(0, value.length() - 1);

		// strip enclosing {}
		if (Strings.getNumMatches(value, Character.valueOf('{')) == 1) //NON-NLS
			value = Strings.stripChar(Strings.stripChar(value, '{'), '}');//NON-NLS

		return value;
	}

	public static String getRuleConfig(String id) {
		return messagemanageri.getMsgControlRuleConfig__SWIG_1(id, false, true);
	}



	public static boolean hasIdArg(String rule) {
		return Strings.isValid(extractIdArg(rule));
	}

	/**
	 * Returns "" when the rule is invalid, has no -id, has -id as its last token, or has a first
	 * value token containing #UNDEF.
	 */
	public static String extractIdArg(String rule) {
		if (!Strings.isValid(rule))
			return "";//NON-NLS

		// check if we got <-id #UNDEF>
		ArrayList tokenized = Strings.tokenizeString(rule, " "); //NON-NLS
		int pos = tokenized.indexOf("-id"); //NON-NLS

		// return if there is no value
		if (pos == -1 || pos + 1 == tokenized.size())
			return "";

		String nextToken = (String)tokenized.get(pos + 1);

		// return if there is an undefined value
		if (nextToken.contains("#UNDEF"))
			return "";

		// The id value runs up to -string if present, else up to -severity, else to the end, so an
		// id with spaces keeps its inner spaces.
		int end = tokenized.indexOf("-string"); //NON-NLS
		if (end == -1)
			end = tokenized.indexOf("-severity"); //NON-NLS

		if (end == -1)
			end = tokenized.size();

		StringBuilder idString = new StringBuilder();
		for (int i = pos + 1; i < end; i++) {
			String next = (String)tokenized.get(i);
			idString.append(next);
			if (i + 1 < end)
				idString.append(" ");
		}

		return Strings.stripChar(Strings.stripChar(idString.toString(), '{'), '}');//NON-NLS
	}



	public static boolean hasStringArg(String rule) {
		return Strings.isValid(getStringArg(rule));
	}

	public static String getStringArg(String rule) {
		if (!Strings.isValid(rule))
			return "";//NON-NLS

		// Matching " -string " with both spaces needs the flag to stand alone; the 9 added below
		// is the length of that text, so the value starts just after it.
		int pos = rule.indexOf(" -string ");//NON-NLS
		if (pos == -1)
			return "";//NON-NLS

		int end = rule.indexOf("-severity"); //NON-NLS
		if (end != -1)
			rule = rule.substring(0, end);

		// The rule was cut before -severity first, so for "r1 -string {x} -severity info" the
		// value is "{x} ", and its single '{' makes it go through the brace stripping.
		String value = rule.substring(pos + 9);//NON-NLS

		// strip enclosing {
		if (value.startsWith("{{"))
			value = value.substring(1);

		if (value.endsWith("}}"))
			value = value.substring(0, value.length() - 1);

		// strip enclosing {}
		if (Strings.getNumMatches(value, Character.valueOf('{')) == 1) //NON-NLS
			value = Strings.stripChar(Strings.stripChar(value, '{'), '}');//NON-NLS

		return value;
	}

	public static String getSeverityArg(String rule) {
		if (!Strings.isValid(rule))
			return "";//NON-NLS

		ArrayList tokenized = Strings.tokenizeString(rule, " ");//NON-NLS
		int pos = tokenized.indexOf("-severity");//NON-NLS

		// return if there is no value
		if (pos == -1 || pos + 1 == tokenized.size())
			return "";//NON-NLS

		// Example: "-severity {info warning}" splits into "{info" and "warning}"; the loop rejoins
		// tokens until one holds '}', giving "info warning" once the braces are removed.
		String severityString = (String)tokenized.get(pos + 1);

		// we got a "-severity {biu cda gus xys}"
		if (severityString.contains("{")) {//NON-NLS
			int i = pos + 1;
			StringBuilder completeSeverity = new StringBuilder(severityString);//NON-NLS
			for (i++; i != tokenized.size(); i++) {
				completeSeverity.append(" ").append((String)tokenized.get(i));//NON-NLS
				if (((String)tokenized.get(i)).contains("}")) {//NON-NLS
					break;
				}
			}
			severityString = completeSeverity.toString();
		}

		// strip enclosing {}
		return severityString.replace("{", "").replace("}", "");//NON-NLS
	}

	public static boolean isEnabled(Message msg) {
		return msg.isEnabled();
	}

	public static String describeHandle(MessageSourceHandle handle) {
		return " HANDLE[" + handle.getAlias() + "(" + handle.getCPtr() + ")] ";//NON-NLS
	}

	/**
	 * Only the first dialog found for the component is read; with none, the result is "".
	 */
	public static String getDialogText(Component component, boolean removeWhitespace) {
		List l = MessageManager.getInstance().findDialogsFor(component);
		String res = "";//NON-NLS
		if (!l.isEmpty()) {
			TaskDialog taskDialog = (TaskDialog)l.get(0);
			String text = taskDialog.getStatusMessage();
			text = text.trim();
			// The text is always trimmed; when removeWhitespace is true it is also lowercased.
			res = removeWhitespace ? text.toLowerCase() : text;
		}
		return res;
	}

	public void clearHandle(MessageSourceHandle m) {
		messagemanageri.clear(m.getCPtr());
	}
}
