package com.dranedor.dmp.cache;

import com.dranedor.retargeting.redis.DeviceData;

import java.util.Set;

import org.joda.time.Instant;

/**
 * Interface for the cache used to store/fetch device data
 */
public interface DmpCacheManager extends DeviceDataCacheReader {

	/**
	 * Update the device data for a given device ID.
	 */
	void setDeviceData(String deviceId, DeviceData deviceData, DeviceData previousData);

	/**
	 * Replaces audience and recency data associated with device.
	 */
	void setDeviceAudienceIds(String deviceId, Set<Long> audienceIds);

	/**
	 * Update the recency for a given audience associated with a given device ID.
	 */
	void setDeviceAudienceRecency(String deviceId, Long audienceId, Instant recordedAt);
	
	/**
	 * Associate an optout with a device.
	 */
	void setOptOut(String deviceId, OptOutType type);

	/**
	 * Remove optout tag from a device.
	 */
	void delOptOut(String deviceId);
	
	/**
	 * For cache instances which buffer changes in memory,
	 * flush all pending changes to the cache implementation.
	 */
	void flush();

	/**
	 * Delete the existence of the device from the cache.
	 */
	void deleteDeviceId(String deviceId);
}
