/*
 * Filter-panel toggle for one message severity. A filter change refreshes the table and expands
 * the tree. Show-only sets the panel's six severity filters so that only this toggle's severity is
 * true. Saving the selection also writes it to the table's severity visibility.
 */
package ui.views.crossprobe;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.checkbox.FilterPanel;

class SeverityToggleAction extends FilterPanel {
  private MessageSeverity severity;
  final MessagePanel view;

  public SeverityToggleAction(MessagePanel view, MessageSeverity severity,
      HIcon icon, HResource hResource, String str, boolean selected) {
    super(icon,hResource,str,selected);
    this.view = view;
    this.severity = severity;
  }

  @Override
  protected void onFilterChanged() {
    view.messageTable.refresh(false,false);
    view.expandAll();
  }

  @Override
  protected boolean isShowOnlyEnabled() {
    // The show-only option is always offered.
    return true;
  }

  @Override
  protected void applyShowOnly() {
    // For one of these six severities exactly one flag is true; for example, warning gives false,
    // false, true, false, false, false.
    boolean errorSev = this.severity.equals(MessageSeverity.error);
    boolean critical_warningSev = this.severity.equals(MessageSeverity.critical_warning);
    boolean warningSev = this.severity.equals(MessageSeverity.warning);
    boolean advisorySev = this.severity.equals(MessageSeverity.advisory);
    boolean infoSev = this.severity.equals(MessageSeverity.info);
    boolean statusSev = this.severity.equals(MessageSeverity.status);

    view.setSeverityFilters(errorSev,critical_warningSev,warningSev,
        advisorySev,infoSev,statusSev);

    view.expandAll();
  }

  @Override
  public void saveSelectedState() {
    // Superclass state is saved first, then the table is told.
    super.saveSelectedState();
    view.messageTable.setSeverityVisible(this.severity,isSelected());
  }

  public MessageSeverity getSeverity() {
    return this.severity;
  }
}
