package com.syrozo.obd_logic_frame;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Pairing helpers that reach BluetoothDevice's hidden methods by reflection. Each returns the
 * method's boolean result and throws if the method is missing or fails.
 */
public class StaticBTUtil {

	public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String pin) throws Exception {
		// getMethod finds only public methods, including inherited ones. A missing one throws
		// NoSuchMethodException.
		Method setPinMethod = btClass.getMethod("setPin", byte[].class);
		// pin.getBytes() uses the platform default charset. A null pin throws before the call.
		Boolean ret = (Boolean) setPinMethod.invoke(btDevice, new Object[] { pin.getBytes() });
		// A null return from the reflected call throws NullPointerException on unboxing.
		return ret.booleanValue();
	}

	public static boolean createBond(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
		Method createBondMethod = btClass.getMethod("createBond");
		Boolean ret = (Boolean) createBondMethod.invoke(btDevice);
		return ret.booleanValue();
	}

	public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice btDevice) throws Exception {
		Method cancelMethod = btClass.getMethod("cancelPairingUserInput");
		Boolean ret = (Boolean) cancelMethod.invoke(btDevice);
		return ret.booleanValue();
	}
}
