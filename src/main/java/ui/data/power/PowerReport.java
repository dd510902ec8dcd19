/*
 * Contract for a power report that a UI reads and edits. It covers totals and static versus
 * dynamic power, per-index type, row, column and confidence data, display strings and flags. Apply
 * methods push edits into a Project and Floorplan. Most getters take an int index or a boolean
 * switch whose meaning the implementation defines. It links to the other power types through
 * getTypeTable, which returns a PowerBreakdown; findCategory, which returns a PowerCategory3; and
 * getPowerOptions.
 */
package ui.data.power;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;

public interface PowerReport {

    public void setSourceName(String s);

    public String getResult();

    /**
     * reset and refreshTotals return nothing, so their effect shows only through later getter
     * calls.
     */
    public void reset();

    public boolean hasEntry(String s);

    /**
     * Returns a raw ArrayList, so the element type is set by the implementation, not the
     * signature; the same holds for getRows, getColumns, getColumnLabels and getNetNames.
     */
    public ArrayList getEntries();

    public float getValueByName(String s, int i);

    /**
     * Looks a value up by HierInstance, where getValueByName takes a name string; both take an int
     * selector.
     */
    public float getValueFor(HierInstance instance, int i);

    public boolean isSupplyEnabled();

    public boolean isBypassed();

    public String getDescription();

    public float getRateAt(int i);

    public float getPowerOf(DeviceInfo2 device);

    public void refreshTotals();

    /**
     * Needs both the design and a device, while the other per-device queries take only the
     * DeviceInfo2.
     */
    public String describe(Design design, DeviceInfo2 device);

    public boolean isIncluded(DeviceInfo2 device);

    public float getDevicePower(DeviceInfo2 device);

    public HResource getResourceAt(int i);

    public String getTypeName(int i);

    public String getUnitName(int i);

    public PowerCategory3 findCategory(String s);

    public int getTypeCount();

    /**
     * Returns the type id table, a PowerBreakdown such as PowerTypeRegistry.
     */
    public PowerBreakdown getTypeTable();

    public int getRowCount(boolean b);

    public float getMinRate(boolean b);

    public float getMaxRate(boolean b);

    public boolean isFixed(boolean b);

    public boolean isActive(boolean b);

    public float getAverageRate(boolean b);

    public String getHeader(boolean b);

    public String getFooter(boolean b);

    public String getLabel(boolean b);

    public float getTotalPower();

    public float getStaticPower();

    public float getDynamicPower();

    public float getPeakRate(boolean b);

    public String getSuffix(boolean b);

    public String getPrefix(boolean b);

    public String getTitle();

    public String getSubtitle();

    public String getCaption();

    public boolean isDirty();

    public boolean isVisible();

    public boolean isSelected();

    public String getNote(boolean b);

    public String getWarning(boolean b);

    public String getError(boolean b);

    public boolean isReady();

    public boolean isLocked();

    public boolean isExpanded();

    public int getColumnCount();

    public int getGroupCount();

    public String getGroupLabel(int i);

    public String getTypeLabel(int i);

    public String getTypeTitle(int i);

    public int getSelectionCount();

    public String getSelectionLabel(int i);

    public float getValueAt(int i, boolean b);

    public boolean isSelectedAt(int i);

    public float getRateFor(int i);

    public float getLoadFor(int i);

    public float getSwitchFor(int i);

    public float getLeakFor(int i);

    public int getCountAt(int i, boolean b);

    /**
     * Each apply method takes the target Project and Floorplan, then a key (a name or an index)
     * and the new float or string.
     */
    public void applyEntry(Project project, Floorplan floorplan, String s, float f);

    public void setVerbose(boolean b);

    public String getSummary();

    public String getKindName(int i);

    public String getShortName(int i);

    public String getLongName(int i);

    public float getWeight(int i);

    public float getOffset(int i);

    public float getScale(int i);

    public HResource getIconResource(int i);

    public int getIndexOf(int i);

    public ArrayList getRows();

    public void applyRate(Project project, Floorplan floorplan, int i, float f);

    public String getRowLabel(int i);

    public boolean isRowVisible(int i);

    public boolean isColVisible(int i);

    public float getColWeight(int i);

    public float getRowWeight(int i);

    /**
     * Writes into a caller-supplied StringVector instead of returning one.
     */
    public void fillHeadings(StringVector vector, int i);

    public void fillValues(StringVector vector, int i);

    public String getColLabel(int i);

    public float getPower(int i, boolean b);

    public String getPowerLabel(int i, boolean b);

    public String getPowerText(int i, boolean b);

    public int getPowerIndex(int i, boolean b);

    public HResource getItemResource(int i);

    public ArrayList getColumns();

    public ArrayList getColumnLabels();

    public void applyLabel(Project project, Floorplan floorplan, int i, String s);

    public void applyValue(Project project, Floorplan floorplan, int i, float f);

    public VectorTypeCmdsTuple getPowerOptions();

    public boolean isDecimal();

    public String getPowerUnit(boolean b);

    public float getRowPower(int i);



    public int getOverallConfidenceIndex();

    /**
     * getOverallConfidenceIndex returns an int, while the confidence level, category and
     * description are read as strings by index.
     */
    public String getConfidenceLevel(int i);

    public int getConfidenceCount();

    public String getConfidenceCategory(int i);

    public String getConfidenceDescription(int i);

    public float getPowerAt(int i);

    public boolean isUnbound();

    public int getUnitScale();

    public int countProperties();

    public float getSumFor(int i);

    /**
     * The unit getters return strings, while isPowerInWatts, isVoltageInVolts and getUnitScale
     * describe units as flags and an int.
     */
    public String getVoltageUnit(boolean b);

    public boolean isPowerInWatts();

    public boolean isVoltageInVolts();

    public void prepareValues(boolean b);

    public int getNodeCount();

    public int getCountOf(int i, boolean b);

    public String getNodeName(int i);

    public boolean isHighlighted(int i);

    public boolean hasInvalidData();

    /**
     * Overloads the no-argument getTotalPower with an index and a boolean, as getDynamicPower and
     * getStaticPower do with an index alone.
     */
    public float getTotalPower(int i, boolean b);

    public float getDynamicPower(int i);

    public float getStaticPower(int i);

    public String getPropertyName(int i);

    public ArrayList getNetNames();

    public String getRootName();


    public String getNotes(int i);

    public boolean isFormatted();

    public boolean isSupplyHighlighted();
}
