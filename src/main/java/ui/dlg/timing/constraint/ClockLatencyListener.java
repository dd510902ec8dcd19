/*
 * Keeps a SetClockLatency command in step with the clock latency panel's controls. A single
 * instance is registered on every control. Each callback finds the control that changed by
 * comparing the event's source or document against the panel's fields. It then writes the new
 * value into the panel's shared command and calls the owner's refreshCommand.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.SetClockLatency;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;

/**
 * One instance handles every control of a panel. Each handler writes the change into the panel's
 * command, which must be a SetClockLatency, and then asks the owner to update its state.
 */
class ClockLatencyListener extends AbstractDocumentListener
{
    final ClockLatencyPanel panel;

    ClockLatencyListener(final ClockLatencyPanel owner)
    {
        this.panel = owner;
    }

    @Override
    protected void documentChanged(final DocumentEvent e)
    {
        Document doc = e.getDocument();
        // Text fields are told apart by comparing their Document objects by identity, because a
        // DocumentEvent carries the document rather than the field.
        if (doc == panel.relativeClocks.getTextField().getDocument()) {
            // relative clocks
            ((SetClockLatency) panel.command).setClockName(panel.relativeClocks.getTextField()
                    .getText());
            // Only edits to the two watched documents trigger a refresh; any other document is
            // ignored.
            panel.owner.refreshCommand();
        }
        else
            if (doc == panel.objects.getTextField().getDocument()) {
                // objects
                ((SetClockLatency) panel.command).setSecondValue(panel.objects.getTextField()
                        .getText());
                panel.owner.refreshCommand();
            }
    }

    @Override
    public void stateChanged(final ChangeEvent e)
    {
        // Only the latency spinner is handled here, so change events from any other source do
        // nothing, not even a refresh.
        if (e.getSource() == panel.latencyValue) {
            // latency value
            Float f = AbstractPanel.roundSpinnerValue(panel.latencyValue);
            ((SetClockLatency) panel.command).setLatencyValue(f);
            panel.owner.refreshCommand();
        }
    }

    @Override
    public void itemStateChanged(final ItemEvent e)
    {
        Object o = e.getSource();
        // Swing fires item events for both deselection and selection, so a combo box change can
        // run its branch twice. Each branch reads the current control state rather than the event,
        // so the second run gives the same result.
        if (o == panel.latencyType) {
            // source latency
            boolean source = panel.latencyType.getSelectedItem() == NetworkSourceMode.SOURCE;
            // Relative clocks are marked virtual only for source latency.
            panel.relativeClocks.setVirtual(source);
            panel.sourceLatencyVariation.setEnabled(source);
            // Switching to NETWORK clears the variation box. If it was checked, setSelected(false)
            // fires that box's own item event, which runs the variation branch below and disables
            // variationBound before control returns here.
            if (!source) {
                panel.sourceLatencyVariation.setSelected(false);
            }
            // Re-derives both the source flag and the variation range, so a stale range is dropped
            // when the type leaves SOURCE.
            panel.applySourceSettings((SetClockLatency) panel.command);
        }
        else if (o == panel.sourceLatencyVariation) {
            // source latency variation
            panel.variationBound.setEnabled(panel.sourceLatencyVariation.isEnabled()
                    && panel.sourceLatencyVariation.isSelected());
            // The range is taken from variationBound only while the box is both enabled and
            // checked; otherwise applySourceSettings stores null.
            panel.applySourceSettings((SetClockLatency) panel.command);
        }
        else if (o == panel.variationBound) {
            // source latency variation bound
            panel.applySourceSettings((SetClockLatency) panel.command);
        }
        else if (o == panel.riseLatency || o == panel.fallLatency) {
            // rise/fall flags
            ((SetClockLatency) panel.command).setLatencyTypeFlags(panel.riseLatency.isSelected(),
                    panel.fallLatency.isSelected());
        }
        else
            if (o == panel.operatingCondition
                    || o == panel.operatingConditionValue) {
                // operating conditions
                panel.operatingConditionValue.setEnabled(panel.operatingCondition.isSelected());
                ((SetClockLatency) panel.command).setLatencyMode(panel.operatingCondition.isSelected() ? panel.operatingConditionValue.getSelectedItem()
                        : MinMaxMode.DEFAULT);
            }
        // Runs after every item event, including sources that match no branch, so the owner always
        // redraws from the current command.
        panel.owner.refreshCommand();
    }
}
