/*
 * Reads and writes the simulation's configuration files with Gson: a CSV of design configurations,
 * a BaseConfig JSON file, and a JSON list of simulation runs. Each CSV row is turned into a JSON
 * object keyed by the header names and then deserialized into a SimulationConfig. The default
 * paths are resolved once from the evsatix.dataDir system property, and pickModelPath finds a
 * per-config model file under a test-models directory. Every method is static and shares no
 * mutable state, so they can be called in any order.
 */
package org.evsatix.utils.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.evsatix.utils.models.BaseConfig;
import org.evsatix.utils.models.SimulationConfig;
import org.evsatix.utils.models.SimulationData;

/**
 * Loads and saves simulation/base configurations and model paths.
 *
 * No CLI parsing; caller supplies explicit paths.
 */
public final class ConfigManager {
    private static final Logger logger = Logger.getLogger(ConfigManager.class);

    /**
     * The data directory comes from the evsatix.dataDir system property, read once at
     * class load; the default "data" is relative to the working directory.
     */
    public static final Path DEFAULT_TESTMODELS_DIR =
            Paths.get(System.getProperty("evsatix.dataDir", "data"), "testmodels");
    /**
     * Like the directory above, this is fixed when the class loads, so changing the property later
     * has no effect.
     */
    public static final Path DEFAULT_BASE_CONFIG_JSON =
            Paths.get(System.getProperty("evsatix.dataDir", "data"),
                    "configuration.json");

    public static final Path DEFAULT_CSV =
            Paths.get(System.getProperty("evsatix.dataDir", "data"),
                    "optimized_deterministic_lhs_configurations.csv");

    /** Load all design configs from CSV. */
    public static List<SimulationConfig> loadSimulationConfigs(Path csvPath) throws IOException {
        List<SimulationConfig> results = new ArrayList<>();
        Gson gson = new Gson();

        // A missing file is reported as IllegalArgumentException rather than IOException.
        if (!Files.exists(csvPath)) {
            logger.error("CSV file not found.");
            throw new IllegalArgumentException("CSV config not found: " + csvPath.toAbsolutePath());
        }

        try (BufferedReader br = Files.newBufferedReader(csvPath)) {
            String header = br.readLine();
            // The first line is taken as column names, which become JSON property names matched
            // against SimulationConfig's fields.
            String[] headers = header.split(",");

            String line;
            while ((line = br.readLine()) != null) {
                if (line.isBlank()) continue; // Skip blank lines
                // For example, "3,0.5," splits into three values with -1 but only two without it,
                // so a trailing empty column keeps its place.
                String[] values = line.split(",", -1); // -1 preserves empty strings
                JsonObject obj = new JsonObject();
                // Bounding by both lengths drops extra values in a row and leaves fields for
                // missing columns unset.
                for (int i = 0; i < headers.length && i < values.length; i++) {
                    // Every value is added as a JSON string; Gson parses numeric strings when the
                    // target field is numeric.
                    obj.addProperty(headers[i].trim(), values[i].trim());
                }
                SimulationConfig cfg = gson.fromJson(obj, SimulationConfig.class);
                results.add(cfg);
            }
        }
        return results;
    }

    /** Save all design configs to CSV. */
    public static void saveSimulationConfigs(Path path, List<SimulationConfig> simConfigs) throws IOException {
        String[] headers = {
                "config_id","Hnode","Hlink","block_creation_interval",
                "hashrate_concentration","max_block_size",
                "inbound_connections","outbound_connections",
                "validator_count","number_of_attackers"
        };
        // The header row comes first, in the same order the fields are appended below, so
        // loadSimulationConfigs can read the file back.
        StringBuilder csv = new StringBuilder(String.join(",", headers)).append('\n');
        for (SimulationConfig c : simConfigs) {
            // Values are written unquoted, so a field containing a comma would shift the columns
            // on reload.
            csv.append(c.configId).append(',')
                    .append(c.hnode).append(',').append(c.hlink).append(',')
                    .append(c.blockCreationInterval).append(',').append(c.hashrateConcentration).append(',')
                    .append(c.maxBlockSize).append(',')
                    .append(c.inboundConnections).append(',').append(c.outboundConnections).append(',')
                    .append(c.validatorCount).append(',').append(c.numberOfAttackers).append('\n');
        }
        // The whole CSV is built in memory first, then written in one call, creating or replacing
        // the file.
        try (Writer w = Files.newBufferedWriter(path)) {
            w.write(csv.toString());
        }
    }

    /** Resolve the model file path for a config id. */
    public static Path pickModelPath(Path testmodelsDir, int configId) {
        // For configId 7 this resolves to testmodelsDir/threesim-7/Net.blockchainsystem.
        Path modelPath = testmodelsDir.resolve("threesim-" + configId).resolve("Net.blockchainsystem");
        if (Files.exists(modelPath)) {
            return modelPath;
        }
        throw new IllegalArgumentException("❌ Model not found for config_id=" + configId + " at " + modelPath.toAbsolutePath());
    }

    // ---------------- BaseConfig (JSON) ----------------

    /** Load the BaseConfig JSON file. */
    public static BaseConfig loadBaseConfig(Path jsonPath) throws IOException {
        if (!Files.exists(jsonPath)) {
            logger.error("BaseConfig file not found.");
            throw new IllegalArgumentException("Base config not found: " + jsonPath.toAbsolutePath());
        }
        try (Reader reader = Files.newBufferedReader(jsonPath)) {
            Gson gson = new Gson();
            // Gson returns null instead of throwing when the file holds no JSON, which the check
            // below turns into an error.
            BaseConfig cfg = gson.fromJson(reader, BaseConfig.class);
            if (cfg == null) {
                logger.error("Base config was empty.");
                throw new IllegalArgumentException("Empty base config: " + jsonPath.toAbsolutePath());
            }
            return cfg;
        }
    }

    /** Save the BaseConfig JSON file. */
    public static void saveBaseConfig(Path path, BaseConfig baseConfig) throws IOException {
        // Pretty printing keeps the saved file readable and editable by hand.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try (Writer writer = Files.newBufferedWriter(path)) {
            gson.toJson(baseConfig, writer);
        }
    }

    // ============================================================
    //                  SIMULATION RESULTS
    // ============================================================

    /** Save simulation results to a JSON file. */
    public static void saveSimulationResults(Path path, List<SimulationData.SimulationRun> results) throws IOException {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The JSON text is built fully in memory, then writeString creates or replaces the file.
        Files.writeString(path, gson.toJson(results));
    }

    /** Load simulation results back from JSON. */
    public static List<SimulationData.SimulationRun> loadSimulationResults(Path path) throws IOException {
        Gson gson = new Gson();
        try (Reader reader = Files.newBufferedReader(path)) {
            // The anonymous TypeToken subclass keeps the generic element type, so elements come
            // back as SimulationRun objects rather than generic maps.
            Type listType = new TypeToken<List<SimulationData.SimulationRun>>() {}.getType();
            // An empty file yields null here, not an empty list.
            return gson.fromJson(reader, listType);
        }
    }
}
