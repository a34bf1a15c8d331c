/*
 * Declares an empty public final class with no members.
 */
package com.zennerex.tvoslauncher;

public final class MainActivity$$ExternalSyntheticBackport0 {
}
