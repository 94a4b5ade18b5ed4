/*
 * Leaves every DmpCacheManager method to subclasses and adds two hooks: deleting an entry by cache
 * ID, and picking campaign IDs.
 */
package com.dranedor.retargeting;

import com.dranedor.dmp.cache.DmpCacheManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for DMP audience cache managers.
 */
public abstract class AbstractDmpAudienceCacheManager implements DmpCacheManager {

	/**
	 * Package-private, so only classes in this package see it.
	 */
	static final String SET_NAME = "DMP";
	
	protected abstract void deleteFromCache(String cacheId) throws CacheException;

	protected abstract Set<Long> extractTargetedCampaignIds(Map<Long, String> valuesById, List<String> retargetingNames);
}
