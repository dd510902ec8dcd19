/*
 * Table row for one address segment. It shows the owning block's name, the first slave interface,
 * the segment name, the offset, the range and the high address, and it lets the offset and range
 * be edited. Each edit is checked against the enclosing address space, found as the parent row or,
 * in tree mode, as the grandparent. An accepted edit then clears the panel's saved expansion and
 * runs a DesignCommands2 command.
 */
package ui.views.blockdesign;

import java.math.BigInteger;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.model.AddrSegment;
import ui.data.model.AddressSpace;
import ui.data.model.BlockFinder;
import ui.data.model.BlockList;
import ui.data.model.Component2;
import ui.data.model.Interface;
import ui.data.model.RsbDiagramTree;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

public class AddressRow extends BaseRow2 {
	private AddrSegment register;
	private String m_name;

	public AddressRow(AddressTreeTablePanel addressTreePanel, AddrSegment register) {
		super(addressTreePanel);
		this.register = register;
		// The name comes from the module that owns the slave segment's parent: the parent's own
		// name when that module is the design's root block, otherwise the module's relative name.
		// A null anywhere in that chain logs an internal error and labels the row with the segment
		// name instead.
		if (this.register.getSlaveSegment() != null && this.register.getSlaveSegment().getParent() != null && this.register.getSlaveSegment().getParent().getParentModule() != null) {
			if (this.register.getSlaveSegment().getParent().getParentModule().equals(panel.treeOwner.getBlockDesign().getRootBlock())) 
				m_name = this.register.getSlaveSegment().getParent().getName();
			else
				m_name =  RsbDiagramTree.getRelativeName((Component2) this.register.getSlaveSegment().getParent().getParentModule());
		}
		else {
			HSystem.log("Internal error: Unknown parent block " +this.register.getName());
			m_name = this.register.getName() +": Unknown parent block";

		}

	}

	@Override
	public String getName(boolean hilite) {
		return m_name;
	}

	@Override
	public boolean isCellEditable(int col) {
		// Only offset (3) and range (4) are editable, and only while the segment is unlocked and
		// the owner is not read-only.
		return !register.isLocked() && !panel.treeOwner.isReadOnly() && (col == 3 || col == 4);
	}

	public long getSize() {
		return register.getSize();
	}
	
	@Override
	public Object getRowValueAt(int argCol) {

		switch (argCol) {
		case 0:
			return this;
		case 1:
		{
			// Shows the name of the first slave interface that the design's address relations find
			// for the segment, or empty text if they find none.
			BlockFinder finder = ( panel.treeOwner.getBlockDesign().getAddrRelations());
			BlockList slaveList = new BlockList();
			finder.countSlaveBifs(register.getSlaveSegment(), slaveList);
			if(slaveList.size() > 0)
				return ((Interface) slaveList.toList().get(0)).getName();
			else
				return "";

		}
		case 2:
			return register.getSlaveSegment().getName();
		case 3:
			return formatWithUnderscores(register.getBaseAddrString());
		case 4:
			return register.getRangeString();
		case 5:
			return formatWithUnderscores(register.getHighAddrString());
		default:
			return null;
		}
	}

    /**
     * Inserts an underscore before every group of four characters, counted from the right, and
     * stops before the first two characters. For example, '0x12345678' has length 10, so one
     * underscore goes at index 6, giving '0x1234_5678'. Working from right to left keeps the lower
     * insert positions valid.
     */
    private String formatWithUnderscores(String value) 
    {
        StringBuilder paddedValueSb = new StringBuilder(value);
        int i = paddedValueSb.length() - 4;
        while (i > 2) {
            paddedValueSb.insert(i, '_');
            i -= 4;
        }
        
        String paddedValue = paddedValueSb.toString();
        return paddedValue;
    }
    
	/**
	 * Applies an edited offset address; non-string values go to the base class.
	 */
	public void setValueAt(Object value, int col) {
		if (value instanceof String) {
			if (col == 3) {
				// Strips the display underscores, so the text is compared and stored as the plain
				// base address string.
				String offset =  ((String)value).replace("_", "");
				if(!register.getBaseAddrString().equals(offset)) {
					if(validateOffset(offset)) {
						// When this check returns true, the edit is dropped and no command runs.
						if (!panel.treeOwner.checkBackgroundProgressBar()) 
						{
							panel.clearSavedExpansion();
				
							DesignCommands2.setAddrOffset(panel.m_project, panel.treeOwner.getBlockDesign() , register , offset);
						}
				    }
				}
			}
		} else
			super.setValueAt(value, col);
	}

	public void setRange( Object value) {
		// An unchanged range is skipped; a new one is checked together with the current offset
		// before the command runs.
		if(!register.getRangeString().equals((String)value)) 
		{
			if (validateRange((String)value)) 
			{
				if (!panel.treeOwner.checkBackgroundProgressBar()) 
				{
					panel.clearSavedExpansion();
					DesignCommands2.setAddrRange(panel.m_project, panel.treeOwner.getBlockDesign() , register , (String)value);
				}
			}
		}
	}

	private BigInteger parseSize(String text) {

		int exp = 0;
		if (text.endsWith("K"))
			exp = 10;
		else if (text.endsWith("M"))
			exp = 20;
		else if (text.endsWith("G"))
			exp = 30;
		else if (text.endsWith("T"))
			exp = 40;
		else if (text.endsWith("P"))
			exp = 50;
		else if (text.endsWith("E"))
			exp = 60;

		// Text that does not end in one of the suffixes K, M, G, T, P or E gives 4096.
		if (0 == exp) {
			return new BigInteger("4096");
		}

		String sizeStr = 10 == exp ? text.substring(0, text.indexOf("K"))
				: 20 == exp ? text.substring(0, text.indexOf("M"))
						: 30 == exp ? text.substring(0, text.indexOf("G"))
								: 40 == exp ? text.substring(0, text.indexOf("T"))
										: 50 == exp ? text.substring(0, text.indexOf("P"))
												: text.substring(0, text.indexOf("E"));
		BigInteger factor = BigInteger.valueOf(Long.valueOf(sizeStr));

		// Scales the number before the suffix by a power of two; for example, '64K' gives 64 *
		// 2^10 = 65536. Non-numeric text makes Long.valueOf throw NumberFormatException.
		BigInteger size = BigInteger.valueOf(2).pow(exp).multiply(factor);

		return new BigInteger(size.toString());
	}

	private boolean validateOffset(String currentText) {

		SpaceRow row;
		if (panel.treeMode) {
			// grouped rows add one more level between the space and this row
			row = (SpaceRow) getParent().getParent();
		} else
			row = (SpaceRow) getParent();
		AddressSpace space = (AddressSpace) row.getSelectable();
		try {
			//strip off leading 0x
			if (currentText.startsWith("0x")) 
				currentText = currentText.substring(2);
			
			// Parsing as hex only checks the digits. Text that is not hex jumps to the catch, and
			// the method returns false without showing a dialog.
			new BigInteger(currentText, 16);
			
			StringVector messages = new StringVector();
			// The space checks the new offset against the segment's current range; only the first
			// message, if any, is shown as a warning.
			boolean isOK = space.canMoveSegment(currentText, register.getRangeString(), register, messages);
			if (!isOK) {
				if (messages.createIter().hasNext())
					MessageDialogs.showError(panel.treeOwner.getTopLevelFrame(), messages.createIter().next(), "Set Offset Address", JOptionPane.WARNING_MESSAGE);
				return false;
			}
			return true;
		} catch (NumberFormatException e) {

		}
		return false;
	}

	private boolean validateRange(String currentText) {
		SpaceRow row;
		if (panel.treeMode) {
			// grouped rows add one more level between the space and this row
			row = (SpaceRow) getParent().getParent();
		} else
			row = (SpaceRow) getParent();
		AddressSpace space = (AddressSpace) row.getSelectable();

		// throws on a malformed size
		BigInteger size = parseSize(currentText);
		StringVector messages = new StringVector();
		boolean isOK = space.canMoveSegment(register.getBaseAddrString(), currentText, register, messages);
		if (!isOK) {
			if (messages.createIter().hasNext())
				MessageDialogs.showError(panel.treeOwner.getTopLevelFrame(), messages.createIter().next(), "Set Range", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}

	public Selectable getSelectable() {
		return (Selectable) register;
	}	

}
