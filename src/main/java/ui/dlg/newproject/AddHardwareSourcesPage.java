/*
 * Wizard page for hardware container sources, backed by a source chooser panel built from the
 * project name and path on the flow page. The panel's file list from getFiles(true) is read three
 * ways. getSourceFiles(true) returns it unfiltered, getSourceFiles(false) keeps only entries that
 * are not directories, and getSourceDirectories keeps only directories. The two filtered forms
 * together cover the whole list.
 */
package ui.dlg.newproject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.CreateSourceFileDialog;
import ui.dlg.addsource.SourceChooserPanel;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.wizard.ResourceWizardPage;

class AddHardwareSourcesPage extends ResourceWizardPage
{
	@SuppressWarnings("hiding")
	private static final String title = "Add Hardware Sources";
	private static final String DESCRIPTION = "Specify hardware container files, or directories containing hardware container files, to add to your project. You can also add sources later.";
	/**
	 * Read by the Next action to check for pending files; null until createWizardContent runs.
	 */
	SourceChooserPanel sourcesPanel;
	final ModalDialog wizard;

	public AddHardwareSourcesPage(ModalDialog wizard)
	{
		super(title, DESCRIPTION, PaResourceKeys.NewProjectWizard_SPECIFY_HARDWARE_CONTAINER_FILES);
		this.wizard = wizard;
	}
	
	public JComponent createWizardContent()
	{
		// Reads the project name and path from the flow page, so that page must already exist when
		// this content is created.
		sourcesPanel = new SourceChooserPanel(wizard, wizard.flowPage.getProjectName(), wizard.flowPage.getProjectPath(false),
				AddSourceType.HARDWARE_SOURCES);
		return sourcesPanel;
	}

	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		fireButtonEvent(3302, "NEXT");
		wizard.setNextAction(new AddHardwareSourcesNextAction(this, "Next >"));
	}
	
	public HashMap getHardwareSourceMap()
	{
		return sourcesPanel.getFilesByLibrary();
	}

	public ArrayList getSourceFiles(boolean includeToAdd)
	{
		
		// Returns the panel list as is, directories included; the else branch builds a new list of
		// plain files only, e.g. {fileA, dirB} gives {fileA}.
		if (includeToAdd)
		{
			return sourcesPanel.getFiles(true);
		}
		else
		{
			ArrayList list = new ArrayList();
			// only include files, not directories
			for (Iterator fileItr = sourcesPanel.getFiles(true).iterator(); fileItr
					.hasNext();)
			{
				File eachFile = (File) fileItr.next();
				if (!eachFile.isDirectory())
				{
					list.add(eachFile);
				}
			}
			return list;
		}
	}

	public ArrayList getSourceDirectories()
	{
		ArrayList list = new ArrayList();
		for (Iterator fileItr = sourcesPanel.getFiles(true).iterator(); fileItr
				.hasNext();)
		{
			File eachFile = (File) fileItr.next();
			if (eachFile.isDirectory())
			{
				list.add(eachFile);
			}
		}
		return list;
	}

	public SourceChooserPanel getSourcesPanel()
	{
		return sourcesPanel;
	}

	public CreateSourceFileDialog getSourcesModel()
	{
		CreateSourceFileDialog model = sourcesPanel.getNewFileDialog();
		return model;
	}
	
	public ExtendedTable getSourcesTable()
	{
		ExtendedTable table = sourcesPanel.getSourceTable();
		return table;
	}
}
