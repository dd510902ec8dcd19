/*
 * A numeric text field that serves as a path-link cell and keeps the cell's model row and path
 * type, which PathLinkActionListener reads on click.
 */
package ui.views.datasheet;

import java.text.NumberFormat;

import ui.frmwork.resource.HResource;
import ui.views.timing.settings.NumericTextField;

public class PathCellComponent extends NumericTextField {
    public PathCellComponent(HResource text, int index, NumberFormat numberFormat, PathType type) {
        super(text, numberFormat);
        m_index = index;
        pathType = type;
    }

    public PathType getPathType() {
        return pathType;
    }

    public int getIndex() {
        return m_index;
    }

    private int m_index;
    private PathType pathType;
}
