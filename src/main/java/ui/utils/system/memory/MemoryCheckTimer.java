package ui.utils.system.memory;

import ui.utils.HSystem;
import ui.utils.HTime;
import ui.utils.HTimer;
import ui.utils.TimeUtils;

//===========================================================================
//===========================================================================

class MemoryCheckTimer extends HTimer
{
// class ---------------------------------------------------------------------

MemoryCheckTimer( final int interval, final boolean repeats, final String name) 
{
    super(interval, repeats, name);
}

//===========================================================================
// METHODS
//===========================================================================
//===========================================================================

@Override
public void timerActionPerformed()
{
    // cleanupThreads nulls the field, so a tick already queued after shutdown does nothing.
    if( HMemoryUtils.memoryTimer == null )  // already closed
        return;

    // ---------------------------------------------------------------------------
    // Compare the engine heap size with the last stored heap size plus a margin.
    final long heap_size = HMemoryUtils.getEngineHeapSizeInMB();
    // Triggers only after the engine heap grows by more than the margin over the stored size.
    // Example: stored 400 MB plus margin m requires more than 400 + m MB.
    if( heap_size > (HMemoryUtils.lastEngineHeapSizeMB + HMemoryUtils.engineHeapMarginMB) )
    {
        // show the heap size in the JVM console
        if( HMemoryUtils.shouldAnalyzeMemory() )
        {
            final String time = new HTime( (TimeUtils.now() - HMemoryUtils.startTime) / 1000 ).toString();
            HSystem.out( "=====================================================================" );
            HSystem.out( "GUI memory: " + HMemoryUtils.getUsedGUIMemoryInMBAsString() );
            HSystem.out( "Engine heap size: " + HMemoryUtils.getEngineHeapSizeInMBAsString() + " [" + time + "] [" + TimeUtils.getDateTimeAsString() + "]" );
            HSystem.out( "=====================================================================" );
        }
            
        // The baseline moves up to the current size, so the next trigger needs another margin of
        // growth. It is never lowered here.
        HMemoryUtils.lastEngineHeapSizeMB = heap_size;
            
        // only run the trashcan if the min interval has elapsed since the last one
        if( (TimeUtils.now() - HMemoryUtils.lastTrashcanTime) > HMemoryUtils.TRASHCAN_MIN_INTERVAL )
        {
            // schedule the trashcanNow task to run if it isn't running yet
            HMemoryUtils.trashcan();
        }
    }
    
    // ---------------------------------------------------------------------------
    // If the trashcan hasn't run for the max interval, run it on the
    // background thread.
    if( (TimeUtils.now() - HMemoryUtils.lastTrashcanTime) > HMemoryUtils.TRASHCAN_MAX_INTERVAL )
    {
        // A fallback that requests a trashcan regardless of heap growth. Even a refused request
        // resets lastTrashcanTime.
        HMemoryUtils.trashcan();
    }
}

//===========================================================================
//===========================================================================
//===========================================================================
}
