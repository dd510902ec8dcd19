/*
 * Builds a four-row form for a component's vendor, library, name and version, each an
 * IconPathField with its overlay icon removed. Each field gets an accessor that maps it to the
 * matching property of a component definition. Each also gets a validator that replaces the
 * default empty-field check. validateFields reads each field's stored validity and builds a
 * comma-separated list of the failing fields. getValues returns the four texts in the same order
 * setValues accepts them, or null when any field is invalid.
 */
package ui.dlg.coregen.icon;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;

public class IdentificationPanel extends JPanel {

    private IconPathField vendorField;
    private IconPathField libraryField;
    private IconPathField nameField;
    private IconPathField versionField;
    /**
     * Filled by validateFields; empty when every field passed, otherwise the names of the failing
     * fields.
     */
    private String errorMessage;
    /**
     * Inner panel holding all rows; setPanelBorder puts the border on this panel, not on the outer
     * one.
     */
    private JPanel layoutPanel;

    public IdentificationPanel() {
        setLayout(new MigLayout("fill"));
        // initComponents must run first, because initListeners configures the fields it creates.
        initComponents();
        initListeners();
    }

    public void setPanelBorder(Border border) {
        layoutPanel.setBorder(border);
    }

    private void initListeners() {
        // setValidator runs no check, so each field's stored validity still comes from the
        // empty-field check until its text changes or revalidateFields runs.
        vendorField.setAccessor(new VendorAccessor(this));
        vendorField.setValidator(new VendorValidator(this));
        libraryField.setAccessor(new LibraryAccessor(this));
        libraryField.setValidator(new LibraryValidator(this));
        nameField.setAccessor(new NameAccessor(this));
        nameField.setValidator(new NameValidator(this));
        versionField.setAccessor(new VersionAccessor(this));
        versionField.setValidator(new VersionValidator(this));
    }

    public String[] getValues() {
        return validateFields()
                ? new String[]{vendorField.getText(), libraryField.getText(), nameField.getText(), versionField.getText()}
                : null;
    }

    public boolean validateFields() {
        // Uses the validity each field stored at its last validation rather than rerunning
        // validators; for example, an invalid vendor and version give Vendor, Version.
        boolean valid = true;
        errorMessage = "";

        if (!vendorField.isValid4()) {
            errorMessage = "Vendor";
            valid = false;
        }

        if (!libraryField.isValid4()) {
            // A separator is added only when an earlier field has already failed.
            if (!valid) {
                errorMessage += ", ";
            }

            valid = false;

            errorMessage += "library";
        }

        if (!nameField.isValid4()) {
            if (!valid) {
                errorMessage += ", ";
            }

            valid = false;

            errorMessage += "Name";
        }

        if (!versionField.isValid4()) {
            if (!valid) {
                errorMessage += ", ";
            }

            valid = false;

            errorMessage += "Version";
        }

        return valid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Indicates whether a name has been provided.
     */
    public boolean hasName() {
        return Strings.isValid(nameField.getText());
    }

    /**
     * Updates UI with new values. Ignored unless exactly four values
     * (vendor, library, name, version) are given.
     */
    public void setValues(String[] values) {
        if (values == null) {
            return;
        }

        if (values.length != 4) {
            return;
        }

        // Each setText reruns that field's validation and, when page data is attached, propagates
        // the result.
        vendorField.setText(values[0]);
        libraryField.setText(values[1]);
        nameField.setText(values[2]);
        versionField.setText(values[3]);
    }

    public void revalidateFields() {
        // Reruns every validator on the current text, which also refreshes each field's tooltip.
        vendorField.revalidateText();
        libraryField.revalidateText();
        nameField.revalidateText();
        versionField.revalidateText();
    }

    public String getVendor() {
        return vendorField.getText();
    }

    public String getLibrary() {
        return libraryField.getText();
    }

    public String getNameText() {
        return nameField.getText();
    }

    public String getVersion() {
        return versionField.getText();
    }

    private void initComponents() {
        layoutPanel = new JPanel();
        layoutPanel.setLayout(new MigLayout("fill,ins 0"));

        // start row
        JLabel vendorLabel = new HLabel(PaResourceKeysTtoZ.VLNVPanel_VENDOR);
        vendorField = new IconPathField(PaResourceKeysTtoZ.VLNVPanel_VENDOR);
        // Replaces whatever text the resource gave the label.
        vendorLabel.setText("Vendor:");
        vendorLabel.setLabelFor(vendorField);
        // Removes the attention icon added by IconPathField; the field still stores validation
        // results and sets tooltips.
        vendorField.removeOverlayIcon();
        // end row

        // start row
        JLabel libraryLabel = new HLabel(PaResourceKeysTtoZ.VLNVPanel_LIBRARY);
        libraryField = new IconPathField(PaResourceKeysTtoZ.VLNVPanel_LIBRARY);
        libraryLabel.setText("Library:");
        libraryLabel.setLabelFor(libraryField);
        libraryField.removeOverlayIcon();
        // end row

        // start row
        JLabel nameLabel = new HLabel(PaResourceKeysTtoZ.VLNVPanel_NAME);
        nameField = new IconPathField(PaResourceKeysTtoZ.VLNVPanel_NAME);
        nameLabel.setText("Name:");
        nameLabel.setLabelFor(nameField);
        nameField.removeOverlayIcon();
        // end row

        // start row
        JLabel versionLabel = new HLabel(PaResourceKeysTtoZ.VLNVPanel_VERSION);
        versionField = new IconPathField(PaResourceKeysTtoZ.VLNVPanel_VERSION);
        versionLabel.setText("Version:");
        versionLabel.setLabelFor(versionField);
        versionField.removeOverlayIcon();
        // end row

        layoutPanel.add(vendorLabel);
        // push,growx lets the field take spare width, and wrap starts the next row; the last row
        // has no wrap.
        layoutPanel.add(vendorField, "push,growx,wrap");

        layoutPanel.add(libraryLabel);
        layoutPanel.add(libraryField, "push,growx,wrap");

        layoutPanel.add(nameLabel);
        layoutPanel.add(nameField, "push,growx,wrap");

        layoutPanel.add(versionLabel);
        layoutPanel.add(versionField, "push,growx");

        add(layoutPanel, "grow");
    }
}
