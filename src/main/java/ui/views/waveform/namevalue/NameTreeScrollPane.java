package ui.views.waveform.namevalue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Scroll pane that does not absorb any key strokes.
 * 
 */
@SuppressWarnings("serial")
class NameTreeScrollPane extends JScrollPane {

	final WaveformNameValuePanel owner;

	NameTreeScrollPane(WaveformNameValuePanel owner, Component view) {
		super(view);
		this.owner = owner;
		
		 // Vertical scrolling is never shown here; the vertical position is set from the value
		 // list's y offset instead.
		 setBorder(null);
		 setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		 setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		 
		 // The viewport background matches the name/value background, so the area outside the view
		 // blends in.
		 getViewport().setBackground(owner.waveformView.m_executive.m_nameValueBgColor);

		if (view == owner.nameTree || view == owner.valueList) {
		}
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// key bindings are never processed by this scroll pane
		return false;
	}
}
