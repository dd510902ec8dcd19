/*
 * Jitter and label read when copying and comparing jitter constraints.
 */
package ui.data.timing.sdc;

public interface SystemJitterSource {
    String getLabel();

    Double getJitter();
}
