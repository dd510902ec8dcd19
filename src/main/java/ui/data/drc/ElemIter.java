/*
 * Walks the elements of one element group and hands them back as Selectable objects built through
 * AHFactory.
 */
package ui.data.drc;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHFactory;
import ui.data.ahier.Element2;
import ui.data.common.OwnedNativeObject;
import ui.data.common.SelectableGroup;
import ui.frmwork.resource.HResource;

public class ElemIter extends OwnedNativeObject {
    public ElemIter(long cPtr) {
        super(cPtr, true, false);
    }

    public void deleteCObject() {
        rulechecki.delete_ElemIter(this.m_cPtr);
    }

    public boolean hasNext() {
        return rulechecki.ElemIter_hasNext(this.m_cPtr);
    }

    /**
     * Never returns null, so a missing or non-selectable element still takes its place in the
     * caller's list; hasNext alone tells when to stop.
     */
    public Selectable nextSelectable() {
        long cPtr = rulechecki.ElemIter_next(this.m_cPtr);
        if (cPtr != 0L) {
            Element2 element = AHFactory.newElement(cPtr);
            if (element instanceof Selectable) {
                return (Selectable)element;
            }
        }

        // placeholder for elements that are missing or not selectable
        return new SelectableGroup(ObjectType.NONE, "<N/A>", (HResource)null);
    }
}
