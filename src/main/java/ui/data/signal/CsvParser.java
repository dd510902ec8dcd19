/*
 * Wraps an owned native CSV parser created for a floorplan and a design kind, and parseCsv hands a
 * file name to it. The static loadPart reads a part description from a file without needing a
 * parser instance.
 */
package ui.data.signal;

import java.io.File;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.design.DesignKind;
import ui.data.device.DeviceInfo2;

public class CsvParser extends OwnedNativeObject
{
    public CsvParser( Floorplan floorplan, DesignKind usp) {
        super(sigxio.new_CSVParser(floorplan.getCPtr(), usp.m_id), true);
    }

    @Override
    public void deleteCObject() {
        sigxio.delete_CSVParser( m_cPtr);
    }

    public void parseCsv( String csvFileName) {
        sigxio.CSVParser_parseCSV( m_cPtr, csvFileName);
    }
    
    public static DeviceInfo2 loadPart( String fileName)
    {
        // A null name gives a null File, so both a null name and a missing file return null before
        // any native call.
        final File file = fileName != null ? new File( fileName) : null;
        if ( file == null || !file.exists())
            // Only existing files are passed on to native code.
            return null;
        
        final long partInfoCptr = sigxio.CSVParser_getPart( fileName);
        // Zero from the native side means no part could be read, and that is reported as null.
        if ( partInfoCptr == 0)
            return null;
        
        return new DeviceInfo2( partInfoCptr);
    }
}
