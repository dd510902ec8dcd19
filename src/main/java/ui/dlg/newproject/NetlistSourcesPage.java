/*
 * Wizard page holding a SourceChooserPanel for gate-level sources, exposing its files, directories
 * and top file to the rest of the wizard. The panel is built only in createWizardContent, so every
 * getter except getFiles needs that call first. isOK validates the choice when NextSourcesAction
 * runs: it requires a top-module file unless some entry is a directory, and every source directory
 * must exist.
 */
package ui.dlg.newproject;

import com.google.common.collect.Iterables;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.MessageDialogs;

/** A wizard page for selecting the netlist, Block Design and IP sources
 * to add to the project.
 */
class NetlistSourcesPage extends ResourceWizardPage {

	public static final String TITLE = "Add Netlist Sources";
	public static final String DESCRIPTION =
			"Specify netlist, Block Design, and IP files to add to your project. Use the 'Add Files' button " +
			"to select the file that contains the design 'Top' module and part.";
	
	SourceChooserPanel sourcesPanel;
	/**
	 * Lists replayed once into the new panel in createWizardContent and then cleared; null means
	 * nothing is pending.
	 */
	private ArrayList pendingFiles;
	private ArrayList pendingDirectories;
	final ModalDialog wizard;

	protected NetlistSourcesPage(ModalDialog wizard) {
		super(TITLE, DESCRIPTION, PaResourceKeys.NewProjectWizard_SPECIFY_NETLIST_BLOCK_DESIGN_AND_IP);
		this.wizard = wizard;
	}

	public JComponent createWizardContent() {
		// Project name and path are read from the flow page at this moment, so that page must
		// already hold them.
		sourcesPanel = new SourceChooserPanel(wizard, wizard.flowPage.getProjectName(), wizard.flowPage.getProjectPath(false), AddSourceType.GATELEVEL_SOURCES);
		if(pendingFiles != null) {
			// Clearing first makes the replayed lists replace whatever the new panel starts with.
			sourcesPanel.clear();
			sourcesPanel.addFileList(pendingFiles, false);
			sourcesPanel.setFiles(pendingDirectories);
			sourcesPanel.updateButtons();
			pendingFiles = null;
			pendingDirectories = null;
		}
		return sourcesPanel;
	}

	public ArrayList getFiles(boolean includeExtInfo) {
		// Before createWizardContent the panel is null, so an empty list is returned.
		if(sourcesPanel == null) {
			return new ArrayList();
		}
		if(includeExtInfo) {
			return sourcesPanel.getFiles(true);
		} else {
			// Without extension info, directories are dropped, for example [a.edf, ipdir] yields
			// [a.edf].
			ArrayList allFiles = sourcesPanel.getFiles(true);
			ArrayList filteredFiles = new ArrayList();
			for(Object element : allFiles) {
				File f = (File) element;
				if(!f.isDirectory()) {
					filteredFiles.add(f);
				}
			}
			return filteredFiles;
		}
	}

	public ArrayList getDirectories() {
		// Unlike getFiles, this has no guard and needs the panel to exist.
		ArrayList allFiles = sourcesPanel.getFiles(true);
		ArrayList filteredDirs = new ArrayList();
		for(Object element : allFiles) {
			File f = (File) element;
			if(f.isDirectory()) {
				filteredDirs.add(f);
			}
		}
		return filteredDirs;
	}
	
	
	public String getFileName() {
		File f = sourcesPanel.getPrimaryFile();
		return (f != null) ? f.getPath() : null;
	}

	public ArrayList getSourcePaths() {
		ArrayList paths = new ArrayList();
		// Paths come from the panel's own directory list rather than from getDirectories, one path
		// string per File.
		for(File element : sourcesPanel.getDirectories()) {
			paths.add(element.getPath());
		}
		return paths;
	}

	public boolean isComplete() {
		// Completeness here means only that the copy-sources option is selected.
		return sourcesPanel.isCopySourcesSelected();
	}

    @Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.setNextAction(new NextSourcesAction(this, "Next >"));
	}

	public SourceChooserPanel getSourcesPanel() {
		return sourcesPanel;
	}

	public boolean isOK() {
		// need to make sure a primary file exists
		if(sourcesPanel.getTopModuleFile() == null && sourcesPanel.getFileCount() > 0) {
			// Any directory among the sources is accepted in place of a top file.
			if(!Iterables.any(sourcesPanel.getSourceTable().getFiles(),new DirectoryPredicate(this))) {
				MessageDialogs.showMessage(this, "A file has not been specified as 'Top'. Use the 'Add Files' button " +
						"to select the file that contains the design 'Top' module and part.",
						"Missing 'Top'", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		ArrayList sps = getSourcePaths();
		if (!sps.isEmpty()) {
			// Null paths are skipped; the first path that does not exist shows an error and fails
			// the check.
			for (String sp : (ArrayList<String>) sps) {
				if (sp != null) {
					File f = new File(sp);
					if (!f.exists()) {
						MessageDialogs.showMessage(this, "The directory '" + f + "' does not exist.\n" +
								"Please specify a valid directory name.", "Missing Directory",
								JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
		}
		return true;
	}
}
