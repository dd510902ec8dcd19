/*
 * Reads and rewrites the DCI cascade layout of a floorplan's I/O banks, where each cascade is a
 * master bank with an ordered list of slave banks. Every public method builds a fresh native
 * cascade manager from the floorplan, so each query reflects the native state at the moment it is
 * called. The query methods copy native vectors or iterators into Java lists. The plan methods use
 * those queries to build readable action strings, and unless dryRun is set they then apply the new
 * layout as Tcl set_property dci_cascade commands.
 */
package ui.data.iconstr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.device.IoBank;
import ui.data.device.collections.IOBIter;
import ui.data.device.collections.IOBVector;

public class IconStrings extends OwnedNativeObject {
	public static List getCascadableBanks(Floorplan fp) {
		IconStrings cs = new IconStrings(fp);
		IOBVector ioBankVector = new IOBVector();
		// The native call fills the empty vector in place, and it is then copied into a Java list.
		iconstr_i.DciCascadeMgr_getAllCascadableBanks(cs.getCPtr(), ioBankVector.getCPtr());
		return ioBankVector.toList();
	}
	
	public static List getMasterBanks(Floorplan fp) {
		IconStrings cs = new IconStrings(fp);
		// The native iterator is drained into a list so callers get a plain list and not a live
		// iterator; the manager is passed along with the pointer.
		long iterPtr = iconstr_i.DciCascadeMgr_createMasterIter(cs.getCPtr());
		Iterable<IoBank> banks = new IOBIter(iterPtr, cs);
		List<IoBank> iobs = new ArrayList<IoBank>();
		for (IoBank iob : banks)
			iobs.add(iob);
		return iobs;
	}
	
	public static List getSlaveBanks(Floorplan fp, IoBank master) {
		IconStrings cs = new IconStrings(fp);
		long iterPtr = iconstr_i.DciCascadeMgr_createSlaveIter(cs.getCPtr(), master.getCPtr());
		Iterable<IoBank> banks = new IOBIter(iterPtr, cs);
		List<IoBank> iobs = new ArrayList<IoBank>();
		for (IoBank iob : banks)
			iobs.add(iob);
		return iobs;
	}
	
	public static List getUncascadeBanks(Floorplan fp) {
		IconStrings cs = new IconStrings(fp);
		IOBVector ioBankVector = new IOBVector();
		iconstr_i.DciCascadeMgr_getUncascadeBanks(cs.getCPtr(), ioBankVector.getCPtr());
		return ioBankVector.toList();
	}
	
	public static String getChainName(Floorplan fp, IoBank master) {
		IconStrings cs = new IconStrings(fp);
		return iconstr_i.DciCascadeMgr_getDciChainName(cs.getCPtr(), master.getCPtr());
	}
	
	public static List planCreateCascade(Floorplan fp, IoBank master, List slaves, boolean dryRun) {
		assert master != null : "master cannot be null";
		assert (slaves != null) && (!slaves.isEmpty()) : "cannot create new cascade without slave banks";
		
		// A bank that already leads a cascade cannot start a new one, but a listed slave may be an
		// existing master whose whole cascade gets absorbed.
		assert !getMasterBanks(fp).contains(master) : "cannot create new cascade from " + master;
		
		assert !slaves.contains(master) : master.getId() + " cannot be both a slave and a master";
	
		assert (new HashSet(slaves)).size() == slaves.size() : "cannot add a slave more than once";
		
		List action = new ArrayList();
		Set newPlanBanks = new HashSet();
		
		List uncas = getUncascadeBanks(fp);
		List masters = getMasterBanks(fp);
		// Collects the listed slaves that already sit in some cascade, plus the full slave list of
		// any listed bank that is itself a master, since that cascade is dismantled.
		for (Iterator i = slaves.iterator(); i.hasNext(); ) {
			IoBank b = (IoBank) i.next();
			if (!uncas.contains(b)) {
				newPlanBanks.add(b);
				if (masters.contains(b)) {
					newPlanBanks.addAll(getSlaveBanks(fp, b));
				}
			}
		}
		
		// Splits off the masters: each one's whole cascade is reported once as removed, and its
		// slaves are dropped from the set so they are not also reported one by one.
		List removedCascades = toList(newPlanBanks);
		removedCascades.retainAll(masters);
		newPlanBanks.removeAll(removedCascades);
		
		for (Iterator i = removedCascades.iterator(); i.hasNext(); ) {
			Object remBank = i.next();
			action.add("Remove DCI Cascade " + ((IoBank) remBank).getId() + " and all its I/O banks (" + describeCascade(fp, (IoBank) remBank) + ")");
			List newBanks = getSlaveBanks(fp, (IoBank) remBank);
			newPlanBanks.removeAll(newBanks);
		}

		for (Iterator i = newPlanBanks.iterator(); i.hasNext(); ) {
			Object bank = i.next();
			action.add("Remove I/O Bank " + ((IoBank) bank).getId() + " from DCI Cascade " + findMasterOf(fp, (IoBank) bank).getId());
		}
		
		action.add("Create DCI Cascade " + master.getId());
		
		List newCascade = new ArrayList();
		

		// Builds the new order by expanding each listed master into itself plus its slaves. The
		// removeAll before addAll moves a bank seen earlier to its latest position, so no bank
		// appears twice. Example: slaves [A, B] where B leads [C] gives [A, B, C].
		for (Iterator i = slaves.iterator(); i.hasNext(); ) {
			Object o = i.next();
			List bankPlan = new ArrayList();
			bankPlan.add(o);
			if (masters.contains(o)) {
				bankPlan.addAll(getSlaveBanks(fp, (IoBank) o));
			}
			
			newCascade.removeAll(bankPlan);
			newCascade.addAll(bankPlan);
		}
		
		newCascade.remove(master);
		int index = 0;
		for (Iterator i = newCascade.iterator(); i.hasNext(); ) {
			Object oCascBank = i.next();
			IoBank cBank = (IoBank) oCascBank;
			// Uncascaded banks and former masters are added directly; any other bank is reported
			// with the cascade it came from, looked up before anything is applied.
			if ((uncas.contains(cBank)) || (masters.contains(cBank))) {
				action.add("Add I/O Bank " + cBank.getId() + " to DCI Cascade " + master.getId() + " at index " + index++);
			}
			else {
				action.add("Add I/O Bank " + cBank.getId() + " from DCI Cascade " + findMasterOf(fp, cBank).getId() + " to DCI Cascade " + master.getId() + " at index " + index++);
			}
		}
		
		if (dryRun) {
			return action;
		}
		else {
			applyCascade(master, newCascade);
			return action;
		}
	}
	
	/**
	 * The slaves are inserted at indexArg within the master's current slave list. indexArg must
	 * lie between 0 and that list's size, or subList throws.
	 */
	public static List planMoveSlaves(Floorplan fp, List slaves, IoBank master, int indexArg, boolean dryRun) {
		int index = indexArg;
		
		assert (slaves != null) && (!slaves.isEmpty()) : "cannot add empty list of slaves banks";
		assert master != null : "master cannot be null";
		
		assert getMasterBanks(fp).contains(master) : "dci cascade mgr says " + master.getId() + " is not a master bank";

		assert !slaves.contains(master) : "cannot move master bank within its own cascade";
		
		List action = new ArrayList();
		List finalCascadeRA = toList(slaves);
		List masterSlaves = getSlaveBanks(fp, master);
		List before = toList(masterSlaves.subList(0, index));
		List after = toList(masterSlaves.subList(index, masterSlaves.size()));
		
		// Stray banks are listed slaves not yet in this cascade. Each pass takes one stray bank,
		// finds its cascade, and reports either the whole cascade or only the strays drawn from it
		// as removed.
		Set strayBanks = new HashSet(finalCascadeRA);
		strayBanks.removeAll(masterSlaves);
		while (!strayBanks.isEmpty()) {
			Object stray = strayBanks.iterator().next();
			IoBank masterBank = findMasterOf(fp, (IoBank) strayBanks.iterator().next());
			if (masterBank == null) {
				strayBanks.remove(stray);
			}
			else {
				List strayCascade = getSlaveBanks(fp, masterBank);
				List strayCascadeCopy = toList(strayCascade);
				strayCascadeCopy.retainAll(strayBanks);
				strayBanks.removeAll(strayCascadeCopy);
				if (strayCascadeCopy.size() == strayCascade.size()) {
					action.add("Remove DCI Cascade " + masterBank.getId() + " (" + describeCascade(fp, masterBank) + ")");
				}
				else {
					action.add("Remove slave banks " + joinIds(strayCascadeCopy) + " from DCI Cascade " + masterBank.getId()); 
				}
			}
		}

		// Final order is the old slaves before the index, then the moved banks, then the old
		// slaves after it, with moved banks taken out of both old parts. Example: old [A, B, C,
		// D], slaves [D], index 1 gives [A, D, B, C].
		before.removeAll(finalCascadeRA);
		after.removeAll(finalCascadeRA);
		finalCascadeRA.addAll(0, before);
		finalCascadeRA.addAll(after);
		
		// Lowers the start index to the earliest old position of any moved bank, since every
		// position from there on changes; in the example above D was at 3, so the start stays 1
		// and D, B and C are reported.
		for (Iterator i = slaves.iterator(); i.hasNext(); ) {
			Object o = i.next();
			int idx = masterSlaves.indexOf(o);
			if (idx >= 0) {
				index = Math.min(idx, index);
			}
		}
		
		for (int i = index; i < finalCascadeRA.size(); i++) {
			IoBank b = (IoBank) finalCascadeRA.get(i);
			action.add("Move bank " + b.getId() + " to DCI Cascade " + master.getId() + " index " + i); 
		}

		if (dryRun) {
			return action;
		}
		else {
			applyCascade(master, finalCascadeRA);
			return action;
		}
	}
	
	public static List planRemoveBanks(Floorplan fp, List banks, boolean dryRun) {
		List action = new ArrayList();
		
		// Uncascaded banks are dropped first because there is nothing to remove them from.
		List removals = toList(banks);
		removals.removeAll(getUncascadeBanks(fp));
		List masters = toList(getMasterBanks(fp));
		masters.retainAll(removals);
		// A listed master removes its whole cascade, so its slaves need no separate handling.
		for (Iterator i = masters.iterator(); i.hasNext(); ) {
			IoBank master = (IoBank) i.next();
			action.add("Remove DCI Cascade " + master.getId() + " (" + describeCascade(fp, master) + ")");
			removals.remove(master);
			removals.removeAll(getSlaveBanks(fp, master));
			if (!dryRun) {
				applyCascade(master, null);
			}
		}
		
		// Groups the remaining banks by cascade. If every slave of a cascade is listed, the
		// cascade is removed outright; otherwise it is reapplied with only the surviving slaves.
		while (!removals.isEmpty()) {
			IoBank master = findMasterOf(fp, (IoBank) removals.iterator().next());
			List slaves = toList(getSlaveBanks(fp, master));
			List filteredRemoval = toList(slaves);
			filteredRemoval.retainAll(removals);
			slaves.removeAll(filteredRemoval);
			removals.removeAll(filteredRemoval);
			if (slaves.isEmpty()) {
				action.add("Remove DCI Cascade " + master.getId() + " (" + describeCascade(fp, master) + ")");
				if (!dryRun) {
					applyCascade(master, null);
				}
			}
			else {
				action.add("Remove slave banks " + joinIds(filteredRemoval) + " from DCI Cascade " + master.getId());
				if (!dryRun) {
					applyCascade(master, slaves);
				}
			}
		}
		
		return action;
	}
	
	
	@Override
	public void deleteCObject() {
		iconstr_i.delete_DciCascadeMgr(this.getCPtr());
	}
	
	/**
	 * Always returns a new mutable ArrayList, even for null or empty input, so callers can
	 * retainAll or removeAll without touching the source collection.
	 */
	private static List toList(Collection coll) {
		if ((coll == null) || (coll.isEmpty())) {
			return new ArrayList();
		}
		else {
			return new ArrayList(coll);
		}
	}
	
	private static String describeCascade(Floorplan fp, IoBank master) {
		List all = new ArrayList();
		all.add(master);
		all.addAll(getSlaveBanks(fp, master));
		return joinIds(all);
	}
	
	/**
	 * Gives comma-separated ids, such as "3, 4", or an empty string for no banks.
	 */
	private static String joinIds(Collection<IoBank> banks) {
		StringBuilder str = new StringBuilder();
		Iterator<IoBank> i = banks.iterator();
		if (i.hasNext()) {
			str.append(Integer.toString(i.next().getId()));
			while (i.hasNext()) {
				str.append(", ").append(i.next().getId());
			}
		}
		return str.toString();
	}
	
	/**
	 * Scans the slave list of every master and returns the first master that lists the bank, or
	 * null when no cascade holds it.
	 */
	private static IoBank findMasterOf(Floorplan fp, IoBank cbank) {
		for (Iterator i = getMasterBanks(fp).iterator(); i.hasNext(); ) {
			Object oMasterBank = i.next();
			List slaveBanks = getSlaveBanks(fp, (IoBank) oMasterBank);
			if (slaveBanks.contains(cbank)) {
				return (IoBank) oMasterBank;
			}
		}	
		return null;
	}
	
	/**
	 * Issues one Tcl command. Example: slaves with ids 3 and 4 under master 7 give "set_property
	 * dci_cascade {3 4} [get_iobanks 7]". A null or empty list gives empty braces, which is how
	 * the remove paths clear a cascade.
	 */
	private static void applyCascade(IoBank master, List slaveBanks) {
		if (master == null) {
			throw new IllegalArgumentException("master cannot be null");
		}
		else {
			StringBuilder slaves = new StringBuilder();
			if (slaveBanks != null) {
				for (Iterator i = slaveBanks.iterator(); i.hasNext(); ) {
					Object b = i.next();
					slaves.append(((IoBank) b).getId() + " ");
				}
			}
			String slaveList = slaves.toString();
			// Trims the trailing space left after the last id.
			if (slaveList.length() > 0) {
				slaveList = slaveList.substring(0, slaveList.length() - 1);
			}
			String cmd = "set_property dci_cascade {" + slaveList + "} ";
			String cmdMaster = cmd + "[get_iobanks " + master.getId() + "]";
			CommandsProcessor.sharedInstance().execTclCommand(cmdMaster);
		}
	}
	
	/**
	 * Builds the native manager from the floorplan's I/O constraints manager and its device
	 * package.
	 */
	private IconStrings(Floorplan fp) {
		super(iconstr_i.new_DciCascadeMgr((new IoConstraintsManager(fp)).getCPtr(), 
				fp.getDeviceModel().getDevicePackage().getCPtr(), true, false), true);
	}
}
