/*
 * Wizard page that hosts a constraints chooser panel and hands its table, file names, file dialog
 * and constraint set type to the wizard. The panel exists only after createWizardContent runs, so
 * every getter that reads it needs that call first. setupWizardButtons installs a Next action that
 * consults canAdvance. The page can then be left with no files listed, or with listed files that
 * pass validation.
 */
package ui.dlg.newproject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.design.ConstraintSetType;
import ui.dlg.constraints2.ConstraintsChooserPanel;
import ui.dlg.constraints2.ConstraintFileDialog;
import ui.resource.PaResourceKeys;
import ui.utils.jide.wizard.ResourceWizardPage;

class AddConstraintsPage extends ResourceWizardPage
{
	private ConstraintsChooserPanel constraintsPanel;
	final ModalDialog wizard;

	AddConstraintsPage(ModalDialog wizard)
	{
		super("Add Constraints (optional)");
		this.wizard = wizard;
		
		final String descriptionMsg = "Specify or create constraint files for physical and timing constraints.";
		final StringBuilder sb = new StringBuilder();
		sb.append("Specify or create ");
		sb.append("constraint files for physical and timing constraints.");
		setDescriptionAndResource(sb.toString(), 
			    PaResourceKeys.NewProjectWizard_SPECIFY_OR_CREATE_CONSTRAINT_FILES);		
	}
	
	public JComponent createWizardContent()
	{
		constraintsPanel = new ConstraintsChooserPanel(null, wizard);
		return constraintsPanel;
	}

	public void onPageShown()
	{
	}
	
	public JTable getTable()
	{
		return constraintsPanel.getTable();
	}
	
	private void dedupeList(final ArrayList<String> list)
	{
		if (list != null && list.size() != 0)
		{
			HashSet<String> set = new HashSet<String>(list);
			list.clear();
			list.addAll(set);
		}
	}
	
	public ConstraintFileDialog getConstraintsModel()
	{
		final ConstraintFileDialog fileDialog = constraintsPanel.getFileDialog();
		return fileDialog;
	}
			
	public Collection getFileNames()
	{
		return constraintsPanel.getFileNames();
	}
	
	public boolean hasConstraintFiles()
	{
		return constraintsPanel.isCopyIntoProject();
	}
	
	public ConstraintSetType getConstraintSet()
	{
		return constraintsPanel.getConstraintSetType();
	}

	@Override
	public void setupWizardButtons()
	{
		super.setupWizardButtons();
		// Set after the super call, so this page's own Next action is the last one the wizard
		// receives.
		wizard.setNextAction(new AddConstraintsNextAction(this, "Next >"));
	}
	
	final boolean canAdvance()
	{
		Collection files = getFileNames();
		// Short-circuits: a null or empty file list passes without validation; otherwise
		// validateFiles(false) decides, e.g. with two listed files the page advances only if that
		// call returns true.
		return (files == null || files.isEmpty() || constraintsPanel.validateFiles(false));
	}
}
