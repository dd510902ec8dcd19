/*
 * Holds layout data for one package pin: name, label, grid row and column that start at -1,
 * bounds, owning bank group, a highlight flag and an ordered property map.
 */
package ui.views.packageview;

import java.awt.Rectangle;
import java.util.LinkedHashMap;

import ui.data.device.PackagePin;

public class LayoutItem {
    PackagePin device;

    String name;

    public boolean highlighted;

    int row = -1;
    int column = -1;

    String label;

    Rectangle bounds;

    BankInfo group;

    LinkedHashMap properties;

    public LinkedHashMap getProperties() {
        return properties;
    }

    public void setProperties(LinkedHashMap properties) {
        this.properties = properties;
    }

}
