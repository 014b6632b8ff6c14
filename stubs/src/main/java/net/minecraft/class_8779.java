// Stand-in for Minecraft's AdvancementEntry (net.minecraft.advancement.AdvancementEntry, intermediary class_8779): an advancement's id and criteria names.
package net.minecraft;

import java.util.List;

public record class_8779(class_2960 id, List<String> criteria) {
}
