package com.dranedor.dmp.cache;

import com.dranedor.retargeting.redis.DeviceData;

/**
 * Read DeviceData from cache.
 */
public interface DeviceDataCacheReader {

	/**
	 * Return the device data for a given device ID.
	 * 
	 * @return device data, or null if no such device or unable to retrieve.
	 */
	DeviceData getData(String deviceId);
}
