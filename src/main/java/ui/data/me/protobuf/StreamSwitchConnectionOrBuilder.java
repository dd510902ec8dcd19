/*
 * Read access to a stream switch connection's source and destination ports, each with a presence
 * check and an OrBuilder view.
 */
package ui.data.me.protobuf;

public interface StreamSwitchConnectionOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasSrc();

    ME$MEStreamSwitchPort getSrc();

    StreamSwitchPortOrBuilder getSrcOrBuilder();

    boolean hasDst();

    ME$MEStreamSwitchPort getDst();

    StreamSwitchPortOrBuilder getDstOrBuilder();
}
