// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.block;

/** A copy of a sign's lines, written back to the block by update. */
public class Sign implements BlockState {
    private final Block block;
    private final String[] lines;

    Sign(Block block) {
        this.block = block;
        this.lines = block.lines.clone();
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        block.lines = lines.clone();
        return true;
    }
}
