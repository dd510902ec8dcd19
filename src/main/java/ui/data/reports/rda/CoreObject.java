/*
 * Read-only view over a repeated CoregenObject group and a repeated SelectionOrBuilder group, each
 * read as a List or by index.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CoreObject extends MessageOrBuilder {

	List outputs();

	CoregenObject outputs(int index);

	int number3();

	List list4();

	SelectionOrBuilder for2(int index);
}
