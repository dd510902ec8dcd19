package ui.views.simobjects;

/**
 * Cell wrapper for every column; compareTo always returns 0, so sorting leaves rows in message
 * order.
 */
public class CellValue implements Comparable 
{
     private String value;
     final ObjectTreeRow parentRow;
     
     CellValue(ObjectTreeRow row, String s)
     {
         parentRow = row;
         value = s;
     }

     public int compareTo(String  s)
     {
     		return 0;
     }

     public String toString()
     {
         return value;
     }
     
     public int compareTo(Object arg0)
     {
     	// Throws ClassCastException when the argument is not a String, even though the result
     	// would be 0.
     	return this.compareTo((String) arg0);
     }
     
 }
