// Stand-in for Cobblemon's client-side battle (com.cobblemon.mod.common.client.battle.ClientBattle).
package com.cobblemon.mod.common.client.battle;

public class ClientBattle {
    private boolean minimised;

    public boolean getMinimised() {
        return minimised;
    }

    public void setMinimised(boolean minimised) {
        this.minimised = minimised;
    }
}
