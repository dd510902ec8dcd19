/*
 * Views one native row of a utilization record: an element count plus three iterator factories
 * over its string cells, instances and nets. Each factory passes this object as the iterator's
 * owner and returns null when native code gives a 0 pointer. deleteCObject here frees nothing.
 */
package ui.data.reports;

import ui.data.common.OwnedNativeObject;

public class UtilRecordRowData extends OwnedNativeObject {
    public UtilRecordRowData(long cPtr) {
        super(cPtr,false,false);
    }

    @Override
    public void deleteCObject() {
    }

    public int getNumElements() {
        return utilresultsi.UtilRecordRowData_getNumElems(m_cPtr);
    }

    public RowDataIterator createRowDataIterator() {
        long ptr = utilresultsi.UtilRecordRowData_createRowDataIter(m_cPtr);
        if (ptr != 0)
            return new RowDataIterator(ptr, this);
        else
            return null;
    }

    public RowInstIterator createRowInstIterator() {
        long ptr = utilresultsi.UtilRecordRowData_createRowInstIter(m_cPtr);
        if (ptr != 0)
            return new RowInstIterator(ptr, this);
        else
            return null;
    }


    public RowNetIterator createRowNetIterator() {
        long ptr  = utilresultsi.UtilRecordRowData_createRowNetIter(m_cPtr);
        if (ptr != 0)
            return new RowNetIterator(ptr, this);
        else
            return null;
    }
}
