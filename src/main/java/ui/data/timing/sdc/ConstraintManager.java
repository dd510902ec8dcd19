/*
 * Keeps an in-memory model of one floorplan's SDC timing constraints, read from the floorplan's
 * SdcManager by load() and held in two TreeMaps: constraintsById maps id to constraint and
 * idsByPriority maps priority to id. addConstraint, removeConstraint, moveConstraint and
 * swapPriorities keep the two maps in step so priorities run 1..n without gaps. During a load,
 * TimingConstraint objects are set aside and merged only when isUnique accepts them, and invalid
 * misc constraints are kept separately as pending. Tcl broker events and framework events drive
 * clear() followed by load(), since load() does not empty the maps itself. A CommandTaskManager
 * runs validation, reload, commit and command tasks, and changes are reported to ConstrListener
 * objects through the notify methods.
 */
package ui.data.timing.sdc;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.common.ProjectSettings;
import ui.data.common.SourceInfo;
import ui.data.constraint.MiscConstraintManager;
import ui.data.design.DesignGroup;
import ui.data.design.FileSetList;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.ConstraintIterator;
import ui.data.timing.attribute.model.SdcManager;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.validation.CommandListener;
import ui.views.validation.CommandTaskManager;
import ui.views.validation.ViewListener;

/** ConstraintManager manages the timing constraint structures.
* Methods to add, remove, reload or commit timing constraints.
*/
public class ConstraintManager implements HTclEventListener, FrameworkEventListener, CommandListener
{
	/** unique Id counter for constraintsById */
	private int nextId;
	/** Map of Constraints indexed by id */
	private TreeMap constraintsById;
	/** Map of Ids indexed by constraint priority */
	private TreeMap idsByPriority;

	/**
	 * Runs the queued command tasks. It is built from the floorplan, takes this manager as a
	 * command listener, and is the source that getFloorplan reads from.
	 */
	CommandTaskManager commander;
	/** flag indicates that the load is complete */
	private boolean loaded;
	/** flag indicates that the load exceeded the project limits */
	private boolean overLimit;
	/** Event Dispatcher */
	private EventDispatcher dispatcher;
	/** keeps the over-limit state while clearing after an aborted load */
	private boolean suppressRefresh;
	/** additional list of constraint listeners */
	protected ArrayList listeners;
	/** active flag */
	private boolean active = true;
	/**
	 * TimingConstraint objects met during load(), held until mergePendingConstraints adds those
	 * that isUnique accepts.
	 */
	private ArrayList loadedConstraints;
	/**
	 * Constraints from the misc manager that it judges invalid timing constraints. They never
	 * enter the two maps and are emptied by clearPending or clear().
	 */
	private ArrayList pendingConstraints;
	/**
	 * Count per SdcCommand of the non-timing constraints added by load(). hasUncommittedChanges
	 * compares their sum with countConstraints().
	 */
	private TreeMap typeCounts;
	/** sorted copies of the constraints */
	private static ArrayList sortedConstraints;

	/**Create Default ConstraintManager.
	 * Drives Model-View Mapping for TimingConstraint Data.
	 * @see PAFloorplan
	 */
	public ConstraintManager(PAFloorplan floorplan){
		// Registers for framework and Tcl events.
		this(floorplan,true);
	}/**Create Default ConstraintManager.
	 * Drives Model-View Mapping for TimingConstraint Data.
	 * @see PAFloorplan
	 */
	public ConstraintManager(PAFloorplan floorplan,boolean registerListeners){
		super();
		dispatcher = new EventDispatcher();
		commander = new CommandTaskManager(floorplan);
		commander.addCommandListener(this);
		constraintsById = new TreeMap();
		idsByPriority = new TreeMap();
		loadedConstraints = new ArrayList();
		pendingConstraints = new ArrayList();
		typeCounts = new TreeMap();
		listeners = new ArrayList();
		loaded = false;
		overLimit = false;
		suppressRefresh = false;
		// Ids start at 1. Id 0 marks a constraint that has no id yet: addConstraint assigns one,
		// and removed or cleared constraints are reset to 0.
		resetIdCounter();
		if (registerListeners){
			floorplan.addEventListener(this);
			HTclEventBroker broker = HTclEventBroker.sharedInstance();
			broker.addListener(RDITclEventType.NETLIST_UPDATE,floorplan.getProject(),this);
            broker.addListener(RDITclEventType.FLOORPLAN_MODIFY,floorplan,this);
            broker.addListener(RDITclEventType.DESIGN_SAVE,null,this);
            broker.addListener(RDITclEventType.FILE_SET_DELETE,floorplan.getProject().getDesignMgr(),this);
            broker.addListener(RDITclEventType.FILE_SET_CHANGE,floorplan.getDesignGroup(),this);
            SdcManager cmgr = floorplan.getFloorplanApi().getSdcManager();
            // The add and delete events are registered with an extra false argument, unlike the
            // other events.
            broker.addListener(RDITclEventType.SDC_CONSTRAINT_ADD,cmgr,this,false);
            broker.addListener(RDITclEventType.SDC_CONSTRAINT_DELETE,cmgr,this,false);
            broker.addListener(RDITclEventType.SDC_CONSTR_MGR_CLEAR,cmgr,this);
            broker.addListener(RDITclEventType.PROJECT_RENAME,null,this);
            broker.addListener(RDITclEventType.FILESET_TARGET_UCF_CHANGE,null,this);
		}
		// On the fresh maps clear() skips the constraint loop, resets overLimit and reports the
		// load state, then load() fills the maps from the SdcManager. The listener list is still
		// empty here, so none of these notifications reach anyone.
		clear();
		load();
	}
	
	public boolean isOverLimit(){
		// Set when load() stopped at a project limit. It stays set through the aborted load's own
		// clear() and is reset by the next load() or by any clear() that is not suppressed.
		return overLimit;
	}
	/** Floorplan of the command task manager. */
	public Floorplan getFloorplan(){
	    return commander.getFloorplan();
	}
	/** Get the underlying SDC constraint manager. */
	public SdcManager getConstraintSet(){
	    // Looked up through the floorplan on each call rather than stored.
	    return getFloorplan().getFloorplanApi().getSdcManager();
	}
	// ID Management and Sorting
	private synchronized void resetIdCounter(){
		nextId = 1;
	}
	public int countConstraints(){
		if (pendingConstraints.isEmpty()){
			// With nothing pending, countMissingConstraints counts only the invalid-timing entries
			// that isUnique accepts, and those are left out. Example: 10 entries, 2 of them unique
			// SC_INVALID_TIMING, gives 8. With any pending constraint the full map size is
			// returned.
			return constraintsById.size() - countMissingConstraints();
		}
		return constraintsById.size();
	}
	public ArrayList getConstraints(){
		int count = countConstraints();
	    // The count only sizes the list. Every map value is added below, in ascending id order.
	    ArrayList constraints = count > 0 ? new ArrayList(count) : new ArrayList();
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			constraints.add((Constraint)pairs.getValue());
		}
		return constraints;
	}
	public int countMissingConstraints(){
		return getMissingConstraints().size();
	}
	/** True while the manager holds any constraint, pending or by id. */
	public boolean hasConstraints(){
		return !constraintsById.isEmpty() || !pendingConstraints.isEmpty();
	}
	/** Every constraint the manager holds: the pending ones, then those by id. */
	public ArrayList getTimingConstraints(){
		ArrayList constraints = new ArrayList(pendingConstraints);
		constraints.addAll(getConstraints());
		return constraints;
	}
	/**
	 * The constraint files of the set: its source files whose type holds constraints, in the
	 * set's order.
	 */
	public ArrayList getFiles(DesignGroup set){
		ArrayList files = new ArrayList();
		Iterator iterator = set.fileIterator();
		while (iterator.hasNext()){
			SourceFile file = (SourceFile)iterator.next();
			if (file.getFileType().isConstraints())
				files.add(file);
		}
		return files;
	}
	public ArrayList getPendingConstraints(){
	    return pendingConstraints;
	}
	public ArrayList getUniqueConstraints(){
	    // Entries that isUnique accepts, in ascending id order.
	    ArrayList constraints = new ArrayList();
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint cs = (Constraint)pairs.getValue();
			if (isUnique(cs)){
			     constraints.add(cs);
			}
		}
		return constraints;
	}
	public boolean hasUnresolved(){
		// True when anything is pending. Otherwise it scans the held constraints and stops at the
		// first TimingConstraint.
		boolean found = !pendingConstraints.isEmpty();
		if (!found){
			Iterator it = getConstraints().iterator();
			while (it.hasNext()){
			     Object obj = it.next();
			     if (obj instanceof TimingConstraint){
               found = true;
               break;
			     }
			}
		}
		return found;
	}
	public ArrayList getMissingConstraints(){
	    // Pending constraints that no loaded constraint matches (isPendingUnique), followed by the
	    // unique invalid-timing constraints from the id map.
	    ArrayList rtn = new ArrayList();
		Iterator iterator = pendingConstraints.iterator();
		while (iterator.hasNext()){
		     Object obj = iterator.next();
			   if (isPendingUnique((ui.data.constraint.Constraint)obj)){
			      rtn.add(obj);
			   }
		}
		iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint cs = (Constraint)pairs.getValue();
			if (isUnique(cs)){
			     rtn.add(cs);
			}
		}
		return rtn;
	}
	/** True if a pending constraint has the same command name, file and line. */
	public boolean isPending(Constraint cs){
		SourceInfo file = cs.getFile();
		// A constraint with no source position is never counted as pending.
		if (file == null){
			return false;
		}
		// Only the first word of the name is compared. For example "create_clock -period 10" is
		// reduced to "create_clock", so any arguments are ignored.
		String name = cs.getName().contains(" ") ? cs.getName().substring(0,cs.getName().indexOf(" ")) : cs.getName();
		String fileName = file.getFileName();
		int lineNo = file.getLineNo();
		Iterator iterator = pendingConstraints.iterator();
		while (iterator.hasNext()){
			ui.data.constraint.Constraint pending = (ui.data.constraint.Constraint)iterator.next();
			SourceInfo pendingFile = pending.getFile();
			if (pendingFile == null || !(pending.getName().contains(" ") ? pending.getName().substring(0,pending.getName().indexOf(" "))
					: pending.getName()).equals(name)){
				continue;
			}
			String pendingFileName = pendingFile.getFileName();
			int pendingLineNo = pendingFile.getLineNo();
			if (pendingFileName.equals(fileName) && pendingLineNo == lineNo){
				return true;
			}
		}
		return false;
	}
	/** True for an invalid timing constraint that no other non-timing constraint shares name, file and line with. */
	public boolean isUnique(Constraint cs){
		// Only constraints whose type id is SC_INVALID_TIMING can be unique. Every other type
		// returns false at once.
		if (cs.getTypeId() != SdcCommand.SC_INVALID_TIMING.getId()){
			return false;
		}
		SourceInfo file = cs.getFile();
		if (file == null){
			// Without a file position nothing can match it, so it counts as unique.
			return true;
		}
		String name = cs.getName().contains(" ") ? cs.getName().substring(0,cs.getName().indexOf(" ")) : cs.getName();
		String fileName = file.getFileName();
		int lineNo = file.getLineNo();
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			if (found instanceof TimingConstraint || !name.equals(found.getName().contains(" ")
					? found.getName().substring(0,found.getName().indexOf(" ")) : found.getName())){
				continue;
			}
			SourceInfo foundFile = found.getFile();
			if (foundFile == null){
				continue;
			}
			String foundFileName = foundFile.getFileName();
			int foundLineNo = foundFile.getLineNo();
			if (fileName.equals(foundFileName) && lineNo == foundLineNo){
				return false;
			}
		}
		return true;
	}
	/** True if no loaded constraint matches the pending constraint's name, file and line. */
	public boolean isPendingUnique(ui.data.constraint.Constraint pending){
		SourceInfo file = pending.getFile();
		if (file == null){
			// A pending constraint with no file position counts as unique.
			return true;
		}
		String name = pending.getName().contains(" ") ? pending.getName().substring(0,pending.getName().indexOf(" ")) : pending.getName();
		String fileName = file.getFileName();
		int lineNo = file.getLineNo();
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			// Here the pending name is matched against getKindName, not the first-word split used
			// by isPending and isUnique.
			if (name.equals(found.getKindName())){
				SourceInfo foundFile = found.getFile();
				if (foundFile == null){
					continue;
				}
				String foundFileName = foundFile.getFileName();
				int foundLineNo = foundFile.getLineNo();
				if (fileName.equals(foundFileName) && lineNo == foundLineNo){
					return false;
				}
			}
		}
		return true;
	}
	public void rebuildSortedList(){
		// sortedConstraints is static, so every manager shares the one list, and each rebuild
		// replaces what another manager put there.
		if (sortedConstraints == null){
		      sortedConstraints = new ArrayList();
		}
		sortedConstraints.clear();
		fillSortedList(sortedConstraints);
	}
	public void fillSortedList(ArrayList sorted){
		// Appends to sorted without clearing it first. Each entry is a fresh BaseConstraint of the
		// same type carrying a duplicated file reference, the command, comment, copied fields, id
		// and priority. Null values are skipped.
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			BaseConstraint cst = null;
			Constraint cs = (Constraint)pairs.getValue();
			if (cs != null){
			    cst = BaseConstraint.create(cs.getType());
          cst.setFileRef(SourceInfo.duplicate(cs.getFile()));
          cst.setCommand(cs.getCommand());
          cst.setComment(cs.getComment());
          cst.copyFrom(cs);
          cst.setId(cs.getId());
          cst.setPriority(cs.getPriority());
          sorted.add(cst);
			}
		}
		// The copies end up in ConstraintEquality.COMPARATOR order, not in id order.
		Collections.sort(sorted,ConstraintEquality.COMPARATOR);
	}
	public ArrayList getSortedList(){
	    // Stays null until rebuildSortedList has run once.
	    return sortedConstraints;
	}
	public int collectByPriority(ArrayList priorities,ArrayList invalid,boolean sort,boolean useFileRef){
	    // Returns the number of valid constraints. When priorities is null, neither list is
	    // touched and 0 is returned.
	    int validCount = 0;
	    if (priorities != null){
	    	priorities.clear();
	    	if (invalid != null){
	    	    invalid.clear();
	    	}
			// idsByPriority is a TreeMap, so the copies are built in priority order 1..n.
			Iterator iterator = idsByPriority.entrySet().iterator();
			while (iterator.hasNext()){
				Map.Entry pairs = (Map.Entry)iterator.next();
				Integer idobj = (Integer)pairs.getValue();
				Constraint found = (Constraint)constraintsById.get(idobj);
				if (found != null){
				      BaseConstraint cst = BaseConstraint.create(found.getType());
                      // With useFileRef false the copy has no file, and the block below is
                      // skipped.
                      cst.setFileRef(useFileRef?SourceInfo.duplicate(found.getFile()):null);
                      if (cst.getFile() != null){
                          cst.getFile().getLineFile();
                          cst.getFile().getLineNo();
                          cst.getFile().getFileName();
                      }
                      cst.setCommand(found.getCommand());
                      cst.setComment(found.getComment());
                      cst.copyFrom(found);
                      cst.setId(found.getId());
                      cst.setPriority(found.getPriority());
                      // For BaseConstraint sources, the copy's enabled flag is taken from its
                      // base's isScopeRequired.
                      if (found instanceof BaseConstraint){
                          ui.data.timing.attribute.model.BaseConstraint from = ((BaseConstraint)found).getBase();
                          if (from != null){
                            cst.setEnabled(from.isScopeRequired());
                          }
                      }
				      priorities.add(cst);
				      // Every copy goes into priorities. Only the invalid ones go into invalid as
				      // well.
				      if (found.isValid()){
				           validCount++;
				      }else if (invalid != null){
				          invalid.add(cst);
				      }
				}
			}
			// Unsorted lists stay in priority order.
			if (sort){
			    Collections.sort(priorities,ConstraintEquality.COMPARATOR);
			    if (invalid != null){
			        Collections.sort(invalid,ConstraintEquality.COMPARATOR);
			    }
			}
	    }
	    return validCount;
	}
	public ArrayList getIdsForTypes(Collection types){
	    // With types null, the ids of all constraints whose type is not SC_INVALID_TIMING are
	    // returned. Otherwise only the ids whose type is in types are returned. Both branches give
	    // ascending id order.
	    ArrayList ids = null;
		Constraint found;
		Integer idobj;
		Iterator iterator;
		if (types == null){
		    ids = new ArrayList(constraintsById.size());
	      iterator = constraintsById.entrySet().iterator();
        while (iterator.hasNext()){
          Map.Entry pairs = (Map.Entry)iterator.next();
          found = (Constraint)pairs.getValue();
          if (found != null && found.getType() != SdcCommand.SC_INVALID_TIMING){
              idobj = new Integer(found.getId());
              ids.add(idobj);
          }
        }
	    }else{
	    	// The quarter-size capacity only sets the initial size. The list grows as needed.
	    	ids = new ArrayList(constraintsById.size() / 4);
	    	iterator = constraintsById.entrySet().iterator();
	    	while (iterator.hasNext()){
	    		Map.Entry pairs = (Map.Entry)iterator.next();
	    		found = (Constraint)pairs.getValue();
	    		if (found != null && types.contains(found.getType())){
	    			idobj = new Integer(found.getId());
	    			ids.add(idobj);
	    		}
    		}
	    }
	    return ids;
	}
	public boolean containsConstraint(Constraint cs){
		// A linear scan using equals, in ascending id order.
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			if (found != null && found.equals(cs)){
			      return true;
			}
		}
		return false;
	}
	public Constraint findConstraint(Constraint cs){
		// Returns the first equal entry in ascending id order, not necessarily cs itself.
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			if (found != null && found.equals(cs)){
			      return found;
			}
		}
		return null;
	}
	/** True when an equal constraint comes before this one in the loaded list, so this one repeats it. */
	public boolean isDuplicate(Constraint cs){
		Constraint first = findConstraint(cs);
		// This is an identity check. A cs held in the map counts as a duplicate only when an equal
		// entry with a lower id exists; a cs outside the map counts when any equal entry exists.
		return first != null && first != cs;
	}
	public Constraint getConstraintById(int idval){
	    return (Constraint)constraintsById.get(idval);
	}
	public Constraint getConstraintByPriority(Integer prval){
		// Returns null when no id is mapped at that priority.
		Integer idobj = (Integer)idsByPriority.get(prval);
		if (idobj == null){
			return null;
		}
	    return getConstraintById(idobj);
	}
	public SdcCommand getConstraintType(int idval){
		Constraint cmd = getConstraintById(idval);
		// Returns null for an unknown id. Otherwise the type comes from the constraint's type id
		// through SdcCommand.fromId.
		return cmd == null?null:SdcCommand.fromId(cmd.getTypeId());
	}
	public int sumTypeCounts(){
		int sum = 0;
		Iterator iterator = typeCounts.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Integer val = (Integer)(pairs.getValue());
			sum += val.intValue();
		}
		return sum;
	}
	public boolean hasUncommittedChanges(){
		// The counts differ once constraints are added or removed after load(). Example: load
		// counted 5 non-timing constraints and the map now holds 6, so the result is true. Any
		// hidden constraint also counts as an uncommitted change.
		if (sumTypeCounts() != countConstraints()){
			return true;
		}
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			if (found != null && found.isHidden()){
			    return true;
			}
		}
		return false;
	}
	public void moveConstraint(int from,int to){
		if (to == from){
			return;
		}
		// The moved constraint must be read before the loop, because the loop's first put
		// overwrites the entry at priority from.
		Constraint moved = getConstraintByPriority(new Integer(from));
		Constraint currentStore = null;
		int currentId = 0;
		// Every priority between from and to must be mapped, or getConstraintByPriority returns
		// null in the loop.
		int count = Math.abs(to - from) + 1;
		ArrayList idarr = new ArrayList(count);
		ArrayList currarr = new ArrayList(count);
		if (to < from){
			// Moving up: with from=5 and to=2, the entries at priorities 4, 3 and 2 move to 5, 4
			// and 3, and the moved one takes 2. idarr collects the old priorities [4,3,2,5]
			// alongside the constraints in currarr.
			for (int i = from-1;i >= to;i--){
				currentStore = getConstraintByPriority(new Integer(i));
				currentId = i + 1;
				markUncommitted(currentStore);
				currentStore.setPriority(currentId);
				idarr.add(new Integer(i));
				currarr.add(currentStore);
				this.idsByPriority.put(currentStore.getPriority(),currentStore.getId());
			}
		}else if (to > from){ 
			// Moving down: with from=2 and to=5, the entries at priorities 3, 4 and 5 move to 2, 3
			// and 4, and the moved one takes 5. idarr ends up as [3,4,5,2].
			for (int i = from+1;i <= to;i++){
				currentStore = getConstraintByPriority(new Integer(i));
				currentId = i - 1;
				markUncommitted(currentStore);
				currentStore.setPriority(currentId);
				idarr.add(new Integer(i));
				currarr.add(currentStore);
				this.idsByPriority.put(currentStore.getPriority(),currentStore.getId());
			}
		}
		markUncommitted(moved);
		moved.setPriority(to);
		idarr.add(new Integer(from));
		currarr.add(moved);
	    this.idsByPriority.put(moved.getPriority(),moved.getId());
		notifyMoved(currarr,idarr);
	}
	/**
	 * Exchanges the priorities of the two constraints holding them; listeners get the old
	 * priorities as moveConstraint gives them.
	 */
	public void swapPriorities(int first,int second){
		if (first == second){
			return;
		}
		Constraint firstItem = getConstraintByPriority(new Integer(first));
		Constraint secondItem = getConstraintByPriority(new Integer(second));
		// Both priorities must be mapped. Each item is marked uncommitted before its priority
		// changes.
		markUncommitted(firstItem);
		markUncommitted(secondItem);
		firstItem.setPriority(second);
		secondItem.setPriority(first);
		this.idsByPriority.put(firstItem.getPriority(),firstItem.getId());
		this.idsByPriority.put(secondItem.getPriority(),secondItem.getId());
		ArrayList idarr = new ArrayList(2);
		ArrayList currarr = new ArrayList(2);
		idarr.add(new Integer(second));
		currarr.add(secondItem);
		idarr.add(new Integer(first));
		currarr.add(firstItem);
		notifyMoved(currarr,idarr);
	}
	/**Add Constraint.
	 * Must not allow duplicates!
	 */ 
	public synchronized void addConstraint(Constraint cs){
		// A null constraint is ignored.
		if (cs == null){
			return;
		}
		int idval = cs.getId();
		Constraint found = getConstraintById(idval);
		// A constraint whose id is already mapped is ignored entirely, with no notification.
		if (found == null){
			// An id of 0, or one equal to nextId, is replaced by the next free id. Any other id is
			// kept as given, and the while loop later skips over it. Example: nextId 3 with ids 3
			// and 4 already taken gives cs id 5, and nextId becomes 6.
			if (idval == 0 || idval == this.nextId){
			      while (constraintsById.containsKey(new Integer(nextId))){
			          nextId++;
			      }
			      cs.setId(nextId++);
			}
			// New constraints take the last priority
			Integer priobj = new Integer(idsByPriority.size() + 1);
			// Priority is size+1, which keeps priorities contiguous as long as both maps have the
			// same size.
			cs.setPriority(priobj.intValue());
			Integer idobj = new Integer(cs.getId());
			// Put it in both maps!
			constraintsById.put(idobj,cs);
			idsByPriority.put(priobj,idobj);
			assert(constraintsById.size() == idsByPriority.size());
			notifyAdded(cs);
		}
	}
	public synchronized void removeConstraint(Integer idobj){
		Constraint cs = (Constraint)constraintsById.remove(idobj);
		if (cs!=null){
			// Removing the most recently assigned id lets nextId walk down past freed ids.
			// Example: ids 1, 2 and 5 with nextId 6; removing 5 gives 5, then 4, then 3, stopping
			// because id 2 exists. If no lower id remains, nextId ends at 1.
			if (nextId == (idobj.intValue() + 1)){	
				int idval = idobj.intValue();
				Constraint nextfound = null;
				do {	
					--nextId; // roll back next id while the highest ids are free
					--idval;	
					nextfound = (Constraint)constraintsById.get((Integer)idval);
				}while(nextfound==null&&idval!=0);
			}
			// cnt is the priority count before this entry's priority is dropped, so the loop
			// reaches the last priority.
			int cnt = idsByPriority.size();
			int prival = cs.getPriority();
			// remove current priority mapping
			this.idsByPriority.remove(new Integer(prival));
			ArrayList constrs = new ArrayList(cnt - prival);
			ArrayList ids = new ArrayList(constrs.size());
			// shift every following entry up by one priority
			for (int i = prival + 1;i <= cnt;i++){
				int idval = ((Integer)this.idsByPriority.get(i)).intValue();
				Constraint next = (Constraint)constraintsById.get(idval);
				markUncommitted(next);
				constrs.add(next);
				ids.add(new Integer(i));
				next.setPriority(i - 1);
				// rebuild priority mapping
				this.idsByPriority.remove(new Integer(i));
				this.idsByPriority.put(next.getPriority(),next.getId());
			}
			assert(constraintsById.size() == idsByPriority.size());
			// Listeners hear about the shifts first and then the removal.
			notifyMoved(constrs,ids);
			notifyRemoved(cs);
			// Id and priority are reset only after the notifications, so listeners still see the
			// old values.
			cs.setId(0);
			cs.setPriority(0);
		}
	}
	public void removeConstraints(Collection idobjs){
		Iterator iterator = idobjs.iterator();
		while (iterator.hasNext()){
			Integer idobj = (Integer)iterator.next();
			// Each id is removed in turn. This works while priorities shift because
			// removeConstraint looks constraints up by id.
			removeConstraint(Integer.valueOf(idobj.intValue()));
		}
	}
	private void markUncommitted(Constraint cs){
		// Only COMMITTED_UNMODIFIED changes. New, failed and waiting constraints keep their state.
		if (cs.getOwner() == CommitState.COMMITTED_UNMODIFIED){
			cs.setOwner(CommitState.UNCOMMITTED_MODIFIED);
		}
	}
	public synchronized void addPendingConstraint(ui.data.constraint.Constraint cs){
		// A null constraint is ignored. There is no duplicate check, so the same constraint can be
		// pending twice.
		if (cs == null){
			return;
		}
		pendingConstraints.add(cs);
		notifyPendingAdded(cs);
	}
	public synchronized void clearPending(){
		// Listeners are told before the list is emptied, so they can still read it.
		notifyPendingCleared();
		pendingConstraints.clear();
	}
	public synchronized void clear(){
		int cnt = constraintsById.size();
		if (cnt > 0){
			// Detaching first drops each constraint's base link, reports each one and empties
			// typeCounts.
			detachConstraints();
			ArrayList<Constraint> found = new ArrayList(cnt);
			Iterator iterator = constraintsById.entrySet().iterator();
			while (iterator.hasNext()){
				Map.Entry pairs = (Map.Entry)iterator.next();
				Constraint cs = (Constraint)pairs.getValue();
				if (cs != null){
				      found.add(cs);
				}
			}
			constraintsById.clear();
			idsByPriority.clear();
			resetIdCounter();
			// Listeners receive the whole removed set while ids and priorities are still intact.
			// Those are zeroed afterwards.
			notifyAddedAll(found);
			for (Constraint c : found){
			    c.setId(0);
			    c.setPriority(0);
			}
			notifyCleared();
		}
		// With the maps already empty, this is true exactly when pending constraints exist.
		if (hasUnresolved()){
			notifyPendingCleared();
			pendingConstraints.clear();
		}
		// load() sets suppressRefresh around its abort so that overLimit survives this clear.
		if (!suppressRefresh){
		    overLimit = false;
		    notifyLoadStateChanged();
		}
		loaded = false;
	}
	/**
	 * Replaces the constraints of the manager with the given ones, in their order.
	 */
	public synchronized void setConstraints(Collection constraints){
		clear();
		for (Object c : constraints){
			addConstraint((Constraint)c);
		}
	}
	public synchronized void load(){
		// Type counts and overLimit are reset before reading, and listeners learn the new load
		// state.
		resetCounts((SdcCommand)null);
		overLimit = false;
		notifyLoadStateChanged();
		ConstraintIterator it = this.getConstraintSet().createConstrIter();
		int cnt = 0;
		ui.data.timing.attribute.model.BaseConstraint cs = null;
		int cnt2 = 0;
		// A negative size limit turns that check off. The count limit always applies.
		int szLim1 = ProjectSettings.getMaxSizeAllTimingConstraints();
		int szLim2 = ProjectSettings.getMaxSizePerTimingConstraint();
		int cntLim = ProjectSettings.getMaxNumTimingConstraints();
		BaseConstraint cst;
		loadedConstraints.clear();
		while (it.hasNext()){
		     cs = (ui.data.timing.attribute.model.BaseConstraint)it.nextConstraint();
		     long len = cs.getStringRepLength();
		     // cnt2 is the running total of string-representation lengths, checked against the
		     // overall limit.
		     cnt2 = (int)(cnt2 + len);
		     // The count check uses the map size, which grows only with the non-timing constraints
		     // added so far. Example: with a per-constraint limit of 100, one constraint of length
		     // 150 aborts the load.
		     if (constraintsById.size() > cntLim || (szLim2 >= 0 && len > szLim2) || (szLim1 >= 0 && cnt2 > szLim1)){
		    	 overLimit = true;
		    	 notifyLoadStateChanged();
		    	 suppressRefresh = true;
		         // An aborted load leaves empty maps, overLimit true and loaded false, and skips
		         // the merge step.
		         this.clear();
		         suppressRefresh = false;
		         return;
		     }
		     // The check runs whenever cnt is a multiple of 50, including the first pass. cnt is
		     // reset after each check, and only accepted constraints increment it.
		     if (cnt%50 == 0){
		          // stop loading when memory runs low
		          if (HMemoryUtils.checkMemory(true)){
		               // When memory runs low the load stops with loaded still false and without
		               // merging.
		               return;
		          }
		          cnt = 0;
		     }
		     cst = BaseConstraint.createFrom(cs);
		     // Only converted constraints that are not valid and not UNSUPPORTED are kept, and
		     // each is marked COMMITTED_UNMODIFIED.
		     if (cst != null && !cst.isValid() && !cst.getType().equals(SdcCommand.UNSUPPORTED)){
		         cst.setOwner(CommitState.COMMITTED_UNMODIFIED);
		         // TimingConstraint objects wait for mergePendingConstraints. Other kinds are
		         // counted by type and added straight to the maps.
		         if (cst instanceof TimingConstraint){
		             loadedConstraints.add(cst);
		         }else{
		             incrementCount(cs.getType());
		             addConstraint(cst);
		         }
		         cnt++;
		     }
		}
		mergePendingConstraints();
		loaded = true;
		notifyLoaded();
		return;
	}
	private synchronized void clearIfLoaded(){
		// Clears only after a load that ran to completion.
		if (loaded){
			clear();
		}
		return;
	}
	private synchronized void mergePendingConstraints(){
		// Adds only the loaded timing constraints that isUnique accepts. addConstraint ignores any
		// whose id is already mapped.
		Iterator it = loadedConstraints.iterator();
		while (it.hasNext()){
			BaseConstraint next = (BaseConstraint)it.next();
			if (isUnique(next)){
			    addConstraint(next);
			}
		}
		MiscConstraintManager mgr = commander.getFloorplan().getFloorplanApi().getMiscManager();
		// The misc manager's counter is reset so the pending constraints receive fresh ids
		// starting from its first id.
		mgr.resetIdCounter();
		ConstraintIterator it2 = mgr.createConstrIter();
		while (it2.hasNext()){
			Object obj = it2.nextConstraint();
			ui.data.constraint.Constraint cst = (ui.data.constraint.Constraint)obj;
			if (cst != null && mgr.isInvalidTimingConstraint(cst)){
			     cst.setId(mgr.nextId());
			     // This appends to pendingConstraints. notifyStateChanged calls clearPending
			     // first; load() relies on the earlier clear().
			     addPendingConstraint(cst);
			}
		}
		return;
	}
	private synchronized void detachConstraints(){
		int cnt = constraintsById.size();
		if (cnt > 0){
			Iterator iterator = constraintsById.entrySet().iterator();
			while (iterator.hasNext()){
				Map.Entry pairs = (Map.Entry)iterator.next();
				// The cast requires every map value to be a BaseConstraint.
				BaseConstraint cs = (BaseConstraint)pairs.getValue();
				if (cs != null){
				      // The link to the underlying SDC object is dropped, but the constraint stays
				      // in the maps.
				      cs.setBase(null,false);
				      notifyDeleted(cs);
				}
			}
		}
		// typeCounts is emptied even when the map is already empty.
		typeCounts.clear();
	}
	/**
	 * @return the highest id of a valid constraint, or 0
	 */
	public int getMaxId(){
		// Passing null takes all types except SC_INVALID_TIMING. The sorted ids give the largest
		// last.
		ArrayList ids = getIdsForTypes((ArrayList) null);
		Collections.sort(ids);
		return (ids.size() == 0)?0:((Integer)ids.get(ids.size() - 1)).intValue();
	}
	public void reloadDesignConstraints(){
		// Runs the reload script in the background with no progress display.
		this.runReloadTask("Reload Design Constraints",
		"Reloading design constraints...",
		true,
		false);
		return;
	}
	public void commitDesignConstraints(){
		// Runs the commit command in the background with no progress display.
		this.runCommitTask("Commit Design Constraints",
		"Committing design constraints...",
		true,
		false);
		return;
	}
	public void removeAfter(Component parent,int idval){
		// Matches are collected first because removeConstraint changes constraintsById, which
		// would break the live iterator.
		ArrayList toRemove = new ArrayList();
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			if (found != null && found.getId() > idval){
				toRemove.add(found);
			}
		}
		// With no constraint above idval, no reload task runs.
		if (toRemove.isEmpty()){
			return;
		}
		for (Object c : toRemove){
		     // getId() is autoboxed into the Integer that removeConstraint expects.
		     removeConstraint(((Constraint)c).getId());
		}
		this.runTask(parent,
		"Reload Design Constraints",
		"Reloading design constraints...",
		true,
		false);
		return;
	}
	public void applyChanges(boolean applySession,boolean runInBackground){
		// The queue is emptied first so only this validation and the optional default tool run.
		commander.clearTasks();
		commander.validateAll(applySession,runInBackground);
		if (applySession){
			commander.runToolDefault(runInBackground);
		}
		commander.execute();
	}
	/**
	 * Same work as applyChanges, with the task dialog shown over parent.
	 */
	public void reapply(Component parent,boolean applySession,boolean runInBackground){
		commander.clearTasks();
		commander.validateAll(applySession,runInBackground);
		if (applySession){
			commander.runToolDefault(runInBackground);
		}
		commander.showTasks(parent,true,true);
	}
	/**
	 * Removes the constraints created since the last load or commit (state UNCOMMITTED_NEW).
	 */
	public void discardCreated(){
		ArrayList created = new ArrayList();
		// Keys are collected first, then removed through removeConstraint so the remaining
		// priorities close up.
		Iterator iterator = constraintsById.entrySet().iterator();
		while (iterator.hasNext()){
			Map.Entry pairs = (Map.Entry)iterator.next();
			Constraint found = (Constraint)pairs.getValue();
			if (found != null && found.getOwner() == CommitState.UNCOMMITTED_NEW){
				created.add(pairs.getKey());
			}
		}
		removeConstraints((Collection)created);
	}
	public void removeConstraints(ArrayList constraints,boolean runToolDefault){
		// The maps are not touched here. The list goes to validateCommands and the queued tasks
		// are executed.
		commander.clearTasks();
		commander.validateCommands(constraints,runToolDefault);
		commander.execute();
	}
	public void runReloadTask(String title,String msg,boolean runInBackground,boolean showProgress){
		// Each run* method empties the task queue first, so only its own task runs.
		commander.clearTasks();
		commander.runScript(title,msg,runInBackground);
		commander.showTasks(PlanAhead.sharedInstance().getActiveMainWindow(),false,showProgress);
	}
	public void runCommitTask(String title,String msg,boolean runInBackground,boolean showProgress){
		commander.clearTasks();
		commander.executeCommand(title,msg,runInBackground);
		commander.showTasks(PlanAhead.sharedInstance().getActiveMainWindow(),false,showProgress);
	}
	public void runTask(Component parent,String title,String msg,boolean runInBackground,boolean showProgress){
		commander.clearTasks();
		commander.runTool(title,msg,runInBackground);
		// A null parent shows the tasks over the active main window.
		if (parent == null){
		     commander.showTasks(PlanAhead.sharedInstance().getActiveMainWindow(),false,showProgress);
		}else{
		     commander.showTasks(parent,false,showProgress);
		}
	}
	public void runTaskOnActiveWindow(String title,String msg,boolean runInBackground,boolean showProgress){
		runTask(null,title,msg,runInBackground,showProgress);
	}
	public void runDefaultTask(boolean runInBackground){
		// Uses null title and message, and passes runInBackground both as the background flag and
		// as the progress flag.
		runTaskOnActiveWindow(null,null,runInBackground,runInBackground);
	}
	public void applyCommands(ArrayList cmds,boolean runInBackground){
		commander.clearTasks();
		commander.runCommands(cmds,runInBackground);
		commander.execute();
	}
	public void applyText(String command,boolean runInBackground){
		commander.clearTasks();
		commander.runSingleCommand(command,runInBackground);
		commander.execute();
	}
	public void runCommandsWithListener(ArrayList cmds,boolean runInBackground,Component parent,boolean showProgress){
		commander.clearTasks();
		commander.runCommandList(cmds,runInBackground);
		// The argument order passed to showTasks differs from runTask's: here showProgress is the
		// second argument and true the third.
		commander.showTasks(parent,showProgress,true);
	}
	public void executeWithComponent(ArrayList cmds,SourceInfo source,boolean runInBackground,Component component,boolean showProgress){
		commander.clearTasks();
		commander.runCommandsWithListener(cmds,source,runInBackground);
		// runInBackground is passed as showTasks' third argument.
		commander.showTasks(component,showProgress,runInBackground);
	}
	public void runUpdate(){
		// Runs the update in the background with progress shown.
		refresh(true,true);
	}
	public void refreshView(Component parent,boolean runInBackground,boolean showProgress){
		commander.clearTasks();
		commander.runUpdate();
		// Without a parent the tasks run directly; with one they are shown over it.
		if (parent == null){
			commander.runTasks(runInBackground,showProgress);
		}else{
			commander.showTasks(parent,runInBackground,showProgress);
		}
	}
	public void refresh(boolean runInBackground,boolean showProgress){
		refreshView(null,runInBackground,showProgress);
	}
	/** Returns the active flag. */
	public boolean getActive(){
		return active;
	}
	/** Sets the active flag. */
	public void setActive(boolean value){
		this.active = value;
	}
//	constraints listeners
	public void addManagerListener(ConstrListener x){
	    listeners.add(x);
	}
	public void removeManagerListener(ConstrListener x){
	    listeners.remove(x);
	}
	public void addEventListener(FrameworkEventListener x){
		dispatcher.addListener(x);
	}
	public void removeEventListener(FrameworkEventListener x){
		dispatcher.removeListener(x);
	}
	/**
	 * Each notify method calls a single ConstrListener callback on each listener in registration
	 * order. This one calls onConstrAdded.
	 */
	protected void notifyAdded(Constraint add){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onConstrAdded(add);
		}
	}
	protected void notifyRemoved(Constraint remove){
		// The single removed constraint is wrapped in a one-element list for onConstrsRemoved.
		ArrayList arr = new ArrayList(1);
		arr.add(remove);
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onConstrsRemoved(arr);
		}
	}
	protected void notifyValueChanged(Constraint updated){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onConstrSelected(updated);
		}
	}
	/**
	 * Reports a new pending constraint through onDataChanged.
	 */
	protected void notifyPendingAdded(ui.data.constraint.Constraint missing){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onDataChanged(missing);
		}
	}
	protected void notifyDeleted(Constraint constr){
		// Reports a single constraint through onSelectionChanged. detachConstraints and
		// notifyItemChanged use it for constraints whose base link or state has changed.
		ArrayList arr = new ArrayList(1);
		arr.add(constr);
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onSelectionChanged(arr);
		}
	}
	protected void notifyDeletedAll(Collection constrs){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onSelectionChanged(constrs);
		}
	}
	protected void notifyMoved(ArrayList moved,ArrayList ids){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onConstrsMoved(moved,ids);
		}
	}
	/**
	 * Passes the whole set to onConstrsRemoved. clear() uses it before resetting ids.
	 */
	protected void notifyAddedAll(Collection addedObjs){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onConstrsRemoved(addedObjs);
		}
	}
	protected void notifyCleared(){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onCleared();
		}
	}
	/**
	 * Reports a completed load through onSaved.
	 */
	protected void notifyLoaded(){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onSaved();
		}
	}
	/**
	 * Reports the clearing of pending constraints through onRefreshed.
	 */
	protected void notifyPendingCleared(){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onRefreshed();
		}
	}
	/**
	 * Passes the current overLimit value to setAdjusting.
	 */
	protected void notifyLoadStateChanged(){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).setAdjusting(overLimit);
		}
	}
	/**
	 * Reports design changes through onDone.
	 */
	protected void notifyDesignChanged(){
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()){
			((ConstrListener)iterator.next()).onDone();
		}
	}
	void incrementCount(SdcCommand cmd){
	      Integer count = (Integer)typeCounts.get(cmd);
	      int ival = 0;
	      // A type with no entry starts at 1.
	      if (count == null){
	          ival = 1;
	      }else{
	          ival = count.intValue() + 1;
	      }
	      typeCounts.put(cmd,ival);
	}
	void decrementCount(SdcCommand cmd){
	    Integer count = (Integer)typeCounts.get(cmd);
	      int ival = 0;
	      // The count never drops below 0. A type with no entry is stored as 0.
	      if (count != null && count.intValue() > 0){
	          ival = count.intValue() - 1;
	      }
	      typeCounts.put(cmd,ival);
	}
	private void resetCounts(SdcCommand cmd){
	    // A null cmd clears every count. Otherwise only that type's entry is removed.
	    if (cmd != null){
	          typeCounts.remove(cmd);
	    }else{
	        typeCounts.clear();
	    }
	}
	@Override
	public void notifyFinished(){
	}
	@Override
	public void notifyQueueChanged(Constraint c){
	}
	@Override
	public void notifyFlagsChanged(boolean clearSelection,boolean applySession){
	      // With applySession, the model is reloaded in full. Otherwise a framework event of type
	      // 284 carrying TRUE is fired.
	      if (applySession){
	           clear();
	           load();
	      }else{
              FrameworkEvent fe = new FrameworkEvent(284,this,Boolean.TRUE);
              fe.prepareDispatch();
              dispatcher.fireEvent(fe);
	      }
	}
	@Override
	public void notifyStateChanged(boolean finish){
		// Empties the pending list before re-merging, so mergePendingConstraints does not append
		// onto old entries.
		clearPending();
        mergePendingConstraints();
	}
	@Override
	public void notifyItemChanged(Constraint c,boolean clearSelection){
		int priority = c.getPriority();
		int id = c.getId();
		// The constraint with c's id, if mapped, is marked UNCOMMITTED_FAIL and reported.
		BaseConstraint cst = (BaseConstraint)constraintsById.get(id);
		if (cst != null){
		    cst.setOwner(CommitState.UNCOMMITTED_FAIL);
		    notifyDeleted(cst);
		}
		int prival = 1;
		int idval = 0;
	    BaseConstraint cs;
	    ui.data.timing.attribute.model.BaseConstraint cst2 = null;
		SdcManager mgr = getConstraintSet();
		ConstraintIterator it = mgr.createConstrIter();
		// Each invalid SDC entry, in iterator order, is bound to the constraint at priority 1, 2,
		// 3 and so on, and marked committed. Those priorities must be mapped. Example: c at
		// priority 3 with two invalid SDC entries rebinds priorities 1 and 2, leaving prival at 3
		// as the assert expects.
		while (it.hasNext()){
			cst2 = (ui.data.timing.attribute.model.BaseConstraint)it.nextConstraint();
			if (cst2 != null && !cst2.isValid()){
				idval = ((Integer)idsByPriority.get(prival++)).intValue();
				cs = (BaseConstraint)constraintsById.get(idval);
				cs.setBase(cst2,true);
                cs.setOwner(CommitState.COMMITTED_UNMODIFIED);
                notifyDeleted(cs);
			}
		}
		assert(prival == priority);
		// Every later priority loses its base link and is marked UNCOMMITTED_WAITING, except
		// TimingConstraint entries, which are left as they are.
		for (int i=priority+1;i<=idsByPriority.size();i++){
			idval = ((Integer)idsByPriority.get(i)).intValue();
			cs = (BaseConstraint)constraintsById.get(idval);
            if (cs != null && !(cs instanceof TimingConstraint)){
                cs.setBase(null,false);
                cs.setOwner(CommitState.UNCOMMITTED_WAITING);
                notifyDeleted(cs);
            }
		}
		// Event type 284 is fired with FALSE only when the selection is kept.
		if (!clearSelection){
		    FrameworkEvent fe = new FrameworkEvent(284,this,Boolean.FALSE);
            fe.prepareDispatch();
            dispatcher.fireEvent(fe);
		}
	}
	/** Runs r on the event thread once the handling of the event has finished. */
	public static void runAfterEvent(HTclEvent hte,Runnable r){
	    // hte is not read. r is queued with invokeLater and the call returns at once.
	    SwingUtilities.invokeLater(r);
	}
	public static void runOnEventThread(HTclEvent hte,Runnable r){
	    // Only after-phase events are acted on. The event's data pointer is turned into an SDC
	    // attribute, and r runs only when the converted constraint is not valid.
	    if (hte.isAfter()){
            ui.data.timing.attribute.model.BaseConstraint tattr = ui.data.timing.attribute.model.BaseConstraint.createFromPointer(hte.getDataCPtr(0));
            if (tattr != null){
                BaseConstraint baseCst = BaseConstraint.createFrom(tattr);
                if (baseCst != null && !baseCst.isValid()){
                    // Off the event thread, the caller blocks until r finishes. An interrupt, or
                    // an exception thrown by r, ends the wait without being passed on.
                    if (!SwingUtilities.isEventDispatchThread()){
                        try {
                            SwingUtilities.invokeAndWait(()->{r.run();});
                        }catch(InterruptedException | InvocationTargetException ex){
                        }
                    }else{
                        r.run();
                    }
                }
            }
        }
	}
	/** HTclEventListener interface  */
	@Override
	public void handleTclEvent(HTclEvent evt){
		switch((RDITclEventType)evt.getType()){
  		  case FILE_SET_CHANGE:{
            // A changed file whose container holds constraints clears the model but does not
            // reload it. The flag only decides whether listeners get notifyDesignChanged instead.
            boolean reload = false;
  		    FileSetList files = new FileSetList(evt.getDataCPtr());
            Iterator it = files.getFiles().iterator();
            SourceFile file;
            while (it.hasNext()){
                file = (SourceFile)it.next();
                if (file.getContainerInfo().isConstraints()){
                    clear();
                    reload = true;
                    break;
                }
            }
            if (!reload){
                notifyDesignChanged();  
            }
            break;
  		  }
  		  case FLOORPLAN_MODIFY:
  		  case DESIGN_SAVE:{
  		        // Once a load has gone over the limit, these events no longer reload, so overLimit
  		        // stays set.
  		        if (!overLimit){
                    clear();
                    load();
  		        }
  				break;
		  }
		  case FILE_SET_DELETE:{
  		        DesignGroup files = new DesignGroup(evt.getDataCPtr());
  		        DesignGroup current = null;
  		        if (getFloorplan() instanceof PAFloorplan){
  		               current = ((PAFloorplan)getFloorplan()).getDesignGroup();
  		        }
  		        // Only a before-phase delete of this floorplan's own design group clears the
  		        // model.
  		        if (files.equals(current)){
  				      if (evt.isBefore()){
  					    clear();
  				      }
  		        }
  				break;
		  }
		  case NETLIST_UPDATE:{
					// The before phase clears, which also resets loaded. The after phase then
					// clears again only if a load completed in between, and reloads unless
					// overLimit is set.
					if (evt.isBefore()){
						clear();
						break;
					}
					clearIfLoaded();
					if (!overLimit){
					      load();
					}
					break;
		  }
		  case SDC_CONSTR_MGR_CLEAR:{
				if (evt.isBefore()){
                    // While the commander is adjusting, constraints are only detached and stay in
                    // the maps. Otherwise the model is fully cleared. Type counts are reset in
                    // both cases.
                    if (commander.isAdjusting()){
                        detachConstraints();
                    }else{
                        clear();
                    }
                    resetCounts((SdcCommand)null);
				};
				break;
		  }
		  case SDC_CONSTRAINT_ADD:{
				// Skipped while the floorplan is suspended. runOnEventThread itself acts only on
				// after-phase events.
				if (!getFloorplan().isSuspended()){
			        ConstraintManager.runOnEventThread(evt,new ObjectLoadTask(this,evt));
				}
				break;
		  }
		  case SDC_CONSTRAINT_DELETE:{
					if (evt.isAfter()){
					    ConstraintManager.runOnEventThread(evt,new ObjectRefreshTask(this,evt));
					}
					break;
		  }
		  case PROJECT_RENAME:
          case FILESET_TARGET_UCF_CHANGE:{
        	  // After a rename or target change, each BaseConstraint takes its file reference
        	  // again from its SDC base. Listeners are notified in both phases.
        	  if (evt.isAfter()){
        		  ArrayList cmds = getConstraints();
        		  Iterator iterator = cmds.iterator();
        		  while (iterator.hasNext()){
        			  Object cstObj = iterator.next();
        			  if (cstObj instanceof BaseConstraint){
        				  BaseConstraint cmd = (BaseConstraint)cstObj;
        				  ui.data.timing.attribute.model.BaseConstraint baseCmd = cmd.getBase();
        				  if (baseCmd != null){
        					  cmd.setFileRef(baseCmd.getFile());
        				  }
        			  }
        		  }
        	  }
        	  notifyDesignChanged();
        	  break;
        	}
          default: break;
  		}
      }
	@Override
	public void handleEvent(FrameworkEvent evt){
		switch(evt.getType()){
			// Framework event type 51 reloads the whole model.
			case 51:{
				this.clear();
				this.load();
				break;
			}default:break;
		}
	}
	/**Cleanup ConstraintManager */
	public void cleanup(){
		// Unregisters from the broker and the floorplan. Clearing the static sorted list empties
		// it for every manager.
		HTclEventBroker.sharedInstance().removeListener(this);
		this.getFloorplan().removeEventListener(this);
		if (sortedConstraints != null){
			sortedConstraints.clear();
		}
	}
	public void addCommandListener(CommandListener listener){
		this.commander.addCommandListener(listener);
	}
	public void removeCommandListener(CommandListener listener){
		this.commander.removeCommandListener(listener);
	}
	public void addFileListener(ViewListener listener){
		// Hands the listener to the commander through setViewListener.
		this.commander.setViewListener(listener);
	}
	public void removeFileListener(ViewListener listener){
		this.commander.removeViewListener(listener);
	}

	/** The clock graph of the design, which gives each clock's source pins and ports. */
	public ui.data.timing.ClockGraph getClockGraph() {
		// Builds a new ClockGraph on each call. It is not cached and does not use this manager's
		// maps.
		return new ui.data.timing.ClockGraph();
	}
}
