/*
 * Creates testbenches for the selected source files, all placed in one simulation set chosen per
 * run. canShow scans the selection for a qualifying file, and executeOnObjects then calls
 * DesignCommands.createTestbench once for each object it receives.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Iterator;

import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.dragdrop.HierarchyView;

public class CreateTestbenchCmd extends SelectedDesignObjectsAction {

	public CreateTestbenchCmd(ViewContext2 view) {
		super(view);
	}
	
	@Override
	public String getHandlerName() {
		return "CreateTestbench";
	}

	@Override
	protected String getSelectionMessage() { return "Createing Testbench..."; }
	@Override
	protected String getTaskTitle() { return ActionCommand.CREATE_TESTBENCH.getShortName(true); }

	/**
	 *  Shows the command if any selected source file with a composite extension
	 *  qualifies for a testbench and is available and enabled.
	 */
	@Override
    public boolean canShow() {
		// Null entries and non-SourceFile selectables are skipped. The first qualifying file ends
		// the scan with true, and an empty selection gives false.
		for (Selectable s : mainWindowContext.getSelection().getSelectables()) {
			if (s == null) {
				continue;
			}
			if (s instanceof SourceFile) {
				SourceFile y = (SourceFile)s;
				if (y.hasCompositeExtension()) {
					if (!y.getContainerInfo().isChild() && !y.getContainerInfo().isExcluded() && y.isAvailable() && y.isEnabled() ) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean canRun() {
		return canShowCommand();
	}

	@Override
	protected void executeOnObjects(Project project, ArrayList selectedObjects) {
		SelectionModel s = mainWindowContext.getSelection();
		// Defaults to the project's active simulation set. A selection made in a HierarchyView
		// overrides it only when that view's selected file set is a simulation set, so a
		// non-simulation group chosen there is ignored.
		DesignGroup activeCell = m_project.getActiveSimSetDesign();
		if (s.getSource() instanceof HierarchyView) {
			DesignGroup selectedCell = ((HierarchyView)s.getSource()).getSelectedFileSet();
			if (selectedCell != null && selectedCell.getFileSetType().isSimulationSet()) {
				activeCell = selectedCell;
			}
		}
		
		for (Iterator iter = selectedObjects.iterator(); iter.hasNext();) {
			// Every object is cast to SourceFile, so the list must hold only source files.
			SourceFile f = (SourceFile)iter.next();
			DesignCommands.createTestbench(m_project, f, activeCell);
		}
	}

}
