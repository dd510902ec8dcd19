/*
 * Edits one bus interface of the current IP: its abstraction definition, name, mode, display name,
 * description, presence and enablement expression. The constructor builds the form. refresh then
 * fills the mode combo from the definition's port presences and copies the interface's values into
 * the fields, remembering them as originals. saveChanges writes fields that differ back through
 * BusInterfaceSetters, while applyOriginalValues writes the remembered originals back instead.
 * Both go through getInterface, which for a new interface looks the part up by the typed name.
 * Validation helpers append messages to a StringVector or return a result pair.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.ParameterAbstractionMap;
import ui.data.coregen.XPathUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.componenttasks.BusInterfaceSetters;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.GroupCategory;
import ui.dlg.definition.base.ParamUtils;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.button.SelectButton;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.ResourceTextArea;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.packager.IpPackagerView;

public class InterfaceConfigPanel extends HPanel {
    /**
     * Null for an interface that does not exist yet. getInterface fills it in once a part with the
     * typed name is found, and it is not looked up again after that.
     */
    protected BusInterface selectedInterface;
    final IpPackagerView designContext;
    protected OverlayTextField2 nameField;
    protected DefinitionSelector chooser;
    protected ResourceRadioButton optionalButton;
    protected ResourceRadioButton mandatoryButton;
    protected ResourceTextArea enablementArea;
    protected JPanel enablementPanel;
    /**
     * Holds IP-XACT mode strings, not BusInterfaceMode values. Entries are added with
     * getIpxactString and read back with BusInterfaceMode.parse.
     */
    HComboBox modeCombo;
    private ResourceTextField displayNameField;
    private ResourceTextField descriptionField;
    /**
     * Static, so one flag is shared by every panel instance. ModeChangeListener sets it and only
     * setModeChanged can reset it.
     */
    private static boolean modeChanged = false;
    /**
     * refresh captures the original* fields, except originalDefinition, which buildUi records.
     * applyOriginalValues writes them back.
     */
    private String originalDisplayName;
    private String originalDescription;
    private String originalEnablement;
    /**
     * True only when refresh found a valid original enablement expression. applyOriginalValues
     * also uses it as the original connection-required value.
     */
    private boolean originalEnablementSet = false;
    private String originalMode;
    private AbstractionDefinition originalDefinition = null;
    private String originalName;

    public InterfaceConfigPanel(IpPackagerView designContext, BusInterface busInterface) {
        super();
        selectedInterface = busInterface;
        this.designContext = designContext;

        buildUi();

        refresh();
    }

    public void refresh() {
        if (modeCombo.getItemCount() > 0) {
            modeCombo.removeAllItems();
        }

        // The mode list is built from the chooser's current definition. In the constructor, this
        // is already the interface's own definition, because buildUi passed it to the selector.
        AbstractionDefinition absDef = chooser.getDefinition();
        // Falls back to the definition from CoregenLookup.findAximmInterface when the chooser has
        // none.
        if (absDef == null)
            absDef = CoregenLookup.findAximmInterface(designContext.getPackagerTab());
        BusDefinition busDef =
                CoregenLookup.findInterfaceDef(designContext.getPackagerTab(),
                        absDef.getBusTypeVlnv());

        // IO category definitions get no slave modes; a bus definition that cannot be found counts
        // as a bus.
        boolean isNonBus =
                busDef != null &&
                        GroupCategory.fromString(busDef.getDisplayCategory()) ==
                                GroupCategory.IO;

        if (isNonBus) {
            for (BusInterfaceMode mode : BusInterfaceMode.getSelectableModes()) {
                if (mode.isSlave())
                    continue;
                if (isModeAllowed(absDef, mode))
                    modeCombo.addItem(mode.getIpxactString());
            }
        }
        else {
            for (BusInterfaceMode mode : BusInterfaceMode.getSelectableModes()) {
                if (isModeAllowed(absDef, mode))
                    modeCombo.addItem(mode.getIpxactString());
            }
        }

        // A new interface stops here, leaving the fields at the defaults set in buildUi and the
        // original* fields unset.
        if (selectedInterface == null)
            return;

        AbstractionDefinition ad = CoregenLookup.findIpInterface(designContext.getPackagerTab(),
                selectedInterface.getAbstractionTypeVlnv().getKey());

        if (ad != null) {
            chooser.setDefinition(ad);
        }

        BusInterfaceMode mode =
                BusInterfaceMode.fromCode(selectedInterface
                        .getInterfaceMode());

        // The original mode is remembered as its IP-XACT string, the same form the combo holds.
        originalMode = mode.getIpxactString();
        modeCombo.setSelectedItem(originalMode);

        originalDisplayName = selectedInterface.getDisplayName();

        displayNameField.setText(originalDisplayName);

        originalDescription = selectedInterface.getDescription();
        descriptionField.setText(originalDescription);

        originalName = selectedInterface.getName();
        nameField.setText(originalName);

        originalEnablement = selectedInterface.getEnablementExpression();
        // Only a valid expression changes the presence controls; otherwise they keep the state
        // buildUi set.
        if (Strings.isValid(originalEnablement)) {
            mandatoryButton.setSelected(true);
            originalEnablementSet = true;
            enablementArea.setEnabled(true);
            enablementArea.setText(originalEnablement);
        }
    }

    /**
     * Master modes need at least one port that may appear on the master side, slave modes need one
     * that may appear on the slave side, and any other mode is always allowed. Example: if every
     * port has slave presence "illegal", slave modes are left out of the combo.
     */
    final boolean isModeAllowed(AbstractionDefinition absDef,
            BusInterfaceMode mode) {
        if (mode.isMaster())
            return hasSynthesizableModel(absDef);
        if (mode.isSlave())
            return hasSimulatableModel(absDef);
        else
            return true;
    }

    /**
     * Returns true at the first port whose slave presence is not exactly "illegal" (compared
     * case-sensitively); a definition without ports gives false.
     */
    private boolean hasSimulatableModel(AbstractionDefinition absDef) {
        for (AbstractionDefinitionPort adPort : (Iterable<AbstractionDefinitionPort>) absDef.getAllPorts()) {
            if (!adPort.getSlavePresence().equals("illegal"))
                return true;
        }
        return false;
    }

    /**
     * Same scan on master presence. DefinitionChooserListener also calls it to choose between
     * MASTER and MONITOR.
     */
    final boolean hasSynthesizableModel(AbstractionDefinition absDef) {
        for (AbstractionDefinitionPort adPort : (Iterable<AbstractionDefinitionPort>) absDef.getAllPorts()) {
            if (!adPort.getMasterPresence().equals("illegal"))
                return true;
        }
        return false;
    }

    /**
     * Each property is written only if it differs from the interface's current value, so unchanged
     * properties cause no setter calls.
     */
    public void saveChanges() {
        // May resolve a new interface by name, in which case getInterface calls back into this
        // method before returning.
        BusInterface busInterface = getInterface();
        if (busInterface == null)
            return;

        String origName = busInterface.getName();
        String newName = nameField.getText();
        // Compared ignoring case, so a rename that only changes letter case is not written.
        if (!newName.equalsIgnoreCase(origName))
            BusInterfaceSetters.setName(busInterface, newName);

        AbstractionDefinition origDef =
                CoregenLookup.findIpInterface(designContext.getPackagerTab(), busInterface.getAbstractionTypeVlnv()
                        .getKey());
        AbstractionDefinition newDef = chooser.getDefinition();

        // When the stored definition cannot be found and none is chosen, the interface is pointed
        // at the findAximmInterface definition. Otherwise the chosen one is written only when its
        // VLNV key differs, ignoring case.
        if (origDef == null && newDef == null) {
            BusInterfaceSetters.setAbstractionTypeVlnv(busInterface,
                    CoregenLookup.findAximmInterface(designContext.getPackagerTab()).getVLNV().getKey());
            BusInterfaceSetters.setBusTypeVlnv(busInterface,
                    CoregenLookup.findAximmInterface(designContext.getPackagerTab()).getBusTypeVlnv());
        }
        else if (newDef != null &&
                (origDef == null || !newDef.getVLNV().getKey()
                        .equalsIgnoreCase(origDef.getVLNV().getKey()))) {
            BusInterfaceSetters.setAbstractionTypeVlnv(busInterface, newDef.getVLNV().getKey());
            BusInterfaceSetters.setBusTypeVlnv(busInterface, newDef.getBusTypeVlnv());
        }

        // origMode holds the mode now picked in the combo. It is written when it parses and
        // differs from the interface's stored mode.
        BusInterfaceMode origMode =
                BusInterfaceMode.parse(modeCombo.getSelectedValue());

        BusInterfaceMode oldMode =
                BusInterfaceMode.fromCode(busInterface.getInterfaceMode());

        if (origMode != null && origMode != oldMode)
            BusInterfaceSetters.setInterfaceMode(busInterface, origMode.getIpxactString());

        // The connection-required flag follows mandatoryButton directly.
        boolean origOptional = busInterface.getConnectionRequired();
        boolean newOptional = mandatoryButton.isSelected();
        if (newOptional != origOptional)
            BusInterfaceSetters.setConnectionRequired(busInterface, newOptional);

        String origDispName = busInterface.getDisplayName();
        String modDispName = displayNameField.getText();

        // A setter that throws is reported in an error dialog, and the save continues with the
        // remaining properties.
        if (!modDispName.equalsIgnoreCase(origDispName)) {
            try {
                BusInterfaceSetters.setDisplayName(busInterface, modDispName);
            } catch (Exception e) {
                MessageDialogs.showTypedMessage(InterfaceConfigPanel.this, "Invalid display name",
                        "Validation Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        String origDescription = busInterface.getDescription();
        String modDescription = descriptionField.getText();

        if (!modDescription.equalsIgnoreCase(origDescription)) {
            try {
                BusInterfaceSetters.setDescription(busInterface, modDescription);
            } catch (Exception e) {
                MessageDialogs.showTypedMessage(InterfaceConfigPanel.this, "Invalid description",
                        "Validation Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        String old = busInterface.getEnablementExpression();
        String mod = enablementArea.getText();

        // With mandatoryButton selected, a changed expression is converted by XPathUtils against
        // the interface's parent and then evaluated. With optionalButton selected, an existing
        // expression is cleared by writing an empty one.
        if (mandatoryButton.isSelected() && !old.equals(mod)) {
            BusInterfaceSetters.setEnablementDependency(busInterface,
                    XPathUtils.getXPathExpression(mod, busInterface.getParent(), true));
            busInterface.evaluateXPathExpressions();
        }
        else if (Strings.isValid(old) && optionalButton.isSelected()) {
            BusInterfaceSetters.setEnablementDependency(busInterface, "");
        }
    }

    /**
     * Mirrors saveChanges, but writes the values captured by buildUi and refresh instead of the
     * field contents.
     */
    public void applyOriginalValues() {
        BusInterface busInterface = getInterface();
        if (busInterface == null)
            return;

        String origName = originalName;
        if (!busInterface.getName().equalsIgnoreCase(origName))
            BusInterfaceSetters.setName(busInterface, origName);

        AbstractionDefinition newDef =
                CoregenLookup.findIpInterface(designContext.getPackagerTab(), busInterface.getAbstractionTypeVlnv()
                        .getKey());

        AbstractionDefinition oldDef = originalDefinition;

        // If the original definition is unknown but the current one exists, the definition is left
        // as it is. Only when both are missing does it fall back to findAximmInterface.
        if (oldDef == null && newDef == null) {
            BusInterfaceSetters.setAbstractionTypeVlnv(busInterface,
                    CoregenLookup.findAximmInterface(designContext.getPackagerTab())
                            .getVLNV()
                            .getKey());
            BusInterfaceSetters.setBusTypeVlnv(busInterface,
                    CoregenLookup.findAximmInterface(designContext.getPackagerTab())
                            .getBusTypeVlnv());
        }
        else if (oldDef != null &&
                (newDef == null || !newDef.getVLNV().getKey()
                        .equalsIgnoreCase(oldDef.getVLNV().getKey()))) {
            BusInterfaceSetters.setAbstractionTypeVlnv(busInterface, oldDef.getVLNV().getKey());
            BusInterfaceSetters.setBusTypeVlnv(busInterface, oldDef.getBusTypeVlnv());
        }

        BusInterfaceMode newMode =
                BusInterfaceMode.fromCode(busInterface.getInterfaceMode());

        BusInterfaceMode origMode = BusInterfaceMode.parse(originalMode);

        // The mode is restored only when the stored original mode string parses to a mode.
        if (origMode != null && newMode != origMode)
            BusInterfaceSetters.setInterfaceMode(busInterface, origMode.getIpxactString());

        boolean newOptional = busInterface.getConnectionRequired();
        // No original connection-required value is recorded, so whether a valid original
        // enablement expression existed is used for it.
        boolean origOptional = originalEnablementSet;
        
        if (origOptional != newOptional)
            BusInterfaceSetters.setConnectionRequired(busInterface, origOptional);

        String origDispName = originalDisplayName;
        String curDispName = busInterface.getDisplayName();

        if (!curDispName.equalsIgnoreCase(origDispName)) {
            try {
                BusInterfaceSetters.setDisplayName(busInterface, origDispName);
            } catch (Exception e) {
                MessageDialogs.showTypedMessage(InterfaceConfigPanel.this, "Invalid display name",
                        "Validation Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        String origDescription = originalDescription;
        String newDescription = busInterface.getDescription();

        if (!newDescription.equalsIgnoreCase(origDescription)) {
            try {
                BusInterfaceSetters.setDescription(busInterface, origDescription);
            } catch (Exception e) {
                MessageDialogs.showTypedMessage(InterfaceConfigPanel.this, "Invalid description",
                        "Validation Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        String old = originalEnablement;
        String mod = busInterface.getEnablementExpression();

        // The choice between restoring and clearing follows the radio buttons' current state, not
        // the original one. Unlike saveChanges, no evaluateXPathExpressions call follows.
        if (mandatoryButton.isSelected() && !old.equals(mod)) {
            BusInterfaceSetters.setEnablementDependency(busInterface,
                    XPathUtils.getXPathExpression(old, busInterface.getParent(), true));
        }
        else if (Strings.isValid(old) && optionalButton.isSelected()) {
            BusInterfaceSetters.setEnablementDependency(busInterface, "");
        }
    }

    public AbstractionDefinition getDefinition() {
        return chooser.getDefinition();
    }

    public BusInterface getInterface() {
        // Without a current IP there is nothing to edit, so null is returned and nothing is saved.
        if (designContext.getCurrentIp() == null)
            return null;

        if (selectedInterface == null) {
            String nameText = nameField.getText();

            // For a new interface, the typed name must be valid and legal before a part with that
            // name is looked up. Until one is found, each call tries again.
            if (Strings.isValid(nameText) && Strings.isLegalObjectName(nameText)) {
                // Assigned before saveChanges runs, so the nested getInterface call inside
                // saveChanges returns this part instead of repeating the lookup.
                selectedInterface =
                        PackagerActions.findComponentPart(designContext.getCurrentIp(),
                                nameText);

                if (selectedInterface != null) {
                    saveChanges();

                    // After the first save, each parameter of the bus type that
                    // ParameterAbstractionMap marks as needing an override is added as a bus
                    // parameter. This happens only on the call that resolves the part.
                    StringIterator iter =
                            ParameterAbstractionMap.getParameterNames(
                                    selectedInterface.getBusTypeVlnv().getKey())
                                    .createIter();

                    while (iter.hasNext()) {
                        String paramName = iter.next();
                        if (ParameterAbstractionMap.requiresOverride(
                                selectedInterface.getBusTypeVlnv().getKey(),
                                paramName)) {
                            PackagerActions.addBusParameter(selectedInterface, paramName);
                        }
                    }
                }
            }
        }

        return selectedInterface;
    }

    /**
     * Lays out a grid with one row each for definition, name, mode, display name, description and
     * presence, then the enablement panel. row advances once each row's field is added.
     */
    private void buildUi() {
        GridPanel panel = new GridPanel();

        int row = 0;

        panel.createLabel(0, row, "Interface Definition:",
                PaResourceKeys.InterfaceConfigurationPanel_INTERFACE_DEFINITION, false);

        // An existing interface's definition becomes originalDefinition. A new interface starts
        // with the findAximmInterface definition and leaves originalDefinition null.
        AbstractionDefinition absDef = null;
        if (selectedInterface != null) {
            String absVlnv = selectedInterface.getAbstractionTypeVlnv().getKey();
            absDef = CoregenLookup.findIpInterface(designContext.getPackagerTab(), absVlnv);
            originalDefinition = absDef;
        }
        else {
            absDef = CoregenLookup.findAximmInterface(designContext.getPackagerTab());
        }

        chooser = new DefinitionSelector(designContext.getPackagerTab(), absDef);

        // The listener's callbacks use modeCombo and nameField, which are assigned further down in
        // this method.
        chooser.setListener(new DefinitionChooserListener(this));

        panel.addComponent(1, row++, chooser, true);

        HLabel nameLabel =
                panel.createLabel(0, row, "Name:", PaResourceKeys.InterfaceConfigurationPanel_NAME, false);

        nameField =
                panel.createValidatingTextField(1, row++, null,
                        PaResourceKeys.InterfaceConfigurationPanel_NAME, "", new NameValidator2(this), true);

        // Links the label to the inner editable field rather than to the overlay wrapper.
        nameLabel.setLabelFor(nameField.getInnerField());

        panel.createLabel(0, row, "Mode:", PaResourceKeys.InterfaceConfigurationPanel_MODE, false);

        modeCombo = new HComboBox(PaResourceKeys.InterfaceConfigurationPanel_MODE);

        panel.addComponent(1, row++, modeCombo, true);

        // Registered before refresh fills the combo, so any action events raised while refresh or
        // DefinitionChooserListener change the items also set the static modeChanged flag.
        modeCombo.addActionListener(new ModeChangeListener(this));

        final String displayNameText =
            "Display name will identify the interface group of ports in the Customization GUI and Instantiation template.";

        //
        // Display name field
        //
        displayNameField =
                panel.createTextField(0, row++, "Display name:", "",
                        PaResourceKeys.InterfaceConfigurationPanel_DISPLAY_NAME, true, true);

        displayNameField.setToolTipText(
                PaResourceKeys.InterfaceConfigurationPanel_DISPLAY_NAME_WILL_IDENTIFY_INTERFACE.getDescription());

        final String description =
            "(Optional) Description will appear as a comment in the instantiation template and HDL wrapper.";

        //
        // description field
        //
        descriptionField =
            panel.createAutoresizableTextField(0, row++, "Description:",
                PaResourceKeys.InterfaceConfigurationPanel_OPTIONAL_DESCRIPTION_WILL_APPEAR_AS, "", true, true);

        panel.createLabel(0, row, "Interface presence:",
                PaResourceKeys.InterfaceConfigurationPanel_INTERFACE_PRESENCE);

        Object[] textLabels = new Object[] { "Mandatory", "Optional" };
        HResource[] resLabels = new HResource[] { PaResourceKeys.InterfaceConfigurationPanel_MANDATORY,
                PaResourceKeys.InterfaceConfigurationPanel_OPTIONAL };

        ResourceRadioButton[] concatBtns =
            panel.createRadioButtonsPanel(1,
                    row++, 2, null, textLabels, resLabels, 0, true, false);

        // mandatoryButton takes the second button created and optionalButton the first. Presence
        // is read through these fields, so the order here decides which button enables the
        // expression area.
        mandatoryButton = concatBtns[1];
        optionalButton = concatBtns[0];

        // One listener serves both buttons and re-evaluates the area's enabled state on either
        // click.
        EnablementToggleListener eltl = new EnablementToggleListener(this);

        mandatoryButton.addActionListener(eltl);
        optionalButton.addActionListener(eltl);

        enablementPanel = new JPanel();
        // Stacks the scrolled text area above the row with the example and "more info" button,
        // with a gap of 7 between them.
        enablementPanel.setLayout(new JideBoxLayout(enablementPanel,
                JideBoxLayout.Y_AXIS, 7));

        String enablementText = "Enablement Expression";

        enablementArea = new ResourceTextArea(3, PaResourceKeys.InterfaceConfigurationPanel_ENABLEMENT_EXPRESSION);

        if (selectedInterface != null) {
            enablementArea.setText(selectedInterface.getEnablementExpression());
        }

        enablementArea.setWrapStyleWord(true);
        enablementArea.setLineWrap(true);

        HLabel exampleLabel =
                new HLabel("Example:  $my_num_var > 0",
                        PaResourceKeys.InterfaceConfigurationPanel_EXAMPLE_MY_NUM_VAR_0);

        SelectButton moreInfo = new SelectButton("more info",
                PaResourceKeys.InterfaceConfigurationPanel_MORE_INFO, new EnablementHelpProvider(this));

        GridPanel moreInfoPanel = new GridPanel();

        exampleLabel.setIcon(HIcon.STATUS.getSmallIcon());
        moreInfoPanel.addComponent(0, 0, exampleLabel, false);
        moreInfoPanel.addComponent(1, 0, moreInfo, true);

        enablementPanel.add(new HScrollPane(enablementArea));
        enablementPanel.add(moreInfoPanel);

        panel.addComponent(0, row++, enablementPanel, true);

        // The flag is true when the interface already has a valid expression. Only then does the
        // area start enabled and mandatoryButton start selected.
        boolean testEnablementEmpty =
            selectedInterface == null ? false
                : Strings.isValid(selectedInterface
                    .getEnablementExpression());

        enablementArea.setEnabled(testEnablementEmpty);
        mandatoryButton.setSelected(testEnablementEmpty);

        setLayout(new BorderLayout());

        add(panel, BorderLayout.CENTER);
    }

    /**
     * The name counts as valid until nameField exists. Otherwise both checks must pass.
     */
    public boolean isNameValid(StringVector failMessages) {
        if (nameField == null)
            return true;
        // validateInterfaceName runs first and short-circuits the check. When it passes but
        // isLegalObjectName fails, false comes back with no message added, so NameValidator2 sets
        // the tooltip from an empty vector.
        return CoregenLookup.validateInterfaceName(nameField.getText(),
                failMessages) && Strings.isLegalObjectName(nameField.getText());
    }

    /**
     * A rejected value adds a single newline-terminated message and returns false;
     * isDescriptionValid follows the same pattern.
     */
    public boolean isDisplayNameValid(StringVector failMessages) {
        if (!ParamUtils.isValidValue(displayNameField.getText(), true)) {
            failMessages.pushBack("Invalid display name\n");
            return false;
        }
        return true;
    }

    public boolean isDescriptionValid(StringVector failMessages) {
        if (!ParamUtils.isValidValue(descriptionField.getText(), true)) {
            failMessages.pushBack("Invalid description\n");
            return false;
        }
        return true;
    }

    public String getInterfaceName() {
        // Gives an empty string while buildUi has not yet created nameField.
        if (nameField != null)
            return nameField.getText();
        return "";
    }

    /**
     * Returns a Pair of 1 with an empty message when valid, or 0 with a message. Checks run only
     * while mandatoryButton is selected. An empty area gives a fixed message, and an expression
     * that fails to validate as "bool" against the current IP yields every collected fault, each
     * followed by a newline. Example: faults A and B give "A\nB\n".
     */
    public Pair validateEnablement() {
        StringVector faultMessages = new StringVector();

        String resultMessage = "";
        int result = 1;

        if (mandatoryButton.isSelected()) {
            if (!Strings.isValid(enablementArea.getText())) {
                result = 0;
                resultMessage = "You have entered invalid information.";
            }
            else if (!XPathUtils.validateXPathExpression(enablementArea
                    .getText(), designContext.getCurrentIp(),
                    "bool", faultMessages, 0)) {
                Iterator iterator = faultMessages.iterator();
                result = 0;
                while (iterator.hasNext()) {
                    resultMessage = resultMessage + iterator.next() + "\n";
                }
            }
        }

        return new Pair(result, resultMessage);
    }

    /**
     * Static accessors for the shared flag; a value set through one panel is seen by every other
     * panel.
     */
    public static void setModeChanged(boolean usingModeCombo) {
        InterfaceConfigPanel.modeChanged = usingModeCombo;
    }

    public static boolean isModeChanged() {
        return modeChanged;
    }
}
