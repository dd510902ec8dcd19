/*
 * Wraps one native simulation executive for a simulation view and forwards almost every call
 * through the simulationi bindings, with the native pointer m_cPtr as the first argument. Data
 * comes back in one of two ways. Encoded strings are parsed into protobuf messages for trees,
 * menus, toolbars, call stacks and preferences; native vectors are filled in place and turned into
 * Java lists. Commands that change simulation state first make the view's project current in
 * ProjectCommands. The Java side keeps only a little state: cached tree texts, editor focus,
 * filter text, scroll height, an icon, and the m_isDead flag, which closeSimulation and cleanup
 * set and which the row and tree height setters check before calling native code.
 */
package ui.views.scope;

import com.google.protobuf.Message;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.cmd.ProjectCommands;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.IntVector;
import ui.data.common.collections.LongVector;
import ui.data.common.collections.StringVector;
import ui.data.common.codec.MessageCodec;
import ui.data.rsd.RSDStackFrameMessage;
import ui.data.rsd.ColumnPreferences;
import ui.data.rsd.ColumnWidthInfo;
import ui.data.rsd.ForceData;
import ui.data.rsd.RSDObjectTreeMessage;
import ui.data.rsd.RSDScopeTreeMessage;
import ui.data.rsd.SimulationPrefs;
import ui.data.rsd.RSDCallStackMessage;
import ui.dlg.common.TaskDialog;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.codeview.SourceFile;
import ui.views.simulation.SimulationView;
import ui.views.menu.MenuBuilder;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.SortOrder;
import ui.views.simulation2.TreeViewType;
import ui.views.simulator.executive.simulationi;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Owns the native executive created in the constructor; deleteCObject releases it through
 * simulationi.delete_SimulationExecutive.
 */
public final class ExecutionContext extends OwnedNativeObject
{
	// Instance Data
	public long simHandle;
	/**
	 * Set to true by closeSimulation and cleanup and never reset here. Once true, the four height
	 * setters return without reaching native code, while every other method still calls through.
	 */
	public boolean m_isDead;
	/**
	 * The owning view. It supplies the project made current before commands, the frame for the
	 * size warning, the main window for the close dialog and the list of open editors. Cleared by
	 * cleanup.
	 */
	private SimulationView projectView;
	/**
	 * Created by the constructor with this executive as its argument; set to null by cleanup.
	 */
	public MenuBuilder treeSupport;

	/**
	 * Raw encoded scope tree text, stored by getScopeTreeMessage before it parses the message.
	 */
	private String scopeTreeData;
	/**
	 * These three fields are per-tree caches of raw tree window text, chosen by TreeViewType
	 * through getTreeText and setTreeText. getTreeWindowMessage fills one only when a message
	 * passes its size check.
	 */
	private String objectTreeText;
	private String scopeTreeText;
	private String protoInstTreeText;

	// GUI stuff
	private String focusFileName = "";
	/**
	 * Set together with focusFileName by setFocus; -1 together with the empty name means no focus
	 * has been set yet.
	 */
	private int focusLine = -1;

	/**
	 * Java-side view state with no native counterpart: filterText starts empty, and scrollHeight
	 * stays -1 until setScrollHeight stores a value.
	 */
	private String filterText = "";
	private int scrollHeight = -1;
	private HIcon icon;

	// Constructor
	public ExecutionContext(long simHandle, final SimulationView projectView)
	{
		// Creates the native executive from simHandle and hands its pointer to OwnedNativeObject,
		// which keeps it as m_cPtr for every later native call.
		super(simulationi.new_SimulationExecutive(simHandle),true,false);

		this.projectView = projectView;
		// A diskless project has no directory of its own, so the canonical working directory is
		// used instead. Either way, the native side gets a directory before tree support is built.
		if (this.projectView.getProject().isDiskless())
		{
			setProjectDirectory(HFileUtils.getCanonicalWorkingDir(true));
		}
		else
		{
			setProjectDirectory(this.projectView.getProject().getDirectoryName());
		}
		this.simHandle = simHandle;

		// Runs after the project directory and handle are set, so MenuBuilder receives an
		// executive whose native side already knows its directory.
		createTreeSupport();

		SimulationUtils.debug("SimulationExecutive instantiated");
		return;
	}

	private void createTreeSupport()
	{
		treeSupport = new MenuBuilder(this);
		return;
	}

	// Overridden methods
	@Override
	public void deleteCObject()
	{
		// Releases the native executive; after this, m_cPtr must not be passed to simulationi
		// again.
		SimulationUtils.debug("SimulationExecutive disposed");
		simulationi.delete_SimulationExecutive(m_cPtr);
		return;
	}

	/** The simulation view this executive belongs to. */
	public SimulationView getCurrentTab()
	{
		return projectView;
	}

	// Preferences
	public SimulationPrefs getPrefsMessage()
	{
		String message;
		byte[] msgBytes;

		// Preferences arrive as one encoded string. An empty string means there are none, so null
		// is returned and newPrefsBuilder starts from an empty builder.
		message = simulationi.SimulationExecutive_getPrefs(m_cPtr, "");
		if (message.length() == 0)
		{
			return null;
		}

		Message.Builder prefs = SimulationPrefs.newBuilder();
		// MessageCodec turns the text form back into bytes, which are merged into a fresh
		// SimulationPrefs builder. A parse failure is logged and yields null, the same as the
		// empty case.
		msgBytes = MessageCodec.decodeBytes(message);

		try
		{
			return (SimulationPrefs) prefs.mergeFrom(msgBytes, 0, msgBytes.length - 1).build();
		}
		catch (IOException ex)
		{
			HSystem.debug(ex);
		}

		return null;
	}

	private SimulationPrefs.Builder newPrefsBuilder()
	{
		// Read-modify-write base for every preference setter below: the current preferences are
		// copied into the builder, so replacing one sub-message keeps all the others.
		SimulationPrefs current = getPrefsMessage();
		return (current == null) ? SimulationPrefs.newBuilder() : SimulationPrefs.newBuilder(current);
	}

	public void setPrefsMessage(final String message)
	{
		simulationi.SimulationExecutive_setPrefs(m_cPtr, message);
		return;
	}

	/**
	 * Stores the object tree column widths as a three-entry list in argument order. For example,
	 * wnd=120, cIdx=80 and m=200 make the object prefs [120, 80, 200], replacing any earlier
	 * object prefs entirely.
	 */
	public void addPrefsItem(int wnd, int cIdx, int m)
	{
		SimulationPrefs.Builder prefs;

		prefs = newPrefsBuilder();

		ColumnPreferences.Builder cEntry = ColumnPreferences.newBuilder();
		cEntry.addColumnWidths(wnd);
		cEntry.addColumnWidths(cIdx);
		cEntry.addColumnWidths(m);
		prefs.setObjectPrefs(cEntry);

		// Encoded with MessageCodec and sent back whole, so the native side always receives the
		// full preference set rather than only the changed part.
		setPrefsMessage(MessageCodec.encodeMessage(prefs.build()));
		return;
	}

	/**
	 * Same three-entry layout as addPrefsItem, but written to the locals prefs slot instead of the
	 * object prefs.
	 */
	public void saveLocalsColumnWidths(int wnd, int cIdx, int m)
	{
		SimulationPrefs.Builder prefs;

		prefs = newPrefsBuilder();
		ColumnPreferences.Builder cEntry = ColumnPreferences.newBuilder();
		cEntry.addColumnWidths(wnd);
		cEntry.addColumnWidths(cIdx);
		cEntry.addColumnWidths(m);
		prefs.setLocalsPrefs(cEntry);

		setPrefsMessage(MessageCodec.encodeMessage(prefs.build()));
		return;
	}

	/**
	 * Scope window widths use ColumnWidthInfo rather than ColumnPreferences and go to the scope
	 * prefs slot, three entries in argument order.
	 */
	public void addPrefsSlot(int wdx, int n, int modified)
	{
		SimulationPrefs.Builder prefs;

		prefs = newPrefsBuilder();

		ColumnWidthInfo.Builder cEntry = ColumnWidthInfo.newBuilder();
		cEntry.addColumnWidths(wdx);
		cEntry.addColumnWidths(n);
		cEntry.addColumnWidths(modified);
		prefs.setScopePrefs(cEntry);

		setPrefsMessage(MessageCodec.encodeMessage(prefs.build()));
		return;
	}

	/**
	 * Call stack widths take two entries, so a call with 150 and 300 sets the call stack prefs to
	 * [150, 300].
	 */
	public void addPrefsPair(int wdx, int n)
	{
		SimulationPrefs.Builder prefs;

		prefs = newPrefsBuilder();

		ColumnWidthInfo.Builder cEntry = ColumnWidthInfo.newBuilder();
		cEntry.addColumnWidths(wdx);
		cEntry.addColumnWidths(n);
		prefs.setCallStackPrefs(cEntry);

		setPrefsMessage(MessageCodec.encodeMessage(prefs.build()));
		return;
	}

	/**
	 * Stack frame widths take four entries in argument order and replace the previous stack frame
	 * prefs.
	 */
	public void addPrefsQuad(int wdx, int n, int m, int modified)
	{
		SimulationPrefs.Builder prefs;

		prefs = newPrefsBuilder();

		ColumnWidthInfo.Builder cEntry = ColumnWidthInfo.newBuilder();
		cEntry.addColumnWidths(wdx);
		cEntry.addColumnWidths(n);
		cEntry.addColumnWidths(m);
		cEntry.addColumnWidths(modified);
		prefs.setStackFramePrefs(cEntry);

		setPrefsMessage(MessageCodec.encodeMessage(prefs.build()));
		return;
	}

	// Titles
	public String getTitle()
	{
		// Native display name of the simulation. toString returns it too, and that is the text the
		// debug lines print for this object.
		return simulationi.SimulationExecutive_getName(m_cPtr);
	}

	public String getScopeTitle()
	{
		return simulationi.SimulationExecutive_getScopeTitle(m_cPtr);
	}

	// Scope Tree
	public RSDScopeTreeMessage getScopeTreeMessage()
	{
		String message;

		// A null reply means no scope data. Otherwise the raw text is stored in scopeTreeData
		// first, so it is kept whatever the parser then returns.
		message = simulationi.SimulationExecutive_getScopeTreeData(m_cPtr, "");
		if (message == null)
		{
			return null;
		}

		scopeTreeData = message;

		return SimulationUtils.parseSimulationMessage(message);
	}
	
	public WVMenu$WVMenuMessage getScopeFilterToolbarMessage()
	{
		String message;

		// The scope filter and scope control toolbars are fetched the same way but parsed by
		// different SimulationUtils methods, so the two replies are not interchangeable.
		message = simulationi.SimulationExecutive_getScopeFilterToolbarData(m_cPtr, "");
		if (message == null)
		{
			return null;
		}

		return SimulationUtils.parseWaveformMenuMessage(message);
	}
	public WVMenu$WVMenuMessage getScopeControlToolbarMessage()
	{
		String message;

		message = simulationi.SimulationExecutive_getScopeControlToolbarData(m_cPtr, "");
		if (message == null)
		{
			return null;
		}

		return SimulationUtils.parseWaveformMenuMessageAlt(message);
	}

	// Locals Sim message
	public RSDObjectTreeMessage getLocalsMessage()
	{
		String message;

		// Unlike the other getters, an empty locals reply also counts as no data and yields null.
		message = simulationi.SimulationExecutive_getLocalsData(m_cPtr, "");

		if ((message == null) || (message.isEmpty()))
		{
			return null;
		}

		return SimulationUtils.parseSimulationStatusMessage(message);
	}

	/**
	 * cObject is a native object handle; the full name, file name and line number are returned
	 * from native code as given.
	 */
	public String getLocalFullName(long cObject)
	{
		return simulationi.SimulationExecutive_getLocalFullName(m_cPtr, cObject);
	}

	public String getLocalFileName(long cObject)
	{
		return simulationi.SimulationExecutive_getLocalFileName(m_cPtr, cObject);
	}

	public int getLocalLineNumber(long cObject)
	{
		return simulationi.SimulationExecutive_getLocalLineNumber(m_cPtr, cObject);
	}

	/**
	 * Maps a tree kind to its cached text field; a TreeViewType outside the three cases leaves the
	 * result null.
	 */
	protected String getTreeText(TreeViewType which)
	{
		String result = null;

		switch (which)
		{
			case ScopeTree:
				result = scopeTreeText;
			break;

			case ObjectTree:
				result = objectTreeText;
			break;

			case ProtoInstTree:
				result = protoInstTreeText;
			break;
		}

		return result;
	}

	/**
	 * Counterpart of getTreeText; a tree kind outside the three cases stores nothing.
	 */
	protected void setTreeText(TreeViewType which, String text)
	{
		switch (which)
		{
			case ScopeTree:
				scopeTreeText = text;
			break;

			case ObjectTree:
				objectTreeText = text;
			break;

			case ProtoInstTree:
				protoInstTreeText = text;
			break;
		}

		return;
	}
	
	// Tree Items
	public WVTree$WVTreeMessage getTreeWindowMessage(TreeViewType which, boolean forceUpdate)
	{
		String message;
		String tmp;

		tmp = getTreeText(which);

		// which.m_id selects the tree on the native side. A null reply returns null without
		// touching the cache.
		message = simulationi.SimulationExecutive_getTreeWindowData(m_cPtr, which.m_id, "");
		if (message == null)
		{
			return null;
		}
		
		SimulationUtils.debug("Tree Window Data length: " + message.length());
		tmp = "The Tree Window message is too large.";
		
		// Integer division makes this check trip only at 11,000,000 characters or more. A
		// 10,999,999-character message gives 10 and passes; 11,000,000 gives 11, shows the
		// warning, and returns null with the cached text unchanged.
		if (message.length()/1000000 > 10)
		{
			MessageDialogs.showTypedMessage(projectView.getTopLevelFrame(), "Tree Window message too large: " + message.length(), "Tree Window Message Too Large", 0);
			return null;
		}

		// Only a message that passed the size check is cached for this tree kind; it is then
		// handed to WaveformHelper for parsing.
		setTreeText(which, message);
		return WaveformHelper.parseTreeMessage(message);
	}

	public WVMenu$WVMenuMessage getScopeMenuMessage(long cScopeOwner)
	{
		String message;

		// cScopeOwner is the native handle whose context menu is wanted. Scope and call stack
		// menus share the same parser.
		message = simulationi.SimulationExecutive_getScopeMenuData(m_cPtr, cScopeOwner, "");
		if (message == null)
		{
			return null;
		}

		return WaveformHelper.parseMenuMessage(message);
	}

	public WVMenu$WVMenuMessage getCallStackMenuMessage(long cScopeOwner)
	{
		String message;

		message = simulationi.SimulationExecutive_getCallStackMenuData(m_cPtr, cScopeOwner, "");
		if (message == null)
		{
			return null;
		}

		return WaveformHelper.parseMenuMessage(message);
	}

	public WVMenu$WVMenuMessage getTreeWindowMenuMessage(TreeViewType which, final List ids)
	{
		String message;

		// The given ids are copied into a native LongVector and only its pointer is passed, so the
		// menu is built for exactly these ids.
		LongVector v = new LongVector(ids);

		message = simulationi.SimulationExecutive_getTreeWindowMenuData(m_cPtr, which.m_id, v.getCPtr(), "");
		if (message == null)
		{
			return null;
		}

		return WaveformHelper.parseMenuMessage(message);
	}
	
	public WVMenu$WVMenuMessage getLocalsMenuMessage(final List ids)
	{
		String message;

		LongVector v = new LongVector(ids);

		message = simulationi.SimulationExecutive_getLocalsMenuData(m_cPtr, v.getCPtr(), "");
		if (message == null)
		{
			return null;
		}

		return WaveformHelper.parseMenuMessage(message);
	}
	
	// Force Dialog messages
	public ForceData getForceMessage(long cObject, ForceKind f)
	{
		String message;

		// The force kind's m_id and the object handle choose which force data is built; the reply
		// is parsed into ForceData.
		message = simulationi.SimulationExecutive_getForceMessage(m_cPtr, "", f.m_id, cObject);
		if (message == null)
		{
			return null;
		}

		return SimulationUtils.parseSimulationConfigMessage(message);
	}

	public String setForceMessage(ForceData msg, long cObject)
	{
		// Encodes the edited ForceData and applies it to cObject, returning the native reply
		// string unchanged.
		return simulationi.SimulationExecutive_setForceMessage(m_cPtr, MessageCodec.encodeMessage(msg), cObject);
	}

	public ArrayList getTreeWindowSelection(TreeViewType which)
	{
		// Native code fills the empty vector in place through its pointer; toList then gives the
		// selected object ids as Long values.
		LongVector v = new LongVector();
		simulationi.SimulationExecutive_getTreeWindowSelection(m_cPtr, which.m_id, v.getCPtr());

		return v.toList();
	}

	public Long getFirstSelectedId(TreeViewType which)
	{
		ArrayList ids = getTreeWindowSelection(which);

		// An empty selection yields -1, which callers can test for; otherwise the first id in
		// native order is returned.
		if (ids.isEmpty())
		{
			return -1L;
		}

		return ((Long)ids.get(0)).longValue();
	}

	public void executeMenuItem(int item, final Collection ids, final String param)
	{
		// Makes this view's project current before the native command runs. The same step comes
		// before every state-changing command below.
		ProjectCommands.setCurrentProject(projectView.getProject());
		LongVector v = new LongVector(ids);
		simulationi.SimulationExecutive_executeMenuItem(m_cPtr, item, v.getCPtr(), param);

		return;
	}

	public WVMenu$WVMenuMessage getTreeWindowToolbarMessage(TreeViewType which)
	{
		String message;

		message = simulationi.SimulationExecutive_getTreeWindowToolbarData(m_cPtr, which.m_id, "");
		if (message == null)
		{
			return null;
		}

		// The tree window and locals toolbars both go through the legacy menu parser.
		return SimulationUtils.parseWaveformMenuMessageLegacy(message);
	}

	public WVMenu$WVMenuMessage getLocalsToolbarMessage()
	{
		String message;

		message = simulationi.SimulationExecutive_getLocalsToolbarData(m_cPtr, "");
		if (message == null)
		{
			return null;
		}

		return SimulationUtils.parseWaveformMenuMessageLegacy(message);
	}

	// Other Commands
	public void setProjectDirectory(final String dir)
	{
		simulationi.SimulationExecutive_setProjectDirectory(m_cPtr, dir);
		return;
	}

	public String getDefaultWcfgPath()
	{
		return simulationi.SimulationExecutive_getDefaultWcfgPath(m_cPtr);
	}

	/**
	 * Current scope, call stack and stack frame are set and read straight from native code and
	 * never cached here, so each getter reflects the latest native state.
	 */
	public void setCurrentScope(long cObject)
	{
		simulationi.SimulationExecutive_setCurrentScope(m_cPtr, cObject);
		return;
	}

	public boolean hasFollowActiveScope()
	{
		return simulationi.SimulationExecutive_hasFollowActiveScope(m_cPtr);
	}

	public long getActiveScope()
	{
		return simulationi.SimulationExecutive_getActiveScope(m_cPtr);
	}

	public long getCurrentScope()
	{
		return simulationi.SimulationExecutive_getCurrentScope(m_cPtr);
	}

	public void setCurrentCallStack(long cObject)
	{
		simulationi.SimulationExecutive_setCurrentCallStack(m_cPtr, cObject);
		return;
	}

	public long getCurrentCallStack()
	{
		return simulationi.SimulationExecutive_getCurrentCallStack(m_cPtr);
	}

	public void setCurrentStackFrame(int variant)
	{
		simulationi.SimulationExecutive_setCurrentStackFrame(m_cPtr, variant);
		return;
	}

	public int getCurrentStackFrame()
	{
		return simulationi.SimulationExecutive_getCurrentStackFrame(m_cPtr);
	}

	public int getTopFrameLevel()
	{
		return simulationi.SimulationExecutive_getTopFrameLevel(m_cPtr);
	}

	public int getHoverLine()
	{
		return simulationi.SimulationExecutive_getHoverLine(m_cPtr);
	}

	public String getLatestTime()
	{
		return simulationi.SimulationExecutive_getLatestTime(m_cPtr);
	}

	public void sortTree(TreeViewType which, final ObjectProperty prop, final SortOrder time)
	{
		// Only the m_id values of the tree kind, property and sort order reach native code.
		simulationi.SimulationExecutive_sortTree(m_cPtr, which.m_id, prop.m_id, time.m_id);
		return;
	}

	public int searchTree(TreeViewType which, final String path, final String value)
	{
		// Runs the search, then returns the object count from a second native call, so the result
		// is the number of objects the tree holds after the search.
		simulationi.SimulationExecutive_searchTree(m_cPtr, which.m_id, path, value);
		return getTreeObjectCount(which);
	}

	public int getTreeObjectCount(TreeViewType which)
	{
		return simulationi.SimulationExecutive_getNumberOfTreeObject(m_cPtr, which.m_id);
	}

	//---------------------------------------------------------------------
	// Controlling the toolbar messages
	//---------------------------------------------------------------------

	public void toggleScopeFilterItem(long variant)
	{
		// Each toggle flips one toolbar item identified by variant; the matching Checked method
		// below reads that item's state back from native code.
		simulationi.SimulationExecutive_toggleScopeFilterToolbarItem(m_cPtr, variant);
		return;
	}

	public void toggleScopeControlItem(long variant)
	{
		simulationi.SimulationExecutive_toggleScopeControlToolbarItem(m_cPtr, variant);
		return;
	}	
	
	public void toggleTreeWindowItem(TreeViewType which, long variant)
	{
		simulationi.SimulationExecutive_toggleTreeWindowToolbarItem(m_cPtr, which.m_id, variant);
		return;
	}

	public void toggleLocalsItem(long variant)
	{
		simulationi.SimulationExecutive_toggleLocalsToolbarItem(m_cPtr, variant);
		return;
	}

	public boolean isScopeFilterChecked(long variant)
	{
		return simulationi.SimulationExecutive_isScopeFilterTypeChecked(m_cPtr, variant);
	}
	public boolean isScopeControlChecked(long variant)
	{
		return simulationi.SimulationExecutive_isScopeControlTypeChecked(m_cPtr, variant);
	}
	
	public boolean isTreeWindowItemChecked(TreeViewType which, long variant)
	{
		return simulationi.SimulationExecutive_isTreeWindowToolbarChecked(m_cPtr, which.m_id, variant);
	}

	public boolean isLocalsItemChecked(long variant)
	{
		return simulationi.SimulationExecutive_isLocalsToolbarChecked(m_cPtr, variant);
	}

	// General Commands
	public void restartSimulation()
	{
		// Every run control sets the current project first; the can methods below only query and
		// skip that step.
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_simulationRestart(m_cPtr);
		return;
	}

	public void runAllSimulation()
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_simulationRunAll(m_cPtr);
		return;
	}

	public void runSimulation(final String v1, final String v2)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		// v1 and v2 are passed to the native run command unchanged.
		simulationi.SimulationExecutive_simulationRun(m_cPtr, v1, v2);
		return;
	}

	public void stepSimulation()
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_simulationStep(m_cPtr);
		return;
	}

	public void breakSimulation()
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_simulationBreak(m_cPtr);
		return;
	}

	public void relaunchSimulation()
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_simulationRelaunch(m_cPtr);
		return;
	}

	public boolean canRestartSimulation()
	{
		return simulationi.SimulationExecutive_canSimulationRestart(m_cPtr);
	}

	public boolean canRunAllSimulation()
	{
		return simulationi.SimulationExecutive_canSimulationRunAll(m_cPtr);
	}

	public boolean canRunSimulation()
	{
		return simulationi.SimulationExecutive_canSimulationRun(m_cPtr);
	}

	public boolean canStepSimulation()
	{
		return simulationi.SimulationExecutive_canSimulationStep(m_cPtr);
	}

	public boolean canBreakSimulation()
	{
		return simulationi.SimulationExecutive_canSimulationBreak(m_cPtr);
	}

	public boolean canRelaunchSimulation()
	{
		return simulationi.SimulationExecutive_canSimulationRelaunch(m_cPtr);
	}

	public boolean isStaticSimulationResults()
	{
		return simulationi.SimulationExecutive_isStaticSimulationResults(m_cPtr);
	}

	public boolean canUseCallStackFeature()
	{
		return simulationi.SimulationExecutive_canUseCallStackFeature(m_cPtr);
	}

	public boolean supportsDebug()
	{
		return simulationi.SimulationExecutive_supportsDebug(m_cPtr);
	}

	public void sendOpenSourceEvent(final String name, int line)
	{
		simulationi.SimulationExecutive_sendOpenSourceEvent(m_cPtr, name, line);
		return;
	}

	public static DataFlavor getDragFlavor()
	{
		// Built anew on each call. The MIME string names java.util.ArrayList as the representation
		// class, so data transferred with this flavor is an ArrayList.
		return new DataFlavor("application/x-java-serialized-object-simulation-ids; class=java.util.ArrayList", "Examplevendor SimulationObject");
	}

	public String getDragObjectMimeType()
	{
		// Unlike the static flavor above, this MIME type comes from the native executive.
		return simulationi.SimulationExecutive_getDragObjectMimeType(m_cPtr);
	}

	public void setCurrentSimulation()
	{
		// Logs this executive by its title, then marks it current on the native side.
		SimulationUtils.debug("SimulationExecutive.setCurrentSimulation: " + this);
		simulationi.SimulationExecutive_setCurrentSimulation(m_cPtr);
		return;
	}

	// IO Commands
	// On the event dispatch thread the close runs as a long task behind a dialog.
	public void closeSimulation(boolean m_verify)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		SimulationUtils.debug("SimulationExecutive.closingSimulation: " + this);

		// Set before the close starts, so height updates that arrive during or after the close are
		// dropped.
		m_isDead = true;

		// On the event dispatch thread with no other long task running, the close is wrapped in
		// CloseSimulationTask and run through a TaskDialog. Off that thread, or while another long
		// task runs, the native close is called directly on the current thread.
		if (SwingUtilities.isEventDispatchThread() && !HSystem.isLongTaskRunning())
		{
			CloseSimulationTask task = new CloseSimulationTask(this, m_verify);
			(new TaskDialog(projectView.getMainWindow(), task, false)).startLongTask();
		}
		else
		{
			simulationi.SimulationExecutive_closeSimulation(m_cPtr, m_verify);
		}

		return;
	}

	public void openDefaultWaveforms()
	{
		SimulationUtils.debug("SimulationExecutive.openDefaultWaveForms: " + this);
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_openDefaultWaveforms(m_cPtr);
		return;
	}

	public static int openSimulator(final String directory)
	{
		// Static, so it needs no executive instance; it returns the native int reply for the given
		// directory.
		return simulationi.SimulatorCommands_openSim(directory);
	}

	public static void openStaticSimulation(final String fileName)
	{
		simulationi.SimulatorCommands_openStaticSim(fileName);
	}

	// Object Tree commands
	// This is the height of a row in the Object Tree
	public void setObjectRowHeight(final int height)
	{
		// Only the four height setters check m_isDead, so layout events after closeSimulation or
		// cleanup do not reach native code.
		if (m_isDead)
		{
			return;
		}

		simulationi.SimulationExecutive_setObjectRowHeight(m_cPtr, height);
		return;
	}

	public void setTreeWindowRowHeight(TreeViewType which, final int height)
	{
		if (m_isDead)
		{
			return;
		}

		simulationi.SimulationExecutive_setTreeWindowRowHeight(m_cPtr, which.m_id, height);
		return;
	}

	public void setObjectTreeHeight(final int height)
	{
		if (m_isDead)
		{
			return;
		}

		simulationi.SimulationExecutive_setObjectTreeHeight(m_cPtr, height);
		return;
	}

	public void setTreeWindowTreeHeight(TreeViewType which, final int height)
	{
		if (m_isDead)
		{
			return;
		}

		simulationi.SimulationExecutive_setTreeWindowTreeHeight(m_cPtr, which.m_id, height);
		return;
	}
	
	public void expandTreeWindow(TreeViewType which, long cObject)
	{
		simulationi.SimulationExecutive_expandTreeWindow(m_cPtr, which.m_id, cObject);
		return;
	}
	
	public void expandAllTreeWindow(TreeViewType which)
	{
		simulationi.SimulationExecutive_expandAllTreeWindow(m_cPtr, which.m_id);
		return;
	}
	
	public void collapseTreeWindow(TreeViewType which, long cObject)
	{
		simulationi.SimulationExecutive_collapseTreeWindow(m_cPtr, which.m_id, cObject);
		return;
	}
	
	public void refreshView(TreeViewType which)
	{
		simulationi.SimulationExecutive_refreshTreeWindow(m_cPtr, which.m_id);
	}

	public void collapseAllTreeWindow(TreeViewType which)
	{
		simulationi.SimulationExecutive_collapseAllTreeWindow(m_cPtr, which.m_id);
		return;
	}	
	
	public int getTreeWindowVSBMaximum(TreeViewType which)
	{
		// Scrollbar maximum, extent and value come from native code, which holds the tree window's
		// scroll state; a Swing scrollbar can be synced from these three values.
		return simulationi.SimulationExecutive_getTreeWindowVSBMaximum(m_cPtr, which.m_id);
	}
	
	public int getTreeWindowVSBExtent(TreeViewType which)
	{
		return simulationi.SimulationExecutive_getTreeWindowVSBExtentAmount(m_cPtr, which.m_id);
	}
	
	public int getTreeWindowVSBValue(TreeViewType which)
	{
		return simulationi.SimulationExecutive_getTreeWindowVSBValue(m_cPtr, which.m_id);
	}	
	
	public void scrollTreeWindowUp(TreeViewType which, int v)
	{
		// Scrolling and page moves change only the native scroll state; read it back with the
		// scrollbar getters above.
		simulationi.SimulationExecutive_scrollTreeWindowUp(m_cPtr, which.m_id, v);
		return;
	}
	
	public void scrollTreeWindowDown(TreeViewType which, int v)
	{
		simulationi.SimulationExecutive_scrollTreeWindowDown(m_cPtr, which.m_id, v);
		return;
	}
	
	public void scrollTreeWindowPageUp(TreeViewType which)
	{
		simulationi.SimulationExecutive_scrollTreeWindowPageUp(m_cPtr, which.m_id);
		return;
	}
	
	public void scrollTreeWindowPageDown(TreeViewType which)
	{
		simulationi.SimulationExecutive_scrollTreeWindowPageDown(m_cPtr, which.m_id);
		return;
	}
	
	public void scrollTreeWindowTo(TreeViewType which, int v)
	{
		simulationi.SimulationExecutive_scrollTreeWindowTo(m_cPtr, which.m_id, v);
		return;
	}	
	
	public void moveTreeWindowUp(TreeViewType which, final KeyEvent ev)
	{
		// Only the key modifiers, taken by WaveformHelper.keyModifiers, reach native code; the
		// direction is fixed by which move method is called.
		simulationi.SimulationExecutive_moveTreeWindowUp(m_cPtr, which.m_id, WaveformHelper.keyModifiers(ev));
		return;
	}

	public void moveTreeWindowDown(TreeViewType which, final KeyEvent ev)
	{
		simulationi.SimulationExecutive_moveTreeWindowDown(m_cPtr, which.m_id, WaveformHelper.keyModifiers(ev));
		return;
	}

	public void moveTreeWindowPageUp(TreeViewType which, final KeyEvent ev)
	{
		simulationi.SimulationExecutive_moveTreeWindowPageUp(m_cPtr, which.m_id, WaveformHelper.keyModifiers(ev));
		return;
	}

	public void moveTreeWindowPageDown(TreeViewType which, final KeyEvent ev)
	{
		simulationi.SimulationExecutive_moveTreeWindowPageDown(m_cPtr, which.m_id, WaveformHelper.keyModifiers(ev));
		return;
	}

	public void moveTreeWindowTop(TreeViewType which, final KeyEvent ev)
	{
		simulationi.SimulationExecutive_moveTreeWindowTop(m_cPtr, which.m_id, WaveformHelper.keyModifiers(ev));
		return;
	}

	public void moveTreeWindowBottom(TreeViewType which, final KeyEvent ev)
	{
		simulationi.SimulationExecutive_moveTreeWindowBottom(m_cPtr, which.m_id, WaveformHelper.keyModifiers(ev));
		return;
	}
	
	public void mouseSelect(long cObject, final MouseEvent ev)
	{
		// Mouse selection likewise passes only the modifier bits from
		// WaveformHelper.mouseModifiers, together with the clicked object's handle.
		simulationi.SimulationExecutive_mouseSelectEvent(m_cPtr, cObject, WaveformHelper.mouseModifiers(ev));
		return;
	}
	
	public void mouseSelectTreeWindow(TreeViewType which, long cObject, final MouseEvent ev)
	{
		simulationi.SimulationExecutive_mouseSelectTreeWindowEvent(m_cPtr, which.m_id, cObject, WaveformHelper.mouseModifiers(ev));
		return;
	}
	
	public void clearObjectSelection()
	{
		simulationi.SimulationExecutive_clearObjectSelection(m_cPtr);
		return;
	}
	
	public void clearTreeWindowSelection(TreeViewType which)
	{
		simulationi.SimulationExecutive_clearTreeWindowSelection(m_cPtr, which.m_id);
		return;
	}	
	
	public void selectTreeWindowFocus(TreeViewType which, int v)
	{
		simulationi.SimulationExecutive_selectTreeWindowFocus(m_cPtr, which.m_id, v);
		return;
	}
	
	public void selectAllTreeWindow(TreeViewType which)
	{
		simulationi.SimulationExecutive_selectAllTreeWindow(m_cPtr, which.m_id);
		return;
	}	
	
	public boolean hasTreeWindowSelection(TreeViewType which)
	{
		return simulationi.SimulationExecutive_hasSelectionTreeWindow(m_cPtr, which.m_id);
	}
	
	public boolean isTreeWindowSelected(TreeViewType which, long cObject)
	{
		return simulationi.SimulationExecutive_isSelectedTreeWindow(m_cPtr, which.m_id, cObject);
	}	

	public long getFocusObject()
	{
		return simulationi.SimulationExecutive_getFocusObject(m_cPtr);
	}
	
	public long getTreeWindowFocus(TreeViewType which)
	{
		return simulationi.SimulationExecutive_getTreeWindowFocus(m_cPtr, which.m_id);
	}

	public String getObjectFullName(long cObject)
	{
		// Same shape as the locals and scope queries: a native handle goes in and a name, file or
		// line comes back from native code.
		return simulationi.SimulationExecutive_getObjectFullName(m_cPtr, cObject);
	}

	public String getObjectFileName(long cObject)
	{
		return simulationi.SimulationExecutive_getObjectFileName(m_cPtr, cObject);
	}

	public int getObjectLineNumber(long cObject)
	{
		return simulationi.SimulationExecutive_getObjectLineNumber(m_cPtr, cObject);
	}

	// Scopes
	public String getScopeFullName(long cObject)
	{
		return simulationi.SimulationExecutive_getScopeFullName(m_cPtr, cObject);
	}

	public String getScopeFileName(long cObject)
	{
		return simulationi.SimulationExecutive_getScopeFileName(m_cPtr, cObject);
	}

	// GUI commands

	public void setFocus(final String f, int line)
	{
		// Pure Java state; setting the focus here tells native code nothing.
		focusFileName = f;
		focusLine = line;
		return;
	}

	public String getFocusFileName()
	{
		return focusFileName;
	}

	public int getFocusLine()
	{
		return focusLine;
	}

	public void setFilterText(final String text)
	{
		filterText = text;
		return;
	}

	public String getFilterText()
	{
		return filterText;
	}

	public void setScrollHeight(int n)
	{
		scrollHeight = n;
		return;
	}

	public int getScrollHeight()
	{
		return scrollHeight;
	}

	public void setIcon(final HIcon _icon)
	{
		icon = _icon;
		return;
	}

	public HIcon getIcon()
	{
		return icon;
	}

	public void resetTreeWindowIcons()
	{
		// Each open editor is cast to SourceFile, so the workspace list must hold only SourceFile
		// objects. Each one loses its overlay icon, has its hover line set to -1, and is redrawn.
		ArrayList openEditors = projectView.getProjectWorkspace().getEditors();

		for (Iterator i=openEditors.iterator(); i.hasNext();)
		{
			SourceFile source = (SourceFile)i.next();
			source.setOverlayIcon(null);

			source.setHoverLine(-1);
			source.refresh();
		}

		return;
	}

	public SourceFile findTreeWindow(final String name)
	{
		return projectView.findEditor(name);
	}

	public void toggleBreakpoint(final String file, int line)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		// file and line are passed as given; toggling the same line twice applies the native
		// toggle twice.
		simulationi.SimulationExecutive_toggleBreakpoint(m_cPtr, file, line);
		return;
	}

	public ArrayList getBreakpointsOfFile(final String s)
	{
		// Line numbers come back through a native IntVector filled in place.
		IntVector v = new IntVector();
		simulationi.SimulationExecutive_getBreakpointsOfFile(m_cPtr, s, v.getCPtr());

		return v.toList();
	}

	public boolean hasBreakpointsInFile(final String s)
	{
		// Fetches the whole breakpoint list just to test whether it is empty.
		IntVector v = new IntVector();
		simulationi.SimulationExecutive_getBreakpointsOfFile(m_cPtr, s, v.getCPtr());

		return !v.toList().isEmpty();
	}

	public int getScopeLineNumber(long cObject)
	{
		return simulationi.SimulationExecutive_getScopeLineNumber(m_cPtr, cObject);
	}

	public boolean canDeleteAllBreakpoints()
	{
		return simulationi.SimulationExecutive_canDeleteAllBreakpoints(m_cPtr);
	}

	public void deleteAllBreakpoints()
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_deleteAllBreakpoints(m_cPtr);
		return;
	}

	public void deleteAllBreakpointsByFile(final String name)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_deleteAllBreakpointsByFile(m_cPtr, name);
		return;
	}

	public void enableBreakpoint(int i)
	{
		simulationi.SimulationExecutive_enableBreakpoint(m_cPtr, i);
		return;
	}

	public void disableBreakpoint(int i)
	{
		simulationi.SimulationExecutive_disableBreakpoint(m_cPtr, i);
		return;
	}

	public ArrayList getBreakableLines(final String fileName)
	{
		IntVector v = new IntVector();
		simulationi.SimulationExecutive_getBreakableLines(m_cPtr, fileName, v.getCPtr());

		return v.toList();
	}

	public boolean canHaveBreakpoints(final String name)
	{
		return simulationi.SimulationExecutive_canHaveBreakpoints(m_cPtr, name);
	}

	public String getCodeTooltipValue(final String fileName, int lineNumber, boolean isSimLock)
	{
		// Tooltip text for a source line; isSimLock is passed through unchanged, as in the other
		// position-based calls.
		return simulationi.SimulationExecutive_getCodeTooltipValue(m_cPtr, fileName, lineNumber, isSimLock);
	}

	public long getSimulationObject(final String name, int l, boolean isSimLock)
	{
		// Resolves a source position to a native object handle. The can...At queries treat 0 as no
		// object there.
		return simulationi.SimulationExecutive_getSimulationObject(m_cPtr, name, l, isSimLock);
	}

	public boolean canSelectWaveformObject(long cObject)
	{
		return simulationi.SimulationExecutive_canSelectWaveformObject(m_cPtr, cObject);
	}

	public boolean canAddWaveformObject(long cObject)
	{
		return simulationi.SimulationExecutive_canAddWaveformObject(m_cPtr, cObject);
	}

	public void selectWaveformObject(long cObject)
	{
		simulationi.SimulationExecutive_selectWaveformObject(m_cPtr, cObject);
		return;
	}

	public void addWaveformObject(long cObject)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_addWaveformObject(m_cPtr, cObject);
		return;
	}

	public boolean canShowInObjectWindowAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		// Pattern shared by the ...At queries: resolve the handle, answer false on 0, and
		// otherwise defer to the handle-based check.
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canShowInObjectWindow(handle);
	}

	public boolean canShowInObjectWindow(long cObject)
	{
		return simulationi.SimulationExecutive_canShowInObjectWindow(m_cPtr, cObject);
	}

	public void showInObjectWindowAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		// Action form of the pattern: the handle is not compared with 0 here, so
		// canShowInObjectWindow alone decides whether showInObjectWindow runs.
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canShowInObjectWindow(handle))
		{
			showInObjectWindow(handle);
		}

		return;
	}

	public void showInObjectWindow(long cObject)
	{
		simulationi.SimulationExecutive_showInObjectWindow(m_cPtr, cObject);
		return;
	}

	public boolean canForceObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canForceObject(handle);
	}

	public boolean canForceObject(long cObject)
	{
		return simulationi.SimulationExecutive_canForceObject(m_cPtr, cObject);
	}

	public void forceObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canForceObject(handle))
		{
			forceObject(handle);
		}

		return;
	}

	public void forceObject(long cObject)
	{
		// Force, clock, release and report-driver actions set the current project first. Of the
		// two waveform actions, only addWaveformObject does; selectWaveformObject does not.
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_forceObject(m_cPtr, cObject);
		return;
	}

	public boolean canClockObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canClockObject(handle);
	}

	public boolean canClockObject(long cObject)
	{
		return simulationi.SimulationExecutive_canClockObject(m_cPtr, cObject);
	}

	public void clockObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canClockObject(handle))
		{
			clockObject(handle);
		}

		return;
	}

	public void clockObject(long cObject)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_clockObject(m_cPtr, cObject);
		return;
	}

	public boolean canReleaseForceObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canReleaseForceObject(handle);
	}

	public boolean canReleaseForceObject(long cObject)
	{
		return simulationi.SimulationExecutive_canReleaseForceObject(m_cPtr, cObject);
	}

	public void releaseForceObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canReleaseForceObject(handle))
		{
			releaseForceObject(handle);
		}

		return;
	}

	public void releaseForceObject(long cObject)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_releaseForceObject(m_cPtr, cObject);
		return;
	}

	public boolean canReportDriver(long cObject)
	{
		return simulationi.SimulationExecutive_canReportDriver(m_cPtr, cObject);
	}

	public boolean canReportDriverAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canReportDriver(handle);
	}

	public void reportDriver(long cObject)
	{
		ProjectCommands.setCurrentProject(projectView.getProject());
		simulationi.SimulationExecutive_reportDriver(m_cPtr, cObject);
	}

	public void reportDriverAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canReportDriver(handle))
		{
			reportDriver(handle);
		}

		return;
	}

	public void selectWaveformObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canSelectWaveformObject(handle))
		{
			selectWaveformObject(handle);
		}

		return;
	}

	public void addWaveformObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (canAddWaveformObject(handle))
		{
			addWaveformObject(handle);
		}

		return;
	}

	public boolean canSelectWaveformObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canSelectWaveformObject(handle);
	}

	public boolean canAddWaveformObjectAt(final String fileName, int lineNumber, boolean isSimLock)
	{
		long handle = getSimulationObject(fileName, lineNumber, isSimLock);
		if (handle==0L)
		{
			return false;
		}

		return canAddWaveformObject(handle);
	}

	public ArrayList getAllSourceFileNames()
	{
		// Source file names come back through a native StringVector filled in place.
		StringVector v = new StringVector();
		simulationi.SimulationExecutive_getAllSimulationSourceFileNames(m_cPtr, v.getCPtr());

		return v.toList();
	}

	public static int getNumberOfSims()
	{
		// Static queries across all executives: getNumberOfSims gives the count, and getSim
		// returns a raw handle by index.
		return simulationi.SimulationExecutive_getNumberOfSims();
	}

	public static long getSim(int i)
	{
		return simulationi.SimulationExecutive_getSim(i);
	}

	public String getSimulationObjectKey()
	{
		return simulationi.SimulationExecutive_getSimulationObjectKey(m_cPtr);
	}

	public String getSimulationObjectKeyValue()
	{
		return getSimulationObjectKey();
	}

	public static int getNumberOfWcfgs(long cValue)
	{
		// cValue is a raw handle passed straight to native code; getWcfg returns the i-th of the
		// getNumberOfWcfgs entries for it.
		return simulationi.SimulationExecutive_getNumberOfWcfgs(cValue);
	}

	public static long getWcfg(long cValue, int i)
	{
		return simulationi.SimulationExecutive_getWcfg(cValue, i);
	}

	public void cleanup()
	{
		// Marks the executive dead and drops its Java references; the native object is freed by
		// deleteCObject, not here. After cleanup, any method that touches projectView, such as the
		// run commands and executeMenuItem, fails with a NullPointerException.
		m_isDead = true;

		projectView = null;
		treeSupport = null;
		scopeTreeData = null;
		objectTreeText = null;
		scopeTreeText = null;
		protoInstTreeText = null;

		SimulationUtils.debug("SimulationExecutive Disposed");
		return;
	}

	@Override
	public String toString()
	{
		// Calls native code on each use, including every debug line that concatenates this object.
		return getTitle();
	}

	public ViewContext2 getProjectView()
	{
		// Returns the same SimulationView as getCurrentTab, typed as ViewContext2.
		return projectView;
	}
	
	public RSDCallStackMessage getCallStacksMessage()
	{
		String message;

		// Call stacks and stack frames are fetched as encoded strings and parsed by separate
		// SimulationUtils methods; a null reply gives null.
		message = simulationi.SimulationExecutive_getCallStacksData(m_cPtr, "");
		if (message == null)
		{
			return null;
		}

		return SimulationUtils.parseSimulationSettingsMessage(message);
	}
	
	public RSDStackFrameMessage getStackFramesMessage()
	{
		String message;

		message = simulationi.SimulationExecutive_getStackFramesData(m_cPtr, "");
		if (message == null)
		{
			return null;
		}

		return SimulationUtils.parseSimulationRunMessage(message);
	}	
}
