/*
 * Delays the release of owning native wrappers. register appends each wrapper and its time to a
 * fixed ring of CAPACITY slots. The DelayedDeleteTimer, started on the first register, calls
 * purgeExpired about once a second. purgeExpired clears slots older than DELETE_DELAY_MS. Until
 * its slot is cleared, the cache holds a strong reference to each wrapper, so OwnedNativeObject's
 * finalize cannot yet delete the native object. In regression or robot mode, large backlogs are
 * tallied by wrapper class for getOverflowSummary. cleanup stops the timer and drops all state.
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;

public class WrapperCache
{
   // 1 second
   private static final int DELETE_DELAY_MS = 1000;

   // some big number
   private static final int CAPACITY = 10000;

   // above this count, overflows are recorded
   private static final int HIGH_WATER_MARK = 1500;

   // minimum count of one wrapper type to be recorded as an overflow
   private static final int MIN_OVERFLOW_COUNT = 1000;

   /**
    * These two arrays run in parallel, indexed together. Live entries run from readIndex up to
    * writeIndex, wrapping at CAPACITY.
    */
   private static Long[] timestamps = new Long[CAPACITY];
   private static OwnedNativeObject[] wrappers = new OwnedNativeObject[CAPACITY];
   private static int writeIndex = 0;
   private static int readIndex = 0;
   private static HTimer deleteTimer;
   private static boolean cleanedUp = false;
   private static int peakCount = 0;

   private static HashMap overflowCounts = new HashMap();
   
   /**
    * After cleanup, wrappers is null and the wrapper is not recorded.
    */
   public synchronized static void register(OwnedNativeObject wrapper)
   {
      if(deleteTimer == null)
         startDeleteTimer();

      if(wrappers == null)
         return;
      
      // Timestamps are appended in time order. This lets purgeExpired stop at the first entry that
      // is too young.
      timestamps[writeIndex] =TimeUtils.now();
      wrappers[writeIndex] = wrapper;
      writeIndex++;
      if(writeIndex == wrappers.length)
         writeIndex = 0;

      // getCount runs after writeIndex advances, so the peak includes this wrapper.
      peakCount = Math.max(peakCount, getCount());         
   }
   
   public static int getPeakCount()
   {
      return peakCount;
   }
   
   /**
    * Each entry is formatted as "Name (count)" and joined with ", ", for example "Rectangle2
    * (1200), SourceInfo (1100)". The order follows the HashMap. The method returns "" when
    * HCollectionUtils.isValid rejects the map.
    */
   public static String getOverflowSummary()
   {
      if(!HCollectionUtils.isValid(overflowCounts))
         return "";
      
      StringBuilder sb = new StringBuilder();
      Iterator overflowsIt = overflowCounts.keySet().iterator();
      while(overflowsIt.hasNext())
      {
         String key = (String)overflowsIt.next();
         sb.append(key + " (" + overflowCounts.get(key) + "), ");
      }
      String blob = sb.toString();
      if(blob.endsWith(", "))
         blob = blob.substring(0, blob.length() - 2);
      
      return blob;
   }
   
   /**
    * Each element must be a NativeObject. The result holds boxed pointers in the collection's
    * iteration order.
    */
   public static ArrayList toCPtrList(Collection clist)
   {
      ArrayList list = new ArrayList(clist.size());
      Iterator it = clist.iterator();
      while(it.hasNext())
      {
         NativeObject item = (NativeObject)it.next();
         list.add(Long.valueOf(item.getCPtr()));
      }
      
      return list;
   }
   
   /**
    * This sets cleanedUp first, so that DelayedDeleteTimer's action returns at once if it still
    * fires.
    */
   public synchronized static void cleanup()
   {
      cleanedUp = true;
      
      if(deleteTimer != null)
      {
         deleteTimer.setRepeats(false);
         deleteTimer.stop();
      }
            
      if(overflowCounts != null)
         overflowCounts.clear();
      
      deleteTimer = null;
      overflowCounts = null;
      timestamps = null;
      wrappers = null;
   }

   private static void startDeleteTimer()
   {
      deleteTimer = new DelayedDeleteTimer(DELETE_DELAY_MS, true, "WrapperUtils Delayed Delete Timer");
   }

   /**
    * Only the wrapper references are cleared. Stale timestamps stay until overwritten.
    */
   static synchronized void purgeExpired()
   {
      if(readIndex == writeIndex)
         return;

      final long now =TimeUtils.now();

      // readIndex greater than writeIndex means the live range wraps, so the tail of the array is
      // scanned first.
      if(readIndex > writeIndex)
      {
         // delete from readIndex to the end of the array
         for(int i = readIndex; i < timestamps.length; i++)
         {
            if(now - timestamps[i] < DELETE_DELAY_MS)
               break;
            
            wrappers[i] = null;
            readIndex++;
         }
      }

      // If the tail was fully cleared, continue from slot 0. For example, with readIndex 9998 and
      // writeIndex 3 and every entry old, slots 9998 and 9999 are cleared, readIndex wraps to 0,
      // and then slots 0 to 2 are cleared, leaving readIndex at 3.
      if(readIndex >= timestamps.length)
         readIndex = 0;

      // If the tail scan stopped on a young entry, readIndex is still above writeIndex and this
      // pass is skipped.
      if(readIndex < writeIndex)
      {
         // delete from readIndex to the writeIndex
         for(int i = readIndex; i < writeIndex; i++)
         {
            if(now - timestamps[i] < DELETE_DELAY_MS)
               break;
            
            wrappers[i] = null;
            readIndex++;
         }         
      }
      
      // The backlog is checked only after purging, so just entries younger than the delay are
      // counted.
      if(getCount() > HIGH_WATER_MARK)
         recordOverflow();
   }
   
   /**
    * Example: readIndex 9998 and writeIndex 3 give (10000 - 9998) + 3 = 5.
    */
   private synchronized static int getCount()
   {
      if(readIndex <= writeIndex)
         return writeIndex - readIndex;
      return (timestamps.length - readIndex) + writeIndex;
   }
   
   /**
    * This counts every non-null slot by its short class name from getDebugName(false).
    */
   private synchronized static void recordOverflow()
   {
      // only checked in regression or robot mode
      if(!HSystem.isRegressionOrRobotMode() || getCount() < MIN_OVERFLOW_COUNT)
         return;
      
      HashMap map = new HashMap();
      for(int i = 0; i < wrappers.length; i++)
      {
         NativeObject wrapper = wrappers[i];
         if(wrapper == null)
            continue;

         String debugName = wrapper.getDebugName(false);
         Integer value = (Integer)map.get(debugName);
         if(value == null)
            map.put(debugName, Integer.valueOf(1));
         else
            map.put(debugName, Integer.valueOf(value.intValue() + 1));
      }

      final Iterator keys = map.keySet().iterator();
      while(keys.hasNext())
      {
         String key = (String)keys.next();
         int value = ((Integer)map.get(key)).intValue();
         // Only classes with more than MIN_OVERFLOW_COUNT live wrappers are recorded. For each
         // class, the largest count seen is kept.
         if(value > MIN_OVERFLOW_COUNT)
         {
            if(overflowCounts.containsKey(key))
            {
               if(value > ((Integer)overflowCounts.get(key)).intValue())
                  overflowCounts.put(key, Integer.valueOf(value));
            }
            else
               overflowCounts.put(key, Integer.valueOf(value));
         }
      }
   }

   static synchronized boolean isCleanedUp()
   {
      return cleanedUp;
   }
}
