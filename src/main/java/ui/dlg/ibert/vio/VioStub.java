/*
 * An empty package-private class with no members and no behaviour.
 */
package ui.dlg.ibert.vio;

class VioStub {}
