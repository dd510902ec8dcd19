/*
 * Immutable holder of one library name, which its getter returns unchanged.
 */
package ui.views.editor;

/**
 * The HDL library a file is compiled into, as the editor's hover tips show it.
 */
class LibraryInfo
{
    private final String libraryName;

    LibraryInfo(String libraryName)
    {
        this.libraryName = libraryName;
    }

    /** The library name; empty for a file that is not a source of the project */
    String getLibraryName()
    {
        return libraryName;
    }
}
