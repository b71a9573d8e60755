/*
 * Drives the quest-name cache, the quest browser and the requirement builder through ExampleHost's
 * client, clicking and typing as a player would and reading back the text each screen draws. Each
 * test starts from ExampleHost.start, which reloads three quests with only Getting Wood completed.
 * Row clicks go by pixel position on the fixed 320x240 window, so the offsets here must follow the
 * screens' layout.
 */
package fox.mods.access_denied_questlog;

import static example.ExampleHost.click;
import static example.ExampleHost.show;
import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;

import fox.mods.access_denied_api.api.core.Requirement;
import fox.mods.access_denied_api.registry.BuilderScreenRegistry;
import fox.mods.access_denied_questlog.client.cache.ClientQuestLogNameCache;
import fox.mods.access_denied_questlog.client.screen.QuestBrowserScreen;
import fox.mods.access_denied_questlog.network.packet.c2s.GetQuestLogNamePacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.infernalstudios.questlog.QuestlogClient;
import org.infernalstudios.questlog.core.quests.Quest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Only compared by identity, to check that closing a screen returns to it; any screen would
     * do.
     */
    private final Screen parent = new QuestBrowserScreen(null, Set.of(), id -> {});
    private final List<String> picked = new ArrayList<>();
    private ServerPlayer steve;

    @BeforeEach
    void start() {
        steve = ExampleHost.start("access_denied_questlog", "questlog");
    }

    /**
     * The screen passes each character to its focused widget, so this only reaches the search box
     * while that box holds the focus.
     */
    private void type(String text) {
        for (char c : text.toCharArray()) minecraft.screen.charTyped(c, 0);
    }

    // The browser's first row starts 70 px down, each 20 px high.
    private void clickBrowserRow(int row) {
        // x 60 is inside the list and y sits 1 px below the row's top, so row 2 clicks at y 111.
        minecraft.screen.mouseClicked(60, 71 + row * 20, 0);
    }

    @Test
    void namesQuestsThroughTheServer() {
        // The first lookup has no name yet and sends a request; the test expects the answer to be
        // cached by the next call.
        assertEquals("...", ClientQuestLogNameCache.get("questlog:nether"));
        assertEquals("Into the Nether", ClientQuestLogNameCache.get("questlog:nether"));
        ClientQuestLogNameCache.get("questlog:unknown");
        assertEquals("Unknown Quest", ClientQuestLogNameCache.get("questlog:unknown"));
        // Uppercase letters, a space and "!" make this no valid resource location, yet it still
        // ends as Unknown Quest.
        ClientQuestLogNameCache.get("Bad Id!");
        assertEquals("Unknown Quest", ClientQuestLogNameCache.get("Bad Id!"));
    }

    @Test
    void asksOnceForAPendingName() {
        AtomicInteger requests = new AtomicInteger();
        // This handler counts requests and never replies, so the name stays pending and the second
        // lookup must not ask again.
        new PayloadRegistrar().playToServer(GetQuestLogNamePacket.TYPE, GetQuestLogNamePacket.CODEC,
                (packet, context) -> requests.incrementAndGet());
        ClientQuestLogNameCache.get("questlog:unanswered");
        ClientQuestLogNameCache.get("questlog:unanswered");
        assertEquals(1, requests.get());
    }

    @Test
    void browserListsFiltersAndPicks() {
        minecraft.setScreen(new QuestBrowserScreen(parent, Set.of(), picked::add));
        // Search box hint, Cancel, title, then the quests by title.
        assertEquals("Search... | gui.cancel | Browse QuestLog | Getting Wood | Into the Nether | Stone Age", show(minecraft.screen));
        type("zz");
        assertTrue(show(minecraft.screen).endsWith("Browse QuestLog | No results!"));
        click(minecraft.screen, "gui.cancel");
        assertSame(parent, minecraft.screen);

        minecraft.setScreen(new QuestBrowserScreen(parent, Set.of(), picked::add));
        type("sTO");
        assertTrue(show(minecraft.screen).endsWith("Browse QuestLog | Stone Age"));
        clickBrowserRow(0);
        assertEquals(List.of("questlog:stone"), picked);
        assertSame(parent, minecraft.screen);
    }

    @Test
    void browserWheelStopsAtBothEnds() {
        for (int i = 0; i < 10; i++) {
            QuestlogClient.getLocal().addQuest(new Quest(ResourceLocation.fromNamespaceAndPath("questlog", "q" + i), "Quest " + i));
        }
        // 13 rows of 20 px in a 124 px panel scroll at most 136 px, so the top row is then row 6.
        minecraft.setScreen(new QuestBrowserScreen(parent, Set.of(), picked::add));
        // A scroll of -10 goes far past the end and stops at 136 px, so y 71 hits content y 137,
        // row 6 of Getting Wood, Into the Nether, Quest 0 to 9, Stone Age: Quest 4.
        minecraft.screen.mouseScrolled(0, 0, 0, -10);
        clickBrowserRow(0);
        minecraft.setScreen(new QuestBrowserScreen(parent, Set.of(), picked::add));
        minecraft.screen.mouseScrolled(0, 0, 0, -10);
        // Scrolling 20 up from the bottom overshoots the top and stops at 0, so row 0 is Getting
        // Wood.
        minecraft.screen.mouseScrolled(0, 0, 0, 20);
        clickBrowserRow(0);
        assertEquals(List.of("questlog:q4", "questlog:wood"), picked);
    }

    @Test
    void builderTurnsPickedQuestsIntoARequirement() {
        List<Requirement> built = new ArrayList<>();
        minecraft.setScreen(BuilderScreenRegistry.get("questlog").create(parent, built::add));
        Screen builder = minecraft.screen;
        // Row 0 picks Getting Wood twice, the second pick adding nothing to the builder's set, and
        // row 2 is Stone Age.
        for (int row : new int[] {0, 0, 2}) {
            click(builder, "Browse");
            clickBrowserRow(row);
        }
        // This render puts the names in flight and draws "..."; the next one draws the names.
        show(builder);
        assertTrue(show(builder).endsWith("QuestLog Requirement | Getting Wood | Stone Age"));

        // The builder's first row starts 50 px down.
        builder.mouseClicked(60, 51, 0);
        // The list starts at 20 + 26 + 4 = 50 px, so y 51 is row 0 and removes Getting Wood.
        assertTrue(show(builder).endsWith("QuestLog Requirement | Stone Age"));
        click(builder, "gui.cancel");
        assertTrue(built.isEmpty());
        assertSame(parent, minecraft.screen);

        // Though closed, the builder still holds its buttons and just Stone Age.
        click(builder, "gui.done");
        assertFalse(built.get(0).isSatisfied(steve));
        QuestlogClient.getLocal().getQuest(ResourceLocation.fromNamespaceAndPath("questlog", "stone")).setCompleted(true);
        assertTrue(built.get(0).isSatisfied(steve));
    }
}
