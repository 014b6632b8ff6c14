// Stand-in for Lavender's guide book item (io.wispforest.lavender.book.LavenderBookItem).
package io.wispforest.lavender.book;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class LavenderBookItem extends class_1792 {
    private LavenderBookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public static LavenderBookItem registerForBook(class_2960 bookId, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, bookId, new LavenderBookItem(settings));
    }
}
