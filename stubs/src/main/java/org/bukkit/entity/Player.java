// Stand-in for the Bukkit API (stubs/), not the real server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

import standin.Server;

/** A player of the stand-in server; one who quits keeps his state and is offline. */
public class Player extends Entity implements CommandSender, OfflinePlayer {
    private final String name;
    private final Server server;
    public boolean online, op;
    public final Set<String> permissions = new HashSet<>();
    public Player killer;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Player(String name, Location location, Server server) {
        super(EntityType.PLAYER);
        this.name = name;
        this.location = location;
        this.server = server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + name + "] " + message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node) || server.permissionDefault(node, op);
    }

    public boolean isOnline() {
        return online;
    }

    public Player getKiller() {
        return killer;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds at once, with no teleport event as Bukkit fires.
     */
    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public boolean teleport(Player to) {
        return teleport(to.getLocation());
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /**
     * Keeps one value per key for all plugins, where Bukkit keeps one per plugin.
     */
    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? Collections.singletonList(metadata.get(key)) : Collections.emptyList();
    }

    /**
     * Ignores the plugin and drops the whole key.
     */
    public void removeMetadata(String key, Plugin plugin) {
        metadata.remove(key);
    }
}
