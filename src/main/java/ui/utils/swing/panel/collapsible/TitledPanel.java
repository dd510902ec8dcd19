/*
 * Builds an HPanel framed by SwingUtils.createTitledBorder(title, indent, boldStyle). Constructors
 * without a layout use BorderLayout, and those with a component put it at CENTER. Missing flags
 * default to true, and a lone indent flag is passed for boldStyle as well.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.border.Border;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

/**
 * Panel with a titled border.
 * 
 */
public class TitledPanel extends HPanel {

	public TitledPanel(String title, LayoutManager layoutManager) {
		super(layoutManager);
		setTitledBorder(title, true, true);
	}

	public TitledPanel(String title, LayoutManager layoutManager, boolean indent) {
		// indent doubles as boldStyle, so both flags always get the same value here.
		this(title, layoutManager, indent, indent);
	}

	public TitledPanel(String title, LayoutManager layoutManager, boolean indent, boolean boldStyle) {
		super(layoutManager);
		setTitledBorder(title, indent, boldStyle);
	}

	public TitledPanel(String title) {
		super(new BorderLayout());
		setTitledBorder(title, true, true);
	}

	public TitledPanel(String title, Component component) {
		// Defaults indent, and with it boldStyle, to true.
		this(title, component, true);
	}

	public TitledPanel(String title, Component component, boolean indent) {
		this(title, component, indent, indent);
	}

	public TitledPanel(String title, Component component, boolean indent,
			boolean boldStyle) {
		super(new BorderLayout());
		setTitledBorder(title, indent, boldStyle);
		add(component, BorderLayout.CENTER);
	}

	private void setTitledBorder(String title, boolean indent, boolean boldStyle) {
		Border titledBorder = SwingUtils.createTitledBorder(title, indent, boldStyle);

		setBorder(titledBorder);
	}
}
