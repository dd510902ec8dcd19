/*
 * Builds a bold, painted title bar for popups on top of ResourceTitledPanel. Every constructor
 * funnels into the five-argument one, which stores its parts and calls init to place the
 * decorations. The left decoration is a given check box, or else a scaled icon. The right
 * decoration is a panel holding an optional extra component followed by a close button wired to
 * the close listener. getPreferredSize then widens the panel's own size by those right-side parts.
 */
package ui.utils.jide.popup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.resource.AppResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;

/**
 * A consistent 'title bar' for popups. Includes a close button when a close listener is given.<BR>
 */
public class PopupTitleBar extends ResourceTitledPanel {

	final private Component rightComponent;
	final private ActionListener closeListener;
	final private HIcon m_icon;
	final private JCheckBox checkBox;
	
	/**
	 * Stays null when no close listener is passed, so getCloseButton can return null.
	 */
	private ResourceJideButton closeButton;

	public PopupTitleBar(HIcon icon, String title, ActionListener closeListener) {
		this(null,icon,title,null,closeListener);
	}
	
	public PopupTitleBar(String titleString, ActionListener closeListener) {
		this(titleString,null,closeListener);
	}
	
	public PopupTitleBar(String titleString, Component rightComponent_, ActionListener closeListener) {
		this(null,null,titleString,rightComponent_,closeListener);
	}

	public PopupTitleBar(JCheckBox ckbBox,String titleString, Component rightComponent_, ActionListener closeListener) {
		this(ckbBox,null,titleString,rightComponent_,closeListener);
	}
	

	/*icon can be null for no icon.
	 */
	public PopupTitleBar(HIcon icon, String titleString, Component rightComponent_, ActionListener closeListener) {
		this(null,icon,titleString,rightComponent_,closeListener);
	}
	
	
	/**
	 * Any of the check box, icon, right component and close listener may be null; each null one is
	 * simply left out of the bar.
	 */
	public PopupTitleBar(JCheckBox ckbBox, HIcon icon, String titleString, Component rightComponent_, ActionListener closeListener) {
		super(titleString, false, true);
		setOpaque(false);
		this.checkBox = ckbBox;
		this.m_icon = icon;
		titleOffset = 25;
		this.rightComponent = rightComponent_;
		this.closeListener = closeListener;
		
		// Content container is empty, but needed
		JPanel panel = new JPanel();
		
		panel.setPreferredSize(new Dimension(0 ,0 ));
		setContentContainer(panel);

		init();
	}

	private void init() {
		setTitlePainter(HColorUtils.createBackgroundPainter());
		titleOffset = 25;
		setDecorationEnabled(true);
		Font f = getTitleFont().deriveFont(Font.BOLD);
		setTitleFont(f);
		
		// Format: FlowLayout(align, hgap, vgap)
		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 1));
		rightPanel.setOpaque(false);
		
		// A check box takes the left slot in preference to the icon, so an icon passed along with
		// a check box never appears.
		if (checkBox!=null) {
			checkBox.setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
			setLeftDecoration(checkBox);
		} else if (m_icon!=null) {
			JLabel l = new JLabel(m_icon.getScaledIcon(78, 16));
			l.setBorder(SwingUtils.createEmptyBorder(2, 3, 2, 3));
			setLeftDecoration(l);
		}
		
		if (rightComponent != null) {	
			rightPanel.add(rightComponent);
		}
	
		// The close button is created only here and only when there is a listener, so it sits to
		// the right of any right component in the right-aligned flow.
		if (closeListener!=null) {
			closeButton = new ResourceJideButton(HLookAndFeel.CLOSE_ICON, "Close", AppResource.HPopupTitle_CLOSE);			
			closeButton.setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
			closeButton.addActionListener(closeListener);
			rightPanel.add(closeButton);
		}

		setRightDecoration(rightPanel);

	}

	@Override
	public Dimension getPreferredSize() {
		
		// Adds the preferred widths of the right component and the close button to the base size
		// and keeps its height; e.g. a base of 120 wide with a 40-wide component and a 22-wide
		// button gives 182.
		Dimension dim = super.getPreferredSize();

		int extraWidth = 0;
		if (rightComponent!=null) {
			extraWidth += rightComponent.getPreferredSize().width;
		}
		if (closeButton!=null) {
			extraWidth += closeButton.getPreferredSize().width;
		}
		return new Dimension(dim.width + extraWidth,dim.height);
	}

	
	public ResourceJideButton getCloseButton(){
		return closeButton;
	}

}
