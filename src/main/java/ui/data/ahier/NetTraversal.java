package ui.data.ahier;

import ui.data.common.OwnedNativeObject;

/**
 * Wrapper around netlist traversal
 */
public class NetTraversal extends OwnedNativeObject
{
   /**
    * Creates a new traversal for the given netlist.
    * @param nl the parent netlist
    * @param includeInternals true to include internal connections, false otherwise
    */
   public NetTraversal( Netlist nl, boolean includeInternals )
   {
      // The boolean picks the native traversal mode: all connections, or no internal connections.
      // The trailing true marks the native object as owned here.
      super( aiutilsi.new_AHNetTraversal( nl.getCPtr( ), includeInternals == true ? 
            aiutilsi.get_AHNetTraversal_FNT_ALL( ) : aiutilsi.get_AHNetTraversal_FNT_NO_INTERNALS( ) ), true );
   }

   /**
    * Deletes the underlying C++ object for this traversal
    */
   @Override
   public void deleteCObject( )
   {
      // Frees the native traversal; m_cPtr must not be used afterwards.
      aiutilsi.delete_AHNetTraversal( m_cPtr );
   }

   /**
    * Gets all the connected nets
    * @param startNet the net to start from
    * @param result a set that will be filled with all the connected nets
    */
   public void getNets( AHNet startNet, NetSet result )
   {
      // Fills the caller's set in place rather than returning a new one.
      aiutilsi.AHNetTraversal_getNets( m_cPtr, startNet.getAbstrCPtr( ), result.getCPtr( ) );
   }

   /**
    * Gets the element that drives the connected set
    * @param net the starting net
    * @return the driving element or null
    */
   public Element2 getDriver( AHNet net )
   {
      long cPtr = aiutilsi.AHNetTraversal_getDriver( m_cPtr, net.getAbstrCPtr( ) );
      // A zero pointer means no driver was found, so null is returned instead of a wrapper.
      if ( cPtr != 0 )
         return AHFactory.newElement( cPtr );
      return null;
   }
}
