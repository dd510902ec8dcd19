/*
 * Builds the combinational constraints panel: a virtual clock row above the port constraint table.
 * createPrimaryTable picks the virtual clock constraint and builds the table, and
 * createVirtualClockPanel builds the period field and a read-only command field. A document
 * listener on the period field calls onPeriodChanged on every text insert or remove, which writes
 * the parsed period into the virtual clock constraint and shows its regenerated SDC command. The
 * panel shares the virtualClock and virtualClockPeriodField state across these steps.
 */
package ui.dlg.constraints;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.PortConstraint;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.textfield.TextFieldUtils;
import ui.views.ViewContext;

public class CombinationalConstraintsPanel extends ClockGroupPanelBase
{
    ResourceTextField virtualClockPeriodField;
    private ResourceTextField commandField;
    private PortConstraint virtualClock;
    private CombinationalConstraintsDialog tablePanel;

    /**
     * The body uses tablePanel and virtualClockPeriodField, which are assigned only in
     * createPrimaryTable and createVirtualClockPanel. Both must therefore have run during
     * super(...). The final onPeriodChanged call fills the command field from the initial period
     * text.
     */
    public CombinationalConstraintsPanel(DialogContext dc, DialogCallback cb, SdcCommand cmd, ViewContext vc) 
    { 
        super(dc, cb, cmd, vc);
        ExtendedTable table = getTablePanel().getTable();
        table.sizeAllColumns();
        // widen the input and output port columns
        HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(140.0F));
        HTableUtils.setPreferredColumnWidth(table, 2, SwingUtils.scaleSize(140.0F));
        // The listener is attached after the field's initial text is set, so that setText does not
        // trigger an update. The explicit onPeriodChanged call then does that first update.
        PeriodDocumentListener periodDocumentListener = new PeriodDocumentListener(this);
        virtualClockPeriodField.getDocument().addDocumentListener(periodDocumentListener);
        onPeriodChanged();
    }

    @Override
    protected JPanel createContentsPanel()
    {
        JPanel contentPanel = super.createContentsPanel();
        LayoutManager layout = contentPanel.getLayout();
        // The 4-pixel vertical gap is applied only when the base content panel uses a
        // BorderLayout.
        if (layout instanceof BorderLayout)
            ((BorderLayout)layout).setVgap(4);
        
        // The virtual clock row goes in the NORTH slot of the content panel.
        contentPanel.add(createVirtualClockPanel(), BorderLayout.NORTH);

        return contentPanel;
    }

    @Override
    public JPanel createPrimaryTable()
    {
        // The constraint with id 1 becomes the virtual clock only if the model has at least one
        // constraint and that constraint is a PortConstraint. Otherwise virtualClock keeps its
        // previous value.
        ConstraintModel model = getDialogContext().getConstraintModel();
        if (model.countConstraints() > 0) {
            Constraint c = model.getConstraintById(1);
            if (c instanceof PortConstraint)
                virtualClock = (PortConstraint)c;
        }

        AbstractConstraintsTableModel tableModel = new CombinationalConstraintsModel(model);
        // Priorities are loaded for the ids of the model's alternate types before the table panel
        // is built on this model.
        tableModel.loadPriorities(model.getIdsForTypes(tableModel.getAlternateTypes()));
        this.tablePanel = new CombinationalConstraintsDialog(getDialogContext(), m_viewContext, tableModel);
        return this.tablePanel;
    }
    
    /**
     * The list holds two entries, m_timingData and SET_OUTPUT_DELAY, and setDataSource uses it to
     * find the virtual clock.
     */
    protected ArrayList getConstraintIds()
    {
        ArrayList constraintIds = new ArrayList(2);
        constraintIds.add(m_timingData);
        constraintIds.add(SdcCommand.SET_OUTPUT_DELAY);
        return constraintIds;
    }
    
    // CLOCK OPTION
    protected JPanel createVirtualClockPanel()
    {
        // period label
        HResourceUtils.ms_tipUseCaption = "Virtual clock period that applies to the constraints below.";
        HLabel periodLabel = new HLabel("Virtual clock period", ResourceStrings.CombinationalConstraintsPanel_VIRTUAL_CLOCK_PERIOD);

        // period text
        virtualClockPeriodField = new ResourceTextField(ResourceStrings.CombinationalConstraintsPanel_VIRTUAL_CLOCK_PERIOD);
        TextFieldUtils.setTextValidator(virtualClockPeriodField, new NonNegativeNumberValidator());
        // The field starts as "0.0" when no virtual clock was found. Otherwise it shows the
        // clock's delay value as a float string, for example 10.0.
        String virtualClockPeriodString = "0.0";
        if (virtualClock != null)
            virtualClockPeriodString = Float.toString(virtualClock.getDelayValue());
        virtualClockPeriodField.setText(virtualClockPeriodString);

        // units label
        String units = "The units in which the virtual clock period is expressed.";
        HLabel unitsLabel = new HLabel(" (ns): ", ResourceStrings.CombinationalConstraintsPanel_UNITS_IN_WHICH_VIRTUAL_CLOCK);

        // command label
        String c = "The constraint that will be created before the constraints below";
        HLabel createLabel = new HLabel("   Command:", ResourceStrings.CombinationalConstraintsPanel_CONSTRAINT_THAT_WILL_BE_CREATED);

        // command
        commandField = new ResourceTextField(ResourceStrings.CombinationalConstraintsPanel_CONSTRAINT_THAT_WILL_BE_CREATED);
        commandField.setEmptyBorderWhenLocked(false);
        commandField.setEditable(false);

        // create panel
        JPanel p = new HPanel(new GridBagLayout());

        // period label
        GridBagConstraints gridConstraints = new GridBagConstraints();
        // All five components sit on row 0, with gX advancing from 0 to 4. The order is period
        // label, units label, period field, command label, command field.
        int gX = 0;
        SwingUtils.resetGridBagConstraints(gridConstraints);
        gridConstraints.gridx = gX;
        gridConstraints.gridy = 0;
        gridConstraints.anchor = GridBagConstraints.LINE_START;
        p.add(periodLabel, gridConstraints);
        gX++;

        // units label
        SwingUtils.resetGridBagConstraints(gridConstraints);
        gridConstraints.gridx = gX;
        gridConstraints.gridy = 0;
        gridConstraints.anchor = GridBagConstraints.LINE_START;
        p.add(unitsLabel, gridConstraints);
        gX++;

        // period field
        SwingUtils.resetGridBagConstraints(gridConstraints);
        gridConstraints.gridx = gX;
        gridConstraints.gridy = 0;
        gridConstraints.anchor = GridBagConstraints.LINE_START;
        p.add(virtualClockPeriodField, gridConstraints);
        gX++;

        // create label
        SwingUtils.resetGridBagConstraints(gridConstraints);
        gridConstraints.gridx = gX;
        gridConstraints.gridy = 0;
        gridConstraints.anchor = GridBagConstraints.LINE_START;
        p.add(createLabel, gridConstraints);
        gX++;

        // command field
        SwingUtils.resetGridBagConstraints(gridConstraints);
        gridConstraints.gridx = gX;
        gridConstraints.gridy = 0;
        // The command field takes the rest of the row and is the only component with horizontal
        // weight, so it alone stretches when the panel widens. A 4-pixel left inset separates it
        // from its label.
        gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.insets.set(0, 4, 0, 0);
        gridConstraints.anchor = GridBagConstraints.LINE_START;
        gridConstraints.weightx = 1.0;
        p.add(commandField, gridConstraints);

        return p;
    }
    
    /**
     * After the base update, the first id matching getConstraintIds becomes the virtual clock if
     * it is a PortConstraint, and it receives the period currently in the field. The command field
     * is not refreshed here.
     */
    @Override
    public void setDataSource(ConstraintModel model)
    {
        super.setDataSource(model);
        ArrayList types = model.getIdsForTypes(getConstraintIds());
        if (types != null && (!types.isEmpty()))
        {
            Constraint constraint = model.getConstraintById((Integer)types.get(0));
            if (constraint instanceof PortConstraint)
            {
                this.virtualClock = (PortConstraint)constraint;
                virtualClock.setDelayValue(virtualClockPeriodField.getFloatValue());
            }
        }
    }

    public void onPeriodChanged()
    {
        applyVirtualClockPeriod();
    }
    /**
     * Does nothing while there is no virtual clock. Text that does not parse as a float, such as
     * "abc", yields null, and that null is passed to both setDelayValue and updateClockCommand.
     * Text such as "12.5" yields 12.5. The command field then shows the root event rendered with
     * toSdcCommand.
     */
    protected void applyVirtualClockPeriod()
    {
        if (virtualClock != null) {
            String pv = virtualClockPeriodField.getText();
            Float value = null;
            try {
                value = pv == null ? null : Float.valueOf(pv);                
            } catch (NumberFormatException nfe) {
                value = null;
            } 
            virtualClock.setDelayValue(value);
            virtualClock.updateClockCommand(value);
            commandField.setText(virtualClock.getRootEvent().toSdcCommand());
        }
    }
    
    public CombinationalConstraintsDialog getTablePanel()
    { return tablePanel; }
    
    /**
     * Delegates to the table panel and returns its result.
     */
    public boolean checkAll(boolean isSelected)
    { return tablePanel.checkAll(isSelected); }
}
