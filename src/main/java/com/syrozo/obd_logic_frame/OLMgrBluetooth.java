/*
 * Controls the Android Bluetooth adapter, gathers candidate devices from discovery and bonded
 * lists, and keeps one RFCOMM client link for reading and writing bytes. Init must run first: it
 * sets mBTAdapter, seeds mSearchBTDevice through addSearchDevice and registers mReceiver, whose
 * discovery events feed the same list and notify mListener. connect and rebuildConnect normalise
 * the address, then run a ConnectorWorker thread that calls ConnectDevice.connect while the caller
 * polls for it to finish. Once connected, read pulls available bytes straight from the socket, and
 * write hands data to a WorkerWriteThread and waits for it. Uninit unregisters the receiver using
 * the context saved by Init.
 */
package com.syrozo.obd_logic_frame;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OLMgrBluetooth implements IOLMgr{
	
	/**
	 * Connect modes read by ConnectDevice.connect: under BOTH the first successful route is
	 * written back into mConnectMode, so later attempts use only SAFE or only UNSAFE.
	 */
	static final int CONNECT_MODE_SAFE = 0;
	static final int CONNECT_MODE_UNSAFE = 1;
	static final int CONNECT_MODE_BOTH = 2;
	static final long CONNECT_WAIT_TC = 1000;
	/**
	 * Poll count for the connect waits: connect sleeps 1 s per poll (about 10 s in total), and
	 * rebuildConnect sleeps 500 ms per poll (about 5 s).
	 */
	static final int CONNECT_WAIT_CNT = 10;
	
	static final String LogFilter = "OLMgrBluetooth";
	static final String ACTION_PAIRING_REQ = "android.bluetooth.device.action.PAIRING_REQUEST";  
	/**
	 * A device with exactly this name gets reordered address formats in getSearchedDeviceAddrByIdx
	 * and connect, and is filtered by its second octet in addSearchDevice.
	 */
	static final String DeviceNewDevice = "MOBD";
	
	public Listen mListener = null;
	BluetoothAdapter mBTAdapter = null;
	/**
	 * Positions in mSearchBTDevice, stored as decimal strings, appended by mReceiver on each
	 * ACTION_FOUND; getBuldDeviceIndex hands out this same list object.
	 */
	List<String> BuldDeviceIndex=new ArrayList<String>();
	/**
	 * Candidate devices; callers address them by index through the getters, so positions shift
	 * whenever searchDevice clears the list.
	 */
	ArrayList<BluetoothDevice> mSearchBTDevice = new ArrayList<BluetoothDevice>();

	private ConnectDevice mConnectDevice = new ConnectDevice(this);
	/**
	 * Start time of the last discovery in milliseconds; 0 means no search has started yet, which
	 * also triggers the first-time seeding in searchDevice.
	 */
	private long mPreSearchTime = 0;
	private boolean mIsSearching = false;
	/**
	 * Set by a forced searchDevice call; while it is set, a running search is neither restarted
	 * nor stopped by a non-forced stopSearchDevice.
	 */
	private boolean mCurSearchForce = false;
	/**
	 * Set only by bluetoothDisable; while true, searchDevice and connect return -1, read returns
	 * an empty array and write returns 0.
	 */
	private boolean mForceBluetoothClose = false;
	/**
	 * When true, bluetoothExchangeOnToOn does nothing, and its wait loops stop early, because they
	 * test this flag on every 500 ms step.
	 */
	private boolean mForceBluetoothManual = false;
	/**
	 * Adapter state seen at Init, used by Uninit to put the adapter back the way it found it.
	 */
	private boolean mInitBluetoothOpened = false;
	int mConnectMode = CONNECT_MODE_BOTH;
	/**
	 * The first connect or rebuildConnect cycles the adapter off and on once; after that the flag
	 * stays false.
	 */
	private boolean mFirstConnect = true;
	
	private String mPackageName;
	private ActivityManager mActivityManager;
	/**
	 * Static so that the static log helpers can reach it; stays null until Init finishes.
	 */
	private static Context mCtx = null;

	@Override
	public boolean Init(Context ctx) {
		
		// getDefaultAdapter returns null when the hardware has no Bluetooth; the calls below then
		// throw, the empty catch swallows it, and Init still returns true with mBTAdapter null.
		mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		try {
			mPackageName = ctx.getPackageName();
			mActivityManager = (ActivityManager) ctx
					.getSystemService(Context.ACTIVITY_SERVICE);
			
			// enable() only starts the switch-on and does not wait for it, so getBondedDevices
			// below may run while the adapter is still off.
			mInitBluetoothOpened = mBTAdapter.isEnabled();
			if(mInitBluetoothOpened == false) {
				mBTAdapter.enable();
			}
			// Bonded devices go through addSearchDevice, so the same duplicate and name filters
			// apply to them as to discovered devices.
			Set<BluetoothDevice> devices=mBTAdapter.getBondedDevices() ;
			if ( devices.size() > 0 ) {  
			    for( Iterator<BluetoothDevice> it = devices.iterator(); it.hasNext(); ) {  
			        BluetoothDevice btd = (BluetoothDevice) it.next();  
			        System.out.println("已配对的设备："+btd.getAddress());
			        addSearchDevice(btd);
			    }  
			}  
			// One receiver handles both discovery results and pairing requests; Uninit unregisters
			// it.
			IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);  
			intentFilter.addAction(ACTION_PAIRING_REQ);  
			ctx.registerReceiver(mReceiver, intentFilter);  

		} catch (Exception e) {
		}
		mCtx = ctx;
		return true;
	}
	@Override
	public boolean Uninit() {
		// A null adapter skips all teardown; this matches the case where Init never reached
		// registerReceiver.
		if(mBTAdapter != null) {
			mCtx.unregisterReceiver(mReceiver);
			if(mInitBluetoothOpened) {
				mBTAdapter.enable();
			} else {
				mBTAdapter.disable();
			}
			mBTAdapter = null;
		}
		return true;
	}

	@Override
	public boolean memoryWarning() {
		return true;
	}

	@Override
	public void prepareUninit() {
		// Switches the adapter off ahead of shutdown, and sets the manual flag so that no later
		// connect cycles it back on.
		if(OLMgrCtrl.GetCtrl().SettingIsBluetoothOpen() == true){
			bluetoothDisable();
			mForceBluetoothManual = true;
		}
	}
	
	/**
	 * Clears the forced-close flag before enabling, so searches, connects and I/O are allowed
	 * again.
	 */
	public synchronized void bluetoothEnable() {
		mForceBluetoothClose = false;
		mBTAdapter.enable();
	}
	
	public synchronized void bluetoothDisable() {
		mForceBluetoothClose = true;
		mBTAdapter.disable();
	}
	
	/**
	 * Not synchronized, so it can be called while bluetoothExchangeOnToOn holds the lock, and a
	 * true value cuts that cycle's waits short.
	 */
	public void bluetoothForceManal(boolean isForce) {
		mForceBluetoothManual = isForce;
	}
	
	public synchronized void bluetoothExchangeOnToOn() {
		// Switch the adapter off and back on, waiting up to about 10 s for each state.
		if(mForceBluetoothManual == false) {
			if(OLMgrCtrl.GetCtrl().SettingIsBluetoothOpen() == true){
				mBTAdapter.disable();
				// Waits up to 20 × 500 ms = 10 s for the adapter to report off, and issues disable
				// again at steps 0 and 5, that is at 0 s and 2.5 s.
				for(int idx=0; mBTAdapter.isEnabled()&&(idx<20)&&(mForceBluetoothManual==false); idx++) {	
					if(idx == 0 || idx == 5){
						mBTAdapter.disable();
					}
					try {
						Thread.sleep(500);
					} catch (Exception e) {}
				}
				// The switch-on uses the same pattern: up to 10 s of waiting, with enable issued
				// again at 0 s and 2.5 s.
				mBTAdapter.enable();
				for(int idx=0; (mBTAdapter.isEnabled()==false)&&(idx<20)&&(mForceBluetoothManual==false); idx++) {
					if(idx == 0 || idx == 5){
						mBTAdapter.enable();
					}
					try {
						Thread.sleep(500);
					} catch (Exception e) {}
				}
			}
		}
	}

	/**
	 * Returns 0 when discovery was started or left running, and -1 when the adapter is missing,
	 * off or force-closed, or when startDiscovery refuses.
	 */
	public synchronized int searchDevice(boolean isForce) {
		int iRet = 0;

		if (mBTAdapter == null || mBTAdapter.isEnabled() == false || mForceBluetoothClose == true) {
			iRet = -1;
		} else {
			if(mPreSearchTime == 0){
				Set<BluetoothDevice> devices = mBTAdapter.getBondedDevices();
				
				if (devices.size() > 0) {
					Iterator<BluetoothDevice> iter = devices.iterator();
					BluetoothDevice device;
					while (iter.hasNext() == true) {
						device = iter.next();
						mSearchBTDevice.add(device);
					}
				}
			}
			// A forced call sets this before the test below, so if a search is already marked
			// running, that forced call returns 0 right away and leaves the search as it is.
			if (isForce == true)
				mCurSearchForce = isForce;
			// A restart happens when the call is forced, no search has run yet, 20 s have passed
			// since the last start, or no search is marked running. Example: a non-forced call 5 s
			// after a start, while still searching, does nothing and returns 0.
			if (isForce == true || mPreSearchTime == 0
					|| (System.currentTimeMillis() - mPreSearchTime) >= (1000 * 20)
					|| mIsSearching == false) {
				// A running forced search is protected; any other case clears the list, so results
				// from an earlier search are dropped before new ones arrive.
				if ((mIsSearching == false) || (mIsSearching == true && mCurSearchForce == false)) {
					mSearchBTDevice.clear();
				} else {
					return iRet;
				}
				// On rearview builds the bonded devices are added back after the clear, and
				// addSearchDevice keeps only those with the special name.
				if(StaticUtil.isRearviewVersion==true){
					Set<BluetoothDevice> devices=mBTAdapter .getBondedDevices() ;
					if ( devices.size() > 0 ) {  
					    for( Iterator<BluetoothDevice> it = devices.iterator(); it.hasNext(); ) {  
					        BluetoothDevice btd = (BluetoothDevice) it.next();  
					        System.out.println("已配对的设备："+btd.getAddress());
					        addSearchDevice(btd);
					    }  
					}  
				}
				
				mPreSearchTime = System.currentTimeMillis();
				mIsSearching = true;
				// Discovery is cancelled before it is started, so an active discovery restarts. If
				// startDiscovery fails, mIsSearching stays true and the result is -1.
				mBTAdapter.cancelDiscovery();
				if (mBTAdapter.startDiscovery() == false) {
					iRet = -1;
				}
			}
			
		}

		return iRet;
	}
	/**
	 * True only when one of the bonded set compares == to the given device object; used by
	 * ConnectDevice.connect to pick the safe route.
	 */
	public boolean isMateedBluetoothDevice(BluetoothDevice device){
		boolean result=false;
		BluetoothDevice btd;
		Set<BluetoothDevice> devices = mBTAdapter.getBondedDevices();
		for( Iterator<BluetoothDevice> it = devices.iterator(); it.hasNext(); ) {  
			 btd = (BluetoothDevice) it.next();  
			 if(btd!=null){
				 if(btd==device ){
					 result=true;
					 break;
				 }
			 }	 
		}
		return result;
	}
	/**
	 * Non-forced callers such as connect cannot stop a forced search; a stop that takes effect
	 * clears both search flags.
	 */
	public synchronized void stopSearchDevice(boolean isForce) {

		if ( mIsSearching == true && (isForce == true || mCurSearchForce == false)){
			mBTAdapter.cancelDiscovery();
			mCurSearchForce = false;
			mIsSearching = false;
		}
	}

	public synchronized int getSearchedDeviceCount() {
		return mSearchBTDevice.size();
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException, and the name may be null.
	 */
	public synchronized String getSearchedDeviceNameByIdx(int idx) {
		return mSearchBTDevice.get(idx).getName();
	}
	public synchronized  List<String> getBuldDeviceIndex(){
		return BuldDeviceIndex;
	}
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            String action = intent.getAction();  
            //搜索设备时，取得设备的MAC地址  
            if(BluetoothDevice.ACTION_FOUND.equals(action)){  
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);  
                // For a known device, every list position with the same address is recorded; for a
                // new one, the value recorded is size-1, computed before the add below.
                if(mSearchBTDevice.contains (device) ){ 
                	for(int i=0;i<mSearchBTDevice.size();i++){
                		if(mSearchBTDevice.get(i).getAddress().equals(device.getAddress())){
                			BuldDeviceIndex.add(i+"");
                		}
                	}
                }else{
                	BuldDeviceIndex.add((mSearchBTDevice.size()-1)+"");
                }
                addSearchDevice(device);
                
            }  
              
            // Pairing requests are answered only for the device that ConnectDevice is connecting
            // to. StaticBTUtil sets a fixed PIN, creates the bond and dismisses the user prompt,
            // and any failure is only printed.
            if(action.equals(ACTION_PAIRING_REQ)){  
            	myLogI("OLMgrBluetooth", "BTPair broadcast req");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);  
                if (!isConnectingDevice(device)) {
                    return;
                }
                try {  
                    // 确认配对  
                	StaticBTUtil.setPin(device.getClass(), device, "1234"); // 手机和蓝牙采集器配对
                    StaticBTUtil.createBond(device.getClass(), device);  
                    StaticBTUtil.cancelPairingUserInput(device.getClass(), device); 
                } catch (Exception e) {  
                    e.printStackTrace();  
                }  
            }  
        }  
          
    };  
	/**
	 * Case-insensitive address match; false when either device is null or no connection target is
	 * set.
	 */
	private boolean isConnectingDevice(BluetoothDevice device) {
		BluetoothDevice target = mConnectDevice.mBTDevice;
		return device != null && target != null && device.getAddress() != null
				&& device.getAddress().equalsIgnoreCase(target.getAddress());
	}
	/**
	 * Logs only when StaticUtil.isBetaVersion accepts the context saved by Init; the same holds
	 * for myLogE.
	 */
	public static void myLogI(String tag, String msg){
		if (StaticUtil.isBetaVersion(mCtx)) {
			Log.i(tag, msg);
		}
	}
	public static void myLogE(String tag, String msg){
		if (StaticUtil.isBetaVersion(mCtx)) {
			Log.e(tag, msg);
		}
	}
	/**
	 * Turns the colon address into a dash form. For the special name, "AA:BB:CC:DD:EE:FF" becomes
	 * "FF-EE-DD-CC-04-AA"; for others it becomes "AA-BB-CC-DD-EE-FF". An address with fewer than
	 * six parts throws ArrayIndexOutOfBoundsException.
	 */
	public synchronized String getSearchedDeviceAddrByIdx(int idx) {
		String tAddr = "";
		String dName = mSearchBTDevice.get(idx).getName();
		String dOriAddr = mSearchBTDevice.get(idx).getAddress();
		if(dName != null && dName.compareTo(DeviceNewDevice) == 0) {
			String[] strChange = dOriAddr.split(":");
			String dAddr = strChange[5];
			dAddr += "-";
			dAddr += strChange[4];;
			dAddr += "-";
			dAddr += strChange[3];;
			dAddr += "-";
			dAddr += strChange[2];;
			dAddr += "-";
			dAddr += "04";
			dAddr += "-";
			dAddr += strChange[0];
			dOriAddr = dAddr;
		} else {
			String[] strChange = dOriAddr.split(":");
			String dAddr = strChange[0];
			dAddr += "-";
			dAddr += strChange[1];;
			dAddr += "-";
			dAddr += strChange[2];;
			dAddr += "-";
			dAddr += strChange[3];;
			dAddr += "-";
			dAddr += strChange[4];
			dAddr += "-";
			dAddr += strChange[5];
			dOriAddr = dAddr;
		}
		
		tAddr = dOriAddr;
		return tAddr;
	}

	/**
	 * Adds the device unless it is already listed (List.contains, using equals), unless a rearview
	 * build sees a name other than "MOBD", or unless a "MOBD" device has "04" as its second octet.
	 * Each add calls mListener on the caller's thread.
	 */
	public synchronized void addSearchDevice(BluetoothDevice device) {
		
		String dName = device.getName();
		String dOriAddr = device.getAddress();
		
		if(dName == null)
			dName = "";

		boolean isNeedAdd = true;
		if (isNeedAdd == true
				&& (mSearchBTDevice.contains(device) == true)) {
			isNeedAdd = false;
		}
		if (isNeedAdd == true && StaticUtil.isRearviewVersion == true) {
			if (dName.compareTo("MOBD") != 0) {
				isNeedAdd = false;
			}
		}
		if (isNeedAdd == true && dName != null && dName.compareTo("MOBD") == 0) {
			String[] arr_dName = dOriAddr.split(":");
			// Example: "12:04:56:78:9A:BC" under the name "MOBD" is rejected, while
			// "12:05:56:78:9A:BC" is added.
			if (arr_dName[1].compareTo("04") == 0) {
				isNeedAdd = false;
			}
		}
		if(isNeedAdd == true) {
			mSearchBTDevice.add(device);
			if(mListener != null)
				mListener.onDeviceFinded();
		}
	}

	/**
	 * Blocking call that returns 0 on success and -1 otherwise. Because enable() is asynchronous,
	 * a switched-off adapter usually fails the check just after it and returns -1 this time.
	 */
	public int connect(String _name, String _addr) {
		int iRet = -1;
		
		if(mBTAdapter != null && mBTAdapter.isEnabled() == false && mForceBluetoothClose == false) {
			mBTAdapter.enable();
		}

		if (mBTAdapter == null || mBTAdapter.isEnabled() == false || mForceBluetoothClose == true) {
			iRet = -1;
		} else {
			stopSearchDevice(false);
			myLogI("OLMgrBluetooth", "rawconnect name=" + _name + ",addr=" + _addr);
			
			if(mFirstConnect == true)
				bluetoothExchangeOnToOn();
			mFirstConnect = false;
			
			String dName = _name;
			String dOriAddr = _addr;
			try {
				// Rebuild a colon-separated address; MOBD addresses are reordered with "03" as second byte.
				if (dName != null &&  dName.compareTo(DeviceNewDevice) == 0) {
					String[] strChange = dOriAddr.split(":");
					// Dash input for the special name: "FF-EE-DD-CC-04-AA" splits into
					// [FF,EE,DD,CC,04,AA] and becomes "AA:03:CC:DD:EE:FF". Colon input
					// "FF:EE:DD:CC:04:AA" becomes "AA:03:CC:DD:EE:FF" in the same way.
					if(strChange == null || strChange.length != 6) {
						strChange = dOriAddr.split("-");
						String dAddr = strChange[5];
						dAddr += ":";
						dAddr += "03";
						dAddr += ":";
						dAddr += strChange[3];;
						dAddr += ":";
						dAddr += strChange[2];;
						dAddr += ":";
						dAddr += strChange[1];;
						dAddr += ":";
						dAddr += strChange[0];
						dOriAddr = dAddr;
					} else {
						String dAddr = strChange[5];
						dAddr += ":";
						dAddr += "03";
						dAddr += ":";
						dAddr += strChange[3];;
						dAddr += ":";
						dAddr += strChange[2];;
						dAddr += ":";
						dAddr += strChange[1];;
						dAddr += ":";
						dAddr += strChange[0];
						dOriAddr = dAddr;
					}
				} else {
					// Other names: a six-part dash address becomes the colon form in the same
					// order, and anything else is passed through unchanged. A parse exception
					// above also leaves the address as given.
					String[] strChange = dOriAddr.split("-");
					if(strChange != null && strChange.length == 6) {
						String dAddr = strChange[0];
						dAddr += ":";
						dAddr += strChange[1];;
						dAddr += ":";
						dAddr += strChange[2];;
						dAddr += ":";
						dAddr += strChange[3];;
						dAddr += ":";
						dAddr += strChange[4];
						dAddr += ":";
						dAddr += strChange[5];
						dOriAddr = dAddr;
					}
				}
			} catch(Exception e) {
				
			}
			
			_addr = dOriAddr;
			myLogI("OLMgrBluetooth", "realconnect name=" + _name + ",addr=" + _addr);
			iRet = -1;
			try {
				// The socket connect runs on the worker thread, so the polling here can give up
				// waiting even if connect() blocks.
				ConnectorWorker connectorWorker = new ConnectorWorker(_addr,mConnectDevice);
				connectorWorker.start();
				int idx = 0;
				// Polls up to CONNECT_WAIT_CNT times at 1 s each (about 10 s), then waits for the
				// worker to finish. Any result other than 0 is followed by disconnect() so the
				// attempt is recorded and partial state is cleared.
				while(CONNECT_WAIT_CNT > idx) {
					if(connectorWorker.mAlreadyFinished == true)
						break;
					try {
						Thread.sleep(1000);
					} catch (Exception e2) {}
					idx++;
				}
				// The result of Thread.stop is ignored whatever it throws. join then waits for the
				// worker in any case, so this call can block beyond the polling window until the
				// socket connect returns.
				try {
					connectorWorker.stop();
				} catch (ThreadDeath td) {
				} catch (Exception e1) {
				} catch (Throwable e) {
				}
				try {
					connectorWorker.join();
				} catch (InterruptedException e3) {
				}
				// mConnectedRet stays -1 if the worker threw.
				iRet = connectorWorker.mConnectedRet;
				if(iRet != 0) {
					mConnectDevice.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iRet;
	}
	
	/**
	 * Same flow as connect, but always tries an adapter off/on cycle first. It marks the worker as
	 * a rebuild, so ConnectDevice skips the background back-off and the timestamp updates, and
	 * after a failure it pauses 500 ms before returning -1.
	 */
	public int rebuildConnect(String _name, String _addr) {
		int iRet = -1;
		
		myLogI("OLMgrBluetooth", "rebuildConnect name=" + _name + ",addr=" + _addr);
		
		bluetoothExchangeOnToOn();

		if(mBTAdapter != null && mBTAdapter.isEnabled() == false && mForceBluetoothClose == false) {
			mBTAdapter.enable();
		}

		if (mBTAdapter == null || mBTAdapter.isEnabled() == false || mForceBluetoothClose == true) {
			iRet = -1;
		} else {
			stopSearchDevice(false);
			myLogI("OLMgrBluetooth", "rawconnect name=" + _name + ",addr=" + _addr);
			
			if(mFirstConnect == true)
				bluetoothExchangeOnToOn();
			mFirstConnect = false;
			
			String dName = _name;
			String dOriAddr = _addr;
			try {
				// Rebuild a colon-separated address; MOBD addresses are reordered with "03" as second byte.
				if (dName != null &&  dName.compareTo(DeviceNewDevice) == 0) {
					String[] strChange = dOriAddr.split(":");
					if(strChange == null || strChange.length != 6) {
						strChange = dOriAddr.split("-");
						String dAddr = strChange[5];
						dAddr += ":";
						dAddr += "03";
						dAddr += ":";
						dAddr += strChange[3];;
						dAddr += ":";
						dAddr += strChange[2];;
						dAddr += ":";
						dAddr += strChange[1];;
						dAddr += ":";
						dAddr += strChange[0];
						dOriAddr = dAddr;
					} else {
						String dAddr = strChange[5];
						dAddr += ":";
						dAddr += "03";
						dAddr += ":";
						dAddr += strChange[3];;
						dAddr += ":";
						dAddr += strChange[2];;
						dAddr += ":";
						dAddr += strChange[1];;
						dAddr += ":";
						dAddr += strChange[0];
						dOriAddr = dAddr;
					}
				} else {
					String[] strChange = dOriAddr.split("-");
					if(strChange != null && strChange.length == 6) {
						String dAddr = strChange[0];
						dAddr += ":";
						dAddr += strChange[1];;
						dAddr += ":";
						dAddr += strChange[2];;
						dAddr += ":";
						dAddr += strChange[3];;
						dAddr += ":";
						dAddr += strChange[4];
						dAddr += ":";
						dAddr += strChange[5];
						dOriAddr = dAddr;
					}
				}
			} catch(Exception e) {
				
			}
			
			_addr = dOriAddr;
			myLogI("OLMgrBluetooth", "realconnect name=" + _name + ",addr=" + _addr);
			iRet = -1;
			try {
				ConnectorWorker connectorWorker = new ConnectorWorker(_addr,mConnectDevice);
				connectorWorker.mIsRebuildConnect = true;
				connectorWorker.start();
				int idx = 0;
				// Here the polls are 500 ms each (about 5 s), then it waits for the worker to finish.
				while(CONNECT_WAIT_CNT > idx) {
					if(connectorWorker.mAlreadyFinished == true)
						break;
					try {
						Thread.sleep(500);
					} catch (Exception e2) {}
					idx++;
				}
				try {
					connectorWorker.stop();
				} catch (ThreadDeath td) {
				} catch (Exception e1) {
				} catch (Throwable e) {
				}
				try {
					connectorWorker.join();
				} catch (InterruptedException e3) {
				}
				iRet = connectorWorker.mConnectedRet;
				if(iRet == 0)
					return iRet;
				mConnectDevice.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
				return iRet;
			}
			
			try {
				Thread.sleep(500);
			} catch (Exception e2) {}
		}
		return iRet;
	}
	
	/**
	 * Empty string when nothing is connected; the value comes from the name stored when the socket
	 * opened.
	 */
	public String getConnectedDeviceName() {
		String sName = "";
		
		sName = mConnectDevice.getCurDeviceName();
		
		return sName;
	}

	/**
	 * Returns 0 whether or not a link existed; with no adapter it does nothing.
	 */
	public int disconnect() {
		if(mBTAdapter != null) {
			mConnectDevice.disconnect();
		}
		return 0;
	}

	/**
	 * A forced close yields empty reads and zero-length writes without touching the socket.
	 */
	public byte[] read() {
		if(mForceBluetoothClose == true)
			return new byte[0];
		return mConnectDevice.read();
	}

	public int write(byte[] data) {
		if(mForceBluetoothClose == true)
			return 0;
		return mConnectDevice.write(data);
	}

	/**
	 * Exact, case-sensitive address comparison in list order; returns the first match, or null.
	 */
	synchronized BluetoothDevice getSearchDevice(String address) {
		BluetoothDevice result = null;
		
		int idx = 0;
		while(mSearchBTDevice.size() > idx) {
			if(mSearchBTDevice.get(idx).getAddress().compareTo(address) == 0) {
				result = mSearchBTDevice.get(idx);
				break;
			}
			
			idx++;
		}
		
		return result;
	}
	
	/**
	 * True only when a running process has this package's name and foreground importance; false if
	 * Init never obtained the ActivityManager.
	 */
	final boolean isAppOnForeground() {
		if (mActivityManager == null) {
			return false;
		}

		List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
				.getRunningAppProcesses();

		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(mPackageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Called each time addSearchDevice actually appends a device.
	 */
	public interface Listen {
		abstract public void onDeviceFinded();
	}

	/**
	 * Holds the single link. mIsConnected means an attempt was made and needs disconnect() before
	 * the next one, even if it failed. mRealIsConnected means the streams are usable. The map
	 * keeps per-address timestamps for the back-off.
	 */
	static class ConnectDevice {
		final OLMgrBluetooth owner;
		BluetoothDevice mBTDevice = null;
		BluetoothSocket mBTClienSocket = null;
		InputStream mBTInStream = null;
		OutputStream mBTOutStream = null;
		String mAddr;
		private Map<String, ConnectStatusInfo> mMapConnectSucedTime = new HashMap<String, ConnectStatusInfo>();

		boolean mIsConnected = false;
		boolean mRealIsConnected = false;
		String mCurDeviceName = "";
		byte[] mReadBuffer = new byte[2048];
		private WorkerWriteThread mWriteThread = null;
		
		ConnectDevice(OLMgrBluetooth _owner) {
			owner = _owner;
		}

		int connect(String addr, boolean  isRebuild) {
			OLMgrBluetooth.myLogI("OLMgrBluetooth","ConnectDevice Begin");
			int iRet = -1;
			// A second connect without a disconnect in between is refused with -1, and nothing is
			// attempted.
			if (mIsConnected == true) {
				iRet = -1;
			} else {
				long tNoewTime = System.currentTimeMillis();

				int activeTimes = 2000;
				mAddr = addr;
				OLMgrBluetooth.myLogI("OLMgrBluetooth","ConnectDevice 1");
				
				// In the background, back off from reconnecting; the wait grows with the time since the last success (up to 3 h).
				if (isRebuild == false && owner.isAppOnForeground() != true) {
					ConnectStatusInfo tCSI = mMapConnectSucedTime.get(addr);
					if (tCSI != null) {
						if (tCSI.mLastConnectMilSecondSucced != -1) {
							// Example: last success 1.5 h ago gives delayCoe 0.5, so activeTimes
							// is 8000. If the last attempt was under 8 s ago, it sleeps 1 s and
							// returns -1, with the map left unchanged.
							double delayCoe = (1.0 * (tNoewTime - tCSI.mLastConnectMilSecondSucced))
									/ (1000 * 60 * 60 * 3);
							if (delayCoe > 1)
								delayCoe = 1.0;
							if (delayCoe < 0)
								delayCoe = 0;

							if (delayCoe < 0.1)
								activeTimes = 2000;
							else if (delayCoe < 0.5)
								activeTimes = 5000;
							else if (delayCoe < 0.8)
								activeTimes = 8000;
							else
								activeTimes = 10000;

							if ((tNoewTime - tCSI.mLastConnectMilSecond) < activeTimes) {
								try {
									Thread.sleep(1000);
								} catch (Exception e) {
								}
								return -1;
							}
						}
					}
				}

				OLMgrBluetooth.myLogI("OLMgrBluetooth","getRemoteDevice addr" + addr);
				// getRemoteDevice throws on a malformed address; ConnectorWorker catches that, and
				// mConnectedRet stays -1.
				mBTDevice = owner.mBTAdapter.getRemoteDevice(addr);

				if (mBTDevice == null) {
					iRet = -1;
				} else {
					OLMgrBluetooth.myLogI("OLMgrBluetooth","getRemoteDevice ok");
					boolean isOk = false;
					// Under BOTH: on API levels below 10, or for a bonded device, only the safe
					// route is tried. Otherwise the insecure socket is tried first, then the safe
					// one, and the mode that worked is kept.
					if (owner.mConnectMode == OLMgrBluetooth.CONNECT_MODE_BOTH) {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1 || owner.isMateedBluetoothDevice(mBTDevice)) {
							isOk = safeConnect();
							if (isOk == true)
								owner.mConnectMode = OLMgrBluetooth.CONNECT_MODE_SAFE;
						} else {
							isOk = unsafeConnect();
							if (isOk != true) {
								isOk = safeConnect();
								if (isOk == true)
									owner.mConnectMode = OLMgrBluetooth.CONNECT_MODE_SAFE;
							} else
								owner.mConnectMode = OLMgrBluetooth.CONNECT_MODE_UNSAFE;
						}
					} else if (owner.mConnectMode == OLMgrBluetooth.CONNECT_MODE_UNSAFE) {
						isOk = unsafeConnect();
					} else {
						isOk = safeConnect();
					}

					if (isRebuild == false) {
						updateCSIOnConnect(addr, tNoewTime, isOk);
					}

					// The writer thread is bound to the stream opened just now, and tryToWrite
					// depends on it being non-null.
					if (isOk == true) {
						mIsConnected = true;
						mRealIsConnected = true;
						mWriteThread = new WorkerWriteThread(mBTOutStream);
						mWriteThread.start();
						iRet = 0;
					} else {
						// A failed attempt is still marked connected, so that disconnect() records
						// it and resets the flags; the caller's disconnect on a non-zero result
						// relies on this.
						mIsConnected = true;
						mRealIsConnected = false;
						iRet = -1;
					}
				}
			}

			return iRet;
		}

		void disconnect() {
			OLMgrBluetooth.myLogI("OLMgrBluetooth","disconnect");
			if (mIsConnected == true) {
				long tNoewTime = System.currentTimeMillis();

				// mBTDevice is non-null here, because mIsConnected is only set after
				// getRemoteDevice returned a device.
				updateCSIOnDisconnect(mBTDevice.getAddress(), tNoewTime, mRealIsConnected);

				if (mWriteThread != null) {
					// Clearing mActived makes the writer thread leave its loop within about one 30
					// ms cycle; the thread itself is not joined.
					mWriteThread.mActived = false;
					mWriteThread = null;
				}

				if (mBTClienSocket != null) {
					try {
						mBTInStream.close();
						mBTInStream = null;
						mBTOutStream.close();
						mBTOutStream = null;

						mBTClienSocket.close();
						mBTClienSocket = null;
					} catch (IOException e) {
						OLMgrBluetooth.myLogE("OLMgrBluetooth",e.toString());
					}
				}

				mCurDeviceName = "";
				mBTDevice = null;
				mIsConnected = false;
				mRealIsConnected = false;
			}
		}

		String getCurDeviceName() {
			return mCurDeviceName;
		}

		/**
		 * Does not block: it reads only when available() reports bytes, up to the 2048-byte
		 * buffer, and otherwise returns an empty array. Errors also return an empty array.
		 */
		byte[] read() {
			if (mRealIsConnected == false) {
				return new byte[0];
			}
			int iRet = 0;
			try {
				if (mBTClienSocket != null) {
					if (mBTInStream.available() != 0)
						iRet = mBTInStream.read(mReadBuffer);
				}
			} catch (IOException e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","Read IOException:"+ e.toString());
				return new byte[0];
			} catch (Exception e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","Read Exception:"+ e.toString());
				return new byte[0];
			} catch (Throwable e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","Read Throwable:"+ e.toString());
				return new byte[0];
			}

			byte[] data = new byte[iRet];
			for (int idx = 0; idx < iRet; idx++) {
				data[idx] = mReadBuffer[idx];
			}
			OLMgrBluetooth.myLogI("OLMgrBluetooth","Read:"+new String(data));
			return data;
		}

		int write(byte[] data) {
			OLMgrBluetooth.myLogI("OLMgrBluetooth","Write:"+new String(data));
			if (mRealIsConnected == false)
				return 0;
			return tryToWrite(data);
		}

		// Hands the data to the writer thread and waits up to 3 s for it to be sent.
		private int tryToWrite(byte[] sendData) {
			int iRet = 0;
			// Replaces any data still waiting in the writer's single slot; the thread sends only
			// what it pops.
			mWriteThread.setSendData(sendData);
			
			long tNoewTime = System.currentTimeMillis();
			boolean isLostSend = false;

			do {
				// The deadline is checked before every 100 ms sleep, so the wait lasts at most
				// about 3 s before returning 0.
				if( (System.currentTimeMillis() - tNoewTime) >= 3000 ){
					isLostSend = true;
					break;
				}

				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
				if( mWriteThread.isSendFinished() == true ) {
					// ok , send finished
					break;
				}
				// If the adapter turns off during the wait, the loop ends and 0 is returned.
				if (owner.mBTAdapter.isEnabled() == false) {
					isLostSend = true;
				}
			} while (isLostSend == false);
			
			if( isLostSend == true ) {
			}else{ 
			 	// Byte count the writer recorded for its most recent send, or 0 if that send
			 	// threw.
			 	iRet = mWriteThread.getSendSize();
			}
			return iRet;
		}

		/**
		 * Tries the reflective channel-1 socket first and then the service-record socket; each
		 * cleans up its own socket on failure.
		 */
		private boolean safeConnect() {
			boolean isOk = safeConnect0();
			if (isOk != true)
				isOk = safeConnect1();
			return isOk;
		}

		private boolean safeConnect0() {
			OLMgrBluetooth.myLogI("OLMgrBluetooth","safeConnect0 begin");
			boolean isOk = false;
			try {
				// createRfcommSocket is looked up by reflection with a fixed channel of 1. If the
				// method is missing or the invoke fails, the catch below handles it.
				Method mSocket = mBTDevice.getClass().getMethod("createRfcommSocket", new Class[] {int.class});
				mBTClienSocket = (BluetoothSocket) mSocket.invoke(mBTDevice, Integer.valueOf(1));
				mBTClienSocket.connect();
				mBTInStream = mBTClienSocket.getInputStream();
				mBTOutStream = mBTClienSocket.getOutputStream();

				mCurDeviceName = mBTDevice.getName();
				if (mCurDeviceName == null)
					mCurDeviceName = "";
				isOk = true;
				OLMgrBluetooth.myLogI("OLMgrBluetooth","safeConnect0 end");
			} catch (Exception e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","safeConnect0 Exception:"+ e.toString());
				try {
					if (mBTClienSocket != null) {
						mBTClienSocket.close();
						mBTClienSocket = null;
					}
				} catch (Exception e1) {
					mBTClienSocket = null;
				}
				mBTInStream = null;
				mBTOutStream = null;
				// A failed route leaves the name null, so getConnectedDeviceName can return null
				// until disconnect resets it to "".
				mCurDeviceName = null;

				isOk = false;
			} catch (Throwable e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","safeConnect0 Throwable:"+ e.toString());
				try {
					if (mBTClienSocket != null) {
						mBTClienSocket.close();
						mBTClienSocket = null;
					}
				} catch (Exception e1) {
					mBTClienSocket = null;
				}
				mBTInStream = null;
				mBTOutStream = null;
				mCurDeviceName = null;
				isOk = false;
			}

			return isOk;
		}

		private boolean safeConnect1() {
			OLMgrBluetooth.myLogI("OLMgrBluetooth","safeConnect1 begin");
			boolean isOk = false;

			try {			
				UUID muuid=UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");  
				// Secure socket for the fixed service UUID; connect() blocks until it succeeds or
				// throws.
				mBTClienSocket=mBTDevice.createRfcommSocketToServiceRecord(muuid);
				mBTClienSocket.connect();
				mBTInStream = mBTClienSocket.getInputStream();
				mBTOutStream = mBTClienSocket.getOutputStream();

				mCurDeviceName = mBTDevice.getName();
				if (mCurDeviceName == null)
					mCurDeviceName = "";
				isOk = true;
				OLMgrBluetooth.myLogI("OLMgrBluetooth","safeConnect1 end");
			} catch (Exception e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","safeConnect1 Exception:"+ e.toString());
				try {
					if (mBTClienSocket != null) {
						mBTClienSocket.close();
						mBTClienSocket = null;
					}
				} catch (Exception e1) {
					mBTClienSocket = null;
				}
				mBTInStream = null;
				mBTOutStream = null;
				mCurDeviceName = null;

				isOk = false;
			} catch (Throwable e) {
				OLMgrBluetooth.myLogE("OLMgrBluetooth","safeConnect1 Throwable:"+ e.toString());
				try {
					if (mBTClienSocket != null) {
						mBTClienSocket.close();
						mBTClienSocket = null;
					}
				} catch (Exception e1) {
					mBTClienSocket = null;
				}
				mBTInStream = null;
				mBTOutStream = null;
				mCurDeviceName = null;
				isOk = false;
			}

			return isOk;
		}

		/**
		 * Same steps as safeConnect1 but with an insecure socket, which the platform opens without
		 * requiring an authenticated link key.
		 */
		private boolean unsafeConnect() {		
			OLMgrBluetooth.myLogI("OLMgrBluetooth","unsafeConnect begin");
			boolean isOk = false;     
				try {		    
				    UUID muuid=UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");  
					mBTClienSocket=mBTDevice.createInsecureRfcommSocketToServiceRecord(muuid);
					OLMgrBluetooth.myLogI("OLMgrBluetooth","unsafeConnect step0");
					mBTClienSocket.connect();
					OLMgrBluetooth.myLogI("OLMgrBluetooth","unsafeConnect step1");
					mBTInStream = mBTClienSocket.getInputStream();
					OLMgrBluetooth.myLogI("OLMgrBluetooth","unsafeConnect step2");
					mBTOutStream = mBTClienSocket.getOutputStream();
					OLMgrBluetooth.myLogI("OLMgrBluetooth","unsafeConnect step3");
					mCurDeviceName = mBTDevice.getName();
					if (mCurDeviceName == null)
						mCurDeviceName = "";
					isOk = true;
					OLMgrBluetooth.myLogI("OLMgrBluetooth","unsafeConnect end");
				} catch (Exception e) {
					OLMgrBluetooth.myLogE("OLMgrBluetooth","unsafeConnect Exception:"+ e.toString());
					try {
						if (mBTClienSocket != null) {
							mBTClienSocket.close();
							mBTClienSocket = null;
						}
					} catch (Exception e1) {
						mBTClienSocket = null;
					}
					mBTInStream = null;
					mBTOutStream = null;
					mCurDeviceName = null;

					isOk = false;
				} catch (Throwable e) {
					OLMgrBluetooth.myLogE("OLMgrBluetooth","unsafeConnect Throwable:"+ e.toString());
					try {
						if (mBTClienSocket != null) {
							mBTClienSocket.close();
							mBTClienSocket = null;
						}
					} catch (Exception e1) {
						mBTClienSocket = null;
					}
					mBTInStream = null;
					mBTOutStream = null;
					mCurDeviceName = null;

					isOk = false;
				}
			

			return isOk;
		}

		private void updateCSIOnConnect(String addr, long tNoewTime, boolean isOk) {

			ConnectStatusInfo oCSI = mMapConnectSucedTime.get(addr);
			if (oCSI == null)
				oCSI = new ConnectStatusInfo(this);
			// A new entry gets the attempt time as its success time even when the attempt failed.
			// Example: a first failure at time T makes the back-off measure from T.
			if (oCSI.mLastConnectMilSecondSucced == -1 ) {
				oCSI.mLastConnectMilSecondSucced = tNoewTime;
			}

			if (isOk == true) {
				oCSI.mLastConnectMilSecondSucced = tNoewTime;
			}
			oCSI.mLastConnectMilSecond = tNoewTime;
			mMapConnectSucedTime.put(addr, oCSI);
		}

		/**
		 * Only a link that really opened refreshes both timestamps; failed links and unknown
		 * addresses leave the map unchanged.
		 */
		private void updateCSIOnDisconnect(String addr, long tNoewTime, boolean isOk) {

			ConnectStatusInfo oCSI = mMapConnectSucedTime.get(addr);
			if (oCSI != null) {
				if (isOk == true) {
					oCSI.mLastConnectMilSecondSucced = tNoewTime;
					oCSI.mLastConnectMilSecond = tNoewTime;
				}
			}
		}

		/**
		 * Timestamps in milliseconds; -1 means not yet recorded, and the back-off in connect skips
		 * entries whose success time is -1.
		 */
		static class ConnectStatusInfo {
			final ConnectDevice connectDevice;
			public long mLastConnectMilSecondSucced;
			public long mLastConnectMilSecond;
			
			ConnectStatusInfo(ConnectDevice _connectDevice) {
				connectDevice = _connectDevice;
				
				mLastConnectMilSecondSucced = -1;
				mLastConnectMilSecond = -1;
			}
		}
	}

	/**
	 * Runs ConnectDevice.connect off the calling thread. The caller reads mAlreadyFinished and
	 * mConnectedRet, and mConnectedRet stays -1 if connect throws.
	 */
	static class ConnectorWorker extends Thread {
		String mAddr = null;
		ConnectDevice mConnectDevice;

		ConnectorWorker(String addr,ConnectDevice cdevice) {
			this.mAddr = addr;
			this.mConnectDevice=cdevice;
		}

		int mConnectedRet = -1;
		boolean mAlreadyFinished = false;
		boolean mIsRebuildConnect = false;

		@Override
		public void run() {
			super.run();
			Looper.prepare();
			
			try {
				OLMgrBluetooth.myLogI("OLMgrBluetooth","ConnectorWorker Run");
				mConnectedRet = mConnectDevice.connect(mAddr,mIsRebuildConnect);
			} catch (Exception e1) {
				OLMgrBluetooth.myLogI("OLMgrBluetooth",e1.toString());
			}catch (Throwable e1) {
				OLMgrBluetooth.myLogI("OLMgrBluetooth",e1.toString());
			}

			mAlreadyFinished = true;
		}
	}

	/**
	 * Single-slot sender: setSendData fills the slot, and the loop pops it under the lock, then
	 * writes outside the lock. mSendSize holds the result of the latest send.
	 */
	static class WorkerWriteThread extends Thread {
		OutputStream mBTOutStream;
		private byte[] mData;
		private int mSendSize;
		boolean mActived = true;

		WorkerWriteThread(OutputStream _BTOutStream) {
			mSendSize = 0;
			mData = null;
			mBTOutStream = _BTOutStream;
		}

		synchronized boolean isSendFinished() {
			return mData == null;
		}

		synchronized void setSendData(byte[] data) {
			mData = data;
		}

		synchronized byte[] popSendData() {
			byte[] popData = mData;
			mData = null;
			return popData;
		}

		int getSendSize() {
			return mSendSize;
		}

		@Override
		public void run() {
			super.run();
			Looper.prepare();
			
			while (mActived == true) {
				byte[] popData = popSendData();
				if (popData != null) {
					try {
						mBTOutStream.write(popData);
						mBTOutStream.flush();

						mSendSize = popData.length;

						// Adds a 30 ms pause after each send on top of the loop's own 30 ms sleep,
						// so sends are at least about 60 ms apart.
						Thread.sleep(30);
					} catch (IOException e) {
						OLMgrBluetooth.myLogE("OLMgrBluetooth", "Write IOException:" + e.toString());
						mSendSize = 0;
					} catch (Exception e) {
						OLMgrBluetooth.myLogE("OLMgrBluetooth", "Write Exception:" + e.toString());
						mSendSize = 0;
					} catch (Throwable e) {
						OLMgrBluetooth.myLogE("OLMgrBluetooth", "Write Throwable:" + e.toString());
						mSendSize = 0;
					}
				}

				try {
					Thread.sleep(30);
				} catch (Exception e) {
				}
			}
		}

	}
}
