/*
 * Horizontal header strip made of a 5-pixel strut, a bold title label and glue, so any components
 * added afterwards sit at the right edge. The label's padding is taken from the JideTabbedPane tab
 * insets. addCloseButton appends after the glue, so each close button lands on the right.
 */
package ui.utils.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.FrameControlsPanel;

/**
 * Title panel with optional "close" button.
 */
public class TitledHeaderPanel extends HPanel {
	private final HLabel titleLabel;		
	
	public TitledHeaderPanel(String title, HResource resource) {
		setOpaque(true);
		// BOXLayout line up horizontally rather than vertically
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		// leading gap before the label
		add(Box.createHorizontalStrut(5));
		titleLabel = new HLabel(title, resource);
		setBackground(HColorUtils.getSyntheticaTitlePanelBackground());
		// setTitleForeground uses titleLabel, so it can only be called after the label has been
		// created on the line above.
		setTitleForeground(HColorUtils.getLabelForeground());				
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));

		// Pad the label using the tab insets of JideTabbedPane.

		Insets tabInsets = UIManager.getInsets("JideTabbedPane.tabInsets");
		// The vertical padding is half the top tab inset plus one, using integer division; a top
		// inset of 5 gives 3 pixels above and below. The UIManager key must be defined, because
		// getInsets returns null otherwise.
		int b = tabInsets.top / 2 +1 ;
		titleLabel.setBorder(BorderFactory.createEmptyBorder(b, tabInsets.left, b, tabInsets.right));

		add(titleLabel);
		// pushes close button to right-hand side
		add(Box.createHorizontalGlue());
	}

    public void setTitleForeground(Color color) {
        titleLabel.setForeground(color);
    }
	
	public void addCloseButton(Action action, HResource resource) {
		ResourceButton closeButton = new ResourceButton(action, resource);		
		closeButton.setRequiresTcl(false);		
        closeButton.setIcon(getCloseIcon());
        closeButton.setPreferredSize(FrameControlsPanel.buttonSize);
		add(closeButton);
	}
	
	/**
	 * Subclasses can override this to supply another icon; by default it reuses the look and
	 * feel's minimize icon.
	 */
	protected Icon getCloseIcon() {
		return HLookAndFeel.MINIMIZE_ICON;
	}

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
}
