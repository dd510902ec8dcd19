/*
 * Holds one value of a report table: the displayed text, the column it belongs to, the type of
 * object it came from, and a list of object values. Equality and hashing use the text alone.
 */
package ui.views.tablepopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.reports.rda.ColumnInfo;
import ui.data.reports.rda.ObjectType;

public class ReportCell {
    private String m_value = "";
    private ObjectType sourceType;
	private List values = new ArrayList();
    private ColumnInfo column;
	
    public String getValue()
    {
    	return m_value;
    }
    
    public void setValue(String value)
    {
    	m_value = value;
    }
    
    public ColumnInfo getColumn()
    {
    	return column;
    }
    
    public void setColumn(ColumnInfo column)
    {
    	this.column = column;
    }
    
    public ObjectType getSourceType()
    {
    	return sourceType;
    }
    
    public void setSourceType(ObjectType sourceType)
    {
    	this.sourceType = sourceType;
    }
    
    public List getValues()
    {
    	return values;
    }
    
    public void setValues(List values)
    {
    	this.values = values;
    }
    
    // true when there are values and none of them is zero
    public boolean hasNonZeroValues()
    {
    	// Returns true only for a non-empty list with no zero in it. For example, [3, 5] gives
    	// true, [3, 0, 5] stops at the zero and gives false, and an empty list gives false. Each
    	// element is cast to Long and unboxed for the comparison.
    	if(values.size() > 0)
		{
			boolean allNonZero = true;
			
			Iterator iter = values.iterator();
			while(iter.hasNext())
			{
				Long value = (Long)iter.next();
				if(value == 0) 
				{
					// found a zero value
					// exit early
					allNonZero = false;
					break;
				}
			}
			return allNonZero;
		}
    	return false;
    }
       
    public String toString()
    {
    	return m_value;
    }
     
    public boolean equals(Object obj) {
    	if (obj == null) {
    		return false;
    	}
    	if (obj == this) {
    		return true;
    	}
    	if (!(obj instanceof ReportCell)) {
    		return false;
    	}
    	ReportCell c = (ReportCell)obj;
    	// Two cells with the same text are equal even when their columns, source types or value
    	// lists differ, which keeps equals consistent with hashCode.
    	return (c.getValue()).equals(this.getValue());
    }

    public int hashCode() {
    	return (m_value == null) ? 0 : m_value.hashCode();  
    }
}
