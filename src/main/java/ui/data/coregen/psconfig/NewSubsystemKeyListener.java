/*
 * Listens for keys typed in the new-subsystem popup's name field, holding that popup as its owner.
 */
package ui.data.coregen.psconfig;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewSubsystemKeyListener extends KeyAdapter {
	
	final NewSubsystemPopup owner;
	
	NewSubsystemKeyListener(NewSubsystemPopup owner) 
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void keyTyped(KeyEvent e)
	{
	}

}
