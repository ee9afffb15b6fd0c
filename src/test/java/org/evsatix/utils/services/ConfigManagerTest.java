/*
 * Tests ConfigManager's reading and writing of CSV configurations, base-config JSON, result JSON
 * and model-file lookup, with all files in a JUnit temporary directory created fresh for each
 * test. Configurations are compared field by field after a save and load. The other tests cover
 * blank lines, short rows, missing or empty files, and defaults for absent JSON fields.
 */
package org.evsatix.utils.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.evsatix.utils.models.BaseConfig;
import org.evsatix.utils.models.SimulationConfig;
import org.evsatix.utils.models.SimulationData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {

    @TempDir
    Path dir;

    /**
     * Derives every field from the id so that rows differ, e.g. config(2) gives hnode 2.5, hlink
     * 2.25, interval 402.0, concentration 0.2, maxBlockSize 2000, inbound 102, outbound 10,
     * validators 22 and 2 attackers.
     */
    private static SimulationConfig config(int id) {
        SimulationConfig c = new SimulationConfig();
        c.configId = id;
        c.hnode = id + 0.5;
        c.hlink = id + 0.25;
        c.blockCreationInterval = 400.0 + id;
        c.hashrateConcentration = id / 10.0;
        c.maxBlockSize = 1000 * id;
        c.inboundConnections = 100 + id;
        c.outboundConnections = 8 + id;
        c.validatorCount = 20 + id;
        c.numberOfAttackers = id;
        return c;
    }

    @Test
    void simulationConfigsRoundTripThroughCsv() throws Exception {
        Path csv = dir.resolve("configs.csv");
        ConfigManager.saveSimulationConfigs(csv, List.of(config(1), config(2)));
        // Appending an extra newline checks that the loader skips a trailing blank line and still
        // returns exactly two configurations.
        Files.writeString(csv, Files.readString(csv) + "\n");

        List<SimulationConfig> loaded = ConfigManager.loadSimulationConfigs(csv);
        assertEquals(2, loaded.size());
        for (int i = 0; i < 2; i++) {
            SimulationConfig expected = config(i + 1);
            SimulationConfig actual = loaded.get(i);
            assertEquals(expected.configId, actual.configId);
            assertEquals(expected.hnode, actual.hnode);
            assertEquals(expected.hlink, actual.hlink);
            assertEquals(expected.blockCreationInterval, actual.blockCreationInterval);
            assertEquals(expected.hashrateConcentration, actual.hashrateConcentration);
            assertEquals(expected.maxBlockSize, actual.maxBlockSize);
            assertEquals(expected.inboundConnections, actual.inboundConnections);
            assertEquals(expected.outboundConnections, actual.outboundConnections);
            assertEquals(expected.validatorCount, actual.validatorCount);
            assertEquals(expected.numberOfAttackers, actual.numberOfAttackers);
        }
    }

    @Test
    void shortCsvRowKeepsDefaultsAndMissingCsvThrows() throws Exception {
        Path csv = dir.resolve("short.csv");
        // The header names three columns, the blank line is skipped, and the data row has only two
        // values, so validator_count keeps its default of 0.
        Files.writeString(csv, "config_id,Hnode,validator_count\n\n3,1.5\n");
        List<SimulationConfig> loaded = ConfigManager.loadSimulationConfigs(csv);
        assertEquals(1, loaded.size());
        assertEquals(3, loaded.get(0).configId);
        assertEquals(1.5, loaded.get(0).hnode);
        assertEquals(0, loaded.get(0).validatorCount);

        // A missing file is reported as IllegalArgumentException rather than as an I/O exception.
        assertThrows(IllegalArgumentException.class,
                () -> ConfigManager.loadSimulationConfigs(dir.resolve("missing.csv")));
    }

    @Test
    void pickModelPathFindsTheConfigsModel() throws Exception {
        // A model is found as a .blockchainsystem file inside a directory named threesim-<id>, so
        // id 4 resolves to this file.
        Path model = Files.createDirectories(dir.resolve("threesim-4")).resolve("Net.blockchainsystem");
        Files.createFile(model);
        assertEquals(model, ConfigManager.pickModelPath(dir, 4));

        // No threesim-5 directory exists, so the lookup fails and the message names config_id=5.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ConfigManager.pickModelPath(dir, 5));
        assertTrue(e.getMessage().contains("config_id=5"), e.getMessage());
    }

    @Test
    void baseConfigRoundTripsAndAppliesDefaults() throws Exception {
        Path json = dir.resolve("base.json");
        BaseConfig base = new BaseConfig();
        base.simulationType = "ATTACK";
        base.maxAllowedBlockchainLength = 50;
        base.shannonEntropyK = 3.0;
        ConfigManager.saveBaseConfig(json, base);
        BaseConfig loaded = ConfigManager.loadBaseConfig(json);
        assertEquals("ATTACK", loaded.simulationType);
        assertEquals(50, loaded.maxAllowedBlockchainLength);
        assertEquals(3.0, loaded.shannonEntropyK);

        // A file that sets only simulationType still loads, and the absent fields take the
        // defaults 30 and 1.
        Files.writeString(json, "{\"simulationType\": \"NORMAL\"}");
        loaded = ConfigManager.loadBaseConfig(json);
        assertEquals(30, loaded.maxAllowedBlockchainLength);
        assertEquals(1, loaded.numberOfMonteCarloRounds);
    }

    @Test
    void emptyOrMissingBaseConfigThrows() throws Exception {
        // A zero-byte file fails in the same way as a missing one.
        Path empty = Files.createFile(dir.resolve("empty.json"));
        assertThrows(IllegalArgumentException.class, () -> ConfigManager.loadBaseConfig(empty));
        assertThrows(IllegalArgumentException.class, () -> ConfigManager.loadBaseConfig(dir.resolve("missing.json")));
    }

    @Test
    void simulationResultsRoundTripThroughJson() throws Exception {
        SimulationConfig input = config(1);
        input.blockchainSystemModelFilePath = "model";
        BaseConfig base = new BaseConfig();
        base.numberOfMonteCarloRounds = 7;
        SimulationData.AttackResult attack = new SimulationData.AttackResult();
        attack.setAttackerWonRounds(2);
        attack.setSystemWonRounds(5);
        SimulationData.RoundMetric metric = new SimulationData.RoundMetric();
        metric.setValue(new JsonPrimitive(0.9));
        SimulationData.SimulationResult result = new SimulationData.SimulationResult();
        result.setSimulationRoundResult(List.of(metric));
        SimulationData.SimulationRun run = new SimulationData.SimulationRun();
        run.setRunId(3);
        run.setConfigId(1);
        run.setInputParameters(input);
        run.setBaseConfig(base);
        run.setAttackResult(attack);
        run.setSimulationResult(result);

        Path json = dir.resolve("results.json");
        ConfigManager.saveSimulationResults(json, List.of(run));
        String written = Files.readString(json);
        // The JSON uses the CSV-style keys config_id and Hnode rather than the Java field names.
        assertTrue(written.contains("\"config_id\"") && written.contains("\"Hnode\""), written);

        SimulationData.SimulationRun loaded = ConfigManager.loadSimulationResults(json).get(0);
        assertEquals(3, loaded.getRunId());
        assertEquals(1, loaded.getConfigId());
        assertEquals(input.hnode, loaded.getInputParameters().hnode);
        // The model path set on the input is not written out, so it reloads as null.
        assertNull(loaded.getInputParameters().blockchainSystemModelFilePath);
        assertEquals(7, loaded.getBaseConfig().numberOfMonteCarloRounds);
        assertEquals(2, loaded.getAttackResult().getAttackerWonRounds());
        assertEquals(5, loaded.getAttackResult().getSystemWonRounds());
        // The metric stored as a JSON number reads back through the numeric getter as 0.9.
        assertEquals(0.9, loaded.getSimulationResult().getSimulationRoundResult().get(0).getValueAsDouble());
    }
}
