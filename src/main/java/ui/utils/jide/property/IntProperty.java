/*
 * Holds an Integer edited through a SpinnerNumberModel with step 1 between min and max. The model
 * is built in the constructor, setValue keeps the field and the model in step, and getCellEditor
 * lazily attaches an IntSpinnerEditor that shares the same model.
 */
package ui.utils.jide.property;

import com.jidesoft.grid.SpinnerCellEditor;

import javax.swing.CellEditor;
import javax.swing.SpinnerNumberModel;

/**
 * Extends Property for a integer editor using a spinner.
 * Forces user to only choose acceptable values for ints.
 */
public class IntProperty extends AbstractProperty {	
	private int  m_min, maxValue;
	private Object value;

	private SpinnerNumberModel spinnerModel;


	public IntProperty(String name, String description, String category, int value){
		this(name, description, category, value, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}
	public IntProperty(String name, String description, String category, int value,  int min, int max){
		super(name, description, Integer.class, category);
		// SpinnerNumberModel rejects a start value outside min..max with IllegalArgumentException;
		// the stored value is read back from the model.
		spinnerModel = createSpinnerModel(value,min,max);
		this.value = spinnerModel.getValue();
		setEditorContext(SpinnerCellEditor.CONTEXT);
		m_min = min;
		maxValue = max;
	}

	protected SpinnerNumberModel createSpinnerModel(int value, int min, int max) {
		return new SpinnerNumberModel(value, min, max, 1);
	}

	public boolean hasValue(){
		return true;
	}

	public CellEditor getCellEditor() {
		CellEditor cellEditor = super.getCellEditor();
		// A spinner editor is created only for the spinner context and only once, since
		// setCellEditor keeps it for later calls.
		if (cellEditor==null && getEditorContext()==SpinnerCellEditor.CONTEXT) {
			cellEditor = new IntSpinnerEditor(this,spinnerModel);
			this.setCellEditor(cellEditor);
		}
		return cellEditor;
	}

	public Object getValue(){
		return value;
	}

	public void setValue(Object value) {
		if (value!=null) {
			this.value = value;
			spinnerModel.setValue(this.value);
		}
	}

    public IntProperty copyInt() {
    	// The copy gets the same bounds and context but its own spinner model and editor.
    	IntProperty iProp = new IntProperty(getName(), getDescription(), getCategory(), (Integer)getValue(),m_min, maxValue);
    	iProp.setEditorContext(this.getEditorContext());
		return iProp;
    }
	public AbstractProperty copy() {
		return copyInt();
	} 
	@Override
	public Object clone() {
		return copyInt();
	}
}
