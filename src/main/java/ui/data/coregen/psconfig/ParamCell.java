/*
 * Tree row that ties a ParamSpec to the ParamField that edits it. The six-argument constructor
 * registers the cell as a listener on the field. When that field reports a combo change through
 * update, the cell copies the value found at key 4 of the map into the spec, then refreshes its
 * own listeners. For display and editing, column 0 gives the display name, column 4 gives the
 * field's value and editor, and every other column gives null.
 */
package ui.data.coregen.psconfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class ParamCell implements Selectable, FieldListener, TreeCellValue {

	private String m_type;
	private String m_name;
	private String m_displayName;
	
	/**
	 * FieldListeners to refresh after each update; the vector is created only by the six-argument
	 * constructor.
	 */
	Vector listeners;
	
	private ParamSpec spec;
	private ParamField field;
	
	int m_id;
	
	public ParamCell(String name, String type, int id) {
		m_name = name;
		m_type = type;
		m_id = id;
		field = null;
	}
	
	public ParamCell(ParamField field_, ParamSpec spec_, String name, String dname, String type, int id) {
		m_name = name;
		m_type = type;
		m_displayName = dname;
		m_id  =id;
		field = field_;
		spec = spec_;
		listeners = new Vector();

		// A null field is allowed: column 4 then yields null for both editor and value, and
		// setError does nothing.
		if(field != null) {
			field.addListener(this);			
		}
	}

	
        @Override
	public String formatName(Object context) {
		return getName();
	}

        @Override
	public ResourceItem getKind() {
		return ObjectType.CORE_FOLDER;
	}

        @Override
	public String getTypeName() {
		return null;
	}
	
        @Override
	public String getDescription2(boolean plainText) {
		return getName();
	}

        @Override
	public String getName() {
		return m_displayName;
	}
	
	public String getType() {
		return m_type;
	}
	
	public int getID() {
		return m_id;
	}
	
	public void addListener( FieldListener l) {
		listeners.add(l);
	}

    public JComponent getColumnEditor(int columnIndex) {

        // Only column 4 can get an editor, and only when a field exists; column 0 and all unlisted
        // columns fall through to null.
        switch(columnIndex) {
        case 0 : 
        	return null;
        case 4 :
        	if(field != null) {
        		return field.getEditor();
        	}else
        		return null;
        }

        return null;
    }
  
    public String getHint(String key) {
        return null;
    }
    
        @Override
    public boolean isEnabled() {
        return true;
    }
    
    /**
     * Returns the value of this node as a string, for display purposes.
     * @param columnIndex the column number; 0 for the display name, 4 for the field value
     */
        @Override
    public String getValue(int columnIndex) {
        // Column 4 reads the field's stored value, which is set on the editor's commit, not from
        // the editor's live text.
        switch(columnIndex) {
        case 0 : return m_displayName;
        case 4:
        	if(field!= null)
        		return field.getValue();
        	else
        		return null;
        }
        
        return null;
    }
    	
        @Override
    public String getToolTip() {
    	 return null;
    }

    /**
     * Returns true if part of the model is valid, false otherwise.
     */
        @Override
    public boolean isValid() {
    	return true;
    }

        @Override
	public void refresh() {
	}

        @Override
	public void update(HashMap valueMap) {
		
		// Key 4 of the value map must hold the value column's ParamField; a missing entry makes
		// the call throw NullPointerException. The spec is updated before any listener is
		// refreshed.
		spec.setValue(((ParamField)valueMap.get((Integer)4)).getValue());
		
		// Listeners are only refreshed, not passed the map, so update does not cascade through
		// them.
		Iterator it = listeners.iterator();
		while ( it.hasNext() ) {
			((FieldListener)it.next()).refresh();
		}
	}

	public void setError(String message) {
		// Error display is delegated to the field's editor; without a field the message is
		// dropped.
		if(field != null) {
			field.setError(message);
		}
		
	}
	
	
}
