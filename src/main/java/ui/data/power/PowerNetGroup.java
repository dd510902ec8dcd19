/*
 * Wraps a native analysis view for one power category and exposes its column headings, column data
 * types and rows of AnalysisItem through hapwrutilsi.
 */
package ui.data.power;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;

public class PowerNetGroup extends NativeObject {

    /**
     * Category id supplied by the caller; getName resolves it through PowerCategory.fromId to the
     * enum constant's name.
     */
    private int m_type;

    public PowerNetGroup(long cPtr, int type) {
        super(cPtr);
        m_type = type;
    }

    public int getType() {
        return m_type;
    }
    
    public String getName() { return PowerCategory.fromId(m_type).name(); }

    public StringVector getColHeadings() {
        return (new StringVector(hapwrutilsi.HAPWRAnalysisView_getColHeadings(m_cPtr), false));
    }

    public AnalysisItemIterator getRowIterator() {
        long temp = hapwrutilsi.ItemVector_createIter(hapwrutilsi.HAPWRAnalysisView_getRowValues(m_cPtr));
        return new AnalysisItemIterator(temp);
        
    }

    public TypeIterator getColDataTypeIterator() {
        long temp = hapwrutilsi.TypeVector_createIter(hapwrutilsi.HAPWRAnalysisView_getColDataTypes(m_cPtr));
        return new TypeIterator(temp);
    }
}
