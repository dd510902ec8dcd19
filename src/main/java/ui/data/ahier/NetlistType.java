/*
 * Maps native netlist-type ids, read once from `ahieri` when the enum loads, to Java constants.
 */
package ui.data.ahier;

public enum NetlistType
{
   /**
    * Gate Level netlist.
    */
   GATE( ahieri.get_LogPhyTypes_NLT_GATE_LEVEL( ) ),
   /**
    * RTL netlist.
    */
   RTL( ahieri.get_LogPhyTypes_NLT_RTL( ) ),
   /**
    * The physical design netlist.
    */
   PHYSICAL( ahieri.get_LogPhyTypes_NLT_PHYSICAL( ) ),
   /**
    * Unknown netlist.
    */
   UNKNOWN( ahieri.get_LogPhyTypes_NLT_UNKNOWN( ) );

   int m_id;

   private NetlistType( int id )
   {
      m_id = id;
   }

   public static NetlistType fromId( int id )
   {
      for ( NetlistType t : NetlistType.values( ) )
      {
         if ( t.m_id == id )
         {
            return t;
         }
      }
      // An id with no matching constant falls back to `UNKNOWN` instead of throwing.
      return UNKNOWN;
   }
}
