/*
 * Builds one SimulationInfo with a RunInfo per configuration from the default CSV, and uses the
 * run id equal to the config id. For each run it picks a model path from the default test-models
 * directory and records a SimulationRun that carries the configuration and the shared base config.
 * It then writes the results as JSON and the configurations as CSV under target/, reads both back
 * and prints them. Finally it reports whether any run ended in error.
 */
import com.google.gson.Gson;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.evsatix.utils.models.BaseConfig;
import org.evsatix.utils.models.RunInfo;
import org.evsatix.utils.models.RunStatus;
import org.evsatix.utils.models.SimulationConfig;
import org.evsatix.utils.models.SimulationData;
import org.evsatix.utils.models.SimulationInfo;
import org.evsatix.utils.models.SimulationMode;
import org.evsatix.utils.services.ConfigManager;

/**
 * Loads the default data files, finds each configuration's model file, then saves the run
 * results and the configurations under target/ and loads them back.
 */
public class ConfigExample {

    public static void main(String[] args) throws Exception {
        Gson gson = new Gson();
        BaseConfig baseConfig = ConfigManager.loadBaseConfig(ConfigManager.DEFAULT_BASE_CONFIG_JSON);
        System.out.println("Base config: " + gson.toJson(baseConfig));

        List<SimulationConfig> configs = ConfigManager.loadSimulationConfigs(ConfigManager.DEFAULT_CSV);
        List<RunInfo> runs = new ArrayList<>();
        for (SimulationConfig config : configs) {
            // Each run reuses its configuration's id as its run id, so duplicate config ids in the
            // CSV give duplicate run ids.
            runs.add(new RunInfo(config.configId, config));
        }
        SimulationInfo simulation = new SimulationInfo(1, SimulationMode.NORMAL, runs);

        for (RunInfo run : runs) {
            SimulationConfig config = run.config;
            System.out.println("Config: " + gson.toJson(config));
            try {
                // pickModelPath throws IllegalArgumentException when no model exists for the id;
                // the catch marks only this run as ERROR and lets the loop go on.
                config.blockchainSystemModelFilePath =
                        ConfigManager.pickModelPath(ConfigManager.DEFAULT_TESTMODELS_DIR, config.configId).toString();
                System.out.println("  Model: " + config.blockchainSystemModelFilePath);
            } catch (IllegalArgumentException e) {
                run.status = RunStatus.ERROR;
                run.errorMessage = e.getMessage();
                System.out.println("  " + e.getMessage());
            }
            // A result is recorded even for a run that failed above, so every configuration
            // appears in the saved JSON.
            SimulationData.SimulationRun result = new SimulationData.SimulationRun();
            result.setRunId(run.runId);
            result.setConfigId(config.configId);
            result.setInputParameters(config);
            result.setBaseConfig(baseConfig);
            simulation.results.add(result);
        }

        // Both paths are relative to the working directory, and the target directory is assumed to
        // exist.
        Path resultsJson = Path.of("target", "example-results.json");
        Path configsCsv = Path.of("target", "example-configurations.csv");
        ConfigManager.saveSimulationResults(resultsJson, simulation.results);
        ConfigManager.saveSimulationConfigs(configsCsv, configs);
        for (SimulationData.SimulationRun loaded : ConfigManager.loadSimulationResults(resultsJson)) {
            System.out.println("Reloaded result: " + gson.toJson(loaded));
        }
        for (SimulationConfig loaded : ConfigManager.loadSimulationConfigs(configsCsv)) {
            System.out.println("Reloaded config: " + gson.toJson(loaded));
        }
        // True when at least one run was marked ERROR in the loop.
        System.out.println("hasErrors(): " + simulation.hasErrors());
    }
}
