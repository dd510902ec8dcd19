/*
 * Synth popup-menu UI that first asks JIDE's addScrollPaneIfNecessary for a popup and falls back
 * to the standard Synth popup only when that call returns null.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicJidePopupMenuUI;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.synth.SynthPopupMenuUI;

public class PopupMenuUI extends SynthPopupMenuUI {

	public PopupMenuUI()
	{
		super();
	}
	
	public static ComponentUI createUI( JComponent c ) {
		return new PopupMenuUI();
	}
	
	@Override
	public Popup getPopup(JPopupMenu popup, int x, int y)
	{
		Popup pop = BasicJidePopupMenuUI.addScrollPaneIfNecessary(popup, x, y);
		
		if(pop != null)
			return pop;
		else
			return super.getPopup( popup, x, y );
	}
}
