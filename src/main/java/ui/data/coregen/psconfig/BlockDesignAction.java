package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toolbar action that tells the panel's listeners a block design was requested, passing a null
 * value.
 */
public class BlockDesignAction extends AbstractAction 
{
	final PsConfigBasePanel basePanel;
	
	protected BlockDesignAction(PsConfigBasePanel basePanel) 
	{
		this.basePanel = basePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		basePanel.fireEvent("PS UltraScale+ Block Design", null);
	}
}
