/*
 * Selects which side of a dimension change is checked: arrival, departure or both.
 */
package com.galvevo.nomoportals.util;

public enum TeleportRestrictionMode {
    IN, OUT, BOTH
}
