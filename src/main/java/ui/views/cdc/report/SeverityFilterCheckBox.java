/*
 * A check box tied to one message severity. Toggling it writes that severity's show flag into the
 * owning clock-to-clock panel's model and reapplies the filter. Its show-only action asks the
 * panel to tick only this severity's box.
 */
package ui.views.cdc.report;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.checkbox.FilterPanel;
import ui.views.crossprobe.MessageSeverity;

class SeverityFilterCheckBox extends FilterPanel {

    public SeverityFilterCheckBox( ClockToClockPanel clocktoclock, MessageSeverity messageServerity, HIcon icon, HResource label, String preferenceKey, boolean isRemovable ) {
        super( icon, label, preferenceKey, isRemovable );
        owner = clocktoclock;
        severity = messageServerity;
    }

    protected void onFilterChanged() {
        switch(severity) {
        case warning:
            owner.model.setShowWarning( isSelected() );
            break;
            
        case info:
            owner.model.setShowInfo( isSelected() );
            break;
        case critical_warning:
            owner.model.setShowCritical( isSelected() );
            break;
        // For any other severity no flag changes, but the filter below is still reapplied.
        default:
            break;
        }
        
        owner.model.applySeverityFilter();
    }

    protected boolean isShowOnlyEnabled() {
        return true;
    }

    protected void applyShowOnly() {
        // At most one flag is true. For example, warning gives (false, true, false) in the panel's
        // critical, warning, info argument order.
        boolean critWarnSelected = severity.equals( MessageSeverity.critical_warning );
        boolean warningSelected = severity.equals( MessageSeverity.warning );
        boolean infoSelected = severity.equals( MessageSeverity.info );
        owner.setCheckboxes( critWarnSelected, warningSelected, infoSelected );
    }
    
    public MessageSeverity getSeverity() {
        return severity;
    }

    private MessageSeverity severity;
    final ClockToClockPanel owner;
}
