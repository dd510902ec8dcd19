/*
 * Asks which of several conflicting sets of unsaved constraint changes to keep, and records the
 * answer in the owning UnsavedChangesGuard's collections when OK is pressed. With exactly one
 * stale design view and no text editors it shows one checkbox; otherwise it shows one radio button
 * per design view plus one for all text editors, in one group so only one can win. onOK moves the
 * chosen entry into modifiedTabs or filesToSave and every other entry into deferredTabs or
 * reservedTabs.
 */
package ui.views.save;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ButtonGroup;

import ui.data.design.DesignGroup;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;
import ui.views.codeview.SourceFile;

class ConflictDialog extends MessageDialog {
	
	/**
	 * Filled only in radio-button mode; onOK treats null here as the checkbox mode.
	 */
	private HashMap componentToDesign; // radio button -> ViewContext2 or list of text editors
	private DesignGroup designSet;
	private ArrayList designs;
	private ArrayList textEditorFiles;
	private ResourceCheckBox designCheckBox;
	final UnsavedChangesGuard owner;

	@Override
	protected String getInfoText() {
		String infoText;

		if (isSingleStaleDesign()) {
			infoText = "Constraint set '" + ((ViewContext2)designs.get(0)).getDesign().getTopDesign().getName() +
				"' has been edited in memory and on disk.";
		} else {
            infoText =  "There are unsaved changes to constraints set '" + designSet.getName() +
                "' in multiple editors. Please choose which changes to save.";
		}
		return infoText;
	}
	
	@Override
	protected HResource getInfoResource() {
		String title = "A constraint set has been edited in memory and on disk.";
		String message = "There are unsaved changes to  a constraint set in multiple editors. Please choose which changes to save.";

		return isSingleStaleDesign()
		    ? ResourceStrings2.SaveProjectUtils_CONSTRAINT_SET_HAS_BEEN_EDITED_IN
            : ResourceStrings2.SaveProjectUtils_THERE_UNSAVED_CHANGES_TO_CONSTRAINT;
	}
	
	/**
	 * True only for one design view, no text editor files and a stale design; this picks both the
	 * message and the checkbox layout.
	 */
	private boolean isSingleStaleDesign() {
		return ((designs.size() == 1) && (textEditorFiles == null) && 
			    ((ViewContext2)designs.get(0)).getDesign().isStale());
	}
	
	public ConflictDialog(
		UnsavedChangesGuard x,
		DesignGroup designSet,
		ArrayList designs,
		ArrayList textEditorFiles)
	{             
		super(x.m_planAheadTab.getTopLevelFrame(), 2, "Save Constraints Conflict");
		this.owner = x;
		this.designSet = designSet;
		this.designs = designs;
		this.textEditorFiles = textEditorFiles;
		// Fields are assigned before init() so any overridden content method it triggers already
		// sees them.
		init();
	}

	@Override
	protected Component createActionContent() {
		int i = 0;
		ButtonGroup buttonGroup = new ButtonGroup();
		ResourceRadioButton rb;

		GridPanel panel = getBorderedPanel("Changes to Save");

		if (isSingleStaleDesign()) {
		    // Only one view is in the list in this mode, so exactly one checkbox is made, checked
		    // by default.
		    Iterator it = designs.iterator();
		    while (it.hasNext()) {
			    ViewContext2 view = (ViewContext2)it.next();
				designCheckBox = panel.createCheckBox(0, 0, owner.describeDesign(view.getDesign()), true,
				        (HResource) null, true, true);
		    }
		} else {

			componentToDesign = new HashMap();
			
			Iterator it = designs.iterator();
			while (it.hasNext()) {
				ViewContext2 view = (ViewContext2)it.next();

				// The first design's button starts selected.
				rb = new ResourceRadioButton(owner.describeDesign(view.getDesign()), 
						(i == 0), (HResource) null);

				buttonGroup.add(rb);
				panel.addComponent(0,
						i,
						rb,
						true);
				
				componentToDesign.put(rb, view);

				// Row counter: a stale design takes two rows. Example: A stale and B fresh put A
				// at row 0, A's warning at row 1 and B at row 2.
				i += 1;

				if (view.getDesign().isStale()) {
					String plainText = "is out-of-date. Save will overwrite data on disk.";
					String toolTip = "'" + view.getDesign().getName() + "' " + ResourceStrings2.SaveProjectUtils_IS_OUT_OF_DATE_SAVE_WILL_OVERWRITE;
					HLabel staleIndicator =  
						panel.createLabel(
								0,
								i++, 
								"'" + view.getDesign().getName() + "' is out-of-date. Save will overwrite data on disk.",
								ResourceStrings2.SaveProjectUtils_IS_OUT_OF_DATE_SAVE_WILL_OVERWRITE,
                        HIcon.WARNING.getSmallIcon(),
								true);
					staleIndicator.setToolTipText(toolTip);
					// indent the warning under its radio button
					staleIndicator.setBorder(SwingUtils.createEmptyBorder(0, 33, 0, 0));
				}
			}

			if (textEditorFiles != null) { // text editors holding unsaved changes
				String detailMsg = "Text Editor";
				String message = "Text Editor";
				// Builds a label such as "Text Editors - a.xdc, b.xdc"; the s is added only for
				// more than one file, and fileCount just marks that a comma goes before every name
				// after the first.
				if (textEditorFiles.size() > 1) {
					message += "s";
				}
				message += " - ";
				
				int fileCount = 0;
				it = textEditorFiles.iterator();
				while (it.hasNext()) {
					if (fileCount != 0) {
						message += ", ";
					}
					fileCount = 1;
					SourceFile srcFile = (SourceFile)it.next();
					message += srcFile.getFile().getName();
				}
				
				rb = new ResourceRadioButton(message, ResourceStrings2.SaveProjectUtils_TEXT_EDITOR);
				
				buttonGroup.add(rb);
				panel.addComponent(0,
						i,
						rb,
						true);

				// The whole file list maps to one button, so all text editor changes are kept or
				// reserved together.
				componentToDesign.put(rb, textEditorFiles);
			}
		}

		return panel;
	}

	@Override
	public Dimension getPreferredSize() {
	    Dimension size = super.getPreferredSize();
		// Width is at least 500; height stays as computed.
		size.width = Math.max(size.width, 500);
		return size;
	}
	
	@Override
	public void onOK() {
		Set components;
		
		if (componentToDesign != null) {
		    components = componentToDesign.keySet();
		    
		    Iterator it = components.iterator();
			
			// HashMap key order is arbitrary, which does not matter because each button only adds
			// its own entry to the owner's collections.
			while (it.hasNext()) {
			    ResourceRadioButton rb = (ResourceRadioButton)it.next();
			    Object o = componentToDesign.get(rb);
			    if (o instanceof ViewContext2) {
				    ViewContext2 view = (ViewContext2)o;
			        // The selected design's changes will be saved; every other design view is
			        // deferred.
			        if (rb.isSelected()) {
					    owner.modifiedTabs.add(view);
				    }
				    else {
					    owner.deferredTabs.add(view);
                    }
				} else {
				    ArrayList files = (ArrayList)o;
			        // Selected: the editor files are queued for saving; otherwise they go to
			        // reservedTabs.
			        if (rb.isSelected()) {
					    owner.filesToSave.addAll(files);
				    }
				    else {
					    owner.reservedTabs.addAll(files);
                    }
					  
                }
			}
        }
		else if (designCheckBox != null) {
			// Checkbox mode: checked saves the single stale design, unchecked defers it.
			ViewContext2 view = (ViewContext2)designs.get(0);
			if (designCheckBox.isSelected()) {
				owner.modifiedTabs.add(view);
			} else {
				owner.deferredTabs.add(view);
			}
		}
		
		// The guard's collections are filled before the base class handles OK.
		super.onOK();
	}
}
