// Stand-in for CatchRate Display's modifier result (com.catchrate.api.CatchRateModifierResult).
package com.catchrate.api;

public record CatchRateModifierResult(float multiplier, String source) {
}
