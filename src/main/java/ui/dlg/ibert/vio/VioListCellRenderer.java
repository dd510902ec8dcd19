/*
 * Wraps another list renderer. It turns each value into text with the owner's converter, or with
 * ObjectConverterManager and the owner's class when there is no converter, and lets the inner
 * renderer build the component. If that component is a JLabel, its text is then replaced with a
 * binary tag.
 */
package ui.dlg.ibert.vio;

import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 *  Custom cell rendering for conditions list.
 */
class VioListCellRenderer
        implements ListCellRenderer
{
    /**
     * @param owner  Chooser component (with convertor methods)
     * @param actualRenderer   The inner renderer to delegate to later.
     */
    VioListCellRenderer( final VioListChooser owner,
                         final ListCellRenderer actualRenderer )
    {
        this.owner = owner;
        this.actualRenderer = actualRenderer;
    }

    @Override
    public Component getListCellRendererComponent( final JList list,
                                                   final Object value,
                                                   final int index,
                                                   final boolean isSelected,
                                                   final boolean cellHasFocus )
    {
        // An explicit converter takes priority; otherwise the converter registered for the owner's
        // _class is used, with the same converter context in both cases.
        final String string =
                (this.owner.getConverter() != null)
                ? this.owner.getConverter().toString( value, this.owner.getConverterContext() )
                : ObjectConverterManager.toString( value,
                                                   this.owner._class,
                                                   this.owner.getConverterContext() );

        final Component c =
                this.actualRenderer.getListCellRendererComponent( list,
                                                                  string,
                                                                  index,
                                                                  isSelected,
                                                                  cellHasFocus );

        // Any value whose toString contains a '0' character shows as "[B] 0" and all others as
        // "[B] 1", so value "0" gives "[B] 0" and "1" gives "[B] 1". For JLabel components the
        // converted string is overwritten, and value must not be null here.
        if ( c instanceof JLabel )
            ((JLabel) c).setText( "[B] " +
                                  (  value.toString().contains("0")
                                   ? "0"
                                   : "1" ) );

        return c;
    }

    //------------------------------------------------------------------------
    // fields
    //------------------------------------------------------------------------

    /** Component that displays the list. */
    final VioListChooser owner;
    /** Actual list cell renderer implementation. */
    final ListCellRenderer actualRenderer;
}
