/*
 * Sorts GUI (JVM) memory use into a warning level and an error level, using
 * HMemoryUtils.getGUIMemoryPercentageUsed (100 minus the available percent). checkMemory reads
 * both levels to choose between running the trashcan and notifying listeners.
 */
package ui.utils.system.memory;

//===========================================================================
//===========================================================================

class MemoryStatus
{
// instance ------------------------------------------------------------------

private MemoryStatus() {}   // disable constructor

//===========================================================================
// STATIC METHODS
//===========================================================================
//===========================================================================

static boolean isWarning()
{
    // Excluding the error band keeps the levels apart, so 90% is a warning only and 97% is an
    // error only.
    return (HMemoryUtils.getGUIMemoryPercentageUsed() > 85f) && !isError();
}

static boolean isError()
{
    // Each call re-reads the runtime, which lets checkMemory re-test right after trashcanNow.
    return HMemoryUtils.getGUIMemoryPercentageUsed() > 95f;
}

//===========================================================================
//===========================================================================
//===========================================================================
}
