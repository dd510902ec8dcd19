/*
 * Packager panel for the FILES step. It shows one FileGroupFacetTable with its toolbar and reloads
 * the review step when Tcl events report file changes for this project component. buildContent may
 * run more than once; each run clears the content panel and earlier table panels before adding a
 * new table.
 */
package ui.views.compatibility;

import java.awt.BorderLayout;
import java.util.ArrayList;

import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.utils.lnf.HLookAndFeel;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.packager2.FileGroupFacetTable;

public class PackagerFilesView extends PackagerStepPanel {
	public PackagerFilesView(IpPackagerView ipPackagerView) {
		super(ipPackagerView, PackagerStep.FILES);
	}

	@Override
	public void buildContent() {
		contentPanel.removeAll();
		if (tablePanels == null) {
			tablePanels = new ArrayList<>(3);
		} else {
			cleanupTablePanels();
		}
		FileGroupFacetTable table = new FileGroupFacetTable(
				context.getPackagerTab(), context);
		tablePanels.add(table);
		contentPanel.add(table, BorderLayout.CENTER);
		// The toolbar sits above the table under the Synthetica look and feel and to its left
		// otherwise.
		if (HLookAndFeel.isSyntheticaLNF()) {
			contentPanel.add(table.getToolBar(), BorderLayout.NORTH);
		} else {
			contentPanel.add(table.getToolBar(), BorderLayout.WEST);
		}

		if (context.getDockableFrame() != null
				&& context.getDockableFrame().isFloated()) {
			revalidate();
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		FileEvent fileEvent = new FileEvent(event);
		switch ((RDITclEventType) event.getType()) {
		case PACKAGER_OBJECT_ADD:
		case PACKAGER_OBJECT_CHANGE: {
			if (fileEvent.isSameComponent(getProjectComponent())
					&& event.isAfter()) {
				if (fileEvent.getDataType() != ObjectType.FILE
						&& fileEvent.getDataType() == ObjectType.FILE_GROUP) {
					// nothing to do for file groups
				}
				// Added or changed files reload the review step only after the change, while
				// deleting a file or file group reloads it before the delete.
				if (fileEvent.getDataType() == ObjectType.FILE) {
					context.reloadReviewStep();
				}
			}
			break;
		}
		case PACKAGER_OBJECT_DELETE: {
			if (fileEvent.isSameComponent(getProjectComponent())
					&& event.isBefore()
					&& (fileEvent.getDataType() == ObjectType.FILE || fileEvent
							.getDataType() == ObjectType.FILE_GROUP)) {
				context.reloadReviewStep();
			}
			break;
		}
		}
		// The base class still receives every event after this handling.
		super.handleTclEvent(event);
	}

	@Override
	public void handleEvent(FrameworkEvent event) {

		switch (event.getType()) {

		default:
			break;

		}
	}
}
