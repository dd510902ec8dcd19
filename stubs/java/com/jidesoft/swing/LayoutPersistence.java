package com.jidesoft.swing;

/*
 * Stand-in for com.jidesoft.swing.LayoutPersistence of the commercial component suite, which Maven
 * Central does not serve. Saves and restores the layout of a window part, as bytes, in a file or in
 * the user preferences.
 */
public interface LayoutPersistence {
    void setUsePref(boolean usePref);

    boolean isUsePref();

    String getLayoutDirectory();

    void setLayoutDirectory(String directory);

    void setXmlFormat(boolean xmlFormat);

    void beginLoadLayoutData();

    void loadLayoutData();

    void loadLayoutDataFromFile(String fileName);

    boolean isLoadDataSuccessful();

    void saveLayoutDataAs(String fileName);

    byte[] getLayoutRawData();

    void setLayoutRawData(byte[] data);

    void resetToDefault();
}
