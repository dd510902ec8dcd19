/*
 * Netlist node that answers Tcl handle requests by delegating to the Design project it was built
 * with. The project is held through a WeakReference, so this node does not keep the project alive.
 */
package ui.data.design;

import java.lang.ref.WeakReference;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.project.Design;

/**
 * Design project node that resolves its Tcl handle through its project.
 */
public final class DesignProjectNode extends Netlist implements Selectable, TclAnyAccessor
{  
  private WeakReference projectRef;

  public DesignProjectNode(long cPtr, NativeObject ownerObject, long cscPtr, boolean memOwned, Design project)
  {
      super(cPtr, ownerObject, cscPtr, memOwned);
      projectRef = new WeakReference(project);
  }

  public DesignProjectNode (long cPtr, Design project)
  {
      super(cPtr);
      projectRef = new WeakReference(project);
  }

  /**
   * The weak reference is dereferenced without a check, so the project must still be reachable
   * whenever this is called.
   */
  @Override
  public TclAny getSelf()
    { return ((Design) projectRef.get()).getSelf(); }
    
}
