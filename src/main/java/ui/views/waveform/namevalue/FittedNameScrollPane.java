/*
 * Keeps the inherited preferred height but replaces the width on every call with the name/value
 * table's current preferred width, so this pane widens and narrows with that table.
 */
package ui.views.waveform.namevalue;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Name scroll pane whose preferred width follows the name/value table.
 */
@SuppressWarnings("serial")
class FittedNameScrollPane extends NameTreeScrollPane {

	final WaveformNameValuePanel owner;
	FittedNameScrollPane(WaveformNameValuePanel owner, Component view) {
		super(owner, view);		
		this.owner = owner;
		
	}
	@Override
	public Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		dim.width = owner.nameValueTable.getPreferredSize().width;
		return dim;
	}
}
