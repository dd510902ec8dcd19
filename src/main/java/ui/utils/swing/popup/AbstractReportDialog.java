/*
 * Keeps a title and the lazy panel that holds it, and returns itself as the content pane, so code
 * written for a dialog adds straight into this BorderLayout panel. Subclasses supply the reset and
 * close buttons; createButton gives each one the same scaled size and a fallback icon, and
 * createTabTrailingComponent packs the two flush right with no gaps.
 */
package ui.utils.swing.popup;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.dock.LazyComponentPanel;

/**
 * Base of an options panel shown in the collapsible side of a LazyComponentPanel: it is its own
 * content pane (BorderLayout), knows the lazy panel that holds it, and makes the small reset and
 * close buttons of its title bar, or of the tab trailer under Synthetica.
 */
public abstract class AbstractReportDialog extends JPanel {

	private final String title;
	private final LazyComponentPanel parentPanel;

	protected AbstractReportDialog(String title, LazyComponentPanel parentPanel) {
		super(new BorderLayout());
		this.title = title;
		this.parentPanel = parentPanel;
		// The title also becomes the component name.
		setName(title);
	}

	public String getTitle() {
		return title;
	}

	public LazyComponentPanel getParentPanel() {
		return parentPanel;
	}

	public Container getContentPane() {
		return this;
	}

	protected abstract ResourceButton createCloseButton();

	protected abstract ResourceButton createResetButton();

	/**
	 * A flat icon button of the title bar size running the given action.
	 */
	protected ResourceButton createButton(Action action) {
		ResourceButton button = new ResourceButton(action, RdiResource.HPopupTitle_CLOSE);
		// An action with no small icon of its own gets the close icon, so the button never shows
		// up blank.
		if (action.getValue(Action.SMALL_ICON) == null) {
			button.setIcon(HLookAndFeel.CLOSE_ICON);
		}
		button.setPreferredSize(getButtonSize());
		return button;
	}

	protected Dimension getButtonSize() {
		return SwingUtils.scaleSize(22, 22);
	}

	/**
	 * The reset and close buttons, for the trailing side of the tab strip.
	 */
	protected JComponent createTabTrailingComponent() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		panel.setOpaque(false);
		// Reset is added before close, so close is the rightmost button.
		panel.add(createResetButton());
		panel.add(createCloseButton());
		return panel;
	}

	public void cleanup() {
		// Only the child components are dropped; the title and the parent panel reference stay
		// set.
		removeAll();
	}
}
