/*
 * Read access to a clock rename's fields, plus the braces, separator and item count that EdgeUtils
 * uses to parse list text.
 */
package ui.data.timing.sdc;

public interface RenameClockConstraint
   {
   static public final String SEPARATOR = " ";
   static public final String OPEN_BRACE = "{";
   static public final String CLOSE_BRACE = "}";
   static public final int ITEM_COUNT = 3;
   
   public String getName();
   public String getMasterName();
   public String getSourcePins();
   public String getClocks();
   public String getOptions();
   public boolean isCombinational();
   public String getComment();
   }
