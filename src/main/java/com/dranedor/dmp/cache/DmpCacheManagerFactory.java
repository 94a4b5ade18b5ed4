/*
 * Supplies a DmpCacheManager, the cache that stores and fetches device data.
 */
package com.dranedor.dmp.cache;

public interface DmpCacheManagerFactory {
	public DmpCacheManager get();
}
