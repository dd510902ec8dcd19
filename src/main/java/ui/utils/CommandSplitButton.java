/*
 * Split button on the toolbar whose menu is rebuilt from command pairs each time it opens.
 * MenuPopulateListener calls buildMenuItem once per pair; each item is registered in the toolbar's
 * item map, and pairs carrying a second value become check-box items whose key goes into the
 * toggle-key map. Item state comes from the handler on the toolbar's base tab, read at build time.
 */
package ui.utils;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.utils.collection.couples.Pair;

class CommandSplitButton extends JideSplitButton {
	CommandSplitButton(ToolBar netlistModel, Icon icon, ArrayList cmds) {
		super(icon);
		host = netlistModel;
		m_cmds = cmds;
		
		// The UI is kept in a field so updateUI reinstalls this one instead of the look-and-feel
		// default.
		ui = ArrowSplitButtonUI.createUI(this);
		setUI(ui);

		//must be added after the setUI() is called
		addMenuListener(new MenuPopulateListener(this,host,m_cmds));
	}

    public int getOrientation() {
		return 1;
	}
	
	@Override
    public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Trims 4 pixels off the inherited height; e.g. 30 becomes 26.
		d.height = d.height - 4;
		return d;
	}

	final JMenuItem buildMenuItem(Pair cmdPair) {
		JMenuItem mi = null;
		if (cmdPair.getObj2() != null) {
			mi = new ResourceCheckBoxMenuItem((Command)cmdPair.getObj1(), true);
			host.m_toggleKeys.put((Command)cmdPair.getObj1(), (String) cmdPair.getObj2());
		} else {
			mi = new MenuItem((Command)cmdPair.getObj1());
		}
		host.m_menuItems.put((Command)cmdPair.getObj1(), mi);
		mi.setActionCommand(((Command)cmdPair.getObj1()).getCaption());
		// commands added to menu item to run
		CommandHandler h = host.m_baseTab.findCommand((Command)cmdPair.getObj1());
		mi.addActionListener(new CommandActionListener2(this, h));
		if (mi instanceof ResourceCheckBoxMenuItem) {
			ResourceCheckBoxMenuItem tmi = (ResourceCheckBoxMenuItem)mi;
			tmi.setState(h != null && h.canRunCommand());
		} else {
			mi.setEnabled(h != null && h.canRunCommand());
		}
		add(mi);
		return mi;
	}
	
	@Override
	public void updateUI() {
		setUI(ui);
		invalidate();
	}
	
	private ComponentUI ui;
	private ArrayList m_cmds;
	final ToolBar host;
}
