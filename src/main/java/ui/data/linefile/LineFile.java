/*
 * Owns an HDLFLineFile object exposing its line number, file name, validity and encrypted flag.
 * getLineFile builds an empty one and lets HDLFLineFileMgr_getLineFile fill it from the netlist,
 * the element and the project directory. It returns the object on success and null otherwise.
 */
package ui.data.linefile;

import ui.data.Netlist;
import ui.data.ahier.Element2;
import ui.data.common.OwnedNativeObject;
import ui.project.Project;

public class LineFile extends OwnedNativeObject
{
    public LineFile()
    {
        super( metadatai.new_HDLFLineFile(), true );
    }

    @Override
    public void deleteCObject()
    {
        metadatai.delete_HDLFLineFile( m_cPtr );
    }

    public boolean isFileEncrypted()
    {
        return metadatai.HDLFLineFile_isFileEncrypted( m_cPtr );
    }

    public boolean isValid()
    {
        return metadatai.HDLFLineFile_isValid( m_cPtr );
    }

    public int getLine()
    {
        return metadatai.HDLFLineFile_getLine( m_cPtr );
    }

    public String getFileName()
    {
        return metadatai.HDLFLineFile_getFile( m_cPtr );
    }

    public static LineFile getLineFile( Project project,
                                        Netlist netlist,
                                        Element2 element )
    {
        // Created first because the manager call writes into it through its pointer and returns
        // only a success flag, so callers must null-check the result before reading the line or
        // file.
        LineFile lineFile = new LineFile();
        boolean successful = metadatai.HDLFLineFileMgr_getLineFile(
                netlist.getCPtr(),
                element.getUpcastPtr(),
                // an empty directory is passed when the project has none
                project.isProjectDirMissing() ? "" : project.getDirectoryName(),
                lineFile.getCPtr() );
        if( successful )
            return lineFile;
        else
            return null;
    }
}
