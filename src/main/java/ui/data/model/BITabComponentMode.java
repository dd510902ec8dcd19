/*
 * Wraps one configuration mode of a tab component and exposes it as a Selectable whose kind is
 * RSB_BOARD_COMP_MODE. Names, enable state, interface lists and options all come from native calls
 * on m_cPtr. Interface and option vectors are wrapped with the owner flag false and copied into
 * ArrayLists.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.device.DeviceHandle;
import ui.data.rsb.rsbenginei;

public class BITabComponentMode extends NativeObject implements Selectable {
    public BITabComponentMode(long cPtr)
    {
        super(cPtr);
    }

    @Override
    public String getName()
    {
        return rsbenginei.RSBBITabComponentMode_getName(m_cPtr);
    }

    public String getDisplayName()
    {
        String displayName = rsbenginei.RSBBITabComponentMode_getDisplayName(m_cPtr);
        // Falls back to getName when the native display name is null or empty. toString also uses
        // this, so lists show the display name.
        return displayName != null && displayName.length() != 0 ? displayName : getName();
    }

    public boolean isEnabled()
    {
        StringVector reasons = new StringVector();
        // The reasons filled by the native check are discarded here; getDisabledReason repeats the
        // check in order to read them.
        return rsbenginei.RSBBITabComponentMode_is_enabled(m_cPtr, reasons.getCPtr());
    }

    public String getDisabledReason()
    {
        StringVector reasons = new StringVector();
        // Runs the native enable check again and returns its first reason, or an empty string when
        // the mode is enabled.
        return !rsbenginei.RSBBITabComponentMode_is_enabled(m_cPtr, reasons.getCPtr()) ? reasons.firstOrEmpty() : "";
    }

    public DeviceHandle getBoardComponentMode()
    {
        long ptr = rsbenginei.RSBBITabComponentMode_getBoardComponentMode(m_cPtr);
        if (ptr != 0L) {
            return new DeviceHandle(ptr);
        } else {
            return null;
        }
    }

    public ArrayList getInterfaces()
    {
        StringVector intfs = new StringVector(rsbenginei.RSBBITabComponentMode_getInterfaces(m_cPtr), false);
        return intfs.toList();
    }

    public ArrayList getRequiredInterfaces()
    {
        StringVector intfs = new StringVector(rsbenginei.RSBBITabComponentMode_getRequiredInterfaces(m_cPtr), false);
        return intfs.toList();
    }

    public BiTabInterfaceAttr getPreferredOption()
    {
        long ptr = rsbenginei.RSBBITabComponentMode_get_prferred_option(m_cPtr);
        if (ptr != 0L) {
            return new BiTabInterfaceAttr(ptr);
        } else {
            return null;
        }
    }

    public ArrayList getOptions()
    {
        ArrayList options = new ArrayList();
        long ptr = rsbenginei.RSBBITabComponentMode_get_options(m_cPtr);
        // A zero pointer leaves the list empty; otherwise each option in the vector is wrapped as
        // a BiTabInterfaceAttr, in order.
        if (ptr != 0L) {
            for(BiTabInterfaceIter iter = (new BiTabInterfaceVector(ptr, false)).createIter(); iter.hasNext(); options.add(iter.nextAttr())) {
            }
        }

        return options;
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_BOARD_COMP_MODE;
    }

    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    @Override
    public String formatName(Object o)
    {
        return getName();
    }

    @Override
    public String getDescription2(boolean flag)
    {
        return "";
    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }


}
