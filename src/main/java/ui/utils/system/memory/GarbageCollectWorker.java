/*
 * Runs HMemoryUtils.garbageCollectNow on a worker thread, so HMemoryUtils.garbageCollect can ask
 * for a collection without blocking its caller.
 */
package ui.utils.system.memory;

import ui.frmwork.HSwingWorker;

//===========================================================================
//===========================================================================

class GarbageCollectWorker extends HSwingWorker
{
// class ---------------------------------------------------------------------

GarbageCollectWorker(final String name)
{
    super( name );
}

//===========================================================================
// METHODS
//===========================================================================
//===========================================================================

@Override
public Object construct()
{
    // Yields the processor to other runnable threads before requesting the collection. This is
    // only a hint to the scheduler, and the collection request itself may also be ignored by the
    // JVM.
    Thread.yield();
    
    // call the method
    HMemoryUtils.garbageCollectNow();
    
    return null;
}

//===========================================================================
//===========================================================================
//===========================================================================
} // class
