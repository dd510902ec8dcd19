package ui.dlg.settings;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This is the KeyReleaseApplier class that updates the page state after keyRelease actions. Eg: When keys are entered 
 * in a JTextField the keyReleased method gets triggered automatically and the page state is updated.
 * 
 */
class KeyReleaseApplier extends KeyAdapter{
	final ThirdPartyToolsPage dialog;
	
	KeyReleaseApplier (ThirdPartyToolsPage dialog){
		this.dialog = dialog;
	}
	
	/**
	 * Called on release rather than press, so the field already holds the typed character when the
	 * page state is updated.
	 */
	public void keyReleased (KeyEvent e)
	{
		this.dialog.enableApplyButton ();
	}
}
