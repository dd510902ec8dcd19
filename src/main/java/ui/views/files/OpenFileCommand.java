/*
 * Opens a file chosen from a dialog that offers script, report, IP definition, simulation, source
 * and project file filters. The choice is handed to the tab's ProjectSettingsAction.
 */
package ui.views.files;

import java.awt.Dimension;
import java.util.ArrayList;

import ui.PABaseTab;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.dragdrop.ProjectSettingsAction;

public class OpenFileCommand extends TabCommand {

	private static final String openFileTitle = "Open File";

	public OpenFileCommand(PABaseTab tab) {
		super(tab);
	}

	public static void openInTab(PABaseTab ltab, String filename) {
		// Only a tab that is also a ViewContext2 can open the file, so for any other tab the call
		// does nothing.
		if (ltab instanceof ViewContext2) {
			ViewContext2 ccontext = (ViewContext2) ltab;
			ProjectSettingsAction settingsAction = new ProjectSettingsAction(
					ccontext);
			settingsAction.openFile(filename);
		}
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public void run() {
		ArrayList filters = HFileView.createAllSourcesFileFilters(true, true);
		// Inserting at indices 0 to 3 puts the script, report, IP definition and simulation
		// filters ahead of the source filters, and the project-files filter is appended last.
		filters.add(0, HFileView.createScriptFileFilter());
		filters.add(1, HFileView.createAllReportFilesFilter());

		filters.add(2, HFileView.createIPDefinitionFilter());
		filters.add(3, HFileView.createSimFileFilter());
		filters.add(HFileView.createAllProjectFilesFilter());
		// Widens the chooser to at least 1400 by 600 before display scaling, so for example
		// 800x500 becomes 1400x600 and is then scaled.
		Dimension preferedSize = FileChooserDialogs.getFileChooser()
				.getPreferredSize();
		FileChooserDialogs.setPreferredSize(SwingUtils.scaleSize(new Dimension(
				(int) Math.max(preferedSize.getWidth(), 1400), (int) Math
						.max(preferedSize.getHeight(), 600))));

		String filename = FileChooserDialogs.chooseFile(m_mainWindow,
				openFileTitle, filters, false,
				FileChooserDialogs.getUserDir(), false);
		if (filename != null) {
			openInTab(tab, filename);
		}
		// The original preferred size is restored whether or not a file was chosen.
		FileChooserDialogs.setPreferredSize(preferedSize);
	}

	@Override
	public String getHandlerName() {
		return "OpenFile";
	}

	@Override
	public boolean requiresTcl() {
		return false;
	}
}
