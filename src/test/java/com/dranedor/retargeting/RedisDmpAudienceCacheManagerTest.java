/*
 * Runs against a Redis server at localhost:6379 and checks that replacing a device's audience IDs
 * keeps the opt-out set earlier.
 */
package com.dranedor.retargeting;

import static com.dranedor.dmp.cache.OptOutType.*;
import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

import redis.clients.jedis.JedisPool;

public class RedisDmpAudienceCacheManagerTest {

	@Test
	public void replacesAudiencesKeepingOptOut() {
		var cache = new RedisDmpAudienceCacheManager(new JedisPool("localhost", 6379)::getResource);
		cache.setOptOut("device", weve);
		cache.setDeviceAudienceIds("device", Set.of(1L, 3L));
		assertEquals(Set.of(1L, 3L), cache.getData("device").audiences.keySet());
		assertEquals(weve, cache.getData("device").optOut);
	}
}
