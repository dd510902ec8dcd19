package ui.data.common;

/**
 * A native object that can be handed to Tcl: it gives the TclAny that wraps it (see TclAnyAccessor).
 */
public interface TclConvertible extends TclAnyAccessor
{
}
