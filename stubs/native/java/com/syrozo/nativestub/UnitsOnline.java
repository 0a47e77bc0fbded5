/*
 * Stand-in for the OBD engine, the native library obd_logic, which is not in this repository: its
 * online part for one kind of unit (the dashboards and skins of ShadowAdapterVI, the checks of
 * ShadowAdapterDiag, the plans of ShadowAdapterWarn). A search posts the kind's search request for
 * a page in the sort the screen asked for, keeps the results the answer brings for the screen to
 * read and posts the adapter's "finished" message (5 once every result is in); the next page is
 * asked for while results are missing, and each result's picture is fetched into a file, with the
 * adapter's "picture updated" message. A download fetches a unit's data into a file, kept until the
 * unit is used. Sharing uploads the user's units of the kind, each with its data, and the shared
 * unit's picture, whose id the server gives goes with the unit from then on. What a unit's data
 * holds is the engine's own business: here the adapters marshal their unit in a Parcel. The request
 * kinds of a kind are numbered as in MyMsgHandler: search, picture, download and picture upload
 * one after the other, the upload of the user's units six after the search. The user's units are
 * kept per account, as the engine keeps each account's own.
 */
package com.syrozo.nativestub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

import android.os.Parcel;

import com.syrozo.obd_logic_frame.OLDelegateSearchMsg;
import com.syrozo.obd_logic_frame.OLUuid;
import com.syrozo.obd_logic_frame.StaticUtil;
import com.syrozo.obd_logic_frame.mgr_net.OLNMyUnits;
import com.syrozo.obd_logic_frame.mgr_net.OLNUnitIdx;
import com.syrozo.obd_logic_frame.mgr_net.func_param.OLNReqFuncParam;

abstract class UnitsOnline {

	private final int searchKind;
	/** The adapter's messages: search finished, a picture updated (0: the kind has none), download finished. */
	private final int searchMsg, pictureMsg, downloadMsg;

	/** The search: its results in order, the files of their pictures by index, how many the server has. */
	private final List<OLNUnitIdx> results = new CopyOnWriteArrayList<>();
	private final Map<Integer, String> pictures = new ConcurrentHashMap<>();
	private volatile int total, sortKind, batch, actionId;
	private volatile Date lastTime = new Date(0);
	/**
	 * The page asked for last (waiting while it is not answered), and the pictures asked for: the
	 * result's index and the file, by param.
	 */
	private volatile OLNReqFuncParam asked;
	private volatile boolean waiting;
	private final Map<OLNReqFuncParam, Object[]> fetching = new ConcurrentHashMap<>();

	/** The download out (its unit's uuid text, file and action id), and the files of the units downloaded. */
	private volatile OLNReqFuncParam downloading;
	private volatile String downloadingUnit, downloadingFile;
	private volatile int downloadAction;
	private final Map<String, String> downloaded = new ConcurrentHashMap<>();

	/** The pictures' ids the server gave the user's units, by uuid text, and the picture uploads out. */
	private final Map<String, String> picIds = new ConcurrentHashMap<>();
	private final Map<OLNReqFuncParam, String> uploading = new ConcurrentHashMap<>();

	UnitsOnline(int searchKind, int searchMsg, int pictureMsg, int downloadMsg) {
		this.searchKind = searchKind;
		this.searchMsg = searchMsg;
		this.pictureMsg = pictureMsg;
		this.downloadMsg = downloadMsg;
	}

	/** Hands a message to the Java side through the kind's adapter. */
	abstract void post(int msg, long handle);

	abstract OLNReqFuncParam searchParam(int sort, int start, int count);

	abstract OLNReqFuncParam downloadParam(OLUuid unit, String file);

	/** A kind with pictures fetches and uploads them; a kind the user shares uploads his units. */
	OLNReqFuncParam pictureParam(String picId, String file) {
		return null;
	}

	OLNReqFuncParam uploadPictureParam(OLUuid unit, String file) {
		return null;
	}

	OLNReqFuncParam uploadParam(OLNMyUnits units) {
		return null;
	}

	/** A request's param of the kind's own class, its fields set by name. */
	static OLNReqFuncParam param(Class<? extends OLNReqFuncParam> type, Object... fields) {
		try {
			final OLNReqFuncParam param = type.getConstructor().newInstance();
			for(int i = 0; i < fields.length; i += 2)
				type.getField((String) fields[i]).set(param, fields[i + 1]);
			return param;
		} catch(ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The current account's own store, made when first asked for. */
	static <T> T mine(Map<String, T> stores, Supplier<T> fresh) {
		return stores.computeIfAbsent(String.valueOf(ShadowAdapterGlobal.account), key -> fresh.get());
	}

	/** A key of the current account's own, as a vehicle's links to its units. */
	static String mine(String key) {
		return ShadowAdapterGlobal.account + " " + key;
	}

	static OLUuid copy(OLUuid uuid) {
		final OLUuid copy = new OLUuid();
		if(uuid != null)
			uuid.CopyTo(copy);
		return copy;
	}

	static byte[] marshal(Consumer<Parcel> write) {
		final Parcel parcel = Parcel.obtain();
		try {
			write.accept(parcel);
			return parcel.marshall();
		} finally {
			parcel.recycle();
		}
	}

	/** A unit's data read back, at its start; null if there is none. */
	static Parcel unmarshal(String file) {
		final byte[] data = read(file);
		if(data == null)
			return null;
		final Parcel parcel = Parcel.obtain();
		parcel.unmarshall(data, 0, data.length);
		parcel.setDataPosition(0);
		return parcel;
	}

	static byte[] read(String file) {
		try {
			return file == null ? null : Files.readAllBytes(new File(file).toPath());
		} catch(IOException e) {
			return null;
		}
	}

	/** A new file in the app's cache, with these bytes if any. */
	static String file(String name, byte[] data) {
		try {
			final File file = File.createTempFile(name, null, RuntimeEnvironment.getApplication().getCacheDir());
			if(data != null)
				Files.write(file.toPath(), data);
			return file.getPath();
		} catch(IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void post(int msg, int action, int ret, int picIdx, boolean whole) {
		final OLDelegateSearchMsg search = new OLDelegateSearchMsg();
		search.actionId = action;
		search.finishRet = ret;
		search.picUpdateIdx = picIdx;
		search.isWholeFinished = whole;
		post(msg, ShadowAdapterGlobal.search(search));
	}

	boolean begin(int sort, int count, int action) {
		results.clear();
		pictures.clear();
		fetching.clear();
		total = 0;
		sortKind = sort;
		batch = count;
		actionId = action;
		lastTime = new Date();
		return ask(0);
	}

	private boolean ask(int start) {
		waiting = true;
		asked = searchParam(sortKind, start, batch);
		return ShadowAdapterNet.request(searchKind, asked);
	}

	/** Asks for the next page unless one is on its way: 0, or 5 when every result is in. */
	int next() {
		if(asked != null && !waiting && results.size() < total)
			ask(results.size());
		return asked != null && waiting ? StaticUtil.OLI_RET_OK : StaticUtil.OLI_RET_ENUM_FINISH;
	}

	/** Ends the search; its results stay for the next screen to show. */
	boolean end() {
		asked = null;
		fetching.clear();
		return true;
	}

	int count() {
		return results.size();
	}

	int sortKind() {
		return sortKind;
	}

	Date lastTime() {
		return lastTime;
	}

	OLNUnitIdx result(int idx) {
		return idx >= 0 && idx < results.size() ? results.get(idx) : null;
	}

	int indexOf(OLUuid uuid) {
		for(int i = 0; uuid != null && i < results.size(); i++)
			if(results.get(i).uuid.IsEqual(uuid))
				return i;
		return -1;
	}

	String picture(int idx) {
		return pictures.get(idx);
	}

	/** A page's answer: its results are kept and the screen told, then their pictures are fetched. */
	void found(OLNReqFuncParam param, int result, int all, OLNUnitIdx[] page) {
		if(param == null || param != asked)
			return;
		final int from = results.size();
		waiting = false;
		if(result == 0 && page != null) {
			results.addAll(Arrays.asList(page));
			total = all;
		}
		post(searchMsg, actionId, result != 0 ? result
				: results.size() >= total ? StaticUtil.OLI_RET_ENUM_FINISH : StaticUtil.OLI_RET_OK, 0, false);
		for(int i = from; pictureMsg != 0 && i < results.size(); i++)
			if(results.get(i).picId != null && !results.get(i).picId.isEmpty()) {
				final String file = file("picture", null);
				final OLNReqFuncParam fetch = pictureParam(results.get(i).picId, file);
				fetching.put(fetch, new Object[] { i, file });
				ShadowAdapterNet.request(searchKind + 1, fetch);
			}
	}

	void pictured(OLNReqFuncParam param, int result) {
		final Object[] fetch = param == null ? null : fetching.remove(param);
		if(fetch == null)
			return;
		if(result == 0)
			pictures.put((Integer) fetch[0], (String) fetch[1]);
		post(pictureMsg, actionId, result, (Integer) fetch[0], fetching.isEmpty());
	}

	boolean download(OLUuid unit, int action) {
		downloadAction = action;
		downloadingUnit = ShadowAdapterGlobal.text(unit);
		downloadingFile = file("unit", null);
		downloading = downloadParam(unit, downloadingFile);
		return ShadowAdapterNet.request(searchKind + 2, downloading);
	}

	void downloaded(OLNReqFuncParam param, int result) {
		if(param == null || param != downloading)
			return;
		downloading = null;
		if(result == 0)
			downloaded.put(downloadingUnit, downloadingFile);
		post(downloadMsg, downloadAction, result, 0, false);
	}

	boolean endDownload() {
		downloading = null;
		return true;
	}

	/** The file of a unit downloaded, taken for its use; null if it is not downloaded. */
	String take(OLUuid unit) {
		return unit == null ? null : downloaded.remove(ShadowAdapterGlobal.text(unit));
	}

	/** A unit of the user's as the engine sends it; a unit of his own has the empty parent. */
	OLNUnitIdx index(OLUuid uuid, OLUuid parent, int vehicleType, int version, int parentVersion, String title,
			String desc) {
		final OLNUnitIdx idx = new OLNUnitIdx();
		idx.uuid = uuid;
		idx.parentUuid = parent != null ? parent : new OLUuid();
		idx.vehicleType = vehicleType;
		idx.version = version;
		idx.parentVersion = parentVersion;
		idx.title = title;
		idx.desc = desc;
		idx.picId = picIds.get(ShadowAdapterGlobal.text(uuid));
		return idx;
	}

	/** Uploads the user's units of the kind: each one's index, attribute and data. */
	void upload(List<OLNUnitIdx> units, List<Integer> attrs, List<byte[]> data) {
		final OLNMyUnits mine = new OLNMyUnits();
		mine.unitIdxs = units.toArray(new OLNUnitIdx[0]);
		mine.unitAttrs = new int[units.size()];
		mine.unitBinaryDataFilePaths = new String[units.size()];
		for(int i = 0; i < units.size(); i++) {
			mine.unitAttrs[i] = attrs.get(i);
			mine.unitBinaryDataFilePaths[i] = file("unit", data.get(i));
		}
		ShadowAdapterNet.request(searchKind + 6, uploadParam(mine));
	}

	/** Uploads a unit's picture, if it has one. */
	void uploadPicture(OLUuid unit, String file) {
		if(file == null || !new File(file).isFile())
			return;
		final OLNReqFuncParam param = uploadPictureParam(unit, file);
		uploading.put(param, ShadowAdapterGlobal.text(unit));
		ShadowAdapterNet.request(searchKind + 3, param);
	}

	void pictureUploaded(OLNReqFuncParam param, int result, String picId) {
		final String unit = param == null ? null : uploading.remove(param);
		if(unit != null && result == 0 && picId != null)
			picIds.put(unit, picId);
	}
}
