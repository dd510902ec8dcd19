/*
 * A JidePopupMenu bound to an HResource: setting the resource derives the tooltip and, where
 * needed, the component name, and tooltips show only in i18n display mode. Helpers list the child
 * components, keep only the menu items, or find an item by its caption. Added actions take their
 * tooltip from MenuItem's rules, and in robot mode each resource's popup is logged on its first
 * display only.
 */
package ui.actions;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

/**
 * HJidePopupMenu
 */

public class ScrollableList extends JidePopupMenu implements ResourceHolder
{
    private HResource m_resource;

    public ScrollableList(HResource resource)
    {
        setResource(resource);
    }

    public ScrollableList(String name, HResource resource)
    {
        super(name);
        setResource(resource);
    }

    public ArrayList getAllComponents()
    {
        Component[] components = getComponents();
        ArrayList componentList = new ArrayList(components.length);
        for (Component currentComponent : components)
            componentList.add(currentComponent);
        return componentList;
    }

    public ArrayList getMenuItems()
    {
        Component[] components = getComponents();
        ArrayList menuItems = new ArrayList(components.length);
        for (Component currentComponent : components)
        {
            // Any JMenuItem subclass is kept, submenus included; separators and other components
            // are dropped.
            if (currentComponent instanceof JMenuItem)
                menuItems.add((JMenuItem) currentComponent);
        }
        return menuItems;
    }

    public JMenuItem findMenuItemByText(String menuItemText)
    {
        for (Iterator iterator = getMenuItems().iterator(); iterator.hasNext();)
        {
            JMenuItem menuItem = (JMenuItem) iterator.next();
            // The match ignores case and the first item in child order wins; null is returned when
            // none matches.
            if (menuItem.getText().equalsIgnoreCase(menuItemText))
                return menuItem;
        }
        return null;
    }

    public void setToolTipText(String toolTip)
    {
        // Unlike MenuItem, the always-light preference does not turn tooltips on here; only i18n
        // display does.
        if (!HSystem.isShowI18n())
        {
            super.setToolTipText(null);
            return;
        }
        super.setToolTipText(HToolTipUtils.processToolTipText(toolTip));
    }

    public void setResource(HResource resource)
    {
        m_resource = resource;
        if (m_resource != null)
        {
            setToolTipText(m_resource.getDescription());
            // The resource's enum name is used only when the component has no name that passes
            // Strings.isValid.
            if (!Strings.isValid(getName()))
                setName(m_resource.getEnumName());
        }
    }

    public HResource getResource()
    {
        return m_resource;
    }

    public JMenuItem add(Action action)
    {
        JMenuItem menuItem = super.add(action);

        Object resourceObject = action.getValue("resource_key");
        // null check not needed
        if (resourceObject instanceof HResource)
            menuItem.setToolTipText(new MenuItem(action, (HResource) resourceObject).getToolTipText());

        return menuItem;
    }

    /**
     * Creates a mouse listener for the given component.
     */
    public MouseAdapter createItemMouseListener(Component component)
    {
        return new Parameter(this, component);
    }

    public void addNotify()
    {
        super.addNotify();
        if (m_resource != null && HSystem.isRobotRunningMode())
        {
            // avoid logging duplicates
            String name = "HJidePopupMenu addNotify: " + m_resource.getEnumName();
            // The shared history list is keyed by the resource's enum name, so opening the same
            // popup again in a run adds no further log line.
            if (!HSTRUtils.ms_historyList.contains(name))
            {
                HSystem.log(name, false, true);
                HSTRUtils.ms_historyList.add(name);
            }
        }
    }
}
