/*
 * Read view of max-fanout values, used when copying and comparing.
 */
package ui.data.timing.sdc;

public interface MaxFanoutSource {
    String getLabel();
    Float getFanout();
    String getFanoutString();
    String getText();
}
