package ui.data.power;

import com.google.protobuf.Message;

import java.io.IOException;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.BusTerminal;
import ui.data.common.NativeObject;
import ui.data.common.codec.MessageCodec;
import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.power.summary2.PowerSummary;

/**
 * The native power analysis of a floorplan: its settings (voltages, activity rates, environment
 * parameters), the power results it loads or computes, and the power values of netlist objects.
 */
public class PowerDataFactory extends NativeObject
{
    public PowerDataFactory(Floorplan floorplan)
    {
        super(hapwrutilsi.new_HAPWRAnalysisAPI(floorplan.getCPtr()));
    }

    /**
     * Reads the power summary of a report, decoded and parsed like the other summary loaders.
     * Returns null when the engine gives no protobuf text or parsing fails.
     */
    public static PowerSummary loadPowerSummary(String reportPath)
    {
        String hexString = PowerLoader.getPowerProtobuf(reportPath);
        if (Strings.isValid(hexString) == false) {
            return null;
        }

        Message.Builder builder = PowerSummary.newBuilder();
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
        return cPtr == 0 ? null : new PowerNetGroup(cPtr, propertyId);
    }

    public void setMissing(boolean missing)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setMissing(m_cPtr, missing);
    }

    public int getPowerState()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getPowerState(m_cPtr);
    }

    public boolean isPowerUpToDate()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isPowerUpToDate(m_cPtr);
    }

    // Netlist objects

    public boolean hasPowerFlag(HierInstance hin, String flag)
    {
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

    public float getTermClockFrequency(TerminalObject term)
    {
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
        return new SetPrimaryAction(hapwrutilsi.HAPWRAnalysisAPI_getPrimaryAction(m_cPtr));
    }

    /** Turns the native update on each settings change off (false) and on again (true). */
    public void setUpdatesEnabled(boolean enabled)
    {
        hapwrutilsi.HAPWRAnalysisAPI_setUpdatesEnabled(m_cPtr, enabled);
    }

    public String getResultsName()
    {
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
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageCount(m_cPtr);
    }

    public String getVoltageName(int index)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getVoltageName(m_cPtr, index);
    }

    public float getVoltage(int index, boolean b)
    {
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
        return hapwrutilsi.HAPWRAnalysisAPI_getLoad(m_cPtr, b);
    }

    public String getResetActivity()
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getResetActivity(m_cPtr);
    }

    public VectorTypeCmdsTuple getActivityData()
    {
        VectorTypeCmdsTuple data = new VectorTypeCmdsTuple();
        hapwrutilsi.HAPWRAnalysisAPI_getActivityData(m_cPtr, VectorTypeCmdsTuple.getCPtr(data));
        return data;
    }

    public boolean isChoiceParameter(int id)
    {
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
        hapwrutilsi.HAPWRAnalysisAPI_getParameterOptions(m_cPtr, options.getCPtr(), id);
    }

    /** Puts the airflow choices that the heat sink allows into options. */
    public void getAirflowOptions(StringVector options, int heatSinkId)
    {
        hapwrutilsi.HAPWRAnalysisAPI_getAirflowOptions(m_cPtr, options.getCPtr(), heatSinkId);
    }

    public float getGradeMinimum(int id, String grade)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getGradeMinimum(m_cPtr, id, grade);
    }

    public float getGradeMaximum(int id, String grade)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_getGradeMaximum(m_cPtr, id, grade);
    }

    public boolean isJunctionTempAuto(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isJunctionTempAuto(m_cPtr, b);
    }

    public boolean isThetaJaAuto(boolean b)
    {
        return hapwrutilsi.HAPWRAnalysisAPI_isThetaJaAuto(m_cPtr, b);
    }
}
