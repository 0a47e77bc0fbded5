package com.syrozo.obd_logic_frame.mgr_diag;

import android.os.Parcel;
import android.os.Parcelable;

public class OLDiagModeCheckItem implements Parcelable {

    public int itemId;
    public int[] subItems;

    public OLDiagModeCheckItem()
    {
        itemId = 0;
        subItems = new int[0];
    }

    OLDiagModeCheckItem(Parcel parcel)
    {
        itemId = parcel.readInt();
        // A null subItems is written as length 0 followed by an empty array. Reading that creates
        // an empty array, so null round-trips as empty.
        subItems = new int[parcel.readInt()];
        parcel.readIntArray(subItems);
    }

    public static final Parcelable.Creator<OLDiagModeCheckItem> CREATOR = new Parcelable.Creator<OLDiagModeCheckItem>(){
        @Override
        public OLDiagModeCheckItem createFromParcel(Parcel parcel) {
            return new OLDiagModeCheckItem(parcel);
        }

        @Override
        public OLDiagModeCheckItem[] newArray(int size) {
            return new OLDiagModeCheckItem[size];
        }
    };

    /**
     * Sets subItems to null, whereas the constructors use an empty array. The getters and merge
     * helpers treat both the same.
     */
    public void Clear()
    {
        itemId = 0;
        subItems = null;
    }

    /**
     * Leaf count. Callers in the mode dashboard use it to step through the flattened
     * root-then-leaves node order.
     */
    public int GetSutItemCount()
    {
        return subItems == null ? 0 : subItems.length;
    }
    /**
     * Builds a new array with the given ids first and this item's leaves after them. For example,
     * [1,2] plus leaves [7] gives [1,2,7], and null with no leaves gives an empty array. Passing
     * null returns just a copy of the leaves.
     */
    public int[] GetAlreadSeledItemIds(int[] rootNodeSubItems)
    {
        int rootNodeSubItemsLen = rootNodeSubItems != null ? rootNodeSubItems.length : 0;
        int allLenth = (subItems != null ? subItems.length : 0) + rootNodeSubItemsLen;
        int[] allSeledNodeIds = new int[allLenth];
        int rootNodeSubItemsAddIdx = 0;
        if (rootNodeSubItems != null) {
            int rootNodeSubItemAddIdx = 0;
            while (rootNodeSubItemAddIdx < rootNodeSubItems.length) {
                allSeledNodeIds[rootNodeSubItemAddIdx] = rootNodeSubItems[rootNodeSubItemAddIdx];
                ++rootNodeSubItemAddIdx;
            }
            rootNodeSubItemsAddIdx += rootNodeSubItems.length;
        }

        if (subItems != null) {
            int subItemAddIdx = 0;
            while (subItemAddIdx < subItems.length) {
                allSeledNodeIds[rootNodeSubItemsAddIdx + subItemAddIdx] = subItems[subItemAddIdx];
                ++subItemAddIdx;
            }
        }
        return allSeledNodeIds;
    }
    /**
     * Prepends the new ids to the existing leaves without removing duplicates. For example, leaves
     * [5] plus [8,9] become [8,9,5], and a null argument leaves the contents unchanged but still
     * swaps in a new array.
     */
    public void AddSeledItemIds(int[] leafItemIds)
    {
        int leafItemsAddLen = (leafItemIds != null ? leafItemIds.length : 0);
        int adddedlen = (subItems != null ? subItems.length : 0) + leafItemsAddLen;
        int[] subItemsAddeds = new int[adddedlen];
        int newLeafId = 0;
        if (leafItemIds != null) {
            int newLeafItemIdIdx = 0;
           while (newLeafItemIdIdx < leafItemIds.length) {
                subItemsAddeds[newLeafItemIdIdx] = leafItemIds[newLeafItemIdIdx];
                ++newLeafItemIdIdx;
           }
           newLeafId += leafItemIds.length;
        }
        if (subItems != null) {
            int subItemIdx = 0;
            while (subItemIdx < subItems.length) {
                subItemsAddeds[newLeafId + subItemIdx] = subItems[subItemIdx];
                ++subItemIdx;
            }
        }
        subItems = subItemsAddeds;
    }
    /**
     * Stores a copy, so later changes to the caller's array do not reach this item. Null clears
     * the leaves.
     */
    public void SetSeledItemIds(int[] leafItemIds)
    {
        if (leafItemIds == null) {
            subItems = null;
        } else {
            subItems = leafItemIds.clone();
        }
    }

    /**
     * Deep copy of the leaf array. A null subItems leaves the clone with the constructor's empty
     * array rather than null.
     */
    public OLDiagModeCheckItem Clone()
    {
        OLDiagModeCheckItem cloneCheckItem = new OLDiagModeCheckItem();

        cloneCheckItem.itemId = itemId;
        if (subItems != null) cloneCheckItem.subItems = subItems.clone();

        return cloneCheckItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(itemId);
        // Length prefix always precedes the array. See the Parcel constructor.
        parcel.writeInt(subItems == null ? 0 : subItems.length);
        parcel.writeIntArray(subItems == null ? new int[0] : subItems);
    }
}
