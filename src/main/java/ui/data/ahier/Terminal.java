/*
 * Wraps a native terminal and forwards its queries to `ahieri` and `lhier`. It reads the
 * terminal's direction, net, enclosing bus and package pin, returning null where the native side
 * yields 0. It also converts directions to and from the display strings used in `TerminalType`.
 */
package ui.data.ahier;

import ui.data.HierarchyCollector;
import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.lhier;

/**
 * Abstraction of a HDL terminal.
 */
public abstract class Terminal extends Element2 implements Selectable, HierarchyCollector,
      TclAnyAccessor
{
   public static final int BUS_FLAG = 0x2;
   public static final int BUS_BIT_FLAG = 0x4;

   public Terminal(long cPtr)
   {
     super(cPtr);
   }

   @Override
   public long getUpcastPtr() {
     // Native calls taking an element pointer receive this upcast pointer instead of `m_cPtr`.
     return ahieri.AHTerminal_SWIGUpcast(m_cPtr);
   }

   public TerminalType getTermType( )
   {
      return TerminalType.fromId( ahieri.AHTerminal_getTermType( getAbstrCPtr( ) ) );
   }

   public AHNet getNet( )
   {
      return AHFactory.newNet( ahieri.AHTerminal_getNet( getAbstrCPtr( ) ) );
   }

   public boolean isBusBit( )
   {
      return lhier.Terminal_isBusBit( m_cPtr );
   }

   public BusTerminal getBusTerminal( )
   {
      // Only bus bits have an enclosing bus. The native pointer is first upcast to a bus-terminal
      // bit, and null is returned when it is not a bit or no bus is found.
      if ( isBusBit( ) )
      {
         long cPtr = lhier.HDLHBusTerminalBit_getBusTerminalLH( lhier.HDLHBusTerminalBit_SWIGUpcast( m_cPtr ) );
         return cPtr != 0 ? new BusTerminal( cPtr ) : null;
      }
      return null;
   }

   /**
    * The package pin the terminal is placed on; null when it has none.
    */
   public ui.data.device.PackagePin getPin( )
   {
      long cPtr = ahieri.AHTerminal_getPin( getAbstrCPtr( ) );
      return cPtr != 0 ? new ui.data.device.PackagePin( cPtr ) : null;
   }

   public String getDirectionName( )
   {
      return directionToName( getTermType( ) );
   }

   public static String directionToName( TerminalType directionType )
   {
      // `INTERNAL`, `UNKNOWN` and a null direction all fall through to "Unknown".
      String directionName = "Unknown";
      if ( directionType == TerminalType.IN )
         directionName = "Input";
      else if ( directionType == TerminalType.OUT )
         directionName = "Output";
      else if ( directionType == TerminalType.INOUT )
         directionName = "In/Out";
      else if ( directionType == TerminalType.MIXEDBUS )
         directionName = "(Multiple)";

      return directionName;
   }

   public static TerminalType nameToDirection( String name )
   {
      // This is the inverse of `directionToName` for the four named strings. Any other text,
      // including null or "Internal", yields `UNKNOWN`.
      TerminalType direction = TerminalType.UNKNOWN;

      if ( "Input".equals( name ) ) direction = TerminalType.IN;
      else if ( "Output".equals( name ) ) direction = TerminalType.OUT;
      else if ( "In/Out".equals( name ) ) direction = TerminalType.INOUT;
      else if ( "(Multiple)".equals( name ) ) direction = TerminalType.MIXEDBUS;

      return direction;
   }

   @Override
   public String getTypeName( )
   {
      return getKind( ).getName( );
   }
}
