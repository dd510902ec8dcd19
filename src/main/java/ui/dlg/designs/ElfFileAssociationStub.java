/*
 * Declares an empty package-private class with no members.
 */
package ui.dlg.designs;

class ElfFileAssociationStub {}
