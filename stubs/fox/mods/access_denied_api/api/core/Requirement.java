// Stand-in for the parent mod's Requirement: a condition a player must meet, and what to tell them when they don't.
package fox.mods.access_denied_api.api.core;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class Requirement {
    public abstract boolean isSatisfied(Player player);

    public abstract Component getMissingMessage(Player player);
}
