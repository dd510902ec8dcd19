/*
 * Listens for an action and shrinks the fonts of the view that owns a tree table panel. It reaches
 * the view through the panel's m_view and calls decreaseFontSizeAction, which steps by 2 points.
 */
package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Decreases the font size of the panel's view.
 */
class DecreaseFontSizeListener implements ActionListener
{
	final HGenericTreeTablePanel treePanel;
	DecreaseFontSizeListener(HGenericTreeTablePanel treeTablePanel)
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
		treePanel.m_view.decreaseFontSizeAction();
	}
}
