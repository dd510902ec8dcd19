/*
 * Read accessors for a PinRef: four optional scalars (pin, target flag, slot and index), each with
 * a presence check.
 */
package ui.data.fed.proto;

import com.google.protobuf.MessageOrBuilder;

public interface PinRefOrBuilder extends
        MessageOrBuilder {

    boolean hasPin();

    int getPin();

    boolean hasTargetFlag();

    long getTargetFlag();

    boolean hasSlot();

    int getSlot();

    boolean hasIndex();

    int getIndex();
}
