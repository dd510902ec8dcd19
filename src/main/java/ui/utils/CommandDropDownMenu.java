package ui.utils;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;

import ui.actions.MenuItem;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.button.ResourceSplitButton;
import ui.views.BaseTab;

/**
 * A button with a drop-down menu having a set of command supplied items. 
 * If a {@link BaseTab} instance is supplied to this button, then enabledness of
 * the button and its menu items is defined by the handlers of the associated
 * commands on that tab. Otherwise, the button's own enabled state is used.
 * <br/>
 * The reference to the {@link BaseTab} instance can be changed
 * via the {@link #setBaseTab(BaseTab)} method.
 */
@SuppressWarnings("serial")
public class CommandDropDownMenu extends ResourceSplitButton {
	private ComponentUI ui; //UI layer that extends the base layer for the given look-and-feel.
	
	/**
	 * Constructs a new <code>CommandDropDownMenu</code> with an initial HResource and list of
	 * commands, showing icons of the commands in the menu items.
	 *
	 * @param	p	the {@link BaseTab} that needs to compute states of commands.
	 * @param	icon	the image set as the icon of the button.
	 * @param	toolTip	the string passed to the button together with the resource.
	 * @param	r	the resource bundle of the button
	 * @param	cmds	the commands that are accessible from this button's drop-down menu
	 *
	 */
	public CommandDropDownMenu(BaseTab p, Icon icon, String toolTip, HResource r, ArrayList cmds) {
		this(p, icon, toolTip, r, cmds, true);
	}
	
	/**
	 * Constructs a new <code>CommandDropDownMenu</code> with an initial HResource and list of
	 * commands.
	 *
	 * @param	p	the {@link BaseTab} that needs to compute states of commands.
	 * @param	icon	the image set as the icon of the button.
	 * @param	toolTip	the string passed to the button together with the resource.
	 * @param	r	the resource bundle of the button
	 * @param	cmds	the commands that are accessible from this button's drop-down menu
	 * @param	showItmIcon	whether to show icons of contained commands as menu item icons. 
	 *
	 */
	public CommandDropDownMenu(BaseTab p, Icon icon, String toolTip, HResource r, ArrayList cmds, boolean showItmIcon) {
		//display corner arrow in any case, as needed to show a drop-down menu.
		super(HIcon.createCornerArrowOverlayIcon(icon), toolTip, r);
		// Read later by createMenuItem(Command), so it must be set before any item is created.
		m_showMenuItemIcon = showItmIcon;
		
		m_baseTab = p;
		
		//Set Command List
		m_cmds = cmds;
		
		// Clicking any part of the button opens the menu instead of running a default action.
		setAlwaysDropdown(true);
			
		setFocusable(false);

		// The UI is stored so updateUI can reapply it after look-and-feel changes instead of
		// installing the default one.
		ui = GrayIconSplitButtonUI.createUI(this);
		
		// updateUI may run from the superclass constructor before ui is set; this call installs
		// the real UI.
		setUI(ui);
		
		//must be added after the setUI() is called
		addMenuListener(new DropDownMenuListener(this));
	}
	
	/**
	 * Sets the reference to the {@link BaseTab} instance, used for 
	 * computation of enabledness state of established commands. 
	 * @param p the {@link BaseTab} instance to use. Passing a <code>null</code> 
	 * reference is allowed. 
	 */
	public void setBaseTab(BaseTab p) { m_baseTab = p; }
	
	/**
	 * Creates menu items from contained commands. 
	 */
	protected void createMenuItems() {
		// The list is unchecked; a non-Command element fails with ClassCastException here.
		for (Command cmd: (ArrayList<Command>)m_cmds)
			createMenuItem(cmd);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
    public Dimension getPreferredSize() {
		// Fallback edge length when there is no icon, giving a 26 x 26 button.
		int prefSize = 26; //base size of a tool icon, used when there is no icon.
		
		// The button is square: its side is the larger of icon width and height plus insets, e.g.
		// a 16 x 20 icon gives 30.
		int w = Math.max( 
				(getIcon() != null ? getIcon().getIconWidth() + getInsets().left + getInsets().right : prefSize), 
				(getIcon() != null ? getIcon().getIconHeight() + getInsets().top + getInsets().bottom : prefSize));
		return new Dimension(w, w);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Insets getInsets() {
		// A new object each call, so callers may change it freely.
		return new Insets(5,5,5,5);
	}
	
	public int getOrientation() {
		return 0;
	}
	
	/**
	 * Returns the enabled state of the button. If commands and a base tab are
	 * set, the button is enabled when any of the commands can be run on
	 * {@link #m_baseTab}; otherwise the button's own enabled state is returned.
	 *
	 * @return true if button and associated commands are enabled
	 */
	@Override
	public boolean isEnabled() {
		// With both commands and a base tab, the button's own enabled flag is ignored.
		boolean usrEnabled = false;
		if (m_cmds != null && m_baseTab != null) {
			for (Command c : (ArrayList<Command>) m_cmds) {
				CommandHandler ch = m_baseTab.findCommand(c);
				//if one is enabled then enable drop down button
				if (ch !=null && ch.canRunCommand()) {
					// One runnable command is enough to enable the whole button.
					return true;
				}
			}
			// Commands exist but none can run, including an empty list.
			usrEnabled = false;
		} else
			usrEnabled = super.isEnabled();
		return usrEnabled;
	}
	
	/**
	 * Creates menu item for the given cmd and adds defined properties and
	 * attaches action listener that runs associated command handler when 
	 * the item is selected.
	 * @param cmd the {@link ui.frmwork.Command} reference to get menu item settings and 
	 * command handle.
	 * @return the new instance of a {@link MenuItem}
	 */
	protected MenuItem createMenuItem(Command cmd) {
		return createMenuItem(cmd, m_showMenuItemIcon);
	}
	
	/**
	 * Creates menu item for the given cmd and adds defined properties and
	 * attaches action listener that runs associated command handler when 
	 * the item is selected.
	 * @param cmd the {@link ui.frmwork.Command} reference to get menu item settings and 
	 * command handle.
	 * @param showItmIcon whether to show the icon in the created item.
	 * @return the new instance of a {@link MenuItem}
	 */
	protected MenuItem createMenuItem(Command cmd, boolean showItmIcon) {
		MenuItem mi = new MenuItem(cmd);
		if (!showItmIcon) {
			mi.setIcon(null);
		}
		mi.setActionCommand(cmd.getCaption());
		// Without a base tab the item gets no listener and keeps the state MenuItem gave it.
		CommandHandler ch = null;
		
		// commands added to menu item to run
		if (m_baseTab != null) {
			ch = m_baseTab.findCommand(cmd);
			// The listener is added even when no handler is found; it then does nothing.
			mi.addActionListener(new CommandMenuItemListener(this, ch));

			mi.setRequiresTcl(ch != null && ch.requiresTcl());
			mi.setEnabled(ch != null && ch.canRunCommand());
			// Items whose handler is missing are hidden as well as disabled.
			mi.setVisible(ch != null && ch.canShowCommand());
		}
		
		add(mi);
		return mi;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateUI() {
		// Reapplies the stored UI so a look-and-feel change keeps the custom split-button look.
		setUI(ui);
		invalidate();
	}
	
	/**
	 * Flag whether to copy icon from the corresponding command to
	 * newly created {@link MenuItem} instance.
	 */
	protected boolean m_showMenuItemIcon;
	
	/**
	 * Reference used by button to retrieve associated commands for
	 * used during determining of enabled/disabled states of the button.
	 */
	protected BaseTab m_baseTab;
	
	/**
	 * Commands that are placed into the drop-down menu. Their handlers
	 * process actions on items and determine enabledness of contained items. 
	 */
	protected ArrayList m_cmds;
}
