// Stand-in for Minecraft's Blocks: the blocks the mod and the stand-in host use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block NETHER_PORTAL = new Block();
    public static final Block END_PORTAL = new Block();
    public static final Block BEEHIVE = new BeehiveBlock();
}
