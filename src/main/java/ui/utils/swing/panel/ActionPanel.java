/*
 * Wraps one action in a toolbar-style button inside a left-aligned flow panel with no gaps. The
 * panel starts hidden, so the caller must show it. Subclasses change the button by overriding
 * createButton.
 */
package ui.utils.swing.panel;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ToolbarButton;

/**
 * Panel for showing one button as a toolbar like button.
 */
public class ActionPanel extends JPanel {
	private final ToolbarButton button;

	/**
	 * Constructor.
	 */
	public ActionPanel(Action action, HResource resource) {
		this(null, action, resource);
	}

	/**
	 * Constructor.
	 */
	public ActionPanel(String title, Action action, HResource resource) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setBorder(SwingUtils.createEmptyBorder(1, 0, 1, 0));
		// createButton runs inside the constructor, before any subclass field initializers, so
		// overrides must not rely on subclass fields.
		button = createButton(title, action, resource);
		add(button);

		setVisible(false);
	}

	/**
	 * Createds the button.
	 */
	protected ToolbarButton createButton(String title, Action action, HResource resource) {
		ToolbarButton button = new ToolbarButton(action, resource);
		if (Strings.isValid(title)) {
			button.setText(title);
		}
		// Keeps the button's natural width but replaces its height with 200.0 passed through
		// SwingUtils.scaleSize.
		button.setPreferredSize(
			new Dimension(button.getPreferredSize().width, SwingUtils.scaleSize(200.0F)));
		return button;
	}

	/**
	 * @return the button of the panel.
	 */
	public ToolbarButton getButton() {
		return button;
	}
}
