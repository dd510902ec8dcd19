/*
 * Abstract table model for clock-group constraint tables, with one row per id in the inherited
 * priorities list and a checkbox icon in the header of column 0. getAlternateTypes builds its
 * result from getCreatableTypes, which returns null here, so a subclass must override
 * getCreatableTypes before that list is requested.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.ArrayList;

import javax.swing.SwingConstants;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;

public abstract class AbstractClockGroupTableModel extends AbstractConstraintsTableModel
                                                  implements HeaderStyleModel
{
    public AbstractClockGroupTableModel( final ConstraintModel model)
    {
        super( model);
        // One header style is built per model and returned for every row of column 0.
        m_HeaderStyle = new CellStyle();
        m_HeaderStyle.setHorizontalAlignment( SwingConstants.CENTER);
        m_HeaderStyle.setVerticalAlignment( SwingConstants.CENTER);
        m_HeaderStyle.setIcon( new CheckBoxIcon());
        // The text is empty so that only the checkbox icon shows in the header cell.
        m_HeaderStyle.setText( "");          // $NON-NLS-1$
    }

    @Override
    public ArrayList getAlternateTypes()
    {
        final ArrayList types = getCreatableTypes();
        final ArrayList l = new ArrayList( 1);

        for ( final Object type : types) {
            final ConstrCategory constrType = (ConstrCategory) type;

            // Asserts run only when assertions are enabled. Otherwise a type that is not an
            // SdcCommand fails at the cast below with a ClassCastException.
            assert constrType instanceof SdcCommand;

            l.add( (SdcCommand) constrType);
        }

        return l;
      }

    @Override
    public int getRowCount()
    {
        // Before loadPriorities has filled the list, priorities is null and the table has zero
        // rows.
        return priorities == null ? 0 : priorities.size();
    }

    @Override
    public int size()
    {
        return getRowCount();
    }

    @Override
    public ArrayList getCreatableTypes()
    {
        return null;
    }

    @Override
    public CellStyle getHeaderStyleAt( final int row,
                                       final int col)
    {
        // The row is ignored. Only column 0 gets the style, and only while the table has at least
        // one column.
        return (getColumnCount() > 0) && (col == 0) ? m_HeaderStyle : null;
    }

    @Override
    public boolean isHeaderStyleOn()
    {
        return true;
    }

    private CellStyle m_HeaderStyle;
}
