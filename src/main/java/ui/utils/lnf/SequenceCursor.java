/*
 * Steps an index through a frame sequence for cycleCount cycles, counting one cycle each time the
 * last frame is reached.
 */
package ui.utils.lnf;

import java.awt.Rectangle;

class SequenceCursor
{
	int              state;
	int              type;
	int              index;
	String[]         frames;
	Rectangle        bounds;
	long             cycleCount;
	long             cyclesDone;

	SequenceCursor()
	{
		state = -1;
		type = 0;
		index = 0;

		cycleCount = 0;
		cyclesDone = 0;
	}

	boolean next()
	{
		// E.g. with three frames and cycleCount 1, index goes to 1, then to 2 with the cycle
		// counted, and then next returns false.
		if (cycleCount == 0 || cyclesDone == cycleCount || frames.length == 1)
			return false;

		index++;

		if (index == frames.length - 1)
		{
			cyclesDone++;
		}
		else if (index == frames.length)
		{
			index = 0;
		}

		return true;
	}

	void reset()
	{
		index = 0;
		cyclesDone = 0;
	}

	boolean isComplete()
	{
		return cycleCount == cyclesDone;
	}
}
