package ui.utils.system.memory;

//===========================================================================
//===========================================================================

/*
Notified when the GUI memory usage reaches the warning or the error level.
*/

public interface MemoryListener
{
/**
 * May be called many times while usage stays at the warning level.
 */
void memoryWarning();
/**
 * Called at most once per run.
 */
void memoryError();

//===========================================================================
//===========================================================================
//===========================================================================
}
