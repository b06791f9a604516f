package com.lordalin.netcage.data.sync

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import unnamed.RemoteConfigRowSerializer

/**
 * The account's configuration row of `netcage_configs`. NetCageRemoteSource calls it
 * ConfigRecord and ConfigSyncManager RemoteConfig; [deviceId] is the device that wrote it.
 */
@Serializable(with = RemoteConfigRowSerializer::class)
class RemoteConfigRow(
    @JvmField val userId: String,
    @JvmField val schemaVersion: Int,
    @JvmField val payload: JsonElement,
    @JvmField val updatedAt: String?,
    @JvmField val updatedByDevice: String,
    @JvmField val appVersionCode: Int,
) {
    /** The serializer's constructor: [seen] has bit n set for each element n it read; only updated_at (bit 3) may be missing. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, userId: String?, schemaVersion: Int, payload: JsonElement?, updatedAt: String?, updatedByDevice: String?, appVersionCode: Int) :
        this(userId ?: missing(seen), schemaVersion, payload ?: missing(seen), updatedAt, updatedByDevice ?: missing(seen), appVersionCode) {
        if (seen and 55 != 55) missing<Unit>(seen)
    }

    /** A row to upload: user, schema version, payload, writing device, app version code. */
    constructor(userId: String, schemaVersion: Int, payload: JsonElement?, updatedByDevice: String, appVersionCode: Int) :
        this(userId, schemaVersion, payload ?: JsonNull, null, updatedByDevice, appVersionCode)

    val deviceId: String get() = updatedByDevice

    companion object {
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        private fun <T> missing(seen: Int): T {
            throwMissingFieldException(seen, 55, RemoteConfigRowSerializer.INSTANCE.descriptor)
            error("unreachable")
        }
    }
}
