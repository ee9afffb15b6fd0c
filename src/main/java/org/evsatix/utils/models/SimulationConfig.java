/*
 * Holds one parameter set for a run, which Gson maps to snake_case keys plus the capitalized Hnode
 * and Hlink. Key matching is case-sensitive, so a key such as "hnode" would leave hnode at 0.0.
 */
package org.evsatix.utils.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimulationConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "config_id")
    public int configId;

    @SerializedName(value = "Hnode")
    public double hnode;

    @SerializedName(value = "Hlink")
    public double hlink;

    @SerializedName(value = "block_creation_interval")
    public double blockCreationInterval;

    @SerializedName(value = "hashrate_concentration")
    public double hashrateConcentration;

    @SerializedName(value = "max_block_size")
    public int maxBlockSize;

    @SerializedName(value = "inbound_connections")
    public int inboundConnections;

    @SerializedName(value = "outbound_connections")
    public int outboundConnections;

    @SerializedName(value = "number_of_attackers")
    public int numberOfAttackers;

    @SerializedName(value = "validator_count")
    public int validatorCount;

    /**
     * Because this field is transient, it is kept out of both Gson JSON and Java serialization. It
     * is therefore null after parsing or deserializing and must be set in code.
     */
    public transient String blockchainSystemModelFilePath;
}
