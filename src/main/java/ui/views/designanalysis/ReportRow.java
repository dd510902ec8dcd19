package ui.views.designanalysis;

import java.util.HashMap;
import java.util.List;

import ui.data.Selectable;

/**
 * Table row for one region: value strings by column, with module items kept apart by column index.
 */
public class ReportRow extends DataRowBase
{
    private List values = null;
    /**
     * Integer column index to ModuleItem; only module columns have entries.
     */
    private HashMap valueMap = null;
    /**
     * Constructs a new <code>ReportRow</code>.
     * @param model
     * @param selectable
     * @param analysis
     * @param values
     * @param valueMap
     */
    public ReportRow(AbstractRowModel model, Selectable selectable, DesignAnalysisContext analysis, List values, HashMap valueMap)
    {
        super(model, selectable, analysis);
        this.values = values;
        this.valueMap = valueMap;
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
    public Object getValueFor(int columnIndex, ReportTableModel model)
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
        // A non-module column gives null.
        return valueMap.get(index);
    }
}
