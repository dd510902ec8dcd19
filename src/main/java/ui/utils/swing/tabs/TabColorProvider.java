/*
 * Supplies JIDE tab colors. The selected tab gets one foreground and background pair and every
 * other tab gets the other pair, chosen by comparing the index with the pane's current selection.
 * Null colors fall back to black text, a white selected background and a light gray unselected
 * background.
 */
package ui.utils.swing.tabs;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Color;

public class TabColorProvider implements JideTabbedPane.ColorProvider {
	
	private Color selectedForeground,
	unselectedForeground,
	selectedBackground,
	unselectedBackground;

	private TabbedPane tabPane;
	
	public TabColorProvider(TabbedPane recipientTabPane, Color selectedForeground, Color unselectedForeground, 
													Color selectedBackground, Color unselectedBackground, float gradRatio) {
		
		this.selectedForeground = selectedForeground;
		this.unselectedForeground = unselectedForeground;
		this.selectedBackground = selectedBackground;
		this.unselectedBackground = unselectedBackground;
		this.gradientRatio = gradRatio;
		this.tabPane = recipientTabPane;
		
		applyDefaults();
	}
	
	public TabColorProvider(TabbedPane recipientTabPane) {
		
		this.tabPane = recipientTabPane;
		applyDefaults();
	}

	// Apply defaults if necessary
	private void applyDefaults() {
		
		this.selectedForeground = this.selectedForeground == null ? Color.BLACK : this.selectedForeground;
		this.unselectedForeground = this.unselectedForeground == null ? Color.BLACK : this.unselectedForeground;
		this.selectedBackground = this.selectedBackground == null ? Color.WHITE : this.selectedBackground;
		this.unselectedBackground = this.unselectedBackground == null ? new Color(240, 240, 240) : this.unselectedBackground;
		// A ratio of -1 counts as unset and becomes 0.5.
		this.gradientRatio = this.gradientRatio == -1.0f ? 0.5f : this.gradientRatio;
	}
	
	public Color getBackgroundAt(int index) {
		
		// The selection is read on each call, so the colors follow the selection as it changes.
		if (tabPane.getSelectedIndex() == index)
			return selectedBackground;
		
		else return unselectedBackground;
	}

	public Color getForegroundAt(int index) {
		
		if (tabPane.getSelectedIndex() == index)
			return selectedForeground;
		
		else return unselectedForeground;
	}

	public float getGradientRatio(int index) { return gradientRatio; }
	
	
	/**
	 * Field initializers run before either constructor body, so this 0.5 stays with the short
	 * constructor and is overwritten by the full one.
	 */
	private float gradientRatio = 0.5f;
}
