package ui.views.designanalysis;

import java.util.HashMap;
import java.util.List;

import ui.data.Selectable;

public class StringRowData extends DataRowBase
{
    /**
     * Raw column strings, indexed by model column.
     */
    private List values = null;
    /**
     * Module items keyed by Integer column index; columns without one return null.
     */
    private HashMap valueMap = null;
    /**
     * Constructs a new <code>StringRowData</code>.
     * @param model
     * @param selectable
     * @param analysis
     * @param strings
     * @param mapvalues
     */
    public StringRowData(AbstractRowModel model, Selectable selectable, DesignAnalysisContext analysis, List strings, HashMap mapvalues)
    {
        super(model, selectable, analysis);
        this.values = strings;
        this.valueMap = mapvalues;
    }

    // -----------------------------------------------------------------------------
    // - getValueFor ---------------------------------------------------------------
    // -----------------------------------------------------------------------------
    /**
     * Returns the converted value of the given column.
     * 
     * @param columnIndex index
     * @param model
     * 
     * @return data
     */
    public Object getValueFor(int columnIndex, PathTreeTableModel model)
    {
        // Throws when the index lies outside values or the entry is not a String.
        return convertValue(columnIndex, model, (String)values.get(columnIndex));
    }

    
    //-----------------------------------------------------------------------||
    //- Utility Methods ---------------------------------------------------||
    //-----------------------------------------------------------------------||

    public Object getColumnValue(int index)
    {
        return values.get(index);
    }

    public Object getMappedValue(int index) {
        // The int is boxed to Integer, which matches the Integer keys in the map.
        return valueMap.get(index);
    }
}
