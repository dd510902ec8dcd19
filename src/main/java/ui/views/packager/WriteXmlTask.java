/*
 * Non-cancellable background task that saves the interface being edited. It checks the bus
 * definition's integrity, then skips saving when the main panel is unmodified or a packager dialog
 * is visible. Otherwise each writable definition goes through the packager save checks, and the
 * repository holding the XML directory is added or reloaded. Each path through runTask after the
 * null check clears the view's modified flag.
 */
package ui.views.packager;

import ui.cmd.DesignCommands;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.componenttasks.AbstractionDefinitionSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;

class WriteXmlTask extends BackgroundTask {

	WriteXmlTask(InterfaceDefinitionView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	@Override
	public void endTask(int retCode) {
		final BusInterface definition = owner.getDefinition();

		if (definition == null) {
			return;
		}
	}
	
	@Override
	public String getTaskInitialMessage() {
		return "Writing XML...";
	}
	
	@Override
	public String getTaskTitle() {
		return "Write XML";
	}
	
	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
	
	@Override
	public void runTask() {
		BusInterface definition = owner.getDefinition();
		if (definition == null) {
			return;
		}
		definition.getBusDefinition().checkIntegrity();
		
		// In both cases the modified flag is cleared without saving anything.
		if (!owner.mainPanel.isModified() || IpPackagerView.isDialogVisible()) {
			owner.modified = false;
			return;
		} 
		
		if (!definition.getBusDefinition().isReadOnly()) {
			PackagerActions.checkDocumentSaved(definition.getBusDefinition());
		}
		
		if (!definition.getAbstractionDefinition().isReadOnly()) {
			// Before the abstraction definition is saved, its bus type is set to the bus
			// definition's VLNV key, linking the two.
			AbstractionDefinitionSetters.setBusTypeVlnv(definition.getAbstractionDefinition(), definition.getBusDefinition().getVLNV().getKey());
			PackagerActions.checkTargetSaved(definition.getAbstractionDefinition());
		}
		
		// Register or reload the repository that holds the written XML
		String dirName = definition.getBusDefinition().getXmlDirName();
		if (Strings.isValid(dirName)) {
                // When addIPRepository reports true, the whole IP catalog is reloaded; otherwise
                // only the repository already containing the directory is reloaded.
                if (IPRepositoryUtils.addIPRepository(owner.window.getProject(), dirName)) {
                    DesignCommands.reloadIPCatalog(owner.window.getProject(), false);
                } else {
                    DesignCommands.reloadIPRepository(owner.window.getProject(), owner.window.getProject().getRepositoryConfig().findRepoContainingDir(dirName).getRepositoryPath());
                }
		}
		owner.modified = false;
	}

	private final InterfaceDefinitionView owner;
}
