package ui.views.ippackager;

import java.io.File;
import java.util.Iterator;

import ui.PlanAhead;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.CoregenRegistry;
import ui.data.coregen.EventGate;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.BusInterface;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.packager.InterfaceDefinitionView;
import ui.views.project.FileManager;

/**
 * A command handler for viewing and editing bus definitions in the IP Packager.
 * The definition is either read from an XML file or taken from a pending bus or
 * abstraction definition.
 * 
 */
public class BusEditorHandler extends ViewCommand {

	/**
	 * The full path to the xml file that holds the bus definition. It is used when neither
	 * a pending bus definition nor a pending abstraction definition is set.
	 */
	private String xmlPath = null;

	/*** The bus definition for which we are loading a bus. */
	private BusDefinition coreDef = null;
	/**
	 * Pending abstraction definition; a pending bus definition takes precedence if both are set.
	 */
	private AbstractionDefinition ipRef = null;

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public BusEditorHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	/**
	 * Stores the path of the XML file to open.
	 *
	 * @param xmlPath The new XML file path.
	 */
	public void setXmlPath(String xmlPath) {
		this.xmlPath = xmlPath;
	}

	/**
	 * Provides an alternate means of running the handler, which is to specify a pending
	 * bus definition.
	 *
	 * @param newCoreDef the new bus definition
	 */
	public void setCoreDef(BusDefinition newCoreDef) {
		this.coreDef = newCoreDef;
	}

	public void setIpRef(AbstractionDefinition newIpRef) {
		this.ipRef = newIpRef;
	}

	/**
	 * The run method for the command handler.  It loads the bus and abstraction definitions
	 * and opens an editor for them, unless one is already open for the same file.
	 */
	@Override
	protected void run() {

		BusDefinition busDef = null;
		AbstractionDefinition absDef = null;
		try {
			// Events are held while definitions load; the finally block releases them on every
			// path, including the early return.
			EventGate.prevent();

			// Pending definitions win over xmlPath; the file is read only when neither is set.
			if (coreDef != null || ipRef != null) {
				if (coreDef != null) {
					busDef = coreDef;
				} else if (ipRef != null) {
					absDef = ipRef;
				}
			} else {
				// isFileOpened also brings an open editor to the front, in which case no document
				// is created.
				if (Strings.isValid(xmlPath) && !isFileOpened(xmlPath, true)) {
					busDef = PackagerActions.createDocument(
							HFileUtils.getCanonicalPath(xmlPath), Boolean.valueOf(true));
				}
			}

			// Whichever half was given, the other half is fetched from the repository config.
			if (busDef != null) {
				absDef = CoregenRegistry.getAbstractionDefinition(getProject().getRepositoryConfig());
			} else if (absDef != null) {
				busDef = CoregenRegistry.getBusDefinition(getProject().getRepositoryConfig());
			}
		} catch (Exception e) {
			HSystem.debug(e, true);
			return;
		} finally {
			EventGate.allow();
		}

		// Missing either half ends the run; only xmlPath is cleared here, pending definitions stay
		// set.
		if (busDef == null || absDef == null) {
			xmlPath = null;
			return;
		}
		
		// Ensure names match
		if (!absDef.getName().replace("_rtl", "").equals(busDef.getName())) {
			// Reached when the names differ; every "_rtl" is removed first, so "axi_rtl" matches
			// "axi".
			xmlPath = null;
			return;
		}
		
		// Checked again with the loaded file name, so no second editor for the same file opens
		// here.
		if (!isFileOpened(busDef.getXmlFileName(), true)) {
			BusInterface definition = new BusInterface(busDef, absDef);
			projectTab.getProjectWorkspace().openInterfaceDefinition(definition);
		}
		// All pending inputs are cleared together only on this path.
		coreDef = null;
		ipRef = null;
		xmlPath = null;
	}

	/**
	 * Returns an indication of whether or not the command handler can currently be executed.
	 * This method returns true iff there's a pending bus or abstraction definition, or the xml
	 * path field holds a valid path.
	 *
	 * @return true if the command can be run
	 */
	@Override
	protected boolean canRun() {
		boolean okToRun = (Strings.isValid(xmlPath) || coreDef != null || ipRef != null);
		return okToRun;
	}

	/**
	 * Indicates if the handler requires an active TCL process in order to execute.  The default
	 * case is 'true' for all normal commands; this case only requires the TCL process if the bus
	 * definition object is not loaded.
	 *
	 * @return true iff the command requires the TCL process to be running
	 */
	@Override
	public boolean requiresTcl() {
		// Tcl is needed only to load from xmlPath; a pending definition skips it.
		return coreDef == null && ipRef == null;
	}

	/**
	 * Get the handler name for this command handler.
	 *
	 */
	@Override
	public String getHandlerName() {
		return "BusEditorHandler";
	}

	private boolean isFileOpened(String path, boolean showIfFound) {
		// A null path counts as not open.
		if (path == null) {
			return false;
		}

		return showEditorsForFile(new File(path), showIfFound);
	}

	/** Returns true if an interface definition editor is open for the file, and optionally shows it. */
	private boolean showEditorsForFile(File file, boolean showIfOpen) {
		boolean found = false;

		// Views come from the active main window's active project tab.
		FileManager fileManager = PlanAhead.sharedInstance().getActiveMainWindow().getActiveProjectTab().getProjectWorkspace();
		for (Iterator iterator = fileManager.getAllViews().iterator(); iterator.hasNext();) {
			BaseView view = (BaseView) iterator.next();
			if (view == null || !(view instanceof InterfaceDefinitionView)) {
				continue;
			}
			InterfaceDefinitionView ifDefinitionView = (InterfaceDefinitionView) view;
			BusInterface ifDefinition = ifDefinitionView.getDefinition();
			if (ifDefinition == null) {
				continue;
			}
			BusDefinition busDef = ifDefinition.getBusDefinition();
			String openedFile = busDef.getXmlFileName();
			if (openedFile != null && !openedFile.isEmpty()) {
				// Compare by same File and not by name.
				if (file.equals(new File(openedFile))) {
					found = true;
					if (showIfOpen) {
						fileManager.showView(view);
					}
				}
			}
		}
		return found;
	}
}
