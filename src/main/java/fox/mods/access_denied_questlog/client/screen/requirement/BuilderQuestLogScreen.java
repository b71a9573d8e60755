/*
 * Lets the player put together a quest requirement on a centred panel. Browse opens a
 * QuestBrowserScreen that is handed this screen and the same questIds set. Each picked id is drawn
 * as a row under its cached name, and clicking a row drops that id. init recomputes the layout
 * fields from the window size each time it runs, while questIds lives as long as the screen
 * object. Done turns a copy of the set into a QuestLogRequirement for onDone and then shows the
 * parent screen, while Cancel and onClose only show the parent.
 */
package fox.mods.access_denied_questlog.client.screen.requirement;

import fox.mods.access_denied.util.ScreenUtils;
import fox.mods.access_denied_api.api.core.Requirement;
import fox.mods.access_denied_questlog.client.cache.ClientQuestLogNameCache;
import fox.mods.access_denied_questlog.client.screen.QuestBrowserScreen;
import fox.mods.access_denied_questlog.requirement.QuestLogRequirement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds a questlog requirement from quests picked in the QuestBrowserScreen. Each picked quest is
 * a row under its name from the server, and a click on a row removes it.
 */
public final class BuilderQuestLogScreen extends Screen {

    private static final int ACCENT_COLOR = 0xFF8F5A8F;
    private static final int HEADER_BG = 0xFF0E0E0E;
    private static final int CONTENT_BG_TOP = 0xFF141414;
    private static final int CONTENT_BG_BOTTOM = 0xFF181818;
    private static final int BORDER_COLOR = 0xFF444444;
    private static final int TEXT_TITLE = 0xFFE0E0E0;
    private static final int HEADER_HEIGHT = 26;
    /**
     * Used both to place rows in renderList and to map a click's Y back to a row in mouseClicked,
     * so the two stay aligned only while both read this one constant.
     */
    private static final int ROW_HEIGHT = 20;

    /**
     * Shown again by onClose, whichever button closes this screen.
     */
    private final Screen parentScreen;
    private final Consumer<Requirement> onDone;
    /**
     * Kept across re-inits, so the picks survive the trip to the browser and back. The browser
     * adds to it directly.
     */
    private final Set<String> questIds = new LinkedHashSet<>();

    /**
     * The layout fields are all zero until init runs, and render and mouseClicked read them as
     * init left them.
     */
    private int leftPos;
    private int topPos;
    private int imageWidth;
    private int imageHeight;

    private int panelX;
    private int panelY;
    private int panelWidth;

    public BuilderQuestLogScreen(Screen parentScreen, Consumer<Requirement> onDone) {
        super(Component.literal("QuestLog Requirement"));
        this.parentScreen = parentScreen;
        this.onDone = onDone;
    }

    @Override
    protected void init() {
        // The same window as the browser's: at most 220x200, with a 10 px margin on smaller windows.
        this.imageWidth = Math.min(220, this.width - 20);
        // On a 320x240 window this gives a 220x200 panel, so leftPos is 50 and topPos is 20.
        this.imageHeight = Math.min(200, this.height - 20);

        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        // With the numbers above, panelX is 54, panelY is 20 + 26 + 4 = 50 and panelWidth is 212.
        this.panelX = this.leftPos + 4;
        this.panelY = this.topPos + HEADER_HEIGHT + 4;
        this.panelWidth = this.imageWidth - 8;

        // Three 60 px buttons with 4 px gaps, centred on the bottom row.
        int buttonX = this.leftPos + (this.imageWidth - 188) / 2;
        int buttonY = this.topPos + this.imageHeight - 22;

        this.addRenderableWidget(Button.builder(
                        Component.literal("Browse"),
                        b -> Minecraft.getInstance().setScreen(new QuestBrowserScreen(this, questIds, questIds::add)))
                .bounds(buttonX, buttonY, 60, 18)
                .build());

        this.addRenderableWidget(Button.builder(
                        Component.translatable("gui.done"),
                        b -> {
                            // Gives onDone a fresh list in the set's insertion order, so later
                            // edits to questIds do not reach it. An empty set still builds a
                            // requirement.
                            onDone.accept(new QuestLogRequirement(new ArrayList<>(questIds)));
                            // Runs after accept, so the parent screen is what ends up shown even
                            // if onDone switches screens itself.
                            onClose();
                        })
                .bounds(buttonX + 64, buttonY, 60, 18)
                .build());

        this.addRenderableWidget(Button.builder(
                        Component.translatable("gui.cancel"),
                        b -> onClose())
                .bounds(buttonX + 128, buttonY, 60, 18)
                .build());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        // The panel is drawn first so the buttons from super.render appear over it. The title and
        // rows come last so they sit on top.
        renderPanel(g);
        super.render(g, mouseX, mouseY, partialTicks);
        g.drawString(this.font, this.title, this.leftPos + 8, this.topPos + 9, TEXT_TITLE, false);
        renderList(g);
    }

    /**
     * Left empty so no default backdrop is drawn behind the panel.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    }

    private void renderPanel(GuiGraphics g) {
        int x = leftPos;
        int y = topPos;
        int w = imageWidth;
        int h = imageHeight;

        g.fill(x, y, x + w, y + HEADER_HEIGHT, HEADER_BG);
        // Starts one pixel below the header, leaving that line for the accent strip.
        g.fillGradient(x, y + HEADER_HEIGHT + 1, x + w, y + h, CONTENT_BG_TOP, CONTENT_BG_BOTTOM);
        // A one-pixel accent line inset 4 px from each side, on the row between the header and the
        // content.
        g.fill(x + 4, y + HEADER_HEIGHT, x + w - 4, y + HEADER_HEIGHT + 1, ACCENT_COLOR);

        // The four one-pixel border edges are drawn after the fills so they stay visible.
        g.fill(x, y, x + w, y + 1, BORDER_COLOR);
        g.fill(x, y + h - 1, x + w, y + h, BORDER_COLOR);
        g.fill(x, y, x + 1, y + h, BORDER_COLOR);
        g.fill(x + w - 1, y, x + w, y + h, BORDER_COLOR);
    }

    private void renderList(GuiGraphics g) {
        int i = 0;
        for (String id : questIds) {
            // Rows step by 20 px from panelY, so in the example the first row is at 50 and the
            // second at 70.
            int rowY = panelY + i * ROW_HEIGHT;
            // Shows "..." until the server's reply names the quest.
            String display = ScreenUtils.truncateForWidth(ClientQuestLogNameCache.get(id), panelWidth - 8, this.font);
            g.drawString(this.font, display, panelX + 4, rowY + 6, TEXT_TITLE, false);
            i++;
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The buttons get the click first.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        // Only the left button counts. The horizontal check includes both edges, and there is no
        // lower bound because indexes past the last row are rejected below.
        if (button == 0 && mouseX >= panelX && mouseX <= panelX + panelWidth && mouseY >= panelY) {
            // Since mouseY is at least panelY, the quotient is never negative. For example, with
            // panelY 50 a click at Y 75 gives (75 − 50) / 20 = 1, the second row.
            int index = (int) ((mouseY - panelY) / ROW_HEIGHT);
            // A LinkedHashSet cannot be indexed, so it is copied to a list. The list keeps the
            // order renderList draws in, so the index names the row that was clicked.
            List<String> rows = new ArrayList<>(questIds);
            if (index < rows.size()) {
                // Later rows move up one place on the next frame.
                questIds.remove(rows.get(index));
                return true;
            }
        }
        // Returning false leaves the click unhandled.
        return false;
    }

    @Override
    public void onClose() {
        // Returns to the parent; only Done hands a requirement to onDone.
        Minecraft.getInstance().setScreen(parentScreen);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while this screen is open.
        return false;
    }
}
