// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.util;

/** Equal to another block vector in the same block. */
public class BlockVector extends Vector {

    public BlockVector(double x, double y, double z) {
        super(x, y, z);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BlockVector)) return false;
        BlockVector o = (BlockVector) obj;
        return Math.floor(x) == Math.floor(o.x) && Math.floor(y) == Math.floor(o.y) && Math.floor(z) == Math.floor(o.z);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(Math.floor(x), Math.floor(y), Math.floor(z));
    }
}
