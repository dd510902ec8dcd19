/*
 * Listens for an action and enlarges the fonts of the view that owns a tree table panel. It
 * reaches the view through the panel's m_view and calls increaseFontSizeAction, which steps by 2
 * points.
 */
package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Increases the font size of the panel's view.
 */
class IncreaseFontSizeListener implements ActionListener
{
	final HGenericTreeTablePanel treePanel;
	IncreaseFontSizeListener(HGenericTreeTablePanel treeTablePanel)
	{
		this.treePanel = treeTablePanel;
	}

	/*
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		treePanel.m_view.increaseFontSizeAction();
	}
}
