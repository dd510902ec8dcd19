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
     
     public int compareTo(Object o)
     {
     	// Accepts any argument; the result is always 0, as for a String.
     	// 
     	return 0;
     }
     
 }
