/*
 * Wraps one native section record, giving its row data and, when the native pointer is non-zero,
 * an iterator over its sub-records that is owned by this record.
 */
package ui.data.reports;

import ui.data.common.OwnedNativeObject;

public class SectionRecord extends OwnedNativeObject
{
    public SectionRecord(long srdPtr) { super(srdPtr, false); }

    @Override
    public void deleteCObject(){utilresultsi.delete_UtilSectionRecord(m_cPtr);}

    public UtilRecordRowData getRowData(){return new UtilRecordRowData(utilresultsi.UtilSectionRecord_getRowData(m_cPtr));}

    public SubRecordIterator createSubRecordIter()
    { long ptr = utilresultsi.UtilSectionRecord_createSubRecordIter(m_cPtr);
      if (0 != ptr) return new SubRecordIterator(ptr, this);
      return null;}
}
