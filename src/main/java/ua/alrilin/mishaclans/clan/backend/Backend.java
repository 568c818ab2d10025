/*
 * Keeps a storage backend's clans in an in-memory set and binds each backend to its own config
 * section "backends.<name>". Subclasses supply load, which fills the set, and saveClans, which
 * writes it out. save and remove only change the set, so nothing persists until saveClans runs.
 * constructBackend looks a name up in the static registry and builds that class reflectively,
 * falling back to the file backend for unknown names.
 */
package ua.alrilin.mishaclans.clan.backend;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;
import ua.alrilin.mishaclans.clan.ClanManager;

public abstract class Backend {
    public static final Map<String, Class<? extends Backend>> backends;
    private final String name;
    private final MishaClansPlugin plugin;
    private ConfigurationSection config;
    protected Set<Clan> clans = new HashSet<>();

    Backend(String name, MishaClansPlugin plugin) {
        this.name = name;
        this.plugin = plugin;
        // When the section is missing it is created and writeDefaults runs. This happens inside
        // the superclass constructor, so an override runs before the subclass's own fields are
        // assigned.
        if(plugin.getConfig().getConfigurationSection("backends." + name) == null) {
            this.config = plugin.getConfig().createSection("backends." + name);
            this.writeDefaults();
        } else {
            this.config = plugin.getConfig().getConfigurationSection("backends." + name);
        }
    }

    public abstract void saveClans();

    /**
     * Being a HashSet, the set ignores a clan equal to one it already holds. The change reaches
     * storage only on the next saveClans.
     */
    public void save(Clan c) {
        clans.add(c);
    }

    public void remove(Clan c) {
        clans.remove(c);
    }

    public Set<Clan> getClans() {
        return clans;
    }

    public abstract void load();

    public final ConfigurationSection getConfig() {
        return config;
    }

    public void writeDefaults() {
        this.getPlugin().saveConfig();
    }

    public final MishaClansPlugin getPlugin() {
        return plugin;
    }

    public final String getName() {
        return name;
    }

    static
    {
        // The registry holds a single entry, "file", so any other name takes the fallback in
        // constructBackend.
        backends = new HashMap<>();
        Backend.backends.put("file", FileBackend.class);
    }

    public static final Gson getGson() {
        return ClanManager.getGson();
    }

    public static Backend constructBackend(final String name) throws InstantiationException, IllegalAccessException {
        if(Backend.backends.containsKey(name)) {
            // newInstance calls the public no-argument constructor. Its checked exceptions pass to
            // the caller.
            return Backend.backends.get(name).newInstance();
        }
        return new FileBackend();
    }
}
