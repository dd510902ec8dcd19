/*
 * Plain holder for one IO's name, type and signal strings.
 */
package ui.data.coregen.clockconfig;

class MioRecord {
    public String ioName;

    public String ioType;

    public String ioSignal;
}
