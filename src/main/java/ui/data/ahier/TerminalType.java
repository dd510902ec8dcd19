/*
 * Maps native terminal-direction ids from `pkg` to constants that carry their display names.
 */
package ui.data.ahier;

import ui.data.device.pkg;

public enum TerminalType
{
   /**
    * Terminal of unknown direction
    */
   UNKNOWN(pkg.get_PackageTypes_TT_UNKNOWN_TERM_TYPE(), "Unknown"),
   /**
    * Input terminal
    */
   IN(pkg.get_PackageTypes_TT_INPUT(), "Input"), 
   /**
    * Output Terminal
    */
   OUT(pkg.get_PackageTypes_TT_OUTPUT(), "Output"),
   /**
    * bidirectional terminal
    */
   INOUT(pkg.get_PackageTypes_TT_INOUT(), "In/Out"),
   /**
    * BUS of mixed direction
    */
   MIXEDBUS(pkg.get_PackageTypes_TT_MIXED_BUS(), "(Multiple)"),
   /**
    * Internal Terminal
    */
   INTERNAL(pkg.get_PackageTypes_TT_INTERNAL(), "Internal");
   
   public int id;
   public String prettyName;
   
   private TerminalType(int id, String prettyName)
   {
      this.id = id;
      this.prettyName = prettyName;
   }
   
   public static TerminalType fromId(int id)
   {
      for (TerminalType termType : TerminalType.values())
      {
         if (termType.id == id)
         {
            return termType;
         }
      }
      
      // Unlike `NetlistType.fromId`, an id with no matching constant throws instead of falling
      // back to `UNKNOWN`.
      throw new IllegalArgumentException(id + " is an unknown terminal direction");
   }

   public static TerminalType [] getDirections()
   {
      // Returns a new array on each call holding only the three plain directions.
      return new TerminalType[]{IN, OUT, INOUT};
   }
}
