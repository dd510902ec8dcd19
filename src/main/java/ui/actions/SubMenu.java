/*
 * A JMenu carrying an HResource that supplies its tooltip and default name, with support for
 * recording menu use. MenuRunListener, installed by initSTRComponentListener, sets menuSelected
 * when the menu opens and clears it on close. getRobotCommand reads that flag to record either a
 * select or a dismiss. Mouse enter and exit go to a static hover-listener list shared by all
 * submenus and kept apart from MenuItem's list.
 */
package ui.actions;

import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.JMenu;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

public class SubMenu extends JMenu implements ResourceHolder, STRComponent
{
    private boolean recordable = true;
    
    private HResource m_resource;
    /**
     * Set by MenuRunListener once a selection has been queued and cleared on deselect; this flag,
     * not isSelected, tells a real selection from a dismissal.
     */
    boolean menuSelected;
    static ArrayList hoverListeners = new ArrayList();

    public SubMenu(String name, HResource resource)
    {
        super(name);
        // The caption is set as name first, so setResource renames only when the caption fails
        // Strings.isValid.
        setName(name);
        setResource(resource);
        installListeners();
    }

    public SubMenu(String name, HResource resource, MenuItem... items)
    {
        this(name, resource);
        for (MenuItem menuItem : items)
            add(menuItem);
    }

    /**
     * A submenu of one item with its enabled and visible state; a null item is left out.
     */
    public SubMenu(String name, HResource resource, MenuItem item, boolean enabled, boolean visible)
    {
        this(name, resource);
        if (item != null)
            add(item);
        // Enabled and visible states apply to the whole submenu, even when no item was given.
        setEnabled(enabled);
        setVisible(visible);
    }

    public void addItems(MenuItem... items)
    {
        for (MenuItem menuItem : items)
            add(menuItem);
    }

    private void installListeners()
    {
        addMouseListener(new MenuHoverForwarder(this));
        HSTRUtils.registerComponent(this);
    }

    public void setToolTipText(String toolTip)
    {
        // Tooltips are suppressed unless i18n display or the always-light preference is on.
        if (!HSystem.isShowI18n() && !(Preferences.getInstance()).isAlwaysLight())
        {
            super.setToolTipText(null);
            return;
        }
        // "LongDescription" is the value of Action.LONG_DESCRIPTION; an action with one gets a
        // detailed tooltip and the argument is ignored.
        if (getAction() != null && getAction().getValue("LongDescription") != null)
            toolTip = HToolTipUtils.generateDetailedToolTipText(getAction());
        else if (toolTip == null && m_resource != null)
            toolTip = m_resource.getDescription();
        toolTip = HToolTipUtils.processToolTipText(toolTip, getText(), m_resource);
        super.setToolTipText(toolTip);
    }

    public static void addHoverListener(MouseAdapter mouseAdapter)
    {
        hoverListeners.add(mouseAdapter);
    }

    public static void removeHoverListener(MouseAdapter mouseAdapter)
    {
        hoverListeners.remove(mouseAdapter);
    }

    public void setResource(HResource resource)
    {
        m_resource = resource;
        if (m_resource != null)
        {
            setToolTipText(m_resource.getDescription());
            if (!Strings.isValid(getName()))
                setName(m_resource.getEnumName());
        }
    }

    public HResource getResource()
    {
        return m_resource;
    }

    //
    // STRComponent
    //

    @Override
    public void initSTRComponentListener(Runnable r)
    {
        addMenuListener(new MenuRunListener(this, r));
    }
    
	@Override
	public String getRobotCommand()
	{
        // An unrecorded menu yields no command at all.
        if (!recordable) return null;
        if (menuSelected)
        // For a menu, isSelected() toggles each time you select
        // a menu / sub-menu hence cannot be used to determine whether
        // selection event happened or not - always returns true.
        return HRobotUtils.generateSelectMenuCommand(this);
        else
        return HRobotUtils.generateDismissMenu(this);
	}

    public void setRecordable(boolean b) {
        this.recordable = b;
    }
}
