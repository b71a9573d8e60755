// Stand-in for Minecraft's SoundEvents: the one sound the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent ANVIL_PLACE = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "block.anvil.place"));
}
