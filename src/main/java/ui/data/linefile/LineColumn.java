/*
 * Owns an HDLFLineColumn object and reads its column, column range, line range and validity.
 * getLineColumn builds an empty one and hands its pointer, with the netlist and element pointers,
 * to HDLFLineColumnMgr_getLineColumn. It returns the object only when that call reports success,
 * and null otherwise.
 */
package ui.data.linefile;

import ui.data.Netlist;
import ui.data.ahier.Element2;
import ui.data.common.OwnedNativeObject;

public class LineColumn extends OwnedNativeObject
{
    public LineColumn()
    {
        super( metadatai.new_HDLFLineColumn(), true );
    }

    @Override
    public void deleteCObject()
    {
        metadatai.delete_HDLFLineColumn( m_cPtr );
    }

    public int getColumn()
    {
        return metadatai.HDLFLineColumn_getColumn( m_cPtr );
    }

    public int getColumnRange()
    {
        return metadatai.HDLFLineColumn_getColumnRange( m_cPtr );
    }

    public int getLineRange()
    {
        return metadatai.HDLFLineColumn_getLineRange( m_cPtr );
    }

    public boolean isValid()
    {
        return metadatai.HDLFLineColumn_isValid( m_cPtr );
    }

    public static LineColumn getLineColumn( Netlist netlist, Element2 element )
    {
        // Created first because the manager call fills it through its pointer and returns only a
        // success flag.
        LineColumn lineColumn = new LineColumn();
        boolean successful = metadatai.HDLFLineColumnMgr_getLineColumn(
                netlist.getCPtr(),
                element.getUpcastPtr(),
                lineColumn.getCPtr() );
        if( successful )
            return lineColumn;
        else
            return null;
    }

}
