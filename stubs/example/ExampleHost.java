// The start: plays the host around the mod (NeoForge's loader, QuestLog and the parent mod) and prints what the mod answers.
package example;

import fox.mods.access_denied_api.api.core.Requirement;
import fox.mods.access_denied_api.api.registry.RequirementRegistry;
import fox.mods.access_denied_api.registry.BuilderScreenRegistry;
import fox.mods.access_denied_questlog.AccessDeniedQuestLog;
import fox.mods.access_denied_questlog.event.NetworkEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.infernalstudios.questlog.QuestlogClient;
import org.infernalstudios.questlog.core.QuestManager;
import org.infernalstudios.questlog.core.ServerPlayerManager;
import org.infernalstudios.questlog.core.quests.Quest;

public class ExampleHost {
    private static final String REQUIREMENT_JSON = "{\"questIds\": [\"questlog:wood\", \"questlog:stone\", \"questlog:nether\"]}";

    public static void main(String[] args) {
        ServerPlayer steve = start("access_denied_questlog", "access_denied", "questlog");

        Requirement requirement = RequirementRegistry.fromJson("questlog", args.length > 0 ? args[0] : REQUIREMENT_JSON);
        System.out.println("Steve meets the requirement: " + requirement.isSatisfied(steve));
        System.out.println("Missing message: " + requirement.getMissingMessage(steve).getString());

        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(BuilderScreenRegistry.get("questlog").create(null, built ->
                System.out.println("Built requirement, met by Steve: " + built.isSatisfied(steve))));
        click(minecraft.screen, "Browse");
        System.out.println("Browser shows: " + show(minecraft.screen));
        // The first row, 70 px down, is the first quest by title.
        minecraft.screen.mouseClicked(60, 75, 0);
        System.out.println("Builder shows: " + show(minecraft.screen));
        System.out.println("Builder shows, once the server has named the quest: " + show(minecraft.screen));
        click(minecraft.screen, "gui.done");
    }

    /**
     * The loader constructs the mod on a client with its integrated server, where Steve has
     * completed the first of three quests.
     */
    public static ServerPlayer start(String... modIds) {
        ModList.get().setModIds(modIds);
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        new AccessDeniedQuestLog(modBus, new ModContainer());
        modBus.register(NetworkEvents.class);
        modBus.post(new RegisterPayloadHandlersEvent());

        ServerPlayer steve = new ServerPlayer("Steve");
        Minecraft.getInstance().player = steve;
        QuestManager quests = QuestlogClient.getLocal();
        // A fresh load of Steve's quests, whatever was there before.
        quests.getAllQuests().clear();
        quests.addQuest(new Quest(ResourceLocation.fromNamespaceAndPath("questlog", "wood"), "Getting Wood"));
        quests.addQuest(new Quest(ResourceLocation.fromNamespaceAndPath("questlog", "stone"), "Stone Age"));
        quests.addQuest(new Quest(ResourceLocation.fromNamespaceAndPath("questlog", "nether"), "Into the Nether"));
        quests.getQuest(ResourceLocation.fromNamespaceAndPath("questlog", "wood")).setCompleted(true);
        ServerPlayerManager.INSTANCE = new ServerPlayerManager();
        ServerPlayerManager.INSTANCE.addManager(steve, quests);
        return steve;
    }

    public static void click(Screen screen, String label) {
        for (AbstractWidget widget : screen.children()) {
            if (widget.getMessage().getString().equals(label)) {
                screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label);
    }

    public static String show(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return String.join(" | ", graphics.text);
    }
}
