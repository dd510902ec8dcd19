/*
 * A text field showing the value a user column holds across the target pins: the selected pins, or
 * every pin of the package when none is selected. When the pins disagree, the field is left empty
 * and a faint bold "<multiple values>" hint is drawn over it. ValueFieldListener calls
 * updateMultipleIndicator on every text change, so the hint shows only while the field stays
 * empty.
 */
package ui.views.packagetable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.List;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.data.signal.SignalResolver;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;

class ColumnValueField extends ResourceTextField {

    /**
     * Also serves as the sentinel that showValueFor compares against.
     */
    private static final String MULTIPLE_VALUES_TEXT = "<multiple values>"; // TODO Localize
    /**
     * True when the last showValueFor found differing values; showingMultiple additionally needs
     * the text to be empty.
     */
    private boolean multipleValues = false;
    private boolean showingMultiple = false;
    private Dimension multipleSize;
    private Font boldFont;

    public ColumnValueField(HResource helpRes) {
        super(helpRes);
        Font font = getFont();
        boldFont = new Font(font.getName(), font.getStyle() | Font.BOLD, font.getSize());
        FontMetrics metrics = getFontMetrics(boldFont);
        // Measured once with the bold font so paint can centre the hint text.
        multipleSize = new Dimension(metrics.stringWidth(MULTIPLE_VALUES_TEXT), metrics.getHeight() - metrics.getDescent() * 8);
        ValueFieldListener fieldListener = new ValueFieldListener(this);
        getDocument().addDocumentListener(fieldListener);
    }

    public void showValueFor(Floorplan floorplan, String colName) {
        assert floorplan != null && floorplan.getDesignCloseFilter() != null && floorplan.getNetlist().getSigTree() != null;
        SignalResolver resolver = floorplan.getNetlist().getSigTree();
        String colValue = null;
        List pins = UserColumnDialog.getSelectedPins(floorplan);
        if (!pins.isEmpty()) {
            for (Object object : pins) {
                Selectable selectable = (Selectable) object;
                // Selection entries are mapped to the floorplan's cached objects, and only those
                // that are PackagePins count.
                Object obj = floorplan.getCachedSelectable(selectable);
                if (obj instanceof PackagePin) {
                    PackagePin pin = (PackagePin) obj;
                    String value = resolver.getUserColValue(floorplan, colName, pin);
                    // Until a valid value has been seen, each pin's value is taken as is. After
                    // that, the first differing value sets the marker; values "3.3", "3.3", "1.8"
                    // stop at the third pin.
                    if (!Strings.isValid(colValue)) {
                        colValue = value;
                    } else if (!colValue.equals(value)) {
                        colValue = MULTIPLE_VALUES_TEXT;
                        break;
                    }
                }
            }
        } else { // Iterate all pins
            DevicePackage devicePkg = floorplan.getDevicePackage();
            if (devicePkg != null) {
                // Walks the package grid row by row; positions without a pin give null and are
                // skipped.
                for (int row = 0; row < floorplan.getDevicePackage().getRowCount(); row++) {
                    for (int col = 0; col < floorplan.getDevicePackage().getColumnCount(); col++) {
                        PackagePin pin = devicePkg.getPinAt(col, row);
                        if (pin != null) {
                            String value = resolver.getUserColValue(floorplan, colName, pin);
                            if (!Strings.isValid(colValue)) {
                                colValue = value;
                            } else if (!colValue.equals(value)) {
                                colValue = MULTIPLE_VALUES_TEXT;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The marker is turned back into an empty field, while multipleValues remembers the
        // disagreement for the overlay.
        multipleValues = MULTIPLE_VALUES_TEXT.equals(colValue);
        if (multipleValues) {
            colValue = null;
        }
        setText(Strings.isValid(colValue) ? colValue : "");
        updateMultipleIndicator();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (showingMultiple) {
            // Centres the hint using the size measured in the constructor.
            int x = (getWidth() - multipleSize.width) / 2;
            int y = (getHeight() - multipleSize.height) / 2;
            g.setColor(new Color(0, 0, 255, 64)); // Light, transparent blue
            g.setFont(boldFont);
            g.drawString(MULTIPLE_VALUES_TEXT, x, y);
        }
    }

    /**
     * Shows the hint only while the pins disagree and the field holds no valid text, so typing
     * hides it and clearing the field brings it back.
     */
    final void updateMultipleIndicator() {
        // A new character has been typed or an old one deleted
        if (multipleValues && !Strings.isValid(getText())) {
            if (!showingMultiple) {
                showingMultiple = true;
            }
        } else if (showingMultiple) {
            showingMultiple = false;
        }
    }
}
