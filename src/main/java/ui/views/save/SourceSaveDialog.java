/*
 * Dialog for designs whose data changed both in memory and on disk, offering Reload, Save, an
 * optional Don't Save, and Cancel. One design is preselected with no list; several get a checkbox
 * each, all checked, whose listeners keep selectedDesigns and deselectedDesigns in step and enable
 * Save and Reload only while something is selected. After it closes the caller reads isCancelled
 * and the two sets: Save leaves them as chosen, Don't Save sets both to null, and Reload starts
 * the refresh itself and closes as cancelled with null sets.
 */
package ui.views.save;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HTextPanel;

public class SourceSaveDialog extends MessageDialog {

	private static final String DESIGN_MODIFIED_TITLE = "Design Modified on Disk";
	private GridPanel designPanel;
	/**
	 * Next grid row for a design checkbox.
	 */
	private int nextRow = 0;
	private List designs;
	/**
	 * Package-visible so the button and checkbox listeners can change them; both become null after
	 * Reload or Don't Save.
	 */
	HashSet selectedDesigns = new HashSet();
	HashSet deselectedDesigns = new HashSet();
	private ResourceButton2 reloadButton, saveButton, dontSaveButton;
	private boolean cancelled = false;  // this flag is set when the dialog is cancelled
	private boolean showDontSave = false; // whether or not the Don't Save button is shown
	private Project m_project;
	private PlanAheadTab m_planAheadTab;

	public SourceSaveDialog(PlanAheadTab planAheadTab, Project project, List sourceFiles, boolean showDontSave) {             
		super(planAheadTab.getTopLevelFrame(), 2, DESIGN_MODIFIED_TITLE);
		m_planAheadTab = planAheadTab;
		m_project = project;
		designs = sourceFiles;
		this.showDontSave = showDontSave;
		init();
	}

	@Override
	protected String getInfoText() {
		// Info text is built by createInfoContent instead of these two hooks.
		return null;
	}

	@Override
	protected HResource getInfoResource() {
		return null;
	}

	@Override
	protected Component createInfoContent() {
		String infoText, detailText, question;
		String infoTipText = "";
		
		// One design names its top design in the text; several get a generic sentence. The tooltip
		// joins the resource detail text with the question resource.
		if (designs.size() == 1) {
			detailText = ResourceStrings2.SaveProjectUtils_CONSTRAINT_SET + " '" +
						((Design)designs.get(0)).getTopDesign().getName() + "' " +
						ResourceStrings2.SaveProjectUtils_HAS_BEEN_EDITED_IN_MEMORY_AND_ON_DISK;

			infoText = "Constraint set '" +
						((Design)designs.get(0)).getTopDesign().getName() +
						"' has been edited in memory and on disk.";

		} else {
			detailText = ResourceStrings2.SaveProjectUtils_MULTIPLE_CONSTRAINT_SETS_HAVE_BEEN_EDITED.getDescription(); 
			infoText = "Multiple constraint sets have been edited in memory and on disk."; 
		}
		question = "What would you like to do?";
		infoTipText = detailText + " " + ResourceStrings2.SaveProjectUtils_WHAT_WOULD_YOU_LIKE_TO_DO;

		HTextPanel infoPanel = getInfoComponent(infoText + "\n" + question, ResourceStrings2.SaveProjectUtils_WHAT_WOULD_YOU_LIKE_TO_DO);
		infoPanel.setToolTipText(infoTipText);
		return infoPanel;
	}

	@Override
	protected Component createActionContent() {
		if (designs.size() == 1) {
			// A single design is selected without any control, so Save and Reload act on it
			// directly.
			selectedDesigns.add((Design)designs.get(0));
			return null;
		}
		
		designPanel = getBorderedPanel("Choose Designs");
		Iterator i = designs.iterator();
		while (i.hasNext()) {
			addDesignCheckBox((Design)i.next());
		}
		return designPanel;
	}

	private void addDesignCheckBox(Design design) {
		// Every checkbox starts checked, so every design starts selected.
		selectedDesigns.add(design);
		// The run name is shown only when the project has more than one session of this design
		// kind. Example: type name X, name run2 and top design top give "X Design - run2 - top",
		// or "X Design - top" with one session.
		boolean multipleCOs = m_project.countSessionsOfType(design.getDesignKind()) > 1;
		String runDesc = (multipleCOs) ? design.getName() + " - " : ""; 

		String x = design.getTypeName() + " Design - " + runDesc + design.getTopDesign().getName();
		ResourceCheckBox cb = designPanel.createCheckBox(0, nextRow++, x, true, (HResource) null, true, true);
		cb.setToolTipText(design.getTypeName() + " " + ResourceStrings2.SaveProjectUtils_DESIGN + " - " + runDesc + design.getTopDesign().getName()); 
		cb.setFocusable(false);
		cb.addActionListener(new DesignCheckBoxListener(this, cb, design));
	}

	final void updateButtons() {
		// Both buttons turn disabled once the last checkbox is cleared.
		saveButton.setEnabled(selectedDesigns.size() > 0);
		reloadButton.setEnabled(selectedDesigns.size() > 0);		
	}

	@Override
	protected void addReplyPanelButtons(JPanel replyPanel) { 
		// ms_tipUseCaption is a static field, so it is assigned anew right before each button is
		// created.
		HResourceUtils.ms_tipUseCaption = "Reload design from disk";
		reloadButton = this.createButton("Reload", ResourceStrings2.SaveProjectUtils_RELOAD);
		
		HResourceUtils.ms_tipUseCaption = "Save memory changes";
		saveButton = this.createButton("Save", ResourceStrings2.SaveProjectUtils_SAVE);
		
		HResourceUtils.ms_tipUseCaption = "Proceed without saving";
		dontSaveButton = this.createButton("Don't Save", ResourceStrings2.SaveProjectUtils_DONT_SAVE);
		
		ResourceButton2 cancelButton = this.createButton("Cancel", ResourceStrings2.SaveProjectUtils_CANCEL);
		
		reloadButton.addActionListener(new ReloadListener(this));
		saveButton.addActionListener(new SaveListener(this));
		// Don't Save is always built and wired, but only added to the panel when showDontSave is
		// true.
		dontSaveButton.addActionListener(new DontSaveListener2(this));
		cancelButton.addActionListener(new CancelListener2(this));

		// make buttons the same width
		int maxw = Math.max(Math.max(0, reloadButton.getPreferredSize().width), saveButton.getPreferredSize().width);
		if (showDontSave) {
			maxw = Math.max(maxw, dontSaveButton.getPreferredSize().width);
		}
		SwingUtils.setPreferredWidth(saveButton, maxw);
		SwingUtils.setPreferredWidth(reloadButton, maxw);
		SwingUtils.setPreferredWidth(dontSaveButton, maxw);
		SwingUtils.setPreferredWidth(cancelButton, maxw);
		
		replyPanel.add(reloadButton);
		replyPanel.add(saveButton);
		if (showDontSave) {
			replyPanel.add(dontSaveButton);
		}
		replyPanel.add(cancelButton);
		
		// set reload button as 'default'
		getRootPane().setDefaultButton(reloadButton);
	}
	
	final void reloadDesigns() {
		this.setVisible(false);
		// The dialog is hidden before the reload starts; afterwards the sets are emptied and
		// nulled and onCancel closes it, so isCancelled returns true.
		UnsavedChangesGuard.runBatchTask(m_planAheadTab, m_project, selectedDesigns);
		selectedDesigns.clear();
		selectedDesigns = null;
		deselectedDesigns.clear();
		deselectedDesigns = null;
		this.onCancel();
	}
	 
	@Override
	public void onCancel() {
		// Set first, then the base class handles the close.
		cancelled = true;
		super.onCancel();
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public Collection getSelectedDesigns() {
		return selectedDesigns;
	}
	
	public HashSet getDeselectedDesigns() {
		return deselectedDesigns;
	}
	
	@Override
	public Dimension getPreferredSize() {
	    Dimension size = super.getPreferredSize();
		// Minimum width is 400 passed through scaleSize; height is unchanged.
		size.width = Math.max(ui.utils.swing.SwingUtils.scaleSize(400.0F), size.width);
		return size;
	}
}
