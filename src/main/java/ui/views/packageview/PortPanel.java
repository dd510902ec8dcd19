/*
 * Paints only its child components, skipping its own background and border, and reports 10-pixel
 * insets on every side.
 */
package ui.views.packageview;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

class PortPanel extends JComponent {
	final PackageView2 packageView;

	PortPanel(PackageView2 view) {
		super();
		this.packageView = view;
	}

	public void paint(Graphics g) { // repaint subviews
		paintChildren(g);
	}

	public Insets getInsets() { return new Insets(10, 10, 10, 10); }
}
