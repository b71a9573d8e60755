// Stand-in for Minecraft's EditBox: a text field that takes typed characters and tells its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Appends at the end with no length cap, character filter or focus check, unlike
        // Minecraft's EditBox, which inserts at the cursor.
        value += codePoint;
        if (responder != null) responder.accept(value);
        return true;
    }

    /**
     * The hint stands in for an empty value.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, value.isEmpty() && hint != null ? hint.getString() : value, getX() + 4, getY() + 5, 0xFFE0E0E0, false);
    }
}
