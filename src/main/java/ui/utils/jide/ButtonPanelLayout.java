package ui.utils.jide;

/**
 * Enumeration of button panel layouts for the dual list editor.
 */
public enum ButtonPanelLayout {
	LEFT_RIGHT_BUTTON_PANEL,
	TOP_BOTTOM_BUTTON_PANEL,
	SELECTED_LIST_BUTTON_PANEL
}
