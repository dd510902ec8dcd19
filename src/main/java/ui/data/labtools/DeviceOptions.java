/*
 * Java view of one debug core held in native memory: nearly every getter and setter passes m_cPtr
 * to a matching lthwdatai call, so no value is cached on the Java side. A few methods combine
 * those reads into derived answers such as busy, room after trigger and TSM flags. Static helpers
 * build the choice lists for trigger-mode, trig-out and operator editors from the core's support
 * flags. The string constants name states, modes and control property keys. The class also acts as
 * a selectable item of kind HW_ILA and exposes itself to Tcl through TclAny.
 */
package ui.data.labtools;

import java.util.ArrayList;
import java.util.Vector;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeVector;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.utils.Strings;

public class DeviceOptions extends NativeObject implements Selectable, TclAnyAccessor
{
    /**
     * Wraps an existing native pointer; nothing is allocated here.
     */
    public DeviceOptions(long cptr)
    {
        super(cptr);
    }

    public String getIlaName()
    {
        // getName, getFullName, formatName and toString all end up here, so they return the same
        // core name.
        return lthwdatai.HWIla_getName(m_cPtr);
    }

    public String getTriggerCondition()
    {
        return lthwdatai.HWIla_getTriggerCondition(m_cPtr);
    }

    public void validateTriggerCondition(String tcond)
    {
        // Hands the candidate condition to the native check; nothing is returned to the caller.
        lthwdatai.HWIla_isTriggerConditionValid(m_cPtr, tcond);
    }

    public void setTriggerCondition(String tcond)
    {
        lthwdatai.HWIla_setTriggerCondition(m_cPtr, tcond);
    }

    public boolean isTriggerConditionOperatorAnd()
    {
        return lthwdatai.HWIla_isRequireTriggerConditionOperatorAND(m_cPtr);
    }

    public String getTriggerMode()
    {
        return lthwdatai.HWIla_getTriggerMode(m_cPtr);
    }

    public void setTriggerMode(String triggerMode)
    {
        lthwdatai.HWIla_setTriggerMode(m_cPtr, triggerMode);
    }

    public String getTrigOutMode()
    {
        return lthwdatai.HWIla_getTrigOutMode(m_cPtr);
    }

    public void setTrigOutMode(String trigOutMode)
    {
        lthwdatai.HWIla_setTrigOutMode(m_cPtr, trigOutMode);
    }

    public boolean isAdvancedTrigger()
    {
        return lthwdatai.HWIla_isAdvancedTrigger(m_cPtr);
    }

    /**
     * Whether the core has its option set; probe value editors of the core follow it.
     */
    public boolean isOptionSet()
    {
        return lthwdatai.HWIla_isOptionSet(m_cPtr);
    }

    public boolean isAdvancedTriggerSupported()
    {
        return lthwdatai.HWIla_isAdvancedTriggerSupported(m_cPtr);
    }

    public boolean isTriggerInputSupported()
    {
        return lthwdatai.HWIla_isTriggerInputSupported(m_cPtr);
    }

    public boolean isTriggerOutputSupported()
    {
        return lthwdatai.HWIla_isTriggerOutputSupported(m_cPtr);
    }

    public String getCaptureMode()
    {
        return lthwdatai.HWIla_getCaptureMode(m_cPtr);
    }

    public void setCaptureMode(String captureMode)
    {
        lthwdatai.HWIla_setCaptureMode(m_cPtr, captureMode);
    }

    public ArrayList getCaptureModeChoices()
    {
        // A fresh native string vector is filled by the core, then copied into a Java list.
        StringVector captureModeChoices = new StringVector();
        lthwdatai.HWIla_getCaptureModeChoices(m_cPtr, captureModeChoices.getCPtr());
        return captureModeChoices.toList();
    }

    public boolean isBasicCaptureMode()
    {
        // Case-insensitive, so a mode reported as "basic" or "Basic" still counts as basic.
        return getCaptureMode().equalsIgnoreCase(CAPTURE_MODE_BASIC);
    }

    public String getCaptureCondition()
    {
        return lthwdatai.HWIla_getCaptureCondition(m_cPtr);
    }

    public void setCaptureCondition(String captureCondition)
    {
        lthwdatai.HWIla_setCaptureCondition(m_cPtr, captureCondition);
    }

    public boolean isCaptureConditionSupported()
    {
        return lthwdatai.HWIla_isCaptureConditionSupported(m_cPtr);
    }

    /**
     * Returned as long, while setTriggerPosition below takes an int.
     */
    public long getTriggerPosition()
    {
        return lthwdatai.HWIla_getTriggerPosition(m_cPtr);
    }

    public int getWindowCount()
    {
        return lthwdatai.HWIla_getWindowCount(m_cPtr);
    }

    public void setWindowCount(int windowCount)
    {
        lthwdatai.HWIla_setWindowCount(m_cPtr, windowCount);
    }

    public int getStatusWindowCount()
    {
        return lthwdatai.HWIla_getStatusWindowCount(m_cPtr);
    }

    public void setTriggerPosition(int triggerPosition)
    {
        lthwdatai.HWIla_setTriggerPosition(m_cPtr, triggerPosition);
    }

    public long getRefreshRateMillSec()
    {
        return lthwdatai.HWIla_getRefreshRateMillSec(m_cPtr);
    }

    public String getCoreName()
    {
        return lthwdatai.HWIla_getCoreName(m_cPtr);
    }

    public String getWaveConfigHandle()
    {
        // Looked up by the core's name rather than by its native pointer.
        return lthwdatai.HWIla_getWaveConfigHandle(getName());
    }

    public String getCoreId()
    {
        return lthwdatai.HWIla_getCoreID(m_cPtr);
    }

    public long getCaptureDataDepth()
    {
        return lthwdatai.HWIla_getCaptureDataDepth(m_cPtr);
    }

    /**
     * Takes an int although getCaptureDataDepth returns a long.
     */
    public void setCaptureDataDepth(int captureDataDepth)
    {
        lthwdatai.HWIla_setCaptureDataDepth(m_cPtr, captureDataDepth);
    }

    public long getStatusDataDepth()
    {
        return lthwdatai.HWIla_getStatusDataDepth(m_cPtr);
    }

    public long getDataDepth()
    {
        return lthwdatai.HWIla_getDataDepth(m_cPtr);
    }

    /** The largest capture depth the core was built with. */
    public long getMaxDepth()
    {
        return lthwdatai.HWIla_getMaxDepth(m_cPtr);
    }

    public long getDataWidth()
    {
        return lthwdatai.HWIla_getDataWidth(m_cPtr);
    }

    public boolean isClockRunning()
    {
        return lthwdatai.HWIla_isClockRunning(m_cPtr);
    }

    public boolean isDdr()
    {
        return lthwdatai.HWIla_isDDR(m_cPtr);
    }

    public boolean isTriggerAtStartup()
    {
        return lthwdatai.HWIla_isTriggerAtStartup(m_cPtr);
    }

    public long getSampleCount()
    {
        return lthwdatai.HWIla_getSampleCount(m_cPtr);
    }

    public String getState()
    {
        // The native state is lowercased and then passed through the capitalization helper, so the
        // result need not match the upper-case STATE_ constants; compare it ignoring case.
        return Strings.capitalizeFirstLetterOfEachWord(lthwdatai.HWIla_getState(m_cPtr).toLowerCase());
    }

    public boolean isFullState()
    {
        return lthwdatai.HWIla_isFullState(m_cPtr);
    }

    public boolean isRunningState()
    {
        return lthwdatai.HWIla_isRunningState(m_cPtr);
    }

    public String getName()
    {
        return getIlaName();
    }

    public String formatName(Object context)
    {
        return getName();
    }

    public ResourceItem getKind()
    {
        // getTypeName and getDescription2 derive from this kind; getDescription2 ignores
        // withFullName.
        return ObjectType.HW_ILA;
    }

    public String getTypeName()
    {
        return getKind().getName();
    }

    public String getDescription2(boolean withFullName)
    {
        return getTypeName();
    }

    public ProbeVector getProbes(ProbeManager mgr)
    {
        ProbeVector pv = new ProbeVector();
        // Probes are found through the manager's native pointer using the owning device's name and
        // this core's name, with three fixed true flags; the result vector is allocated fresh on
        // each call.
        lthwdatai.getProbesForILA(mgr.getCPtr(), getDevice().getName(), getName(), pv.getCPtr(), true, true, true);
        return pv;
    }

    public String toString()
    {
        return getName();
    }

    public String getStatus()
    {
        return getState();
    }

    public boolean isBusy()
    {
        // Because the comparison ignores case, a state shown as "Idle" is not busy, while "Waiting
        // For Trigger" or "Full" is.
        return !getStatus().equalsIgnoreCase("IDLE");
    }

    public String getFsmFile()
    {
        return lthwdatai.HWIla_getFsmFile(m_cPtr);
    }

    public void setFsmFile(String fileName)
    {
        lthwdatai.HWIla_setFsmFile(m_cPtr, fileName);
    }

    public String getParam(String s)
    {
        return lthwdatai.HWIla_getParam(m_cPtr, s);
    }

    public boolean isTriggerPositionSet()
    {
        // Only a positive position counts; a position of 0 reads as not set.
        return getTriggerPosition() > 0L;
    }

    public boolean hasRoomAfterTrigger()
    {
        // Example: with depth 1024, position 1022 gives 1023 < 1024 (true), while position 1023
        // gives 1024 < 1024 (false).
        return getTriggerPosition() + 1L < getCaptureDataDepth();
    }

    public String getCaptureState()
    {
        return lthwdatai.HWIla_getCaptureState(m_cPtr);
    }

    public String getTsmStateName()
    {
        return lthwdatai.HWIla_getTsmStateName(m_cPtr);
    }

    public ArrayList getBasicTriggerMapping(DebugProbe probe)
    {
        StringVector triggerModeChoices = new StringVector();
        lthwdatai.HWIla_getBasicTriggerMapping(m_cPtr, probe.getCPtr(), triggerModeChoices.getCPtr());
        return triggerModeChoices.toList();
    }

    public boolean isTsmFlagSet(int index)
    {
        // Example: index 2 reads parameter STATUS.TSM_FLAG2, and only a value equal to "true" in
        // any case counts as set.
        return getParam((new StringBuilder()).append("STATUS.TSM_FLAG").append(index).toString()).equalsIgnoreCase("true");
    }

    public LabDevice getDevice()
    {
        long devicePtr = lthwdatai.HWIla_getDevice(m_cPtr);
        // A zero native pointer yields null instead of a wrapper.
        return devicePtr != 0L ? new LabDevice(devicePtr) : null;
    }

    // START IMPLEMENT TCLANYACCESSOR
    public TclAny getSelf()
    {
        TclAny tclAny = new TclAny();        
        // A new TclAny is filled by the native side from this core's pointer.
        lthwdatai.getTclAnyForHWIla(getCPtr(), tclAny.getCPtr());
        return tclAny;
    }

    // END IMPLEMENT TCLANYACCESSOR

    public boolean hasSharedProbePorts() { return lthwdatai.HWIla_hasSharedProbePorts(m_cPtr); }
    /**
     * Like the line above, each of these one-line accessors forwards straight to its native
     * counterpart.
     */
    public boolean isBufferFull() { return lthwdatai.HWIla_isBufferFull(m_cPtr); }
    public boolean isBuffering() { return lthwdatai.HWIla_isBuffering(m_cPtr); }
    public boolean isTriggerLocked() { return lthwdatai.HWIla_isTriggerLocked(m_cPtr); }
    public boolean isPropertyChanged() { return lthwdatai.HWIla_isPropertyChanged(m_cPtr); }
    public boolean isTrigOutVisible() { return lthwdatai.HWIla_isTrigOutVisible(m_cPtr); }
    public boolean isCaptureModeEnabled() { return lthwdatai.HWIla_isCaptureModeEnabled(m_cPtr); }
    public boolean supportsBasicCaptureMode() { return lthwdatai.HWIla_supportsBasicCaptureMode(m_cPtr); }
    /**
     * Same value as getName, not getPath.
     */
    public String getFullName() { return getIlaName(); }
    public String getPath() { return lthwdatai.HWIla_getPath(m_cPtr); }
    public String getUserLabel() { return lthwdatai.HWIla_getUserLabel(m_cPtr); }
    public boolean isLevelOnly() { return lthwdatai.HWIla_isLevelOnly(m_cPtr); }

    public String getCellName()
    {
        return lthwdatai.HWIla_getCellName(m_cPtr);
    }

    public static Vector getTriggerConditionOperators()
    {
        // Fixed order AND, OR, NAND, NOR, which is not the order the constants are declared in.
        Vector choices = new Vector();
        choices.add(OPERATOR_AND);
        choices.add(OPERATOR_OR);
        choices.add(OPERATOR_NAND);
        choices.add(OPERATOR_NOR);
        return choices;
    }

    public static Vector getTriggerModeChoices(DeviceOptions deviceOptions)
    {
        Vector choices = new Vector();
        // Example: advanced but no trigger input gives [BASIC_ONLY, ADVANCED_ONLY]; trigger input
        // without advanced gives [BASIC_ONLY, BASIC_OR_TRIG_IN, TRIG_IN_ONLY]; with both, all five
        // appear.
        choices.add(TRIGGER_OPTION_BASIC_ONLY);
        if (deviceOptions.isAdvancedTriggerSupported())
            choices.add(TRIGGER_OPTION_ADVANCED_ONLY);
        if (deviceOptions.isTriggerInputSupported())
        {
            choices.add(TRIGGER_OPTION_BASIC_OR_TRIG_IN);
            if (deviceOptions.isAdvancedTriggerSupported())
                choices.add(TRIGGER_OPTION_ADVANCED_OR_TRIG_IN);
            choices.add(TRIGGER_OPTION_TRIG_IN_ONLY);
        }
        return choices;
    }

    public static Vector getTrigOutModeChoices(DeviceOptions deviceOptions)
    {
        Vector choices = new Vector();
        // Two choices always, and four when trigger input is supported.
        choices.add(TRIG_OUT_OPTION_DISABLED);
        choices.add(TRIG_OUT_OPTION_TRIGGER_ONLY);
        if (deviceOptions.isTriggerInputSupported())
        {
            choices.add(TRIG_OUT_OPTION_TRIG_IN_ONLY);
            choices.add(TRIG_OUT_OPTION_TRIGGER_OR_TRIG_IN);
        }
        return choices;
    }

    public static boolean isAdvancedTriggerMode(String s)
    {
        // Exact, case-sensitive match, unlike isBasicCaptureMode.
        return s.equals(TRIGGER_OPTION_ADVANCED_ONLY) || s.equals(TRIGGER_OPTION_ADVANCED_OR_TRIG_IN);
    }

    public static boolean isTrigInModeValue(String s)
    {
        // Case-sensitive. It accepts values from both the trigger-mode and trig-out lists, since
        // TRIG_IN_ONLY is the same string in both sets of constants.
        return s.equals(TRIGGER_OPTION_TRIG_IN_ONLY) || s.equals(TRIGGER_OPTION_BASIC_OR_TRIG_IN) || s.equals(TRIGGER_OPTION_ADVANCED_OR_TRIG_IN) || s.equals(TRIGGER_OPTION_TRIG_IN_ONLY) || s.equals(TRIG_OUT_OPTION_TRIGGER_OR_TRIG_IN);
    }

    /**
     * Upper-case forms; getState returns a different casing.
     */
    public static final String STATE_IDLE = "IDLE";
    public static final String STATE_PRE_TRIGGER_CAPTURE = "PRE-TRIGGER CAPTURE";
    public static final String STATE_POST_TRIGGER_CAPTURE = "POST-TRIGGER CAPTURE";
    public static final String STATE_WAITING_FOR_TRIGGER = "WAITING FOR TRIGGER";
    public static final String STATE_FULL = "FULL";
    public static final String TRIGGER_OPTION_BASIC_ONLY = "BASIC_ONLY";
    public static final String TRIGGER_OPTION_ADVANCED_ONLY = "ADVANCED_ONLY";
    public static final String TRIGGER_OPTION_BASIC_OR_TRIG_IN = "BASIC_OR_TRIG_IN";
    public static final String TRIGGER_OPTION_ADVANCED_OR_TRIG_IN = "ADVANCED_OR_TRIG_IN";
    public static final String TRIGGER_OPTION_TRIG_IN_ONLY = "TRIG_IN_ONLY";
    /**
     * TRIG_OUT_OPTION_TRIG_IN_ONLY equals TRIGGER_OPTION_TRIG_IN_ONLY, so the string alone does
     * not tell which list it came from.
     */
    public static final String TRIG_OUT_OPTION_DISABLED = "DISABLED";
    public static final String TRIG_OUT_OPTION_TRIGGER_ONLY = "TRIGGER_ONLY";
    public static final String TRIG_OUT_OPTION_TRIG_IN_ONLY = "TRIG_IN_ONLY";
    public static final String TRIG_OUT_OPTION_TRIGGER_OR_TRIG_IN = "TRIGGER_OR_TRIG_IN";
    public static final String CAPTURE_MODE_BASIC = "BASIC";
    public static final String CAPTURE_CONDITION_ALWAYS = "ALWAYS";
    public static final String CAPTURE_CONDITION_TRANSITIONAL = "TRANSITIONAL";
    public static final String OPERATOR_AND = "AND";
    public static final String OPERATOR_NAND = "NAND";
    public static final String OPERATOR_OR = "OR";
    public static final String OPERATOR_NOR = "NOR";
    /**
     * Property keys use the CONTROL. prefix, while the flags read by isTsmFlagSet use STATUS.
     */
    public static final String PROP_TRIGGER_MODE = "CONTROL.TRIGGER_MODE";
    public static final String PROP_TRIG_OUT_MODE = "CONTROL.TRIG_OUT_MODE";
    public static final String PROP_DATA_DEPTH = "CONTROL.DATA_DEPTH";
    public static final String PROP_TRIGGER_CONDITION = "CONTROL.TRIGGER_CONDITION";
    public static final String PROP_CAPTURE_CONDITION = "CONTROL.CAPTURE_CONDITION";
    public static final String PROP_TRIGGER_POSITION = "CONTROL.TRIGGER_POSITION";
    public static final String PROP_WINDOW_COUNT = "CONTROL.WINDOW_COUNT";
    public static final String PROP_CAPTURE_MODE = "CONTROL.CAPTURE_MODE";
    public static final String PROP_TSM_FILE = "CONTROL.TSM_FILE";
}
