/*
 * Document component that holds a workspace reference and returns a null tooltip for its tab.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;

import javax.swing.JComponent;

class DocumentTooltipComponent extends DocumentComponent {

	final Workspace2	owner;

	DocumentTooltipComponent(Workspace2 workspace, JComponent component, String name, String title) {
		super(component, name, title);
		owner = workspace;
	}

	@Override
	public String getTooltip() {
		return null;
	}
}
