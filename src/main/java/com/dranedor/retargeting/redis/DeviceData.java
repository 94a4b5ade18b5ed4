package com.dranedor.retargeting.redis;

import com.dranedor.dmp.cache.OptOutType;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.Instant;

/**
 * What the cache holds for one device.
 */
public class DeviceData {

	/** Audience ID to its recency, null until recorded. */
	public Map<Long, Instant> audiences = new HashMap<>();

	public OptOutType optOut = OptOutType.noOptout;
}
