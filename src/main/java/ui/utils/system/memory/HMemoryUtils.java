package ui.utils.system.memory;

import com.jidesoft.swing.JideSwingUtilities;

import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.ThreadMXBean;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ui.data.common.utils;
import ui.frmwork.HSwingWorker;
import ui.frmwork.str.HSTRUtils;
import ui.utils.HSystem;
import ui.utils.HTime;
import ui.utils.HTimer;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.system.HSystemInfo;
import ui.utils.TimeUtils;

//===========================================================================
//===========================================================================

public class HMemoryUtils
{
// state ---------------------------------------------------------------------

private static int          checkCounter            = 0;
/**
 * Set once the listeners have been told of a memory error and never reset here, so memoryError is
 * sent at most once per run.
 */
private static boolean      errorNotified           = false;
/**
 * Counts warning-level checks that fall inside the 20 s window after a warning trashcan. It is
 * capped at 11 and never reset here.
 */
private static int          warningCount            = 0;
/**
 * True once a synchronous trashcan has failed to bring usage below the error level. Dropping below
 * that level clears it, so a later error tries the trashcan again first.
 */
private static boolean      errorTrashcanRequested  = false;
/**
 * Updated only when trashcan() actually started a worker.
 */
private static long         lastWarningTrashcanTime = 0;

/**
 * Set on every trashcan() request, even a refused one. The timer's min and max intervals therefore
 * count from the last request, not from the last run.
 */
static long lastTrashcanTime = 0;

// listeners -----------------------------------------------------------------

private static ArrayList    memoryListeners     = new ArrayList();

//===========================================================================
//===========================================================================
// memory constants

private static final float WARNING_PERCENT  = 85f;
/**
 * MemoryStatus compares against the literals 85f and 95f, so changing these constants alone does
 * not move the levels.
 */
private static final float ERROR_PERCENT    = 95f;

//===========================================================================
// memory debugging

private static long usedMemoryThreshold     = 3000000;
/**
 * Starting thresholds for analyzeAndLogMemoryUsage. Each is raised to 5% above the value last
 * logged.
 */
private static long engineMemoryThreshold   = 152000000;

static long startTime = TimeUtils.now();
/**
 * Kept in MB because the timer compares it with getEngineHeapSizeInMB().
 */
static long lastEngineHeapSizeMB = 400;
/**
 * Converted to MB here so it can be added directly to lastEngineHeapSizeMB.
 */
static long engineHeapMarginMB = HUtils.bytesToMB( 20000000 );

/**
 * Null until startMemoryManager and again after cleanupThreads. While it is null, trashcan()
 * refuses to start and the timer callback returns at once.
 */
static HTimer memoryTimer;

//===========================================================================
// GUI memory status

private static boolean outOfMemory = false;

//===========================================================================

private static final int CHECK_INTERVAL = 1000;

//===========================================================================
// trashcan

final static long TRASHCAN_MAX_INTERVAL
    = TimeUnit.MINUTES.toMillis( 30 );

/**
 * 15 000 ms, compared with the time since lastTrashcanTime.
 */
final static long TRASHCAN_MIN_INTERVAL
    = TimeUnit.SECONDS.toMillis( 15 );

private static int analysisCounter  = 0;

/**
 * Non-null while a trashcan worker is running. TrashcanWorker.finished sets it back to null.
 */
static HSwingWorker trashcanWorker = null;

/**
 * Null means not read yet. The first call to shouldAnalyzeMemory caches the setting for the rest
 * of the run.
 */
private static Boolean analyzeMemory = null;

/**
 * Cached on first use, so every later percentage uses that one value.
 */
private static Long maxGUIMemory = null;

/**
 * Sampled only on checks that get past the call counter in checkMemory, so peaks between checks
 * are missed.
 */
private static long peakGUIMemoryUsage  = 0;

//===========================================================================
// CLASS METHODS
//===========================================================================
//===========================================================================

public static void garbageCollect()
{
    // Runs on a worker so the caller does not wait for the collection.
    new GarbageCollectWorker( "Garbage Collection" ).start( 1 );
}

public static void garbageCollectNow()
{
    // Call System.gc to suggest to the JVM to run garbage collection.
    // System.gc() only suggests to the JVM to perform garbage collection, the
    // JVM is not compelled to actually execute it.
    System.gc();
}

//===========================================================================
/*
Run object finalizers.
*/

public static void runFinalization()
{
    // Runs on a worker so the caller does not wait for finalizers.
    new FinalizationWorker( "Run Finalization" ).start( 1 );
}

public static void runFinalizationNow()
{
    System.runFinalization();
}

//===========================================================================
/*
Remove dead objects on a worker thread to free memory.  Returns true if
started, false if already running or the memory manager is not started.
*/

public static synchronized boolean trashcan()
{
    // record the time
    lastTrashcanTime = TimeUtils.now();
    
    // Only one trashcan worker runs at a time.
    if( trashcanWorker != null || memoryTimer == null ) return false;
        // Assigned under the class lock, so concurrent callers cannot both start a worker.
        trashcanWorker = new TrashcanWorker( "Trashcan" );
    trashcanWorker.start( 1 );
    return true;
}

/**
 * Runs on the calling thread. Finalization goes first so objects whose finalizers have just run
 * can be reclaimed by the following collection.
 */
public static void trashcanNow()
{
    // run finalization before garbage collection
    runFinalizationNow();
    garbageCollectNow();
        
    // Log the memory used in verbose mode only
    if( HSTRUtils.hasSTRPrintWriter() )
    {
        // Read once so the log line and the console line show the same values.
        String usedGUIMemory = getUsedGUIMemoryInMBAsString();
        String heapSize      = getEngineHeapSizeInMBAsString();
        HSystem.log( "HMemoryUtils.trashcanNow. Engine heap size: " 
                    + heapSize + ". GUI used memory: " 
                    + usedGUIMemory + ". Current time: "
                    + TimeUtils.getDateTimeAsString() );
        
        // only print to the console when memory analysis is enabled
        if( shouldAnalyzeMemory() )
        {
            HSystem.out( "HMemoryUtils.trashcanNow. Engine heap size: " 
                        + heapSize + ". GUI used memory: " 
                        + usedGUIMemory + ". Current time: "
                        + TimeUtils.getDateTimeAsString() );
        }
    }
}

//===========================================================================
/*
Log the GUI and engine memory.
*/

public static void logMemoryUsage()
{
    // Log the memory used if verbose logging was requested
    if( !HSTRUtils.hasSTRPrintWriter() ) return;
    
    // get the memory usage in MB
    String usedGUIMemory = getUsedGUIMemoryInMBAsString();
    String heapSize      = getEngineHeapSizeInMBAsString();
    HSystem.log( "Engine heap size: " + heapSize
                + ". GUI used memory: " + usedGUIMemory
                + ". Current time: " + TimeUtils.getDateTimeAsString() );
    
    // only print to the console when memory analysis is enabled
    if( shouldAnalyzeMemory() )
    {
        HSystem.out( "Engine heap size: " + heapSize
                    + ". GUI used memory: " + usedGUIMemory
                    + ". Current time: " + TimeUtils.getDateTimeAsString() );
    }
}

//===========================================================================
/*
Creates an object that is then only weakly referenced and keeps calling
System.gc() until the weak reference has been cleared.
*/

public static void forceGC()
{
    // Waits until a collection has actually cleared the weak reference. The number of System.gc()
    // calls has no bound.
    Object obj = new Object();
    WeakReference wr = new WeakReference( obj );
    // Drops the only strong reference, leaving just the weak one.
    obj = null;
    while( wr.get() != null )
        System.gc();
}

//===========================================================================
/*
Starts a thread that keeps creating objects whose finalizers never finish,
so their memory is never reclaimed, until checkMemory reports an error.
*/

public static void forceMemoryLeak()
{
    // The thread stops only when checkMemory reports the error level.
    new MemoryLeakThread().start();
}

//===========================================================================
/*
Runs the garbage collector and prints the free memory.
*/

public static void runGCAndPrintFreeMemory()
{
    JideSwingUtilities.runGCAndPrintFreeMemory();
}

//===========================================================================
/*
GUI (JVM) memory statistics in bytes.
*/

public static long getTotalGUIMemory()
{
    return HUtils.RUNTIME.totalMemory();
}

public static long getMaxGUIMemory()
{
    if( maxGUIMemory == null )
        maxGUIMemory = HUtils.RUNTIME.maxMemory();
    return maxGUIMemory;
}

public static long getFreeGUIMemory()
{
    return HUtils.RUNTIME.freeMemory();
}

public static long getUsedGUIMemory()
{
    // Counts only the committed heap. Heap never allocated up to the maximum is not included.
    return getTotalGUIMemory() - getFreeGUIMemory();
}

public static long getUsedGUIMemoryInMB()
{
    return HUtils.bytesToMB( getUsedGUIMemory() );
}

public static String getUsedGUIMemoryInMBAsString()
{
    return HUtils.bytesToMBString( getUsedGUIMemory(), true );
}

public static long getPeakUsageGUIMemory()
{
    return peakGUIMemoryUsage;
}

public static long getPeakGUIMemoryInMB()
{
    return HUtils.bytesToMB( getPeakUsageGUIMemory() );
}

public static String getPeakUsedGUIMemoryInMBAsString()
{
    return HUtils.bytesToMBString( getPeakUsageGUIMemory(), true );
}

public static float getTotalGUIMemoryPercentage()
{
    // Committed heap as a share of the maximum heap, not of used memory.
    return (float)getTotalGUIMemory() / (float)getMaxGUIMemory() * 100f;
}

public static float getGUIMemoryPercentageUsed()
{
    // Measured against the maximum heap. Example: max 1000 MB, total 600 MB, free 100 MB gives 500
    // MB available, so 50% is used.
    return 100.0f - getAvailableGUIMemoryPercent();
}

public static String getGUIMemoryPercentageUsedString()
{
    return Strings.to2DecimalPlaces(getGUIMemoryPercentageUsed()) + "%";
}

//===========================================================================
/*
Returns the amount of free memory plus never allocated memory.
*/

public static long getAvailableGUIMemory()
{
    // Example: free 100 MB + (max 1000 MB − total 600 MB) = 500 MB.
    return getFreeGUIMemory() + ( getMaxGUIMemory() - getTotalGUIMemory() );
}

public static float getAvailableGUIMemoryPercent()
{
    return (float)getAvailableGUIMemory() * 100.0f / (float)getMaxGUIMemory();
}

//===========================================================================
/*
Displays memory statistics in k or MB.
*/

public static String getGUIMemoryUsageInKB()
{
    long total = HUtils.RUNTIME.totalMemory() / 1024;
    return "Memory: "
        + (total-HUtils.RUNTIME.freeMemory()/1024) + "k / "    // used memory
        + total + "k / "                                       // total memory
        + HUtils.RUNTIME.maxMemory()/1024 + "k";               // max memory
}

public static String getGUIMemoryUsageInMB()
{
    long total = HUtils.RUNTIME.totalMemory() / 1024 / 1024;
    return "Memory: "
        + (total-HUtils.RUNTIME.freeMemory()/1024/1024) + " MB / " // used memory
        + total + " MB / "                                         // total memory
        + HUtils.RUNTIME.maxMemory()/1024/1024 + " MB";            // max memory
}

//===========================================================================
/*
Returns the engine heap size in bytes (1 in SDX mode).
*/

public static long getEngineHeapSize()
{
    // In SDX mode the engine is not queried and 1 byte is reported.
    return HSystem.isSDXMode() ?
        1 :
        utils.MemUtils_getHeapSize();
}

public static String getEngineHeapSizeAsString()
{
    return Strings.commafyNumber( utils.MemUtils_getHeapSize() );
}

//===========================================================================
/*
Returns the engine heap size in megabytes.
*/

public static long getEngineHeapSizeInMB()
{
    return HUtils.bytesToMB( getEngineHeapSize() );
}

public static String getEngineHeapSizeInMBAsString()
{
    return HUtils.bytesToMBString( getEngineHeapSize(), true );
}

//===========================================================================
/*
Return all memory stats (GUI, engine, etc.)
*/

public static String dumpMemoryAndSystemStats()
{
    HSTRUtils.log( "/*", false, false );
    final StringBuilder sb = new StringBuilder();
    
    // -----------------------------------------------------------------------
    logLine( "", null );
    logLine( "=========================================================================================", null );
    logLine( HSystemInfo.generateInfo( false, false ), sb );
    
    // -----------------------------------------------------------------------
    logLine( "The amount of used memory by Vivado GUI: " + HUtils.bytesToMBString( getUsedGUIMemory(), true ), sb );
    logLine( "The % of memory used by Vivado GUI: " + getGUIMemoryPercentageUsedString(), sb );
    logLine( "The amount of available memory (free memory plus never allocated memory): " + HUtils.bytesToMBString( getAvailableGUIMemory(), true ), sb );
    logLine( "The % of available memory (free memory plus never allocated memory): " + Strings.to2DecimalPlaces(getAvailableGUIMemoryPercent()) + "%", sb );
    logLine( "Maximum (-Xmx) amount of memory that the JVM will attempt to use: " + HUtils.bytesToMBString( getMaxGUIMemory(), true ), sb );
    logLine( "", sb );
    
    logLine( "Engine heap size: " + getEngineHeapSizeInMBAsString(), sb );
    logLine( "", sb );
    
    // -----------------------------------------------------------------------
    final ThreadMXBean bean = java.lang.management.ManagementFactory.getThreadMXBean();
    // The format already ends in %n, so no further newline is added.
    logLineOptionalNewline( String.format( "Current thread count: %d%n", bean.getThreadCount()), false, sb );
    logLineOptionalNewline( String.format( "Peak thread count: %d%n", bean.getPeakThreadCount()), false, sb );
    logLine( "", null );
    logLine( HSystemInfo.generateThreadInfo( true, false ), sb );
    
    // -----------------------------------------------------------------------
    // peak usage of each JVM memory pool
    logLine( "", null );
    logLine( "", null );
    
    // Each pool reports its peak since the JVM started: "used" is the bytes in use, "reserved" is
    // the committed bytes.
    for( final MemoryPoolMXBean memBean : java.lang.management.ManagementFactory.getMemoryPoolMXBeans())
    {
        final MemoryUsage peakUsage = memBean.getPeakUsage();
        logLine( String.format( "Peak '%s' memory used: %s", memBean.getName().toLowerCase(), HUtils.bytesToMBString(peakUsage.getUsed(), true) ), sb );
        logLine( String.format( "Peak '%s' memory reserved: %s", memBean.getName().toLowerCase(), HUtils.bytesToMBString(peakUsage.getCommitted(), true) ), sb );
    }
    
    // -----------------------------------------------------------------------
    logLine( "=========================================================================================", null );
    logLine( "", null );
    HSTRUtils.log( "*/", true, true );
    
    return sb.toString();
}

//===========================================================================
/*
Appends the line to the builder, if any, and writes it to the output.
*/

private static void logLine(String info, StringBuilder sb)
{
	// A null builder means the line is only written to the output.
	if (sb != null)
	{
		sb.append(info);
		sb.append("\n");
	}
	HSystem.out(info, true, true, true);
}

/**
 * Unlike logLine, sb must not be null here.
 */
private static void logLineOptionalNewline( String info, final boolean newline, final StringBuilder sb )
{
    // append to the string builder
    sb.append( info );
    if( newline )
        sb.append( "\n" );
    
    // write to the output
    HSystem.out( info, true, newline, true );
}

//===========================================================================
/*
Allocates memory until it runs out, then runs garbage collection.
*/

public static void compactMemory()
{
    final int num_allocs = 128;
    
    try
    {
        // Each slot tries to take about 2 GB, filling from index 127 down to 0 until an allocation
        // fails. The array is local, so every block becomes unreachable before the collection.
        final byte[][] array = new byte[num_allocs][];
        int i = num_allocs;
        
        while( i-- != 0 )
        {
            array[i] = new byte[2000000000];
        }
    }
    catch( final OutOfMemoryError e ) {}
    
    // The OutOfMemoryError is expected and deliberately swallowed.
    garbageCollectNow();
}

//===========================================================================
/*
Checks the memory usage on every CHECK_INTERVAL-th call, or right away when
forced.  Returns true if the memory usage is at the error level.
*/

public static boolean checkMemory(final boolean global_show_details)
{
    // only run these checks every CHECK_INTERVAL calls unless forced
    if( !global_show_details && ++checkCounter % CHECK_INTERVAL != 0 ) return false;
    // Resetting the counter keeps it from overflowing, and a forced call restarts the count.
    // Unforced calls return false 999 times and run on the 1000th.
    checkCounter = 0;
    
    // record peak memory usage
    peakGUIMemoryUsage = Math.max( peakGUIMemoryUsage, getUsedGUIMemory() );
    
    // On the first error, trash synchronously on this thread. If the error remains, the forced
    // recursive call takes the notify branch below.
    if( MemoryStatus.isError() )
    {
        // Have we asked the trashcan to do its thing yet?
        if( !errorTrashcanRequested )
        {
            trashcanNow();
            
            // still in error after the trashcan: check again, which notifies
            // the listeners
            if( MemoryStatus.isError() ) // check it immediately
            {
                // Set before recursing so the nested call notifies instead of trashing again. This
                // keeps the recursion one level deep.
                errorTrashcanRequested = true;
                checkMemory( true );
            }
        }
        else // trashcan was already tried by an earlier iteration
        {
            // notify listeners that an error has occurred only once
            if( !errorNotified )
            {
                // Update this state before notifying so listeners that call
                // back into this class are not notified again.
                errorNotified = true;
                outOfMemory = true;
                
                // Listeners run on whatever thread called checkMemory.
                for( MemoryListener L : (ArrayList<MemoryListener>) memoryListeners )
                    L.memoryError();
            }
        }
    }
    else // memory percent usage is below the error threshold
    {
        if( MemoryStatus.isWarning() )
        {
            // Within 20 s of the last warning trashcan, each warning still requests a trashcan and
            // is counted.
            final long delayMS = 20000;
            if( (TimeUtils.now() - lastWarningTrashcanTime) > delayMS )
            {
                // delayMS ms have elapsed since the last recorded warning trashcan
                if( trashcan() ) lastWarningTrashcanTime = TimeUtils.now();
            }
            else
            {
                // Returns false while a worker is already running, but the warning is counted
                // anyway.
                trashcan();
    
                // Notify the listeners after repeated warnings
                if( ++warningCount > 10 )
                {
                    for (MemoryListener listener : (ArrayList<MemoryListener>) memoryListeners)
                        listener.memoryWarning();
                    
                    // Capped so the counter cannot grow without limit. Every further warning
                    // inside the window notifies the listeners again.
                    warningCount = 11;
                }
            }
            
            // Leaving the error level re-arms the synchronous trashcan for the next error.
            errorTrashcanRequested = false;
        }
        else  // memory percent usage is below the warning threshold
        {
            errorTrashcanRequested = false;
        }
    }
    
    // log memory growth
    if( shouldAnalyzeMemory() )
    {
        // With analysis enabled, every check that gets this far logs to the console too. Otherwise
        // only every 5th check logs, which is every 5000 unforced calls.
        analyzeAndLogMemoryUsage( true );
    }
    else if( ++analysisCounter % 5 == 0 )
    {
        analyzeAndLogMemoryUsage( false );
        analysisCounter = 0;
    }
    
    // Re-evaluated after any trashcan, so the result can differ from the test above.
    return MemoryStatus.isError();
}

//===========================================================================
/*
Logs the GUI memory and the engine heap size whenever one of them exceeds its
threshold, then raises that threshold to 5% above the current value.
*/

public static void analyzeAndLogMemoryUsage(final boolean global_show_details)
{
    // state variables
    boolean printedBreak = false;

    // ---------------------------------------------------------------------------
    // GUI
    final long gui_mem = getUsedGUIMemory();
    if( gui_mem > usedMemoryThreshold )
    {
        // Seconds elapsed since this class was initialized.
        final String time = new HTime( (TimeUtils.now() - startTime) / 1000 ).toString();
        // The growth is reported in units of 1000 bytes.
        HSystem.log( "[GUI Memory]: " + HUtils.bytesToMBString(gui_mem, true)
            + " (+" + ((gui_mem - usedMemoryThreshold) / 1000) + "kb) [" + time + "]",
            false, false );
        
        if( global_show_details )
            HSystem.out( "[GUI Memory]: " + HUtils.bytesToMBString(gui_mem, true)
                + " (+" + ((gui_mem - usedMemoryThreshold) / 1000) + "kb) [" + time + "]" );
        
        // Example: 200 000 000 bytes used makes the next log wait for more than 210 000 000.
        usedMemoryThreshold = (long)((double)gui_mem * 1.05);
        printedBreak = true;
    }

    // ---------------------------------------------------------------------------
    // HEAP
    final long heap_mem = getEngineHeapSize();
    if( heap_mem > engineMemoryThreshold )
    {
        final String time = new HTime( (TimeUtils.now() - startTime) / 1000 ).toString();
        HSystem.log( "[Engine Memory]: " + HUtils.bytesToMBString(heap_mem, true)
            + " (+" + ((heap_mem - engineMemoryThreshold) / 1000) + "kb) [" + time + "]",
            false, false );
        
        if( global_show_details )
            HSystem.out( "[Engine Memory]: " + HUtils.bytesToMBString(heap_mem, true)
                + " (+" + ((heap_mem - engineMemoryThreshold) / 1000) + "kb) [" + time + "]" );
        
        // Same 5% step as for the GUI threshold.
        engineMemoryThreshold = (long)((double)heap_mem * 1.05);
        printedBreak = true;
    }

    if( global_show_details && printedBreak )
    {
        HSystem.out( "=====================================================================" );
    }
}

//===========================================================================
/*
Returns true once the listeners have been notified of a memory error.
*/

public static boolean isOutOfMemory()
{
    // Never reset here once set.
    return outOfMemory;
}

//===========================================================================
// LISTENER METHODS
//===========================================================================
//===========================================================================

/*
Listeners are notified of memory warnings and memory errors.
*/

public static void addMemoryListener(final MemoryListener o)
{
    // Duplicates are allowed, and a listener added twice is notified twice.
    memoryListeners.add(o);
}

public static void removeMemoryListener(final MemoryListener o)
{
    // Removes one occurrence only.
    memoryListeners.remove(o);
}

//===========================================================================
// START METHODS
//===========================================================================
//===========================================================================

/*
Start the timer which periodically checks the engine heap size and runs the
trashcan.
*/

public static void startMemoryManager()
{
    // Until this runs, trashcan() refuses every request.
    memoryTimer = new MemoryCheckTimer( 5000, true, "HMemoryUtils Timer" );
}

//===========================================================================
// LISTENER STATUS
//===========================================================================
//===========================================================================

public static boolean hasDoneError() { return errorNotified; }

public static boolean hasDoneWarning() { return warningCount > 10; }

//===========================================================================
// CLEANUP
//===========================================================================
//===========================================================================

/*
Stops the timer and waits for the trashcan worker so they don't continue
running after the GUI exits.
*/

public static synchronized void cleanupThreads()
{
    // -----------------------------------------------------------------------
    // Stop the memory timer
    if( memoryTimer != null )
    {
        // Nulling the field makes a callback that is already queued return without doing anything.
        memoryTimer.setRepeats( false );
        memoryTimer.stop();
        memoryTimer = null;
    }
    
    // -----------------------------------------------------------------------
    // Wait for a running trashcan worker to finish
    if( trashcanWorker != null )
        trashcanWorker.joinForever();
        
    // Cleared even if the worker's finished() has not run yet.
    trashcanWorker = null;
}

public static void cleanup()
{
    cleanupThreads();
    // The timer and worker are stopped first, so this final trashcan runs only on the caller's
    // thread.
    trashcanNow();
}

//===========================================================================
// HELPER METHODS
//===========================================================================
//===========================================================================

static boolean shouldAnalyzeMemory()
{
    // Read once and then kept for the rest of the run.
    if( analyzeMemory == null )
        analyzeMemory = HSystem.isAnalyzeMemory();
    
    return analyzeMemory;
}

//===========================================================================
//===========================================================================
//===========================================================================
}
