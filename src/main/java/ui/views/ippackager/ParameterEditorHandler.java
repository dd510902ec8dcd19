package ui.views.ippackager;

import ui.data.coregen.AbstractionParameterOwner;
import ui.dlg.componenttasks.PackagerActions;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * A command handler for viewing and editing parameter definitions in the IP Packager.
 * The parameters are either read from an XML file or taken from a pending parameter
 * definition owner.
 */
public class ParameterEditorHandler extends ViewCommand {

	/**
	 * The full path to the xml file that holds the parameter definitions. It is used when
	 * no pending parameter definition owner is set (see pendingItem).
	 */
	private String xmlPath = null;

	/*** The parameter definition owner for which we are loading a parameter definition. */
	private AbstractionParameterOwner pendingItem = null;

	/**
	 * Constructor
	 *
	 * @param viewContext a view context object
	 */
	public ParameterEditorHandler(ViewContext2 viewContext) {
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
	 * parameter definition owner.
	 *
	 * @param pendingItem the new parameter definition owner
	 */
	public void setPendingItem(AbstractionParameterOwner pendingItem) {
		this.pendingItem = pendingItem;
	}

	/**
	 * The run method for the command handler.  It opens the XML file through PackagerActions,
	 * or shows an editor for the pending parameter definition owner.
	 */
	@Override
	protected void run() {

		// Without a pending item, open the XML file, if any.
		if (pendingItem == null) {
			if (xmlPath != null) {
				try {
					PackagerActions.createDesignFile(
							HFileUtils.getCanonicalPath(xmlPath), Boolean.valueOf(true));
				} catch (Exception e) {
					// On failure xmlPath is left set, so canRun stays true and a later run retries
					// the same file.
					HSystem.debug(e, true);
					return;
				}
			}
			// Cleared after a successful open or when no path was set, so the next run needs a new
			// setXmlPath.
			xmlPath = null;
		} else {
			projectTab.getProjectWorkspace().openParameterDefinition(pendingItem);
			// Each pending item is used once; the editor opens for it and the field is cleared.
			pendingItem = null;
		}
	}

	/**
	 * Determines if the command handler can currently be executed.  This method returns true iff
	 * there's a pending parameter definition owner, or the xml path field has been initialized
	 *
	 * @return true if the command can be run
	 */
	@Override
	protected boolean canRun() {
		// Either source enables the command; with both set, run uses the pending item.
		return pendingItem != null || xmlPath != null;
	}

	/**
	 * Get the handler name for this command handler.
	 */
	@Override
	public String getHandlerName() {
		return "ParameterEditorHandler";
	}


}
