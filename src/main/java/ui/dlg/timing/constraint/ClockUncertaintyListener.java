/*
 * Routes edits from the clock uncertainty panel's widgets into that panel's ClockUncertainty
 * command, then asks the enclosing panel to refresh the command. One instance is registered on
 * every input of ClockUncertaintyPanel2. Each handler finds the widget by comparing the event's
 * document or source with the panel's fields. It then calls the matching apply method or setter on
 * the panel's command, followed by owner.owner.refreshCommand(). The casts assume the panel's
 * command is a ClockUncertainty.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.ClockUncertainty;

class ClockUncertaintyListener extends AbstractDocumentListener
{
	final ClockUncertaintyPanel2 owner;
	
	ClockUncertaintyListener(ClockUncertaintyPanel2 panel)
	{
		owner = panel;
	}
	
	@Override
	protected void documentChanged(DocumentEvent e)
	{
		Document doc = e.getDocument();
		
		// The three text fields are told apart by their Document, because a DocumentEvent carries
		// only its document and not the field.
		if(doc == owner.objectsSelector.getTextField().getDocument())
		{
			((ClockUncertainty)owner.command).setClockName(owner.objectsSelector.getTextField().getText());
			owner.owner.refreshCommand();
		}
		else if(doc == owner.fromSelector.getTextField().getDocument())
		{
			owner.applyFromTiming((ClockUncertainty)owner.command);
			owner.owner.refreshCommand();
		}
		else if(doc == owner.toSelector.getTextField().getDocument())
		{
			owner.applyToTiming((ClockUncertainty)owner.command);
			owner.owner.refreshCommand();
		}
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if(e.getSource() == owner.uncertaintySpinner)
		{
			// The spinner value is rounded by AbstractPanel before it reaches the command, so the
			// command does not get the raw spinner value.
			Float value = AbstractPanel.roundSpinnerValue(owner.uncertaintySpinner);
			((ClockUncertainty)owner.command).setUncertainty(value);
			owner.owner.refreshCommand();
		}
	}

	@Override
    public void itemStateChanged(ItemEvent e)
    {
	    Object source = e.getSource();
	    
	    if(source == owner.simpleRadio || source == owner.interclockRadio)
	    {
	    	// A ButtonGroup switch fires DESELECTED for one radio and SELECTED for the other;
	    	// acting only on SELECTED enables one fieldset, disables the other and reapplies the
	    	// type once per switch.
	    	if(e.getStateChange() == ItemEvent.SELECTED)
	    	{
	    		// Fieldset panels
	    		owner.setPanelEnabled(owner.simplePanel, source == owner.simpleRadio);
	    		owner.setPanelEnabled(owner.interclockPanel, source == owner.interclockRadio);
	    		
		    	owner.applyUncertaintyType((ClockUncertainty)owner.command);
	    	}
	    }
	    else if(source == owner.fromTransitionCombo)
		{
			owner.applyFromTiming((ClockUncertainty)owner.command);
		}
	    else if(source == owner.toTransitionCombo)
		{
			owner.applyToTiming((ClockUncertainty)owner.command);
		}
	    else if(source == owner.appliesCombo)
	    {
	    	owner.applyAppliesTo((ClockUncertainty)owner.command);
	    }
	    
	    // This runs for every item event, including DESELECTED radio events and sources not
	    // matched above.
	    owner.owner.refreshCommand();
    }
}
