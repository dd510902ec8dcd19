package ui.views.schematic;

import javax.swing.JScrollBar;

// named after the schematic host
@SuppressWarnings("serial")
class HorizontalScrollBar extends JScrollBar {
	HorizontalScrollBar(SchematicView2 schView, int orientation, int value, int extent, int min, int max) {
		super(orientation,value,extent,min,max);
		this.view = schView;
	}

	@Override
	public String getName() {
		// The name is null while there is no schematic host, and follows the host's name once
		// there is one.
		if (view == null) return super.getName(); // unbound while the base constructor runs
		return this.view.schematicHost != null ? this.view.schematicHost.getName() + "_hscrollBar" : null;
	}

	final SchematicView2 view;

}
