/*
 * Wraps one native power analysis, created from a floorplan, and exposes it as a PowerReport.
 * Nearly every method passes the wrapped address and its arguments straight to a static native
 * call and returns the result unchanged. Values are therefore read live, and nothing is cached in
 * Java. Lists come back through a fresh StringVector or VectorTypeCmdsTuple that the native call
 * fills, which is then returned or turned into an ArrayList. A few members answer without the
 * engine: labels and icons come from the PowerParameter, PowerCategory and ActivityRate enums, and
 * reset activity goes through SdcCommands.
 */
package ui.data.power;

import com.google.protobuf.Message;

import java.io.IOException;
import java.util.ArrayList;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.BusTerminal;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.ValueCounts;
import ui.data.common.codec.MessageCodec;
import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.power.summary2.PowerSummary;

/**
 * The native power analysis of a floorplan: its settings (voltages, activity rates, environment
 * parameters), the power results it loads or computes, and the power values of netlist objects.
 */
public class PowerDataFactory extends NativeObject implements PowerReport
{
    public PowerDataFactory(Floorplan floorplan)
    {
        // The native analysis is created here from the floorplan's address, and that address
        // becomes m_cPtr. Every instance method below uses it, so the floorplan given here fixes
        // what all later calls work on.
        super(hapwrutilsi.new_HAPWRAnalysisAPI(floorplan.getCPtr()));
    }

    /**
     * Reads the power summary of a report, decoded and parsed like the other summary loaders.
     * Returns null when the engine gives no protobuf text or parsing fails.
     */
    public static PowerSummary loadPowerSummary(String reportPath)
    {
        // This static method works from a report path alone, with no analysis instance and no
        // native address of its own.
        String hexString = PowerLoader.getPowerProtobuf(reportPath);
        if (Strings.isValid(hexString) == false) {
            return null;
        }

        Message.Builder builder = PowerSummary.newBuilder();
        // The loader returns the summary as text. MessageCodec turns it back into bytes, which the
        // PowerSummary builder then parses.
        byte[] hexBytes = MessageCodec.decodeBytes(hexString);

        try {
            builder.mergeFrom(hexBytes, 0, (hexBytes.length - 1));
            return (PowerSummary) builder.build();
        } catch (IOException e) {
            HSystem.debug(e);
        }
        return null;
    }

    public boolean isSupportedDevice(DeviceInfo2 device)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isSupportedDevice(m_cPtr, device.getCPtr());
    }

    // Results

    public void load(String fileName)
    {
        // load and compute both return nothing and act on the native analysis. Callers read the
        // outcome afterwards through the getters, and getResult names the last file loaded.
        hapwrutilsi.HAPWRAnalysisAPI_load(m_cPtr, fileName);
    }

    /** The results file last loaded. */
    public String getResult()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getResult(m_cPtr);
    }

    public void compute()
    {
        hapwrutilsi.HAPWRAnalysisAPI_compute(m_cPtr);
    }

    public int countProperties()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_countProperties(m_cPtr);
    }

    /** Returns null when the property has no net group. */
    public PowerNetGroup getNetGroup(int propertyId)
    {
        long cPtr = hapwrutilsi.HAPWRAnalysisAPI_getNetGroup(m_cPtr, propertyId);
        // The property id goes to the PowerNetGroup together with the address, so the group keeps
        // which property it came from. A zero address gives null instead of a wrapper.
        return cPtr == 0 ? null : new PowerNetGroup(cPtr, propertyId);
    }

    public void setMissing(boolean missing)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setMissing(m_cPtr, missing);
    }

    public int getPowerState()
    {
        // The state comes back as a plain int from the engine, and this class maps it to no Java
        // type.
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerState(m_cPtr);
    }

    public boolean isPowerUpToDate()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isPowerUpToDate(m_cPtr);
    }

    /**
     * The parameters of the device group of the power settings: the temperature grade and the
     * process.
     */
    public ArrayList getDeviceSettings()
    {
        // The list is built in Java on each call with no engine call. It always holds the same two
        // entries, grade then process, in that order.
        ArrayList list = new ArrayList();
        list.add(PowerParameter.DEVICE_GRADE);
        list.add(PowerParameter.PROCESS_TYPE);
        return list;
    }

    // Netlist objects

    public boolean hasPowerFlag(HierInstance hin, String flag)
    {
        // The netlist-object queries from here on pass the object's own address together with the
        // analysis address. A flag or pin name, where one is taken, is passed on as text,
        // unchanged.
        return hapwrutilsi.HAPWRAnalysisAPI_hasPowerFlag(m_cPtr, hin.getCPtr(), flag);
    }

    public boolean hasInstancePowerData(HierInstance hin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_hasInstancePowerData(m_cPtr, hin.getCPtr());
    }

    public boolean hasNetPowerData(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_hasNetPowerData(m_cPtr, net.getCPtr());
    }

    public boolean isClockNet(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isClockNet(m_cPtr, net.getCPtr());
    }

    /**
     * The pin is named by string relative to the instance, and the boolean goes to the engine
     * unchanged.
     */
    public int getPinCategory(HierInstance hin, String pin, boolean staticProbability)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPinCategory(m_cPtr, hin.getCPtr(), pin, staticProbability);
    }

    public float getPinToggleRate(HierInstance hin, String pin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPinToggleRate(m_cPtr, hin.getCPtr(), pin);
    }

    public float getPinStaticProbability(HierInstance hin, String pin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPinStaticProbability(m_cPtr, hin.getCPtr(), pin);
    }

    public float getInstanceClockFrequency(HierInstance hin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getInstanceClockFrequency(m_cPtr, hin.getCPtr());
    }

    public float getNetClockFrequency(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNetClockFrequency(m_cPtr, net.getCPtr());
    }

    /** The lines that describe the clock a net carries (caption first, then the values). */
    public PropertyLines getClockProperties(Net net)
    {
        StringVector lines = new StringVector();
        // The fresh StringVector is the out parameter, and PropertyLines wraps the vector once it
        // is filled. getPowerProperties below has the same shape.
        hapwrutilsi.HAPWRAnalysisAPI_getClockProperties(m_cPtr, net.getCPtr(), lines.getCPtr());
        return new PropertyLines(lines);
    }

    /** The lines that describe the power of a clock net (caption first, then the values). */
    public PropertyLines getPowerProperties(Net net)
    {
        StringVector lines = new StringVector();
        hapwrutilsi.HAPWRAnalysisAPI_getPowerProperties(m_cPtr, net.getCPtr(), lines.getCPtr());
        return new PropertyLines(lines);
    }

    public float getTermClockFrequency(TerminalObject term)
    {
        // Each rate, probability, frequency and category comes in up to four forms: for an
        // instance, a net, a terminal and a bus. The bus forms pass getCPtr2() instead of
        // getCPtr(), unlike every other object in this class.
        return hapwrutilsi.HAPWRAnalysisAPI_getTermClockFrequency(m_cPtr, term.getCPtr());
    }

    public float getBusClockFrequency(BusTerminal bus)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getBusClockFrequency(m_cPtr, bus.getCPtr2());
    }

    public float getInstanceToggleRate(HierInstance hin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getInstanceToggleRate(m_cPtr, hin.getCPtr());
    }

    public float getNetToggleRate(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNetToggleRate(m_cPtr, net.getCPtr());
    }

    public float getTermToggleRate(TerminalObject term)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTermToggleRate(m_cPtr, term.getCPtr());
    }

    public float getBusToggleRate(BusTerminal bus)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getBusToggleRate(m_cPtr, bus.getCPtr2());
    }

    public float getInstanceStaticProbability(HierInstance hin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getInstanceStaticProbability(m_cPtr, hin.getCPtr());
    }

    public float getNetStaticProbability(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNetStaticProbability(m_cPtr, net.getCPtr());
    }

    public float getTermStaticProbability(TerminalObject term)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTermStaticProbability(m_cPtr, term.getCPtr());
    }

    public float getBusStaticProbability(BusTerminal bus)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getBusStaticProbability(m_cPtr, bus.getCPtr2());
    }

    public int getInstanceClockCategory(HierInstance hin)
    {
        // These category getters return raw ints with no mapping in Java; findCategory further
        // down is the only place a category id becomes a PowerCategory.
        return hapwrutilsi.HAPWRAnalysisAPI_getInstanceClockCategory(m_cPtr, hin.getCPtr());
    }

    public int getNetClockCategory(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNetClockCategory(m_cPtr, net.getCPtr());
    }

    public int getTermClockCategory(TerminalObject term)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTermClockCategory(m_cPtr, term.getCPtr());
    }

    public int getBusClockCategory(BusTerminal bus)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getBusClockCategory(m_cPtr, bus.getCPtr2());
    }

    public int getInstanceCategory(HierInstance hin)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getInstanceCategory(m_cPtr, hin.getCPtr());
    }

    public int getNetCategory(Net net)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNetCategory(m_cPtr, net.getCPtr());
    }

    public int getTermCategory(TerminalObject term)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTermCategory(m_cPtr, term.getCPtr());
    }

    public int getBusCategory(BusTerminal bus)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getBusCategory(m_cPtr, bus.getCPtr2());
    }

    public IoBitInfoIterator getTermIoBits(TerminalObject term)
    {
        // Both iterator getters wrap the native result without a zero check, unlike getNetGroup,
        // so a wrapper is returned even when the engine gives no data.
        return new IoBitInfoIterator(hapwrutilsi.HAPWRAnalysisAPI_getTermIoBits(m_cPtr, term.getCPtr()));
    }

    public BramInfoIterator getBramInfo(HierInstance hin)
    {
        return new BramInfoIterator(hapwrutilsi.HAPWRAnalysisAPI_getBramInfo(m_cPtr, hin.getCPtr()));
    }

    // Settings

    /** The analysis' default toggle rate and static probability. */
    public SetPrimaryAction getPrimaryAction()
    {
        // A new SetPrimaryAction wraps the native address on every call.
        return new SetPrimaryAction(hapwrutilsi.HAPWRAnalysisAPI_getPrimaryAction(m_cPtr));
    }

    /** Turns the native update on each settings change off (false) and on again (true). */
    public void setUpdatesEnabled(boolean enabled)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setUpdatesEnabled(m_cPtr, enabled);
    }

    public String getResultsName()
    {
        // The settings getters from here on read one value per native call, so a caller filling a
        // settings row makes one call per column.
        return hapwrutilsi.HAPWRAnalysisAPI_getResultsName(m_cPtr);
    }

    public boolean isVoltageIdUsed()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isVoltageIdUsed(m_cPtr);
    }

    public boolean isVoltageIdVisible()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isVoltageIdVisible(m_cPtr);
    }

    public int getVoltageCount()
    {
        // Voltages are addressed by int index, and getVoltageCount gives how many there are. Name,
        // value, bounds and source are separate native calls for the same index.
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageCount(m_cPtr);
    }

    public String getVoltageName(int index)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageName(m_cPtr, index);
    }

    public float getVoltage(int index, boolean b)
    {
        // The boolean goes to the engine unchanged, as it does in every getter here that takes
        // one.
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltage(m_cPtr, index, b);
    }

    public String getVoltageUnit(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageUnit(m_cPtr, b);
    }

    public float getVoltageMin(int index)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageMin(m_cPtr, index);
    }

    public float getVoltageMax(int index)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageMax(m_cPtr, index);
    }

    public int getVoltageSource(int index, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageSource(m_cPtr, index, b);
    }

    public boolean usesFineVoltageSteps()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_usesFineVoltageSteps(m_cPtr);
    }

    public String getActivityRateName(int id)
    {
        // Activity rates are addressed by int id, and the same id serves the name, unit, value,
        // range and source calls.
        return hapwrutilsi.HAPWRAnalysisAPI_getActivityRateName(m_cPtr, id);
    }

    public String getActivityRateUnit(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getActivityRateUnit(m_cPtr, id);
    }

    public float getActivityRate(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getActivityRate(m_cPtr, id);
    }

    public float getActivityRateMin(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getActivityRateMin(m_cPtr, id);
    }

    public float getActivityRateMax(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getActivityRateMax(m_cPtr, id);
    }

    public int getActivityRateSource(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getActivityRateSource(m_cPtr, id);
    }

    public float getLoad(boolean b)
    {
        // The load and the reset activity are single values, read without an id.
        return hapwrutilsi.HAPWRAnalysisAPI_getLoad(m_cPtr, b);
    }

    public String getResetActivity()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getResetActivity(m_cPtr);
    }

    public VectorTypeCmdsTuple getActivityData()
    {
        // The tuple is created empty in Java, filled natively through its address, and returned as
        // the same object.
        VectorTypeCmdsTuple data = new VectorTypeCmdsTuple();
        hapwrutilsi.HAPWRAnalysisAPI_getActivityData(m_cPtr, VectorTypeCmdsTuple.getCPtr(data));
        return data;
    }

    public boolean isChoiceParameter(int id)
    {
        // isStringOption further down makes this same native call, so both give the same answer
        // for one id.
        return hapwrutilsi.HAPWRAnalysisAPI_isChoiceParameter(m_cPtr, id);
    }

    public float getParameterValue(int id, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getParameterValue(m_cPtr, id, b);
    }

    public String getParameterText(int id, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getParameterText(m_cPtr, id, b);
    }

    public String getParameterUnit(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getParameterUnit(m_cPtr, id);
    }

    public float getParameterMin(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getParameterMin(m_cPtr, id);
    }

    public float getParameterMax(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getParameterMax(m_cPtr, id);
    }

    public int getParameterSource(int id, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getParameterSource(m_cPtr, id, b);
    }

    /** Puts the choices of the parameter into options. */
    public void getParameterOptions(StringVector options, int id)
    {
        // Unlike getEntries, this method takes the vector from the caller, who keeps it after the
        // call.
        hapwrutilsi.HAPWRAnalysisAPI_getParameterOptions(m_cPtr, options.getCPtr(), id);
    }

    /** Puts the airflow choices that the heat sink allows into options. */
    public void getAirflowOptions(StringVector options, int heatSinkId)
    {
        hapwrutilsi.HAPWRAnalysisAPI_getAirflowOptions(m_cPtr, options.getCPtr(), heatSinkId);
    }

    public float getGradeMinimum(int id, String grade)
    {
        // Both grade bounds are read for the id and the grade text, and each is a separate native
        // call.
        return hapwrutilsi.HAPWRAnalysisAPI_getGradeMinimum(m_cPtr, id, grade);
    }

    public float getGradeMaximum(int id, String grade)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getGradeMaximum(m_cPtr, id, grade);
    }

    public boolean isJunctionTempAuto(boolean b)
    {
        // The two auto flags are read per boolean argument, which goes to the engine unchanged.
        return hapwrutilsi.HAPWRAnalysisAPI_isJunctionTempAuto(m_cPtr, b);
    }

    public boolean isThetaJaAuto(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isThetaJaAuto(m_cPtr, b);
    }

    // Power report

    public void setSourceName(String s)
    {
        // The power-report members from here on follow the same pattern: one native call per
        // member, with this analysis's address first and any arguments after it.
        hapwrutilsi.HAPWRAnalysisAPI_setSourceName(m_cPtr, s);
    }

    public void reset()
    {
        hapwrutilsi.HAPWRAnalysisAPI_reset(m_cPtr);
    }

    public boolean hasEntry(String s)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_hasEntry(m_cPtr, s);
    }

    public ArrayList getEntries()
    {
        StringVector names = new StringVector();
        // getEntries, getRows and getNetNames each fill a fresh vector and return it through
        // toArrayList, so every call gives a new list.
        hapwrutilsi.HAPWRAnalysisAPI_getEntries(m_cPtr, names.getCPtr());
        return names.toArrayList();
    }

    public float getValueByName(String s, int i)
    {
        // The entry is named by string, and the int goes to the engine with it unchanged.
        // getValueFor does the same for an instance's address.
        return hapwrutilsi.HAPWRAnalysisAPI_getValueByName(m_cPtr, s, i);
    }

    public float getValueFor(HierInstance instance, int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getValueFor(m_cPtr, instance.getCPtr(), i);
    }

    public boolean isSupplyEnabled()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isSupplyEnabled(m_cPtr);
    }

    public boolean isBypassed()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isBypassed(m_cPtr);
    }

    public String getDescription()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getDescription(m_cPtr);
    }

    public float getRateAt(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getRateAt(m_cPtr, i);
    }

    public float getPowerOf(DeviceInfo2 device)
    {
        // Per-device values take the device's address. getPowerOf, getDevicePower and
        // getOffChipPower are three separate native entries.
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerOf(m_cPtr, device.getCPtr());
    }

    public void refreshTotals()
    {
        hapwrutilsi.HAPWRAnalysisAPI_refreshTotals(m_cPtr);
    }

    public String describe(Design design, DeviceInfo2 device)
    {
        // Both the design and the device are passed by address, and the engine returns the
        // description as text.
        return hapwrutilsi.HAPWRAnalysisAPI_describe(m_cPtr, design.getCPtr(), device.getCPtr());
    }

    public boolean isIncluded(DeviceInfo2 device)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isIncluded(m_cPtr, device.getCPtr());
    }

    public float getDevicePower(DeviceInfo2 device)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getDevicePower(m_cPtr, device.getCPtr());
    }

    public HResource getResourceAt(int i)
    {
        // The resource comes from PowerCategory by id, with no native call, so the result depends
        // only on the id and fromId.
        return PowerCategory.fromId(i).getResource();
    }

    public String getTypeName(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTypeName(m_cPtr, i);
    }

    public String getUnitName(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getUnitName(m_cPtr, i);
    }

    public PowerCategory3 findCategory(String s)
    {
        // The engine gives the category id for the name, and PowerCategory.fromId turns that id
        // into the value returned.
        return PowerCategory.fromId(hapwrutilsi.HAPWRAnalysisAPI_findCategory(m_cPtr, s));
    }

    public int getTypeCount()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTypeCount(m_cPtr);
    }

    public PowerBreakdown getTypeTable()
    {
        // A new PowerTypeRegistry is created on each call. It takes nothing from this analysis or
        // the engine.
        return new PowerTypeRegistry();
    }

    public int getRowCount(boolean b)
    {
        // The table getters from here on each take a boolean that goes to the engine unchanged;
        // the same flag can give different rows, rates and labels.
        return hapwrutilsi.HAPWRAnalysisAPI_getRowCount(m_cPtr, b);
    }

    public float getMinRate(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getMinRate(m_cPtr, b);
    }

    public float getMaxRate(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getMaxRate(m_cPtr, b);
    }

    public boolean isFixed(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isFixed(m_cPtr, b);
    }

    public boolean isActive(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isActive(m_cPtr, b);
    }

    public float getAverageRate(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getAverageRate(m_cPtr, b);
    }

    public String getHeader(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getHeader(m_cPtr, b);
    }

    public String getFooter(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getFooter(m_cPtr, b);
    }

    public String getLabel(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getLabel(m_cPtr, b);
    }

    public float getTotalPower()
    {
        // The totals take no arguments and read the current native results. getTotalPower,
        // getDynamicPower and getStaticPower also have int-indexed forms further down.
        return hapwrutilsi.HAPWRAnalysisAPI_getTotalPower(m_cPtr);
    }

    public float getStaticPower()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getStaticPower(m_cPtr);
    }

    public float getDynamicPower()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getDynamicPower(m_cPtr);
    }

    public float getPeakRate(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPeakRate(m_cPtr, b);
    }

    public String getSuffix(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSuffix(m_cPtr, b);
    }

    public String getPrefix(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPrefix(m_cPtr, b);
    }

    public String getTitle()
    {
        // Title, subtitle and caption are each one native call with no arguments.
        return hapwrutilsi.HAPWRAnalysisAPI_getTitle(m_cPtr);
    }

    public String getSubtitle()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSubtitle(m_cPtr);
    }

    public String getCaption()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getCaption(m_cPtr);
    }

    public boolean isDirty()
    {
        // Whether the analysis is dirty is decided natively; nothing in Java marks it.
        return hapwrutilsi.HAPWRAnalysisAPI_isDirty(m_cPtr);
    }

    public boolean isVisible()
    {
        // isVisible and isSelected are aliases with no native entry of their own: they report the
        // voltage id's visible flag and used flag.
        return isVoltageIdVisible();
    }

    public boolean isSelected()
    {
        return isVoltageIdUsed();
    }

    public String getNote(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNote(m_cPtr, b);
    }

    public String getWarning(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getWarning(m_cPtr, b);
    }

    public String getError(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getError(m_cPtr, b);
    }

    public boolean isReady()
    {
        // The ready, locked and expanded flags are separate native reads, and each one reflects
        // the engine at the moment of the call.
        return hapwrutilsi.HAPWRAnalysisAPI_isReady(m_cPtr);
    }

    public boolean isLocked()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isLocked(m_cPtr);
    }

    public boolean isExpanded()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isExpanded(m_cPtr);
    }

    public int getColumnCount()
    {
        // Column and group counts come from the engine. Group, type and selection labels are read
        // one by one by int index.
        return hapwrutilsi.HAPWRAnalysisAPI_getColumnCount(m_cPtr);
    }

    public int getGroupCount()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getGroupCount(m_cPtr);
    }

    public String getGroupLabel(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getGroupLabel(m_cPtr, i);
    }

    public String getTypeLabel(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTypeLabel(m_cPtr, i);
    }

    public String getTypeTitle(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTypeTitle(m_cPtr, i);
    }

    public int getSelectionCount()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSelectionCount(m_cPtr);
    }

    public String getSelectionLabel(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSelectionLabel(m_cPtr, i);
    }

    public float getValueAt(int i, boolean b)
    {
        // The per-index value getters all take the index as an int and send it to the engine
        // unchanged.
        return hapwrutilsi.HAPWRAnalysisAPI_getValueAt(m_cPtr, i, b);
    }

    public boolean isSelectedAt(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isSelectedAt(m_cPtr, i);
    }

    public float getRateFor(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getRateFor(m_cPtr, i);
    }

    public float getLoadFor(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getLoadFor(m_cPtr, i);
    }

    public float getSwitchFor(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSwitchFor(m_cPtr, i);
    }

    public float getLeakFor(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getLeakFor(m_cPtr, i);
    }

    public int getCountAt(int i, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getCountAt(m_cPtr, i, b);
    }

    public void applyEntry(Project project, Floorplan floorplan, String s, float f)
    {
        // The apply methods pass the project and floorplan addresses along with the analysis, so
        // each change is made for that pair.
        hapwrutilsi.HAPWRAnalysisAPI_applyEntry(m_cPtr, project.getCPtr(), floorplan.getCPtr(), s, f);
    }

    public void setVerbose(boolean b)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setVerbose(m_cPtr, b);
    }

    public String getSummary()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSummary(m_cPtr);
    }

    public String getKindName(int i)
    {
        // Several getters here alias others: the kind name is the activity-rate unit, the short
        // name is the activity-rate name, and the index is the activity-rate source.
        return getActivityRateUnit(i);
    }

    public String getShortName(int i)
    {
        return getActivityRateName(i);
    }

    public String getLongName(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getLongName(m_cPtr, i);
    }

    public float getWeight(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getWeight(m_cPtr, i);
    }

    public float getOffset(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getOffset(m_cPtr, i);
    }

    public float getScale(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getScale(m_cPtr, i);
    }

    public HResource getIconResource(int i)
    {
        // Icons come from ActivityRate by id, and row labels and item resources come from
        // PowerParameter; none of them makes a native call.
        return ActivityRate.fromId(i).getResource();
    }

    public int getIndexOf(int i)
    {
        return getActivityRateSource(i);
    }

    public ArrayList getRows()
    {
        StringVector names = new StringVector();
        hapwrutilsi.HAPWRAnalysisAPI_getRows(m_cPtr, names.getCPtr());
        return names.toArrayList();
    }

    public void applyRate(Project project, Floorplan floorplan, int i, float f)
    {
        hapwrutilsi.HAPWRAnalysisAPI_applyRate(m_cPtr, project.getCPtr(), floorplan.getCPtr(), i, f);
    }

    public String getRowLabel(int i)
    {
        return PowerParameter.fromId(i).getName();
    }

    public boolean isRowVisible(int i)
    {
        // Row and column visibility and weights are separate native reads per index.
        return hapwrutilsi.HAPWRAnalysisAPI_isRowVisible(m_cPtr, i);
    }

    public boolean isColVisible(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isColVisible(m_cPtr, i);
    }

    public float getColWeight(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getColWeight(m_cPtr, i);
    }

    public float getRowWeight(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getRowWeight(m_cPtr, i);
    }

    public void fillHeadings(StringVector vector, int i)
    {
        // fillHeadings and fillValues write into the caller's vector for the given index and
        // return nothing.
        hapwrutilsi.HAPWRAnalysisAPI_fillHeadings(m_cPtr, vector.getCPtr(), i);
    }

    public void fillValues(StringVector vector, int i)
    {
        hapwrutilsi.HAPWRAnalysisAPI_fillValues(m_cPtr, vector.getCPtr(), i);
    }

    public String getColLabel(int i)
    {
        // The column label is the parameter unit. The power text and power index below are the
        // parameter text and parameter source for the same id and flag.
        return getParameterUnit(i);
    }

    public float getPower(int i, boolean b)
    {
        // getPower and getPowerLabel have native entries of their own, unlike the two aliases that
        // follow them.
        return hapwrutilsi.HAPWRAnalysisAPI_getPower(m_cPtr, i, b);
    }

    public String getPowerLabel(int i, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerLabel(m_cPtr, i, b);
    }

    public String getPowerText(int i, boolean b)
    {
        return getParameterText(i, b);
    }

    public int getPowerIndex(int i, boolean b)
    {
        return getParameterSource(i, b);
    }

    public HResource getItemResource(int i)
    {
        return PowerParameter.fromId(i).getResource();
    }

    /** The device parameters the engine shows for the part. */
    public ArrayList<ParameterItem> getColumns()
    {
        ArrayList<ParameterItem> items = new ArrayList<ParameterItem>();
        // Walks every PowerParameter in declaration order, skips MAX, and keeps those the engine
        // marks as device parameters. The list follows enum order, not engine order.
        for (PowerParameter parameter : PowerParameter.values()) {
            if (parameter != PowerParameter.MAX && hapwrutilsi.HAPWRAnalysisAPI_isDeviceParameter(m_cPtr, parameter.getID())) {
                items.add(parameter);
            }
        }
        return items;
    }

    /** The environment settings: the output load, then the environment parameters the engine shows. */
    public ArrayList<ParameterItem> getColumnLabels()
    {
        ArrayList<ParameterItem> items = new ArrayList<ParameterItem>();
        // LOAD is always added first, before any environment parameter, so the list is never
        // empty. The loop then keeps enum order and skips MAX, as getColumns does.
        items.add(ActivityRate.LOAD);
        for (PowerParameter parameter : PowerParameter.values()) {
            if (parameter != PowerParameter.MAX && hapwrutilsi.HAPWRAnalysisAPI_isEnvironmentParameter(m_cPtr, parameter.getID())) {
                items.add(parameter);
            }
        }
        return items;
    }

    public void applyLabel(Project project, Floorplan floorplan, int i, String s)
    {
        // applyLabel sends text and applyValue sends a number, each for one id, with the project
        // and floorplan addresses.
        hapwrutilsi.HAPWRAnalysisAPI_applyLabel(m_cPtr, project.getCPtr(), floorplan.getCPtr(), i, s);
    }

    public void applyValue(Project project, Floorplan floorplan, int i, float f)
    {
        hapwrutilsi.HAPWRAnalysisAPI_applyValue(m_cPtr, project.getCPtr(), floorplan.getCPtr(), i, f);
    }

    // Power settings applied before a report runs

    /** The name of the environment option with the given id. */
    public String getOptionName(int id)
    {
        // The option name comes from PowerParameter, not from the engine.
        return PowerParameter.fromId(id).getName();
    }

    /** Whether the option with the given id takes its value as text: a choice option. */
    public boolean isStringOption(int id)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isChoiceParameter(m_cPtr, id);
    }

    public void setOption(Project project, Floorplan floorplan, int id, String value)
    {
        // The setters from here on each pass the project and floorplan addresses along with the
        // analysis, so one call changes the settings for that pair.
        hapwrutilsi.HAPWRAnalysisAPI_setOption(m_cPtr, project.getCPtr(), floorplan.getCPtr(), id, value);
    }

    public void setNumericOption(Project project, Floorplan floorplan, int id, float value)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setNumericOption(m_cPtr, project.getCPtr(), floorplan.getCPtr(), id, value);
    }

    public void setVoltage(Project project, Floorplan floorplan, String supply, float value)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setVoltage(m_cPtr, project.getCPtr(), floorplan.getCPtr(), supply, value);
    }

    public void setDefaultActivity(Project project, Floorplan floorplan, int id, float value)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setDefaultActivity(m_cPtr, project.getCPtr(), floorplan.getCPtr(), id, value);
    }

    public void setToggleRate(Project project, Floorplan floorplan, String target, float rate, float staticProbability)
    {
        // setToggleRate and setSwitchingActivity take the same arguments: a target named by text,
        // a rate and a static probability.
        hapwrutilsi.HAPWRAnalysisAPI_setToggleRate(m_cPtr, project.getCPtr(), floorplan.getCPtr(), target, rate, staticProbability);
    }

    public void setSwitchingActivity(Project project, Floorplan floorplan, String target, float rate, float staticProbability)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setSwitchingActivity(m_cPtr, project.getCPtr(), floorplan.getCPtr(), target, rate, staticProbability);
    }

    /** Deasserts the resets for the switching activity, or undoes that. */
    public void setResetActivity(Project project, Floorplan floorplan, boolean deassert)
    {
        // Unlike the other setters, this one never uses the native analysis; it goes through
        // SdcCommands with the project and floorplan.
        SdcCommands.deassertResets(project, floorplan, deassert);
    }

    /** The name of the report the next power run writes. */
    public void setReportName(String name)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setReportName(m_cPtr, name);
    }

    public VectorTypeCmdsTuple getPowerOptions()
    {
        // This uses the same fill pattern as getActivityData: an empty tuple that is filled
        // natively and then returned.
        VectorTypeCmdsTuple options = new VectorTypeCmdsTuple();
        hapwrutilsi.HAPWRAnalysisAPI_getPowerOptions(m_cPtr, VectorTypeCmdsTuple.getCPtr(options));
        return options;
    }

    public boolean isDecimal()
    {
        // Whether values are decimal, and the power unit, are read from the engine rather than
        // fixed in Java.
        return hapwrutilsi.HAPWRAnalysisAPI_isDecimal(m_cPtr);
    }

    public String getPowerUnit(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerUnit(m_cPtr, b);
    }

    public float getRowPower(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getRowPower(m_cPtr, i);
    }



    public int getOverallConfidenceIndex()
    {
        // Confidence rows are read by index, and getConfidenceCount gives how many there are. The
        // overall index is a separate int.
        return hapwrutilsi.HAPWRAnalysisAPI_getOverallConfidenceIndex(m_cPtr);
    }

    public String getConfidenceLevel(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getConfidenceLevel(m_cPtr, i);
    }

    public int getConfidenceCount()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getConfidenceCount(m_cPtr);
    }

    public String getConfidenceCategory(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getConfidenceCategory(m_cPtr, i);
    }

    public String getConfidenceDescription(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getConfidenceDescription(m_cPtr, i);
    }

    public float getPowerAt(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerAt(m_cPtr, i);
    }

    public boolean isUnbound()
    {
        // The unit scale is returned as a plain int, and the watts and volts flags are separate
        // booleans read from the engine.
        return hapwrutilsi.HAPWRAnalysisAPI_isUnbound(m_cPtr);
    }

    public int getUnitScale()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getUnitScale(m_cPtr);
    }

    public float getSumFor(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getSumFor(m_cPtr, i);
    }

    public boolean isPowerInWatts()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isPowerInWatts(m_cPtr);
    }

    public boolean isVoltageInVolts()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isVoltageInVolts(m_cPtr);
    }

    public void prepareValues(boolean b)
    {
        // prepareValues returns nothing and acts only on the native analysis.
        hapwrutilsi.HAPWRAnalysisAPI_prepareValues(m_cPtr, b);
    }

    public int getNodeCount()
    {
        // Nodes are read by index: getNodeCount gives how many there are, and name, count and
        // highlight each come from a separate native call.
        return hapwrutilsi.HAPWRAnalysisAPI_getNodeCount(m_cPtr);
    }

    public int getCountOf(int i, boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getCountOf(m_cPtr, i, b);
    }

    public String getNodeName(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNodeName(m_cPtr, i);
    }

    public boolean isHighlighted(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isHighlighted(m_cPtr, i);
    }

    public boolean hasInvalidData()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_hasInvalidData(m_cPtr);
    }

    public float getTotalPower(int i, boolean b)
    {
        // These int-taking overloads of the total, dynamic and static power getters call native
        // entries different from the ones the no-argument forms call.
        return hapwrutilsi.HAPWRAnalysisAPI_getTotalPower(m_cPtr, i, b);
    }

    public float getDynamicPower(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getDynamicPower(m_cPtr, i);
    }

    public float getStaticPower(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getStaticPower(m_cPtr, i);
    }

    public String getPropertyName(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPropertyName(m_cPtr, i);
    }

    public ArrayList getNetNames()
    {
        StringVector names = new StringVector();
        hapwrutilsi.HAPWRAnalysisAPI_getNetNames(m_cPtr, names.getCPtr());
        return names.toArrayList();
    }

    public String getRootName()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getRootName(m_cPtr);
    }


    public String getNotes(int i)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getNotes(m_cPtr, i);
    }

    public boolean isFormatted()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isFormatted(m_cPtr);
    }

    public boolean isSupplyHighlighted()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isSupplyHighlighted(m_cPtr);
    }

    public float getThermalMargin()
    {
        // The thermal getters each read one value with no Java-side check or conversion; junction
        // temperature and theta JA take a boolean that goes through unchanged.
        return hapwrutilsi.HAPWRAnalysisAPI_getThermalMargin(m_cPtr);
    }

    public float getMaxJunctionTemp()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getMaxJunctionTemp(m_cPtr);
    }

    public float getHbmPower()
    {
        // The HBM power, FPGA power and power budget are separate native reads with no arguments.
        return hapwrutilsi.HAPWRAnalysisAPI_getHbmPower(m_cPtr);
    }

    public float getFpgaPower()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getFpgaPower(m_cPtr);
    }

    public float getPowerBudget()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerBudget(m_cPtr);
    }

    public float getJunctionTemp(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getJunctionTemp(m_cPtr, b);
    }

    public float getThermalMarginPower()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getThermalMarginPower(m_cPtr);
    }

    public float getEffectiveThetaJA(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getEffectiveThetaJA(m_cPtr, b);
    }

    public boolean isJunctionTempExceeded(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isJunctionTempExceeded(m_cPtr, b);
    }

    public boolean isJunctionTempFlagged(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isJunctionTempFlagged(m_cPtr, b);
    }

    public boolean isThetaJAFlagged(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isThetaJAFlagged(m_cPtr, b);
    }

    public float getOffChipPower(DeviceInfo2 device)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getOffChipPower(m_cPtr, device.getCPtr());
    }

    public boolean hasResult(String s)
    {
        // hasResult checks for a result by name, and clearResult acts on the native analysis
        // without returning anything.
        return hapwrutilsi.HAPWRAnalysisAPI_hasResult(m_cPtr, s);
    }

    public void clearResult()
    {
        hapwrutilsi.HAPWRAnalysisAPI_clearResult(m_cPtr);
    }

    public float getTotalCurrent()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getTotalCurrent(m_cPtr);
    }

    public String getReportPath(String s, boolean b)
    {
        // The report path is built natively from the text and the flag, and setSavedPath hands a
        // path back to the engine.
        return hapwrutilsi.HAPWRAnalysisAPI_getReportPath(m_cPtr, s, b);
    }

    public void setSavedPath(String s)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setSavedPath(m_cPtr, s);
    }

    /** The instance, net and property counts under a hierarchical instance. */
    public ValueCounts countsFor(final HierInstance instance)
    {
        // The anonymous ValueCounts keeps only this analysis and the instance. Every count is read
        // natively when asked, so it reflects the engine at that moment, not the time countsFor
        // was called.
        return new ValueCounts() {
            public int getTotalCount() { return hapwrutilsi.HAPWRAnalysisAPI_getInstanceTotalCount(m_cPtr, instance.getCPtr()); }

            public int getIntCount() { return hapwrutilsi.HAPWRAnalysisAPI_getInstanceIntCount(m_cPtr, instance.getCPtr()); }

            public int getDoubleCount() { return hapwrutilsi.HAPWRAnalysisAPI_getInstanceDoubleCount(m_cPtr, instance.getCPtr()); }

            public int getStringCount() { return hapwrutilsi.HAPWRAnalysisAPI_getInstanceStringCount(m_cPtr, instance.getCPtr()); }
        };
    }

    /** Runs the switching activity analysis; returns null when the engine gives no data. */
    public PowerData createPowerData(PowerDataFactory powerAnalysis, TaskStatus status)
    {
        // The native run uses this analysis's address and the status object's address, but the
        // returned PowerData is tied to the powerAnalysis argument rather than to this instance. A
        // zero address gives null.
        long cPtr = hapwrutilsi.HAPWRAnalysisAPI_createPowerData(m_cPtr, status.getCPtr());
        return cPtr == 0 ? null : new PowerData(cPtr, powerAnalysis);
    }
}
