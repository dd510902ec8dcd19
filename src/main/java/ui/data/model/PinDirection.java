/*
 * Lists pin directions, each with a display name and an id read from rsbi when the enum loads;
 * fromId maps an id back to its constant and toString shows the name.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;

public enum PinDirection {
    UNDEF ("Undefined", rsbi.get_RSBCoTypes_UNDEF_DIR()),
    INPUT ("Input", rsbi.get_RSBCoTypes_I()),
    INOUT ("Inout", rsbi.get_RSBCoTypes_IO()),
    OUTPUT ("Output", rsbi.get_RSBCoTypes_O()),
    PHANTHOM ("Phantom", rsbi.get_RSBCoTypes_PHANTOM());

    public int m_id;
    public String m_name;

    private PinDirection (String name, int id) {
        this.m_id = id;
        this.m_name = name;
	}

    public int getID() {
        return this.m_id;
    }

    public boolean isInput() {
        return this == INPUT;
    }
    
    public static PinDirection fromId(long id) {
        // Returns the first constant with a matching id, or null for an unknown id.
        PinDirection kinds[] = values();
        for (PinDirection kind: kinds) {
            if (kind.getID() == id)
                return kind;
        }  
        return null;
    }
    
    public static ArrayList getConnectableDirections() {
        // Builds a new list on each call, in the order INPUT, OUTPUT, INOUT, leaving out UNDEF and
        // PHANTHOM.
        ArrayList result = new ArrayList();
        result.add(PinDirection.INPUT);
        result.add(PinDirection.OUTPUT);
        result.add(PinDirection.INOUT);
        return result;
    }

	@Override
	public String toString() {
		return m_name;
	}
}
