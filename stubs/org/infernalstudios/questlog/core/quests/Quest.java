// Stand-in for QuestLog's Quest: an id, a title and icon to display, and whether the player completed it.
package org.infernalstudios.questlog.core.quests;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Quest {
    private final ResourceLocation id;
    private final Display display;
    private boolean completed;

    public Quest(ResourceLocation id, String title) {
        this.id = id;
        this.display = new Display(Component.literal(title));
    }

    public ResourceLocation getId() {
        return id;
    }

    public Display getDisplay() {
        return display;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public record Display(Component getTitle) {
        public Icon getIcon() {
            return new Icon();
        }
    }

    /**
     * Draws nothing, as the stand-in renderer draws nothing.
     */
    public static class Icon {
        public void blit(GuiGraphics graphics, int x, int y) {
        }
    }
}
