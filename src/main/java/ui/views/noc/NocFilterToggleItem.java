/*
 * Filter-bar toggle that wraps a predicate over traffic paths and counts how many paths it matched
 * during the latest table rebuild. It shows that count in its label, and changing the filter asks
 * the owning connectivity view to refresh. The caller must call resetCount before a pass, accept
 * for each path, and refreshLabel afterwards.
 */
package ui.views.noc;

import ui.data.noc.TrafficPath;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Predicate2;
import ui.utils.swing.checkbox.FilterPanel;

// item for the filter bar
class NocFilterToggleItem extends FilterPanel {
    public NocFilterToggleItem (
            NocConnectivityView wind, Predicate2 fil, String label,
            HIcon icon, HResource resources, String filterKey, boolean clearable) {
        super (icon, resources, filterKey, clearable);
        owner = wind;
        matcher = fil;
        m_caption = label;
        // Toggles start selected, so every matching path is shown until the user switches one off.
        setSelected (true);
    }
    
    public void resetCount () { count = 0; }
    public int getCount () { return count; }
    /**
     * Every match is counted whatever the toggle state, so the label keeps showing the total even
     * when the toggle is off. A path is accepted only if it matches and the toggle is selected.
     */
    public boolean accept (TrafficPath ssi) {
        if (matcher.test (ssi)) {
            count++;
            return isSelected ();
        }
        return false;
    }
    public void refreshLabel () {
        // For example, caption X with count 3 reads "X (3)". A count of zero disables and hides
        // the toggle.
        setText (m_caption + " (" + count + ")");
        setEnabled (count > 0);
        setVisible (count > 0);
    }
    @Override
    protected void onFilterChanged () {
        owner.refresh ();
    }
    @Override
    protected boolean isShowOnlyEnabled () { return true; }
    @Override
    protected void applyShowOnly () {
    }
    
    @Override
    public void saveSelectedState () {
        super.saveSelectedState ();
    }
    
    final NocConnectivityView owner;
    public Predicate2 getMatcher () {
        return matcher;
    }
    Predicate2 matcher;
    int count = 0;
    String m_caption;
}
