/*
 * Close button for one tab that hands its icon, preferred size, horizontal offset, visibility and
 * painting to a TabButtonPainter built for that tab index. Where the painter returns a null icon
 * or size, the JIDE NoFocusButton default is used instead.
 */
package ui.utils.swing.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

import ui.utils.swing.button.TabButtonPainter;

class TabCloseButton extends JideTabbedPane.NoFocusButton {

	private final TabButtonPainter buttonIconHelper;
	
	final TabbedPane tabPane;

	public TabCloseButton(TabbedPane tabPane, int index) {
		// NoFocusButton is an inner class, so the superclass constructor call needs the enclosing
		// tabbed pane instance as qualifier.
		tabPane.super(index);
		buttonIconHelper = new TabButtonPainter(index);
		this.tabPane = tabPane;
	}

	public @Override Icon getIcon() {
		return (buttonIconHelper.getIcon() == null) ? super.getIcon() : buttonIconHelper.getIcon();
	}

	public @Override boolean isVisible() {
		// Shown only when the painter reports its background as paintable, in addition to the
		// normal visibility.
		return buttonIconHelper.isBackgroundPaintable() && super.isVisible();
	}

	public @Override void setBounds(int x, int y, int width, int height) {
		// Only x is changed, by the painter's offset; y and the size pass through.
		super.setBounds(buttonIconHelper.getOffsetForType(x), y, width, height);
	}

	public @Override Dimension getPreferredSize() {
		return (buttonIconHelper.getPreferredSize() == null) ? super.getPreferredSize() : buttonIconHelper.getPreferredSize();
	}

	protected @Override void paintComponent(Graphics g) {

		if (getIcon() != null) {

			buttonIconHelper.paintButton(this, g, isEnabled(), isMouseOver(), isMousePressed(),
					tabPane.isShowCloseButtonOnMouseOver(), getWidth(), getHeight(), tabPane.getTabPlacement(), false);
		}
		else {
			// When there is no icon, a disabled button has its hover and pressed flags cleared
			// before the glyph is drawn, so it never draws as hovered or pressed.
			if (!isEnabled()) {
				setMouseOver(false);
				setMousePressed(false);
			}
			buttonIconHelper.paintGlyph(g, isEnabled(), isMouseOver(), isMousePressed(),
					tabPane.isShowCloseButtonOnMouseOver(), getWidth(), getHeight(), tabPane.getTabPlacement());
		}
	}
}
