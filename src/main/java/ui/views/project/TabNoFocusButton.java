/*
 * Tab button for code document groups that hands its icon, size, position, visibility and painting
 * to a TabButtonPainter built for the button's side. Under the Synthetica look and feel it paints
 * the full button when an icon exists and only a glyph otherwise; under any other look and feel it
 * paints as the superclass does.
 */
package ui.views.project;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.TabButtonPainter;

class TabNoFocusButton extends JideTabbedPane.NoFocusButton {
	private final     TabButtonPainter  renderer;
	final CodeDocumentTdiGroup group;

	public TabNoFocusButton(CodeDocumentTdiGroup group, int side) {
		// The qualified superclass call ties this inner-class button to the given tab group.
		group.super(side);
		this.group = group;
		renderer = new TabButtonPainter(side);
	}

	@Override
	public Icon getIcon() {
		// Falls back to the inherited icon when the painter has none; getPreferredSize falls back
		// the same way.
		return (renderer.getIcon() == null) ? super.getIcon() : renderer.getIcon();
	}

	@Override
	public boolean isVisible() {
		// The button is hidden whenever the painter cannot paint a background, whatever the
		// inherited visibility is.
		return renderer.isBackgroundPaintable() && super.isVisible();
	}

	@Override
	public void setBounds(int x, int y, int w, int h) {
		// The painter maps x to a padded position and y to an offset; width and height pass
		// through unchanged.
		super.setBounds(
				renderer.getPaddingForType(x),
				renderer.getOffsetForType(y),
				w,
				h);
	}

	@Override
	public Dimension getPreferredSize() {
		return (renderer.getPreferredSize() == null) ? super.getPreferredSize() : renderer.getPreferredSize();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (HLookAndFeel.isSyntheticaLNF()) {
			if (getIcon() != null) {
				renderer.paintButton(
						this,
						g,
						isEnabled(),
						isMouseOver(),
						isMousePressed(),
						group.isShowCloseButtonOnMouseOver(),
						getWidth(),
						getHeight(),
						group.getTabPlacement(), false);
			}
			else {

				// A disabled button has its hover and pressed state cleared first, so the glyph is
				// drawn in its plain state.
				if (!isEnabled()) {
					setMouseOver(false);
					setMousePressed(false);
				}

				renderer.paintGlyph(
						g,
						isEnabled(),
						isMouseOver(),
						isMousePressed(),
						group.isShowCloseButtonOnMouseOver(),
						getWidth(),
						getHeight(),
						group.getTabPlacement());
			}
		}
		else {
			super.paintComponent(g);
		}
	}
}
