// Stand-in for Minecraft's Player: a named player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    /**
     * The stand-in has no audio.
     */
    public void playSound(SoundEvent sound) {
    }
}
