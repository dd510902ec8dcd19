package ui.data.common;

import ui.frmwork.tcltasksi;

/**
 * Allows Tcl objects to be communicated between UI and Driver utilities.
 */
public class TclAny extends OwnedNativeObject implements TclAnyAccessor
{
   /**
    * Allocates an owned native Tcl object.
    */
   public TclAny()
   {
      super(tcltasksi.new_tclany(), true);
   }
   
   /**
    * Wrap the C object in this TclAny.
    */
   public TclAny(long cPtr)
   {
      // Binds to an existing object without owning it, so finalize never frees it.
      super(cPtr, /* own mem */false);
   }
   
   public void deleteCObject()
   {
      tcltasksi.delete_tclany(m_cPtr);
   }

   /**
    * Lets this object be used wherever a TclAnyAccessor is expected.
    */
   public TclAny getSelf()
   {
      return this;
   }

}
