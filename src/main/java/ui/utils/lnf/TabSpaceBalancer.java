/*
 * Fits tab widths into a total: reArrange copies the widths into slots sorted narrowest first, and
 * distribute keeps narrow tabs at their width while the wider ones share what is left. The widths
 * are then written back by original index, and the tabs are laid out left to right from
 * startOffset. Slots exist only during one reArrange call.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;

import java.awt.Insets;
import java.awt.Rectangle;

public class TabSpaceBalancer extends BasicJideTabbedPaneUI.TabSpaceAllocator {

	static final int startOffset = 4;
	
	private Insets insets = null;

	static final int tabWidth = 24;
	static final int textIconGap = 8;
	
	private TabSlot[] slots;
	
	final ExtTabbedPaneUI tabbedPaneUI;

	public TabSpaceBalancer( ExtTabbedPaneUI tabbedPaneUI ) {
		this.tabbedPaneUI = tabbedPaneUI;
	}

	private void setInsets( Insets insets )
	{
		this.insets = ( Insets )insets.clone();
	}
	
	private void allocate(Rectangle[] rects, Insets contentInsets)
	{
		this.setInsets( contentInsets );
		
		slots = new TabSlot[ rects.length ];
		for ( int i = 0; i < rects.length; i++ ) {
			slots[i] = new TabSlot();
			slots[i].id = i;
			slots[i].width = rects[i].width;
		}
		
		this.sortSlotsByWidth();
	}
	
	/**
	 * 重新排列阵列 (递归)
	 */
	private void distribute( TabSlot[] slots, int total, int offset )
	{
		int length = slots.length;
		int slotWidth = slots[ offset ].width;
		int calcStart = offset;
		
		if ( offset == length - 1 ) {
			slots[ offset ].width = total;
			return;
		}
		
		// Example: widths 50, 100, 200 with a total of 300 give an average of 100. The 50 is kept,
		// leaving 250 for two slots, an average of 125. The 100 is kept, and the 200 is cut to the
		// remaining 150.
		int slotAvg = total / ( length - offset );
		while ( slotWidth < slotAvg ) {
			total -= slotWidth;
			if ( ++offset < length - 1 ) {
				slotWidth = slots[ offset ].width;
				continue;
			}
			
			// Reached when every slot before the last fits, so tabs are never widened: with a
			// total of 1000 the widths 50, 100, 200 stay as they are.
			if ( slots[ offset ].width > total ) {
				slots[ offset ].width = total;
			}
			
			return;
		}
		// Even the narrowest slot is at least the average, so all remaining slots get the same
		// average width.
		if ( offset == calcStart ) {
			for ( int i = offset; i < length; i++ )
				slots[i].width = slotAvg;
		}
		else if ( offset < length - 1 ) {
			this.distribute( slots, total, offset );
		}
	}
	
	private void sortSlotsByWidth() {
		int length = slots.length;
		TabSlot tmp_slot = new TabSlot();
		
		// The slots are swapped by copying their field values through a scratch slot. The
		// ascending width order is what distribute depends on.
		for ( int i = 0; i < length - 1; i++ ) {
			for ( int j = i + 1; j < length; j++ ) {
				if ( slots[i].width > slots[j].width ) {
					tmp_slot.copyFrom( slots[j] );
					slots[j].copyFrom( slots[i] );
					slots[i].copyFrom( tmp_slot );
				}	
			}
		}
	}
	
	private void applyToRectangles(Rectangle[] rects) {
		for ( TabSlot slot : slots )
			rects[ slot.id ].width = slot.width;
		
		rects[0].x = startOffset;
		
		for ( int i = 1; i < rects.length; i++ )
			rects[i].x = rects[i-1].x + rects[i-1].width;
		
	}
	
	@Override
	public void reArrange(Rectangle[] rects, Insets contentInsets, int max) {
		this.allocate(rects, contentInsets);
		distribute( slots, max, 0 );
		this.applyToRectangles(rects);
		
		// Because the layout starts at startOffset, it can run past max; in the 300 example it
		// ends at 304, so the last tab is trimmed to 146.
		int r = rects[ rects.length - 1 ].x + rects[ rects.length - 1 ].width;
		if ( r > max ) {
			rects[ rects.length - 1 ].width -= r - max;
		}
		
		releaseSlots();
	}

	private void releaseSlots() {
		for ( int i = 0; i < slots.length; i++ ) {
			slots[i] = null;
		}
		slots = null;
	}
}
