// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.entity;

public class Arrow extends Entity implements Projectile {
    private final Object shooter;

    public Arrow(Object shooter) {
        super(EntityType.ARROW);
        this.shooter = shooter;
    }

    @Override
    public Object getShooter() {
        return shooter;
    }
}
