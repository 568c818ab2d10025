/*
 * Stores all clans as one JSON array in a file whose path comes from the "file" key of this
 * backend's config section, by default clans.json in the plugin data folder. The constructor
 * creates the file if it is missing. load parses the array and adds each element to the shared
 * clan set as a Clan. saveClans serialises the whole set and overwrites the file in UTF-8. I/O and
 * parse errors are printed and otherwise ignored.
 */
package ua.alrilin.mishaclans.clan.backend;

import com.google.common.io.Files;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import ua.alrilin.mishaclans.MishaClansPlugin;
import ua.alrilin.mishaclans.clan.Clan;

public class FileBackend extends Backend {
    private final File clanFile;

    public FileBackend() {
        super("file", MishaClansPlugin.getInstance());
        // The path is present because writeDefaults stored it when the section was first created.
        clanFile = new File(this.getConfig().getString("file"));
        if(!this.clanFile.exists()) {
            try {
                this.clanFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void saveClans() {
        JsonArray jarr = new JsonArray();
        for(Clan c : this.getClans()) {
            jarr.add(Backend.getGson().toJsonTree(c));
        }
        final String json = Backend.getGson().toJson(jarr);
        try {
            // The whole file is replaced on each call, so an empty set writes an empty array.
            Files.write(json, this.clanFile, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeDefaults() {
        // An absolute path is stored so the file location does not depend on the server's working
        // directory.
        this.getConfig().set("file", new File(this.getPlugin().getDataFolder(), "clans.json").getAbsolutePath());
        super.writeDefaults();
    }

    @Override
    public void load() {
        try (BufferedReader fr = new BufferedReader(new InputStreamReader(new FileInputStream(this.clanFile), StandardCharsets.UTF_8))) {
            JsonArray jarr = Backend.getGson().fromJson(fr, JsonArray.class);
            for(Object obj : jarr) {
                // Each element is turned back into JSON text and parsed again as a Clan. Results
                // are added to the current set rather than replacing it.
                clans.add(Backend.getGson().fromJson(obj.toString(), Clan.class));
            }
        } catch (JsonSyntaxException | JsonIOException | IOException ex) {
            ex.printStackTrace();
        } catch (NullPointerException e) {
            // an empty clan file parses to null; nothing to load
        }
    }
}
