package ui.utils.jide.pane;

import com.jidesoft.plaf.basic.BasicCollapsiblePaneUI;

/**
 * The UI a collapsible pane keeps across look-and-feel changes: the pane pins it in its updateUI,
 * so the pane is always painted in the current UI style rather than a default pane UI.
 */
public class CollapsiblePaneStyleUI extends BasicCollapsiblePaneUI {
}
