/*
 * Gives a name-based UUID of the concatenated build fields, so devices with equal builds share one
 * id.
 */
package message.drarivio;

import android.os.Build;

import java.util.UUID;

final class DeviceIds {
	static String id() {
		String fields = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.DEVICE + Build.BOARD + Build.HARDWARE;
		return UUID.nameUUIDFromBytes(fields.getBytes()).toString();
	}
}
