// Stand-in for Cobblemon's event priority (com.cobblemon.mod.common.api.Priority); earlier constants run first.
package com.cobblemon.mod.common.api;

public enum Priority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
