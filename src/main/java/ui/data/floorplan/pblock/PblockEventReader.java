/*
 * Keeps a pblock event's native data address and turns it into a PBlockIter over the blocks that
 * the event names.
 */
package ui.data.floorplan.pblock;

import ui.data.floorplan.phier;

/**
 * Reads the pblocks carried by a pblock event: the event's data pointer is handed in, and the
 * engine walks the blocks it names.
 */
public class PblockEventReader
{
  private final long m_cPtr;

  public PblockEventReader(long cPtr)
  {
    m_cPtr = cPtr;
  }

  /** The pblocks of the event, in the engine's order. */
  public PBlockIter blockIterator()
  {
    // Every call asks for a new native iterator, so each call starts a fresh walk from the first
    // block.
    return new PBlockIter(phier.PblockEventReader_blockIterator(m_cPtr), null);
  }
}
