package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.ListItem;
import ui.data.common.NameSorter;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.utils.Strings;

/**
 * A named set of signals, buses and nested signal interfaces.
 */
public class SignalInterface extends NativeObject implements Selectable, TclAnyAccessor {
   /**
    * Wraps a native signal-interface handle; every query below passes m_cPtr to the native layer.
    */
   public SignalInterface(long cPtr) {
	    super(cPtr);
   }

   /**
	 * Get the short name of this interface.
	 * @return  short name
	 */
   @Override
   public String getName() {
	   return signali.SigIfc_getName(m_cPtr);	
   }

   @Override
   public String formatName(Object context) {
		return getName();
   }

	public ObjectType getType() {
		return ObjectType.PORT_INTERFACE;
	}

	@Override
	public String getTypeName() {
		return getType().getName();
	}

	/**
	 * Get a longer description of this interface.
	 * @param  includeBuses  not used
	 * @return  description of this interface
	 */
	@Override
	public String getDescription2(boolean includeBuses) {
		// The includeBuses flag is ignored, so both values give the same text.
		return "Signal Interface: " + getName();
	}

    /**
     * Returns the parent interface, or null if there is none.
     */
    public SignalInterface getParentIfc() {
       // A zero handle from the native layer means there is no parent. It becomes null so that
       // upward walks such as isWithin stop there.
       long p = signali.SigIfc_getParentIfc(m_cPtr);
       if (p == 0) {
    	   return null;
       }
       return new SignalInterface(p);
   }

    /**
     * Get all underlying signals of this interface.
     * @return  list of all flat signals
     */
   public List getFlatSignals() {
	   List signals = new ArrayList();
      SignalIterator si = flatSignalIterator();
	  while (si.hasNext()) {
		  signals.add(si.nextSignal());
	  }
	  return signals;
   }   

   /**
    * Get the number of child signals. 
    */
   public int getSignalCount() {
      return signali.SigIfc_signalCount(m_cPtr);
   }

   /**
    * Get child signal iterator.
    * @return  signal iterator
    * Note that it iterates only signals, use sigIfcIterator to iterate child interfaces.
    */
   public SignalIterator signalIterator() {
	  long co = signali.SigIfc_createSignalIter(m_cPtr);
      return new SignalIterator(co, null);
   }
   
   /**
    * Lists direct child signals only, not nested interfaces. They are sorted with
    * Strings.getNaturalComparator, while getSignalList sorts with NameSorter.
    */
   public List getSortedSignals() {
	   List list = new ArrayList();
      for (Signal signal : (Iterable<Signal>) signalIterator()) {
         list.add(signal);
      }
      Collections.sort(list, Strings.getNaturalComparator());
      return list;
   }

   /**
    * Iterator over the child signals sorted by name.
    * @return signal iterator
    */
   public Iterator getSignalList() {
	  // The signals are copied into a list before sorting, so the returned iterator walks a
	  // snapshot rather than the native iterator.
	  ArrayList sig = new ArrayList();
	  for (SignalIterator si = signalIterator(); si.hasNext(); ) {
		  sig.add(si.nextSignal());			 
	  }
	  return (new NameSorter().sortByName(sig)).iterator();
   }

   public int getSigIfcCount() {
      return signali.SigIfc_sigIfcCount(m_cPtr);
   }

   /**
    * Get child interface iterator.
    * @return  signal group iterator
    */
  public SignalGroupIterator sigIfcIterator() {
	  long co = signali.SigIfc_createSigIfcIter(m_cPtr);
      return new SignalGroupIterator(co, null);
  }
  
  public Iterator getSigIfcList() {
	  ArrayList sig = new ArrayList();
	  for (SignalGroupIterator si = sigIfcIterator(); si.hasNext(); ) {
		  sig.add(si.nextInterface());			 
	  }
	  return (new NameSorter().sortByName(sig)).iterator();
  }

   /**
    * Counts all signals at every nesting level, while getSignalCount counts direct children only.
    */
   public int getFlatSignalCount() {
      return signali.SigIfc_flatSignalCount(m_cPtr);
   }

   /**
    * Get flat signal iterator. 
    * @return  signal iterator
    */
   public SignalIterator flatSignalIterator() {
	  long co = signali.SigIfc_createFlatSignalIter(m_cPtr);
      return new SignalIterator(co, null);	   
   }
   
   public Iterator getFlatSignalList() {
	   ArrayList sig = new ArrayList();
	   for (SignalIterator si = flatSignalIterator(); si.hasNext(); ) 
		   sig.add(si.nextSignal());			   
	   return (new NameSorter().sortByName(sig)).iterator();
   }

   public SignalBusIterator sigBusIterator() {
	  long co = signali.SigIfc_createSigBusIter(m_cPtr);
      return new SignalBusIterator(co, null);
   }

   public Iterator getSigBusList() {
	  ArrayList sig = new ArrayList();
	  for (SignalBusIterator si = sigBusIterator(); si.hasNext(); ) {
		  sig.add(si.nextBus());			 
	  }
	  return (new NameSorter().sortByName(sig)).iterator();
   }

   /**
    * Split an arbitrary collection into three sets of signal-like objects:
    * interfaces, buses and signals.  But do not include signals that are
    *  part of a name set already present in the collection. (important!)
    * @param items  arbitrary collection of signal-like objects
    * @param interfaces is an out parameter containing the interface objects
    * @param buses is an out parameter containing the bus objects
    * @param signals is an out parameter containing the signal objects
    * @return nothing, it returns the result in the last three arguments
    */
   public static void classify(Collection items, Collection interfaces, 
		   Collection buses, Collection signals) {
      // Find all descendants of a signal group that is contained in the collection.
      // Store all those items in a set for quicker lookup.  
      HashSet prune = new HashSet();
      // The prune set is built in a full first pass. An item under an interface is therefore
      // dropped whether that interface comes before or after it in the collection.
      for (Iterator it = items.iterator(); it.hasNext(); ) {
    	 Selectable x = (Selectable) it.next();
         if (x.getKind() == ObjectType.PORT_INTERFACE) {
            addDescendants((SignalInterface)x, prune);
         }
      }
	   Selectable x;
      for (Iterator it = items.iterator(); it.hasNext(); ) {
    	 x = (Selectable) it.next();
    	 // Only descendants of listed interfaces are pruned. The listed interfaces themselves are
    	 // still reported.
    	 if (!prune.contains(x)) {
		    switch ((ObjectType) x.getKind()) {
		       case PORT_INTERFACE: 
		           interfaces.add((SignalInterface) x);
		           break;
		       case PORT_BUS:   
		           buses.add((SignalBus) x);
		           break;
		       case PORT:
		           // Single-bit signals are left out of the result.
		           if (!((Signal)x).isBit())
		               signals.add((Signal) x);
		           break;
		       // A PORTS item is a ListItem whose children are added one by one. They are not
		       // checked against the prune set.
		       case PORTS:
		           assert x instanceof ListItem;
		           for (Iterator it2 = ((ListItem)x).getChildren().iterator(); 
		        		   it2.hasNext(); ) {
		        	   Signal sig = (Signal) it2.next();
		               assert sig instanceof Signal && !sig.isBit();
		               signals.add(sig);
		           }
		           break;
		       // Items of any other kind are ignored.
		       default: break;
		   }
    	}
      }
   }

   /**
    * Overload that appends the first three collections of arbitrary
    * signal-like objects and classifies them together.
    * @param clocks    arbitrary collection of signal-like objects
    * @param ffsignals arbitrary collection of signal-like objects
    * @param fscorrelations arbitrary collection of signal-like objects
    * @param interfaces is an out parameter containing the interface objects
    * @param buses is an out parameter containing the bus objects
    * @param signals is an out parameter containing the signal objects
    * @return nothing, it returns the result in the last three arguments
    */
   
   public static void classify(Collection clocks, Collection ffsignals, 
		   Collection fscorrelations,
		   Collection interfaces, Collection buses, Collection signals) {
      // The inputs are merged so that pruning works across all three. For example, a signal in
      // ffsignals is dropped when its interface is in clocks.
      ArrayList list = new ArrayList();
      list.addAll(clocks);
      list.addAll(ffsignals);
      list.addAll(fscorrelations);
      classify(list, interfaces, buses, signals);
   }

   /**
    * Add all child interfaces (recursively), buses and signals of the interface to the set
    */
   private static void addDescendants(SignalInterface ifc, HashSet set) {
      // Recurses once per nesting level. Each level adds its child interfaces, buses and direct
      // signals.
      for (SignalGroupIterator it = ifc.sigIfcIterator(); it.hasNext(); ) {
    	 SignalInterface child = it.nextInterface();
         set.add(child);
         addDescendants(child, set);
      }
      for (SignalBusIterator it = ifc.sigBusIterator(); it.hasNext(); ) {
         set.add(it.nextBus());
      }
      for (SignalIterator it = ifc.signalIterator(); it.hasNext(); ) {
         set.add(it.nextSignal());
      }
   }
   /**
    * Collects all flat signals of this interface.
    * @return  collection of all flat signals
    */
  public Collection getFlatSignalCollection() {
	   List signals = new ArrayList();
      SignalIterator si = flatSignalIterator();
	  while (si.hasNext()) {
		  signals.add(si.nextSignal());
	  }
      return signals;
   }


	/**
	 * Walks from this interface up through its parents, comparing with equals. It is true when ifc
	 * is this interface itself or any ancestor.
	 */
	public boolean isWithin(SignalInterface ifc) {
		for (SignalInterface h = this; h != null; h = h.getParentIfc()) {
			if (h.equals(ifc))
				return true;
		}
		return false;
	}
     /**
      * Get the self for DV script views.
	 * @return  the self TclAny descriptor to this signal
	 */
	@Override
	public TclAny getSelf() {
		// The native call fills the TclAny allocated here.
		TclAny any = new TclAny();
		signali.getTclAnyForInterface(this.getCPtr(), any.getCPtr());
		return any;
	}
   
   @Override
   public String toString() {
      return getName();
   }

   @Override
   public ResourceItem getKind() {
	   // classify dispatches on this value, so it must stay PORT_INTERFACE.
	   return this.getType();
   }


}
