/*
 * Optional wizard page for the security register. It builds a register panel only when the wizard
 * has extended registers, and returns that panel as its content with a not-readable overlay when
 * the register is unavailable. It also installs its own Next action. The remaining methods pass
 * through to the panel for the selection state, numeric value, formatted bits, enabled-bit count
 * and enabled-bit text.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;

class SecurityRegisterPage extends ResourceWizardPage {
    public static final String TITLE = "Security Register Setup (optional)";
    private static final String DESCRIPTION = "Enable and select the Security Register bits to program. These bits set the authentication and decryption key types, and other security control settings.";
    SecurityRegisterPanel securityPanel;
    final EFuseWizard owner;

    protected SecurityRegisterPage(final EFuseWizard owner) {
        super("Security Register Setup (optional)", "Enable and select the Security Register bits to program. These bits set the authentication and decryption key types, and other security control settings.", PAResourceEtoH.EFuseWizard_ENABLE_AND_SELECT_SECURITY_REGISTER);
        this.owner = owner;
        // Without extended registers the panel stays null and the other methods here dereference
        // it, so the page is usable only when the wizard has extended registers.
        if (owner.hasExtendedRegisters) {
            this.initSecurityPanel();
        }

    }

    private void initSecurityPanel() {
        this.securityPanel = new SecurityRegisterPanel(this.owner, new BorderLayout());
        // A register that is already programmed and has a stored value gets its enable box ticked
        // and disabled, so it cannot be switched off.
        if (this.owner.securityProgrammed && Strings.isValid(this.owner.securityValue)) {
            ResourceCheckBox checkBox = this.securityPanel.getCheckBox();
            checkBox.setSelected(true);
            checkBox.setEnabled(false);
        }

    }

    public JComponent createWizardContent() {
        this.securityPanel.updateOverlay(!this.owner.securityAvailable);
        return this.securityPanel;
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // Replaces the default Next action after the base setup, so the checks in NextPageAction
        // run before the page is left.
        this.owner.setNextAction(new NextPageAction(this, "Next >"));
    }

    public boolean isSecurityEnabled() {
        return this.securityPanel.hasSelected();
    }

    public int getSecurityValue() {
        return this.securityPanel.getRegisterValue();
    }

    public String getSecurityData() {
        return this.securityPanel.getFormattedBits();
    }

    public int getEnabledBitCount() {
        return this.securityPanel.countSelected();
    }

    public String getEnabledBitsText() {
        return this.securityPanel.describeEnabledBits();
    }

    public void updateOverlay() {
        this.securityPanel.updateOverlay(!this.owner.securityAvailable);
    }
}
