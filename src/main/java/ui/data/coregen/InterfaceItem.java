/*
 * Holds a named interface entry whose generation target is its parent CoreGenModule, and stores a
 * PairVectorVector value set through setValue. Modification state is read from the parent's XPG
 * top object; with no parent, the item reports itself as unmodified.
 */
package ui.data.coregen;

import ui.customizerjni.PairVectorVector;

public class InterfaceItem implements GenerationSource {
	private CoreGenModule parent;
	private PairVectorVector viewer;
	private String m_name;
	
	public InterfaceItem(String name, CoreGenModule parent) {
		m_name = name;
		this.parent = parent;
	}
	
	@Override
	public String toString() {
		return m_name;
	}

	@Override
	public String getValueText() {
		// Constant text, independent of both the name and the stored value.
		return "INTF";
	}

	@Override
	public CoreGenModule getGenerationTarget() {
		return parent;
	}

	@Override
	public String getName() {
		return m_name;
	}

	@Override
	public boolean isModified() {
		if (parent != null)
			return parent.getXPGTop().isModified();
		else 
			return false;
	}

	@Override
	public PairVectorVector getValue() {
		return viewer;
	}

	@Override
	public void setValue(PairVectorVector viewer) {
		this.viewer = viewer;
	}
}
