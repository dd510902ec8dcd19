package ui.views.gadget;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.jide.gadget.GadgetTitleBar;
import ui.utils.jide.pane.SectionPaneUI;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;

/**
 *  SectionPane is the pane that forms each gadget section
 */
public class SectionPane extends CollapsiblePane {

	private ViewType viewType;
	private SectionPaneUI paneUi = new SectionPaneUI();
	private GadgetTitleBar buttonBar;

	/**
	 * Pane captioned by the view type's name. viewType is set only after the delegated constructor
	 * runs.
	 */
	public SectionPane(ViewType viewType, Icon icon) {
		this(viewType.getName(), icon);
		this.viewType = viewType;
	}

	public SectionPane(String title, Icon titleIcon) {
		super(formatTitle(title));

		setUI(paneUi);

		// The title bar is hidden and the button bar replaces the title component. Title clicks
		// never collapse the pane.
		getContentPane().setBorder(SwingUtils.createEmptyBorder(9, 4, 7, 4));
		setShowTitleBar(false);
		getContentPane().setOpaque(true);

		getContentPane().setBackground(getContentBackground());
		setContentBorderVisible(false);
		setTitlePaneOpaque(false);
		setStyle(0);
		setTitleIcon(titleIcon);
		setFocusable(true);
		setRequestFocusEnabled(true);
		setFocusPainted(false);
		setShowExpandButton(false);
		setBackground(Color.white);

		createButtonBar(title);
		setTitleComponent(buttonBar);

		// do not collapse when the title is clicked
		setCollapseOnTitleClick(false);
	}

	/**
	 * Under the Synthetica look and feel the title is upper-cased; otherwise it is bolded via
	 * HTML. For example, "Timing" becomes "TIMING" or "<html><b>Timing</b></html>".
	 */
	private static String formatTitle(String title) {
		if (HLookAndFeel.isSyntheticaLNF()) {
			return title.toUpperCase();
		} else {
			return "<html><b>" + title + "</b></html>";
		}
	}

	/**
	 * Return the background color for the pane content.
	 * @return the background color for the pane content.
	 */
	public static Color getContentBackground() {
		if (HLookAndFeel.isSyntheticaLNF()) {
			return HColorUtils.getDialogPanelBackground();
		} else {
			return Color.WHITE;
		}
	}

	private void createButtonBar(String title) {
		buttonBar = new GadgetTitleBar();
	}

	private ResourceButton createButton(Icon icon, String name, HResource description) {
		ResourceButton button = new ResourceButton(icon, name, description);
		// Narrows the button's margin to 2 on each side and 1 on top and bottom.
		Insets margin = button.getMargin();
		margin.left = 2;
		margin.right = 2;
		margin.top = 1;
		margin.bottom = 1;
		button.setMargin(margin);
		return button;
	}

	/**
	 * Update the icon for the button according to the pane's expanded/collapsed state.
	 */
	private void updateIcon(ResourceButton button) {
		if (isCollapsed()) {
			button.setIcon(((ThemePainter) UIDefaultsLookup.get("Theme.painter")).getCollapsiblePaneDownMask());
		} else {
			button.setIcon(((ThemePainter) UIDefaultsLookup.get("Theme.painter")).getCollapsiblePaneUpMask());
		}
	}

	/**
	 * Add the specified button to the pane's toolbar.
	 * @param button the button to add to the pane's toolbar.
	 */
	protected void addButton(AbstractButton button) {
		// Inserts at index 0, so the most recently added button comes first.
		buttonBar.addButton(button, 0);
	}

	/**
	 * Reset the pane UI after an L&F change.
	 */
	@Override
	public void updateUI() {
		// Reinstalls the same SectionPaneUI so a look-and-feel change never swaps in a default UI.
		setUI(paneUi);
	}

	public ViewType getViewType() {
		return viewType;
	}
}
