/*
 * Read-only view of a utilization summary protobuf message, shared by the message and its builder
 * through MessageOrBuilder. Besides a version and a description string, it covers twelve resource
 * kinds, from FF and LUT through PCIE and URAM. Each kind has an integer utilization and total,
 * float versions of both, and a percent. BUFG and GT also carry a type string. Every value has a
 * hasX check beside its getter, and every string also has a ByteString accessor.
 */
package ui.views.utilization.project;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UtilizationSummaryOrBuilder extends MessageOrBuilder {
    /**
     * Version's getters sit at the end of the interface rather than next to this check;
     * declaration order in a Java interface has no effect on behavior.
     */
    boolean hasVersion();

    boolean hasDescription();

    /**
     * Returns the description as a Java String, while getDescriptionBytes gives the same field as
     * a ByteString.
     */
    String getDescription();

    ByteString
    getDescriptionBytes();

    /**
     * Each resource group repeats one pattern: integer utilization, its float twin, integer total,
     * float total, then percent. Every one of these has its own has check.
     */
    boolean hasFFUtilization();

    int getFFUtilization();

    /**
     * The float variant has its own presence check, so it can be set while the integer one is not,
     * and callers need to test each one separately.
     */
    boolean hasFFUtilizationFloat();

    float getFFUtilizationFloat();

    boolean hasFFTotal();

    int getFFTotal();

    boolean hasFFTotalFloat();

    float getFFTotalFloat();

    boolean hasFFPercent();

    /**
     * Percent is a value of its own here; this interface does not derive it from utilization and
     * total.
     */
    float getFFPercent();

    boolean hasLUTUtilization();

    int getLUTUtilization();

    boolean hasLUTUtilizationFloat();

    float getLUTUtilizationFloat();

    boolean hasLUTTotal();

    int getLUTTotal();

    boolean hasLUTTotalFloat();

    float getLUTTotalFloat();

    boolean hasLUTPercent();

    float getLUTPercent();

    /**
     * Memory LUT forms its own group, separate from the LUT group above, and has the same five
     * values.
     */
    boolean hasMemoryLUTUtilization();

    int getMemoryLUTUtilization();

    boolean hasMemoryLUTUtilizationFloat();

    float getMemoryLUTUtilizationFloat();

    boolean hasMemoryLUTTotal();

    int getMemoryLUTTotal();

    boolean hasMemoryLUTTotalFloat();

    float getMemoryLUTTotalFloat();

    boolean hasMemoryLUTPercent();

    float getMemoryLUTPercent();

    boolean hasIOUtilization();

    int getIOUtilization();

    boolean hasIOUtilizationFloat();

    float getIOUtilizationFloat();

    boolean hasIOTotal();

    int getIOTotal();

    boolean hasIOTotalFloat();

    float getIOTotalFloat();

    boolean hasIOPercent();

    float getIOPercent();

    boolean hasBRAMUtilization();

    int getBRAMUtilization();

    boolean hasBRAMUtilizationFloat();

    float getBRAMUtilizationFloat();

    boolean hasBRAMTotal();

    int getBRAMTotal();

    boolean hasBRAMTotalFloat();

    float getBRAMTotalFloat();

    boolean hasBRAMPercent();

    float getBRAMPercent();

    boolean hasDSP48Utilization();

    int getDSP48Utilization();

    boolean hasDSP48UtilizationFloat();

    float getDSP48UtilizationFloat();

    boolean hasDSP48Total();

    int getDSP48Total();

    boolean hasDSP48TotalFloat();

    float getDSP48TotalFloat();

    boolean hasDSP48Percent();

    float getDSP48Percent();

    boolean hasBUFGUtilization();

    int getBUFGUtilization();

    boolean hasBUFGUtilizationFloat();

    float getBUFGUtilizationFloat();

    boolean hasBUFGTotal();

    int getBUFGTotal();

    boolean hasBUFGTotalFloat();

    float getBUFGTotalFloat();

    boolean hasBUFGPercent();

    float getBUFGPercent();

    /**
     * Only BUFG and GT carry a type string alongside their counts.
     */
    boolean hasBUFGType();

    String getBUFGType();

    ByteString
    getBUFGTypeBytes();

    boolean hasMMCMUtilization();

    int getMMCMUtilization();

    boolean hasMMCMUtilizationFloat();

    float getMMCMUtilizationFloat();

    boolean hasMMCMTotal();

    int getMMCMTotal();

    boolean hasMMCMTotalFloat();

    float getMMCMTotalFloat();

    boolean hasMMCMPercent();

    float getMMCMPercent();

    boolean hasPLLUtilization();

    int getPLLUtilization();

    boolean hasPLLUtilizationFloat();

    float getPLLUtilizationFloat();

    boolean hasPLLTotal();

    int getPLLTotal();

    boolean hasPLLTotalFloat();

    float getPLLTotalFloat();

    boolean hasPLLPercent();

    float getPLLPercent();

    boolean hasGTUtilization();

    int getGTUtilization();

    boolean hasGTUtilizationFloat();

    float getGTUtilizationFloat();

    boolean hasGTTotal();

    int getGTTotal();

    boolean hasGTTotalFloat();

    float getGTTotalFloat();

    boolean hasGTPercent();

    float getGTPercent();

    /**
     * GT's type string mirrors BUFG's and has the usual pair of String and ByteString accessors.
     */
    boolean hasGTType();

    String getGTType();

    ByteString
    getGTTypeBytes();

    boolean hasPCIEUtilization();

    int getPCIEUtilization();

    boolean hasPCIEUtilizationFloat();

    float getPCIEUtilizationFloat();

    boolean hasPCIETotal();

    int getPCIETotal();

    boolean hasPCIETotalFloat();

    float getPCIETotalFloat();

    boolean hasPCIEPercent();

    float getPCIEPercent();

    /**
     * URAM closes the twelve resource groups and follows the same five-value pattern.
     */
    boolean hasURAMUtilization();

    int getURAMUtilization();

    boolean hasURAMUtilizationFloat();

    float getURAMUtilizationFloat();

    boolean hasURAMTotal();

    int getURAMTotal();

    boolean hasURAMTotalFloat();

    float getURAMTotalFloat();

    boolean hasURAMPercent();

    float getURAMPercent();

    /**
     * Pairs with hasVersion at the top of the interface and returns the version text, while
     * getVersionBytes gives the ByteString form.
     */
    String getVersion();

    ByteString
    getVersionBytes();
}
