package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Monitors user events that can change the part selection and notifies
 * users of any change.
 */
class PartSelectionListener2
        implements ActionListener,
                   ItemListener,
                   ListSelectionListener,
                   TableModelListener
{
    /**
     * The owner dialog holds the property listeners; this object only decides when to fire.
     */
    PartSelectionListener2( final ConfigMemChooser owner )
    {
        this.owner = owner;
    }

    /**
     * Listeners hear only the "PartSelectionChange" property on the owner, not its other
     * properties.
     */
    public void addSelectionListener( final PropertyChangeListener listener )
    {
        owner.addPropertyChangeListener( PROPERTY, listener );
    }

    public void removeSelectionListener( final PropertyChangeListener listener )
    {
        owner.removePropertyChangeListener( PROPERTY, listener );
    }

    @Override
    public void itemStateChanged( final ItemEvent event )
    {
        notifySelectionChanged();
    }

    @Override
    public void valueChanged( final ListSelectionEvent event )
    {
        notifySelectionChanged();
    }

    @Override
    public void tableChanged( final TableModelEvent event )
    {
        notifySelectionChanged();
    }


    @Override
    public void actionPerformed( final ActionEvent event )
    {
        notifySelectionChanged();
    }

    /**
     * Every monitored event funnels here; a change event fires only when the selected part differs
     * from the last one broadcast.
     */
    private void notifySelectionChanged()
    {
        // Determine if the part selection actually changed.
        final Object old = lastValue;
        final Object current = owner.getSelection();

        // Ensure the new one is different.
        if( (old != null) ? !old.equals( current ) : (current != null) )
        {
            // Update the reference value and inform listeners.
            lastValue = current;
            // The stored value is updated before firing, so a listener that triggers another event
            // sees no change and does not cause a second notification.
            owner.firePropertyChange( PROPERTY, old, current );
        }
    }

    /** Name of generate property. */
    private final static String PROPERTY = "PartSelectionChange";

    /** Last value that was broadcast. */
    private Object lastValue;

    /** Owner dialog */
    final ConfigMemChooser owner;
}
