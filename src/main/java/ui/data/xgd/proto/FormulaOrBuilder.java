/*
 * Read-only view of a message or its builder. It holds repeated rules and names typed only as
 * MessageOrBuilder, Operand and Option lists, a repeated int codes list, and an optional index int
 * with a presence check.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FormulaOrBuilder
        extends MessageOrBuilder {

    List<MessageOrBuilder> getRulesList();

    MessageOrBuilder getRule(int index);

    int getRuleCount();

    List<? extends Operand> getOperandsList();

    Operand getOperand(int index);

    List<MessageOrBuilder> getNamesList();

    MessageOrBuilder getName(int index);

    int getNameCount();

    List<? extends Option> getOptionsList();

    Option getOption(int index);

    List<Integer> getCodesList();

    int getCodeCount();

    int getCode(int index);

    boolean hasIndex();

    int getIndex();

}
