// Stand-in for Minecraft's BlockState (net.minecraft.block.BlockState, intermediary class_2680); a block and its fluid level.
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    private final int level;

    public class_2680(class_2248 block, int level) {
        super(block);
        this.level = level;
    }

    public int level() {
        return level;
    }
}
