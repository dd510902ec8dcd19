/*
 * Computes the preferred size of the HTML pane inside an HTextPanel so that its text wraps to a
 * chosen width. That width comes from the parent, or from the owner's fitWidth setting when the
 * parent has none. The height is then taken from the root view laid out at that width.
 */
package ui.utils.swing.panel;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.text.View;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;

class HTextPane extends EditorPane {
	final HTextPanel owner;

	HTextPane(HTextPanel owner, HResource resource) {
		super(resource);
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		int w = 0;
		if (getParent() != null) {
			w = getParent().getSize().width;
		}
		if (w <= 0) {
			// No usable parent width.
			if (owner.fitWidth) {
				w = super.getPreferredSize().width;
			} else {
				w = SwingUtils.scaleSize(250.0F);
			}
		}

		Dimension superPrefSize = super.getPreferredSize();
		// If the natural width already fits within the chosen width, no wrapping is needed and the
		// natural size is returned unchanged.
		if (w > superPrefSize.width) {
			return superPrefSize;
		}

		View v = getUI().getRootView(this);
		v.setSize(w, Integer.MAX_VALUE);
		int preferedHeight = (int) (v.getPreferredSpan(View.Y_AXIS));

		int preferedWidth = w;
		Dimension labelsPreferedWidth = (new JTextArea(owner.getText())).getPreferredSize();
		// The width never drops below that of a plain JTextArea holding the text returned by
		// getText.
		preferedWidth = Math.max(preferedWidth, labelsPreferedWidth.width);
		return new Dimension(preferedWidth, preferedHeight);
	}
}
