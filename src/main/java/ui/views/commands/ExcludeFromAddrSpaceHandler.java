/*
 * Excludes address segments from an address space, or includes them, according to the exclude
 * flag. canRun decides availability from the selected segments and address block/space pairs. run
 * collects the segments whose state would change, plus the block and space from each selected
 * pair. It hands these to an ExcludeTask shown in a TaskDialog.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.RsbObjectType;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.data.model.AddrSegment;
import ui.data.model.AddressBlock;
import ui.data.model.AddressSpace;
import ui.dlg.common.TaskDialog;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class ExcludeFromAddrSpaceHandler extends ViewCommand {

	/**
	 * Package-visible so ExcludeTask can read the tab and the direction.
	 */
	BlockDesignWindow tab;
	boolean exclude;

	public ExcludeFromAddrSpaceHandler(BlockDesignWindow tab, boolean ex) {
		super(tab);
		this.tab = tab;
		this.exclude = ex;
	}

	public boolean canShow() {
		return true;
	}

	protected boolean canRun() {
		SelectionModel sm = tab.getSelection();
		Collection seg = sm.findObjects(RsbObjectType.RSB_ADDR_SEGMENT);
		// A null cursor type disables the command, even if segments were found.
		if (sm.getCursorType() == null) {
			return false;
		}
		if (exclude) {
			// Selected block/space pairs count only for exclusion, and any one of them enables it.
			if (sm.getFirstOfType(RsbObjectType.RSB_ADDR_BLOCK_ADDR_SPACE) != null) {
				// if one or more address spaces is selected, 
				// this option is always available
				return true;
			}
			for (Iterator i = seg.iterator(); i.hasNext();) {
				AddrSegment cur = (AddrSegment)i.next();
				if (!cur.isExcluded()) {
					// if there is at least one included address segment
					// this option is available
					return true;
				}
			}		
		} else {
			// Including needs at least one selected segment that is already excluded.
			for (Iterator i = seg.iterator(); i.hasNext();) {
				AddrSegment cur = (AddrSegment)i.next();
				if (cur.isExcluded()) {
					// if there is at least one excluded address segment
					// this option is available
					return true;
				}
			}		
		}
		return false;
	}

	public String getHandlerName() {
		return "ExcludeFromAddrSpace";
	}

	protected void run() {
		if (!(tab.checkDesignWritable())) {
			return;
		}
		Collection cL = tab.getSelection().findObjects(RsbObjectType.RSB_ADDR_SEGMENT);
		ArrayList al = new ArrayList();
		for (Iterator i = cL.iterator(); i.hasNext();) {
			AddrSegment cur = (AddrSegment)i.next();
			// Keeps only segments whose state would change. When excluding, an already excluded
			// segment is dropped.
			if ((exclude && !cur.isExcluded()) ||
				(!exclude && cur.isExcluded())) {
				al.add(cur);
			}
		}
		Collection cB = tab.getSelection().findObjects(RsbObjectType.RSB_ADDR_BLOCK_ADDR_SPACE);
		ArrayList foo1 = new ArrayList();
		ArrayList foo2 = new ArrayList();
		for (Iterator i = cB.iterator(); i.hasNext();) {
			SelectableGroup cur = (SelectableGroup)i.next();
			// Each group is read as a block followed by a space: the first child is cast to
			// AddressBlock and the second to AddressSpace. This keeps foo1 and foo2 index-aligned.
			Iterator it = cur.getChildren().iterator();
			foo1.add((AddressBlock)it.next());
			foo2.add((AddressSpace)it.next());
		}
		ExcludeTask et = new ExcludeTask(this, al, foo1, foo2);
		new TaskDialog(context.getTopLevelFrame(), et).show();
	}
}
