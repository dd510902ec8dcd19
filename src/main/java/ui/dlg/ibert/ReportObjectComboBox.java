/*
 * Combo box that lists the project's enabled source files for a lab device and selects the one
 * whose absolute path matches the device's design file. When there are no enabled files it shows a
 * single text entry instead, and when files exist but none matches it appends and selects an empty
 * entry.
 */
package ui.dlg.ibert;

import java.awt.Dimension;
import java.io.File;
import java.util.Iterator;

import ui.data.design.SourceFile;
import ui.data.labtools.LabDevice;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.swing.combobox.HComboBox;

public class ReportObjectComboBox extends HComboBox {

    private boolean foundInProject = false;

    private Project m_project;

    public ReportObjectComboBox(Project project, HResource resource) {
        super(resource);
        m_project = project;
    }

    public void populateFor(LabDevice device) {
        SourceFile matchingFile = null;
        String reportFileName = device.getHwDesignFile();
        // An empty design file name means there is no file to match.
        File reportFile = reportFileName.length() > 0 ? new File(reportFileName) : null;
        removeAllItems();
        foundInProject = false;
        Iterable sourceFileList = m_project.getDesignMgr().getDefaultSrcSet().getSourceFiles();
        for (Iterator i = sourceFileList.iterator(); i.hasNext();) {
            SourceFile file = (SourceFile) i.next();
            if (file.isEnabled()) {
                if (reportFile != null && file.getFile().getAbsolutePath().equals(reportFile.getAbsolutePath())) {
                    matchingFile = file;
                }
                addItem(file);
                foundInProject = true;
            }
        }
        if (!foundInProject) {
            addItem("Not found in project");
        }
        // getSelectedItem is not null here, because a match means at least one file was added and
        // the combo selects the first item added.
        if (matchingFile != null && !getSelectedItem().equals(matchingFile)) {
            setSelectedItem(matchingFile);
        }
        if (matchingFile == null && foundInProject) {
            addItem("");
            setSelectedItem("");
        }
    }

    @Override
    protected HIcon getIconForObject(Object obj) {
        if (obj instanceof SourceFile) {
            return HIcon.REPORT_OBJECT;
        }
        return null;
    }

    /**
     * Widened by 20 pixels beyond the superclass size.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        return new Dimension(dim.width + 20, dim.height);
    }

    /**
     * True only when the last populateFor found at least one enabled source file.
     */
    public boolean isFoundInProject() {
        return foundInProject;
    }
}
