/*
 * Makes QuestLogRequirement available through the requirement registry under the key "questlog",
 * the same key the builder screen uses.
 */
package fox.mods.access_denied_questlog.init;

import fox.mods.access_denied_api.api.registry.RequirementRegistry;
import fox.mods.access_denied_questlog.requirement.QuestLogRequirement;

public class ModRequirements {
    public static void register() {
        RequirementRegistry.register("questlog", QuestLogRequirement.class);
    }
}
