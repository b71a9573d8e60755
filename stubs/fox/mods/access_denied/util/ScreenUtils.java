// Stand-in for the parent mod's ScreenUtils: the screen helpers the mod's screens call.
package fox.mods.access_denied.util;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;

public class ScreenUtils {
    /**
     * Draws nothing, as the stand-in renderer draws nothing.
     */
    public static void drawInputOutline(GuiGraphics graphics, EditBox box, int color) {
    }

    /**
     * Text wider than maxWidth loses characters from its end until it fits with "..." after it.
     */
    public static String truncateForWidth(String text, int maxWidth, Font font) {
        if (font.width(text) <= maxWidth) return text;
        String cut = text;
        while (!cut.isEmpty() && font.width(cut + "...") > maxWidth) {
            cut = cut.substring(0, cut.length() - 1);
        }
        return cut + "...";
    }
}
