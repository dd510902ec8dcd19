package ui.utils.jide;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;

import ui.utils.collection.couples.Triplet;
import ui.utils.swing.button.ResourceJideButton;

/**
 * Copies the disabled icon of an action to its button whenever it changes.
 */
// $codepro.audit.disable declareExceptions
class DisabledIconListener implements PropertyChangeListener
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	final ResourceJideButton		button;
	/**
	 * Stored for quick access to models and actions.
	 */
	final Triplet					actionTriplet;

	/**
	 * The owner of this list.
	 */
	final ProbeList					owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	DisabledIconListener( ProbeList src, ResourceJideButton button1, Triplet actionTriplet1 )
		{
		owner = src;

		button = button1;
		actionTriplet = actionTriplet1;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void propertyChange( PropertyChangeEvent event )
		{
		// Changes to any other property are ignored.
		if( "disabledIcon".equals( event.getPropertyName() ) )
			{
			// The icon is read from the action, not from the event value. obj1 must be an Action,
			// and a null value clears the button's disabled icon.
			button.setDisabledIcon( ( ( Icon ) ( ( Action ) actionTriplet.getObj1() ).getValue( "disabledIcon" ) ) );
			}
		}
	}
