/*
 * Holds a Double bounded by an inclusive minimum and maximum. Each getCellEditor call builds a
 * fresh DoubleEditor with those bounds and the current value.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.DoubleCellEditor;
import com.jidesoft.grid.EditorContext;

import javax.swing.CellEditor;

/**
 * Property for editing double values
 */
public class DoubleProperty extends AbstractProperty {
	public static EditorContext CONTEXT = new EditorContext("Double");
    private Double value;
    private double minValue;
    private double maxValue;
    
    public DoubleProperty(String name, String description, String category, double value) {
        // The range -Double.MAX_VALUE to Double.MAX_VALUE admits every finite double, so this
        // constructor sets no real bound.
        this(name, description, category, value, -Double.MAX_VALUE, Double.MAX_VALUE);
    }
    
    public DoubleProperty(String name, String description, String category, double value, double min, double max) {
        super(name, description, Double.class, category);
        setEditorContext(EditorContext.DEFAULT_CONTEXT);
        minValue = min;
        maxValue = max;
        this.value = value;
    }
    
    public boolean hasValue() {
        return true;
    }
    
    public CellEditor getCellEditor() {
        DoubleCellEditor editor = new DoubleEditor(this);
        editor.setMinInclusive(minValue);
        editor.setMaxInclusive(maxValue);
        editor.setCellEditorValue(value);     
        return editor;
    }
    
    public Object getValue() {
        return value;
    }
    
    public void setValue(Object value) {
        if (value != null) {
            // Null is ignored, so value is never null; a non-Double throws ClassCastException.
            this.value = (Double) value;
        }
    }

	public DoubleProperty copyDouble() {
		// Keeps the bounds and the editor context, so the copy edits within the same range.
		DoubleProperty p = new DoubleProperty(getName(), getDescription(), getCategory(), (Double)getValue(), minValue, maxValue);
		p.setEditorContext(this.getEditorContext());
		return p;
	}
	
	public AbstractProperty copy() {
		return copyDouble();
	}
	@Override
	public Object clone() {
		return copyDouble();
	}

}
