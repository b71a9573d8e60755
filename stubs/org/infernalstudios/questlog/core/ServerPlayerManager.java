// Stand-in for QuestLog's ServerPlayerManager: each player's quests on the server; INSTANCE is null until the server starts.
package org.infernalstudios.questlog.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class ServerPlayerManager {
    public static ServerPlayerManager INSTANCE;

    private final Map<Player, QuestManager> managers = new HashMap<>();

    public void addManager(Player player, QuestManager manager) {
        managers.put(player, manager);
    }

    public QuestManager getManagerIfPresent(Player player) {
        return managers.get(player);
    }
}
