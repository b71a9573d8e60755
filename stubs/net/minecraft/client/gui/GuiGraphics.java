// Stand-in for Minecraft's GuiGraphics: a renderer that draws nothing and keeps the text and tooltips drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> text = new ArrayList<>();
    public final List<String> tooltips = new ArrayList<>();

    /**
     * Draws nothing here, unlike Minecraft's GuiGraphics, which fills the rectangle with the
     * colour.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        this.text.add(text);
    }

    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        tooltips.add(text.getString());
    }
}
