/*
 * Stores each device as one Redis hash, keyed by SET_NAME and the device ID. The hash has one
 * field per audience ID, holding its recency in epoch millis or an empty string when none is set,
 * plus an optOut field holding the enum name. Every Redis command goes through call, which takes a
 * fresh connection for each command and turns Jedis failures into CacheException.
 */
package com.dranedor.retargeting;

import com.dranedor.dmp.cache.OptOutType;
import com.dranedor.retargeting.redis.ClientFactory;
import com.dranedor.retargeting.redis.DeviceData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.joda.time.Instant;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Cache manager keeping each device as one Redis hash.
 */
public class RedisDmpAudienceCacheManager extends AbstractDmpAudienceCacheManager {

	private final ClientFactory clientFactory;

	public RedisDmpAudienceCacheManager(ClientFactory clientFactory) {
		this.clientFactory = clientFactory;
	}

	/**
	 * Closes the connection after each action, and rethrows a JedisException as CacheException so
	 * callers see one failure type.
	 */
	private <T> T call(Function<Jedis, T> action) {
		try (Jedis jedis = clientFactory.getJedis()) {
			return action.apply(jedis);
		} catch (JedisException e) {
			throw new CacheException(e);
		}
	}

	private static String key(String deviceId) {
		return SET_NAME + ":" + deviceId;
	}

	private static OptOutType parseOptOut(String name) {
		return name == null ? OptOutType.noOptout : OptOutType.valueOf(name);
	}

	@Override
	public DeviceData getData(String deviceId) {
		Map<String, String> fields;
		try {
			fields = call(jedis -> jedis.hgetAll(key(deviceId)));
		} catch (CacheException e) {
			return null;
		}
		if (fields.isEmpty()) {
			return null;
		}
		DeviceData data = new DeviceData();
		// optOut is removed first so that every remaining field parses as an audience ID; e.g.
		// {optOut=weve, 1=, 3=5000} gives optOut weve and audiences {1=null, 3=Instant(5000)}.
		data.optOut = parseOptOut(fields.remove("optOut"));
		fields.forEach((id, millis) -> data.audiences.put(Long.valueOf(id), millis.isEmpty() ? null : new Instant(Long.parseLong(millis))));
		return data;
	}

	@Override
	public void setDeviceData(String deviceId, DeviceData deviceData, DeviceData previousData) {
		Map<String, String> fields = new HashMap<>();
		deviceData.audiences.forEach((id, recency) -> fields.put(id.toString(), recency == null ? "" : String.valueOf(recency.getMillis())));
		fields.put("optOut", deviceData.optOut.name());
		call(jedis -> {
			// Deleting first makes the write replace the whole hash, so any field absent from
			// deviceData is dropped.
			jedis.del(key(deviceId));
			return jedis.hset(key(deviceId), fields);
		});
	}

	@Override
	public void setDeviceAudienceIds(String deviceId, Set<Long> audienceIds) {
		DeviceData data = new DeviceData();
		audienceIds.forEach(id -> data.audiences.put(id, null));
		// The stored opt-out is read before the rewrite because setDeviceData deletes the hash;
		// existing recencies are not kept, as each audience is written with a null recency.
		data.optOut = parseOptOut(call(jedis -> jedis.hget(key(deviceId), "optOut")));
		setDeviceData(deviceId, data, null);
	}

	@Override
	public void setDeviceAudienceRecency(String deviceId, Long audienceId, Instant recordedAt) {
		call(jedis -> jedis.hset(key(deviceId), audienceId.toString(), String.valueOf(recordedAt.getMillis())));
	}

	@Override
	public void setOptOut(String deviceId, OptOutType type) {
		call(jedis -> jedis.hset(key(deviceId), "optOut", type.name()));
	}

	@Override
	public void delOptOut(String deviceId) {
		call(jedis -> jedis.hdel(key(deviceId), "optOut"));
	}

	/**
	 * Nothing is buffered, since every write goes to Redis at once.
	 */
	@Override
	public void flush() {
	}

	@Override
	public void deleteDeviceId(String deviceId) {
		deleteFromCache(key(deviceId));
	}

	@Override
	protected void deleteFromCache(String cacheId) throws CacheException {
		call(jedis -> jedis.del(cacheId));
	}

	@Override
	protected Set<Long> extractTargetedCampaignIds(Map<Long, String> valuesById, List<String> retargetingNames) {
		// Keeps the IDs whose value appears in the list; e.g. {1=a, 2=b} with [b] gives {2}.
		return valuesById.keySet().stream().filter(id -> retargetingNames.contains(valuesById.get(id))).collect(Collectors.toSet());
	}
}
