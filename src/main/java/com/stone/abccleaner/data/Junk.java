/*
 * Shared contract for scan results: getSize reports bytes and clean() removes the item.
 */
package com.stone.abccleaner.data;

public interface Junk {
	long getSize();

	void clean();
}
