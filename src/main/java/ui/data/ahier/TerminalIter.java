package ui.data.ahier;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

/**
 * Terminal iterator
 */
public class TerminalIter extends AbstractIter
{

   /**
    * Constructor.
    */
   public TerminalIter( long cPtr, OwnedNativeObject obj )
   {
      super( cPtr, obj );
   }

   @Override
   public void deleteCObject()
   {
      // Frees the native iterator through the terminal iterator delete call.
      ahieri.delete_AHTerminalIter(m_cPtr);
   }

   public Terminal next()
   {
      // Call only when hasNext() is true; the native next result is wrapped without a check.
      return AHFactory.newTerminal(ahieri.AHTerminalIter_next( m_cPtr ));
   }

   public boolean hasNext()
   {
      return ahieri.AHTerminalIter_hasNext( m_cPtr );
   }
}
