/*
 * Adapts PropertyDialog so that each typed option write goes to DesignLoader.configureRun for the
 * tab's experiment in the dialog's project. Integer and boolean values are boxed before the call,
 * while string, enum and file values pass through as strings.
 */
package ui.dlg.incremental;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import ui.cmd.DesignLoader;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;

/*
 **************************************************************************************************
 * Class OptionsTable
 *
 * The table built with valid options.
 *
 **************************************************************************************************
 */

class OptionsTable extends PropertyDialog
{
    // Fields
    final CompileTabPanel panel;

    // Constructor
    OptionsTable( CompileTabPanel o, PropertyChangeListener listener, MouseListener mouseListener, HResource resourceBase )
    {
        super( listener, mouseListener, resourceBase );
        panel = o;
    }

    // PropertyDialog overrides
    @Override
    protected void writeInt( OptGroup group, AttrSpec spec, int value )
    {
        // Relies on panel.owner and panel.experiment being set, which CompileTabPanel's
        // constructor does before it creates this table.
        DesignLoader.configureRun( panel.owner.m_project, panel.experiment, group, spec, Integer.valueOf( value ));
    }

    @Override
    protected void writeBoolean( OptGroup group, AttrSpec spec, boolean value )
    {
        DesignLoader.configureRun( panel.owner.m_project, panel.experiment, group, spec, Boolean.valueOf( value ));
    }

    @Override
    protected void writeString( OptGroup group, AttrSpec spec, String value )
    {
        DesignLoader.configureRun( panel.owner.m_project, panel.experiment, group, spec, value );
    }

    @Override
    protected void writeEnumValue( OptGroup group, AttrSpec spec, String value )
    {
        DesignLoader.configureRun( panel.owner.m_project, panel.experiment, group, spec, value );
    }

    @Override
    protected void writeFile( OptGroup group, AttrSpec spec, String value )
    {
        DesignLoader.configureRun( panel.owner.m_project, panel.experiment, group, spec, value );
    }
}
