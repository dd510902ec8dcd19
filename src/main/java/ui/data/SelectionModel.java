/*
 * Keeps an ordered selection of Selectable objects for UI views, together with a separate map of
 * marking colors, a cursor into the selection and a count of selected objects per kind, and
 * reports each change to registered listeners through an EventDispatcher. The mutating methods
 * update the ordered list selectables, the membership set selectedSet and typeCounts together, so
 * kind queries can answer from the counts without scanning. Selection changes run inside
 * beginSelection and endTransaction pairs. Event 7 fires only when the outermost pair closes, so
 * composite calls such as replaceAll send their own add and remove events and then a single
 * closing event. Color changes fire events 100 to 102 outside this transaction counting.
 */
package ui.data;

import java.awt.Color;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.Preferences;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.HSystem;
import ui.utils.SelectableTreeSelectionModel;
import ui.dlg.common.selectablepanel.SelectableTreePanel;

public class SelectionModel  {

	// Fields and Declarations
	//========================
	protected List selectables       ;
	/**
	 * Maps each colored object to its Color. It is independent of the selection, so an object can
	 * keep a color after it leaves the selection, and additions pass through canSelect.
	 */
	protected HashMap colors           ;                 	   
	
	/**
	 * Above zero between beginSelectionRules and endSelectionRules. While it is, every object that
	 * joins the selection is also recorded in newlySelected.
	 */
	private int ruleDepth = 0;
	/**
	 * The objects that joined while ruleDepth was above zero and are still selected; removals and
	 * clearCache take them out.
	 */
	private Set newlySelected         ;
	/**
	 * Maps a kind to the number of selected objects of that kind. decrementCount drops a key when
	 * its count reaches zero, so containsKey means at least one selected object has that kind.
	 */
	private HashMap typeCounts         ;
	private EventDispatcher eventDispatcher ;
	/**
	 * Set to false by disableNotify and back by enableNotify around resetSilently; readers see it
	 * through isNotifyEnabled.
	 */
	private boolean notifyEnabled = true;
	
	/** Nesting depth of begin/end selection calls */
	 private int transactionDepth = 0;

	 /** Source of the last notification */
	private WeakReference sourceRef                ; 
	
	private SelectionModel pendingModel                 ; 
	
	private boolean silent                     ; 
	/**
	 * Index into selectables. clampCursor resets it to 0 once it is past the end, but removing
	 * earlier objects does not shift it, so it can end up on a different object.
	 */
	private int cursor ;
      
        public static final int MAX_SIZE = 125000;
      
    /**
     * Membership mirror of selectables: its add returns false for objects already present, and
     * that result is what keeps duplicates out of the list.
     */
    private Set selectedSet                        ;
	

	public SelectionModel() {
		int initialCapacity = 20;
		this.selectables = new ArrayList(initialCapacity);
		this.colors = new HashMap(initialCapacity);
		this.selectedSet = new HashSet(initialCapacity);
		this.newlySelected = new HashSet(initialCapacity);
		this.typeCounts = new HashMap(initialCapacity);//<ResourceItem,Integer>
		this.cursor = 0;
		eventDispatcher = new EventDispatcher();
	}

	public boolean add (Selectable selectable , Object source){
		return addWithNotify(selectable, source, true);
	}
	
   	public boolean addWithNotify(Selectable selectable, Object source, boolean notify) {
		boolean ret = false;
   		// A null or an already selected object skips the whole block, so a repeated add fires
   		// nothing and returns false.
   		if ((selectable!=null) && selectedSet.add(selectable)) {    
   			// Opening the transaction before the mutation means a call nested inside an outer
   			// transaction cannot fire event 7 early.
   			beginSelection();   
            selectables.add(selectable);
			incrementType(selectable.getKind());
            if (ruleDepth > 0) newlySelected.add(selectable);
            if (notify) {
                fire(new FrameworkEvent(1, source,
                		Collections.singletonList(selectable)));
            }
            ret = true;
            // Passes a null item; if this was the outermost transaction, event 7 fires with a null
            // payload.
            endSelection(source);
   		}
		return ret;
   	}

    /**
     * The index must lie in 0..size, as ArrayList.add(int, Object) requires. Unlike addWithNotify,
     * this always fires event 1 and closes with a one-element set as the event 7 payload.
     */
    public boolean insertAt(Selectable selectable, int index, Object source) {
      boolean ret = false;
      if (selectable != null && selectedSet.add(selectable)) {
         beginSelection();
         selectables.add(index, selectable);
         incrementType(selectable.getKind());
         if (ruleDepth > 0) newlySelected.add(selectable);
         fire(new FrameworkEvent(1, source,
                  Collections.singletonList(selectable)));
         ret = true;
         endTransaction(source, Collections.singleton(selectable));
      }
      return ret;
   }

	/**
	 * Mutates all structures for each new object first, then fires one event 1 listing every
	 * object that was actually added. An empty iterator, or one yielding only nulls and
	 * duplicates, fires nothing at all.
	 */
	public void addAllFromIterator(Iterator iterator, Object source) {
		ArrayList finalList = new ArrayList();
		while (iterator.hasNext()) {
			Selectable selectable = (Selectable) iterator.next();
			if ((selectable!=null) && selectedSet.add(selectable)) {
				selectables.add(selectable);
				incrementType(selectable.getKind());
				if (ruleDepth > 0) newlySelected.add(selectable);
				finalList.add(selectable);
			}
		}
		if (finalList.size() > 0)  {
            // The transaction opens only around the firing, so it just takes part in the depth
            // counting: when nested, event 7 waits for the outer end.
            beginSelection();
			fire(new FrameworkEvent(1, source, finalList));
			endTransaction(source, finalList);
		}
	}
	
	   /**
	    * Follows the same steps as addAllFromIterator, reading from a List, and closes with the
	    * list of new objects as the event 7 payload.
	    */
	   public void addAllFromList(List item, Object source) {
		      ArrayList toAdd = new ArrayList();
		      for (Iterator i = item.iterator(); i.hasNext(); ) {
		         Selectable selectable = (Selectable) i.next();
		         if (selectable != null && selectedSet.add(selectable)) {
		            selectables.add(selectable);
		            incrementType(selectable.getKind());
		            if (ruleDepth > 0) newlySelected.add(selectable);
		            toAdd.add(selectable);
		         }
		      }
		      if (toAdd.size() > 0) {
		    	beginSelection();
		         fire(new FrameworkEvent(1, source, toAdd));
		         endTransaction(source, toAdd);
		      }
		   }
   

    public void addAll(Collection col, Object source) {
        // Despite its name, this replaces the current selection with the collection's objects
        // rather than adding to it.
        replaceAll(col.iterator(), source);
     }

    /**
     * Trace from depth 0: begin takes the depth to 1, clearSelected to 2 and back to 1,
     * addAllFromIterator to 2 and back to 1, and the final end to 0. Listeners therefore get event
     * 2 (if anything was selected), then event 1 (if anything was added), then one event 7 with a
     * null item.
     */
    public void replaceAll(Iterator collection, Object source) {
        beginSelection();
        clearSelected(source);
        addAllFromIterator(collection, source);
        endSelection(source);
    }
	
	public void endSelection(Object source) {
		endTransaction(source, null);
	}
	
	/**
	 * The item becomes the payload of event 7. An unmatched end is reported through HSystem.err;
	 * since the depth stays at zero, event 7 still fires. sourceRef is updated on every call,
	 * nested ones included.
	 */
	public void endTransaction(Object source, Object item) {
        if (transactionDepth == 0) {
            HSystem.err("End selection without start selection");
        }
        else transactionDepth--;
        if (transactionDepth == 0) {
            //Notify that the selection is complete
            fire(new FrameworkEvent(7, source, item));
        }
        sourceRef = new WeakReference(source); 
    }
	
	 public void beginSelection() {
         transactionDepth++;
     }
	 
	 public void beginSelectionRules() {
         ruleDepth++;
     }

     /**
      * An unmatched call is reported through HSystem.err.
      */
     public void endSelectionRules() {
         if (ruleDepth == 0) {
             HSystem.err("End selection rules without start selection rules");
         }
         ruleDepth--;
     }   
     
     public void setSelection(Selectable obj, Object source) {
         // A null obj is allowed: addAllFromIterator skips nulls, so the call just clears the
         // selection.
         replaceAll(Collections.singletonList(obj).iterator(), source);
     }
         

     /** Same as replaceAll: the iterated objects become the whole selection. */
     public void setSelection(Iterator iterator, Object source) {
         replaceAll(iterator, source);
     }

     /** Adds the object to the selection, keeping what is selected. */
     public boolean addToSelection(Selectable obj, Object source) {
         return add(obj, source);
     }

     /** Adds the iterated objects to the selection, keeping what is selected. */
     public void addToSelection(Iterator iterator, Object source) {
         addAllFromIterator(iterator, source);
     }

     /**
      * Removes the iterated objects and selects them again, so that listeners see them anew after
      * a change to them (routing, fixing); the rest of the selection stays.
      */
     public void reselect(Iterator iterator, Object source) {
         // The objects are copied first because they are read twice, once to remove and once to
         // add.
         ArrayList list = new ArrayList();
         while (iterator.hasNext()) {
             list.add(iterator.next());
         }
         // Re-adding appends the objects, so they move to the end of the selection order. Objects
         // that were not selected before are added as well. Removal and addition each run their
         // own transaction, so two event 7s fire unless an outer transaction is open.
         removeObjects(list.iterator(), source);
         addAllFromIterator(list.iterator(), source);
     }

     /** Same as setSelection: the object becomes the whole selection. */
     public void select(Selectable obj, Object source) {
         setSelection(obj, source);
     }

     /** Same as replaceAll: the iterated objects become the selection. */
     public void select(Iterator iterator, Object source) {
         replaceAll(iterator, source);
     }

     /** A copy of the selected objects, in selection order. */
     public ArrayList getSelectedObjects() {
         // Later changes to the selection do not show in the returned list.
         return new ArrayList(selectables);
     }


     /** The kinds of the selected objects, each once, in selection order. */
     public Set<ResourceItem> getSelectedTypes() {
         Set<ResourceItem> types = new LinkedHashSet<ResourceItem>();
         for (Object obj : selectables) {
             types.add(((Selectable) obj).getKind());
         }
         return types;
     }





     /** The first selected object; same as getFirst(). */
     public Selectable getSelected() {
         return getFirst();
     }



     public boolean contains(Selectable selectable) {
 		return isSelectedItem(selectable);
 	}   
          
     // Check Functions
 	//================

 	
	public boolean isSelectedItem(Selectable selectable) {
		// Membership follows the equals and hashCode of the Selectable.
		return selectedSet.contains(selectable);
	}
     
    /** The collection's objects join the selection. */
    public void add(Collection col, Object source) {
        addAllFromIterator(col.iterator(), source);
    }

    /** Same as add: the object joins the selection. */
    public boolean addObjects(Selectable obj, Object source) {
        return add(obj, source);
    }

    /** Same as addAllFromIterator. */
    public void addObjects(Iterator iterator, Object source) {
        addAllFromIterator(iterator, source);
    }

    /** Same as addAllFromIterator over the objects. */
    public void addObjects(Iterable objects, Object source) {
        addAllFromIterator(objects.iterator(), source);
    }

    /** Same as removeAllFromIterator. */
    public void removeObjects(Iterator iterator, Object source) {
        removeAllFromIterator(iterator, source);
    }

    /** Same as removeAllFromIterator over the objects. */
    public void removeObjects(Iterable objects, Object source) {
        removeAllFromIterator(objects.iterator(), source);
    }




    /** Puts the selection cursor on obj (same as focus). */
    public void setAnchor(Selectable obj) {
        focus(obj);
    }

    /** True if the object (a signal) is selected; same as isSelected. */
    public boolean containsSignal(Object signal) {
        return isSelected(signal);
    }

    /** The number of selected cells (objects of kind INSTANCE). */
    public int getCellCount() {
        // typeCounts has no key for a kind with no selected objects, hence the null check.
        Integer count = (Integer) typeCounts.get(ObjectType.INSTANCE);
        return count == null ? 0 : count.intValue();
    }

    /** Marks are the colored objects: true if obj has a color. */
    public boolean isMarked(Selectable obj) {
        return colors.containsKey(obj);
    }


    /** Forgets which objects the selection rules have newly selected. */
    public void clearCache() {
        newlySelected.clear();
    }

    /**
     * Opens a batch (an outer begin): the additions inside it fire no event 7 of their own; the
     * caller fires it once with fireChanged before endBatch.
     */
    public void beginBatch() {
        beginSelection();
    }

    /** Closes a batch without firing; fireChanged has fired event 7 already. */
    public void endBatch() {
        // Stops at zero without reporting, unlike endTransaction.
        if (transactionDepth > 0) transactionDepth--;
    }

    /** Fires event 7, the one that ends a selection change. */
    public void fireChanged(Object source) {
        // Fires at once, whatever the transaction depth.
        fire(new FrameworkEvent(7, source, null));
    }



    /** Same as isNotifyEnabled. */
    public boolean isEnabled() {
        return isNotifyEnabled();
    }

    public boolean isNewlySelected(Selectable obj) {
         return newlySelected.contains(obj);
     }
    
    public boolean isNotSelected(Selectable obj) {
    	// null gives false, although isSelectedItem(null) would also be false.
    	return obj != null && !isSelectedItem(obj);
    } 
    
    // Remove Functions
 	//=================
 	 public void removeAllFromIterator(Iterator collection, Object source) {
 		 // Each hit is removed from every structure before any event. ArrayList.remove(Object)
 		 // drops the first equal element with a linear scan.
 		 ArrayList finalList = new ArrayList();
 	        while (collection.hasNext()) {
 	            Selectable selectable = (Selectable) collection.next();
 	            if (isSelectedItem(selectable)) {
 	                selectables.remove(selectable);
 	                selectedSet.remove(selectable);
 	                newlySelected.remove(selectable);
 	                decrementType(selectable.getKind());
 	                finalList.add(selectable);
 	            }
 	        }
 	        if (finalList.size() > 0) {
 	            // Event 2 fires after the structures are updated, so listeners already see the
 	            // reduced selection.
 	            beginSelection();
 	            fire(new FrameworkEvent(2, source, finalList));
 	            // The cursor is clamped before event 7, so listeners handling it read a valid
 	            // index.
 	            clampCursor();
 	            endSelection(source);
 	        }
 	        
 	    }
    
 	public void remove(Selectable selectable, Object source) {
 		removeWithNotify(selectable, source, true);
 	}

 	 // main remove method
 	 public void removeWithNotify(Selectable selectable, Object source, boolean notify) {
 	        // An object that is not selected fires nothing, but the cursor is still clamped.
 	        if (isSelectedItem(selectable)) {
 	            beginSelection();
 	            selectables.remove(selectable);
 	            selectedSet.remove(selectable);
 	            newlySelected.remove(selectable);
 	            decrementType(selectable.getKind());
 	            if (notify) {
 	               fire(new FrameworkEvent(2, source, Collections.singletonList(selectable)));
 	            }
 	            endTransaction(source, Collections.singleton(selectable));
 	        }
 	        clampCursor();
 	    }
 	    
   public void removeAt(int index, Object source) {
       // The index must be valid: List.get throws otherwise, before remove runs.
       remove((Selectable) selectables.get(index), source);
   }
   
    public void clearSelected(Object source) {
        // Collects objects listed in selectables but missing from selectedSet. After removeAll,
        // only holds the objects found in both, and those are the ones reported as removed.
        ArrayList removing = new ArrayList();
        for (Iterator j = selectables.iterator(); j.hasNext(); ) {
            Selectable selectable = (Selectable) j.next();
            if (!isSelectedItem(selectable)) {
                removing.add(selectable);
            }
        }
        ArrayList only = new ArrayList(selectables);
        only.removeAll(removing);
        // Every structure except colors is emptied, so marks survive a clear.
        selectables.clear();
        selectedSet.clear();
        newlySelected.clear();
        typeCounts.clear();
        clampCursor();
        // An empty selection fires no events and opens no transaction.
        if (!only.isEmpty()) {
            beginSelection();
            fire(new FrameworkEvent(2, source, only));
            endTransaction(source, only);
        }
    }
  

    /**
     * Returns the objects that were actually selected, in iteration order. The list is empty when
     * none were, and then no event fires.
     */
    public ArrayList removeAndCollect(Iterator iter, Object source) {
        Selectable selectable;
        ArrayList removed = new ArrayList();
        while (iter.hasNext()) {
            if (isSelectedItem(selectable = (Selectable) iter.next())) {
                selectables.remove(selectable);
                selectedSet.remove(selectable);
                newlySelected.remove(selectable);
                decrementType(selectable.getKind());
                removed.add(selectable);
            }
        }
        clampCursor();
        if (!removed.isEmpty()) {
            beginSelection();
            fire(new FrameworkEvent(2, source, removed));
            endTransaction(source, removed);
        }
        return removed;
    }
   
	    
  // Main Functions
  //===============
   public int size2() {
	   return selectables.size();
   }
   
   public boolean isEmpty() {
	   return !hasSelection();
   }
   
   public boolean hasSelection(){
	   return !selectables.isEmpty();
   }  

   public Selectable getAt(int i) {

       // Returns null only for an empty selection; on a non-empty one a bad index still throws.
       if (!hasSelection()) return null;
       return (Selectable) selectables.get(i);
   }
      
   public Object[] toArray() {
       return selectables.toArray();
   }	   
     
   public List getSelectionList() {
       // Returns the live list, not a copy. Changes made through it bypass selectedSet, typeCounts
       // and the events.
       return selectables;
   }	   
 		   
   public Collection<Selectable> getSelectables() {
       return selectables;
   }

   public Set getSelectedSet() {
       // Also the live set. isSelected and isSelectedItem both read it.
       return selectedSet;
   }
     
   public boolean isSelected(Object j) {
	   return getSelectedSet().contains(j);
   }

   /** Selects in the panel's tree what this model has selected. */
   public void syncWith(SelectableTreePanel panel) {
       TreeSelectionModel treeSelection = panel.getTree().getSelectionModel();
       // The tree is resynchronized only when its selection model is a
       // SelectableTreeSelectionModel; any other model is left alone.
       if (treeSelection instanceof SelectableTreeSelectionModel)
           ((SelectableTreeSelectionModel) treeSelection).syncSelection();
   }

   // Cursor Function
   //=============

	public int getCursorIndex() {
		// Clamping first keeps the returned index inside the list, or at 0 when the list is empty.
		clampCursor();
        return cursor; 
    }
    
    /** Gets the object at the current cursor position, if any */ 
    public Selectable getCursor() {
        Selectable ret = null;
        clampCursor();
        // The range check covers the empty list, where the clamped cursor is 0 but no element
        // exists.
        if (cursor >=0 && cursor<selectables.size()){
        	ret = ((Selectable) selectables.get(cursor));
        }       
        return ret; 
    }
      
     private void clampCursor(){
        // Example: with 3 objects and the cursor at 4, the cursor becomes 0. Only overruns are
        // reset.
        if (cursor >= selectables.size()) cursor = 0;
    } 
    
     
    public void setSilent(boolean bool) {
         this.silent = bool;
    } 
    
    public boolean isSilent() {
        return silent;
   }   
    
    // Type Function
  //===============    
    public boolean containsType(ResourceItem item) {
        return typeCounts.containsKey(item);
    }
    
    public boolean containsOnlyType(ResourceItem item, boolean allObjects) {
        // Kinds are compared by identity. Example with typeCounts {A:2, B:1}: (A, false) gives
        // true, (A, true) gives false because B is also present, and (C, either) gives false.
        boolean ret = containsType(item);
        if (ret && allObjects) {
            Set keys = typeCounts.keySet();
            for (Iterator j = keys.iterator(); j.hasNext();) {
                ResourceItem res  = (ResourceItem) j.next();
                if (res != item) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }
    
    /**
     * Scans the given collection, not the selection; each element must be a Selectable, or the
     * cast throws.
     */
    public boolean anyOfType(Collection objCollection, ResourceItem item) {
        for (Iterator iter = objCollection.iterator(); iter.hasNext();) {
            Selectable selectable = (Selectable) iter.next();
            if (selectable.getKind() == item) {
                return true;
            }
        }
        return false;
    }


    public Selectable getFirstOfType(ResourceItem resourceItem) {
        Selectable ret = null;
        // The count map answers a miss without scanning the list.
        if (!containsType(resourceItem)) return ret;
        for (int i = 0, max = selectables.size(); i < max; i++) {
            Selectable selectable = (Selectable) selectables.get(i);
            if (selectable.getKind() == resourceItem) {
                ret = selectable;
                break;
            }
        }
        return ret;
    }
    
    public ArrayList findObjectsOfTypes(ResourceItem[] items) {
        ArrayList found = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            ResourceItem go = items[i];
            // Results are concatenated in the order of items, so a kind listed twice yields its
            // objects twice.
            found.addAll(findObjects(go));
        }
        return found;
    }     
      
	public ArrayList findObjects(ResourceItem item) {
	    ArrayList ret = new ArrayList();
	    findObjects(item, ret);
	    return ret;
	 }

    /** The first selected object of the given class, or null. */
    public Selectable getFirst(Class type) {
        for (int i = 0, max = selectables.size(); i < max; i++) {
            Object selectable = selectables.get(i);
            if (type.isInstance(selectable)) {
                return (Selectable) selectable;
            }
        }
        return null;
    }

    public Selectable getFirst(){
        Selectable ret = null;
        if (!selectables.isEmpty()) {
            ret = (Selectable) selectables.get(0);
        }
        return ret;
    }
    
    
    public Selectable findFirstOfType(ResourceItem item) {
        ArrayList objects = new ArrayList();
        findObjects(item, objects);
        return (!objects.isEmpty()) ? (Selectable) objects.get(0) : null;
   }

    public Collection getOfClass(Class clazz) {
        return filterByClass(selectables, clazz);
    }
   
    public static Collection filterByClass(Collection coll, Class clazz) {
        // LinkedHashSet keeps the input order and drops repeated objects. A null collection gives
        // an empty set.
        LinkedHashSet ret = new LinkedHashSet();
        if (coll != null) {
            for (Iterator iter = coll.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                if (clazz.isInstance(obj)) ret.add((Selectable) clazz.cast(obj));
            }
        }
        return ret;
    }
   
    
    public static boolean containsClass(Collection collection, Class clazz) {
        if (collection != null) {
            for (Iterator iter = collection.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                if (clazz.isInstance(obj)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Map getTypeMap() { // object type, list
        return groupByType(selectables);
    }

    public static Map groupByType(Collection collection) {
        int size = (collection != null) ? collection.size() : 0;
        // Each kind maps to an ArrayList of its objects in collection order; a null collection
        // gives an empty map.
        Map map = new HashMap(size);//Map<ResourceItem,Collection>
        if (collection != null) {
           for (Iterator iter = collection.iterator(); iter.hasNext();) {
               Selectable item = (Selectable) iter.next();
               ResourceItem type = item.getKind();
               // Type of current item
              Collection itemList = (Collection) map.get(type);
               if (itemList == null){
                   itemList = new ArrayList();
                   map.put(type, itemList);
               }
               itemList.add(item);
         }
      }
      return map;
  }
     
    
    /**
     * Returns an object only when the selection holds exactly one object and it is of clazz.
     * Example: [cellA] gives cellA; [cellA, cellB] gives null on the second object; [wire] gives
     * null on the first.
     */
    public Selectable getSingleOfClass(Class clazz) {
        Selectable ret = null;
        for (Iterator iter = selectables.iterator(); iter.hasNext();) {
            Selectable item = (Selectable) iter.next();
            if ((ret == null) && clazz.isInstance(item)) {
                ret = (Selectable) clazz.cast(item);
            } else {
                return null;
            }
        }
        return ret;
    }    
    
    public void findObjects(ResourceItem color, ArrayList li) {
        if (!containsType(color)) return;
        for (int i = 0, max = selectables.size(); i < max; i++) {
            Selectable obj =(Selectable) selectables.get(i);
            if (obj.getKind() == color) {
                li.add(obj); 
            }
         }
    }
    
    public int indexOf(Selectable o) {
        int ret = -1;
        for (int i = 0, max = selectables.size(); i < max; i++)
            if (o.equals((Selectable) selectables.get(i))) {
                ret = i;
                break;
            }
        return ret;
    }
    
    public boolean containsOnlyKind(ObjectType kind, boolean allObjects) {
        // The first check uses the counts; the scan then requires every selected object to have
        // exactly this kind.
        if (!containsType(kind)) return false;
        if (allObjects) {
            for (Iterator iter = selectables.iterator(); iter.hasNext(); ) {
                Selectable o = (Selectable) iter.next();
                if (o.getKind() != kind) return false;
            }
        }
        return true;
    }
   
    public boolean containsAnyKinds(ObjectType kind1, ObjectType kind2, boolean allObjects, boolean onlyObjects) {
        ArrayList kinds = new ArrayList(2);
        kinds.add(kind1);
        kinds.add(kind2);
        return containsKinds(kinds, allObjects, onlyObjects);
    }
    
    /**
     * Example with kinds [A, B] and selection {A, A, C}. With onlyKinds, C matches no kind, so the
     * result is false. Without onlyKinds and with allKinds, B is never found, copy stays [B], and
     * the result is false. Without allKinds, the first A returns true.
     */
    public boolean containsKinds(ArrayList kinds, boolean allKinds, boolean onlyKinds) {
        // An empty kinds list gives false, whatever the flags.
        if (kinds.isEmpty()) return false;
        boolean contains = false;
        for (Iterator iter = kinds.iterator(); iter.hasNext(); ) {
            ObjectType kind = (ObjectType) iter.next();
            if (containsType(kind)) {
                contains = true;
                break;
            }
        }
        if (!contains) return false;

        // copy loses each kind as it is met; an empty copy at the end means every listed kind was
        // found.
        ArrayList copy = new ArrayList(kinds);
        if (onlyKinds) {
            nextExisting:
            for (Iterator iter1 = selectables.iterator(); iter1.hasNext(); ) {
                Selectable o = (Selectable) iter1.next();
                ResourceItem type = o.getKind();
                boolean matches = false;
                for (Iterator iter2 = kinds.iterator(); iter2.hasNext(); ) {
                    ObjectType kind = (ObjectType) iter2.next();
                    if (type == kind) {
                        matches = true;
                        copy.remove(kind);
                        continue nextExisting;
                    }
                }
                if (!matches) return false;
            }
            // Every selected object matched some kind, so without allKinds that is enough.
            if (!allKinds) return true;
        }
        else {
            for (Iterator iterator = selectables.iterator(); iterator.hasNext(); ) {
                Selectable object  = (Selectable) iterator.next();
                ResourceItem type = object.getKind();
                for (Iterator iter3 = kinds.iterator(); iter3.hasNext(); ) {
                    ObjectType kind = (ObjectType) iter3.next();
                    if (type == kind) {
                        if (!allKinds) return true;
                        copy.remove(kind);
                        break;
                    }
                }
                // Stops scanning once every kind has been seen.
                if (copy.isEmpty()) break;
            }
        }
        return copy.isEmpty();
    }
    
   public void setCursorIndex(int index, Object source) {
	   // An out-of-range index is ignored and fires no event. Setting the same index again still
	   // fires event 5.
	   if (index < 0 || index >= selectables.size()) return;
		this.cursor = index;
        fire(new FrameworkEvent(5, source));
 	}


	public void setCursor(int index) {
        setCursorIndex(index, this);
    }
	
	// methods addEventListener, removeEventListener
    //==============================================

    public void addEventListener(FrameworkEventListener listener) {
        eventDispatcher.addListener(listener);
    }

	public void removeEventListener(FrameworkEventListener listener) {
       eventDispatcher.removeListener(listener);
	}

	/** Adds the given object to the event listeners, when it is one. */
	public void addListener(Object listener) {
		// Objects that are not FrameworkEventListeners are ignored silently.
		if (listener instanceof FrameworkEventListener) addEventListener((FrameworkEventListener) listener);
	}

	/** Removes the given object from the event listeners, when it is one. */
	public void unregister(Object listener) {
		if (listener instanceof FrameworkEventListener) removeEventListener((FrameworkEventListener) listener);
	}

    public void clearListeners() {
      eventDispatcher.cleanup();
	} 
      
    public void fire(FrameworkEvent event) {
       eventDispatcher.fireEvent(event);
	} 
      	
		   
	// Focus Functions
	//================
	
    public void focus(Selectable obj) {
        focusSelectable(obj, this);
    }   
     
    public void focusSelectable(Selectable obj, Object source) {
         // When the selection is not empty, obj must not be null, since indexOf calls equals on
         // it. An obj that is not selected leaves the cursor as it is.
         Selectable old = getCursor(); // Maybe null
         if (old != null && old.equals(obj)) return;//no need to refocus
         int index = indexOf(obj);
         if (index >= 0) {
             setCursorIndex(index, source);
         }
     }
    
     public ArrayList getCursorObjects() {
        int size = size2();
        ArrayList coded = new ArrayList(size);
        // Assumes getCursor is non-null whenever the selection is not empty, which clampCursor and
        // the range check in setCursorIndex keep true.
        if (size > 0) {
            coded.addAll(findObjects(getCursor().getKind()));
        }
        return coded;
    }

    /**
     * Puts the cursor on the first selected object of the kind, so the cursor type becomes that
     * kind; does nothing when no selected object is of it.
     */
    public void selectKind(ResourceItem kind, Object source) {
        Selectable first = findFirstOfType(kind);
        if (first != null) {
            focusSelectable(first, source);
        }
    }

    /**
     * Returns null when the selection is empty.
     */
    public ResourceItem getCursorType() {
        Selectable selectable = getCursor();
        return (selectable == null) ? null : selectable.getKind();
    }
    
    public Collection getTypes() {
        // A HashSet, so unlike getSelectedTypes the order is not kept.
        HashSet types = new HashSet(8);
        for (Iterator i = selectables.iterator(); i.hasNext(); ) {
            Selectable item = (Selectable) i.next();
            types.add(item.getKind());
        }
        return types;
    }

    public void removeType(Object source, ResourceItem item) {
        removeTypes(source, Collections.singletonList(item));
    }
    
    
    public void removeTypes(Object source, Collection types) {
        // A single pass builds replacement structures, leaving the current ones untouched until
        // the swap.
        int max = selectables.size();
        ArrayList newSelectables = new ArrayList(max);
        HashSet newSelectedSet = new HashSet(max);
        HashSet newNewlySelected = new HashSet(max);
        HashMap newTypeCounts = new HashMap(max);
        ArrayList removing = new ArrayList();
        for (int i = 0; i < max; i++) {
            Selectable item = (Selectable) selectables.get(i);
            if (types.contains(item.getKind())) {
                removing.add(item);
            } else {
                newSelectables.add(item);
                newSelectedSet.add(item);
                if (newlySelected.contains(item)) {
                    newNewlySelected.add(item);
                }
                incrementCount(item.getKind(), newTypeCounts);
            }
        }
        //Fire if there are changes
        if (removing.size() > 0) {
            beginSelection();
            // Event 2 fires before the swap, so listeners handling it still see the removed
            // objects as selected, unlike in removeAllFromIterator.
            fire(new FrameworkEvent(2, source, removing));
            //Update structures
            selectables = newSelectables;
            selectedSet = newSelectedSet;
            newlySelected = newNewlySelected;
            typeCounts = newTypeCounts;
            clampCursor();
            endSelection(source);
        }
    }

    public Iterator iterator() {
        // Iterates the live list; changing the selection during iteration makes the iterator fail.
        return selectables.iterator();
    }
      
    public void focusType(ResourceItem g, Object source) {
        Selectable item = getCursor();
        // If the cursor is already on an object of kind g, nothing fires.
        if (item != null && item.getKind() == g) return;
        for (Iterator i = iterator(); i.hasNext(); ) {
            Selectable ob = (Selectable) i.next();
            if (ob.getKind() == g) {
                // The transaction makes event 7 follow event 5 when this is the outermost call.
                beginSelection();
                focusSelectable(ob, source);
                endSelection(source);
                return;
            }
        }
    }

    public boolean hasType(ResourceItem color) {
        return containsType(color);
    }

    
  
  public void resetSelection() {
      // Uses the model itself as the event source.
      resetSilently(this);
   }
  
    public void resetSilently(Object source) {
        // The objects are copied because replaceAll clears selectables before adding them back.
        // The result has the same objects in the same order, with newlySelected emptied and events
        // 2, 1 and 7 fired.
        ArrayList list = new ArrayList(getSelectables());
        if (list.isEmpty()) return;
        disableNotify();
        replaceAll(list.iterator(), source);
        enableNotify();
    }
    
    public void disableNotify() {
        notifyEnabled = false;
    }
    
    public void enableNotify() {
        notifyEnabled = true;
    }
   
   public boolean isNotifyEnabled() {
       return notifyEnabled;
    }
    
    public void touch(Object source) {
        // With no transaction open, this fires event 7 with a null item and records source for
        // getSource.
        beginSelection();
        endSelection(source);
    }

    public void cleanup() {
        // Clears the listeners as well, but leaves the cursor, both depths and pendingModel as
        // they are.
        if (sourceRef != null) sourceRef.clear();
        colors.clear();
        selectables.clear();
        selectedSet.clear();
        newlySelected.clear();
        typeCounts.clear();
        eventDispatcher.cleanup();
    }  
   
    public boolean hasObjectOfType(ResourceItem type) {
        for (Iterator iter = iterator(); iter.hasNext(); ) {
            Selectable obj = (Selectable) iter.next();
            if (obj.getKind() == type) {
                return true;
            }
        }
        return false;
    }
  
    public Object getSource() {
        // sourceRef is null until the first endTransaction, so calling this earlier throws. It
        // returns null once the source has been garbage collected.
        return sourceRef.get();
    }

    /** The component (a view or panel) last made the active one for this selection; weakly held. */
    private WeakReference activeComponentRef;

    public void setActiveComponent(Object component) {
        activeComponentRef = new WeakReference(component);
    }
    
    public void colorCursorObjects(Object source, Color c) {
        setColors(getCursorObjects(), c, source);
    }
       
    public void setColor(Selectable obj, Color color, Object source) {
        // canSelect is false in this class, so a color is stored only where a subclass overrides
        // it.
        if (canSelect(obj)) {
            Color oldColor = (Color) colors.get(obj);
            // Setting the same color again fires nothing.
            if (oldColor == null || !oldColor.equals(color)) {
                colors.put(obj, color);
                //Notify color change
                fire(new FrameworkEvent(100, source,
                        Collections.singletonList(obj)));
            }
        }
    }
      

    public void setColors(Collection objs, Color color, Object source) {
        ArrayList modified = new ArrayList();
        for (Iterator iter = objs.iterator(); iter.hasNext();) {
            Selectable obj = ((Selectable) iter.next());
            if (canSelect(obj)) {
                Color oldColor = (Color) colors.get(obj);
                if (oldColor == null || !oldColor.equals(color)) {
                    colors.put(obj, color);
                    modified.add(obj);
                }
            }
        }
        //Notify color change
        if (modified.size() > 0) {
            fire(new FrameworkEvent(100, source, modified));
        }
    }  
   
    /** Whether the object may be colored; none by default */
    public boolean canSelect(Selectable obj) {
        return false;
      }
    
    public Color getDefaultColor(){
    	// The color configured for the default mark.
    	return Preferences.getInstance().getMarkColor(ui.frmwork.RenderElement.MARK_DEFAULT);
    }
    
     public ArrayList getAllItems(){
        // Lists the Preferences items from index 0 up to getItemCount() - 1, in order.
        int size =Preferences.getItemCount();
        Preferences obm = Preferences.getInstance();
        ArrayList objList = new ArrayList(size);
        for (int i=0 ; i<size ; i++ ){
           objList.add(obm.getItem(i));
        }
        return objList;
    }

    /** The mark colors in palette order, MARK_1 first (MARK_DEFAULT is left out). */
    public ArrayList getMarkColors() {
        Preferences prefs = Preferences.getInstance();
        ArrayList colors = new ArrayList();
        for (ui.frmwork.RenderElement element : Preferences.getMarkItems()) {
            if (element != ui.frmwork.RenderElement.MARK_DEFAULT) {
                colors.add(prefs.getMarkColor(element));
            }
        }
        return colors;
    }
     
     public Collection excludeNewlySelected(Collection col) {
         // ArrayList.remove drops only the first equal element, so one copy is removed per newly
         // selected object.
         Collection withoutNew = new ArrayList(col);
         for (Iterator iter = newlySelected.iterator(); iter.hasNext();) {
             Object obj = iter.next();
             withoutNew.remove(obj);
         }
         return withoutNew;
     } 
   
     public boolean hasSelectableItems() {
         // True if canSelect accepts any selected object, so false for any selection in this
         // class.
         return containsSelectable(selectables);
     }
         
     public boolean isSelectable(Selectable item) {
         if (item != null && canSelect(item)) {
             return true;
         }
         return false;
     }
     
     public boolean containsSelectable(Collection coll) {
        if (coll != null) {
            for (Iterator iter = coll.iterator(); iter.hasNext();) {
                Selectable obj = (Selectable) iter.next();
                if (canSelect(obj)) {
                    return true;
                }
            }
        }
        return false;
    }
     
     public boolean hasColoredSelection() {
         return hasColoredIn(selectables);
     }
                          
     public boolean hasColoredIn(Collection ch) {
             if (ch != null) return intersectsColored(ch);
             return false;
         }
     
    public void clearColorsOfSelection(Object source) {
        // removeColors only reads the selection, so iterating the live list here is fine.
        removeColors(selectables.iterator(), source);
    }
   
    public void removeColor(Selectable obj, Object source) {
        // Unlike removeColors, this does not consult canSelect. Event 101 fires only if the object
        // had a color.
        if (colors.remove(obj) != null) {
            fire(new FrameworkEvent(101, source, Collections.singletonList(obj)));
        }
    } 
   
	public void removeColors(Iterator iter, Object source) {
        ArrayList colored = new ArrayList();
        while (iter.hasNext()) {
            Selectable obj = (Selectable) iter.next();
            // Objects that canSelect rejects keep their colors.
            if (canSelect(obj)) {
                if (colors.remove(obj) != null) {
                    colored.add(obj);
                }
            }
        }
        if (colored.size() > 0) {
            fire(new FrameworkEvent(101, source, colored));
        }
    }
 
    public void removeColorValue(Color color, Object source) {
        //Find objects with the argument color and remove
        int max = colors.size();
        // The colors that remain are copied into a new map, which replaces colors after event 101.
        HashMap newColors = new HashMap(max);
        ArrayList colored = new ArrayList();
        for (Iterator iter = colors.keySet().iterator(); iter.hasNext();) {
            Selectable obj = (Selectable) iter.next();
            if (((Color) colors.get(obj)).equals(color)) {
                colored.add(obj);
            } else {
                newColors.put(obj, (Color) colors.get(obj));
            }
        }
        if (colored.size() > 0) {
            // Event 101 fires before the swap, so listeners still find the removed colors in the
            // map.
            fire(new FrameworkEvent(101, source, colored));
            colors = newColors;
        }
    }
    
    public void removeColorsOfType(Object source, ResourceItem type) {
        removeColorsOfTypes(source, Collections.singletonList(type));
    }

    public void removeColorsOfTypes(Object source, Collection types) {
        //Find objects of the given types and remove their colors
        int max = colors.size();
        HashMap newColors = new HashMap(max);
        ArrayList colored = new ArrayList();
        // Matches on each colored object's kind, whether or not it is selected.
        for (Iterator iter = colors.keySet().iterator(); iter.hasNext();) {
            Selectable obj = (Selectable) iter.next();
            if (types.contains(obj.getKind())) {
            	colored.add(obj);
            } else {
                newColors.put(obj, (Color) colors.get(obj));
            }
        }
        if (colored.size() > 0) {
        	 fire(new FrameworkEvent(101, source, colored));
             colors = newColors;
        }
    }
         
   
	public void clear(Object source) {
		// The copy is taken before the clear, so event 3 (not 2) can list every object that was
		// selected.
		ArrayList ret = new ArrayList(selectables);
		selectables.clear();
		selectedSet.clear();
		newlySelected.clear();
		typeCounts.clear();
		clampCursor();
		if (!ret.isEmpty()) {
			beginSelection();
			fire(new FrameworkEvent(3,source,ret));
			endTransaction(source, ret);
		}
	}
	
	   public void clearColors(Object source) {
		      if (colors.size() > 0) { 
		         colors.clear();
		         // The payload is the live selection list, not the objects whose colors were
		         // cleared.
		         fire(new FrameworkEvent(102, source, getSelectionList()));
		      }
		   }

	   /** Takes over the state of the pending model, if any, and notifies about it */
	   public void restorePending() {
		   if (pendingModel == null) return;
		   // Merges the pending state into the current one rather than replacing it, but the
		   // cursor and ruleDepth are overwritten.
		   selectables.addAll(pendingModel.selectables);
		   colors.putAll(pendingModel.colors);
		   cursor = pendingModel.cursor;
		   selectedSet.addAll(pendingModel.selectedSet);
		   newlySelected.addAll(pendingModel.newlySelected);
		   typeCounts.putAll(pendingModel.typeCounts);
		   ruleDepth = pendingModel.ruleDepth;
		   if (selectables.size() > 0) {
			   beginSelection();
			   // The payload is the whole live selection list, including objects that were already
			   // selected.
			   fire(new FrameworkEvent(1, this, selectables));
			   endSelection(this);
		   }
		   if (colors.size() > 0) {
			   fire(new FrameworkEvent(100, this, colors.keySet()));
		   }
		   // Cleared last, so a second call does nothing.
		   pendingModel = null;
	   }

	   public int getColorCount() {
		   return colors.size();
	   }

	   public boolean hasColors() {
		   return getColorCount() > 0;
	   }

	   public boolean intersectsColored(Collection coll) {
		   // True if at least one object in coll has a color.
		   return !Collections.disjoint(coll, colors.keySet());
	   }

	   public Iterator coloredIterator() {
		   return colors.keySet().iterator();
	   }

	   public Collection getColoredObjects() {
		   // The live key set; removals through it also drop the colors.
		   return colors.keySet();
	   }

	   public boolean isColored(Selectable item) {
		   return colors.containsKey(item);
	   }
	   
	   public Color getColor3(Selectable item){
	    	// Returns null for an object without a color.
	    	return (Color) colors.get(item);
	   }
	   
	   public ArrayList getColoredOfType(ResourceItem type) {
           ArrayList coded = new ArrayList();
           for (Iterator iter = colors.entrySet().iterator(); iter.hasNext();) {
               Map.Entry entry = (Map.Entry) iter.next();
               // Compares kinds with equals here, where the other kind queries use ==.
               if (((Selectable) entry.getKey()).getKind().equals(type)) {
                   coded.add((Selectable) entry.getKey());
               }
           }
           return coded;
       }
	   
	   public Collection getColors() {
           // Each color appears once, however many objects carry it.
           HashSet coll = new HashSet();
           for (Iterator iter = colors.keySet().iterator(); iter.hasNext();) {
        	   Selectable obj = (Selectable) iter.next();
               coll.add((Color) colors.get(obj));
           }
           return coll;
       }
	                 
	   
    private void incrementType(ResourceItem type) {
        incrementCount(type, typeCounts);
    }
    
    /**
     * Example: a missing key is stored as 1, and an existing 2 becomes 3.
     */
    private void incrementCount(ResourceItem item, HashMap map) {
        Integer count = (Integer) map.get(item);
        if (count == null) {
            map.put(item, 1);
        } else {
            Integer inc;
            map.put(item, inc = count.intValue() + 1);
        }
    }
	 
    private void rebuildTypeCounts() {
        // Recounts from selectedSet, replacing the map object instead of clearing the old one.
        Map m = groupByType(selectedSet);
        typeCounts = new HashMap();
        for (Iterator i = m.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry p = (Map.Entry) i.next();
            Collection value = (Collection) p.getValue();
            Integer count = value.size();
            typeCounts.put((ResourceItem) p.getKey(), count);
        }
    }
	 
    private void decrementType(ResourceItem type) {
        decrementCount(type, typeCounts);
    }
    
    /**
     * Example: 2 becomes 1, and 1 becomes 0, after which the key is removed. A missing key is left
     * alone.
     */
    private void decrementCount(ResourceItem item, HashMap map) {
        Integer count = (Integer) map.get(item);
        if (count != null) {
            Integer dec = count;
            map.put(item, dec = count.intValue() - 1);
            if (dec == 0) map.remove(item);
        }
    }   

}
