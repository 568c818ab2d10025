// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;
    public Material type = Material.AIR;
    /** The text of a sign standing here. */
    public String[] lines = {"", "", "", ""};

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    /** A sign's state for sign blocks; nothing else has a state here. */
    public BlockState getState() {
        return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : null;
    }
}
