package com.lanrilio.climateforce.agrodealer.ui.home;

/**
 * Empty class with no members.
 */
public final class AgrodealerHomeFragment$$ExternalSyntheticBackport0 {
}
