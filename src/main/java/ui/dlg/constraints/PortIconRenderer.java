/*
 * Cell renderer for I/O delay constraint tables. After base rendering, it replaces the icon in
 * model columns 1 and 2 when the row holds an IoDelayConstraint. Column 1 gets a port icon chosen
 * by port kind, completeness, validity and the modified flag. Column 2 gets the shared clock icon.
 * The host table is used to map view columns to model columns and to fetch each row's constraint.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.ObjectType;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.icon.HIcon;

class PortIconRenderer extends BaseCellRenderer
{
    PortIconRenderer( final ConstraintTable3 host,
                      final AbstractConstraintPanel cp)
    {
        super( cp);
        m_ConstraintTableHost = host;
    }

    @Override
    protected boolean isIconColumn( final int col)
    {
        // These are model column ids. The render method converts the view column before calling
        // this.
        return col == 1 ||
               col == 2;
    }

    /**
     * Walks a three-level decision and picks the INPUT variant when modified, otherwise the OUTPUT
     * variant. Example: a bus-port constraint that is complete, invalid and unmodified yields
     * BUSPORT_OUTPUT_ERROR.
     */
    protected HIcon getPortIcon( final IoDelayConstraint t)
    {
        final boolean modified = t.isModified();
        HIcon icon = null;

        // Only a BUS_PORT parent gets bus icons. Any other parent value gets the plain port icons.
        if ( t.getParent() == ObjectType.BUS_PORT) {
            if ( t.isComplete()) {
                if ( t.isValid()) {
                    icon = modified ? HIcon.BUSPORT_INPUT :
                                      HIcon.BUSPORT_OUTPUT;
                }
                else {
                    icon = modified ? HIcon.BUSPORT_INPUT_ERROR :
                                      HIcon.BUSPORT_OUTPUT_ERROR;
                }
            }
            else {
                // An incomplete constraint gets an UNKNOWN icon without its validity being
                // checked.
                icon = modified ? HIcon.BUSPORT_INPUT_UNKNOWN :
                                  HIcon.BUSPORT_OUTPUT_UNKNOWN;
            }
        }
        else {
            if ( t.isComplete()) {
                if ( t.isValid()) {
                    icon = modified ? HIcon.PORT_INPUT :
                                      HIcon.PORT_OUTPUT;
                }
                else {
                    icon = modified ? HIcon.PORT_INPUT_ERROR :
                                      HIcon.PORT_OUTPUT_ERROR;
                }
            }
            else {
                icon = modified ? HIcon.PORT_INPUT_UNKNOWN :
                                  HIcon.PORT_OUTPUT_UNKNOWN;
            }
        }

        return icon;
    }

    @Override
    public Component getTableCellRendererComponent( final JTable table,
                                                    final Object value,
                                                    final boolean isSelected,
                                                    final boolean hasFocus,
                                                    final int row,
                                                    final int col)
    {
        // Base rendering runs first, so the icon set below replaces whatever the base renderer
        // chose.
        final Component comp = super.getTableCellRendererComponent( table,
                                                                   value,
                                                                   isSelected,
                                                                   hasFocus,
                                                                   row,
                                                                   col);
        // Converting to the model index keeps the icons on the right columns when columns are
        // reordered.
        final int columnId = m_ConstraintTableHost.dialog.getModelColumnIndex( col);

        if ( isIconColumn( columnId)) {
            final Constraint constraint = m_ConstraintTableHost.dialog.getObjectAt( row);

            if ( constraint instanceof IoDelayConstraint) {
                final IoDelayConstraint t = (IoDelayConstraint) constraint;
                HIcon icon = null;

                // Column 1 takes the per-constraint port icon, and column 2 takes the same clock
                // icon for every row.
                if ( columnId == 1) {
                    icon = getPortIcon( t);
                }
                else if ( columnId == 2) {
                    icon = AbstractConstraintPanel.getClockIcon();
                }

                // When no icon was chosen, the icon from base rendering is left unchanged.
                if ( icon != null) {
                    setIcon( icon.getIcon());
                }
            }
        }

        return comp;
    }

    final ConstraintTable3 m_ConstraintTableHost;
}
