/*
 * Opt-out kinds that DmpCacheManager.setOptOut can associate with a device.
 */
package com.dranedor.dmp.cache;

public enum OptOutType {
	noOptout,
	global,
	weve
}
