/*
 * Keeps an ObjectSelection dialog's command text and find buttons in step with its controls. Caret
 * edits, ProbeList model swaps, settled list selections and type-combo actions all end in
 * owner.updateCommand with the currently selected type. A find-button action disables both find
 * buttons and runs a FindTask in a TaskDialog. taskEnded turns the buttons back on and, unless the
 * task failed, loads that task's list model into the selected results panel. lastTask is the state
 * shared between the two, so a find must start before taskEnded can read its results.
 */
package ui.dlg.report2;

import com.jidesoft.list.DualListModel;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.common.TaskStatus;
import ui.dlg.common.TaskDialog;
import ui.dlg.find.ObjectType;
import ui.frmwork.TaskEndedListener;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.ProbeList;
import ui.views.save.FindTask;

/**
 * Listens to the controls of an ObjectSelection dialog and keeps its
 * command text and buttons up to date.
 */
public class DialogEventAdapter extends FocusAdapter implements ActionListener, PropertyChangeListener, CaretListener, ListSelectionListener, TaskEndedListener
{
    final ObjectSelection owner; // outer
    protected DialogEventAdapter(ObjectSelection owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
    }

    @Override
    public void caretUpdate(CaretEvent e)
    {
        // Caret edits refresh the command only once the dialog reports it is ready for a find;
        // before that they are ignored.
        if (owner.isFindReady())
        {
            owner.updateCommand(owner.getSelectedType2());
        }
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        Object source = evt.getSource();
        // Only a "model" property change fired by a ProbeList counts; other properties, or the
        // same property from other sources, are ignored.
        boolean	isModelEvent =
                "model".equals(evt.getPropertyName()) &&
                source instanceof ProbeList;

        if (isModelEvent)
        {
            // Listen for selection changes in the new model.
            ProbeList h = (ProbeList)source;
            DualListModel model = h.getModel();
            if (model != null)
            {
                // Registering on the replacement model sends its later selection changes to
                // valueChanged; a null model skips registration, but the command is still
                // refreshed.
                model.addListSelectionListener(this);
            }
            owner.updateCommand(owner.getSelectedType2());
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent evt)
    {
        Object source = evt.getSource();
        if (source instanceof DualListModel)
        {
            DualListModel model = (DualListModel)source;
			// Intermediate events while a selection is still adjusting are skipped, so the command
			// is rebuilt once per settled selection.
			if(!model.getValueIsAdjusting())
			{
				owner.updateCommand(owner.getSelectedType2());
            	// The button refresh is queued on the event thread, so it runs after dispatch of
            	// the current selection event has finished.
            	SwingUtilities.invokeLater(() -> owner.updateButtons());
        	}
        }
    }

	/**
	 * Set by each find-button action and read by taskEnded for its list model.
	 */
	FindTask lastTask;
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        if (source == owner.bottomFindButton || source == owner.findButton)
        {
            if (owner.getSelectedPanel() != null)
            {
    				// Both find buttons stay disabled while the task runs; taskEnded re-enables
    				// them whatever the outcome.
    				owner.findButton.setEnabled(false);
    				owner.bottomFindButton.setEnabled(false);
                lastTask = owner.createFindTask();
                new TaskDialog(owner, lastTask).startLongTask();
            }
        }
        else if (source == owner.typeCombo || source == owner.findComboBox)
        {
            // The chosen type is shown even when the dialog is not ready, but the command is
            // rebuilt only when isFindReady holds.
            ObjectType type = owner.getSelectedType2();
            owner.showType(type);
            if (owner.isFindReady())
            {
                owner.updateCommand(type);
            }
        }
    }


    /* ------------------------------------------------------------------- */

    @Override
    public void taskEnded(int completionStatus)
    {
    		owner.findButton.setEnabled(true);
    		owner.bottomFindButton.setEnabled(true);
        // Any status other than FAILED counts as having results to show.
        if (completionStatus != TaskStatus.FAILED)
        {
            ResultsPanel panel = owner.getSelectedPanel();
            if (panel != null)
            {
                panel.setModel(lastTask.getListModel());
                final String overlayText = "Overlay Text";
                panel.getResultsList().setOriginalOverlayText(panel.getResultsList().getRightHintText(), PAResourceEtoH.GetObjectsDialog_OVERLAY_TEXT);
                panel.getResultsList().updateOverlays();
                // Deferred so the list is scrolled to its top corner, when it has any rows, and
                // the buttons are refreshed after the new model has been set.
                SwingUtilities.invokeLater(() -> {
                    if (panel.getResultsList().getOriginalList().getModel().getSize() > 0) {
                        panel.getResultsList().getOriginalList().scrollRectToVisible(new Rectangle(0, 0));
                    }
                    owner.updateButtons();
                });
            }
        }
    }

}
