/*
 * Wraps a native timing configuration that holds three indexed lists: header, settings and
 * corners. Each list has a count and row-based getters that forward to timingi. Only the header
 * list is exposed through EntryTable, so a table built over this object shows header rows, not
 * settings or corners.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

public class TimerSettings extends NativeObject implements EntryTable
{
   public TimerSettings(long cPtr)
   {
      super(cPtr);
   }

   //--------------------------------------------------------------------------

   @Override
   public int getEntryCount()         {return getHeaderCount();             }
   /**
    * Entry rows map one-to-one onto header rows, so the same row index works for both the name and
    * the value.
    */
   @Override
   public String getEntryName(int row) { return getHeaderName(row);          }
   @Override
   public String getEntryValue(int row) { return getHeaderValue(row);        }

   //--------------------------------------------------------------------------

   public boolean hasHeader()                    { return timingi.RConfigTiming_hasHeader(       m_cPtr   ); }
   public int     getHeaderCount()               { return timingi.RConfigTiming_headerCount(     m_cPtr   ); }
   public String  getHeaderName(int row)         { return timingi.RConfigTiming_headerName(      m_cPtr, row); }
   public String  getHeaderValue(int row)        { return timingi.RConfigTiming_headerVal(       m_cPtr, row); }
   
   /**
    * Settings use their own count and row indexes, separate from the header rows.
    */
   public int     getSettingCount()              { return timingi.RConfigTiming_settingCount(    m_cPtr   ); }
   public String  getSettingName(int row)        { return timingi.RConfigTiming_settingName(     m_cPtr, row); }
   public String  getSettingValue(int row)       { return timingi.RConfigTiming_settingVal(      m_cPtr, row); }
   
   public boolean isMultiCorner()                { return timingi.RConfigTiming_multiCorner(     m_cPtr   ); }
   
   /**
    * Rows index corners, and each corner row gives a name plus separate getCornerMaxPA and
    * getCornerMinPA strings.
    */
   public int     getCornerCount()               { return timingi.RConfigTiming_cornerCount(     m_cPtr   ); }
   public String  getCornerName(int row)         { return timingi.RConfigTiming_cornerName(      m_cPtr, row); }
   public String  getCornerMaxPA(int row)        { return timingi.RConfigTiming_cornerMaxPA(     m_cPtr, row); }
   public String  getCornerMinPA(int row)        { return timingi.RConfigTiming_cornerMinPA(     m_cPtr, row); }

   public void    saveResults(String path)       { timingi.RConfigTiming_saveResults(            m_cPtr, path); }
   public void    setName(String name)           { timingi.RConfigTiming_setName(                m_cPtr, name); }
}
