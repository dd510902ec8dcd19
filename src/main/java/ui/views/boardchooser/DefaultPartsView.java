package ui.views.boardchooser;

import java.util.List;

import ui.project.Project;

class DefaultPartsView extends BoardChooserPanel {
	final PartsView owner;

	DefaultPartsView(PartsView owner, Project project) {
		super(project);

		this.owner = owner;
	}
	
	@Override
	public List getBoardParts() {
		// A non-null list from the owner replaces the board chooser's own parts. The super
		// constructor already asks for the parts, before owner is set.
		List extras = owner != null ? owner.getExtraBoardParts() : null;
		if(null != extras) return extras;
		return super.getBoardParts();
	}
}
