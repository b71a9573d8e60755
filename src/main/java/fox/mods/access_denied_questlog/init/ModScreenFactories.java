/*
 * Client-only registration that links the "questlog" key, shared with the requirement type, to the
 * builder screen's constructor, so the screen registry can create that screen.
 */
package fox.mods.access_denied_questlog.init;

import fox.mods.access_denied_api.registry.BuilderScreenRegistry;
import fox.mods.access_denied_questlog.client.screen.requirement.BuilderQuestLogScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModScreenFactories {
    public static void register() {
        BuilderScreenRegistry.register("questlog", BuilderQuestLogScreen::new);
    }
}
