/*
 * Builds and drives the dialog that creates a port on the root design or a pin on an inner cell.
 * While the panel is built, the editor's cursor and selection seed the defaults: direction, vector
 * bounds, type, name, frequency, polarity, interrupt mode and the list of attachments to connect.
 * Small listener classes call back into updateSensitivityControls, updateVectorFields and
 * updateConnectState, which keep enabled states and the connect box in step with those seeds. On
 * OK, the name and frequency are validated and a CreatePortTask, run under a TaskDialog, reads the
 * package-visible fields to issue the commands.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import ui.data.PAEnvUtils;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.Component3;
import ui.data.model.ExternalPort;
import ui.data.model.InterfaceFlag;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Dialog to create port of block design.
 */
class PartitionItem extends AbstractInfoDialog {

    ResourceTextField       portNameField;

    HComboBox               directionCombo;

    ResourceCheckBox        vectorCheckBox;

    private JLabel          fromLabel;

    HSpinner                fromSpinner;

    private JLabel          toLabel;

    HSpinner                toSpinner;

    /**
     * Compared with cell throughout: when cell equals the root design, a top-level port is made,
     * otherwise a pin of that cell.
     */
    RsbDiagramTree         design;

    Component3               cell;

    /**
     * Filled once in createActionContent. A non-empty list is what makes the connect box start
     * checked and enabled, and CreatePortTask may remove its first entry before connecting the
     * rest.
     */
    ArrayList               connectCandidates = new ArrayList();

    Project                 m_project;

    private BlockDesignWindow             editor;

    ResourceCheckBox        connectCheckBox;

    /**
     * Created only for the root design and null for inner cells; code that uses it checks for null
     * first.
     */
    HComboBox               typeCombo;

    /**
     * The direction derived from the selection while the panel was built; updateConnectState
     * compares the combo's current choice against it.
     */
    private PinDirection    direction;

    /**
     * Run by CreatePortTask.endTask after a DONE finish; may be null.
     */
    Runnable                onCreated;

    /**
     * Like the frequency field, the sensitivity and interrupt labels and radios, this is created
     * only for the root design and stays null otherwise.
     */
    JLabel                  frequencyLabel;

    ResourceTextField       frequencyField;

    private HLabel            sensitivityLabel;

    ResourceRadioButton     activeHighRadio;

    ResourceRadioButton     activeLowRadio;

    private HLabel            interruptLabel;

    ResourceRadioButton     levelRadio;

    ResourceRadioButton     edgeRadio;

    /**
     * Owner of the TaskDialog opened in onOK.
     */
    private Component                parent;

    /**
     * The title depends on whether the cell is the root design. m_project, editor, design and cell
     * are assigned before createPanels. The focus listener is added last; it reads portNameField.
     */
    public PartitionItem(Component parent, BlockDesignWindow editor, RsbDiagramTree design,
            Component3 cell, Runnable onCreated) {
        super(
                parent,
                design.getRootBlock().getDesign().equals(cell)
                        ? "Create Port"
                        : "Create Pin");
        m_project = editor.getProject();
        this.parent = parent;
        this.editor = editor;
        this.design = design;
        this.cell = cell;
        this.onCreated = onCreated;
        createPanels();
        addWindowFocusListener(new PartitionPopup(this));
    }

    @Override
    public String getHelpKey() {
        return design.getRootDesign().equals(cell) ? "create_block_design_port" //$NON-NLS-1$
                : "create_block_design_pin"; //$NON-NLS-1$
    }

    @Override
    protected String getInfoText() {
        String header;
        if (design.getRootDesign().equals(cell)) {
            header = "Create port";
        } else {
            // For an inner cell, the header names that cell's owner block.
            header = "Create pin for cell " + cell.getOwnerBlock().getName();
        }
        return header
                + " and connect it to selected pins and ports";
    }

    @Override
    protected HResource getInfoResource() {
        ResourceStrings str;
        if (design.getRootDesign().equals(cell)) {
            str = ResourceStrings.CreateRSBPortDialog_CREATE_PORT_AND_CONNECT_IT_TO_SELECTED;
        } else {
            str = ResourceStrings.CreateRSBPortDialog_CREATE_PIN_FOR_CELL_AND_CONNECT_IT;
        }
        return str;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        String portName = ""; //$NON-NLS-1$
        direction = PinDirection.INPUT;
        int row = 0;
        Selectable sel = editor.getSelection().getCursor();
        // With no vector selected, these defaults give 31 down to 0 if the user ticks Create
        // vector.
        int fromValue = 31;
        int toValue = 0;
        boolean createVector = false;
        InterfaceFlag type = InterfaceFlag.UNDEF;
        String connectText = "Connect to matching selected ports";
        // Only a selected Attachment that belongs to this cell seeds the defaults; otherwise the
        // name is empty, the direction INPUT, the type UNDEF and there are no candidates.
        if (sel != null && sel instanceof Attachment) {
            Attachment attachment = (Attachment) sel;
            if (isPinOfCell(attachment)) {
                // An external port is seen from inside the cell, so the new port takes the
                // opposite direction: OUTPUT gives INPUT, INPUT gives OUTPUT, anything else INOUT.
                // A block pin keeps its own direction.
                if (attachment instanceof ExternalPort) {
                    if (attachment.getDirection().equals(PinDirection.OUTPUT)) {
                        direction = PinDirection.INPUT;
                    } else if (attachment.getDirection().equals(PinDirection.INPUT)) {
                        direction = PinDirection.OUTPUT;
                    } else {
                        direction = PinDirection.INOUT;
                    }
                } else {
                    direction = attachment.getDirection();
                }
                if (!attachment.isScalar()) {
                    createVector = true;
                    // getLeftExpr and getRightExpr are parsed with Integer.valueOf, so a value that is not
                    // numeric throws NumberFormatException here.
                    fromValue = Integer.valueOf(attachment.getLeftExpr());
                    toValue = Integer.valueOf(attachment.getRightExpr());
                }
                // For an OUTPUT result the cursor attachment alone is a candidate. Otherwise every
                // selected block port or external port that passes the filter below is a
                // candidate, and the cursor itself is one only if it passes too.
                if (direction.equals(PinDirection.OUTPUT)) {
                    connectCandidates.add(attachment);
                } else {
                    ResourceItem[] types = new ResourceItem[] { RsbObjectType.RSB_BLOCK_PORT,
                            RsbObjectType.RSB_EXTERNAL_PORT };
                    Iterator it = editor.getSelection().findObjectsOfTypes(types).iterator();
                    while (it.hasNext()) {
                        // A selected item is kept when four tests hold. First, it has no first net
                        // or no driver on it, a test applied only when the direction is INPUT.
                        // Second, it belongs to this cell. Third, it is an external port that is
                        // not INPUT, or a pin that is not OUTPUT. Fourth, when building a vector,
                        // its left and right expressions equal the cursor's, e.g. both 7 and 0.
                        Attachment pin = (Attachment) (Selectable) it.next();
                        // an input that already has a driver is not offered for connection
                        if ((pin.getFirstNet() == null || pin.getFirstNet().findDriverPort() == null
                                || !direction.equals(PinDirection.INPUT))
                                && isPinOfCell(pin)
                                && ((pin instanceof ExternalPort && !pin.getDirection().equals(
                                        PinDirection.INPUT)) || (pin instanceof Pin && !pin
                                        .getDirection().equals(PinDirection.OUTPUT)))
                                && (!createVector || (attachment.getLeftExpr().equals(pin.getLeftExpr()) && attachment
                                        .getRightExpr().equals(pin.getRightExpr())))) {
                            connectCandidates.add(pin);
                        }
                    }
                }

                // A single candidate supplies the type (its default class when its own is UNDEF),
                // a label naming it, and a port name that the cell makes unique from the
                // candidate's name. Several candidates only change the label, which then shows
                // their count.
                if (connectCandidates.size() > 0) {
                    if (connectCandidates.size() == 1) {
                        Attachment candidate = (Attachment) connectCandidates.iterator().next();
                        type = candidate.getPortClass();
                        if (type.equals(InterfaceFlag.UNDEF)) {
                            type = candidate.getDefaultPortClass();
                        }
                        connectText = "Connect to '" + candidate.getName() + "' selected "
                                + (candidate instanceof Pin ? " pin" : " port");
                        portName = cell.uniquePortName(candidate.getName());
                    } else {
                        connectText = "Connect to '" + connectCandidates.size() + "' selected pins";
                    }
                }
            }
        }
        portNameField = panel.createTextField(0, row++,
                "Port name:", portName,
                ResourceStrings.CreateRSBPortDialog_PORT_NAME, true, true);
        ArrayList directions = PinDirection.getConnectableDirections();
        directionCombo = panel.createComboBox(0, row++,
                "Direction: ",
                ResourceStrings.CreateRSBPortDialog_DIRECTION, directions.iterator(), false, false);
        // Preselects the direction derived above, INPUT when nothing usable was selected.
        directionCombo.setSelectedItem(direction);
        if (design.getRootDesign().equals(cell)) {
            ArrayList types = InterfaceFlag.getAll();
            // The GT clock types are removed from the choices when the project's device lacks GT
            // clock support.
            if (!m_project.getDevice().supportsGtClocks()) {
                types.remove(InterfaceFlag.GT_OUTCLK);
                types.remove(InterfaceFlag.GT_USRCLK);
            }
            typeCombo = panel.createComboBox(0, row++,
                    "Type:",
                    ResourceStrings.CreateRSBPortDialog_TYPE, types.iterator(), false, false);
            typeCombo.setSelectedItem(type);

            // One File2 listener serves both combos; it is only added here because typeCombo and
            // the sensitivity controls exist only for the root design.
            File2 fpl = new File2(
                    this);
            typeCombo.addActionListener(fpl);
            directionCombo.addActionListener(fpl);
        }
        vectorCheckBox = panel.createCheckBox(0, row,
                "Create vector: ", createVector,
                ResourceStrings.CreateRSBPortDialog_CREATE_VECTOR, true, false);
        fromLabel = panel.createLabel(1, row, "from ",
                ResourceStrings.CreateRSBPortDialog_FROM);
        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Both spinners allow 0 to 9999 and start at the seeded bounds.
        fromSpinner = panel.createSpinner(2, row, null, null,
                ResourceStrings.CreateRSBPortDialog_FROM, 0, 9999, fromValue, true, false);
        fromLabel.setLabelFor(fromSpinner);
        toLabel = panel.createLabel(3, row, "to ",
                ResourceStrings.CreateRSBPortDialog_TO);
        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toSpinner = panel.createSpinner(4, row, null, null, ResourceStrings.CreateRSBPortDialog_TO,
                0, 9999, toValue, true, false);
        toLabel.setLabelFor(toSpinner);
        panel.addGap(5, row);

        row++;
        // Polarity and interrupt mode start as active high and level unless a candidate Pin says
        // otherwise.
        boolean activeHigh = true, level = true;
        if (design.getRootDesign().equals(cell)) {
            String frequency = null;
            // The first Pin with a non-empty frequency ends the scan before its own polarity is
            // read, so polarity and mode come only from pins earlier in the list. activeHigh turns
            // false at the first inverted RESET or INTERRUPT pin, and level at the first
            // edge-triggered INTERRUPT pin; neither turns back. Without a break, frequency holds
            // the last Pin's value, which may be null or empty.
            for (Attachment h : (ArrayList<Attachment>) connectCandidates) {
                if (h instanceof Pin) {
                    frequency = h.getFrequency();
                    if (frequency != null && frequency.length() > 0) {
                        break;
                    }
                }
                if (h instanceof Pin && activeHigh
                        && (h.getPortClass().equals(InterfaceFlag.RESET) || h.getPortClass().equals(InterfaceFlag.INTERRUPT))) {
                    activeHigh = !h.isInverted();
                }
                if (h instanceof Pin && level && h.getPortClass().equals(InterfaceFlag.INTERRUPT)) {
                    level = !h.isEdgeTriggered();
                }
            }

            frequencyLabel = panel.createLabel(0, row, "Frequency (MHz): ",
                    ResourceStrings.CreateRSBPortDialog_FREQUENCY);
            // Blank when the scan found no frequency.
            frequencyField = panel.createTextField(1, row, null,
                    frequency != null ? frequency : "", null, //$NON-NLS-1$
                    ResourceStrings.CreateRSBPortDialog_FREQUENCY, true, true);
            addFrequencyKeyFilter(frequencyField);
            row++;

            interruptLabel = panel.createLabel(0, row, "Interrupt type:",
                    ResourceStrings.CreateRSBPortDialog_INTERRUPT_TYPE);
            // Level/Edge and High/Low sit in separate ButtonGroups, so one choice can be made from
            // each pair.
            ButtonGroup group = new ButtonGroup();
            levelRadio = panel.createRadioButton(1, row,
                    "Level",
                    ResourceStrings.CreateRSBPortDialog_LEVEL, group, true, level, false);
            edgeRadio = panel.createRadioButton(2, row++,
                    "Edge",
                    ResourceStrings.CreateRSBPortDialog_EDGE, group, true, !level, false);
            levelRadio.addActionListener(new LevelRadioListener(this));
            edgeRadio.addActionListener(new EdgeRadioListener(this));
            sensitivityLabel = panel.createLabel(0, row,
                    "Sensitivity:",
                    ResourceStrings.CreateRSBPortDialog_SENSITIVITY);
            ButtonGroup group1 = new ButtonGroup();
            activeHighRadio = panel.createRadioButton(1, row,
                    "Active High",
                    ResourceStrings.CreateRSBPortDialog_ACTIVE_HIGH, group1, true, activeHigh, false);
            activeLowRadio = panel.createRadioButton(2, row,
                    "Active Low",
                    ResourceStrings.CreateRSBPortDialog_ACTIVE_LOW, group1, true, !activeHigh, false);
            row++;
        }
        // The connect box starts checked and enabled only when there are candidates.
        connectCheckBox = panel.createCheckBox(0, row, connectText,
                connectCandidates.size() > 0, ResourceStrings.CreateRSBPortDialog_CONNECT,
                connectCandidates.size() > 0, true);

        // Listeners are added only after every control exists. The two update calls then set the
        // first enabled states from the seeded values.
        vectorCheckBox.addActionListener(new VectorCheckListener(this));
        directionCombo.addActionListener(new DirectionListener(this));
        fromSpinner.getModel().addChangeListener(new FromSpinnerListener(this));
        toSpinner.getModel().addChangeListener(new ToSpinnerListener(this));
        updateVectorFields();
        updateSensitivityControls();
        return panel;
    }

    /**
     * Attaches a DecimalKeyListener to the given field; being static, it needs no dialog instance.
     */
    public static void addFrequencyKeyFilter(ResourceTextField frequencyField) {
        frequencyField.addKeyListener(new DecimalKeyListener(frequencyField));
    }

    final void updateSensitivityControls() {
        // Inner cells have no type combo and no frequency or sensitivity controls, so there is
        // nothing to update.
        if (typeCombo == null) {
            return;
        }

        // Frequency is enabled for clock types whose direction is not OUTPUT. Polarity needs RESET
        // or INTERRUPT with INPUT, and Level/Edge need INTERRUPT with INPUT; e.g. RESET with INPUT
        // enables the polarity radios but leaves Level and Edge disabled.
        InterfaceFlag type = (InterfaceFlag) typeCombo.getSelectedItem();
        boolean enable = type.isClock();
        boolean enableFrequency = !directionCombo.getSelectedItem()
                .equals(PinDirection.OUTPUT);
        boolean enableSensitivity = directionCombo.getSelectedItem()
                .equals(PinDirection.INPUT);
        frequencyLabel.setEnabled(enable && enableFrequency);
        frequencyField.setEnabled(enable && enableFrequency);
        boolean reset = type.equals(InterfaceFlag.RESET);
        boolean interrupt = type.equals(InterfaceFlag.INTERRUPT);
        boolean sensitivityAvailable = (reset || interrupt)
                && enableSensitivity;
        interruptLabel.setEnabled(interrupt && enableSensitivity);
        levelRadio.setEnabled(interrupt && enableSensitivity);
        edgeRadio.setEnabled(interrupt && enableSensitivity);
        sensitivityLabel.setEnabled(sensitivityAvailable);
        activeHighRadio.setEnabled(sensitivityAvailable);
        activeLowRadio.setEnabled(sensitivityAvailable);

        // Texts change only for RESET or INTERRUPT; for other types the disabled radios keep their
        // last texts.
        if (reset || interrupt) {
            String label = "Polarity"; //$NON-NLS-1$
            String labelID = "Sensitivity"; //$NON-NLS-1$
            sensitivityLabel.setText(
                    reset ? "Polarity:"
                            : "Sensitivity:",
                    reset ? ResourceStrings.CreateRSBPortDialog_POLARITY
                            : ResourceStrings.CreateRSBPortDialog_SENSITIVITY);
            // For an interrupt, one radio pair serves both modes: Active High/Low in level mode
            // and Rising/Falling Edge in edge mode.
            if (interrupt) {
                if (levelRadio.isSelected()) {
                    activeHighRadio.setText(
                            "Active High",
                            ResourceStrings.CreateRSBPortDialog_ACTIVE_HIGH);
                    activeLowRadio.setText(
                            "Active Low",
                            ResourceStrings.CreateRSBPortDialog_ACTIVE_LOW);
                } else {
                    activeHighRadio.setText(
                            "Rising Edge",
                            ResourceStrings.CreateRSBPortDialog_RISING_EDGE);
                    activeLowRadio.setText(
                            "Falling Edge",
                            ResourceStrings.CreateRSBPortDialog_FALLING_EDGE);
                }
            } else {
                activeHighRadio.setText(
                        "Active High");
                activeLowRadio.setText(
                        "Active Low");
            }
        }
    }

    final void updateVectorFields() {
        // The range controls follow the Create vector box; their values are kept while disabled.
        boolean ena = vectorCheckBox.isSelected();
        fromLabel.setEnabled(ena);
        fromSpinner.setEnabled(ena);
        toLabel.setEnabled(ena);
        toSpinner.setEnabled(ena);
    }

    final void updateConnectState() {
        // With no candidates the box keeps its creation state, unchecked and disabled, and nothing
        // here changes it.
        if (connectCandidates.size() == 0) {
            return;
        }

        // The cursor is read again, so a selection change while the dialog is open counts. A
        // cursor that is not an Attachment of this cell leaves the box checked and enabled.
        Selectable selectable = editor.getSelection().getCursor();
        boolean value = true;
        if (selectable != null && selectable instanceof Attachment) {
            Attachment attachment = (Attachment) selectable;
            if (isPinOfCell(attachment)) {
                // The box stays on only while the combo keeps the derived direction, the vector
                // box matches whether the attachment is a vector, and the spinners equal its
                // bounds. For example, a selected bus 7 down to 0 with from set to 15 clears and
                // disables the box.
                value = direction.equals(directionCombo.getSelectedItem());
                if (value) {
                    value = !(attachment.isScalar()) == vectorCheckBox.isSelected();
                }
                if (value && !attachment.isScalar()) {
                    // Integer.equals matches only when the spinner model holds an Integer of the
                    // same value.
                    value = Integer.valueOf(attachment.getLeftExpr()).equals(
                            fromSpinner.getModel().getValue());
                    if (value && !attachment.isScalar()) {
                        value = Integer.valueOf(attachment.getRightExpr()).equals(
                                toSpinner.getModel().getValue());
                    }
                }
            }
        }
        connectCheckBox.setSelected(value);
        connectCheckBox.setEnabled(value);
    }

    @Override
    public String getName() {
        // Before the panel is built portNameField is null, so the superclass name is returned.
        return portNameField == null
                ? super.getName()
                : portNameField.getText();
    }

    /**
     * True for a Pin whose block belongs to this cell's owner, or for an ExternalPort of this
     * cell.
     */
    private boolean isPinOfCell(Attachment attachment) {
        if (attachment instanceof Pin) {
            Block p = ((Pin) attachment).getParentBlock();
            if (cell.getOwnerBlock().contains(p)) {
                return true;
            }
        } else if (attachment instanceof ExternalPort) {
            // Comparing with the cell's own lookup result makes a same-named port of another cell
            // give false.
            return attachment.equals(cell.getExtPortByName(attachment.getName()));
        }

        return false;
    }

    public String getPortName() {
        return portNameField.getText();
    }

    @Override
    public void onOK() {
        // The name is checked first, and the frequency only where the field exists and is enabled;
        // either failure keeps the dialog open. Otherwise the task is started under a TaskDialog
        // owned by parent, and super.onOK is called after startLongTask returns.
        if (!validatePortName(this, portNameField.getText(), cell)) {
            return;
        }

        if (frequencyLabel != null && frequencyField.isEnabled()
                && !validateFrequency(this, frequencyField.getText())) {
            return;
        }

        CreatePortTask task = new CreatePortTask(this);
        new TaskDialog(parent, task).startLongTask();
        super.onOK();
    }

    // static utility methods

    public static boolean validateFrequency(Component comp, String frequency) {
        // Any text Double.parseDouble accepts passes unless it exceeds 10000, e.g. 10000.5 fails.
        // A message is shown before each false; 0 is the JOptionPane.ERROR_MESSAGE type. When
        // Strings.isValid rejects the text, the parse-failure message leaves out the quoted value.
        try {
            Double freq = Double.parseDouble(frequency);
            if (freq > 10000) {
                MessageDialogs
                        .showMessage(comp,
                                "Invalid value '" + frequency + "'. Please enter valid frequency value.",
                                "Invalid Frequency",
                                0);
                return false;
            }
            return true;
        } catch (NumberFormatException ex) {
            MessageDialogs
                    .showMessage(comp,
                            (Strings.isValid(frequency)
                                    ? "Invalid value '" + frequency + "'. "
                                    : "") //$NON-NLS-1$
                                    + "Please enter a valid frequency value between 1 and 10000.",
                            "Invalid Frequency",
                            0);
            return false;
        }
    }

    /**
     * The checks run in order and stop at the first failure, which shows one message titled with
     * the product name. The name must pass Strings.isValid, be English text, get no message from
     * Component3.validateName, be alphanumeric, and not match an existing external port of this
     * cell. The result is true only when no check failed.
     */
    public static boolean validatePortName(Component comp, String portName, Component3 cell) {
        String mn;
        boolean done = false;
        String productName = PAEnvUtils.sharedInstance().getProductName();
        if (!Strings.isValid(portName)) {
            MessageDialogs.showMessage(comp,
                    "Please enter a valid port name",
                    productName, JOptionPane.ERROR_MESSAGE);
            done = true;
        } else if (!Strings.isStringEnglishLanguage(portName)) {
            SwingUtils.issueUseASCIIMessage(comp, productName, "for the port"); //$NON-NLS-1$
            done = true;
        } else if ((mn = Component3.validateName(portName)) != null && mn.length() > 0) {
            MessageDialogs.showMessage(comp, mn, productName, JOptionPane.ERROR_MESSAGE);
            done = true;
        } else if (!Strings.isAlphaNumeric(portName, true)) {
            MessageDialogs.showMessage(comp,
                    "Invalid name for port", productName,
                    JOptionPane.ERROR_MESSAGE);
            done = true;
        } else if (cell.getExtPortByName(portName) != null) {
            MessageDialogs
                    .showMessage(comp,
                            "A port named '" + portName + "' already exists. Please enter another name.",
                            productName,
                            0);
            done = true;
        }
        return !done;
    }
}
