/*
 * Gates access on the player having completed every listed QuestLog quest, checked against the
 * player's quest manager on the server. isSatisfied returns true and logs an error when QuestLog
 * is not loaded or when the server manager or the player's quest manager is missing.
 * getMissingMessage walks the same list and names only quests that exist and are still incomplete.
 * A player who is not a server player gets no quest checks.
 */
package fox.mods.access_denied_questlog.requirement;

import fox.mods.access_denied_api.api.core.Requirement;
import fox.mods.access_denied_questlog.AccessDeniedQuestLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.infernalstudios.questlog.core.QuestManager;
import org.infernalstudios.questlog.core.ServerPlayerManager;
import org.infernalstudios.questlog.core.quests.Quest;

public class QuestLogRequirement extends Requirement {
    /**
     * Holds raw quest id strings such as "mymod:first_quest", which are parsed again on every
     * check; an empty list is satisfied by every player.
     */
    private final List<String> questIds;

    public QuestLogRequirement(List<String> questIds) {
        this.questIds = questIds;
    }

    @Override
    public boolean isSatisfied(Player player) {

        if (!AccessDeniedQuestLog.isQuestLogLoaded) {
            AccessDeniedQuestLog.LOGGER.error("QuestLog is not loaded, letting {} pass through.", player.getName().getString());
            return true;
        }

        // This counter is compared with the list size at the end; for example, ids [a, b, c] with
        // only b incomplete give 2 of 3, and the check fails.
        int passedQuests = 0;

        if (player instanceof ServerPlayer serverPlayer) {
            if (ServerPlayerManager.INSTANCE == null) {
                AccessDeniedQuestLog.LOGGER.error("QuestLog ServerPlayerManager instance is null, letting {} pass through.", serverPlayer.getName().getString());
                return true;
            }

            QuestManager questManager = ServerPlayerManager.INSTANCE.getManagerIfPresent(player);

            if (questManager == null || !questManager.isLoaded()) {
                AccessDeniedQuestLog.LOGGER.error("QuestLog QuestManager is null or not loaded, letting {} pass through.", serverPlayer.getName().getString());
                return true;
            }

            // A duplicate id is counted once per entry, so a repeated completed quest still brings
            // the count up to the list size.
            for(String id : questIds) {
                ResourceLocation questId = ResourceLocation.tryParse(id);
                // An unparseable or unknown id counts as passed, so a bad entry never blocks the player.
                if (questId == null) {
                    AccessDeniedQuestLog.LOGGER.error("Quest ID {} is not valid, ignoring", id);
                    passedQuests++;
                    continue;
                }

                Quest quest = questManager.getQuest(questId);
                // A quest the manager does not know counts as passed, in the same way as a
                // completed quest.
                if (quest == null || quest.isCompleted()) {
                    passedQuests++;
                }
            }
        }

        // For a player who is not a server player the loop never runs, so this returns true only
        // when the list is empty.
        return passedQuests == questIds.size();
    }

    @Override
    public Component getMissingMessage(Player player) {
        // Joins the titles of incomplete quests with ", ". Unparseable and unknown ids are skipped
        // here, which matches them counting as passed. Returns an empty component whenever QuestLog
        // data is unavailable.
        if (player instanceof ServerPlayer) {
            List<String> missing = new ArrayList<>();

            if (ServerPlayerManager.INSTANCE == null) return Component.empty();

            QuestManager questManager = ServerPlayerManager.INSTANCE.getManagerIfPresent(player);

            if (questManager == null || !questManager.isLoaded()) {
                return Component.empty();
            }

            for(String id : questIds) {
                ResourceLocation questId = ResourceLocation.tryParse(id);
                if (questId == null) continue;

                Quest quest = questManager.getQuest(questId);
                if (quest != null && !quest.isCompleted()) {
                    missing.add(quest.getDisplay().getTitle().getString());
                }
            }

            // The joined titles fill the translation argument; for example, incomplete quests
            // titled A and B give "A, B".
            return Component.translatable("access_denied.requirement.quests", String.join(", ", missing));
        } else {
            return Component.empty();
        }
    }
}
