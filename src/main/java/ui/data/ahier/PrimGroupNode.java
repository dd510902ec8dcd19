/*
 * Holds one entry of the primitive group tree: a kind, an id used by the group, subgroup and
 * primitive kinds, and the owning hierarchy used for names and type lookups. toString supplies the
 * label shown in the combo box, and matches tests a HierInstance against the entry.
 * buildPropertyValue and getKeyName turn the selection into a filter expression and its key.
 */
package ui.data.ahier;

import java.awt.Component;

import javax.swing.tree.TreePath;

import ui.data.HierInstance;
import ui.utils.swing.combobox.StrTreeComboBox;

public class PrimGroupNode {
	private NodeKind kind;
	private int m_id;
	final PrimGroupHierarchy owner;
	
	/**
	 * Leaves m_id at 0; used for CORE, BLACK_BOX and ANY_PRIMITIVE, whose tests never read the id.
	 */
	public PrimGroupNode(PrimGroupHierarchy owner, NodeKind kind) {
		this.owner = owner;
		this.kind = kind;
	}
	
	public PrimGroupNode(PrimGroupHierarchy owner, NodeKind kind, int id) {
		this.owner = owner;
		this.kind = kind;
		m_id = id;
	}
	
	public boolean isPrimitiveType() {
		return kind == NodeKind.PRIMITIVE_TYPE;
	}
	

	public String toString() {
		if (isGroup())
			return PrimGroupHierarchy.getGroupTypeName(m_id);
		else if (isSubGroup())
			return PrimGroupHierarchy.getSubGroupTypeName(m_id);
		else if (isPrimitiveType())
			return owner.getPrimitiveName(m_id);
		// CORE, BLACK_BOX and ANY_PRIMITIVE fall through to their captions here.
		return kind.getCaption();
	}
	
	private String operatorFor(String o) {
		// Only an action text of exactly "is" gives the matching operator; any other text gives
		// the negated one.
		return o.compareTo("is") == 0 ? " =~ " : " !~ ";
	}
	
	// "Buffer & Clearing" replaced with "Buffer_Clearing" and
	// "Global Buffer" with "Global_Buffer" 
	private String sanitizeName(String txt) {
		// When " & " is present, only it is replaced, so "A B & C" becomes "A B_C"; otherwise
		// every space becomes an underscore.
		if (txt.contains(" & ")) {
			txt = txt.replace(" & ", "_");
		} else {
			txt = txt.replace(" ", "_");
		}
		return txt;
	}
		
	public String buildPropertyValue(Enum action, Component comboBox) {
		if (!(comboBox instanceof StrTreeComboBox)) {
			return "";
		}
		if (isBlackBox()) {
			return "IS_BLACKBOX";
		}
		if (isAnyPrimitive()) {
			return "IS_PRIMITIVE";
		}
		String op = operatorFor(action.toString());
		// The name comes from the combo's currently selected path, not from this node's own
		// toString, and the model's selected item must be a TreePath.
		String selName = sanitizeName(((TreePath)((StrTreeComboBox)comboBox).getModel().getSelectedItem()).getLastPathComponent().toString());
		StringBuilder sb = new StringBuilder();
		// Example: a selected primitive "abc" with action "is" gives REF_NAME =~ "ABC*". A group
		// "Block Memory" becomes Block_Memory and gives PRIMITIVE_GROUP =~ BMEM. A subgroup
		// "Global Clock" with any other action gives PRIMITIVE_SUBGROUP !~ gclk.
		if (isPrimitiveType()) {
			sb.append("REF_NAME");
			sb.append(op);
			sb.append("\"");
			sb.append(selName.toUpperCase());
			sb.append("*\"");
		} else if (isGroup()) {
			sb.append("PRIMITIVE_GROUP");
			sb.append(op);
			if (selName.compareTo("Clock") == 0) {
				sb.append("CLK");
			} else if (selName.endsWith("Multiplexer")) {
				sb.append("RTL_MUX");
			} else if (selName.compareTo("Block_Memory") == 0) {
				sb.append("BMEM");
			} else if (selName.startsWith("Block_Arith")) {
				sb.append("MULT");
			} else {
				sb.append(selName.toUpperCase());
			}
		} else if (isSubGroup()) {
			sb.append("PRIMITIVE_SUBGROUP");
			sb.append(op);
			if (selName.compareTo("Buffer") == 0) {
				sb.append("buf");
			} else if (selName.compareTo("Block_RAM") == 0) {
				sb.append("bram");
			} else if (selName.compareTo("Block_DSP") == 0) {
				sb.append("dsp");
			} else if (selName.compareTo("Global_Clock") == 0) {
				sb.append("gclk");
			} else {
				sb.append(selName.toLowerCase());
			}
		} else {
			// Only CORE reaches this branch, producing "SECURE CORE" with no operator or value.
			sb.append(kind.getCaption().toUpperCase());
		}
		return sb.toString();
	}
	
	public String getKeyName() {
		if (isPrimitiveType()) {
			return "REF_NAME";
		} else if (isGroup()) {
			return "PRIMITIVE_GROUP";
		} else if (isSubGroup()) {
			return "PRIMITIVE_SUBGROUP";
		}
		// Other kinds give their uppercased caption, so CORE gives "SECURE CORE".
		return kind.getCaption().toUpperCase();
	}
	
	private boolean isAnyPrimitive() {
		return kind == NodeKind.ANY_PRIMITIVE;
	}
	
	private boolean isSubGroup() {
		return kind == NodeKind.SUBGROUP_TYPE;
	}
	private boolean isGroup() {
		return kind == NodeKind.GROUP_TYPE;
	}
	private boolean isCore() {
		return kind == NodeKind.CORE;
	}
	private boolean isBlackBox() {
		return kind == NodeKind.BLACK_BOX;
	}
	
	public boolean matches(HierInstance inst) {
		if (isAnyPrimitive()) {
			// Every kind except CORE and BLACK_BOX requires a leaf instance or a primitive macro.
			// Group and subgroup entries then compare the owner's cached or newly queried type
			// with m_id.
			return inst.isLeafInstance() || inst.isPrimitiveMacro();
		} else if (isCore()) {
			return owner.netlist.isCoreCell(inst);
		} else if (isBlackBox()) {
			return inst.isHierBlackBox();
		} else if (isGroup()) {
			return (inst.isLeafInstance() || inst.isPrimitiveMacro())
				&& owner.getInstanceGroupType(inst) == m_id;
		} else if (isSubGroup()) {
			return (inst.isLeafInstance() || inst.isPrimitiveMacro())
				&& owner.getInstanceSubGroupType(inst) == m_id;
		} else {
			// Primitive-type entries also exclude internal instances.
			return (inst.isPrimitiveMacro() || inst.isLeafInstance())
				&& !inst.isInternalInstance()
				&& owner.getInstancePrimitiveType(inst)  == m_id;
		}
	}
	
}
