/*
 * Checks what the mod registers at construction: on a dedicated server without QuestLog only the
 * requirement type, and on a client with QuestLog also the builder screen and both packet types.
 */
package fox.mods.access_denied_questlog;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;

import fox.mods.access_denied_api.api.registry.RequirementRegistry;
import fox.mods.access_denied_api.registry.BuilderScreenRegistry;
import fox.mods.access_denied_questlog.client.screen.requirement.BuilderQuestLogScreen;
import fox.mods.access_denied_questlog.network.packet.c2s.GetQuestLogNamePacket;
import fox.mods.access_denied_questlog.network.packet.s2c.SendQuestLogNamePacket;
import fox.mods.access_denied_questlog.requirement.QuestLogRequirement;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

// Runs in a JVM of its own (see the pom), so the registries start empty.
class LoadTest {
    @Test
    void registersTheRequirementEverywhereAndTheBuilderOnTheClient() {
        ModList.get().setModIds("access_denied_questlog");
        // Only this mod is listed and the side is the server, so QuestLog counts as absent.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new AccessDeniedQuestLog(BusBuilder.builder().build(), new ModContainer());
        assertFalse(AccessDeniedQuestLog.isQuestLogLoaded);
        // The requirement type is still registered, and an empty object still gives one.
        assertInstanceOf(QuestLogRequirement.class, RequirementRegistry.fromJson("questlog", "{}"));
        assertNull(BuilderScreenRegistry.get("questlog"));

        // Constructs the mod again, now on the client side with questlog listed.
        ExampleHost.start("access_denied_questlog", "questlog");
        assertTrue(AccessDeniedQuestLog.isQuestLogLoaded);
        assertInstanceOf(BuilderQuestLogScreen.class, BuilderScreenRegistry.get("questlog").create(null, built -> {}));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(GetQuestLogNamePacket.TYPE));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(SendQuestLogNamePacket.TYPE));
    }
}
