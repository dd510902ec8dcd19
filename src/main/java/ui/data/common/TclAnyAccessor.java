package ui.data.common;

/**
 * Gives access to the TclAny associated with a native object.
 */
public interface TclAnyAccessor
{
   /**
    * Returns the TclAny that wraps the native object.
    */
   public abstract TclAny getSelf();
}
