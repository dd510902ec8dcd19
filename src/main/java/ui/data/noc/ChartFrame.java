/*
 * Wraps a native NoC component handle held in m_cPtr and answers every query by passing that
 * handle to nocutilsi, so each getter reads current engine state rather than a Java copy. Derived
 * views build on those calls: getMode and getColor classify the component from its kind and its
 * master, slave and switch flags, and the link getters turn native channel vectors into Java
 * lists. It also serves as a Selectable, using the component name for display and reporting itself
 * as a NoC component kind.
 */
package ui.data.noc;

import java.awt.Color;
import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.html.HTMLUtils;

public class ChartFrame extends NativeObject implements Selectable
{
    public ChartFrame(long objectReference)
    {
        super(objectReference);
    }

    /**
     * Get the name of the Noc Component.
     */
    @Override
    public String getName()
    {
        return nocutilsi.Component_getName(m_cPtr);
    }

    public ObjectKind getCompType()
    {
        return ObjectKind.fromId(nocutilsi.Component_getCompType(m_cPtr));
    }

    public ChartFrame getParent()
    {
        // A zero reference means the engine reports no parent, returned as null; otherwise each
        // call wraps the result in a new ChartFrame, so two calls give distinct wrappers over the
        // same handle.
        long parentRef = nocutilsi.Component_getParent(m_cPtr);

        if (parentRef != 0L)
        {
            return new ChartFrame(parentRef);
        }
        else
        {
            return null;
        }

    }

    public String getNoHierName()
    {
        return nocutilsi.Component_getNoHierName(m_cPtr);
    }

    public int getTag()
    {
        return (int)nocutilsi.NOCXgdUtils_getComponentTag(m_cPtr);
    }

    public boolean isMaster()
    {
        return nocutilsi.Component_isMaster(m_cPtr);
    }

    public boolean isSlave()
    {
        return nocutilsi.Component_isSlave(m_cPtr);
    }

    public boolean isSwitch()
    {
        return nocutilsi.Component_isSwitch(m_cPtr);
    }

    /** True when the NoC compiler failed to route the component's traffic. */
    public boolean isFailed()
    {
        return nocutilsi.Component_isFailed(m_cPtr);
    }

    /** True when a traffic instance is placed on the component. */
    public boolean isPlaced()
    {
        return nocutilsi.Component_isPlaced(m_cPtr);
    }

    public String getMode()
    {
        // Master is tested before slave, and anything that is neither is reported as "Switch"
        // without consulting isSwitch.
        if (isMaster())
            return "Master";
        else if (isSlave())
            return "Slave";

        return "Switch";
    }

    public Color getColor()
    {
        ObjectKind kind = getCompType();

        // The first match wins, tested in this order: ME interface, DDR kind, master kind, slave
        // kind, then the switch flag. An ME interface whose getNoHierName() result is empty skips
        // the other tests and gets the placed-component background colour, as does any component
        // that matches none of them.
        if (kind.isMeInterface())
        {
            if (getNoHierName().length() > 0)
            {
                return Preferences.getInstance().getTextColor(Preferences.nocMeChannel);
            }
        }
        else if (kind.isDdr())
            return Preferences.getInstance().getTextColor(Preferences.nocDdrc);
        else if (kind.isMasterType())
            return Preferences.getInstance().getTextColor(Preferences.nocMaster);
        else if (kind.isSlaveType())
            return Preferences.getInstance().getTextColor(Preferences.nocSlave);
        else if (isSwitch())
            return Preferences.getInstance().getTextColor(Preferences.nocSwitch);

        return Preferences.getInstance().getBackgroundColor(RenderElement.PLACED_NOC_COMPONENT);
    }

    public ArrayList getAllLinks()
    {
        ArrayList res = new ArrayList();
        // Source links come first, then sink links, and nothing is removed if the same link
        // appears in both.
        res.addAll(getSourceLinks());
        res.addAll(getSinkLinks());

        return res;
    }

    public ArrayList getSourceLinks()
    {
        ArrayList list = new ArrayList();
        long ref = nocutilsi.Component_getAllSourceLinks(m_cPtr);
        // A zero reference yields the empty list built above instead of a vector wrapper.
        if (ref != 0L)
        {
            NocChannelVector v = new NocChannelVector(ref, false);
            return v.toList();
        }
        return list;
    }

    public ArrayList getSinkLinks()
    {
        ArrayList list = new ArrayList();
        long ref = nocutilsi.Component_getAllSinkLinks(m_cPtr);
        if (ref != 0L)
        {
            NocChannelVector v = new NocChannelVector(ref, false);
            return v.toList();
        }
        return list;
    }

    @Override
    public String formatName(Object o)
    {
        return getName();
    }

    @Override
    public ResourceItem getKind()
    {
        return ObjectType.NOC_COMPONENT;
    }

    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean b)
    {
        String aux = "NoC Site: " + getName();

        if (b) aux = HTMLUtils.createHTMLString(aux);

        return aux;
    }

    @Override
    public String toString()
    {
        return getName();
    }
}
