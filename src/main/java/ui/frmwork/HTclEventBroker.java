package ui.frmwork;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.data.common.NativeObject;
import ui.data.common.utils;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.ListenerList;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.frmwork.event.TclEventTypeLookup;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

/**
 * Broker for TCL events. In GUI mode the GUI listeners are run on the Event
 * Dispatch Thread. Non-GUI listeners run on the same thread that invoked the
 * fireTclEvent call.
 */

public class HTclEventBroker
{

   /**
    * Maps each event identifier to a HashMap keyed by the target's native pointer (a boxed Long),
    * whose values are ListenerLists. Key 0 holds listeners for any target.
    */
   private HashMap bgListeners;
   private HashMap guiListeners;
   private HTclEventListener oneListener;
   /**
    * Holds Pair(listener, event) entries queued by handleLater. handleTclEvent drains them after
    * the direct listeners have run.
    */
   private List deferredEvents = new ArrayList();
   private List deferredGuiEvents = new ArrayList();
   static private HTclEventBroker instance;
   // Number of times each event type has been logged.
   private HashMap eventCounts = new HashMap();
   // Contains the list of events to ignore.
   // The first object in the pair is the event to start to ignore
   private List ignoredEventPairs = new ArrayList();
   // The second object in the pair is the event to stop ignoring.
   // The events that don't receive a pair must be ignored indefinitely.

   private boolean ignoringEvents;
   // Pointer of the stop event that ended ignoring, so that its GUI pass drops it as well.
   private long stoppedEventPtr;

   private native void TclTaskMgr_init();

   private HTclEventBroker()
   {
      bgListeners = new HashMap();
      guiListeners = new HashMap();
      // The native task manager is initialised once for each broker that is built, so only the
      // singleton should be created.
      TclTaskMgr_init();
   }

   /**
    * Get singleton instance of broker. Instantiates it if necessary.
    */
   static public HTclEventBroker sharedInstance()
   {
      if (instance == null)
         instance = new HTclEventBroker();
      return instance;
   }

   /**
    * Register listener for specific event
    * 
    * @param type
    *           the type of event
    * @param nativeObject
    *           the event target object. null value means any target.
    * @param listener
    *           the event listener
    */
   public void addListener(TclEventIdentifier type,
         NativeObject nativeObject, HTclEventListener listener)
   {
      addListener(type, nativeObject, listener, true);
   }

   /**
    * Register listener for specific event
    * 
    * @param event
    *           the type of event
    * @param target
    *           the event target object. null value means any target.
    * @param listener
    *           the event listener
    */
   public void addListener(TclEventIdentifier event, long target,
         HTclEventListener listener)
   {
      addListener(event, target, listener, true);
   }

   /**
    * Register to ignore specific events
    * 
    * @param start
    *           the start of the event to ignore
    * @param stop
    *           the end of the event to ignore
    */
   public void registerForEventsToIgnore(TclEventIdentifier start,
         TclEventIdentifier stop)

   {
      // Duplicates are allowed. List.remove in the unregister methods drops only the first equal
      // pair, so a pair registered twice must be unregistered twice.
      ignoredEventPairs.add(new Pair(start, stop));
   }

   /**
    * Register to ignore specific event
    * 
    * @param event
    *           the event to ignore
    */
   public void registerForEventToIgnore(TclEventIdentifier event)

   {
      // A null stop event means the start event alone is dropped each time it arrives, and
      // ignoring is never switched on.
      ignoredEventPairs.add(new Pair(event, null));
   }

   /**
    * Unregister to ignore specific events
    * 
    * @param start
    *           the start of the event to ignore
    * @param stop
    *           the end of the event to ignore
    */
   public void unregisterEventsToIgnore(TclEventIdentifier start,
         TclEventIdentifier stop)

   {
      ignoredEventPairs.remove(new Pair(start, stop));
   }

   /**
    * Unregister to ignore specific event
    * 
    * @param event
    *           the event to ignore
    */
   public void unregisterEventToIgnore(TclEventIdentifier event)
   {
      ignoredEventPairs.remove(new Pair(event, null));
   }

   /**
    * Register listener for specific event
    * 
    * @param event
    *           the type of event
    * @param target
    *           the event target object. null means any target.
    * @param listener
    *           the event listener
    * @param gui
    *           true if for gui
    */
   public void addListener(TclEventIdentifier event,
         NativeObject target, HTclEventListener listener, boolean gui)
   {
      HashMap map = gui ? guiListeners : bgListeners;
      if (target != null) {
         // A null target is stored under key 0, the key that handleTclEvent treats as any target.
         registerListener(event, target.getCPtr(), listener, map);
      } else {
         registerListener(event, 0, listener, map);
      }
   }

   /**
    * Register listener for specific event
    * 
    * @param event
    *           the type of event
    * @param target Native Object Pointer, 0 means any target.
    * @param listener
    *           the event listener
    * @param gui
    *           true if for gui
    */
   /**
    * Register listener for specific event, the target given as a NativeObject, a Long address or
    * null (any target).
    */
   public void addListener(TclEventIdentifier event, Object target,
         HTclEventListener listener)
   {
      addListener(event, target, listener, true);
   }

   public void addListener(TclEventIdentifier event, Object target,
         HTclEventListener listener, boolean gui)
   {
      long targetPtr = target instanceof NativeObject ? ((NativeObject) target).getCPtr()
                       : target instanceof Long ? ((Long) target).longValue() : 0;
      addListener(event, targetPtr, listener, gui);
   }

   public void addListener(TclEventIdentifier event, long target,
         HTclEventListener listener, boolean gui)
   {
      HashMap map = gui ? guiListeners : bgListeners;
      registerListener(event, target, listener, map);
   }

   private void registerListener(TclEventIdentifier event,
         long targetPtr, HTclEventListener listener, HashMap map)
   {
      HashMap listeners = (HashMap) map.get(event);
      if (listeners == null) {
         listeners = new HashMap();
         // Pre-creating the list for this target lets the lookup below find it, so a new event and
         // a new target share one path.
         listeners.put(targetPtr, new ListenerList());
         map.put(event, listeners);
      }
      ListenerList targetplisteners = (ListenerList) listeners.get(targetPtr);
      if (targetplisteners == null) {
         targetplisteners = new ListenerList();
         listeners.put(targetPtr, targetplisteners);
      }
      targetplisteners.addListener(listener);
   }

   /**
    * remove a listener from all events.
    * 
    * @param listener
    *           the listener to remove
    */
   public void removeListener(HTclEventListener listener)
   {
      removeListenerFromMap(listener, bgListeners);
      removeListenerFromMap(listener, guiListeners);
   }

   /**
    * Removes the listener under every event and target. Emptied ListenerLists and target maps stay
    * in place.
    */
   private void removeListenerFromMap(HTclEventListener listener, HashMap map)
   {
      Iterator tliter = map.values().iterator();
      while (tliter.hasNext()) {
         HashMap listenersmap = (HashMap) tliter.next();
         Iterator iter = listenersmap.values().iterator();
         while (iter.hasNext()) {
            ListenerList listeners = (ListenerList) iter.next();
            listeners.removeListener(listener);
         }
      }
   }

   /**
    * Remove listeners for a key
    * 
    * @param key
    *           the key that is being removed
    */
   public void removeListenersForKey(NativeObject key)
   {
      if (key == null) {
         return;
      }

      removeKeyListenersFromMap(key, bgListeners);
      removeKeyListenersFromMap(key, guiListeners);
   }

   private void removeKeyListenersFromMap(NativeObject key, HashMap map)
   {
      if (key == null) {
         return;
      }

      long keyPtr = key.getCPtr();
      Iterator tliter = map.values().iterator();
      while (tliter.hasNext()) {
         HashMap targetMap = (HashMap) tliter.next();
         // Keys were boxed from long to Long, so the key must be a Long to match.
         targetMap.remove(Long.valueOf(keyPtr));
      }
   }

   /**
    * Remove listener for a key
    * 
    * @param key
    *           the key that is being removed
    * @param listener
    *           the listener
    */
   public void removeListenerForKey(NativeObject key,
         HTclEventListener listener)
   {
      removeListenerForKey(key.getCPtr(), listener);
   }

   /**
    * Remove listener for a key
    * 
    * @param keyPtr
    *           the key that is being removed
    * @param listener
    *           the listener
    */
   public void removeListenerForKey(long keyPtr, HTclEventListener listener)
   {

      if (listener == null) {
         return;
      }

      removeKeyListenerFromMap(keyPtr, listener, bgListeners);
      removeKeyListenerFromMap(keyPtr, listener, guiListeners);
   }

   private void removeKeyListenerFromMap(
      long keyPtr, HTclEventListener listener, HashMap map)
   {
      if (listener == null) {
         return;
      }

      Iterator tliter = map.values().iterator();
      while (tliter.hasNext()) {
         HashMap targetMap = (HashMap) tliter.next();
         ListenerList llist = (ListenerList) targetMap.get(keyPtr);
         if (llist != null) {
            llist.removeListener(listener);
         }
      }
   }

   public void handleTclEvent(long eventptr, boolean gui)

   {
      // Every return path below resets this to false. Any new early exit must do the same.
      HSystem.setRobotShouldWait(true);
      try {

      HTclEvent eventt = new HTclEvent(eventptr);
      int type = utils.GuiEventBase_getType(eventptr);
      // The stop event that ended ignoring in the background pass is dropped in the GUI pass too.
      if (gui && eventptr == stoppedEventPtr) {
         stoppedEventPtr = 0;
         HSystem.setRobotShouldWait(false);
         return;
      }
      stoppedEventPtr = 0;
      // While ignoring, every event is dropped. The event matching a pair's stop type ends
      // ignoring, but it is dropped as well.
      if (ignoringEvents) {
         // The pair object 2 stores the last event to ignore
         // if the object2 store in the pair is encountered stop ignoring it.
         Iterator it = ignoredEventPairs.iterator();
         while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (eventt.getType() == pair.getObj2()) {
               ignoringEvents = false;
               stoppedEventPtr = eventptr;
            }
         }
         HSystem.setRobotShouldWait(false);
         return;
      }
      // An event matching a pair's start type is always dropped. When the pair also has a stop
      // type, later events are dropped until that stop type arrives.
      Iterator it = ignoredEventPairs.iterator();
      while (it.hasNext()) {
         Pair pair = (Pair) it.next();
         if (eventt.getType() == pair.getObj1()) {
            if (pair.getObj2() != null) {
               // The pair has an event when ignoring needs to finish. Start to
               // ignore
               // The events
               ignoringEvents = true;
            }

            HSystem.setRobotShouldWait(false);
            return;
         }
      }

      TclEventIdentifier eventType = HTclEvent.getTclEventType(type);
      // log the eventType for each event (except property set)
      if (eventType != null && eventType instanceof RDITclEventType) {
         String logEventType = "TclEventType: " + eventType;
         String lastComment = HRobotUtils.getLastComment();
         if (eventType != RDITclEventType.PROPERTY_SET &&
                    (!Strings.isValid(lastComment) ||
                     !logEventType.equals(lastComment))) {
            HSystem.log(logEventType);
         }
      }
      // In the GUI pass a set oneListener replaces all registered GUI listeners. Both deferred
      // queues are discarded rather than run.
      if (gui && (oneListener != null)) {
         oneListener.handleTclEvent(eventt);
         deferredEvents.clear();
         deferredGuiEvents.clear();
         HSystem.setRobotShouldWait(false);
         return;
      }

      HashMap listenersmap = gui ? guiListeners : bgListeners;
      List deferred = gui ? deferredGuiEvents : deferredEvents;

      HashMap listeners = (HashMap) listenersmap.get(eventType);
      if (listeners != null) {
         // Listeners for the specific target fire first, then the listeners for any target.
         long targetPtr = utils.GuiEventBase_getKey(
                             eventptr);

         ListenerList targetplisteners = (ListenerList) listeners
                .get(targetPtr);
         if (targetplisteners != null) {
            targetplisteners.fireEvent(eventt);
         }
         // With a target of 0 the wildcard list was already fired above, so skipping it here
         // avoids calling it twice.
         if (targetPtr != 0) {
            // The 0L literal boxes to Long. A plain 0 would box to Integer and never match a key.
            targetplisteners = (ListenerList) listeners.get(0L);
            if (targetplisteners != null) {
               targetplisteners.fireEvent(eventt);
            }
         }
         // Deferred handlers may queue more events, so the loop snapshots and clears the queue
         // until it stays empty. It runs only when listeners exist for this event type.
         while (deferred.size() > 0) {
            List deferredCopy = new ArrayList(deferred);
            deferred.clear();
            Iterator dit = deferredCopy.iterator();
            while (dit.hasNext()) {
               Pair pair = (Pair) dit.next();
               ((HTclEventListener) pair.getObj1())
                                        .handleTclEvent(
                                                      (HTclEvent) pair.
                                                      getObj2());
            }
         }
      }

      } finally {
         HSystem.setRobotShouldWait(false);
      }
   }

   public void setShouldIgnoreEvent(boolean flag)
   {
      this.ignoringEvents = flag;
   }

   /**
    * Only logs, and dispatches nothing. Output needs a known type and event logging or regression
    * mode.
    */
   private void logEvent(long eventPtr)
   {

      HTclEvent eventt = new HTclEvent(eventPtr);
      if (eventt.getType() != TclEventTypeLookup.UNKNOWN &&
                 (HSystem.isLogEvents() ||
                  HSystem.isRegressionMode())) {
         Integer count = 0;
         // fireTclEvent can run on several threads, so the per-type counter is updated under the
         // broker lock. The third event of one type prints " (3) ".
         synchronized (this) {

            count = (Integer) eventCounts.get(eventt.getType());
            if (count == null) {
               count = 0;
            }

            eventCounts.put(eventt.getType(), ++count);
         }
         String countStr = " (" + count + ") ";
         if (eventt.getType() != TclEventTypeLookup.COMMAND_START &&
                    eventt.getType() != TclEventTypeLookup.COMMAND_FINISH) {
            String before = eventt.isBefore() ? "BEFORE" : "AFTER";
            HSystem.out("***  " + eventt.getType() + countStr + " *** " +
                        before);
         } else {
            // Command start and finish lines show the task name instead of BEFORE or AFTER.
            String taskName = tcltasksi.get_task_name(eventt.getDataCPtr());
            HSystem.out("***  " + eventt.getType() + countStr + " *** " +
                        taskName);
         }
      }
      if (utils.GuiEventBase_getType(eventPtr) == 0) {
         System.err
                  .println("HTclEventBroker.handleTclEvent, type is null");
      }
   }

   /**
    * Fire a Tcl event
    * 
    * @param eventPtr
    *           the pointer to the event
    * @return 0 on success, 1 on failure
    */
   public int fireTclEvent(long eventPtr)
   {
      // Returns 0 for UNKNOWN events without dispatching them. Background listeners run first on
      // the caller's thread, then GUI listeners run.
      int retValue = 0;
      try {
         logEvent(eventPtr);
         HTclEvent eventt = new HTclEvent(eventPtr);
         if (eventt.getType() == TclEventTypeLookup.UNKNOWN) {
            return retValue;
         }
         handleTclEvent(eventPtr, false);

         if (HSystem.isGuiMode() &&
                    !SwingUtilities.isEventDispatchThread()) {
            try {
               // Avoid queueing unnecessary requests on the EDT
               boolean needsToRunOnEDT = hasListenersFor(eventt);
               if (needsToRunOnEDT) {
                  // invokeAndWait blocks the caller until the GUI listeners finish. Listener
                  // errors are caught inside and logged, so they do not become an
                  // InvocationTargetException.
                  SwingUtilities.invokeAndWait(() -> {
                     try {
                        handleTclEvent(eventPtr, true);
                     } catch (Throwable ee) {
                        HSystem.debug(ee);
                     }
                  });
               }

            } catch (InterruptedException e) {
               retValue = 1;
            } catch (InvocationTargetException e) {
               HSystem.debug(e);
               retValue = 1;
            }
         } else {
            // Already on the EDT, or not in GUI mode, the GUI pass runs directly on this thread.
            handleTclEvent(eventPtr, true);
         }

      } catch (Throwable ex) {
         HSystem.debug(ex);
         retValue = 1;
      }
      return retValue;
   }

   /**
    * Set a listener that will receive all events.
    * 
    * @param oneListener
    *           the one listener that will receive all events.
    */
   public void setOneListener(HTclEventListener oneListener)
   {
      this.oneListener = oneListener;
   }

   /**
    * Handle the event passed as deferred. The event runs on the same thread
    * that called fireTclEvent or handleTclEvent.
    * 
    * @param e
    *           the event to handle
    * @param listener
    *           the listener to handle the event
    */
   public void handleLater(HTclEvent e, HTclEventListener listener)
   {
      handleLater(e, true, listener);
   }

   /**
    * Handle the event passed as deferred. The event runs on the same thread
    * that called fireTclEvent or handleTclEvent.
    * 
    * @param e
    *           the event to handle
    * @param gui
    *           the event is gui if gui is true
    * @param listener
    *           the listener to handle the event
    */
   public void handleLater(HTclEvent e, boolean gui, HTclEventListener listener)
   {
      // The pair order (listener, event) must match the casts in the drain loop of handleTclEvent.
      Pair pair = new Pair(listener, e);
      if (gui) {
         deferredGuiEvents.add(pair);
      } else {
         deferredEvents.add(pair);
      }
   }

   /**
    * Checks the listener list and reports objects removed but not unregistered
    *
    * @param ptr
    *           Key being deleted
    */

   public void verifyForRemovedKey(long ptr)
   {

      // Key 0 is never reported. It belongs to listeners registered for any target.
      if (ptr == 0) {
         // Indicates a generic listener, and not for an object
         return;
      }

      verifyKeyInMap(ptr, bgListeners);
      verifyKeyInMap(ptr, guiListeners);
   }

   private void verifyKeyInMap(
      long ptr, HashMap map)
   {
      HashMap leakedMap = new HashMap();
      Iterator<Map.Entry> mapIter = map.entrySet().iterator();
      while (mapIter.hasNext()) {
         Map.Entry mapEntry = mapIter.next();
         TclEventIdentifier event = (TclEventIdentifier) mapEntry.getKey();
         HashMap targetMap = (HashMap) mapEntry.getValue();
         ListenerList lstLeaks =
           (ListenerList) targetMap
                      .get(ptr);
         if (lstLeaks != null) {

            leakedMap.put(event, lstLeaks);

         }
      }

      String strMsg = buildDeletedKeyReport(leakedMap);

      if (!strMsg.isEmpty()) {

         // In debug-licensed or regression mode a leftover registration throws. Otherwise it is
         // only logged.
         if (HSystem.isDebugLicensedOrRegressionMode()) {
            HSystem.throwException(strMsg);
         } else {
            HSystem.log(strMsg, true, false);
         }
      }
   }

   /**
    * Looks up by the event's own type in the GUI map. It returns true only when some target list
    * has at least one listener.
    */
   private boolean hasListenersFor(HTclEvent type)
   {
      HashMap listenersmap = guiListeners;
      HashMap listeners = (HashMap) listenersmap.get(type.getType());
      if (listeners == null) {
         return false;
      }
      for (Object listenerList : listeners.values()) {
         ListenerList thisCommand = (ListenerList) listenerList;
         if (thisCommand.getListenerCount() > 0) {
            return true;
         }
      }
      return false;
   }

   private String buildDeletedKeyReport(HashMap m)
   {
      String msg = "";

      Iterator<Map.Entry> it = m.entrySet().iterator();
      while (it.hasNext()) {
         Map.Entry mapEntry = it.next();
         TclEventIdentifier event = (TclEventIdentifier) mapEntry.getKey();
         ListenerList lstClasses = (ListenerList) mapEntry.getValue();

         // Lists with no listener class names, such as those emptied by removeListener, are left
         // out of the report. An empty string means nothing to report.
         if (!lstClasses.getListenerClassNames().isEmpty()) {
            if (msg.isEmpty()) {
               msg = "Found deleted key in HTclEventBroker. Verify if the " +
                     "classes listed here call cleanup()\n";
            }
            msg += "HTclEvent: " + event.toString();
            msg += "   Classes: " + lstClasses.getListenerClassNames() + "\n";
         }
      }

      return msg;
   }

}
