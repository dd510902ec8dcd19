/*
 * Holds the per-row state of the source chooser table: the file, its display name and location, an
 * optional design source type, and a chosen library and purpose alongside the ordered sets of
 * choices offered for each.
 */
package ui.dlg.addsource;

import java.io.File;
import java.util.LinkedHashSet;

import ui.data.design.SrcFileType;

class SourceEntry {
    private File file;
    private String m_name;
    private String location;
    private SrcFileType designSource;
    private String library;
    /**
     * The getter returns this live set, and SourceTableModel adds to and clears it in place;
     * LinkedHashSet keeps insertion order and drops duplicate names.
     */
    private LinkedHashSet libraries = new LinkedHashSet();
    private String purpose;
    /**
     * Filled by SourceTableModel.setDefaultPurposes, whose first added value becomes the chosen
     * purpose.
     */
    private LinkedHashSet purposes = new LinkedHashSet();
    private String extra;

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return this.m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public SrcFileType getDesignSource() {
        return this.designSource;
    }

    public void setDesignSource(SrcFileType designSource) {
        this.designSource = designSource;
    }

    public String getLibrary() {
        return this.library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public LinkedHashSet getLibraries() {
        return this.libraries;
    }

    public String getPurpose() {
        return this.purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public LinkedHashSet getPurposes() {
        return this.purposes;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
