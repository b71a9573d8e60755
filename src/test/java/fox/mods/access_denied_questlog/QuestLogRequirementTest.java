/*
 * Checks the questlog requirement as built from JSON through the registry, against Steve's quests
 * from ExampleHost.start, where only Getting Wood is completed. It passes only when every listed
 * quest that can be found is completed, and it passes whenever quest data is missing.
 */
package fox.mods.access_denied_questlog;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import example.ExampleHost;

import fox.mods.access_denied_api.api.core.Requirement;
import fox.mods.access_denied_api.api.registry.RequirementRegistry;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.infernalstudios.questlog.QuestlogClient;
import org.infernalstudios.questlog.core.QuestManager;
import org.infernalstudios.questlog.core.ServerPlayerManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuestLogRequirementTest {
    private ServerPlayer steve;

    @BeforeEach
    void start() {
        steve = ExampleHost.start("access_denied_questlog", "questlog");
    }

    /**
     * Gson writes the String array as a JSON array, giving the config shape {"questIds": [...]}.
     */
    private static Requirement questlog(String... questIds) {
        return RequirementRegistry.fromJson("questlog", new Gson().toJson(Map.of("questIds", questIds)));
    }

    @Test
    void passesOnlyWhenEveryListedQuestIsCompletedAndNamesTheRest() {
        Requirement requirement = questlog("questlog:wood", "questlog:stone", "questlog:nether");
        assertFalse(requirement.isSatisfied(steve));
        // Getting Wood is done, so the message names the other two in listed order.
        assertEquals("You must complete these quests first: Stone Age, Into the Nether",
                requirement.getMissingMessage(steve).getString());

        QuestlogClient.getLocal().getQuest(ResourceLocation.fromNamespaceAndPath("questlog", "stone")).setCompleted(true);
        QuestlogClient.getLocal().getQuest(ResourceLocation.fromNamespaceAndPath("questlog", "nether")).setCompleted(true);
        assertTrue(requirement.isSatisfied(steve));
    }

    @Test
    void countsAnUnparseableOrUnknownIdAsPassed() {
        // Bad Id! cannot be parsed and questlog:missing has no quest, and neither blocks.
        assertTrue(questlog("questlog:wood", "Bad Id!", "questlog:missing").isSatisfied(steve));
        assertEquals("You must complete these quests first: Stone Age",
                questlog("questlog:stone", "questlog:missing").getMissingMessage(steve).getString());
    }

    @Test
    void failsOpenWithoutQuestLogData() {
        Requirement requirement = questlog("questlog:stone");
        QuestManager unloaded = new QuestManager();
        unloaded.setLoaded(false);
        // Steve's quests now come from a manager marked as not loaded.
        ServerPlayerManager.INSTANCE.addManager(steve, unloaded);
        assertTrue(requirement.isSatisfied(steve));
        assertEquals("", requirement.getMissingMessage(steve).getString());
        // Alex has no manager at all.
        assertTrue(requirement.isSatisfied(new ServerPlayer("Alex")));

        ServerPlayerManager.INSTANCE = null;
        assertTrue(requirement.isSatisfied(steve));
        assertEquals("", requirement.getMissingMessage(steve).getString());

        // Steve's quests are reloaded with Stone Age open, so only the cleared flag lets this
        // pass.
        steve = ExampleHost.start("access_denied_questlog");
        AccessDeniedQuestLog.isQuestLogLoaded = false;
        assertTrue(requirement.isSatisfied(steve));
    }
}
