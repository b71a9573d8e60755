/*
 * Picker that lists the quests from the local quest log client, narrows them by a title search and
 * passes the chosen quest's id back through a callback. init sizes the window and list panel from
 * the screen size, snapshots quests into allEntries, then applyFilter derives filteredEntries,
 * which drawing, scrolling and click hit-testing all index into. scrollAmount is a pixel offset
 * that clampScroll keeps within 0 to contentHeight minus panelHeight. Picking a row or cancelling
 * returns to the screen that opened this one.
 */
package fox.mods.access_denied_questlog.client.screen;

import fox.mods.access_denied.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

import org.infernalstudios.questlog.QuestlogClient;
import org.infernalstudios.questlog.core.quests.Quest;

public final class QuestBrowserScreen extends Screen {

    /**
     * Colours are 0xAARRGGBB; the row tints use low alpha so the hover overlay can stack on top of
     * an alternate or added tint.
     */
    private static final int ACCENT_COLOR = 0xFF8F5A8F;
    private static final int HEADER_BG = 0xFF0E0E0E;
    private static final int CONTENT_BG_TOP = 0xFF141414;
    private static final int CONTENT_BG_BOTTOM = 0xFF181818;
    private static final int INPUT_BG = 0xFF080808;
    private static final int BORDER_COLOR = 0xFF444444;
    private static final int TEXT_TITLE = 0xFFE0E0E0;
    private static final int TEXT_MUTED = 0xFF999999;
    private static final int ROW_HOVER = 0x22FFFFFF;
    private static final int ROW_ALT = 0x11FFFFFF;
    private static final int ROW_ADDED = 0x1A55FF55;
    private static final int CORNER_LENGTH = 8;
    private static final int HEADER_HEIGHT = 26;
    private static final int ROW_HEIGHT = 20;
    private static final int ICON_SIZE = 16;

    private final Screen parentScreen;
    private final Consumer<String> onSelect;
    /**
     * Read on every frame and every click rather than copied, so it reflects the caller's set as
     * it is at that moment.
     */
    private final Set<String> alreadyAdded;

    private record QuestEntry(Quest quest, String questTitle, String questId) {
    }

    private final List<QuestEntry> allEntries = new ArrayList<>();
    /**
     * Always a subset of allEntries in the same title order; list drawing, scroll limits and click
     * indices all use this list.
     */
    private List<QuestEntry> filteredEntries = new ArrayList<>();

    private int leftPos;
    private int topPos;
    private int imageWidth;
    private int imageHeight;

    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    /**
     * Pixels scrolled from the top of the list, not rows.
     */
    private double scrollAmount = 0;

    private EditBox searchBox;

    public QuestBrowserScreen(Screen parentScreen,
                              Set<String> alreadyAdded,
                              Consumer<String> onSelect) {
        super(Component.literal("Browse QuestLog"));
        this.parentScreen = parentScreen;
        this.alreadyAdded = alreadyAdded;
        this.onSelect = onSelect;
    }

    @Override
    protected void init() {
        // Example: a 400x300 screen gives a 220x200 window; a 150-high screen shrinks it to 130 so
        // there is a 10-pixel margin.
        this.imageWidth = Math.min(220, this.width - 20);
        this.imageHeight = Math.min(200, this.height - 20);

        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        this.panelX = this.leftPos + 4;
        this.panelY = this.topPos + HEADER_HEIGHT + 24;
        this.panelWidth = this.imageWidth - 8;
        // Subtracts the header, the search strip and the 26 pixels kept for the Cancel button; for
        // a 200-high window this is 124, about six rows.
        this.panelHeight = this.imageHeight - HEADER_HEIGHT - 24 - 26;

        this.searchBox = new EditBox(
                this.font,
                this.leftPos + 4,
                this.topPos + HEADER_HEIGHT + 2,
                this.imageWidth - 8,
                18,
                Component.literal("search")
        );
        this.searchBox.setHint(Component.literal("Search..."));
        // The filter clamps first, then scroll jumps to the top so a new query always starts at
        // its first match.
        this.searchBox.setResponder(query -> {
            applyFilter(query);
            scrollAmount = 0;
        });
        this.addRenderableWidget(searchBox);
        this.setInitialFocus(searchBox);

        this.addRenderableWidget(Button.builder(
                        Component.translatable("gui.cancel"),
                        b -> onClose())
                .bounds(this.leftPos + (this.imageWidth - 60) / 2, this.topPos + this.imageHeight - 22, 60, 18)
                .build());

        // Both steps run on every init; the filter must follow the rebuild or filteredEntries
        // would still hold the previous snapshot, and it also clamps a scroll offset carried over
        // from before.
        rebuildEntries();
        applyFilter(searchBox.getValue());
    }

    /**
     * Titles are resolved to plain strings once here, so sorting, filtering and truncation all
     * work on the same text that is drawn.
     */
    private void rebuildEntries() {
        allEntries.clear();

        for (Quest quest : QuestlogClient.getLocal().getAllQuests()) {
            String questTitle = quest.getDisplay().getTitle().getString();

            String questId = quest.getId().toString();

            allEntries.add(new QuestEntry(quest, questTitle, questId));
        }

        // Natural String order is case-sensitive, so titles starting with uppercase letters sort
        // before lowercase ones.
        allEntries.sort(Comparator.comparing(QuestEntry::questTitle));

    }

    private void applyFilter(String query) {
        // Matching is a case-insensitive substring test on the title only; a null or blank query
        // shows every entry.
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) {
            filteredEntries = new ArrayList<>(allEntries);
        } else {
            filteredEntries = allEntries.stream()
                    .filter(e -> e.questTitle().toLowerCase(Locale.ROOT).contains(q))
                    .toList();
        }
        clampScroll();
    }

    private int contentHeight() {
        return filteredEntries.size() * ROW_HEIGHT;
    }

    private void clampScroll() {
        // With fewer rows than fit in the panel, maxScroll is 0 and the list is pinned to the top.
        int maxScroll = Math.max(0, contentHeight() - panelHeight);
        if (scrollAmount < 0) scrollAmount = 0;
        if (scrollAmount > maxScroll) scrollAmount = maxScroll;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        // The panel is drawn before super.render so the search box and Cancel button sit on top of
        // it; the list comes last so rows overlay the panel background.
        renderPanel(g);
        super.render(g, mouseX, mouseY, partialTicks);
        renderHeader(g);
        ScreenUtils.drawInputOutline(g, searchBox, ACCENT_COLOR);
        renderList(g, mouseX, mouseY);
    }

    /**
     * Left empty so the super.render call does not paint a background over the panel drawn just
     * before it.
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

        g.fillGradient(x, y + HEADER_HEIGHT + 1, x + w, y + h, CONTENT_BG_TOP, CONTENT_BG_BOTTOM);

        g.fill(x + 4, y + HEADER_HEIGHT, x + w - 4, y + HEADER_HEIGHT + 1, ACCENT_COLOR);

        // Separator line between the search box, which ends at header plus 20, and the list panel
        // starting at header plus 24.
        int sepY = y + HEADER_HEIGHT + 21;
        g.fill(x + 4, sepY, x + w - 4, sepY + 1, ACCENT_COLOR);

        int inputX = x + 4;
        int inputY = y + HEADER_HEIGHT + 2;
        int inputW = w - 8;
        int inputH = 18;
        g.fill(inputX, inputY, inputX + inputW, inputY + inputH, INPUT_BG);

        g.fill(x, y, x + w, y + 1, BORDER_COLOR);
        g.fill(x, y + h - 1, x + w, y + h, BORDER_COLOR);
        g.fill(x, y, x + 1, y + h, BORDER_COLOR);
        g.fill(x + w - 1, y, x + w, y + h, BORDER_COLOR);

        // Accent marks on each corner
        g.fill(x, y, x + CORNER_LENGTH, y + 1, ACCENT_COLOR);
        g.fill(x, y, x + 1, y + CORNER_LENGTH, ACCENT_COLOR);
        g.fill(x + w - CORNER_LENGTH, y, x + w, y + 1, ACCENT_COLOR);
        g.fill(x + w - 1, y, x + w, y + CORNER_LENGTH, ACCENT_COLOR);
        g.fill(x, y + h - 1, x + CORNER_LENGTH, y + h, ACCENT_COLOR);
        g.fill(x, y + h - CORNER_LENGTH, x + 1, y + h, ACCENT_COLOR);
        g.fill(x + w - CORNER_LENGTH, y + h - 1, x + w, y + h, ACCENT_COLOR);
        g.fill(x + w - 1, y + h - CORNER_LENGTH, x + w, y + h, ACCENT_COLOR);
    }

    private void renderHeader(GuiGraphics g) {
        g.drawString(this.font, this.title, this.leftPos + 8, this.topPos + 9, TEXT_TITLE, false);
    }

    private void renderList(GuiGraphics g, int mouseX, int mouseY) {
        // Clips rows to the panel so the partly scrolled first and last rows do not spill over the
        // search box or the Cancel button.
        g.enableScissor(panelX, panelY, panelX + panelWidth, panelY + panelHeight);

        int firstVisible = Math.max(0, (int) (scrollAmount / ROW_HEIGHT));
        // The extra two rows cover a partial row at the top and one at the bottom; a 124-high
        // panel draws at most 8 rows.
        int lastVisible = Math.min(filteredEntries.size(),
                firstVisible + (panelHeight / ROW_HEIGHT) + 2);

        for (int i = firstVisible; i < lastVisible; i++) {
            QuestEntry entry = filteredEntries.get(i);
            // Example: scrollAmount 30 gives firstVisible 1, and row 1 lands at panelY-10, half
            // hidden by the scissor.
            int rowY = panelY + i * ROW_HEIGHT - (int) scrollAmount;
            // The panel bounds check stops a row that is clipped out of view from being treated as
            // hovered.
            boolean hovered = mouseX >= panelX && mouseX <= panelX + panelWidth
                    && mouseY >= rowY && mouseY <= rowY + ROW_HEIGHT
                    && mouseY >= panelY && mouseY <= panelY + panelHeight;

            boolean added = alreadyAdded.contains(entry.questId());

            // The added tint replaces the alternating stripe for that row rather than adding to
            // it.
            if (added) {
                // Dim green tint for already-added entries
                g.fill(panelX, rowY, panelX + panelWidth, rowY + ROW_HEIGHT, ROW_ADDED);
            } else if (i % 2 == 1) {
                g.fill(panelX, rowY, panelX + panelWidth, rowY + ROW_HEIGHT, ROW_ALT);
            }

            if (hovered) {
                g.fill(panelX, rowY, panelX + panelWidth, rowY + ROW_HEIGHT, ROW_HOVER);
            }

            entry.quest().getDisplay().getIcon().blit(g, panelX + 2, rowY + 2);

            int textX = panelX + 2 + ICON_SIZE + 6;
            // Leaves room after the 2-pixel inset, the 16-pixel icon and a 6-pixel gap, plus 4 on
            // the right; a 212-wide panel gives 184.
            int maxTextWidth = panelWidth - (textX - panelX) - 4;

            String display = ScreenUtils.truncateForWidth(entry.questTitle(), maxTextWidth, this.font);

            int color = added ? TEXT_MUTED : TEXT_TITLE;
            g.drawString(this.font, display, textX, rowY + 6, color, false);

            // The tooltip only appears when the title was cut short or the quest is already added,
            // since otherwise it would repeat the visible text.
            if (hovered && (!display.equals(entry.questTitle()) || added)) {
                Component tooltip = added
                        ? Component.literal(entry.questTitle() + " (Already added)")
                        : Component.literal(entry.questTitle());
                g.renderTooltip(this.font, tooltip, mouseX, mouseY);
            }
        }

        g.disableScissor();

        // Drawn after the scissor is released, at the spot where the first row would be.
        if (filteredEntries.isEmpty()) {
            g.drawString(this.font, Component.literal("No results!"),
                    panelX + 4, panelY + 6, TEXT_MUTED, false);
        }

        int maxScroll = Math.max(0, contentHeight() - panelHeight);
        if (maxScroll > 0) {
            int trackX = panelX + panelWidth - 3;
            g.fill(trackX, panelY, trackX + 3, panelY + panelHeight, 0x33FFFFFF);
            // The thumb is panelHeight scaled by the visible fraction, at least 10; 20 rows give
            // contentHeight 400 and thumbH 124*124/400 = 38.
            int thumbH = Math.max(10, panelHeight * panelHeight / contentHeight());
            // Thumb position follows the scroll fraction; with maxScroll 276 and scrollAmount 138
            // the thumb sits 43 pixels down.
            int thumbY = panelY + (int) ((panelHeight - thumbH) * (scrollAmount / maxScroll));
            g.fill(trackX, thumbY, trackX + 3, thumbY + thumbH, ACCENT_COLOR);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so clicks on the search box or Cancel button never select a
        // row.
        if (super.mouseClicked(mouseX, mouseY, button)) return true;

        if (button == 0
                && mouseX >= panelX && mouseX <= panelX + panelWidth
                && mouseY >= panelY && mouseY <= panelY + panelHeight) {

            // Maps the click back to an index in filteredEntries; with the click 50 pixels below
            // panelY and scrollAmount 30, (50+30)/20 gives index 4.
            int index = (int) ((mouseY - panelY + scrollAmount) / ROW_HEIGHT);
            // Clicks below the last row fall outside the list and are ignored; added entries are
            // not filtered out here.
            if (index >= 0 && index < filteredEntries.size()) {
                QuestEntry entry = filteredEntries.get(index);
                Minecraft.getInstance().player.playSound(SoundEvents.ANVIL_PLACE);
                // The callback runs before the parent screen is shown again.
                onSelect.accept(entry.questId());
                Minecraft.getInstance().setScreen(parentScreen);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One wheel notch, scrollY 1, moves 40 pixels, two rows, toward the top; the event is
        // always consumed wherever the pointer is.
        scrollAmount -= scrollY * ROW_HEIGHT * 2;
        clampScroll();
        return true;
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parentScreen);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps a singleplayer game running while the picker is open.
        return false;
    }
}
