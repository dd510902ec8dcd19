/*
 * Dialog for group path constraints. It supplies its info text and resource, builds a
 * GroupPathCreationPanel2 editor, and focuses that editor's group name field first.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;

/**
 * Dialog for creating group path constraints.
 */
@SuppressWarnings({ "serial" })
public class GroupPathCreationPanel extends AbstractEditPanel {

	// These flags are static and non-final, so a change made through any instance applies to all
	// of them.
	static boolean SHOW_HINT = true;
	
	static boolean SHOW_ADVANCED = false;

	static boolean SKIP_VALIDATION = false;

	// Default weight
	static float DEFAULT_WEIGHT = 1.0f;
	
	
	/**
	 * Creates a new {@link GroupPathCreationPanel}.
	 */
	public GroupPathCreationPanel(ViewContext2 viewContext, PanelContext panelContext, boolean fromRename) {
		super(viewContext, panelContext, fromRename);
	}

	@Override
	protected String getInfoText() {
		return "Groups a set of paths for cost function calculations, primarily for timing analysis. Timing paths can be specified generally as from a startpoint, "+
				"or to an endpoint, or as from-through-to specific points.";
	}

	@Override
	protected HResource getInfoResource() {
		return PAResourceEtoH.GroupPathCreationPanel_GROUPS_SET_OF_PATHS_FOR_COST_FUNCTION;		
	}

	@Override
	protected AbstractPanel createEditor() {
			return new GroupPathCreationPanel2(this);			
	}

	// The cast relies on createEditor having produced a GroupPathCreationPanel2.
	@Override
	protected JComponent getDefaultFocusComponent() {
		return ((GroupPathCreationPanel2)editor).groupNameField;
	}
}
