/*
 * Shows, in a titled list, the property combinations a sweep would turn into scans, and answers
 * how many there are. The owner pushes in the description and the combinations; the list view gets
 * a copy at each push, while the counts read the kept list.
 */
package ui.dlg.hardwaresio;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Vector;

import ui.resource.ResourceStrings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

/**
 * Preview tab of the sweep dialog: one row for each scan the sweep would create, that is one
 * property combination ("NAME=value,NAME2=value2"), under the sweep's description.
 */
class SVGLoadListener extends HPanel {
    private final HList scanList;
    private ArrayList combinations = new ArrayList();

    SVGLoadListener() {
        super(new BorderLayout());
        scanList = new HList(ResourceStrings.CreateSioSweepDialog_PREVIEW_SCANS);
        add(new HScrollPane(scanList), BorderLayout.CENTER);
    }

    public void setDescription(String description) {
        // A null description gives an empty title rather than passing null on.
        setBorder(new TitledBorder2(description == null ? "" : description));
    }

    /** A null list, as the dialog gives before its properties tab exists, shows no scans. */
    public void setSweepCombinations(ArrayList combinations) {
        // The caller's list is kept, not copied, while the view gets a Vector copy, so later
        // changes to that list alter the counts but not the rows until the next call.
        this.combinations = combinations == null ? new ArrayList() : combinations;
        scanList.setListData(new Vector(this.combinations));
    }

    public boolean hasScans() {
        return !combinations.isEmpty();
    }

    public int countScans() {
        return combinations.size();
    }
}
