/*
 * Power categories, each constant pairing a numeric id with a display color and an optional
 * resource. The ids come from hapwrutilsi getters and the colors from indexes into the PowerColors
 * singleton, all evaluated once during enum class initialization. fromId maps an id back to a
 * constant, falling back to MAX. getValues lists every id except MAX's. TRANSCEIVER and STATIC get
 * no id from hapwrutilsi; their ids are derived from MAX's, so MAX must stay declared before them.
 * Resources are mutable through setResource, and because enum constants are singletons, a change
 * is seen by every holder of that constant.
 */
package ui.data.power;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey2;

public enum PowerCategory implements PowerCategory3, ResourceHolder {

    /**
     * Every id getter and color lookup runs inside the enum's static initialization, so an
     * exception from any of them makes the whole class fail to load.
     */
    CLOCK(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CLOCK(), PowerColors.getInstance().getColor(4), null),
    /**
     * IO is one of only four constants created with a resource (with QUIESCENT, MAX and
     * TRANSCEIVER); the rest start with null until setResource is called.
     */
    IO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_IO(), PowerColors.getInstance().getColor(0), PAResourceKey2.PowerApi_ON_CHIP_POWER_CONSUMED_BY_USER_IO),
    SIGNAL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL(), PowerColors.getInstance().getColor(5), null),
    SIGNAL_DATA(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL_DATA(), PowerColors.getInstance().getColor(7), null),
    SIGNAL_CE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL_CE(), PowerColors.getInstance().getColor(29), null),
    SIGNAL_SR(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL_SR(), PowerColors.getInstance().getColor(30), null),
    LOGIC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_LOGIC(), PowerColors.getInstance().getColor(21), null),
    BRAMS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_BRAMS(), PowerColors.getInstance().getColor(26), null),
    URAM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_URAM(), PowerColors.getInstance().getColor(36), null),
    DSPS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_DSPS(), PowerColors.getInstance().getColor(25), null),
    CLKMGR(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CLKMGR(), PowerColors.getInstance().getColor(27), null),

    /**
     * Color indexes are not unique: HARD_IP reuses URAM's 36, and CMAC and QUIESCENT_PL reuse
     * LOGIC's 21, so color alone cannot identify a category.
     */
    HARD_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HARD_IP(), PowerColors.getInstance().getColor(36), null),
    ILKN(hapwrutilsi.get_HAPWRAnalysisAPI_PT_ILKN(), PowerColors.getInstance().getColor(31), null),
    CMAC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CMAC(), PowerColors.getInstance().getColor(21), null),
    VCU(hapwrutilsi.get_HAPWRAnalysisAPI_PT_VCU(), PowerColors.getInstance().getColor(37), null),
    FE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_FE(), PowerColors.getInstance().getColor(38), null),
    HSAMS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HSAMS(), PowerColors.getInstance().getColor(43), null),
    HSADC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HSADC(), PowerColors.getInstance().getColor(42), null),
    HSDAC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HSDAC(), PowerColors.getInstance().getColor(40), null),
    HBM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HBM(), PowerColors.getInstance().getColor(45), null),
    NOC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_NOC(), PowerColors.getInstance().getColor(47), null),
    AIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_AIE(), PowerColors.getInstance().getColor(48), null),
    DDRMC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_DDRMC(), PowerColors.getInstance().getColor(49), null),
    SYSMON(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SYSMON(), PowerColors.getInstance().getColor(28), null),

    /**
     * Each PCIE constant uses the same color index as its plain counterpart below, for example
     * GTXE2_PCIE and GTXE2 both use 24, and GTYE4_PCIE and GTYE4 both use 35.
     */
    GTXE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTXE2_PCIE(), PowerColors.getInstance().getColor(24), null),
    GTPE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTPE2_PCIE(), PowerColors.getInstance().getColor(10), null),
    GTHE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE2_PCIE(), PowerColors.getInstance().getColor(11), null),
    GTZE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTZE2_PCIE(), PowerColors.getInstance().getColor(28), null),
    GTHE3_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE3_PCIE(), PowerColors.getInstance().getColor(32), null),
    GTYE3_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE3_PCIE(), PowerColors.getInstance().getColor(33), null),
    GTHE4_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE4_PCIE(), PowerColors.getInstance().getColor(34), null),
    GTYE4_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE4_PCIE(), PowerColors.getInstance().getColor(35), null),

    GTXE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTXE2(), PowerColors.getInstance().getColor(24), null),
    GTPE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTPE2(), PowerColors.getInstance().getColor(10), null),
    GTHE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE2(), PowerColors.getInstance().getColor(11), null),
    GTZE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTZE2(), PowerColors.getInstance().getColor(28), null),
    GTHE3(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE3(), PowerColors.getInstance().getColor(32), null),
    GTYE3(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE3(), PowerColors.getInstance().getColor(33), null),
    GTHE4(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE4(), PowerColors.getInstance().getColor(34), null),
    GTYE4(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE4(), PowerColors.getInstance().getColor(35), null),
    /**
     * GTM shares color index 47 with NOC.
     */
    GTM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTM(), PowerColors.getInstance().getColor(47), null),
    MMCM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MMCM(), PowerColors.getInstance().getColor(12), null),
    PLL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PLL(), PowerColors.getInstance().getColor(13), null),
    PHASER(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASER(), PowerColors.getInstance().getColor(14), null),
    PHASERREF(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASERREF(), PowerColors.getInstance().getColor(15), null),
    PHASERCTRL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASERCTRL(), PowerColors.getInstance().getColor(16), null),
    INFIFO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_INFIFO(), PowerColors.getInstance().getColor(17), null),
    OUTFIFO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_OUTFIFO(), PowerColors.getInstance().getColor(18), null),
    PHASERIN(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASERIN(), PowerColors.getInstance().getColor(19), null),
    PHASEROUT(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASEROUT(), PowerColors.getInstance().getColor(20), null),

    MCB_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MCB_IP(), PowerColors.getInstance().getColor(6), null),
    PPC_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PPC_IP(), PowerColors.getInstance().getColor(22), null),
    TEMAC_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_TEMAC_IP(), PowerColors.getInstance().getColor(23), null),
    PCIE_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PCIE_IP(), PowerColors.getInstance().getColor(9), null),
    XADC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_XADC(), PowerColors.getInstance().getColor(8), null),

    /**
     * All seven PS7 and PS8 constants use color index 31, which ILKN also uses.
     */
    PS7(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7(), PowerColors.getInstance().getColor(31), null),
    PT_PS7_PROCESSOR(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_PROCESSOR(), PowerColors.getInstance().getColor(31), null),
    PT_PS7_MEMORY(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_MEMORY(), PowerColors.getInstance().getColor(31), null),
    PT_PS7_IO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_IO(), PowerColors.getInstance().getColor(31), null),
    PT_PS7_PLL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_PLL(), PowerColors.getInstance().getColor(31), null),
    PT_PS7_AXI(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_AXI(), PowerColors.getInstance().getColor(31), null),
    PS8(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS8(), PowerColors.getInstance().getColor(31), null),

    /**
     * TOTAL is the only constant whose color is the fixed Color.white rather than a PowerColors
     * entry.
     */
    TOTAL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_TOTAL(), Color.white, null),

    QUIESCENT_PL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT_PL(), PowerColors.getInstance().getColor(21), null),
    QUIESCENT_PS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT_PS(), PowerColors.getInstance().getColor(18), null),
    QUIESCENT_HBM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT_HBM(), PowerColors.getInstance().getColor(46), null),
    /**
     * STATIC, declared below, reuses QUIESCENT's color index 2.
     */
    QUIESCENT(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT(), PowerColors.getInstance().getColor(2), PAResourceKey2.PowerApi_TRANSISTOR_LEAKAGE_POWER_DISSIPATED),
    /**
     * MAX is the fallback of fromId and the one constant left out of getValues; its id also
     * anchors the two constants after it.
     */
    MAX(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MAX(), PowerColors.getInstance().getColor(3), PAResourceKey2.PowerApi_ON_CHIP_POWER_CONSUMED_BY_EACH_TYPE),
    /**
     * The id is derived rather than fetched: if hapwrutilsi reports MAX's id as 60, TRANSCEIVER
     * gets 61 and STATIC 62. Reading MAX.getID() here works only because MAX is already
     * constructed. If some hapwrutilsi id happened to equal one of these, fromId would return
     * whichever constant is declared first.
     */
    TRANSCEIVER(MAX.getID() + 1, PowerColors.getInstance().getColor(1), PAResourceKey2.PowerApi_ON_CHIP_POWER_CONSUMED_BY_MGTS),
    STATIC(MAX.getID() + 2, PowerColors.getInstance().getColor(2), null);

    /**
     * Package access and not final, unlike the other two fields, so classes in ui.data.power can
     * read or reassign it without getID; fromId and getValues read it directly.
     */
    int m_id;
    private Color m_color;
    /**
     * Mutable state on a shared singleton: a setResource call changes what getResource returns for
     * every user of that constant.
     */
    private HResource m_resource;

    PowerCategory(int iID, Color color, HResource hResource) {
        this.m_id = iID;
        this.m_color = color;
        this.m_resource = hResource;
    }

    // Falls back to MAX when no category has the given id
    public static PowerCategory fromId(int i) {
        // Linear scan in declaration order, so the first constant with a matching id wins. An
        // unknown id such as -1 yields MAX, which looks the same as asking for MAX's own id.
        PowerCategory[] values = values();
        int length = values.length;
        for (int index = 0; index < length; index++) {
            PowerCategory constant = values[index];
            if (constant.m_id == i) {
                return constant;
            }
        }
        return MAX;
    }

    /**
     * Builds a new raw List of Integer ids on each call, in declaration order, omitting only MAX;
     * TRANSCEIVER and STATIC are included, so callers may modify the result freely.
     */
    public static List getValues() {
        List arrayList = new ArrayList();
        for (PowerCategory constant : values()) {
            // Identity comparison is enough here because each enum constant exists exactly once.
            if (constant != MAX) {
                arrayList.add(Integer.valueOf(constant.m_id));
            }
        }
        return arrayList;
    }

    @Override
    public int getID() {
        // Also called from the TRANSCEIVER and STATIC initializers, before the enum finishes
        // initializing.
        return this.m_id;
    }

    @Override // ui.frmwork.resource.ResourceHolder
    public HResource getResource() {
        return this.m_resource;
    }

    @Override // ui.frmwork.resource.ResourceHolder
    public void setResource(HResource hResource) {
        this.m_resource = hResource;
    }

    @Override
    public Color getColor() {
        // Fixed at construction; there is no setter, unlike the resource.
        return this.m_color;
    }
}
