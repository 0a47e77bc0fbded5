package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

public class OLDiagModeDashBoard implements Parcelable {
    public int startCond;
    public int startParam;

    public OLDiagModeCheckItem[] checkItems;

    public OLDiagModeDashBoard()
    {
        startCond = 5;
        startParam = 0;
        checkItems = new OLDiagModeCheckItem[0];
    }
    OLDiagModeDashBoard(Parcel parcel)
    {
        startCond = parcel.readInt();
        startParam = parcel.readInt();
        // The write side can send a null array. This branch turns that into an empty array, so a
        // parcelled board never has null checkItems.
        Parcelable[] parcelabels = parcel.readParcelableArray(OLDiagModeCheckItem.class.getClassLoader());
        if (parcelabels != null) {
            checkItems = new OLDiagModeCheckItem[parcelabels.length];
            int idx = 0;
            while (idx < parcelabels.length) {
                checkItems[idx] = (OLDiagModeCheckItem)parcelabels[idx];
                ++idx;
            }
        } else {
            checkItems = new OLDiagModeCheckItem[0];
        }
    }

    public static final Parcelable.Creator<OLDiagModeDashBoard> CREATOR = new Parcelable.Creator<OLDiagModeDashBoard>(){
        @Override
        public OLDiagModeDashBoard createFromParcel(Parcel parcel) {
            return new OLDiagModeDashBoard(parcel);
        }

        @Override
        public OLDiagModeDashBoard[] newArray(int size) {
            return new OLDiagModeDashBoard[size];
        }
    };

    /**
     * Leaves checkItems null, so the root and leaf getters return null and the counts return 0
     * until items are set again.
     */
    public void Clear()
    {
        startCond = 5;
        startParam = 0;
        checkItems = null;
    }

    /**
     * Root ids in list order, or null when checkItems is null (after Clear).
     */
    public int[] GetAlreadySeledRootItemIds()
    {
        if (checkItems == null) return null;

        int rootItemCount = checkItems.length;
        int[] alreadySeledItemIds = new int[rootItemCount];
        int rootItemIdx = 0;
        while (rootItemIdx < rootItemCount) {
            alreadySeledItemIds[rootItemIdx] = checkItems[rootItemIdx].itemId;
            ++rootItemIdx;
        }

        return alreadySeledItemIds;
    }
    /**
     * Each row is a fresh copy of one root's leaf ids, in root order, so callers can change the
     * rows freely.
     */
    public int[][] GetAlreadySeledLeafItemArrayIds()
    {
        if (checkItems == null) return null;

        int rootItemCount = checkItems.length;
        int[][] alreadySeledLeafItemIdArr = new int[rootItemCount][];
        int rootItemIdx = 0;
        while (rootItemIdx < rootItemCount) {
            alreadySeledLeafItemIdArr[rootItemIdx] = checkItems[rootItemIdx].GetAlreadSeledItemIds(null);
            ++rootItemIdx;
        }

        return alreadySeledLeafItemIdArr;
    }
    /**
     * Merges parallel arrays of root ids and leaf-id arrays; the leaf array must be at least as
     * long as the root array. Both caller arrays are changed in place. For example, existing root
     * 3 with new roots [3,4] and leaves [[10],[11]] puts 10 in front of root 3's leaves and
     * appends a new root 4 with leaves [11].
     */
    public void AddSeledRootItemIds(int[] seledRootItemIds, int[][] seledLeafItemArrayIds)
    {
        if (seledRootItemIds == null || seledRootItemIds.length == 0) return;

        int newRootItemCount = seledRootItemIds.length;
        int oldRootItemCount = 0;
        if (checkItems != null) {
            // add new leaf to old root
            int compIdx = 0;
            // For each existing root, only the first matching new id is merged. Its entry is then
            // shifted out and newRootItemCount shrinks, so it is not appended again.
            while (compIdx < checkItems.length) {
                int preNewIdx = 0;
                while (preNewIdx < newRootItemCount) {
                    if (checkItems[compIdx].itemId == seledRootItemIds[preNewIdx]) {
                        // add leaf
                        checkItems[compIdx].AddSeledItemIds(seledLeafItemArrayIds[preNewIdx]);
                        // move leaf list
                        int moveLeafIdx = preNewIdx;
                        // Shifts both parallel arrays left by one over the matched slot. The last
                        // slot keeps a stale copy that the shrunken count hides.
                        while (moveLeafIdx < newRootItemCount - 1) {
                            seledRootItemIds[moveLeafIdx] = seledRootItemIds[moveLeafIdx + 1];
                            seledLeafItemArrayIds[moveLeafIdx] = seledLeafItemArrayIds[moveLeafIdx + 1];
                            ++moveLeafIdx;
                        }
                        // remove leaf
                        --newRootItemCount;
                        break;
                    }
                    ++preNewIdx;
                }

                ++compIdx;
            }

            oldRootItemCount = checkItems.length;
        }

        // Result layout: all existing roots in their old order, then the unmatched new roots in
        // their given order.
        int addedTotalLen = oldRootItemCount + newRootItemCount;
        OLDiagModeCheckItem[] newCheckItems = new OLDiagModeCheckItem[addedTotalLen];
        int oldItemAddIdx = 0;
        if (checkItems != null) {
            while (oldItemAddIdx < oldRootItemCount) {
                newCheckItems[oldItemAddIdx] = checkItems[oldItemAddIdx];
                ++oldItemAddIdx;
            }
        }
        int newItemAddIdx = oldRootItemCount;
        while (newItemAddIdx < addedTotalLen) {
            OLDiagModeCheckItem newCheckItem = new OLDiagModeCheckItem();
            newCheckItem.itemId = seledRootItemIds[newItemAddIdx - oldRootItemCount];
            newCheckItem.SetSeledItemIds(seledLeafItemArrayIds[newItemAddIdx - oldRootItemCount]);
            newCheckItems[newItemAddIdx] = newCheckItem;
            ++newItemAddIdx;
        }

        checkItems = newCheckItems;
    }
    /**
     * Replaces the whole list rather than merging. Null root ids leave checkItems null. Otherwise
     * the leaf array must have an entry for every root, and a null entry gives that root no
     * leaves.
     */
    public void SetRootItemIds(int[] seledRootItemIds, int[][] seledLeafItemArrayIds)
    {
        checkItems = null;
        if (seledRootItemIds != null) {
            checkItems = new OLDiagModeCheckItem[seledRootItemIds.length];
            int initItemIdx = 0;
            while (initItemIdx < seledRootItemIds.length) {
                OLDiagModeCheckItem checkItem = new OLDiagModeCheckItem();
                checkItem.itemId = seledRootItemIds[initItemIdx];
                checkItem.SetSeledItemIds(seledLeafItemArrayIds[initItemIdx]);
                checkItems[initItemIdx] = checkItem;
                ++initItemIdx;
            }
        }
    }

    /**
     * Deep copy through each item's Clone. A null checkItems gives a clone with the constructor's
     * empty array.
     */
    public OLDiagModeDashBoard Clone()
    {
        OLDiagModeDashBoard cloneModeDB = new OLDiagModeDashBoard();

        cloneModeDB.startCond = startCond;
        cloneModeDB.startParam = startParam;
        if (checkItems != null) {
            cloneModeDB.checkItems = new OLDiagModeCheckItem[checkItems.length];
            int cloneItemIdx = 0;
            while (cloneItemIdx < checkItems.length) {
                cloneModeDB.checkItems[cloneItemIdx] = checkItems[cloneItemIdx].Clone();
                ++cloneItemIdx;
            }
        }

        return cloneModeDB;
    }

    public int GetCheckItemCount()
    {
        return checkItems == null ? 0 : checkItems.length;
    }
    /**
     * Root count plus all leaf counts, which is the size of the flattened node order. For roots
     * with 2 and 1 leaves this gives 2 + 3 = 5.
     */
    public int GetTotalItemNodeCnt()
    {
        int totalItemNodeCnt = GetCheckItemCount();
        if (checkItems != null) {
            int checkItemIdx = 0;
            while (checkItemIdx < checkItems.length) {
                totalItemNodeCnt += checkItems[checkItemIdx].GetSutItemCount();
                ++checkItemIdx;
            }
        }

        return totalItemNodeCnt;
    }
    /**
     * True only when nodeIndex lands on a root. With A(2 leaves) and B(1 leaf), index 3 skips A's
     * span (0..2) and matches B, while index 2 stops inside A's leaves and returns false. Indices
     * past the end also give false.
     */
    public boolean IsCheckItemAtNodeIdx(int nodeIndex)
    {
        boolean result = false;

        int checkItemCount = GetCheckItemCount();
        int checkItemIdx = 0;
        int currentNodeIndex = 0;
        while (checkItemIdx < checkItemCount) {
            if (currentNodeIndex == nodeIndex) {
                result = true;
                break;
            }
            ++currentNodeIndex;

            OLDiagModeCheckItem checkItem = checkItems[checkItemIdx];
            if (nodeIndex < checkItem.GetSutItemCount() + currentNodeIndex) {
                break;
            } else {
                currentNodeIndex += checkItem.GetSutItemCount();
            }

            ++checkItemIdx;
        }

        return result;
    }
    /**
     * Returns the id of the root that owns the node, whether the node is the root itself or one of
     * its leaves. With A(2 leaves) and B(1 leaf), index 2 gives A because 2 <= 2 + 0, and index 3
     * gives B. It returns 0 when the index is past the end.
     */
    public int GetCheckItemIdAtNodeIdx(int nodeIndex)
    {
        int checkItemId = 0;

        int checkItemCount = GetCheckItemCount();
        int checkItemIdx = 0;
        int currentNodeIndex = 0;
        while (checkItemIdx < checkItemCount) {
            OLDiagModeCheckItem checkItem = checkItems[checkItemIdx];
            if (nodeIndex <= checkItem.GetSutItemCount() + currentNodeIndex) {
                checkItemId = checkItem.itemId;
                break;
            } else {
                ++currentNodeIndex;
                currentNodeIndex += checkItem.GetSutItemCount();
            }

            ++checkItemIdx;
        }

        return checkItemId;
    }
    /**
     * Returns the leaf id at the node index, or 0 when the index is a root or past the end. With
     * A(2 leaves) and B(1 leaf), index 4 passes A (span 0..2), moves past B at 3, and picks B's
     * leaf at offset 4 - 4 = 0.
     */
    public int GetCheckItemLeafIdAtNodeIdx(int nodeIndex)
    {
        int checkItemLeafId = 0;

        int checkItemCount = GetCheckItemCount();
        int checkItemIdx = 0;
        int currentNodeIndex = 0;
        while (checkItemIdx < checkItemCount) {
            OLDiagModeCheckItem checkItem = checkItems[checkItemIdx];
            if (currentNodeIndex == nodeIndex) {
                break;
            }
            ++currentNodeIndex;
            if (nodeIndex < checkItem.GetSutItemCount() + currentNodeIndex) {
                // Reached only when the leaf count is above zero, so subItems is non-null and the
                // offset is within its length.
                checkItemLeafId = checkItem.subItems[nodeIndex - currentNodeIndex];
                break;
            } else {
                currentNodeIndex += checkItem.GetSutItemCount();
            }

            ++checkItemIdx;
        }

        return checkItemLeafId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(startCond);
        parcel.writeInt(startParam);
        parcel.writeParcelableArray(checkItems, flags);
    }
}
