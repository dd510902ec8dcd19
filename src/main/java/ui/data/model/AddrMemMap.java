/*
 * Wraps a native memory map as a selectable holder of address elements; the superclass gets the
 * up-cast pointer, while this class keeps the original pointer and returns it from getCPtr.
 */
package ui.data.model;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.rsbi;

public class AddrMemMap extends AddrElementHolder implements Selectable {

    /**
     * Shadows the superclass pointer: this one holds the memory-map pointer, the inherited one the
     * up-cast value.
     */
    long m_cPtr;

    public AddrMemMap(long cPtr) {
        super(rsbi.RSBAddrMemMap_SWIGUpcast(cPtr));
        m_cPtr = cPtr;
    }

    @Override
    public long getCPtr() {
        return m_cPtr;
    }

    @Override
    public String formatName(Object addIn) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_ADDR_MEMMAP;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean singleLine) {
        return "";
    }

}
