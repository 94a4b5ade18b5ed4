/*
 * Looks up the audience IDs that apply to a latitude and longitude.
 */
package com.dranedor.retargeting.redis;

import java.util.Set;

public interface GeoAudienceReader {

	public Set<Long> getAudiences(double latitude, double longitude);
	
}
