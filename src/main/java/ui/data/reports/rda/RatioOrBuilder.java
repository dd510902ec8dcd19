/*
 * Reads one optional float ratio; hasRatio tells set from default.
 */
package ui.data.reports.rda;

public interface RatioOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasRatio();

    float getRatio();
}
