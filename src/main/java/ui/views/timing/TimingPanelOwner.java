/*
 * Callback that a timing link calls to request a report for its path.
 */
package ui.views.timing;

public interface TimingPanelOwner {
    public void onReport(String pathName, String objectName, String property, boolean enableActions);
}
