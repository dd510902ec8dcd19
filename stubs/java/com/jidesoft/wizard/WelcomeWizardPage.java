package com.jidesoft.wizard;

import javax.swing.Icon;

/*
 * Stand-in for com.jidesoft.wizard.WelcomeWizardPage of the commercial component suite, which Maven
 * Central does not serve. The first page of a wizard: there is nothing to go back to.
 */
public abstract class WelcomeWizardPage extends DefaultWizardPage {
    protected WelcomeWizardPage(String title) {
        super(title);
    }

    protected WelcomeWizardPage(String title, String description) {
        super(title, description);
    }

    protected WelcomeWizardPage(String title, String description, Icon icon) {
        super(title, description, icon);
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        fireButtonEvent(com.jidesoft.dialog.ButtonEvent.DISABLE_BUTTON, com.jidesoft.dialog.ButtonNames.BACK);
    }
}
