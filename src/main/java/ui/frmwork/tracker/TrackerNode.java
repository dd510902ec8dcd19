/*
 * Builds a tree of resource coverage rows on the tracker's coverageNodes model and supplies each
 * row's cell values from maps held by the tracker. A node without a valid item is a group node: on
 * construction it looks its key up in resourceGroups and appends one leaf child per listed item,
 * so building a root recurses down to the leaves. getRowValueAt answers each column from
 * resourceGroups, resourceUsage and resourceInfo, or in summary mode from dialogUsage and
 * dialogInfo. resourceGroups must be filled before any node is built.
 */
package ui.frmwork.tracker;

import java.util.ArrayList;
import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.PAResourceKey;
import ui.resource.PAResourceKey2;
import ui.resource.PaResourceKeys;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.RdiResources;
import ui.resource.ResourceStrings;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.table.HTreeTableRow;

class TrackerNode extends HTreeTableRow  {

	/**
	 * key names a group and item one member of it; a node whose item is null or fails
	 * Strings.isValid counts as a group node.
	 */
	private String key, item ;
	/**
	 * summaryMode switches most columns from the resource maps to the dialog maps.
	 */
	private boolean summaryMode = false ;
	/**
	 * classesRoot makes column 0 read "Classes" when summaryMode is off.
	 */
	private boolean classesRoot = false ;
	
	final TrackerFrame tracker ;
	
	private TrackerNode(TrackerFrame tracker_,String key_, String item_, boolean summaryMode_) {
		super(tracker_.coverageNodes) ;
		tracker = tracker_ ;
		key = key_ ;
		item = item_ ;
		summaryMode = summaryMode_ ;
		// Children are added here, so constructing a group node also builds its whole subtree
		// through nested constructor calls.
		populateChildren() ;
	}

	private TrackerNode(TrackerFrame tracker_,String key_, ArrayList items_, boolean summaryMode_) {
		super(tracker_.coverageNodes) ;
		tracker = tracker_ ;
		
		// For the "Classes" key this node leaves key and summaryMode unset, and each item becomes
		// a group node that fills in its own children. Any other key gets one leaf per item.
		if (key_.equals("Classes")) {
			for (Iterator e = items_.iterator(); e.hasNext();) {
				String item = (String)e.next() ;
				TrackerNode testNode = new TrackerNode(tracker_,item,(String)null,summaryMode_) ;
				tracker.coverageNodes.addRow(this, testNode) ;
			}
		} else {
			key = key_ ;
			summaryMode = summaryMode_ ;
			
			for (Iterator e = items_.iterator(); e.hasNext();) {
				String item = (String)e.next() ;
				TrackerNode testNode = new TrackerNode(tracker_,key,item,summaryMode_) ;
				int numChildren = getChildren().size() ;
				// Inserting at the current child count appends, so leaves keep the list's order;
				// for example, the third item goes in at index 2.
				tracker.coverageNodes.addRow(this, numChildren, testNode) ;
			}
			
		}
	}
	
	/**
	 * Root constructor: key and item stay null, and each class name becomes a non-summary group
	 * node that gets its own leaves from resourceGroups.
	 */
	TrackerNode(TrackerFrame tracker_, ArrayList classes_, boolean classesRoot_) {
		super(tracker_.coverageNodes) ;
		
		tracker = tracker_ ;
		classesRoot = classesRoot_ ;

		for (Iterator e = classes_.iterator(); e.hasNext();) {
			String cls = (String)e.next() ;
			TrackerNode classNode = new TrackerNode(tracker_,cls,(String)null,false) ; 
			tracker.coverageNodes.addRow(this, classNode) ;
		}
	}
	
	private void populateChildren() {
		// Only key nodes get children; a key absent from resourceGroups leaves the node empty.
		if (!Strings.isValid(item) && null != key) {
			ArrayList items = (ArrayList)tracker.resourceGroups.get(key) ;
			if (null == items) {
				return ;
			}
			
			for (Iterator e = items.iterator(); e.hasNext();) {
				String item = (String)e.next() ;
				TrackerNode testNode = new TrackerNode(tracker,key,item,summaryMode) ;
				int numChildren = getChildren().size() ;
				tracker.coverageNodes.addRow(this, numChildren, testNode) ;
			}
		}
	}
	
	@Override
	public String getName(boolean b) { 
		return "" ;
	}
	
	private boolean isNode() {
		return !Strings.isValid(item) ;
	}

	@Override
	public Object getRowValueAt(int col_) {
		switch (col_) {
			case 0: {
				// Summary rows show the key or item untrimmed.
				if (summaryMode) {
					if (isNode()) {
						return key ;
					} else {
						return item ;
					}
				} 
				
				if (classesRoot) {
					return "Classes" ;
				}
				
				// Leaf names drop everything up to the first '.', then everything up to the first
				// '_' of what remains. For example, "pkg.Group_Name" gives "Group_Name" and then
				// "Name"; without a '.', only the '_' cut applies.
				if (!isNode()) {
					int i = item.indexOf(".") ;
					if (-1 != i) {
						String aValue = item.substring(i+1) ;
						int j = aValue.indexOf("_") ;
						if (-1 != j) {
							aValue = aValue.substring(j+1) ;
						}
						return aValue ;
					} else {
						int j = item.indexOf("_") ;
						if (-1 != j) {
							return item.substring(j+1) ;
						} else {
							return item ;
						}
						
					}
				} else {
					// Group names drop the prefix up to the first '.'; a key without one is shown
					// whole.
					int i = key.indexOf(".") ;
					if (-1 != i) {
						return key.substring(i+1) ;
					} else {
						return key ;
					}
				}
			}
			case 1: {
				if (summaryMode) {
					if (isNode()) {
						int total = 0 ;
						// A summary node sums the counts of every key in dialogUsage, not just its
						// own children.
						for (Iterator e = tracker.dialogUsage.keySet().iterator(); e.hasNext();) {
							String aKey = (String)e.next() ;
	
							int count = ((Integer)tracker.dialogUsage.get(aKey)).intValue() ;
							total += count ;
						}
	
						return total ;			
					} else {
						return tracker.dialogUsage.get(item) ;
					}
				} 
				
				// Outside summary mode a group's count is the sum of its own items' usage; for
				// example, items used 2, 0 and 5 times give 7.
				if (isNode()) {
					ArrayList items = (ArrayList)tracker.resourceGroups.get(key) ;
					if (null == items) {
						return null ;
					}
	
					int total = 0 ;
					for (Iterator e = items.iterator(); e.hasNext();) {
						String aItem = (String)e.next() ;
						
						// Every item listed under the key must have an entry in resourceUsage, or
						// the unboxing throws.
						int count = ((Integer)tracker.resourceUsage.get(aItem)).intValue() ;
						total += count ;
					}
	
					return total ;			
				} else {
					// Leaves return the map value itself, so an item missing from resourceUsage
					// shows null rather than 0.
					return tracker.resourceUsage.get(item) ;
				}
			}
			case 2: {
				if (!isNode()) {
					return null ;
				}

				if (summaryMode) {
					// Counts the dialogs used at least once; for example, 3 used out of 4 passes
					// percentOf(3, 4).
					int total = 0 ;
					
					for (Iterator e = tracker.dialogUsage.keySet().iterator(); e.hasNext();) {
						String aKey = (String)e.next() ;
	
						if (((Integer)tracker.dialogUsage.get(aKey)).intValue() > 0) {
							total++ ;
						}
					}
					
					return NumberUtils.percentOf(total,tracker.dialogUsage.size()) ;			
				} else {
					ArrayList items = (ArrayList)tracker.resourceGroups.get(key) ;
					if (null == items) {
						return null ;
					}
	
					// Computes the same ratio over the group's own items: the used items against
					// the size of the group's list.
					int total = 0 ;
					
					for (Iterator e = items.iterator(); e.hasNext();) {
						String aItem = (String)e.next() ;
	
						if (((Integer)tracker.resourceUsage.get(aItem)).intValue() > 0) {
							total++ ;
						}
					}
					
					return NumberUtils.percentOf(total,items.size()) ;			
				}
			}
			case 3: {
				// Leaves show nothing; groups show the used count that column 2 turns into a
				// ratio.
				if (!isNode()) {
					return null ;
				}

				if (summaryMode) {
					int total = 0 ;
					
					for (Iterator e = tracker.dialogUsage.keySet().iterator(); e.hasNext();) {
						String aKey = (String)e.next() ;
	
						if (((Integer)tracker.dialogUsage.get(aKey)).intValue() > 0) {
							total++ ;
						}
					}
					
					return total ;			
				} else {
					ArrayList items = (ArrayList)tracker.resourceGroups.get(key) ;
					if (null == items) {
						return null ;
					}
	
					int total = 0 ;
					
					for (Iterator e = items.iterator(); e.hasNext();) {
						String aItem = (String)e.next() ;
	
						if (((Integer)tracker.resourceUsage.get(aItem)).intValue() > 0) {
							total++ ;
						}
					}
					
					return total ;			
				}
			}
			case 4: {
				if (!isNode()) {
					return null ;
				}

				if (summaryMode) {
					// Summary mode reports the size of dialogUsage itself.
					return tracker.dialogUsage.size() ;			
				} else {
					ArrayList items = (ArrayList)tracker.resourceGroups.get(key) ;
					// A key missing from resourceGroups gives null rather than 0.
					return items == null ? null : items.size() ;			
				}
			}
			case 5: {
				// In summary mode every leaf item must be present in dialogInfo, or the cast result
				// is null and the call throws.
				if (summaryMode && null != item) {
					return ((Quadruplet)tracker.dialogInfo.get(item)).getObj3() ;
				} 
				// Otherwise only a group node with a resourceInfo entry shows a value, the
				// Triplet's second element. This also covers summary group nodes, whose item is
				// null.
				if (isNode() && null != tracker.resourceInfo.get(key)) {
					return ((Triplet)tracker.resourceInfo.get(key)).getObj2() ;
				}
				return null ;
			} 
			case 6: { 
				if (summaryMode && null != item) {
					return ((Quadruplet)tracker.dialogInfo.get(item)).getObj2() ;
				} 
				
				// Leaves outside summary mode need resource properties to be available; the item's
				// prefix then picks which resource lookup resolves it.
				if (isNode() || !HResourceUtils.hasResourceProperties()) {
					return null ;
				}
				
				HResource res = null ;
				
				if (item.startsWith("PAResourceAtoD")) {
					res = ResourceStrings.fromEnumName(item) ;
				} else if (item.startsWith("PAResourceEtoH")) {
					res = PAResourceEtoH.fromEnumName(item) ;
				} else if (item.startsWith("PAResourceItoN")) {
					res = PaResourceKeys.fromEnumName(item) ;
				} else if (item.startsWith("PAResourceOtoP")) {
					res = PAResourceKey2.findByEnumName(item) ;
				} else if (item.startsWith("PAResourceQtoS")) {
					res = ResourceStrings2.fromEnumName(item) ;
				} else if (item.startsWith("PAResourceTtoZ")) {
					res = PaResourceKeysTtoZ.fromEnumName(item) ;
				} else if (item.startsWith("PACommandNames")) {
					res = PAResourceKey.fromEnumName("PAResourceCommand."+item) ;
				} else {
					// An item with none of the known prefixes is tried against RdiResources with a
					// "RDIResourceCommand." prefix.
					res = RdiResources.findByEnumName("RDIResourceCommand."+item) ;
				}
				
				if (null != res) {
					String desc = res.getDescription() ;
					
					// The description can be VERY long. Return a hand full of it
					if (Strings.isValid(desc) && desc.length() > 100) {
						return desc.substring(0, 100) ;
					}
					
					return desc ;
				}
				return null ;
			}
			case 7: {
				// Column 7 shows the part of the info string before its first ';', so "a;b" gives
				// "a"; a string without ';' is shown whole.
				String aValue = null ;
				if (summaryMode && null != item) {
					aValue =  (String)((Quadruplet)tracker.dialogInfo.get(item)).getObj1() ;
				} else if (!summaryMode) {
					if (isNode() && null != tracker.resourceInfo.get(key)) {
						aValue = (String)((Triplet)tracker.resourceInfo.get(key)).getObj1() ;
					} else {
						aValue = null ;
					}
				}

				// Fall back to the info stored for the item itself
				if (!Strings.isValid(aValue) && null != item) {
					if (null != tracker.resourceInfo.get(item)) {
						aValue = (String)((Triplet)tracker.resourceInfo.get(item)).getObj1() ;
					} else {
						aValue = null ;
					}
				}
				
				
				if (Strings.isValid(aValue)) {
					int i = aValue.indexOf(";") ;
					if (-1 != i) {
						aValue = aValue.substring(0,i) ;
					} 
				} 
				
				return aValue ;
			} 
			case 8: { 
				Object value = null ;
				String aValue = null ;
				
				if (summaryMode && null != item) {
					aValue =  (String)((Quadruplet)tracker.dialogInfo.get(item)).getObj1() ;
				} else {
					// Unlike column 7, a summary node with a null item reaches this lookup of
					// resourceInfo by key.
					if (isNode() && null != tracker.resourceInfo.get(key)) {
						aValue = (String)((Triplet)tracker.resourceInfo.get(key)).getObj1() ;
					} else {
						aValue = null ;
					}
				}

				// Fall back to the info stored for the item itself
				if (!Strings.isValid(aValue) && null != item) {
					if (null != tracker.resourceInfo.get(item)) {
						aValue = (String)((Triplet)tracker.resourceInfo.get(item)).getObj1() ;
					} else {
						aValue = null ;
					}
				}
				
				
				// Column 8 keeps the part after the first ';': "a;b" gives "b", "a;" gives null,
				// and "a" without ';' is kept whole.
				if (Strings.isValid(aValue)) {
					int i = aValue.indexOf(";") ;
					if (-1 != i) {
						aValue = aValue.substring(i+1) ;
						if (!Strings.isValid(aValue)) {
							aValue = null ;
						}
					} 
				} 
				
				value = aValue ;
				return value ;
			} 
			case 9: { 
				Object value = null ;
				String aValue = null ;
				
				// Column 9 reads the fourth dialog value or the third resource value, with the
				// same fallback but no ';' split.
				if (summaryMode && null != item) {
					aValue =  (String)((Quadruplet)tracker.dialogInfo.get(item)).getObj4() ;
				} else {
					if (isNode() && null != tracker.resourceInfo.get(key)) {
						aValue = (String)((Triplet)tracker.resourceInfo.get(key)).getObj3() ;
					} else {
						aValue = null ;
					}
				}

				// Fall back to the info stored for the item itself
				if (!Strings.isValid(aValue) && null != item) {
					if (null != tracker.resourceInfo.get(item)) {
						aValue = (String)((Triplet)tracker.resourceInfo.get(item)).getObj3() ;
					} else {
						aValue = null ;
					}
				}
				
				
				value = aValue ;
				return value ;
			} 
			default: {
				return null ;
			}
		}
	}
}
