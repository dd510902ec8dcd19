/*
 * Holds two text values, each null until it is assigned.
 */
package ui.data.coregen.clockconfig;

class LabelPair {

    public String firstText = null;
    public String secondText = null;

    public LabelPair() {
    }
};
