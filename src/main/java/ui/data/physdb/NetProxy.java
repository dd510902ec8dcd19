/*
 * Wraps a native net proxy for display, selection, sorting and Tcl access. Both constructors pass
 * the incoming pointer to a native constructor and keep the pointer it returns, so the wrapper
 * holds its own native proxy, which deleteCObject frees. Name, type and routing state are fetched
 * from native code on each call, and the name drives toString, the description and the ordering.
 */
package ui.data.physdb;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.CPtrHolder;
import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.Net;
import ui.utils.Strings;

public class NetProxy extends OwnedNativeObject implements Comparable, Selectable, TclAnyAccessor, CPtrHolder
{
    /**
     * The single-argument form marks the new native proxy as owned by this wrapper.
     */
    public NetProxy(long cPtr) {
        this(cPtr, true);
    }

    public NetProxy(long cPtr, boolean owned) {
        super(physdbi.new_NetProxy(cPtr), owned);
    }

    public void deleteCObject()
    {
        physdbi.delete_NetProxy(m_cPtr);
    }

    public boolean isPhysicalOnly()
    {
        return (physdbi.NetProxy_isPhysicalOnly(m_cPtr));
    }

    /** True when the proxy's net has routing. */
    public boolean isRouted()
    {
        return physdbi.NetProxy_isRouted(m_cPtr);
    }

    @Override
    public String getName() {
        return getNetName();
    }

    @Override
    public String formatName(Object obj) {
        return getName();
    }

    public String getNetName()
    {
        return physdbi.NetProxy_getNetName(m_cPtr);
    }

    /**
     * A zero pointer means there is no LH net and yields null.
     */
    public Net getLHNet() {
        long parentNet = physdbi.NetProxy_getLHNet(m_cPtr);
        if (parentNet == 0) {
            return null;
        }
        return new Net(parentNet);
    }

    public NetProxyType getType() {
        return NetProxyType.fromId(physdbi.NetProxy_getType(m_cPtr));
    }

    /**
     * Reads the type afresh instead of calling getType. Unknown ids become EMPTY in fromId, and
     * the default label falls through to the EMPTY case, so both cases give an empty string.
     */
    public String getTypeString() {
        NetProxyType typeId = NetProxyType.fromId(physdbi.NetProxy_getType(m_cPtr));
        switch (typeId) {
            default:
            case EMPTY:
                return "";
            case GND:
                return "GND";
            case VCC:
                return "VCC";
            case Z:
                return "High Impedence";
            case USED:
                return "Used";
            case ACTIVE:
                return "Active";
        }
    }

    public ObjectType getObjectType() {
        return ObjectType.NET_PROXY;
    }

    /**
     * Exposes the pointer of the native proxy created in the constructor, not the pointer
     * originally passed in.
     */
    @Override
    public long getCPtr2() {
        return m_cPtr;
    }

    @Override
    public String getTypeName() {
        return getObjectType().getName();
    }

    @Override
    public String getDescription2(boolean detailed) {
        return "Physical Net " + getName();
    }

    public int compareNatural(NetProxy netRef)
    {
        return Strings.getNaturalComparator().compare(getName(), netRef.getName());
    }

    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * Builds a new TclAny and has native code fill it from this proxy's pointer.
     */
    @Override
    public TclAny getSelf() {
        TclAny obj = new TclAny();
        physdbi.getTclAnyForNetProxy(getCPtr(), obj.getCPtr());
        return obj;
    }

    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }

    /**
     * The cast is unchecked, so comparing with a non-NetProxy throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareNatural((NetProxy) obj);
    }
}
