/*
 * Toolbar action that flips the block dialog's parameter view between basic and advanced. It works
 * on the customizer parameter panel when the dialog's HACGC model has a customizer, and on the XPG
 * panel otherwise. It then updates the advanced-view button's resource text to offer the opposite
 * switch.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.customizerjni.ViewMode;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.jmodel.ViewType;

/**
 * Action when pressed, it will switch between Advanced view and basic view.
 */
class AdvancedViewAction extends AbstractAction {
	
	final BlockDialog dialog;
	
	AdvancedViewAction(final BlockDialog _dialog){
		dialog = _dialog;
	    String description;
	    putValue(Action.ACTION_COMMAND_KEY, "ipAdvanced");
	    description = "Switch to advanced view";
	    putValue(Action.SHORT_DESCRIPTION, "Advanced");
	    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.CustomizeCoreDialog_SWITCH_TO_ADVANCED_VIEW));
	    putValue(Action.LARGE_ICON_KEY, HIcon.CUSTOMIZE_IP.getIcon());
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
	    String description;
    	// Whether a customizer is present decides the path, so a model without a customizer falls
    	// back to the XPG view.
    	if (dialog.hacgcModel.getCustomizer() != null) {
    	    toggleCustomizerView(e);
    	} else {
            toggleXpgView(e);
    	}
        // The button's selected state, not the model, decides the next label: selected offers
        // Basic, unselected offers Advanced.
        if (dialog.advancedViewButton.isSelected()) {
            description = "Switch to Basic View";
            dialog.advancedViewButton.setResource(ResourceStrings.CustomizeCoreDialog_SWITCH_TO_BASIC_VIEW);
        } else {
            description = "Switch to Advanced View";
            dialog.advancedViewButton.setResource(ResourceStrings.CustomizeCoreDialog_SWITCH_TO_ADVANCED_VIEW);
        }
	}

	private void toggleXpgView(final ActionEvent e) {
        // Only a basic view switches to advanced. Any other state, including a null xpgModel,
        // switches to basic. A null xpgPanel makes the call do nothing.
        final boolean isBasicView = (dialog.xpgModel != null) && (dialog.xpgModel.getXPGTop().getIpView().getViewType() == ViewType.XPG_VIEW_BASIC);
        if (isBasicView) {
            if (dialog.xpgPanel != null) {
                dialog.xpgPanel.setViewMode(ViewType.XPG_VIEW_ADVANCED);
            }
        } else if (dialog.xpgPanel != null) {
            dialog.xpgPanel.setViewMode(ViewType.XPG_VIEW_BASIC);
        }
	}

	private void toggleCustomizerView(final ActionEvent e) {
        // Same rule as the XPG toggle, but using the customizer's GUI view type and the parameter
        // panel.
        final boolean isBasicView = (dialog.hacgcModel != null) && (dialog.hacgcModel.getCustomizer().getGuiData().getViewType() == ViewMode.HACGC_VIEW_BASIC);
        if (isBasicView) {
            if (dialog.paramPanel != null) {
                dialog.paramPanel.applyOption(ViewMode.HACGC_VIEW_ADVANCED);
            }
        } else if (dialog.paramPanel != null) {
            dialog.paramPanel.applyOption(ViewMode.HACGC_VIEW_BASIC);
        }
	}
	
}
