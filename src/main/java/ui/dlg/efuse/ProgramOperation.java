/*
 * Names the program option that a dialog validation tip refers to.
 */
package ui.dlg.efuse;

enum ProgramOperation {

    CHECKSUM,
    SVF_ONLY,
    BLANK_CHECK;

}
