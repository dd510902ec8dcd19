package ui.dlg.signalprops;

import ui.data.Floorplan;
import ui.data.device.InTermType;
import ui.data.device.OutTermType;
import ui.data.signal.SignalProperty;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

/**
 * Table cell renderer for termination type cells
 */
public class EnumCellEditor extends BaseCellRenderer
{
    Class m_class;

    /**
     * Constructor.
     * @param typeClass the value class used by the renderer. Must be either InTermType or OutTermType
     */
    public EnumCellEditor(AbstractSelectableTablePanel panel, Floorplan design, Class typeClass) {
        // The super call must come first, so the class is validated only afterwards. Until then,
        // any class other than InTermType maps to OUT_TERM.
        super(panel,
            design,
            InTermType.class.equals(typeClass)? SignalProperty.IN_TERM: SignalProperty.OUT_TERM);


        m_class = typeClass;

        if (!InTermType.class.equals(typeClass)
            && !OutTermType.class.equals(typeClass)) {
            throw new IllegalArgumentException("the class must be either InTermType or OutTermType");
        }
    }
}
