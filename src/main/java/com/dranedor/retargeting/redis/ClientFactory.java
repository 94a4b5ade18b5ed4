/*
 * Hands out Jedis clients, through which callers talk to Redis.
 */
package com.dranedor.retargeting.redis;

import redis.clients.jedis.Jedis;

public interface ClientFactory {

	public Jedis getJedis();
}
