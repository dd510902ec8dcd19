/*
 * Runs HMemoryUtils.trashcanNow (finalization, then garbage collection, then optional logging) on
 * a worker thread started by HMemoryUtils.trashcan. trashcan starts no new worker while
 * HMemoryUtils.trashcanWorker is non-null, and finished clears that field.
 */
package ui.utils.system.memory;

import ui.frmwork.HSwingWorker;

//===========================================================================
//===========================================================================

class TrashcanWorker extends HSwingWorker
{
// class ---------------------------------------------------------------------

TrashcanWorker(final String name)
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
    // call the method
    HMemoryUtils.trashcanNow();
    return null;
}

/**
 * Clearing trashcanWorker lets a later trashcan call start a new worker. While the field stays
 * set, trashcan returns false and the memory timer's periodic trashcan requests do nothing.
 */
@Override
public void finished()
{
    // allow the next trashcan request to start a new worker
    HMemoryUtils.trashcanWorker = null;
}

//===========================================================================
//===========================================================================
//===========================================================================
}
