package ui.data.ahier;

import ui.data.common.OwnedNativeObject;

/**
 * Set of AHTerminal objects.
 */
public class TermSet extends OwnedNativeObject
{
   /**
    * Constructor.
    */
   public TermSet( )
   {
      // Creates and owns a new native set; deleteCObject frees it.
      super( ahieri.new_AHTermSet( ), true );
   }

   /**
    * Returns an iterator for the terminals in this set.
    */
   public TerminalIter createIter( )
   {
      long terminalIterPtr = ahieri.AHTermSet_createIter( m_cPtr );
      // Passes this set as owner so the iterator is tied to the set that holds its terminals.
      return new TerminalIter(terminalIterPtr, this);
   }
   
   @Override
   public void deleteCObject()
   {
      ahieri.delete_AHTermSet(m_cPtr);
   }

   public int size()
   {
      return ahieri.AHTermSet_size( m_cPtr );
   }
}
