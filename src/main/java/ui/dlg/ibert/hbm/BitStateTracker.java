package ui.dlg.ibert.hbm;

import java.util.ArrayList;

import ui.data.common.collections.IntIterator;
import ui.data.labtools.buffer.HbmCell;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

//Tracks availability of addressable IO and corresponding bit states within an HbmCell instance.
public class BitStateTracker {
	private static final int SLOT_COUNT = 8;
	
	private HbmCell hbmCell;
	
	private String[] names;
	private int validCount;
	
	//array of valid slot flags to support fast lookup
	boolean[] validSlots;
	
	//is a state change pending?
	private boolean pending;
	
	//is it forced?
	private boolean forced;
	
	//bit states... each array is indexed by slot number, with two bits (0 and 1) per slot
	private boolean[][] bits;
	
	/**
	 * names must hold at least SLOT_COUNT (8) entries or initSlots throws.
	 */
	public BitStateTracker(HbmCell hbmCell, String[] names) {
		this.hbmCell = hbmCell;
		initSlots(names);
		
		//Initialize all bits to false at default
		pending = false;
		// Java already zero-fills the new array; the loop below resets every bit explicitly
		// anyway.
		bits = new boolean[SLOT_COUNT][2];		

		for(int i = 0; i < SLOT_COUNT; i++) {
			bits[i][0] = false;
			bits[i][1] = false;
		}
		
		//not forced at default
		forced = false;
	}
	
	
	//Initialize the names for each slot and determine which are valid
	private void initSlots(String[] names) {
		this.names = new String[SLOT_COUNT];
		validSlots = new boolean[SLOT_COUNT];
		validCount = 0;
		for(int i = 0; i < SLOT_COUNT; i++) {
			// Copies each name, so later changes to the caller's array do not reach this tracker.
			this.names[i] = names[i] == null ? null : new StringBuilder().append(names[i]).toString();
			validSlots[i] = Strings.isValid(this.names[i]);
			if(validSlots[i]) {
				validCount++;
			}
		}
	}
	
	
	//Returns true if any port state value of the cell is non-zero
	public boolean hasNonZeroState() {
		// Assumes hbmCell is not null, unlike loadBits.
		IntIterator iterator = hbmCell.getIoPortValues().createIter();
		while (iterator.hasNext()) {
			int val = iterator.next().intValue();
			if (val != 0)
				return true;
		}
		return false;
	}
	
	
	//Load the port state values of the cell into the bit array
	public void loadBits()  {
		if(hbmCell != null) {
			IntIterator iterator = hbmCell.getIoPortValues().createIter();
		    
		    for (int i = 0; i < SLOT_COUNT; i++) {
		    	if (validSlots[i]) {
		    		if ( iterator.hasNext() ) {
		    			int val = iterator.next();

		    			switch( val ) {
		    			case 0: {
		    				bits[i][0] = false;
		    				bits[i][1] = false;
		    				break;
		    			}
		    			case 1: {
		    				bits[i][0] = true;
		    				bits[i][1] = false;
		    				break;
		    			}
		    			case 2: {
		    				bits[i][0] = false;
		    				bits[i][1] = true;
		    				break;
		    			}
		    			case 3: {
		    				bits[i][0] = true;
		    				bits[i][1] = true;
		    				break;
		    			}
		    			}
		    		}
		    	}
		    }
		}
	}
	
	
	//Set/Get accessor methods
	
	public void setPending(boolean pending) {
		this.pending = pending;
	}
	
	public void setForced(boolean forced) {
		this.forced = forced;
	}
	
	public boolean isPending() {
		return pending;
	}
	
	public boolean isForced() {
		return forced;
	}
	
	//Is anything to be monitored: the pending or forced flag, or any bit set?
	public boolean isMonitoring() {
		return pending || forced || countAllBits() > 0;
	}
	
	
	public String[] getNames() {
		return names;
	}
	
	
	/**
	 * Bounds-checked, unlike setBit and getBit, which throw on an index outside 0..7 or a bit
	 * other than 0 or 1.
	 */
	public boolean isValidSlot(int slot) {
		if(slot < 0 || slot >= SLOT_COUNT)
			return false;
		return validSlots[slot];
	}
	
	
	public int getValidCount() {
		return validCount;
	}
	
	
	//Set changes and return true if different
	public boolean setPendingIfChanged(boolean pending) {
		if(this.pending != pending) {
			this.pending = pending;
			return true;
		}
		
		return false;
	}
	
	public boolean setForcedIfChanged(boolean forced) {
		if(this.forced != forced) {
			this.forced = forced;
			return true;
		}
		
		return false;
	}
	
	
	//Set a bit and return true if different
	public boolean setBit(int addressable_io, int bit_number, boolean new_state) {
		// Writes to invalid slots are ignored and report no change.
		if(validSlots[addressable_io]) {
			if(bits[addressable_io][bit_number] != new_state) {	//If the bits are different...
				bits[addressable_io][bit_number] = new_state;
				return true;
			}
		}
		
		return false;
	}
	
	
	//Bit state has all bits set
	public boolean allBitsSet() {
		for(int i = 0; i < SLOT_COUNT; i++) {
			if(validSlots[i]) {
				if(!bits[i][0]) return false;
				if(!bits[i][1]) return false;
			}
		}
		
		//No conflict for all bits
		return true;
	}
	
	//Bit state has no bits set
	public boolean noBitsSet() {
		return countAllBits() == 0;
	}
	
	
	//Counts and returns the number of bits set for a given slot index
	public int countBits(int slot) {
		if(slot >= 0 && slot < SLOT_COUNT) {
			int count = 0;

			if(validSlots[slot]) {
				if(bits[slot][0]) count++;
				if(bits[slot][1]) count++;
			}
			
			return count;
		}
		
		return -1;
	}

	
	//Counts and returns the number of bits set for the entire tracker set
	public int countAllBits() {
		int count = 0;
		
		for(int i = 0; i < SLOT_COUNT; i++) {
			count += countBits(i);
		}
		
		return count;
	}
	
	
	//Return a bit
	public boolean getBit(int index, int bit) {
		return bits[index][bit];
	}
	
	
	/**
	 * An update is needed when a change is pending or any valid slot has a bit set.
	 */
	public boolean needsUpdate() {
		if(pending) return true;
		if(countAllBits() > 0) return true;
		
		return false;	//no bits are set
	}
	
	
	
	
	//Utility functions for comparing and copying bit state trackers
	
	
	//Returns a copy of a BitStateTracker instance
	public static BitStateTracker copy(BitStateTracker tracker) {
		// Runs the constructor, so names are copied again and the valid flags are worked out again
		// from them.
		BitStateTracker copy = new BitStateTracker(tracker.hbmCell, tracker.names);
		
		copy.setPending(tracker.pending);
		copy.setForced(tracker.forced);
		for(int i = 0; i < SLOT_COUNT; i++) {
			copy.bits[i][0] = tracker.bits[i][0];
			copy.bits[i][1] = tracker.bits[i][1];
		}
		
		return copy;
	}
	
	
	//Check whether a specific bit has been added compared to a previous state
	public static boolean isBitAdded(BitStateTracker prev, BitStateTracker curr, int index, int bit) {
		// Validity is taken from curr only; prev's bit is read even if that slot was invalid for
		// prev.
		if(curr.validSlots[index]) {
			if(!prev.getBit(index, bit)) {
				return curr.getBit(index, bit);
			}
		}
				
		return false;	//not added
	}
	
	
	//Check whether a specific bit has been removed compared to a previous state
	public static boolean isBitRemoved(BitStateTracker prev, BitStateTracker curr, int index, int bit) {
		if(curr.validSlots[index]) {
			if(prev.getBit(index, bit)) {
				return !curr.getBit(index, bit);
			}
		}
				
		return false;	//not removed
	}
	
	
	//Scan for added bits and return them as a list of pairs
	public static ArrayList listAddedBits(BitStateTracker prev, BitStateTracker curr) {
		ArrayList added_bits = new ArrayList();
		
		for(int i = 0; i < SLOT_COUNT; i++) {
			if(curr.validSlots[i]) {
				if(isBitAdded(prev, curr, i, 0))
					added_bits.add(new Pair(Integer.valueOf(i), Integer.valueOf(0)));
				
				if(isBitAdded(prev, curr, i, 1))
					added_bits.add(new Pair(Integer.valueOf(i), Integer.valueOf(1)));
			}
		}
		
		return added_bits;
	}
	
	
	//Scan for removed bits and return the list as pairs
	public static ArrayList listRemovedBits(BitStateTracker prev, BitStateTracker curr) {
		ArrayList removed_bits = new ArrayList();
		
		for(int i = 0; i < SLOT_COUNT; i++) {
			if(curr.validSlots[i]) {
				if(isBitRemoved(prev, curr, i, 0))
					removed_bits.add(new Pair(Integer.valueOf(i), Integer.valueOf(0)));
				
				if(isBitRemoved(prev, curr, i, 1))
					removed_bits.add(new Pair(Integer.valueOf(i), Integer.valueOf(1)));
			}
		}
		
		return removed_bits;
	}
	
}
