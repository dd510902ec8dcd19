/*
 * Copies edits from a MaxTimeBorrowPanel's objects field and delay spinner into its constraint,
 * then asks the owning dialog to refresh. Item events are ignored.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;

import ui.data.timing.sdc.MaxTimeBorrowConstraint;

/**
 * Copies edits into owner.command, which must be a MaxTimeBorrowConstraint.
 */
class MaxTimeBorrowListener extends AbstractDocumentListener
{
	final MaxTimeBorrowPanel owner;

	MaxTimeBorrowListener(MaxTimeBorrowPanel owner) { super(); this.owner = owner; }

	@Override
	protected void documentChanged(DocumentEvent e)
	{
		// The if guards only the setText call; refreshCommand runs after every document event,
		// whichever document fired it.
		if (e.getDocument() == owner.objectsChooser.getTextField().getDocument())
			((MaxTimeBorrowConstraint)owner.command)
				.setText(owner.objectsChooser.getTextField().getText());
		owner.owner.refreshCommand();
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (e.getSource() == owner.delaySpinner)
		{
			// setBorrow stores the rounded value returned here, not the raw spinner reading.
			Float value = AbstractPanel.roundSpinnerValue(owner.delaySpinner);
			((MaxTimeBorrowConstraint)owner.command).setBorrow(value);
			owner.owner.refreshCommand();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) { }
}
