/*
 * Draws a belt accessory on biped models in three textured passes, then places item models for up
 * to six balls on it. render moves the shared belt model onto the body part and draws the core
 * texture untinted. It then draws the base and overlay textures, tinted with colours read from the
 * stack's custom data, each inside its own slightly enlarged push and pop. Ball contents come from
 * beltDataCache, keyed by entity UUID, which render only reads; an entity with no entry gets the
 * belt but no balls.
 */
package com.ixvafen.client.render;

import com.ixvafen.client.model.PokebeltModel;
import com.ixvafen.network.SyncBeltDisplayPayload;

import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class PokebeltRenderer implements AccessoryRenderer {
    /**
     * Built by the first constructor call and shared by every instance, so all entities draw
     * through the same model parts.
     */
    private static PokebeltModel MODEL;
    // Кэш данных пояса по UUID сущности
    public static final Map<UUID, SyncBeltDisplayPayload> beltDataCache = new HashMap<>();

    /**
     * Core, base and overlay are three textures drawn over the same geometry; only base and
     * overlay receive a tint.
     */
    private static final class_2960 TEXTURE_CORE = class_2960.method_60655("modid", "textures/entity/pokeball_belt_core.png"); // Статичная часть или паттерн
    private static final class_2960 TEXTURE_BASE = class_2960.method_60655("modid", "textures/entity/pokeball_belt_base.png");
    private static final class_2960 TEXTURE_OVERLAY = class_2960.method_60655("modid", "textures/entity/pokeball_belt_overlay.png");

    public PokebeltRenderer() {
        if (MODEL == null) {
            MODEL = new PokebeltModel(PokebeltModel.getTexturedModelData().method_32109());
        }
    }

    @Override
    public <M extends class_1309>void render(class_1799 stack, SlotReference reference, class_4587 matrices, class_583<M> model, class_4597 multiBufferSource, int light, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {

        // Any model that is not a biped is skipped entirely, because placement starts from its
        // body part.
        if (model instanceof class_572<?> bipedModel) {

            class_1309 entity = reference.entity();

            // This outer push is matched by the pop at the end of the block, so the body and belt
            // offsets don't leak into later rendering.
            matrices.method_22903();

            // Применяем стандартное положение тела (груди), куда привязан пояс

            bipedModel.field_3391.method_22703(matrices);



            // Опускаем пояс вниз по спине

            matrices.method_46416(0.0f, -0.75f, 0.0f); // Чуть ниже спины
                   
            // Читаем цвета из стака

            int baseColor = 0xFFFFFF; // Белый

            int overlayColor = 0xFF6B50;

            

            // With no custom data, or with a key missing, the defaults stay: a white base and a
            // 0xFF6B50 overlay.
            class_9279 customData = stack.method_57824(class_9334.field_49628);

            if (customData != null) {

                class_2487 nbt = customData.method_57461();

                if (nbt.method_10545("BaseColor")) baseColor = nbt.method_10550("BaseColor");

                if (nbt.method_10545("OverlayColor")) overlayColor = nbt.method_10550("OverlayColor");

            }

            // !!! ВАЖНО: ПРИНУДИТЕЛЬНО УСТАНАВЛИВАЕМ ALPHA = 255 (FF) !!!

            baseColor = 0xFF000000 | (baseColor & 0x00FFFFFF);

            // The top byte becomes FF and the RGB bits are kept, so a stored 0x123456 becomes
            // 0xFF123456 and the default overlay becomes 0xFFFF6B50, whatever alpha the stored int
            // carried.
            overlayColor = 0xFF000000 | (overlayColor & 0x00FFFFFF);



            // ЯДРО (CORE) - ТЕКСТУРА БЕЗ ТИНТА

            // Оно берет цвет прямо из картинки.

            class_4588 coreConsumer = multiBufferSource.getBuffer(class_1921.method_23578(TEXTURE_CORE));

            // Рисуем ядро. Цвет белый, так как тинт не нужен.

            MODEL.method_2828(matrices, coreConsumer, light, class_4608.field_21444, 0xFFFFFFFF);



            // ПЕРВЫЙ СЛОЙ (BASE) - КРАСИМ В БАЗОВЫЙ ЦВЕТ

            // Немного отодвигаем (offset), чтобы не было Z-fighting

            matrices.method_22903();

            // The scale pivots at the current origin and is popped afterwards, so the overlay pass
            // scales by 1.002 from the same base instead of compounding on top of 1.001.
            matrices.method_22905(1.001f, 1.001f, 1.001f); 

            

            class_4588 baseConsumer = multiBufferSource.getBuffer(class_1921.method_23578(TEXTURE_BASE));

            // !!! ПРИМЕНЯЕМ БАЗОВЫЙ ЦВЕТ !!!

            MODEL.method_2828(matrices, baseConsumer, light, class_4608.field_21444, baseColor);

            matrices.method_22909();



            // ВТОРОЙ СЛОЙ (OVERLAY) - РИСУЕМ С ЦВЕТОМ ОВЕРЛЕЯ

            // Отодвигаем еще чуть-чуть дальше

            matrices.method_22903();

            matrices.method_22905(1.002f, 1.002f, 1.002f);

            

            // Текстура рисунка

            class_4588 overlayConsumer = multiBufferSource.getBuffer(class_1921.method_23578(TEXTURE_OVERLAY));

            // !!! ПРИМЕНЯЕМ ЦВЕТ ОВЕРЛЕЯ !!!

            MODEL.method_2828(matrices, overlayConsumer, light, class_4608.field_21444, overlayColor);

            matrices.method_22909();
            
            // РЕНДЕРИМ ПРЕДМЕТЫ (ПОКЕБОЛЫ)

            SyncBeltDisplayPayload data = beltDataCache.get(entity.method_5667());
            if (data != null) {
                class_918 itemRenderer = class_310.method_1551().method_1480();
                float scale = 0.35f; // Размер шара

                // Six fixed slots: even indexes go on the left holder and odd ones on the right,
                // three per side.
                for (int i = 0; i < 6; i++) {
                    String ballIdString = data.balls().get(i);

                    // An empty id marks an empty slot and draws nothing.
                    if (!ballIdString.isEmpty()) {
                        // Проверка маски (игнорировать выкинутые шары)
                        boolean isThrown = (data.outMask() & (1 << i)) != 0;

                        // Bit i of outMask marks slot i as out; for example, outMask 5 (binary
                        // 101) hides slots 0 and 2.
                        if (!isThrown) {
                            // Получаем предмет
                            class_1792 ballItem = class_7923.field_41178.method_10223(class_2960.method_60654(ballIdString));
                            // The id string is parsed as an identifier and resolved to an item,
                            // and a fresh stack is built on each call just to hand the item
                            // renderer something to draw.
                            class_1799 ballStack = new class_1799(ballItem);

                            // Each ball gets its own push from the belt's base transform, so one
                            // ball's offsets and its 0.35 scale never carry over to the next.
                            matrices.method_22903();
                            
                            // Применяем трансформации пояса (стойку)
                            MODEL.belt.method_22703(matrices);

                            // --- ЛОГИКА РАСПОЛОЖЕНИЯ ШАРОВ ---
                            // Поскольку в модели L_ball и R_ball уже стоят смещения "вблок",
                            // нам нужно только повернуть их правильно и проставить отступы "1, 2, 3".

                            if (i % 2 == 0) {
                                // Левая сторона (0, 2, 4)
                                MODEL.L_ball_holder.method_22703(matrices);

                                // Отступы
                                if (i == 0) matrices.method_46416(0.0f, 0.043f, 0.0f);
                                // The first slot on a side sits at y 0.043, and the other two
                                // share y 0.261, split front and back by 0.125 on z; slot 2, for
                                // example, lands at y 0.261, z -0.125.
                                if (i == 2) matrices.method_46416(0.0f, 0.261f, -0.125f);
                                if (i == 4) matrices.method_46416(0.0f, 0.261f, 0.125f);
                                
                                // Сдвиг и поворот для левой стороны

                                matrices.method_46416(0.01f, -0.02f, 0.03f);
                                // Translations before this scale are applied at full size;
                                // everything drawn after it is shrunk to 0.35.
                                matrices.method_22905(scale, scale, scale);
                                
                                // Вращения

                                matrices.method_22907(class_7833.field_40714.rotationDegrees(-1));
                                matrices.method_22907(class_7833.field_40716.rotationDegrees(-52));
                                matrices.method_22907(class_7833.field_40718.rotationDegrees(-180));

                            } else {
                                // Правая сторона (1, 3, 5)
                                MODEL.R_ball_holder.method_22703(matrices);

                                // Отступы
                                if (i == 1) matrices.method_46416(0.0f, 0.043f, 0.0f);
                                if (i == 3) matrices.method_46416(0.0f, 0.261f, -0.125f);
                                if (i == 5) matrices.method_46416(0.0f, 0.261f, 0.125f);
                                
                                // Сдвиг и поворот для правой стороны (зеркально левой)

                                matrices.method_46416(-0.01f, -0.02f, -0.03f);
                                matrices.method_22905(scale, scale, scale);
                                matrices.method_22907(class_7833.field_40714.rotationDegrees(1));
                                // 128 is -52 plus 180, so each right-side ball takes the left-side
                                // pose turned half a turn about Y, with the X and Z angles
                                // negated.
                                matrices.method_22907(class_7833.field_40716.rotationDegrees(128));
                                matrices.method_22907(class_7833.field_40718.rotationDegrees(180));
                            }

                            // Рендерим предмет

                            itemRenderer.method_23178(
                                ballStack, 
                                class_811.field_4320, 
                                light, 
                                class_4608.field_21444, 
                                matrices, 
                                multiBufferSource, 
                                entity.method_37908(), 
                                0
                            );

                            matrices.method_22909(); // Pop
                        }
                    }
                }
            }

            matrices.method_22909(); // Pop т.к. Push был в начале блока if
        }
    }
}
