/*
 * Base for native objects that hold address elements, giving parent module, range text, width and
 * full path through rsbi calls on the held pointer.
 */
package ui.data.model;

import ui.data.rsbi;

public abstract class AddrElementHolder extends Component2 {

    public AddrElementHolder(long cPtr) {
        super(cPtr);
    }

    @Override public long getBaseCPtr() {
        return rsbi.RSBAddrElmHolder_SWIGUpcast(m_cPtr);
    }

    public Block getParentModule() {
        long cptr = rsbi.RSBAddrElmHolder_getParent(m_cPtr);
        // A zero native pointer means no parent module and yields null instead of a wrapper.
        if (cptr != 0L) {
            return ObjectFactory.wrapBlock(cptr);
        }
        return null;
    }


    @Override
    public String getFullName() {
        return rsbi.GetAddrBaseFullPathName(m_cPtr);
    }

    public String getRangeString() {
        return rsbi.GetRangeStringForHolder(m_cPtr);
    }

    public long getWidth() {
        return rsbi.RSBAddrElmHolder_getWidth(m_cPtr);
    }
}
