/*
 * Lists the phases of a design flow (no sources, ready, synthesis, implementation, bitstream),
 * each with a display caption, an ordering index and a resource. Predicate methods sort each state
 * into stale, failed, completed or running, and isSameStageAs groups states by flow step. isBefore
 * and isAfter order states by their index and never by their declaration order.
 */
package ui.views.flow;

import ui.data.design.DesignKind;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey;
import ui.utils.Strings;

public enum DesignState implements ResourceHolder {
  /**
   * Indexes jump from 2 to 7, so they are not ordinals. For example, READY (2) isBefore
   * SYNTH_RUNNING (7) is true.
   */
  NONE("Unknown", 0, PAResourceKey.DesignState_NONE),
  NOT_READY("No Sources Loaded", 1, PAResourceKey.DesignState_NOT_READY),
  READY("Ready", 2, PAResourceKey.DesignState_READY),
  SYNTH_RUNNING("Synthesizing", 7, PAResourceKey.DesignState_SYNTH_RUNNING),
  SYNTH_FAILED("Synthesis Failed", 8, PAResourceKey.DesignState_SYNTH_FAILED),
  SYNTHESIZED("Synthesized", 9, PAResourceKey.DesignState_SYNTHESIZED),
  SYNTH_STALE("Synthesis Out-of-date", 10, PAResourceKey.DesignState_SYNTH_STALE),
  IMPL_RUNNING("Implementing", 11, PAResourceKey.DesignState_IMPL_RUNNING),
  IMPL_FAILED("Implementation Failed", 12, PAResourceKey.DesignState_IMPL_FAILED),
  IMPLEMENTED("Implemented", 13, PAResourceKey.DesignState_IMPLEMENTED),
  IMPL_STALE("Implementation Out-of-date", 14, PAResourceKey.DesignState_IMPL_STALE),
  SYNTH_IMPL_STALE("Synthesis & Implementation Out-of-date", 15, PAResourceKey.DesignState_SYNTH_IMPL_STALE),
  BITGEN_RUNNING("Generating Bitstream", 16, PAResourceKey.DesignState_BITGEN_RUNNING),
  BITGEN_FAILED("Bitstream Generation Failed", 17, PAResourceKey.DesignState_BITGEN_FAILED),
  BITGEN_DONE("Bitstream Generated", 18, PAResourceKey.DesignState_BITGEN_DONE),
  BITGEN_STALE("Generated Bitstream Out-of-date", 19, PAResourceKey.DesignState_BITGEN_STALE);

  private String m_caption;
  /**
   * Ordering key read by isBefore and isAfter; the gaps in its values carry no meaning inside this
   * enum.
   */
  private int m_index;
  private HResource m_resource;

  /**
   * The resource is stored through setResource, so later swaps and initial assignment use the same
   * path.
   */
  DesignState(String par, int index, HResource r) {
    m_caption = par;
    m_index = index;
    setResource(r);
  }

  public String getCaption() {
    return m_caption;
  }

  public boolean isStale() {
    switch (this) {
      case SYNTH_STALE:
      case IMPL_STALE:
      case SYNTH_IMPL_STALE:
      case BITGEN_STALE:
        return true;
      default:
        return false;
    }
  }

  public boolean isFailed() {
    switch (this) {
      case SYNTH_FAILED:
      case IMPL_FAILED:
      case BITGEN_FAILED:
        return true;
      default:
        return false;
    }
  }

  /**
   * READY counts as completed even though no run has happened yet. NOT_READY and NONE do not
   * count.
   */
  public boolean isCompleted() {
    switch (this) {
      case READY:
      case SYNTHESIZED:
      case IMPLEMENTED:
      case BITGEN_DONE:
        return true;
      default:
        return false;
    }
  }

  public boolean isRunning() {
    switch (this) {
      case SYNTH_RUNNING:
      case IMPL_RUNNING:
      case BITGEN_RUNNING:
        return true;
      default:
        return false;
    }
  }

  /**
   * RTL designs always need synthesis, whatever the state. GATE designs need it unless the state
   * is in the synthesis stage: GATE at SYNTH_STALE gives false, while GATE at IMPLEMENTED gives
   * true. Any other kind gives false.
   */
  public boolean needsSynthesis(DesignKind kind) {
    if (kind.equals(DesignKind.RTL))
      return true;
    // a gate design needs synthesis unless it is already in the synthesis stage.
    else if (kind.equals(DesignKind.GATE) && !isSameStageAs(SYNTHESIZED))
      return true;
    return false;
  }

  /**
   * Strict comparison: two states with the same index are neither before nor after each other.
   */
  public boolean isBefore(DesignState stat) {
    return m_index < stat.m_index;
  }

  public boolean isAfter(DesignState stat) {
    return m_index > stat.m_index;
  }

  /**
   * Matches two states if they belong to the same four-state group (synthesis, implementation or
   * bitstream) or are both READY/NOT_READY. NONE matches nothing, not even itself.
   */
  public boolean isSameStageAs(DesignState stat) {
    switch (this) {
    case SYNTH_STALE:
    case SYNTH_FAILED:
    case SYNTHESIZED:
    case SYNTH_RUNNING:
      return stat == SYNTH_RUNNING || stat == SYNTH_FAILED
          || stat == SYNTH_STALE || stat == SYNTHESIZED;
    case IMPL_STALE:
    case IMPL_FAILED:
    case IMPLEMENTED:
    case IMPL_RUNNING:
      return stat == IMPL_RUNNING || stat == IMPL_FAILED || stat == IMPL_STALE
          || stat == IMPLEMENTED;

    case BITGEN_STALE:
    case BITGEN_FAILED:
    case BITGEN_DONE:
    case BITGEN_RUNNING:
      return stat == BITGEN_RUNNING || stat == BITGEN_FAILED
          || stat == BITGEN_STALE || stat == BITGEN_DONE;

    case READY:
    case NOT_READY:
      return stat == NOT_READY || stat == READY;
    }
    return false;
  }

  /**
   * Returns an empty string when Strings.isValid rejects the resource. Otherwise the description
   * comes from the resource.
   */
  public String getDescription() {
    return (!Strings.isValid(m_resource) ? "" : m_resource.getDescription());
  }

  @Override
  public void setResource(HResource resource) {
    m_resource = resource;
  }

  @Override
  public HResource getResource() {
    return m_resource;
  }
}
