/*
 * Holds one visible fuse bit for the register table: its name, position, description, whether it
 * is set, and its default taken from isSetInNky.
 */
package ui.dlg.ibert;

import ui.data.labtools.hwconfig.EfuseRegDetails;

class BitEntry {
    private String m_name;
    private int m_pos;
    private String desc;
    boolean set;
    private boolean defaultValue;
    private final boolean writable;

    public BitEntry(EfuseRegDetails data) {
        this.m_name = data.getName();
        this.m_pos = data.getBitPosition();
        this.desc = data.getDescription();
        this.set = data.isProgrammed();
        this.defaultValue = data.isSetInNky();
        // A bit already programmed starts set and is never writable, so setSet cannot clear it.
        this.writable = !this.set;
    }

    public String getName() {
        return this.m_name;
    }

    public int getPos() {
        return this.m_pos;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean isSet() {
        return this.set;
    }

    public boolean isWritable() {
        return this.writable;
    }

    public void setSet(boolean selected) {
        if (this.writable) {
            this.set = selected;
        }

    }

    public boolean isDefault() {
        return this.defaultValue;
    }
}
