/*
 * Names the primitive group ids that the code compares against. Each constant reads its integer
 * from an archutilsi getter when the enum initialises, so loading the enum calls native code.
 * getID returns that integer, which isLogicGroup checks against getInstanceGroupType results and
 * which sets NUM_GROUPS_ID.
 */
package ui.data.ahier;

import ui.data.floorplan.archutilsi;

public enum PrimGroupId {
    LUT (archutilsi.get_PrimGroup_PG_LUT()),
    REG (archutilsi.get_PrimGroup_PG_REG()),
    CARRY (archutilsi.get_PrimGroup_PG_CARRY()),
    BLOCK_MEMORY (archutilsi.get_PrimGroup_PG_BLOCK_MEMORY()),
    BLOCK_ARITHMETIC (archutilsi.get_PrimGroup_PG_BLOCK_ARITHMETIC()),
    CLOCK (archutilsi.get_PrimGroup_PG_CLOCK()),
    IO (archutilsi.get_PrimGroup_PG_IO()),
    DISTRI_MEMORY (archutilsi.get_PrimGroup_PG_DISTRI_MEMORY()),
    SPECIALIZED_RESOURCE (archutilsi.get_PrimGroup_PG_SPECIALIZED_RESOURCE()),
    PR_BUS_MACRO (archutilsi.get_PrimGroup_PG_PR_BUS_MACRO()),
    OTHERS (archutilsi.get_PrimGroup_PG_OTHERS()),
    NUM_GROUPS (archutilsi.get_PrimGroup_PG_NUM_GROUPS()),
    US_CLB (archutilsi.get_PrimGroup_PG_US_CLB()),
    US_LUT(ui.data.floorplan.archutilsi.get_PrimGroup_PSG_US_LUT());

    int m_id;

    private PrimGroupId(int id) {
        m_id = id;
    }

    public int getID() {
        return m_id;
    }

}
