package com.dranedor.retargeting;

/**
 * Failure of the store behind a cache manager.
 */
public class CacheException extends RuntimeException {

	public CacheException(Throwable cause) {
		super(cause);
	}
}
